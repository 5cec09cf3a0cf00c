// Stand-ins for Bukkit's types of these names.
package org.bukkit.event.player

import org.bukkit.Location
import org.bukkit.block.Block
import org.bukkit.entity.*
import org.bukkit.event.Event
import org.bukkit.event.block.Action

open class PlayerEvent(val player: Player) : Event()

class PlayerJoinEvent(p: Player, var joinMessage: String?) : PlayerEvent(p)

class PlayerQuitEvent(p: Player, var quitMessage: String?) : PlayerEvent(p)

class PlayerInteractEvent(p: Player, val action: Action, val clickedBlock: Block?) : PlayerEvent(p)

class PlayerInteractEntityEvent(p: Player, val rightClicked: Entity) : PlayerEvent(p)

class PlayerDropItemEvent(p: Player, val itemDrop: Item) : PlayerEvent(p)

class PlayerPortalEvent(p: Player) : PlayerEvent(p)

class PlayerToggleFlightEvent(p: Player) : PlayerEvent(p)

class PlayerMoveEvent(p: Player, val from: Location, var to: Location) : PlayerEvent(p)

/**
 * There is no message or recipient set, so listeners can change only the format and cancellation,
 * unlike Bukkit's event.
 */
class AsyncPlayerChatEvent(p: Player) : PlayerEvent(p) {
	var format = "<%1\$s> %2\$s"
}
