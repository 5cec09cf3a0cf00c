/*
 * Drives the plugin through Server. Each test loads the plugin, runs scheduler ticks, sends
 * commands as chat and fires events directly. It then checks messages, positions, the written
 * config and the plugin's fields.
 */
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
import org.bukkit.event.server.*
import org.bukkit.inventory.ItemStack
import org.junit.*
import org.junit.Assert.*

// Each test starts with the plugin on, "op" (an operator), "bob" and a hub at x 5.
class HubbynatorTest {
	val s = Server()
	val config = File("plugins/Hubbynator/config.yml")
	lateinit var m: Main
	lateinit var op: Player
	lateinit var bob: Player

	@Before fun start() {
		// Wiping the folder makes each load write the default config again, and the first test
		// checks that text exactly.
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
	// Returns the same event after the listeners have run, so tests can read whether it was
	// cancelled and which fields were changed.
	fun <T : Event> fire(e: T) = e.also(s.pluginManager::callEvent)
	fun at(x: Int, y: Int) = Location(s.world, x.toDouble(), y.toDouble(), 0.0, 0f, 0f)
	fun x(e: Entity) = e.location.x.toInt()
	// Players start at x 0, so x 5 shows they reached the hub.
	fun atHub(e: Entity) = assertEquals(5, x(e))
	fun click(p: Player, action: Action = Action.RIGHT_CLICK_AIR, block: Block? = null) = fire(PlayerInteractEvent(p, action, block))
	fun Player.says(vararg lines: String) = lines.forEach(::chat)
	// Only the last message is checked; all messages are printed if it fails.
	fun Player.told(text: String) = assertTrue(messages.toString(), text in messages.last())

	@Test fun firstStartWritesTheConfigAndHubReloadStopsAndRestartsWithEdits() {
		assertTrue(config.readText().startsWith("# Configuration file\n# of\n# Hubbynator\n\n# Define the prefix of this plugin\nPrefix: '&7[&cHubbynator&7] '\n"))
		assertEquals("§7[§cHubbynator§7] §cToo many arguments!", m.muchargs)
		// Turns Pvp on and removes the TeleportItem line, so the restart must both read the edit
		// and write the default back.
		config.writeText(config.readText().replace("Pvp: false", "Pvp: true").replace("\nTeleportItem: SLIME_BALL", ""))
		// In slot 2, bob switches stacking off, moves the item to slot 5 and starts /hub. This
		// leaves pending state for the reload to clear.
		bob.inventory.heldItemSlot = 2
		click(bob)
		bob.inventory.apply { setItem(5, getItem(2)); setItem(2, null); heldItemSlot = 5 }
		bob.says("/hub")
		op.says("/hub reload")
		assertTrue(m.teleporting.isEmpty() && m.nostack.isEmpty())
		// The moved item still carries the display name set by the switch.
		assertEquals("§cStackable", bob.itemInHand.getItemMeta().displayName)
		// After these ticks, a new plugin instance is read back from the server.
		tick(25)
		(s.plugin as Main).run { assertTrue(pvp && tpitem == "SLIME_BALL" && getHub("primary", null) != null) }
		// The Pvp comment survives the save, sitting above the edited value.
		assertTrue("# be able to hit each other\nPvp: true\n" in config.readText())
	}

	@Test fun hubsAreSetListedLocatedAndDeleted() {
		op.says("/sethub spawn", "/setmidle", "/hubs")
		// midle is left out of the list.
		op.told("Hubs: §eprimary, spawn")
		op.says("/gethub spawn")
		// The coordinates are printed as raw doubles.
		op.told("in §eworld §aat §e5.0 64.0 0.0")
		op.says("/delhub spawn", "/gethub spawn")
		op.told("§espawn §cdoesn't exist")
		op.says("/delhub")
		op.told(m.lessargs)
		bob.says("/delhub primary")
		bob.told(m.noperm)
	}

	@Test fun hubTeleportsAfterTheDelay() {
		// The second request is refused while the first one waits.
		bob.says("/lobby", "/hub")
		bob.told("already being teleported")
		// The delay here is 60 ticks: at 59 bob is still at x 0, and one more tick moves him.
		tick(59)
		assertEquals(0, x(bob))
		tick(1)
		atHub(bob)
		// With perwarpperm on, a named warp needs a permission that bob lacks.
		m.perwarpperm = true
		bob.says("/hub primary")
		bob.told(m.noperm)
	}

	@Test fun huballHubhelpMsgAndQuit() {
		op.says("/huball primary")
		atHub(bob)
		bob.says("/hubhelp")
		assertEquals(17, bob.messages.size)
		bob.says("/msg op hi there")
		op.told("] §fhi there")
		bob.says("/quit")
		bob.told(m.quit)
	}

	@Test fun borderKeepsNonOpsNearTheMidle() {
		op.says("/setmidle")
		// The same move past the border is undone for bob but kept for the operator.
		assertEquals(70.0, fire(PlayerMoveEvent(bob, at(70, 64), at(81, 64))).to.x, 0.0)
		assertEquals(81.0, fire(PlayerMoveEvent(op, at(70, 64), at(81, 64))).to.x, 0.0)
	}

	@Test fun joinAndQuit() {
		val amy = s.join("amy")
		atHub(amy)
		assertEquals("§aamy", amy.playerListName)
		// The operator's rank colour comes first in the join message.
		assertEquals("§4op §7joined the server.", fire(PlayerJoinEvent(op, null)).joinMessage)
		assertEquals(1, (s.world.entities[2] as Firework).fireworkMeta.effects.size)
		s.quit(amy)
		assertNull(amy.inventory.getItem(0))
		m.tohub = false
		// With tohub off, joe stays where he joined.
		assertEquals(0, x(s.join("joe")))
	}

	@Test fun joinItemsTeleportHideAndToggleStacking() {
		// Here the join items sit in slots 0, 1 and 2: teleport, hide and the stacking switch.
		click(bob)
		tick(60)
		atHub(bob)
		bob.inventory.heldItemSlot = 1
		click(bob)
		assertTrue(op in bob.hidden)
		// A right-click on a block switches the hide item back too.
		click(bob, Action.RIGHT_CLICK_BLOCK, Block(null))
		assertTrue(bob.hidden.isEmpty())
		bob.inventory.heldItemSlot = 2
		click(bob)
		assertTrue("bob" in m.nostack)
		// With default settings, dropping the stacking item is cancelled.
		assertTrue(fire(PlayerDropItemEvent(bob, Item(bob.itemInHand))).isCancelled)
	}

	@Test fun stackingPlayersAndAnimals() {
		fire(PlayerInteractEntityEvent(op, bob))
		assertSame(bob, op.passenger)
		// A player who carries another player can't use a portal.
		assertTrue(fire(PlayerPortalEvent(op)).isCancelled)
		m.nostack.add("bob")
		// bob is in nostack, so his click stacks nobody.
		fire(PlayerInteractEntityEvent(bob, op))
		assertNull(bob.passenger)
		val pig = Animals()
		fire(PlayerInteractEntityEvent(bob, pig))
		assertSame(pig, bob.passenger)
		// Placing the hide item is cancelled even for an operator.
		assertTrue(fire(BlockPlaceEvent(op, bob.inventory.getItem(1)!!)).isCancelled)
	}

	@Test fun worldRules() {
		// This move grants flight, so the flight toggle that follows is caught.
		fire(PlayerMoveEvent(bob, at(0, 64), at(1, 64)))
		assertTrue(fire(PlayerToggleFlightEvent(bob)).isCancelled)
		assertEquals(1.0, bob.velocity!!.getY(), 0.0)
		// With default settings, fall damage, player hits, hunger, breaking and placing are all
		// cancelled for a player who isn't an operator.
		assertTrue(listOf(EntityDamageEvent(bob, EntityDamageEvent.DamageCause.FALL), EntityDamageByEntityEvent(op, bob), FoodLevelChangeEvent(),
			BlockBreakEvent(bob), BlockPlaceEvent(bob, ItemStack(Material.STONE))).all { fire(it).isCancelled })
		assertFalse(fire(BlockBreakEvent(op)).isCancelled)
		m.pvp = true
		assertFalse(fire(EntityDamageByEntityEvent(op, bob)).isCancelled)
		// Ending at y -30 sends bob back to the hub.
		fire(PlayerMoveEvent(bob, at(9, -29), at(9, -30)))
		atHub(bob)
	}

	@Test fun chatRulesFormatAndMotd() {
		assertEquals("§7[§4Operator§7] §4op§f:§e§l %2\$s", fire(AsyncPlayerChatEvent(op)).format)
		m.canchat = false
		assertTrue(fire(AsyncPlayerChatEvent(bob)).isCancelled)
		assertEquals("§cMinecraft Server", fire(ServerListPingEvent()).motd)
	}

	@Test fun hubSignsTeleport() {
		// bob lacks hub.sign, so his sign is cancelled.
		assertTrue(fire(SignChangeEvent(bob, "[Hub]", "primary")).isCancelled)
		val sign = fire(SignChangeEvent(op, "[Hub]", "primary"))
		// The sign is built from the operator's rewritten lines, so it carries HUBSIGN.
		click(bob, Action.RIGHT_CLICK_BLOCK, Block(Sign(*sign.lines)))
		tick(60)
		atHub(bob)
	}

	@Test fun autoUpdateDownloadsOnlyANewerVersion() {
		// Port 0 lets the system choose a free port, which is then read back for host.
		val api = HttpServer.create(InetSocketAddress("localhost", 0), 0)
		val host = "http://localhost:" + api.address.port
		var version = "1.0.1"
		api.createContext("/") {
			it.sendResponseHeaders(200, 0)
			// Every path, including the download, gets this same JSON. So the "jar" holds that
			// text and the test can check the version inside it.
			it.responseBody.use { o -> o.write("""[{"name":"Hubbynator v$version","downloadUrl":"$host/jar"}]""".toByteArray()) }
		}
		api.start()
		System.setProperty("updater.host", host)
		val jar = File("plugins/update/Hubbynator.jar")
		m.updatePlugin()
		assertTrue(m.worked && "v1.0.1" in jar.readText())
		fire(PlayerJoinEvent(op, null))
		op.told("new version")
		jar.delete()
		m.worked = false
		// A version equal to the running one must not download anything.
		version = "1.0"
		m.updatePlugin()
		api.stop(0)
		assertFalse(m.worked || jar.exists())
	}
}
