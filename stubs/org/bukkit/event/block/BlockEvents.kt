// Stand-ins for Bukkit's types of these names; the block events are player events here.
package org.bukkit.event.block

import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerEvent
import org.bukkit.inventory.ItemStack

enum class Action { RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK }

class BlockPlaceEvent(p: Player, val itemInHand: ItemStack) : PlayerEvent(p)

class BlockBreakEvent(p: Player) : PlayerEvent(p)

class SignChangeEvent(p: Player, vararg lines: String) : PlayerEvent(p) {
	val lines = arrayOf(*lines)
	fun getLine(i: Int) = lines[i]
	fun setLine(i: Int, line: String) { lines[i] = line }
}
