/*
 * When canstackani is on, right-clicking any animal seats it on the player as a passenger. nostack
 * isn't checked for animals.
 */
package listeners;

import main.Main;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class StackerListener implements Listener
{
	private Main plugin;
	
	public StackerListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onInteractEntity(PlayerInteractEntityEvent e)
	{
		if(plugin.canstackani && e.getRightClicked() instanceof Animals)
		{
			e.getPlayer().setPassenger(e.getRightClicked());
		}
	}
}
