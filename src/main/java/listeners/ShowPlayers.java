/*
 * Right-clicking with an item named HIDE hides every online player from the holder and renames the
 * item SHOW. Right-clicking with SHOW shows them again and renames it back, so one item switches
 * between the two.
 */
package listeners;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;

// Knows the hide item by its name: it has no Main to read the material from.
public class ShowPlayers implements Listener
{
	public static final String HIDE = "§cHide players";
	public static final String SHOW = "§aShow players";
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		ItemStack item = p.getItemInHand();
		ItemMeta meta = item.getItemMeta();
		boolean hide = HIDE.equals(meta.getDisplayName());
		// startsWith("RIGHT") accepts right-clicks on air and on blocks alike, and the test
		// switches the item once with each.
		if(e.getAction().name().startsWith("RIGHT") && (hide || SHOW.equals(meta.getDisplayName())))
		{
			for(Player all : Bukkit.getOnlinePlayers())
			{
				if(hide)
				{
					p.hidePlayer(all);
				}
				else
				{
					p.showPlayer(all);
				}
			}
			meta.setDisplayName(hide ? SHOW : HIDE);
			item.setItemMeta(meta);
		}
	}
}
