/*
 * When getantistackitem is on, puts the stacking toggle item, in its stackable form, into
 * antistackitemslot at join. It replaces whatever was in that slot.
 */
package listeners;

import main.Main;

import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class JoinListenerGetAntiStackItem implements Listener
{
	private Main plugin;
	
	public JoinListenerGetAntiStackItem(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		if(plugin.getantistackitem)
		{
			e.getPlayer().getInventory().setItem(plugin.antistackitemslot, plugin.antiStackItem(true));
		}
	}
}
