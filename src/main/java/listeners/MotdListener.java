/*
 * Replaces the server list description with motd on every ping, with no condition.
 */
package listeners;

import main.Main;

import org.bukkit.event.*;
import org.bukkit.event.server.*;

public class MotdListener implements Listener
{
	private Main plugin;
	
	public MotdListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPing(ServerListPingEvent e)
	{
		e.setMotd(plugin.motd);
	}
}
