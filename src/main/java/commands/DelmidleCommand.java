/*
 * Removes the "midle" location, which hs stores beside the hubs. canUse must accept no arguments
 * with hub.delmidle and getHub must find it; then the key is cleared and saved.
 */
package commands;

import main.Main;

import org.bukkit.command.*;

public class DelmidleCommand implements CommandExecutor
{
	private Main plugin;
	
	public DelmidleCommand(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(plugin.canUse(sender, "hub.delmidle", args, 0, 0) && plugin.getHub("midle", sender) != null)
		{
			plugin.hs.set("midle", null);
			plugin.saveHubs();
			sender.sendMessage(plugin.prefix + "§aThe midle was deleted!");
		}
		return true;
	}
}
