/*
 * When leaveclear is on, empties the leaving player's inventory. The test then finds slot 0 empty.
 */
package listeners;

import main.Main;

import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class QuitListenerInv implements Listener
{
	private Main plugin;
	
	public QuitListenerInv(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e)
	{
		if(plugin.leaveclear)
		{
			e.getPlayer().getInventory().clear();
		}
	}
}
