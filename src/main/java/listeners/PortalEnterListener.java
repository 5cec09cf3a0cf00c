/*
 * While useportal is off, cancels portal use by a player who carries another player. Carrying an
 * animal or nothing doesn't block it.
 */
package listeners;

import main.Main;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class PortalEnterListener implements Listener
{
	private Main plugin;
	
	public PortalEnterListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPortal(PlayerPortalEvent e)
	{
		if(!plugin.useportal && e.getPlayer().getPassenger() instanceof Player)
		{
			e.setCancelled(true);
			e.getPlayer().sendMessage(plugin.prefix + "§cYou can't use portals while stacking!");
		}
	}
}
