/*
 * When gethideitem is on, places an item named HIDE in hideitemslot. ShowPlayers recognises that
 * display name when the item is right-clicked.
 */
package listeners;

import main.Main;

import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class JoinListenerGetHideItem implements Listener
{
	private Main plugin;
	
	public JoinListenerGetHideItem(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		if(plugin.gethideitem)
		{
			e.getPlayer().getInventory().setItem(plugin.hideitemslot, plugin.item(plugin.hideitem, ShowPlayers.HIDE, "§7Rightclick to hide or show players"));
		}
	}
}
