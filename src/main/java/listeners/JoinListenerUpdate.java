/*
 * Tells each joining operator that a downloaded update is waiting for a restart, whenever worked
 * is set. The test sets worked through updatePlugin.
 */
package listeners;

import main.Main;

import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class JoinListenerUpdate implements Listener
{
	private Main plugin;
	
	public JoinListenerUpdate(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		if(plugin.worked && e.getPlayer().isOp())
		{
			e.getPlayer().sendMessage(plugin.prefix + "§aA new version was downloaded. It applies at the next restart.");
		}
	}
}
