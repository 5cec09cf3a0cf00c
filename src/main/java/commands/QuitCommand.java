/*
 * Kicks the sending player, with the quit text as the reason, once canUse accepts no arguments.
 */
package commands;

import main.Main;

import org.bukkit.command.*;
import org.bukkit.entity.*;

public class QuitCommand implements CommandExecutor
{
	private Main plugin;
	
	public QuitCommand(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(plugin.canUse(sender, null, args, 0, 0))
		{
			((Player) sender).kickPlayer(plugin.quit);
		}
		return true;
	}
}
