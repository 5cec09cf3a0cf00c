/*
 * While falldamage is off, cancels fall damage to players. Other damage causes and other entities
 * are left as they are.
 */
package listeners;

import main.Main;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;

public class FallDamageListener implements Listener
{
	private Main plugin;
	
	public FallDamageListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent e)
	{
		if(!plugin.falldamage && e.getEntity() instanceof Player && e.getCause() == EntityDamageEvent.DamageCause.FALL)
		{
			e.setCancelled(true);
		}
	}
}
