// Stand-ins for Bukkit's types of these names.
package org.bukkit.inventory

import org.bukkit.Material
import org.bukkit.inventory.meta.ItemMeta

class ItemStack(val type: Material?) {
	private var meta: ItemMeta? = null
	/**
	 * Never null here, even for AIR, where Bukkit gives null.
	 */
	fun getItemMeta() = meta?.clone() ?: ItemMeta()
	fun setItemMeta(m: ItemMeta): Boolean { meta = m.clone(); return true }
	override fun equals(other: Any?) = other is ItemStack && type == other.type && getItemMeta() == other.getItemMeta()
}

class PlayerInventory {
	private val items = arrayOfNulls<ItemStack>(36)
	var heldItemSlot = 0
	fun getItem(i: Int) = items[i]
	fun setItem(i: Int, item: ItemStack?) { items[i] = item }
	fun first(item: ItemStack) = items.indexOf(item)
	fun contains(item: ItemStack) = first(item) >= 0
	fun clear() = items.fill(null)
}
