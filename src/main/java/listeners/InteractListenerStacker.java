/*
 * When a player right-clicks holding the antistack item, switches whether they can be stacked. A
 * name is in nostack while that player is unstackable, and the held item is swapped for
 * antiStackItem of the new state.
 */
package listeners;

import main.Main;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class InteractListenerStacker implements Listener
{
	private Main plugin;
	
	public InteractListenerStacker(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		if(e.getAction().name().startsWith("RIGHT") && p.getItemInHand().getType() == Material.getMaterial(plugin.antistackitem))
		{
			// remove returns true only if the name was listed. So a listed player becomes
			// stackable, and an unlisted one is added and becomes unstackable.
			boolean stackable = plugin.nostack.remove(p.getName());
			if(!stackable)
			{
				plugin.nostack.add(p.getName());
			}
			p.setItemInHand(plugin.antiStackItem(stackable));
			p.sendMessage(plugin.prefix + (stackable ? "§aYou are stackable now." : "§cYou are unstackable now."));
		}
	}
}
