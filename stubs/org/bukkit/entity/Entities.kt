// Stand-ins for Bukkit's types of these names; only ops have permissions; messages are kept.
package org.bukkit.entity

import org.bukkit.*
import org.bukkit.command.CommandSender
import org.bukkit.event.player.AsyncPlayerChatEvent
import org.bukkit.inventory.*
import org.bukkit.inventory.meta.FireworkMeta
import org.bukkit.util.Vector

open class Entity {
	lateinit var location: Location
	var passenger: Entity? = null
	var velocity: Vector? = null
	var isOnGround = true
	val world get() = location.world
	fun teleport(l: Location): Boolean { location = l; return true }
}

class Animals : Entity()

class Item(val itemStack: ItemStack) : Entity()

class Firework : Entity() {
	var fireworkMeta = FireworkMeta()
}

class Player(val name: String) : Entity(), CommandSender {
	var isOp = false
	var allowFlight = false
	var gameMode = GameMode.SURVIVAL
	var playerListName: String? = null
	val inventory = PlayerInventory()
	val hidden = HashSet<Player>()
	val messages = ArrayList<String>()
	var itemInHand: ItemStack
		get() = inventory.getItem(inventory.heldItemSlot) ?: ItemStack(Material.AIR)
		set(item) = inventory.setItem(inventory.heldItemSlot, item)
	override fun sendMessage(message: String) { println("[$name] $message"); messages += message }
	override fun hasPermission(name: String) = isOp
	fun isOnline() = Bukkit.getPlayer(name) === this
	fun kickPlayer(message: String) { sendMessage(message); Bukkit.server.quit(this) }
	fun hidePlayer(p: Player) { if (p !== this) hidden += p }
	fun showPlayer(p: Player) { hidden -= p }

	/**
	 * Chat is only printed to the console and never reaches other players' messages, unlike
	 * Bukkit, which delivers it to each recipient.
	 */
	fun chat(text: String) {
		if (text.startsWith("/")) Bukkit.server.dispatchCommand(this, text.substring(1))
		else AsyncPlayerChatEvent(this).also(Bukkit.server.pluginManager::callEvent).let { if (!it.isCancelled) println(String.format(it.format, name, text)) }
	}
}
