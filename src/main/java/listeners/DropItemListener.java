/*
 * Passes each item drop to keepItem with candrop and the teleport item's material name, held in
 * tpitem.
 */
package listeners;

import main.Main;

import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class DropItemListener implements Listener
{
	private Main plugin;
	
	public DropItemListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e)
	{
		plugin.keepItem(e, plugin.candrop, plugin.tpitem);
	}
}
