/*
 * While canplaceblocks is off, cancels block placing by anyone who isn't an operator. Operators
 * are left alone.
 */
package listeners;

import main.Main;

import org.bukkit.event.*;
import org.bukkit.event.block.*;

public class BlockPlaceListenerCfg implements Listener
{
	private Main plugin;
	
	public BlockPlaceListenerCfg(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e)
	{
		if(!plugin.canplaceblocks && !e.getPlayer().isOp())
		{
			e.setCancelled(true);
		}
	}
}
