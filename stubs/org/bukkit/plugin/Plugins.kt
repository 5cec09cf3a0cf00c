// Stand-ins for Bukkit's types of these names.
package org.bukkit.plugin

import java.lang.reflect.*
import org.bukkit.event.*
import org.yaml.snakeyaml.Yaml

interface Plugin {
	val description: PluginDescriptionFile
}

class PluginDescriptionFile {
	private val yml: Map<String, Any> = Yaml().load(javaClass.getResourceAsStream("/plugin.yml"))
	val name get() = yml["name"] as String
	val version get() = yml["version"] as String
	val main get() = yml["main"] as String
	val commands get() = yml["commands"] as Map<String, Any?>
}

class PluginManager {
	private val handlers = ArrayList<Pair<Listener, Method>>()
	fun registerEvents(l: Listener, p: Plugin) { l.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) }.forEach { handlers += l to it } }
	fun clearPlugins() = handlers.clear()

	fun callEvent(e: Event) {
		// A listener's exception is rethrown and stops later handlers, whereas Bukkit logs it and
		// goes on.
		for ((l, m) in handlers.toList()) if (m.parameterTypes[0].isInstance(e)) try { m.invoke(l, e) } catch (x: InvocationTargetException) { throw x.cause!! }
	}
}
