/*
 * Lists the top-level keys of hs as hub names, or says there are none. The "midle" key holds the
 * border centre that MoveListenerWall reads, so it is dropped from the list.
 */
package commands;

import java.util.*;

import main.Main;

import org.bukkit.command.*;

public class HubsCommand implements CommandExecutor
{
	private Main plugin;
	
	public HubsCommand(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(plugin.canUse(sender, null, args, 0, 0))
		{
			Set<String> hubs = plugin.hs.getKeys(false);
			hubs.remove("midle");
			sender.sendMessage(plugin.prefix + (hubs.isEmpty() ? "§cThere are no hubs yet!" : "§aHubs: §e" + String.join(", ", hubs)));
		}
		return true;
	}
}
