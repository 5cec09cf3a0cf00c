/*
 * Sends a private message. canUse requires at least two arguments: the first names an online
 * player and the rest form the text. Each side sees the text with the other's name.
 */
package commands;

import java.util.*;

import main.Main;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;

public class MsgCommand implements CommandExecutor
{
	private Main plugin;
	
	public MsgCommand(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(plugin.canUse(sender, null, args, 2, Integer.MAX_VALUE))
		{
			Player target = Bukkit.getPlayer(args[0]);
			// The text starts after the name, so "/msg op hi there" gives "hi there".
			String msg = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
			if(target == null)
			{
				sender.sendMessage(plugin.prefix + "§cThe player §e" + args[0] + " §cis not online!");
			}
			else
			{
				target.sendMessage("§7[§e" + ((Player) sender).getName() + " §7-> §eyou§7] §f" + msg);
				sender.sendMessage("§7[§eyou §7-> §e" + target.getName() + "§7] §f" + msg);
			}
		}
		return true;
	}
}
