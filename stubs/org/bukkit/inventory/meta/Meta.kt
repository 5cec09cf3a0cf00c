// Stand-ins for Bukkit's types of these names.
package org.bukkit.inventory.meta

import org.bukkit.FireworkEffect

open class ItemMeta : Cloneable {
	var displayName: String? = null
	var lore: List<String>? = null
	/**
	 * The copy is shallow, so clones share a FireworkMeta's effects list, unlike Bukkit.
	 */
	public override fun clone() = super.clone() as ItemMeta
	override fun equals(other: Any?) = other is ItemMeta && displayName == other.displayName && lore == other.lore
}

class FireworkMeta : ItemMeta() {
	val effects = ArrayList<FireworkEffect>()
	var power = 0
	fun addEffect(effect: FireworkEffect) { effects += effect }
}
