/*
 * Sends every online player to one named hub at once, with no delay. This happens once canUse
 * accepts one argument with hub.huball and getHub finds the hub, and each player teleported also
 * gets the notice.
 */
package commands;

import main.Main;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;

public class HuballCommand implements CommandExecutor
{
	private Main plugin;
	
	public HuballCommand(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		Location hub;
		if(plugin.canUse(sender, "hub.huball", args, 1, 1) && (hub = plugin.getHub(args[0], sender)) != null)
		{
			for(Player all : Bukkit.getOnlinePlayers())
			{
				all.teleport(hub);
				all.sendMessage(plugin.prefix + "§aEveryone was teleported to the hub §e" + args[0] + "§a!");
			}
		}
		return true;
	}
}
