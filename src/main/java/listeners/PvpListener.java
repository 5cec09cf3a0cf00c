/*
 * While pvp is off, cancels damage that one player deals directly to another. Damage from entities
 * that aren't players is untouched.
 */
package listeners;

import main.Main;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;

public class PvpListener implements Listener
{
	private Main plugin;
	
	public PvpListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e)
	{
		if(!plugin.pvp && e.getDamager() instanceof Player && e.getEntity() instanceof Player)
		{
			e.setCancelled(true);
		}
	}
}
