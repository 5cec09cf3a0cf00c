/*
 * Passes each item drop to keepItem with the candrophide flag and the material name of the hide
 * item.
 */
package listeners;

import main.Main;

import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class DropHideItemListener implements Listener
{
	private Main plugin;
	
	public DropHideItemListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e)
	{
		plugin.keepItem(e, plugin.candrophide, plugin.hideitem);
	}
}
