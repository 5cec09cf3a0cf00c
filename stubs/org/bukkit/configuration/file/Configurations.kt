// Stand-ins for Bukkit's types of these names (no defaults).
package org.bukkit.configuration.file

import java.io.*
import org.yaml.snakeyaml.*

open class FileConfiguration {
	internal var map: MutableMap<String, Any?> = LinkedHashMap()
	fun get(path: String) = path.split('.').fold(map as Any?) { o, key -> (o as? Map<*, *>)?.get(key) }
	fun contains(path: String) = get(path) != null
	fun getString(path: String) = get(path)?.toString()
	fun getInt(path: String) = (get(path) as? Number)?.toInt() ?: 0
	fun getDouble(path: String) = (get(path) as? Number)?.toDouble() ?: 0.0
	fun getBoolean(path: String) = get(path) == true
	// The deep flag is ignored, so only top-level keys come back; Bukkit with deep true also lists
	// nested paths.
	fun getKeys(deep: Boolean) = LinkedHashSet(map.keys)
	fun options() = this
	fun copyDefaults(value: Boolean) = this
	fun saveToString(): String = if (map.isEmpty()) "" else Yaml(DumperOptions().apply { defaultFlowStyle = DumperOptions.FlowStyle.BLOCK }).dump(map)

	@Throws(IOException::class)
	fun save(file: File) {
		file.absoluteFile.parentFile.mkdirs()
		file.writeText(saveToString())
	}

	fun set(path: String, value: Any?) {
		val keys = path.split('.')
		var m = map
		for (key in keys.dropLast(1)) m = m[key] as? MutableMap<String, Any?> ?: LinkedHashMap<String, Any?>().also { m[key] = it }
		if (value == null) m.remove(keys.last()) else m[keys.last()] = value
	}
}

class YamlConfiguration : FileConfiguration() {
	companion object {
		@JvmStatic fun loadConfiguration(file: File) = YamlConfiguration().apply {
			if (file.exists()) Yaml().load<MutableMap<String, Any?>>(file.readText())?.let { map = it }
		}
	}
}
