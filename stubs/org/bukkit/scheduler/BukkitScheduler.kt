// Stand-in for Bukkit's BukkitScheduler.
package org.bukkit.scheduler

import org.bukkit.plugin.Plugin

class BukkitScheduler {
	private val tasks = LinkedHashMap<Int, Pair<Long, Runnable>>()
	private var now = 0L
	private var ids = 0
	fun scheduleSyncDelayedTask(p: Plugin, task: Runnable, delay: Long): Int { tasks[++ids] = now + delay to task; return ids }
	/**
	 * The plugin is ignored; Bukkit cancels only that plugin's tasks.
	 */
	fun cancelTasks(p: Plugin) = tasks.clear()

	fun tick() {
		now++
		for ((id, task) in tasks.entries.toList()) if (task.first <= now && tasks.remove(id) != null) task.second.run()
	}
}
