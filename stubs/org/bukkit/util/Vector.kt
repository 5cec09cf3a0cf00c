// Stand-in for Bukkit's Vector.
package org.bukkit.util

/**
 * Only y has a getter, unlike Bukkit's Vector.
 */
class Vector(private var x: Double, private var y: Double, private var z: Double) {
	fun getY() = y
	fun setY(y: Double) = apply { this.y = y }
	fun multiply(m: Double) = apply { x *= m; y *= m; z *= m }
}
