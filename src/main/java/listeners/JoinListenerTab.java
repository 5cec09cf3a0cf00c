/*
 * Colours each joining player's name by rank for the tab list and the join message. Only the tab
 * name is cut to 16 characters; the join message keeps the whole coloured name, so "§aamy" stays
 * as five characters.
 */
package listeners;

import main.Main;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class JoinListenerTab implements Listener
{
	private Main plugin;
	
	public JoinListenerTab(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		String name = (p.isOp() ? plugin.optabcolor : plugin.playertabcolor) + p.getName();
		// The tab list takes 16 characters at most.
		p.setPlayerListName(name.length() > 16 ? name.substring(0, 16) : name);
		e.setJoinMessage(name + plugin.joinmsg);
	}
}
