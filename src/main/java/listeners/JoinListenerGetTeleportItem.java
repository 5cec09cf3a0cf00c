/*
 * When gettpitem is on, places a "Teleporter" item of the tpitem material in tpitemslot.
 * TpItemListener matches the material only, not the name.
 */
package listeners;

import main.Main;

import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class JoinListenerGetTeleportItem implements Listener
{
	private Main plugin;
	
	public JoinListenerGetTeleportItem(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		if(plugin.gettpitem)
		{
			e.getPlayer().getInventory().setItem(plugin.tpitemslot, plugin.item(plugin.tpitem, "§6Teleporter", "§7Rightclick to go to the hub"));
		}
	}
}
