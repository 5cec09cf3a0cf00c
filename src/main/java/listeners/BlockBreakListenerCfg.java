/*
 * While candestroyblocks is off, cancels block breaking by anyone who isn't an operator. Operators
 * are left alone.
 */
package listeners;

import main.Main;

import org.bukkit.event.*;
import org.bukkit.event.block.*;

public class BlockBreakListenerCfg implements Listener
{
	private Main plugin;
	
	public BlockBreakListenerCfg(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e)
	{
		if(!plugin.candestroyblocks && !e.getPlayer().isOp())
		{
			e.setCancelled(true);
		}
	}
}
