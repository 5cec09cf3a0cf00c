/*
 * Replaces the chat format with the op or player style when usechatop or usechatnormal allows it
 * for that rank. "&" codes become colour codes and %player% becomes the name.
 */
package listeners;

import main.Main;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class ChatListenerStyle implements Listener
{
	private Main plugin;
	
	public ChatListenerStyle(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		if(p.isOp() ? plugin.usechatop : plugin.usechatnormal)
		{
			String style = ChatColor.translateAlternateColorCodes('&', p.isOp() ? plugin.opchat : plugin.playerchat);
			// %2$s is where the chat format puts the message text, so the text always follows the
			// style.
			e.setFormat(style.replace("%player%", p.getName()) + "%2$s");
		}
	}
}
