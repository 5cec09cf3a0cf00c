// Stand-ins for Bukkit's types of these names.
package org.bukkit.block

class Block(val state: BlockState?)

open class BlockState

class Sign(vararg val lines: String) : BlockState() {
	fun getLine(i: Int) = lines[i]
}
