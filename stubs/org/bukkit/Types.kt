// Stand-ins for Bukkit's Location, World, Material, GameMode, Color, FireworkEffect and ChatColor.
package org.bukkit

import org.bukkit.entity.Entity
import org.bukkit.util.Vector

class Location(val world: World?, val x: Double, val y: Double, val z: Double, val yaw: Float, val pitch: Float) {
	val direction: Vector get() {
		val r = Math.toRadians(yaw.toDouble())
		val q = Math.toRadians(pitch.toDouble())
		return Vector(-Math.cos(q) * Math.sin(r), -Math.sin(q), Math.cos(q) * Math.cos(r))
	}
}

class World(val name: String) {
	val entities = ArrayList<Entity>()
	fun <T : Entity> spawn(l: Location, type: Class<T>): T = type.getDeclaredConstructor().newInstance().also { it.teleport(l); entities += it }
}

// Only the materials that the defaults and the tests name.
enum class Material {
	AIR, STONE, STICK, SLIME_BALL, BLAZE_ROD;
	companion object { @JvmStatic fun getMaterial(name: String?) = values().firstOrNull { it.name == name } }
}

enum class GameMode { SURVIVAL, CREATIVE, ADVENTURE }

class Color private constructor(val rgb: Int) {
	companion object { @JvmStatic fun fromRGB(rgb: Int) = Color(rgb) }
}

class FireworkEffect(val type: Type?, val color: Color?) {
	enum class Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }
	class Builder {
		private var type: Type? = null
		private var color: Color? = null
		fun with(t: Type) = apply { type = t }
		fun withColor(c: Color) = apply { color = c }
		fun build() = FireworkEffect(type, color)
	}
	companion object { @JvmStatic fun builder() = Builder() }
}

object ChatColor {
	@JvmStatic fun translateAlternateColorCodes(code: Char, text: String) = text.replace(Regex("(?i)" + Regex.escape("$code") + "(?=[0-9a-fk-or])"), "§")
}
