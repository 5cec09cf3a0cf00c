/*
 * Cancels placing an item whose material is named by tpitem, hideitem or antistackitem, for
 * operators too. A name that getMaterial doesn't know gives null and matches nothing.
 */
package listeners;

import main.Main;

import org.bukkit.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;

public class BlockPlaceListener implements Listener
{
	private Main plugin;
	
	public BlockPlaceListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e)
	{
		Material m = e.getItemInHand().getType();
		if(m == Material.getMaterial(plugin.tpitem) || m == Material.getMaterial(plugin.hideitem) || m == Material.getMaterial(plugin.antistackitem))
		{
			e.setCancelled(true);
		}
	}
}
