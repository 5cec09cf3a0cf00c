/*
 * Turns a sign whose first line reads "[Hub]" in any letter case into a hub sign. Without hub.sign
 * the change is cancelled with noperm. Otherwise, if getHub finds the hub named on line two, line
 * one becomes HUBSIGN.
 */
package listeners;

import main.Main;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;

public class SignCreateListener implements Listener
{
	private Main plugin;
	
	public SignCreateListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	public static final String HUBSIGN = "§8[§6Hub§8]";
	
	@EventHandler
	public void onSignChange(SignChangeEvent e)
	{
		Player p = e.getPlayer();
		if(e.getLine(0).equalsIgnoreCase("[Hub]"))
		{
			if(!p.hasPermission("hub.sign"))
			{
				e.setCancelled(true);
				p.sendMessage(plugin.noperm);
			}
			else if(plugin.getHub(e.getLine(1), p) != null)
			{
				// This runs only when the hub exists. Otherwise the sign keeps its typed text,
				// which SignTeleportListener doesn't match.
				e.setLine(0, HUBSIGN);
				p.sendMessage(plugin.prefix + "§aThe hub sign was created!");
			}
		}
	}
}
