/*
 * Tells the sender the world and exact coordinates of one named hub. The hub is read through
 * getHub once canUse accepts a single argument with hub.gethub.
 */
package commands;

import main.Main;

import org.bukkit.*;
import org.bukkit.command.*;

public class GethubCommand implements CommandExecutor
{
	private Main plugin;
	
	public GethubCommand(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		Location hub;
		// Because of the short-circuit, hub is assigned only when canUse passed, and the block
		// runs only when that lookup found a location.
		if(plugin.canUse(sender, "hub.gethub", args, 1, 1) && (hub = plugin.getHub(args[0], sender)) != null)
		{
			sender.sendMessage(plugin.prefix + "§aThe hub §e" + args[0] + " §ais in §e" + hub.getWorld().getName()
					+ " §aat §e" + hub.getX() + " " + hub.getY() + " " + hub.getZ());
		}
		return true;
	}
}
