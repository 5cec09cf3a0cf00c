/*
 * Keeps players who aren't operators within borderint blocks of the midle, measured flat on x and
 * z. A move that ends farther out is undone and the player is warned.
 */
package listeners;

import main.Main;

import org.bukkit.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class MoveListenerWall implements Listener
{
	private Main plugin;
	
	public MoveListenerWall(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e)
	{
		Location midle;
		Location to = e.getTo();
		// In the test the midle is at x 5, so a move to x 81 is 76 blocks out and bob is held
		// back.
		if(plugin.border && !e.getPlayer().isOp() && (midle = plugin.getHub("midle", null)) != null && Math.hypot(to.getX() - midle.getX(), to.getZ() - midle.getZ()) > plugin.borderint)
		{
			e.setTo(e.getFrom());
			e.getPlayer().sendMessage(plugin.prefix + "§cYou can't go past the border!");
		}
	}
}
