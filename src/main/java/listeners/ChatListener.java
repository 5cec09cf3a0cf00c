/*
 * While canchat is off, blocks chat from anyone who isn't an operator and tells them why.
 * Operators can still talk.
 */
package listeners;

import main.Main;

import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class ChatListener implements Listener
{
	private Main plugin;
	
	public ChatListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e)
	{
		if(!plugin.canchat && !e.getPlayer().isOp())
		{
			e.setCancelled(true);
			e.getPlayer().sendMessage(plugin.prefix + "§cThe chat is disabled!");
		}
	}
}
