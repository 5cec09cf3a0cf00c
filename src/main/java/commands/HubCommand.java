/*
 * Runs /hub. A lone "reload" needs hub.reload and reloads the whole server. Otherwise zero or one
 * argument sends the player, after cmddelay, to the primary hub or to the warp named by the
 * argument.
 */
package commands;

import main.Main;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;

public class HubCommand implements CommandExecutor
{
	private Main plugin;
	
	public HubCommand(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// The reload case is tested first, so a warp named "reload" in any letter case can't be
		// reached through this command.
		if(args.length == 1 && args[0].equalsIgnoreCase("reload"))
		{
			// Settings are read when the plugin is built.
			if(plugin.canUse(sender, "hub.reload", args, 1, 1))
			{
				sender.sendMessage(plugin.prefix + "§aReloading the config...");
				Bukkit.reload();
			}
		}
		else if(plugin.canUse(sender, null, args, 0, 1))
		{
			Player p = (Player) sender;
			if(args.length == 0)
			{
				plugin.cmdschedu = plugin.teleport(p, plugin.getHub("primary", p), plugin.cmddelay);
			}
			else
			{
				plugin.cmdschedu2 = plugin.teleport(p, plugin.getWarp(p, args[0]), plugin.cmddelay);
			}
		}
		return true;
	}
}
