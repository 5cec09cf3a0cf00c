/*
 * When canstack is on, right-clicking another player seats that player on the clicker as a
 * passenger. If either name is in nostack, the clicker gets a refusal instead.
 */
package listeners;

import main.Main;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class PlayerInteractEntityListener implements Listener
{
	private Main plugin;
	
	public PlayerInteractEntityListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onInteractEntity(PlayerInteractEntityEvent e)
	{
		Player p = e.getPlayer();
		if(plugin.canstack && e.getRightClicked() instanceof Player)
		{
			Player target = (Player) e.getRightClicked();
			if(plugin.nostack.contains(p.getName()) || plugin.nostack.contains(target.getName()))
			{
				p.sendMessage(plugin.prefix + "§cYou or this player can't be stacked!");
			}
			else
			{
				p.setPassenger(target);
			}
		}
	}
}
