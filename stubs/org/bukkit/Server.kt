// Stand-ins for Bukkit's Server (it loads the plugin; main() is the console) and Bukkit.
package org.bukkit

import java.io.File
import org.bukkit.command.*
import org.bukkit.entity.Player
import org.bukkit.event.player.*
import org.bukkit.plugin.*
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.BukkitScheduler

object Bukkit {
	@JvmStatic lateinit var server: Server
	@JvmStatic fun getOnlinePlayers() = server.getOnlinePlayers()
	@JvmStatic fun getPlayer(name: String) = server.getPlayer(name)
	@JvmStatic fun getWorld(name: String) = server.getWorld(name)
	@JvmStatic fun getScheduler() = server.scheduler
	@JvmStatic fun reload() = server.reload()
}

class Server {
	val players = LinkedHashMap<String, Player>()
	val commands = HashMap<String, Command>()
	val world = World("world")
	val pluginManager = PluginManager()
	val scheduler = BukkitScheduler()
	val updateFolderFile = File("plugins/update")
	lateinit var plugin: JavaPlugin
	init { Bukkit.server = this }
	fun getOnlinePlayers() = players.values.toTypedArray()
	/**
	 * Matches the exact name only, ignoring case; Bukkit's getPlayer(String) also matches a name
	 * prefix.
	 */
	fun getPlayer(name: String) = players[name.lowercase()]
	fun getWorld(name: String?) = if (name == world.name) world else null
	fun getPluginCommand(name: String) = commands[name]

	fun load() {
		val description = PluginDescriptionFile()
		description.commands.keys.forEach { commands[it] = Command(it) }
		plugin = Class.forName(description.main).getDeclaredConstructor().newInstance() as JavaPlugin
		plugin.onEnable()
	}

	fun shutdown() {
		plugin.onDisable()
		pluginManager.clearPlugins()
		scheduler.cancelTasks(plugin)
	}

	fun reload() { shutdown(); load() }

	fun join(name: String) = Player(name).also {
		it.teleport(Location(world, 0.0, 64.0, 0.0, 0f, 0f))
		players[name.lowercase()] = it
		println(PlayerJoinEvent(it, "$name joined the game.").also(pluginManager::callEvent).joinMessage)
	}

	fun quit(p: Player) {
		players.remove(p.name.lowercase())
		println(PlayerQuitEvent(p, "${p.name} left the game.").also(pluginManager::callEvent).quitMessage)
	}

	fun dispatchCommand(sender: CommandSender, line: String): Boolean {
		val words = line.trim().split(Regex(" +"))
		val command = commands[words[0].lowercase()]
		// A command without an executor counts as unknown here, while Bukkit falls back to the
		// plugin's onCommand. A false result sends no usage text either.
		val executor = command?.executor ?: return false.also { sender.sendMessage("Unknown command.") }
		return executor.onCommand(sender, command, words[0], words.drop(1).toTypedArray())
	}

	@Synchronized fun run(task: () -> Unit) = try { task() } catch (e: RuntimeException) { e.printStackTrace() }

	companion object {
		@JvmStatic fun main(args: Array<String>) {
			val s = Server()
			s.load()
			kotlin.concurrent.timer(daemon = true, period = 50) { s.run(s.scheduler::tick) }
			for (line in generateSequence(::readLine).takeWhile { it != "stop" }.filter { it.isNotBlank() }) {
				val (name, text) = (line.removePrefix("op ") + " ").split(" ", limit = 2)
				s.run {
					val p = s.getPlayer(name) ?: s.join(name)
					if (line.startsWith("op ")) p.isOp = true else if (text.isNotBlank()) p.chat(text.trim())
				}
			}
			s.run(s::shutdown)
		}
	}
}
