/*
 * Builds the leave message from the same rank colour as JoinListenerTab, the full name and
 * quitmsg. Unlike the tab name, it isn't cut to 16 characters.
 */
package listeners;

import main.Main;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class QuitListener implements Listener
{
	private Main plugin;
	
	public QuitListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		e.setQuitMessage((p.isOp() ? plugin.optabcolor : plugin.playertabcolor) + p.getName() + plugin.quitmsg);
	}
}
