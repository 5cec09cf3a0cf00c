/*
 * A right-click on air or a block while holding the tpitem material starts the delayed trip to the
 * primary hub. It uses itemdelay rather than cmddelay.
 */
package listeners;

import main.Main;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class TpItemListener implements Listener
{
	private Main plugin;
	
	public TpItemListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		if(e.getAction().name().startsWith("RIGHT") && p.getItemInHand().getType() == Material.getMaterial(plugin.tpitem))
		{
			plugin.itemschedu = plugin.teleport(p, plugin.getHub("primary", p), plugin.itemdelay);
		}
	}
}
