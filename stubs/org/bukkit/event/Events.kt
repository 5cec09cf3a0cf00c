// Stand-ins for Bukkit's types of these names; every event can be cancelled.
package org.bukkit.event

open class Event {
	var isCancelled = false
}

interface Listener

annotation class EventHandler
