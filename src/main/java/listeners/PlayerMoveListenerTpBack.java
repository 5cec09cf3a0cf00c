/*
 * Sends any player, operators included, to the primary hub when a move ends at or below the height
 * tpback. The test catches a move to y -30.
 */
package listeners;

import main.Main;

import org.bukkit.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class PlayerMoveListenerTpBack implements Listener
{
	private Main plugin;
	
	public PlayerMoveListenerTpBack(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e)
	{
		Location hub;
		if(e.getTo().getY() <= plugin.tpback && (hub = plugin.getHub("primary", null)) != null)
		{
			e.getPlayer().teleport(hub);
		}
	}
}
