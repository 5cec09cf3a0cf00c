/*
 * While hunger is off, cancels every food level change, for all players and in both directions.
 */
package listeners;

import main.Main;

import org.bukkit.event.*;
import org.bukkit.event.entity.*;

public class ChangeFoodLevelListener implements Listener
{
	private Main plugin;
	
	public ChangeFoodLevelListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onFoodChange(FoodLevelChangeEvent e)
	{
		if(!plugin.hunger)
		{
			e.setCancelled(true);
		}
	}
}
