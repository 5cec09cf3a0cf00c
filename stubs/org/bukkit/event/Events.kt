// Stand-ins for Bukkit's Event (every event of the stand-in can be cancelled), Listener and
// EventHandler.
package org.bukkit.event

open class Event {
	var isCancelled = false
}

interface Listener

annotation class EventHandler
