/*
 * Passes each drop to keepItem with candropstack and the material name of the stacking toggle
 * item. The teleport and hide items go through the same path.
 */
package listeners;

import main.Main;

import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class DropAntiStackItemListener implements Listener
{
	private Main plugin;
	
	public DropAntiStackItemListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e)
	{
		plugin.keepItem(e, plugin.candropstack, plugin.antistackitem);
	}
}
