// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java

import java.io.File
import org.bukkit.Bukkit
import org.bukkit.configuration.file.*
import org.bukkit.plugin.*

open class JavaPlugin : Plugin {
	override val description = PluginDescriptionFile()
	val dataFolder = File("plugins", description.name)
	// Read once at construction, with no defaults from the jar, unlike Bukkit.
	val config: FileConfiguration = YamlConfiguration.loadConfiguration(File(dataFolder, "config.yml"))
	val server get() = Bukkit.server
	fun getCommand(name: String) = server.getPluginCommand(name)
	protected fun getFile() = File("plugins", description.name + ".jar")
	fun saveConfig() = config.save(File(dataFolder, "config.yml"))
	open fun onEnable() {}
	open fun onDisable() {}
}
