// Stand-in for Bukkit's ServerListPingEvent.
package org.bukkit.event.server

class ServerListPingEvent : org.bukkit.event.Event() {
	var motd: String? = null
}
