/*
 * When djump is on, gives players outside creative a double jump. Touching the ground grants
 * flight, and the next try to fly is cancelled, flight is taken away and the player is launched.
 */
package listeners;

import main.Main;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class DoubleJumpListener implements Listener
{
	private Main plugin;
	
	public DoubleJumpListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	// Flight is allowed on the ground, so a jump in the air toggles it.
	@EventHandler
	public void onMove(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if(plugin.djump && p.getGameMode() != GameMode.CREATIVE && p.isOnGround())
		{
			p.setAllowFlight(true);
		}
	}
	
	@EventHandler
	public void onFlight(PlayerToggleFlightEvent e)
	{
		Player p = e.getPlayer();
		if(plugin.djump && p.getGameMode() != GameMode.CREATIVE)
		{
			e.setCancelled(true);
			p.setAllowFlight(false);
			// The launch is 1.5 times the look direction, with a vertical part fixed at 1. A
			// player looking level along +z gets (0, 1, 1.5).
			p.setVelocity(p.getLocation().getDirection().multiply(1.5).setY(1));
		}
	}
}
