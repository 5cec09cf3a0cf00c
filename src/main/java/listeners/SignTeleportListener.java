/*
 * When a player right-clicks a sign whose first line equals HUBSIGN exactly, starts a teleport to
 * the warp named on line two. The delay is cmddelay, and the handle is kept in signschedu. A sign
 * typed as "[Hub]" matches only after SignCreateListener has rewritten it.
 */
package listeners;

import main.Main;

import org.bukkit.block.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;

public class SignTeleportListener implements Listener
{
	private Main plugin;
	
	public SignTeleportListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e)
	{
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getState() instanceof Sign)
		{
			Sign sign = (Sign) e.getClickedBlock().getState();
			if(sign.getLine(0).equals(SignCreateListener.HUBSIGN))
			{
				plugin.signschedu = plugin.teleport(e.getPlayer(), plugin.getWarp(e.getPlayer(), sign.getLine(1)), plugin.cmddelay);
			}
		}
	}
}
