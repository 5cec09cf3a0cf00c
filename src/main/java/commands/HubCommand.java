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
		if(args.length == 1 && args[0].equalsIgnoreCase("reload"))
		{
			// Main reads every setting when it is built, so the plugin is rebuilt, as replaceIt does.
			if(sender.hasPermission("hub.reload"))
			{
				sender.sendMessage(plugin.prefix + "§aReloading the config...");
				Bukkit.reload();
			}
			else
			{
				sender.sendMessage(plugin.noperm);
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
