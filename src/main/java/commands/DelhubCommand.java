/*
 * Handles /delhub. Once canUse accepts exactly one argument with the permission hub.delhub, and
 * getHub finds that hub, the key is set to null in hs. The hubs are then saved and the deletion is
 * confirmed.
 */
package commands;

import main.Main;

import org.bukkit.command.*;

public class DelhubCommand implements CommandExecutor
{
	private Main plugin;
	
	public DelhubCommand(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(plugin.canUse(sender, "hub.delhub", args, 1, 1) && plugin.getHub(args[0], sender) != null)
		{
			plugin.hs.set(args[0], null);
			plugin.saveHubs();
			sender.sendMessage(plugin.prefix + "§aThe hub §e" + args[0] + " §awas deleted!");
		}
		return true;
	}
}
