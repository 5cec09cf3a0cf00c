// Stand-in for Bukkit's Server and Bukkit: the server loads the plugin and holds its players, world,
// listeners, commands and tasks; Bukkit's calls go to the one server; main() is the console.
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
	fun getPlayer(name: String) = players[name.lowercase()]
	fun getWorld(name: String?) = if (name == world.name) world else null
	fun getPluginCommand(name: String) = commands[name]

	fun load() {
		val description = PluginDescriptionFile()
		for (name in description.commands.keys) commands[name] = Command(name)
		plugin = Class.forName(description.main).getDeclaredConstructor().newInstance() as JavaPlugin
		plugin.onEnable()
	}

	fun shutdown() {
		plugin.onDisable()
		pluginManager.clearPlugins()
		scheduler.cancelTasks(plugin)
		commands.clear()
	}

	fun reload() {
		shutdown()
		load()
	}

	fun join(name: String): Player {
		val p = Player(name)
		p.teleport(Location(world, 0.0, 64.0, 0.0, 0f, 0f))
		players[name.lowercase()] = p
		println(PlayerJoinEvent(p, "$name joined the game.").also(pluginManager::callEvent).joinMessage)
		return p
	}

	fun quit(p: Player) {
		players.remove(p.name.lowercase())
		println(PlayerQuitEvent(p, "${p.name} left the game.").also(pluginManager::callEvent).quitMessage)
	}

	fun dispatchCommand(sender: CommandSender, line: String): Boolean {
		val words = line.trim().split(Regex(" +"))
		val command = commands[words[0].lowercase()]
		val executor = command?.executor ?: return false.also { sender.sendMessage("Unknown command.") }
		return executor.onCommand(sender, command, words[0], words.drop(1).toTypedArray())
	}

	@Synchronized fun run(task: () -> Unit) = try { task() } catch (e: RuntimeException) { e.printStackTrace() }

	companion object {
		@JvmStatic fun main(args: Array<String>) {
			val s = Server()
			s.load()
			kotlin.concurrent.timer(daemon = true, period = 50) { s.run(s.scheduler::tick) }
			for (line in generateSequence(::readLine).takeWhile { it != "stop" }) {
				val words = line.split(" ", limit = 2)
				val op = words[0] == "op"
				if (words.size == 2) s.run {
					val name = words[if (op) 1 else 0]
					val p = s.getPlayer(name) ?: s.join(name)
					if (op) p.isOp = true else p.chat(words[1])
				}
			}
			s.run(s::shutdown)
		}
	}
}
