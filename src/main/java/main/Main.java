/*
 * Main is the Bukkit plugin class: it reads the plugin settings into public fields, registers the
 * event listeners and command executors, fills config.yml with any missing keys, and stores named
 * hub locations in Hubs.yml. Each listener except ShowPlayers, and each command executor, gets
 * this instance and reads or changes its public fields, so those fields act as shared state. The
 * teleporting list holds names with a pending delayed teleport, and the nostack list holds names
 * marked unstackable. Startup is ordered: onEnable schedules enableThis, whose first-tick task
 * registers, updates, writes defaults, creates the hub file, schedules the colour conversion one
 * second later and saves the hubs. The rest are helpers the commands and listeners call: hub
 * lookup and storage, per-warp permission checks, delayed teleports, argument checks, item
 * building and drop blocking.
 */
package main;

import commands.DelhubCommand;
import commands.DelmidleCommand;
import commands.GethubCommand;
import commands.HubCommand;
import commands.HuballCommand;
import commands.HubhelpCommand;
import commands.HubsCommand;
import commands.MsgCommand;
import commands.QuitCommand;
import commands.SethubCommand;
import commands.SetmidleCommand;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import listeners.BlockBreakListenerCfg;
import listeners.BlockPlaceListener;
import listeners.BlockPlaceListenerCfg;
import listeners.ChangeFoodLevelListener;
import listeners.ChatListener;
import listeners.ChatListenerStyle;
import listeners.DoubleJumpListener;
import listeners.DropAntiStackItemListener;
import listeners.DropHideItemListener;
import listeners.DropItemListener;
import listeners.FallDamageListener;
import listeners.InteractListenerStacker;
import listeners.JoinListenerFire;
import listeners.JoinListenerGetAntiStackItem;
import listeners.JoinListenerGetHideItem;
import listeners.JoinListenerGetTeleportItem;
import listeners.JoinListenerTab;
import listeners.JoinListenerUpdate;
import listeners.JoinLocListener;
import listeners.MotdListener;
import listeners.MoveListenerWall;
import listeners.PlayerInteractEntityListener;
import listeners.PlayerMoveListenerTpBack;
import listeners.PortalEnterListener;
import listeners.PvpListener;
import listeners.QuitListener;
import listeners.QuitListenerInv;
import listeners.ShowPlayers;
import listeners.SignCreateListener;
import listeners.SignTeleportListener;
import listeners.StackerListener;
import listeners.TpItemListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import updater.Updater;

public class Main extends JavaPlugin
{
	/**
	 * Both are null until editConfig runs inside the first-tick task, so nothing may use them
	 * earlier.
	 */
	public SimpleConfigManager manager;
	public SimpleConfig config;
			/**
			 * Every setting below is read once, while the plugin object is built. A later change
			 * to config.yml does not reach these fields unless the plugin is built again. The
			 * string fields are null when their key is absent.
			 */
			public String prefix = this.getConfig().getString("Prefix");
			public String quit = this.getConfig().getString("QuitCommandMessage");
			public String tpitem = this.getConfig().getString("TeleportItem");
			public String antistackitem = this.getConfig().getString("AntiStackItem");
			public String joinmsg = this.getConfig().getString("JoinMessage");
			public String hideitem = this.getConfig().getString("HideItem");
			public String quitmsg = this.getConfig().getString("QuitMessage");
			public String optabcolor = this.getConfig().getString("OpTabColor");
			public String playertabcolor = this.getConfig().getString("PlayerTabColor");
			public String motd = this.getConfig().getString("Motd");
			public String opchat = this.getConfig().getString("OpChatStyle");
			public String playerchat = this.getConfig().getString("PlayerChatStyle");
			/**
			 * These four carry the Prefix value as read at construction. replaceColorCodes later converts
			 * the '&' codes in the whole string, prefix included.
			 */
			public String noplayer = this.getConfig().getString("Prefix") + "§cYou must be a player!";
			public String muchargs = this.getConfig().getString("Prefix") + "§cToo many arguments!";
			public String lessargs = this.getConfig().getString("Prefix") + "§cToo less arguments!";
			public String noperm = this.getConfig().getString("Prefix") + "§cYou don't have permissions!";
	/**
	 * The two delays are in seconds. teleport multiplies the delay it is given by 20 ticks, so 3
	 * becomes 60 ticks.
	 */
	public int cmddelay = this.getConfig().getInt("CommandTeleportDelay");
	public int itemdelay = this.getConfig().getInt("TeleportItemDelay");
	/**
	 * The three slot fields are read from config as whole numbers. Their defaults in editConfig
	 * are 0, 1 and 2.
	 */
	public int tpitemslot = this.getConfig().getInt("TeleportItemSlot");
	public int hideitemslot = this.getConfig().getInt("HideItemSlot");
	public int antistackitemslot = this.getConfig().getInt("AntiStackItemSlot");
	/**
	 * The BorderRadius default written by editConfig is 75.
	 */
	public int borderint = this.getConfig().getInt("BorderRadius");
	/**
	 * The default is -30. The key's description line says a player at or below this height is sent
	 * back to the primary hub.
	 */
	public int tpback = this.getConfig().getInt("TeleportToHubYValue");
	public int cmdschedu;
	public int cmdschedu2;
	public int signschedu;
	public int itemschedu;
	/**
	 * getWarp reads this flag. When it is true, each warp name needs its own permission node.
	 */
	public boolean perwarpperm = this.getConfig().getBoolean("PerWarpPermissions");
	public boolean gethideitem = this.getConfig().getBoolean("GetHideItemOnJoin");
	public boolean gettpitem = this.getConfig().getBoolean("GetTeleportItemOnJoin");
	public boolean tohub = this.getConfig().getBoolean("TeleportOnJoinToPrimaryHub");
	public boolean leaveclear = this.getConfig().getBoolean("ClearInventoryOnQuit");
	public boolean fire = this.getConfig().getBoolean("SpawnFireworkOnPlayerJoin");
	public boolean candrop = this.getConfig().getBoolean("CanDropTeleportItem");
	public boolean candrophide = this.getConfig().getBoolean("CanDropHideItem");
	public boolean candropstack = this.getConfig().getBoolean("CanDropAntiStackItem");
	public boolean djump = this.getConfig().getBoolean("DoubleJump");
	public boolean falldamage = this.getConfig().getBoolean("FallDamage");
	public boolean hunger = this.getConfig().getBoolean("Hunger");
	public boolean canchat = this.getConfig().getBoolean("CanChat");
	public boolean canstack = this.getConfig().getBoolean("StackPlayers");
	public boolean canstackani = this.getConfig().getBoolean("StackAnimals");
	public boolean getantistackitem = this.getConfig().getBoolean("GetAntiStackItem");
	public boolean pvp = this.getConfig().getBoolean("Pvp");
	public boolean candestroyblocks = this.getConfig().getBoolean("CanDestroyBlocks");
	public boolean canplaceblocks = this.getConfig().getBoolean("CanPlaceBlocks");
	public boolean border = this.getConfig().getBoolean("UseBorder");
	public boolean useportal = this.getConfig().getBoolean("CanUsePortalWhenStackedPlayer");
	public boolean usechatnormal = this.getConfig().getBoolean("UseChatFormatOfNormalPlayers");
	public boolean usechatop = this.getConfig().getBoolean("UseChatFormatOfOp");
	/**
	 * updatePlugin reads this flag and contacts the updater only when it is true.
	 */
	public boolean update = this.getConfig().getBoolean("Auto-Update");
	/**
	 * updatePlugin sets this to true only when the update result is SUCCESS. Nothing in this class
	 * sets it back to false.
	 */
	public boolean worked = false;
	/**
	 * The path is relative, so it resolves against the server's working directory, not against
	 * getDataFolder().
	 */
	public File file = new File("plugins/Hubbynator", "Hubs.yml");
	/**
	 * If Hubs.yml does not exist yet at construction, hs starts empty. Hubs saved later by
	 * saveHubs come from this in-memory copy.
	 */
	public FileConfiguration hs = YamlConfiguration.loadConfiguration(file);
	/**
	 * Holds the names of players who have a scheduled teleport. teleport adds a name and its task
	 * removes it. onDisable clears the list so no name is left marked.
	 */
	public ArrayList<String> teleporting = new ArrayList<String>();
	/**
	 * Holds the names of players marked unstackable. clearStacker removes a name when it switches
	 * the player's item back. onEnable empties the list so a reload starts with nobody marked.
	 */
	public ArrayList<String> nostack = new ArrayList<String>();
	
	/**
	 * This clears the pending-teleport marks, then turns each online player's Unstackable item
	 * back to Stackable, so both lists are left consistent when the plugin stops.
	 */
	public void onDisable() 
	{
		System.out.println("[Hubbynator] Plugin deactivated!");
		teleporting.clear();
		if(Bukkit.getOnlinePlayers().length > 0)
		{
			for(Player all : Bukkit.getOnlinePlayers())
			{
				clearStacker(all);
			}
		} 
	}
	
	/**
	 * enableThis only schedules its work, so "Plugin activated!" is printed before any listener or
	 * command has been registered.
	 */
	public void onEnable() 
	{
		nostack.clear();
		System.out.println("[Hubbynator] Activating...");
		enableThis();
		System.out.println("[Hubbynator] Plugin activated!");
	}
	
	/**
	 * enableThis calls this once. Calling it again would register a second set of listener
	 * objects, and each event would then be handled twice.
	 */
	public void registerEvents()
	{
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new SignTeleportListener(this), this);
		pm.registerEvents(new SignCreateListener(this), this);
		pm.registerEvents(new JoinListenerGetTeleportItem(this), this);
		pm.registerEvents(new JoinListenerGetHideItem(this), this);
		pm.registerEvents(new PlayerInteractEntityListener(this), this);
		pm.registerEvents(new ShowPlayers(), this);
		pm.registerEvents(new TpItemListener(this), this);
		pm.registerEvents(new JoinLocListener(this), this);
		pm.registerEvents(new QuitListener(this), this);
		pm.registerEvents(new QuitListenerInv(this), this);
		pm.registerEvents(new JoinListenerFire(this), this);
		pm.registerEvents(new DropItemListener(this), this);
		pm.registerEvents(new DropHideItemListener(this), this);
		pm.registerEvents(new JoinListenerTab(this), this);
		pm.registerEvents(new DoubleJumpListener(this), this);
		pm.registerEvents(new FallDamageListener(this), this);
		pm.registerEvents(new MotdListener(this), this);
		pm.registerEvents(new ChangeFoodLevelListener(this), this);
		pm.registerEvents(new BlockPlaceListener(this), this);
		pm.registerEvents(new ChatListener(this), this);
		pm.registerEvents(new ChatListenerStyle(this), this);
		pm.registerEvents(new JoinListenerGetAntiStackItem(this), this);
		pm.registerEvents(new StackerListener(this), this);
		pm.registerEvents(new InteractListenerStacker(this), this);
		pm.registerEvents(new DropAntiStackItemListener(this), this);
		pm.registerEvents(new PvpListener(this), this);
		pm.registerEvents(new BlockBreakListenerCfg(this), this);
		pm.registerEvents(new BlockPlaceListenerCfg(this), this);
		pm.registerEvents(new MoveListenerWall(this), this);
		pm.registerEvents(new JoinListenerUpdate(this), this);
		pm.registerEvents(new PortalEnterListener(this), this);
		pm.registerEvents(new PlayerMoveListenerTpBack(this), this);
	}
	
	/**
	 * Bukkit returns null from getCommand for any name that plugin.yml does not declare, and
	 * setExecutor would then throw. hub, l, lobby and hb each get their own HubCommand, and msg,
	 * tell and whisper each get their own MsgCommand.
	 */
	public void registerCommands()
	{
		this.getCommand("sethub").setExecutor(new SethubCommand(this));
		this.getCommand("delhub").setExecutor(new DelhubCommand(this));
		this.getCommand("hub").setExecutor(new HubCommand(this));
		this.getCommand("l").setExecutor(new HubCommand(this));
		this.getCommand("lobby").setExecutor(new HubCommand(this));
		this.getCommand("hb").setExecutor(new HubCommand(this));
		this.getCommand("gethub").setExecutor(new GethubCommand(this));
		this.getCommand("huball").setExecutor(new HuballCommand(this));
		this.getCommand("quit").setExecutor(new QuitCommand(this));
		this.getCommand("hubs").setExecutor(new HubsCommand(this));
		this.getCommand("hubhelp").setExecutor(new HubhelpCommand(this));
		this.getCommand("setmidle").setExecutor(new SetmidleCommand(this));
		this.getCommand("delmidle").setExecutor(new DelmidleCommand(this));
		this.getCommand("msg").setExecutor(new MsgCommand(this));
		this.getCommand("tell").setExecutor(new MsgCommand(this));
		this.getCommand("whisper").setExecutor(new MsgCommand(this));
	}

	/**
	 * The work runs 20 ticks, about one second, after the call. Only the eleven message strings
	 * are rewritten. tpitem, hideitem, antistackitem, opchat and playerchat are checked for null
	 * but keep their text as read.
	 */
	public void replaceColorCodes()
	{
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable()
		{
		@Override
		public void run() 
		{
			// Strings not yet read from the config: reload the server so they get loaded
			if(prefix == null || quit == null || optabcolor == null || 
			playertabcolor == null || joinmsg == null || quitmsg == null ||
			motd == null || muchargs == null || lessargs == null || noperm == null || 
			noplayer == null || tpitem == null || hideitem == null || antistackitem == null ||
			opchat == null || playerchat == null)
			{
				// A reload builds the plugin again, so the fields are read again from a config.yml
				// that editConfig has since completed.
				Bukkit.reload();
			}
			else
			{
				ChatColor.translateAlternateColorCodes('&', prefix);
				// Every '&' becomes '§', so the default "&7[&cHubbynator&7] " becomes
				// "§7[§cHubbynator§7] ". A plain '&' written in the text is converted too.
				prefix = prefix.replace('&', '§');
				
				ChatColor.translateAlternateColorCodes('&', quit);
				quit = quit.replace('&', '§');
				
				ChatColor.translateAlternateColorCodes('&', optabcolor);
				optabcolor = optabcolor.replace('&', '§');
				
				ChatColor.translateAlternateColorCodes('&', playertabcolor);
				playertabcolor = playertabcolor.replace('&', '§');
				
				ChatColor.translateAlternateColorCodes('&', joinmsg);
				joinmsg = joinmsg.replace('&', '§');
				
				ChatColor.translateAlternateColorCodes('&', quitmsg);
				quitmsg = quitmsg.replace('&', '§');
				
				ChatColor.translateAlternateColorCodes('&', motd);
				motd = motd.replace('&', '§');
				
				// The four error strings keep the raw Prefix read at construction, so this
				// replacement also converts the '&' codes in that copied prefix. The '§c' tail is
				// left as it is.
				ChatColor.translateAlternateColorCodes('&', muchargs);
				muchargs = muchargs.replace('&', '§');
				
				ChatColor.translateAlternateColorCodes('&', lessargs);
				lessargs = lessargs.replace('&', '§');
				
				ChatColor.translateAlternateColorCodes('&', noperm);
				noperm = noperm.replace('&', '§');
				
				ChatColor.translateAlternateColorCodes('&', noplayer);
				noplayer = noplayer.replace('&', '§');
			}
		}
		}, 20L);
	}
	
	public void enableThis()
	{
		// A delay of 0 runs this on the first server tick, after enabling has returned. editConfig
		// must run before replaceColorCodes so the keys exist in the file by the time of any reload.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable()
		{
		@Override
		public void run() 
		{
			registerEvents();
			registerCommands();
			// The update check runs inside this task on the server thread, before the defaults are
			// written. The flag it uses was read at construction.
			updatePlugin();
			editConfig();
			createHubsFile();
			// This only schedules another task, so the conversion finishes about 20 ticks after
			// the rest of this run.
			replaceColorCodes();
			// This runs after createHubsFile, so the in-memory hubs are written to a file that
			// already exists.
			saveHubs();
		}
		}, 0L); 
	}
	
	@SuppressWarnings("deprecation")
	public void updatePlugin() 
	{
		if(update)
		{
		// Any result other than SUCCESS or NO_UPDATE leaves worked false and prints nothing.
		Updater updater = new Updater(this, 68873, this.getFile(), Updater.UpdateType.DEFAULT, true);
		if (updater.getResult().equals(Updater.UpdateResult.SUCCESS)) 
		{
			worked = true;
		}
		else if (updater.getResult().equals(Updater.UpdateResult.NO_UPDATE))
		{
			System.out.println("[Hubbynator] No update was found.");
		}
		}
	}

	/**
	 * Each key that is missing from config.yml is written with its default value and its
	 * description lines, then saved. A key that is already present is never overwritten. The
	 * public fields are not reassigned here, so new defaults only reach them after the plugin is
	 * built again, for example through the reload in replaceColorCodes.
	 */
	public void editConfig()
	{
		manager = new SimpleConfigManager(this);
		config = manager.getNewConfig("config.yml", new String[] { "Configuration file", "of", "Hubbynator" });
		if(!config.contains("Prefix"))
		{
			// The trailing space separates the prefix from the message text that every message
			// appends to it.
			config.set("Prefix", "&7[&cHubbynator&7] ", "Define the prefix of this plugin");
			  config.saveConfig();
		}
		if(!config.contains("QuitCommandMessage"))
		{
			config.set("QuitCommandMessage", "&cThanks for playing on this server!:)", new String[] 
		    		  { "Define what will stand on the", "Minecraft screen when you type /quit" });
			  config.saveConfig();
		}
		if(!config.contains("JoinMessage"))
		{
			config.set("JoinMessage", " &7joined the server.", new String[]
		    		  { "Define what the join message", "looks like" });
			  config.saveConfig();
		}
		if(!config.contains("QuitMessage"))
		{
			config.set("QuitMessage", " &7left the server.", new String[]
		    		  { "Define what the quit message", "looks like" });
			  config.saveConfig();
		}
		if(!config.contains("Motd"))
		{
			config.set("Motd", "&cMinecraft Server", new String[] 
		    		  { "Define the Motd", "of the server" });
			  config.saveConfig();
		}
		if(!config.contains("TeleportItem"))
		{
			config.set("TeleportItem", "SLIME_BALL", new String[] 
			  		  { "Define what material the", "teleport item should be" });
				  config.saveConfig();
		}
		if(!config.contains("HideItem"))
		{
			config.set("HideItem", "BLAZE_ROD", new String[] 
			  		  { "Define what material the", "hide item should be" });
				  config.saveConfig();
		}
		if(!config.contains("AntiStackItem"))
		{
			config.set("AntiStackItem", "STICK", new String[] 
			  		  { "Define what material the", "anti stack item should be" });
				  config.saveConfig();
		}
		if(!config.contains("TeleportItemSlot"))
		{
			config.set("TeleportItemSlot", 0, new String[] 
		    		  { "Define to which slot the", "teleport item should go to" });
			  config.saveConfig();
		}
		if(!config.contains("HideItemSlot"))
		{
			config.set("HideItemSlot", 1, new String[] 
		    		  { "Define to which slot the", "hide item should go to" });
			  config.saveConfig();
		}
		if(!config.contains("AntiStackItemSlot"))
		{
			config.set("AntiStackItemSlot", 2, new String[] 
		    		  { "Define to which slot the", "anti stack item should go to" });
			  config.saveConfig();
		}
		if(!config.contains("CommandTeleportDelay"))
		{
			config.set("CommandTeleportDelay", 3, new String[] 
		    		  { "Define after how many seconds", "you will be teleported when", "you type /hub" });
			  config.saveConfig();
		}
		if(!config.contains("TeleportItemDelay"))
		{
			config.set("TeleportItemDelay", 3, new String[] 
		    		  { "Define after how many seconds", "you will be teleported when","you use the teleport item" });
			  config.saveConfig();
		}
		if(!config.contains("BorderRadius"))
		{
			config.set("BorderRadius", 75, new String[] 
		    		  { "Define the radius of the border" });
			  config.saveConfig();
		}
		if(!config.contains("TeleportToHubYValue"))
		{
			config.set("TeleportToHubYValue", -30, new String[] 
		    		  { "If a players y value is equal to this or less","he will be teleported back to the primary hub" });
			  config.saveConfig();
		}
		if(!config.contains("Auto-Update"))
		{
			config.set("Auto-Update", true, new String[] 
		    		  { "Define if the plugin should", "automatically update when a new version is available" });
			  config.saveConfig();
		}
		if(!config.contains("GetTeleportItemOnJoin"))
		{
			config.set("GetTeleportItemOnJoin", true, new String[] 
		    		  { "Define if you should get", "the teleport item when you join the servver" });
			  config.saveConfig();
		}
		if(!config.contains("GetHideItemOnJoin"))
		{
			config.set("GetHideItemOnJoin", true, new String[] 
		    		  { "Define if you should get", "the hide item when you join the server" });
			  config.saveConfig();
		}
		if(!config.contains("TeleportOnJoinToPrimaryHub"))
		{
			config.set("TeleportOnJoinToPrimaryHub", true, new String[] 
		    		  { "Define if a player should be teleported", "to the primary hub when he joins the server" });
			  config.saveConfig();
		}
		if(!config.contains("ClearInventoryOnQuit"))
		{
			config.set("ClearInventoryOnQuit", true, new String[] 
		    		  { "Define if the inventory of a player should", "be cleared when he quits the server" });
			  config.saveConfig();
		}
		if(!config.contains("SpawnFireworkOnPlayerJoin"))
		{
			config.set("SpawnFireworkOnPlayerJoin", true, new String[] 
		    		  { "Define if a random firework", "should be spawned when a player joins the server" });
			  config.saveConfig();
		}
		if(!config.contains("CanDropTeleportItem"))
		{
			config.set("CanDropTeleportItem", false, new String[] 
		    		  { "Define if the teleport","item can be dropped" });
			  config.saveConfig();
		}
		if(!config.contains("CanDropHideItem"))
		{
			config.set("CanDropHideItem", false, new String[] 
		    		  { "Define if the hide","item can be dropped" });
			  config.saveConfig();
		}
		if(!config.contains("DoubleJump"))
		{
			config.set("DoubleJump", true, new String[] 
		    		  { "Define if double jumping", "should be enabled or not" });
			  config.saveConfig();
		}
		if(!config.contains("FallDamage"))
		{
			config.set("FallDamage", false, new String[] 
		    		  { "Define if fall damage", "should be enabled or not" });
			  config.saveConfig();
		}
		if(!config.contains("Hunger"))
		{
			config.set("Hunger", false, new String[] 
		    		  { "Define if hunger should be enabled or not" });
			  config.saveConfig();
		}
		if(!config.contains("CanChat"))
		{
			config.set("CanChat", true, new String[] 
		    		  { "Define if normal players", "are able to chat" });
			  config.saveConfig();
		}
		if(!config.contains("StackPlayers"))
		{
			config.set("StackPlayers", true, new String[] 
		    		  { "Define if players should", "be able to stack other players" });
			  config.saveConfig();
		}
		if(!config.contains("StackAnimals"))
		{
			config.set("StackAnimals", true, new String[] 
		    		  { "Define if players should", "be able to stack animals" });
			  config.saveConfig();
		}
		if(!config.contains("GetAntiStackItem"))
		{
			config.set("GetAntiStackItem", true, new String[] 
		    		  { "Define if players should", "get the anti stack item" });
			  config.saveConfig();
		}
		if(!config.contains("CanDropAntiStackItem"))
		{
			config.set("CanDropAntiStackItem", false, new String[] 
		    		  { "Define if players can", "drop the anti stack item" });
			  config.saveConfig();
		}
		if(!config.contains("PerWarpPermissions"))
		{
			config.set("PerWarpPermissions", false, new String[] 
		    		  { "Define if per-warp-permissions", "should be enabled or not" });
			  config.saveConfig();
		}
		if(!config.contains("Pvp"))
		{
			config.set("Pvp", false, new String[] 
		    		  { "Define if players should", "be able to hit each other" });
			  config.saveConfig();
		}
		if(!config.contains("CanDestroyBlocks"))
		{
			config.set("CanDestroyBlocks", false, new String[] 
		    		  { "Define if non-op-players","are able to destroy blocks" });
			  config.saveConfig();
		}
		if(!config.contains("CanPlaceBlocks"))
		{
			config.set("CanPlaceBlocks", false, new String[] 
		    		  { "Define if non-op-players","are able to place blocks" });
			  config.saveConfig();
		}
		if(!config.contains("UseBorder"))
		{
			config.set("UseBorder", true, new String[] 
		    		  { "Define if you want to use", "the border, only operators", "can walk behind it" });
			  config.saveConfig();
		}
		if(!config.contains("CanUsePortalWhenStackedPlayer"))
		{
			config.set("CanUsePortalWhenStackedPlayer", false, new String[] 
		    		  { "Define if a player can use a portal","when he is stacking a player" });
			  config.saveConfig();
		}
		if(!config.contains("UseChatFormatOfNormalPlayers"))
		{
			config.set("UseChatFormatOfNormalPlayers", true, new String[] 
		    		  { "Define if the chat format,","for normal players,","of this plugin should be used" });
			  config.saveConfig();
		}
		if(!config.contains("UseChatFormatOfOp"))
		{
			config.set("UseChatFormatOfOp", true, new String[] 
		    		  { "Define if the chat format,","for operators,","of this plugin should be used" });
			  config.saveConfig();
		}
		if(!config.contains("OpTabColor"))
		{
			config.set("OpTabColor", "&4", new String[] 
		    		  { "Define the tab color of an operator", "Colors are &a - &f, &1 - &9" });
			  config.saveConfig();
		}
		if(!config.contains("PlayerTabColor"))
		{
			config.set("PlayerTabColor", "&a", new String[] 
		    		  { "Define the tab color of an normal player", "Colors are &a - &f, &1 - &9" });
			  config.saveConfig();
		}
		if(!config.contains("OpChatStyle"))
		{
			// %player% is stored as literal text. This class does not replace it.
			config.set("OpChatStyle", "&7[&4Operator&7] &4%player%&f:&e&l ", new String[] 
		    		  { "Define the chat style", "of operators" });
			  config.saveConfig();
		}
		if(!config.contains("PlayerChatStyle"))
		{
			config.set("PlayerChatStyle", "&7[&aUser&7] &a%player%&f:&f ", new String[] 
		    		  { "Define the chat style", "of a normal player" });
			  config.saveConfig();
		}
		// This saves once more even when no key was added, so the file is written on every enable.
		config.saveConfig();
	}
	
	/**
	 * Defaults bundled in the plugin's own config.yml are copied into getConfig(), and the result
	 * is written to the data folder.
	 */
	public void loadConfig()
	{
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}
	  
	/**
	 * Only a missing file is created, and it starts empty. An IOException, such as one caused by a
	 * missing plugins/Hubbynator folder, is printed and then ignored.
	 */
	public void createHubsFile()
	{
    	if(!file.exists())
    	{
    		try
    		{
    			file.createNewFile();
    		} 
    		catch(IOException e) 
    		{
    			e.printStackTrace();
    		}
    	}
	}
	
	/**
	 * Each line starts with prefix, so the help only shows the converted colours after replaceColorCodes
	 * has run.
	 */
	public void sendHelp(Player p)
	{
		p.sendMessage(prefix + "§f§l|§r§e==========================================================§f§l|");
		p.sendMessage(prefix + "§3§lHere's a list of all available commands:");
		p.sendMessage(prefix + "§6/sethub primary §f§l| §r§cto set the primary hub");
		p.sendMessage(prefix + "§6/sethub [name] §f§l| §r§cto set a hub which has got the name [name]");
		p.sendMessage(prefix + "§6/delhub [name] §f§l| §r§cto delete the hub [name] if the hub exists");
		p.sendMessage(prefix + "§6/gethub [name] §f§l| §f§cto get the location of an existing hub");
		p.sendMessage(prefix + "§6/hub §f§l| §r§cto get teleported to the primary hub if the hub exists");
		p.sendMessage(prefix + "§6/hub [name] §f§l| §r§cto get teleported to the hub [name] if the hub exists");
		p.sendMessage(prefix + "§6/hubs §f§l| §r§cto get a list of existing hubs");
		p.sendMessage(prefix + "§6/huball [hubname] §f§l| §r§cto teleport all online players to the hub if it exists");
		p.sendMessage(prefix + "§6/hub reload §f§l| §r§cto reload the config");
		p.sendMessage(prefix + "§6/quit §f§l| §r§cto quit the server with a command");
		p.sendMessage(prefix + "§6/setmidle §f§l| §r§cto set the midle of the hub");
		p.sendMessage(prefix + "§6/delmidle §f§l| §r§cto delete the midle of the hub");
		p.sendMessage(prefix + "§6/hubhelp §f§l| §r§cto get this menu");
		p.sendMessage(prefix + "§f§l|§r§e==========================================================§f§l|");
	}
	
	/**
	 * parseInt decides the result: "12" and "-3" give true, while "1.5", "", null and "3000000000"
	 * (too large for int) give false.
	 */
	public boolean isInt(String s)
	{
		try
		{
			Integer.parseInt(s);
		} 
		catch(NumberFormatException ex) 
		{
			return false;
		}
		return true;
	}
	
	/**
	 * A failed save is only printed. The in-memory hs keeps the change, so getHub still sees it
	 * until the server stops.
	 */
	public void saveHubs()
	{
		hs.options().copyDefaults(true);
		try 
		{
			hs.save(file);
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Both item forms are rebuilt so they can be compared by equality with inventory stacks.
	 * Inventory.contains(ItemStack) matches type, meta and amount, so a stack whose amount is not
	 * 1 is not found.
	 */
	public void clearStacker(Player p)
	{
		if(p.isOnline())
		{
			// The anti-stack material name comes from the AntiStackItem setting and is not
			// converted by replaceColorCodes.
			ItemStack asi = new ItemStack(Material.getMaterial(antistackitem));
			ItemMeta asimeta = asi.getItemMeta();
			asimeta.setDisplayName("§cStackable");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7You are stackable");
			lore.add("§7Rightclick to be unstackable");
			asimeta.setLore(lore);
			asi.setItemMeta(asimeta);
			
			ItemStack asi2 = new ItemStack(Material.getMaterial(antistackitem));
			ItemMeta asimeta2 = asi2.getItemMeta();
			asimeta2.setDisplayName("§cUnstackable");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add("§7You are unstackable");
			lore2.add("§7Rightclick to be stackable");
			asimeta2.setLore(lore2);
			asi2.setItemMeta(asimeta2);
			
			// Only players marked unstackable who still hold the exact "Unstackable" stack are
			// switched back, in whichever slot it now sits.
			if(nostack.contains(p.getName()))
			{
				if(p.getInventory().contains(asi2))
				{
					nostack.remove(p.getName());
					// first(asi2) gives the slot index of the matching stack, and that stack is
					// given the Stackable name and lore.
					p.getInventory().getItem(p.getInventory().first(asi2)).setItemMeta(asimeta);
				}
			}
		}
	}

	// Null, with a message to s, when the hub isn't stored.
	public Location getHub(String name, CommandSender s)
	{
		// Only the .world key is checked. A missing x, y, z, yaw or pitch reads as 0, and a world
		// that is not loaded gives a Location with a null world.
		if(!hs.contains(name + ".world"))
		{
			if(s != null)
			{
				s.sendMessage(prefix + "§cThe hub §e" + name + " §cdoesn't exist!");
			}
			return null;
		}
		// For the name "primary", the values come from primary.world, primary.x, primary.y,
		// primary.z, primary.yaw and primary.pitch.
		return new Location(Bukkit.getWorld(hs.getString(name + ".world")), hs.getDouble(name + ".x"), hs.getDouble(name + ".y"),
				hs.getDouble(name + ".z"), (float) hs.getDouble(name + ".yaw"), (float) hs.getDouble(name + ".pitch"));
	}
	
	/**
	 * A hub that already has this name is overwritten. The file is saved at once, and l must have
	 * a world.
	 */
	public void setHub(String name, Location l)
	{
		hs.set(name + ".world", l.getWorld().getName());
		hs.set(name + ".x", l.getX());
		hs.set(name + ".y", l.getY());
		hs.set(name + ".z", l.getZ());
		hs.set(name + ".yaw", l.getYaw());
		hs.set(name + ".pitch", l.getPitch());
		saveHubs();
	}
	
	public Location getWarp(Player p, String name)
	{
		// When per-warp permissions are on, the warp "spawn" needs the node hub.warp.spawn. When
		// they are off, any name falls through to getHub.
		if(perwarpperm && !p.hasPermission("hub.warp." + name))
		{
			p.sendMessage(noperm);
			return null;
		}
		// p is passed as the sender, so a missing hub is reported to the player who asked.
		return getHub(name, p);
	}
	
	// Gives the task id, or -1 when nothing was scheduled.
	public int teleport(final Player p, final Location l, int delay)
	{
		if(l == null)
		{
			return -1;
		}
		if(teleporting.contains(p.getName()))
		{
			p.sendMessage(prefix + "§cYou are already being teleported!");
			return -1;
		}
		teleporting.add(p.getName());
		p.sendMessage(prefix + "§aYou will be teleported in §e" + delay + " §aseconds.");
		return Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable()
		{
		@Override
		public void run() 
		{
			// The mark is removed before the teleport, so the player can ask again as soon as the
			// task runs.
			teleporting.remove(p.getName());
			p.teleport(l);
		}
		}, delay * 20L);
	}
	
	/**
	 * The checks run in a fixed order and only the first failure is sent. A sender that is not a
	 * player gets noplayer, then a missing perm gives noperm, then too few or too many arguments
	 * give lessargs or muchargs. For example, a player with the permission who passes 0 args with
	 * min 1 gets lessargs and the result is false. A null perm skips the permission check.
	 */
	public boolean canUse(CommandSender s, String perm, String[] args, int min, int max)
	{
		String error = !(s instanceof Player) ? noplayer : perm != null && !s.hasPermission(perm) ? noperm
				: args.length < min ? lessargs : args.length > max ? muchargs : null;
		if(error != null)
		{
			s.sendMessage(error);
		}
		return error == null;
	}
	
	/**
	 * The lore comes from the varargs, so item("STICK", "§cX") gets an empty lore list. The
	 * material string must be an exact Material constant name.
	 */
	public ItemStack item(String material, String name, String... lore)
	{
		ItemStack item = new ItemStack(Material.getMaterial(material));
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}
	
	// The two forms that clearStacker builds.
	public ItemStack antiStackItem(boolean stackable)
	{
		if(stackable)
		{
			return item(antistackitem, "§cStackable", "§7You are stackable", "§7Rightclick to be unstackable");
		}
		return item(antistackitem, "§cUnstackable", "§7You are unstackable", "§7Rightclick to be stackable");
	}
	
	/**
	 * The drop is cancelled only when dropping is off and the dropped stack's type matches
	 * material. Any stack of that material is kept, whatever its name or lore.
	 */
	public void keepItem(PlayerDropItemEvent e, boolean candrop, String material)
	{
		if(!candrop && e.getItemDrop().getItemStack().getType() == Material.getMaterial(material))
		{
			e.setCancelled(true);
		}
	}
}
