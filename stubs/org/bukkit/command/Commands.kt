// Stand-ins for Bukkit's CommandSender, CommandExecutor, and Command (also its PluginCommand: a
// plugin.yml command and its executor).
package org.bukkit.command

interface CommandSender {
	fun sendMessage(message: String)
	fun hasPermission(name: String): Boolean
}

interface CommandExecutor {
	fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean
}

class Command(val name: String) {
	var executor: CommandExecutor? = null
}
