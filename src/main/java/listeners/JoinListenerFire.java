/*
 * When fire is on, launches a firework at each joining player. It has one effect, with a random
 * shape and colour, and power 1.
 */
package listeners;

import java.util.*;

import main.Main;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.meta.*;

public class JoinListenerFire implements Listener
{
	private Main plugin;
	
	public JoinListenerFire(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		if(plugin.fire)
		{
			Player p = e.getPlayer();
			Random r = new Random();
			Firework fw = p.getWorld().spawn(p.getLocation(), Firework.class);
			FireworkMeta meta = fw.getFireworkMeta();
			FireworkEffect.Type[] types = FireworkEffect.Type.values();
			// nextInt(0x1000000) gives 0 to 0xFFFFFF, the whole 24-bit range that fromRGB accepts,
			// and the shape is picked from every Type value.
			meta.addEffect(FireworkEffect.builder().with(types[r.nextInt(types.length)]).withColor(Color.fromRGB(r.nextInt(0x1000000))).build());
			meta.setPower(1);
			fw.setFireworkMeta(meta);
		}
	}
}
