// Stand-ins for Bukkit's types of these names.
package org.bukkit

import org.bukkit.entity.Entity
import org.bukkit.util.Vector

class Location(val world: World?, val x: Double, val y: Double, val z: Double, val yaw: Float, val pitch: Float) {
	/**
	 * Ignores pitch, so y is always 0; Bukkit's direction tilts with pitch.
	 */
	val direction get() = Math.toRadians(yaw.toDouble()).let { Vector(-Math.sin(it), 0.0, Math.cos(it)) }
}

class World(val name: String) {
	val entities = ArrayList<Entity>()
	fun <T : Entity> spawn(l: Location, type: Class<T>): T = type.newInstance().also { it.teleport(l); entities += it }
}

enum class Material {
	AIR, STONE, STICK, SLIME_BALL, BLAZE_ROD;
	companion object { @JvmStatic fun getMaterial(name: String?) = values().firstOrNull { it.name == name } }
}

enum class GameMode { SURVIVAL, CREATIVE }

class Color(val rgb: Int) {
	companion object { @JvmStatic fun fromRGB(rgb: Int) = Color(rgb) }
}

class FireworkEffect {
	enum class Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }
	var type: Type? = null
	var color: Color? = null
	class Builder {
		private val effect = FireworkEffect()
		fun with(t: Type) = apply { effect.type = t }
		fun withColor(c: Color) = apply { effect.color = c }
		fun build() = effect
	}
	companion object { @JvmStatic fun builder() = Builder() }
}

object ChatColor {
	/**
	 * Keeps the case of the code letter; Bukkit lowercases it.
	 */
	@JvmStatic fun translateAlternateColorCodes(code: Char, text: String) = text.replace(Regex("(?i)" + Regex.escape("$code") + "(?=[0-9a-fk-or])"), "§")
}
