/*
 * Saves the player's location as "midle", the centre that MoveListenerWall measures the border
 * from. It uses the same setHub store as named hubs and needs no arguments and hub.setmidle.
 */
package commands;

import main.Main;

import org.bukkit.command.*;
import org.bukkit.entity.*;

public class SetmidleCommand implements CommandExecutor
{
	private Main plugin;
	
	public SetmidleCommand(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(plugin.canUse(sender, "hub.setmidle", args, 0, 0))
		{
			plugin.setHub("midle", ((Player) sender).getLocation());
			sender.sendMessage(plugin.prefix + "§aThe midle was set!");
		}
		return true;
	}
}
