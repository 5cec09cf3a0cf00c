/*
 * Saves the sending player's current location through setHub, under the name given as the single
 * argument. This needs hub.sethub, and the command then confirms.
 */
package commands;

import main.Main;

import org.bukkit.command.*;
import org.bukkit.entity.*;

public class SethubCommand implements CommandExecutor
{
	private Main plugin;
	
	public SethubCommand(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(plugin.canUse(sender, "hub.sethub", args, 1, 1))
		{
			plugin.setHub(args[0], ((Player) sender).getLocation());
			sender.sendMessage(plugin.prefix + "§aThe hub §e" + args[0] + " §awas set!");
		}
		return true;
	}
}
