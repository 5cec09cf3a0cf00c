// Stand-ins for Bukkit's types of these names; Command is also Bukkit's PluginCommand.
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
