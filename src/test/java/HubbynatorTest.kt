import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import main.Main
import org.bukkit.*
import org.bukkit.block.*
import org.bukkit.entity.*
import org.bukkit.event.Event
import org.bukkit.event.block.*
import org.bukkit.event.entity.*
import org.bukkit.event.player.*
import org.bukkit.event.server.ServerListPingEvent
import org.bukkit.inventory.ItemStack
import org.junit.*
import org.junit.Assert.*

// Each test starts the plugin in the stand-in server (in target/) with the operator "op" and "bob"
// online and the primary hub at x 5.
class HubbynatorTest {
	val s = Server()
	val config = File("plugins/Hubbynator/config.yml")
	lateinit var m: Main
	lateinit var op: Player
	lateinit var bob: Player

	@Before fun start() {
		File("plugins").deleteRecursively()
		s.load()
		tick(45)
		m = s.plugin as Main
		op = s.join("op").apply { isOp = true }
		bob = s.join("bob")
		op.teleport(at(5, 64))
		op.chat("/sethub primary")
	}

	fun tick(n: Int) = repeat(n) { s.scheduler.tick() }
	fun <T : Event> fire(e: T) = e.also(s.pluginManager::callEvent)
	fun at(x: Int, y: Int) = Location(s.world, x.toDouble(), y.toDouble(), 0.0, 0f, 0f)
	fun x(e: Entity) = e.location.x.toInt()
	fun click(p: Player, action: Action = Action.RIGHT_CLICK_AIR, block: Block? = null) = fire(PlayerInteractEvent(p, action, block))
	val Player.last get() = messages.last()

	@Test fun firstStartWritesTheConfigAndLaterStartsKeepEdits() {
		assertTrue(config.readText().startsWith("# Configuration file\n# of\n# Hubbynator\n\n# Define the prefix of this plugin\nPrefix: '&7[&cHubbynator&7] '\n"))
		assertEquals("§7[§cHubbynator§7] §cToo many arguments!", m.muchargs)
		config.writeText(config.readText().replace("Pvp: false", "Pvp: true"))
		s.shutdown()
		s.load()
		val plugin = s.plugin as Main
		tick(25)
		assertTrue(plugin === s.plugin && plugin.pvp && plugin.getHub("primary", null) != null)
		assertTrue(config.readText().contains("# be able to hit each other\nPvp: true\n"))
	}

	@Test fun stopDropsTeleportsAndMakesPlayersStackable() {
		bob.inventory.heldItemSlot = 2
		click(bob)
		bob.chat("/hub")
		s.shutdown()
		assertTrue(m.teleporting.isEmpty() && m.nostack.isEmpty())
		assertEquals("§cStackable", bob.itemInHand.getItemMeta().displayName)
	}

	@Test fun hubsAreSetListedLocatedAndDeleted() {
		op.chat("/sethub spawn")
		op.chat("/setmidle")
		op.chat("/hubs")
		assertTrue(op.last.endsWith("Hubs: §eprimary, spawn"))
		op.chat("/gethub spawn")
		assertTrue(op.last.endsWith("§eworld §aat §e5.0 64.0 0.0"))
		op.chat("/delhub spawn")
		op.chat("/gethub spawn")
		assertTrue(op.last.contains("§espawn §cdoesn't exist"))
		op.chat("/delhub")
		assertEquals(m.lessargs, op.last)
		bob.chat("/delhub primary")
		assertEquals(m.noperm, bob.last)
	}

	@Test fun hubTeleportsAfterTheDelay() {
		bob.chat("/lobby")
		bob.chat("/hub")
		assertTrue(bob.last.contains("already being teleported"))
		tick(59)
		assertEquals(0, x(bob))
		tick(1)
		assertEquals(5, x(bob))
		m.perwarpperm = true
		bob.chat("/hub primary")
		assertEquals(m.noperm, bob.last)
	}

	@Test fun hubReloadRebuildsThePluginWithEditedSettings() {
		config.writeText(config.readText().replace("Pvp: false", "Pvp: true"))
		op.chat("/hub reload")
		tick(25)
		assertTrue((s.plugin as Main).pvp)
	}

	@Test fun huballHubhelpMsgAndQuit() {
		op.chat("/huball primary")
		assertEquals(5, x(bob))
		bob.chat("/hubhelp")
		assertEquals(17, bob.messages.size)
		bob.chat("/msg op hi there")
		assertTrue(op.last.endsWith("] §fhi there"))
		bob.chat("/quit")
		assertEquals(m.quit, bob.kickMessage)
		assertNull(s.getPlayer("bob"))
	}

	@Test fun borderKeepsNonOpsNearTheMidle() {
		op.chat("/setmidle")
		assertEquals(70.0, fire(PlayerMoveEvent(bob, at(70, 64), at(81, 64))).to.x, 0.0)
		assertEquals(81.0, fire(PlayerMoveEvent(op, at(70, 64), at(81, 64))).to.x, 0.0)
	}

	@Test fun joinAndQuit() {
		val amy = s.join("amy")
		assertEquals(5, x(amy))
		assertEquals("§aamy", amy.playerListName)
		assertEquals("§4op §7joined the server.", fire(PlayerJoinEvent(op, null)).joinMessage)
		assertEquals(1, (s.world.entities[2] as Firework).fireworkMeta.effects.size)
		s.quit(amy)
		assertNull(amy.inventory.getItem(0))
		m.tohub = false
		assertEquals(0, x(s.join("joe")))
	}

	@Test fun joinItemsTeleportHideAndToggleStacking() {
		click(bob)
		tick(60)
		assertEquals(5, x(bob))
		bob.inventory.heldItemSlot = 1
		click(bob)
		assertTrue(op in bob.hidden)
		click(bob, Action.RIGHT_CLICK_BLOCK, Block(null))
		assertTrue(bob.hidden.isEmpty())
		bob.inventory.heldItemSlot = 2
		click(bob)
		assertTrue("bob" in m.nostack)
		assertTrue(fire(PlayerDropItemEvent(bob, Item(bob.itemInHand))).isCancelled)
	}

	@Test fun stackingPlayersAndAnimals() {
		fire(PlayerInteractEntityEvent(op, bob))
		assertSame(bob, op.passenger)
		assertTrue(fire(PlayerPortalEvent(op)).isCancelled)
		m.nostack.add("bob")
		fire(PlayerInteractEntityEvent(bob, op))
		assertNull(bob.passenger)
		val pig = Animals()
		fire(PlayerInteractEntityEvent(bob, pig))
		assertSame(pig, bob.passenger)
		assertTrue(fire(BlockPlaceEvent(op, bob.inventory.getItem(1)!!)).isCancelled)
	}

	fun worldEvents() = listOf(EntityDamageEvent(bob, EntityDamageEvent.DamageCause.FALL), EntityDamageByEntityEvent(op, bob),
		FoodLevelChangeEvent(), BlockBreakEvent(bob), BlockPlaceEvent(bob, ItemStack(Material.STONE)))

	@Test fun worldRules() {
		fire(PlayerMoveEvent(bob, at(0, 64), at(1, 64)))
		assertTrue(fire(PlayerToggleFlightEvent(bob)).isCancelled)
		assertEquals(1.0, bob.velocity!!.getY(), 0.0)
		assertTrue(worldEvents().all { fire(it).isCancelled })
		assertFalse(fire(BlockBreakEvent(op)).isCancelled)
		m.falldamage = true
		m.hunger = true
		m.pvp = true
		m.candestroyblocks = true
		m.canplaceblocks = true
		assertTrue(worldEvents().none { fire(it).isCancelled })
		fire(PlayerMoveEvent(bob, at(9, -29), at(9, -30)))
		assertEquals(5, x(bob))
	}

	@Test fun chatRulesFormatAndMotd() {
		assertEquals("§7[§4Operator§7] §4op§f:§e§l %2\$s", fire(AsyncPlayerChatEvent(op)).format)
		m.canchat = false
		assertTrue(fire(AsyncPlayerChatEvent(bob)).isCancelled)
		assertEquals("§cMinecraft Server", fire(ServerListPingEvent()).motd)
	}

	@Test fun hubSignsTeleport() {
		assertTrue(fire(SignChangeEvent(bob, "[Hub]", "primary")).isCancelled)
		val sign = fire(SignChangeEvent(op, "[Hub]", "primary"))
		click(bob, Action.RIGHT_CLICK_BLOCK, Block(Sign(*sign.lines)))
		tick(60)
		assertEquals(5, x(bob))
	}

	@Test fun autoUpdateDownloadsOnlyANewerVersion() {
		val api = HttpServer.create(InetSocketAddress("localhost", 0), 0)
		val host = "http://localhost:" + api.address.port
		var version = "1.0.1"
		api.createContext("/") {
			val body = (if (it.requestURI.path == "/jar") "jar" else """[{"name":"Hubbynator v$version","downloadUrl":"$host/jar"}]""").toByteArray()
			it.sendResponseHeaders(200, body.size.toLong())
			it.responseBody.write(body)
			it.close()
		}
		api.start()
		System.setProperty("updater.host", host)
		val jar = File("plugins/update/Hubbynator.jar")
		m.updatePlugin()
		assertTrue(m.worked && jar.readText() == "jar")
		fire(PlayerJoinEvent(op, null))
		assertTrue(op.last.contains("new version"))
		jar.delete()
		m.worked = false
		version = "1.0"
		m.updatePlugin()
		api.stop(0)
		assertFalse(m.worked || jar.exists())
	}
}
