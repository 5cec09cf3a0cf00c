/*
 * When tohub is on and the primary hub exists, sends each joining player there. getHub is passed
 * null in place of a sender.
 */
package listeners;

import main.Main;

import org.bukkit.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class JoinLocListener implements Listener
{
	private Main plugin;
	
	public JoinLocListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		Location hub = plugin.getHub("primary", null);
		if(plugin.tohub && hub != null)
		{
			e.getPlayer().teleport(hub);
		}
	}
}
