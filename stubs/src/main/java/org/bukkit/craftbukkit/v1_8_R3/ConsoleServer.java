package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * A console server that plays the host for one plugin: it loads and enables the plugin, then reads
 * lines that act for the players (join, move, chat, commands, clicks, deaths ...) and let ticks
 * pass. Every line is also a public method, so tests can drive the server directly.
 */
public class ConsoleServer {

	private final CraftServer server;
	private final JavaPluginLoader loader;
	private final List<ItemStack> ground = new ArrayList<ItemStack>();

	public ConsoleServer(File serverDir) {
		server = new CraftServer(serverDir);
		loader = new JavaPluginLoader(server);
	}

	public CraftServer getServer() { return server; }

	/** Loads a plugin jar or classes folder (with plugin.yml) without enabling it. */
	public JavaPlugin load(File plugin) throws Exception {
		JavaPlugin p = loader.loadPlugin(plugin);
		server.getPluginManager().addPlugin(p);
		System.out.println("[server] Loaded " + p.getDescription().getFullName());
		return p;
	}

	/** Calls onEnable; if it throws, the error is logged and the plugin disabled. */
	public void enable(Plugin plugin) { server.getPluginManager().enablePlugin(plugin); }
	public void disablePlugin(Plugin plugin) { server.getPluginManager().disablePlugin(plugin); }
	public void tick(int n) { server.tick(n); }
	public void awaitAsync() { server.awaitAsync(); }

	private <E extends Event> E call(E event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	private CraftPlayer player(String name) {
		Player p = server.getPlayerExact(name);
		if (p == null)
			throw new IllegalArgumentException("No player " + name + " online");
		return (CraftPlayer) p;
	}

	private World world(String name, CraftPlayer p) {
		World w = name == null ? p.getWorld() : server.getWorld(name);
		if (w == null)
			throw new IllegalArgumentException("No world " + name);
		return w;
	}

	public CraftPlayer join(String name) { return server.join(name); }
	public void quit(String name) { server.disconnect(player(name)); }
	public void op(String name) { server.op(name); }

	/** Runs a command line ("/jl setlobby") as the player. */
	public boolean cmd(String name, String commandLine) { return server.dispatchCommand(player(name), commandLine); }
	public boolean console(String commandLine) { return server.dispatchCommand(server.getConsoleSender(), commandLine); }

	/** AsyncPlayerChatEvent; unless cancelled the formatted line goes to the recipients. */
	public void chat(String name, String text) {
		CraftPlayer p = player(name);
		AsyncPlayerChatEvent event = call(new AsyncPlayerChatEvent(true, p, text, new LinkedHashSet<Player>(server.getOnlinePlayers())));
		if (event.isCancelled())
			return;
		String line = String.format(event.getFormat(), p.getDisplayName(), event.getMessage());
		System.out.println("[chat] " + line);
		for (Player r : event.getRecipients())
			r.sendMessage(line);
	}

	/** PlayerMoveEvent; cancelled, the player stays; a teleport by a handler wins over the move. */
	public void move(String name, double x, double y, double z, String worldName) {
		CraftPlayer p = player(name);
		Location from = p.getLocation();
		Location to = new Location(world(worldName, p), x, y, z, from.getYaw(), from.getPitch());
		PlayerMoveEvent event = call(new PlayerMoveEvent(p, from, to));
		if (!p.getLocation().equals(from))
			return;
		if (event.isCancelled())
			System.out.println("[server] " + name + " could not move");
		else
			p.setLocation(event.getTo());
	}

	public void tp(String name, double x, double y, double z, String worldName) {
		CraftPlayer p = player(name);
		p.teleport(new Location(world(worldName, p), x, y, z));
	}

	/** Sets the block the player looks at. */
	public void look(String name, int x, int y, int z) {
		CraftPlayer p = player(name);
		p.setTarget(new Location(p.getWorld(), x, y, z));
	}

	/** PlayerInteractEvent with the item in hand and the clicked block (null for air). */
	public boolean interact(String name, Action action, Block clicked) {
		CraftPlayer p = player(name);
		PlayerInteractEvent event = call(new PlayerInteractEvent(p, action, p.getItemInHand(), clicked));
		return !event.isCancelled();
	}

	/**
	 * InventoryClickEvent on a raw slot of the open view (top inventory first, -999 outside).
	 * Unless cancelled: a shift click moves the stack to the other inventory; a plain click picks
	 * up, puts down or swaps with the cursor.
	 */
	public boolean click(String name, int rawSlot, boolean shift) {
		CraftPlayer p = player(name);
		InventoryView view = p.getOpenInventory();
		Inventory inv = view.getInventory(rawSlot);
		int slot = view.convertSlot(rawSlot);
		ItemStack current = inv == null ? null : inv.getItem(slot);
		InventoryAction action = inv == null ? InventoryAction.NOTHING
				: shift ? (current == null ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY)
						: view.getCursor() == null ? (current == null ? InventoryAction.NOTHING : InventoryAction.PICKUP_ALL)
								: current == null ? InventoryAction.PLACE_ALL : InventoryAction.SWAP_WITH_CURSOR;
		InventoryClickEvent event = call(new InventoryClickEvent(view, rawSlot, action));
		if (event.isCancelled() || action == InventoryAction.NOTHING)
			return !event.isCancelled();
		if (action == InventoryAction.MOVE_TO_OTHER_INVENTORY) {
			Inventory other = inv == view.getTopInventory() ? view.getBottomInventory() : view.getTopInventory();
			ItemStack rest = other.addItem(current).get(0);
			inv.setItem(slot, rest);
		} else {
			inv.setItem(slot, view.getCursor());
			view.setCursor(current);
		}
		return true;
	}

	/** The player places a block of the material; BlockPlaceEvent; cancelled, the old block comes back. */
	public boolean place(String name, int x, int y, int z, Material material) {
		CraftPlayer p = player(name);
		Block block = p.getWorld().getBlockAt(x, y, z);
		int oldId = block.getTypeId();
		byte oldData = block.getData();
		block.setType(material);
		BlockPlaceEvent event = call(new BlockPlaceEvent(block, p, p.getItemInHand()));
		if (event.isCancelled())
			block.setTypeIdAndData(oldId, oldData, false);
		return !event.isCancelled();
	}

	/** Drops the held stack (PlayerDropItemEvent); it lies on the ground until picked up. */
	public boolean drop(String name) {
		CraftPlayer p = player(name);
		ItemStack held = p.getItemInHand();
		if (held.getType() == Material.AIR)
			return false;
		PlayerDropItemEvent event = call(new PlayerDropItemEvent(p));
		if (event.isCancelled())
			return false;
		p.getInventory().setItemInHand(null);
		ground.add(held);
		System.out.println("[server] " + name + " dropped " + held);
		return true;
	}

	/** Picks up the item dropped first (PlayerPickupItemEvent); cancelled, it stays on the ground. */
	public boolean pickup(String name) {
		CraftPlayer p = player(name);
		if (ground.isEmpty())
			return false;
		PlayerPickupItemEvent event = call(new PlayerPickupItemEvent(p));
		if (event.isCancelled())
			return false;
		ItemStack item = ground.remove(0);
		p.getInventory().addItem(item);
		System.out.println("[server] " + name + " picked up " + item);
		return true;
	}

	/**
	 * EntityDamageEvent (EntityDamageByEntityEvent with a damager). Unless cancelled the health
	 * drops, a player damager becomes the killer, and at 0 health the player dies.
	 */
	public boolean damage(String name, double amount, EntityDamageEvent.DamageCause cause, String damager) {
		CraftPlayer p = player(name);
		CraftPlayer by = damager == null ? null : player(damager);
		EntityDamageEvent event = by == null ? new EntityDamageEvent(p, cause == null ? EntityDamageEvent.DamageCause.CUSTOM : cause, amount)
				: new EntityDamageByEntityEvent(by, p, cause == null ? EntityDamageEvent.DamageCause.ENTITY_ATTACK : cause, amount);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled() || p.isDead())
			return false;
		if (by != null)
			p.setKiller(by);
		p.setHealth(Math.max(0, p.getHealth() - event.getDamage()));
		System.out.println("[server] " + name + " took " + event.getDamage() + " damage, health " + p.getHealth());
		if (p.getHealth() <= 0)
			die(name, by == null ? null : by.getName());
		return true;
	}

	/**
	 * The player dies: PlayerDeathEvent with the inventory as drops. Afterwards the inventory and
	 * level go unless kept, the drops lie on the ground and the death message goes to all. The
	 * player stays dead until something calls spigot().respawn().
	 */
	public void die(String name, String killerName) {
		CraftPlayer p = player(name);
		if (killerName != null)
			p.setKiller(player(killerName));
		p.setDead(true);
		p.setHealth(0);
		p.clearPotionEffects();
		p.closeInventory();
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack i : p.getInventory().getContents())
			if (i != null)
				drops.add(i);
		for (ItemStack i : p.getInventory().getArmorContents())
			if (i != null)
				drops.add(i);
		System.out.println("[server] " + name + " died");
		String message = p.getKiller() == null ? name + " died" : name + " was slain by " + p.getKiller().getName();
		PlayerDeathEvent event = call(new PlayerDeathEvent(p, drops, Math.min(100, p.getLevel() * 7), message));
		if (!event.getKeepInventory()) {
			p.getInventory().clear();
			p.getInventory().setArmorContents(new ItemStack[4]);
			ground.addAll(event.getDrops());
		}
		if (!event.getKeepLevel()) {
			p.setLevel(0);
			p.setExp(0);
		}
		if (event.getDeathMessage() != null)
			server.broadcastMessage(event.getDeathMessage());
	}

	/** FoodLevelChangeEvent; unless cancelled the food level becomes the event's. */
	public boolean hunger(String name, int level) {
		CraftPlayer p = player(name);
		FoodLevelChangeEvent event = call(new FoodLevelChangeEvent(p, level));
		if (!event.isCancelled())
			p.setFoodLevel(event.getFoodLevel());
		return !event.isCancelled();
	}

	/** PlayerItemDamageEvent for the held item; unless cancelled its damage value rises. */
	public boolean wear(String name, int damage) {
		CraftPlayer p = player(name);
		ItemStack item = p.getItemInHand();
		if (item.getType() == Material.AIR)
			return false;
		PlayerItemDamageEvent event = call(new PlayerItemDamageEvent(p, item, damage));
		if (!event.isCancelled())
			item.setDurability((short) (item.getDurability() + event.getDamage()));
		return !event.isCancelled();
	}

	/** BlockIgniteEvent; unless cancelled the block becomes fire. */
	public boolean ignite(String worldName, int x, int y, int z, BlockIgniteEvent.IgniteCause cause, String by) {
		Block block = server.getWorld(worldName).getBlockAt(x, y, z);
		BlockIgniteEvent event = call(new BlockIgniteEvent(block, cause, by == null ? null : player(by)));
		if (!event.isCancelled())
			block.setType(Material.FIRE);
		return !event.isCancelled();
	}

	/** WeatherChangeEvent; unless cancelled the world's rain starts or stops. */
	public boolean weather(String worldName, boolean storm) {
		World w = server.getWorld(worldName);
		WeatherChangeEvent event = call(new WeatherChangeEvent(w, storm));
		if (!event.isCancelled())
			w.setStorm(storm);
		return !event.isCancelled();
	}

	/** Disables the plugins and stops the server. */
	public void stop() { server.shutdown(); }

	/** The items lying on the ground (dropped or left by deaths), oldest first. */
	public List<ItemStack> getGround() { return new ArrayList<ItemStack>(ground); }

	/**
	 * Runs one console line; see the class comment of the syntax in main. Returns false once the
	 * server has stopped. A bad line is reported and skipped.
	 */
	public boolean execute(String line) {
		String[] a = line.trim().split(" +");
		if (a[0].isEmpty() || a[0].startsWith("#"))
			return !server.isStopped();
		try {
			switch (a[0]) {
			case "join": join(a[1]); break;
			case "quit": quit(a[1]); break;
			case "op": op(a[1]); break;
			case "cmd": cmd(a[1], rest(line, 2)); break;
			case "console": console(rest(line, 1)); break;
			case "chat": chat(a[1], rest(line, 2)); break;
			case "move": move(a[1], d(a[2]), d(a[3]), d(a[4]), a.length > 5 ? a[5] : null); break;
			case "tp": tp(a[1], d(a[2]), d(a[3]), d(a[4]), a.length > 5 ? a[5] : null); break;
			case "look": look(a[1], i(a[2]), i(a[3]), i(a[4])); break;
			case "interact": interact(a[1], Action.valueOf(a[2].toUpperCase()),
					a.length > 5 ? player(a[1]).getWorld().getBlockAt(i(a[3]), i(a[4]), i(a[5])) : null); break;
			case "click": click(a[1], i(a[2]), a.length > 3 && a[3].equalsIgnoreCase("shift")); break;
			case "place": place(a[1], i(a[2]), i(a[3]), i(a[4]), Material.valueOf(a[5].toUpperCase())); break;
			case "hold": hold(a[1], Material.valueOf(a[2].toUpperCase()), a.length > 3 ? i(a[3]) : 1); break;
			case "slot": slot(a[1], i(a[2])); break;
			case "drop": drop(a[1]); break;
			case "pickup": pickup(a[1]); break;
			case "damage": {
				int by = Arrays.asList(a).indexOf("by");
				int end = by < 0 ? a.length : by;
				damage(a[1], d(a[2]), end > 3 ? EntityDamageEvent.DamageCause.valueOf(a[3].toUpperCase()) : null, by < 0 ? null : a[by + 1]);
				break;
			}
			case "die": die(a[1], a.length > 2 ? a[2] : null); break;
			case "hunger": hunger(a[1], i(a[2])); break;
			case "wear": wear(a[1], a.length > 2 ? i(a[2]) : 1); break;
			case "ignite": ignite(a[1], i(a[2]), i(a[3]), i(a[4]), a.length > 5 ? BlockIgniteEvent.IgniteCause.valueOf(a[5].toUpperCase())
					: BlockIgniteEvent.IgniteCause.FLINT_AND_STEEL, a.length > 6 ? a[6] : null); break;
			case "weather": weather(a[1], Boolean.parseBoolean(a[2])); break;
			case "tick": tick(a.length > 1 ? i(a[1]) : 1); break;
			case "await": awaitAsync(); break;
			case "stop": stop(); break;
			default: System.out.println("[console] Unknown line: " + line);
			}
		} catch (RuntimeException e) {
			System.out.println("[console] Line failed: " + line + " (" + e + ")");
		}
		return !server.isStopped();
	}

	/** Puts a stack of the material into the player's held slot. */
	public void hold(String name, Material material, int amount) {
		player(name).getInventory().setItemInHand(new ItemStack(material, amount));
	}

	/** Picks the held hotbar slot (0 to 8). */
	public void slot(String name, int slot) { player(name).getInventory().setHeldItemSlot(slot); }

	private static String rest(String line, int words) {
		return line.trim().split(" +", words + 1).length > words ? line.trim().split(" +", words + 1)[words] : "";
	}

	private static double d(String s) { return Double.parseDouble(s); }
	private static int i(String s) { return Integer.parseInt(s); }

	/** Reads console lines until "stop", the end of input, or the server shutting down. */
	public void runConsole(Reader in) throws IOException {
		BufferedReader reader = new BufferedReader(in);
		String line;
		while ((line = reader.readLine()) != null) {
			System.out.println("> " + line);
			if (!execute(line))
				break;
		}
		awaitAsync();
		stop();
	}

	public void runConsole(InputStream in) throws IOException { runConsole(new InputStreamReader(in, StandardCharsets.UTF_8)); }

	/**
	 * java -jar server.jar PLUGIN_JAR_OR_DIR [SERVER_DIR]: loads and enables the plugin, then reads
	 * console lines from standard input:
	 * join NAME | quit NAME | op NAME | cmd NAME /command args | console /command args |
	 * chat NAME text | move NAME x y z [world] | tp NAME x y z [world] | look NAME x y z |
	 * interact NAME ACTION [x y z] | click NAME rawSlot [shift] | place NAME x y z MATERIAL |
	 * hold NAME MATERIAL [amount] | slot NAME n | drop NAME | pickup NAME | damage NAME amount [CAUSE] [by DAMAGER] |
	 * die NAME [KILLER] | hunger NAME level | wear NAME [damage] | ignite WORLD x y z [CAUSE] [NAME] |
	 * weather WORLD true|false | tick [N] | await | stop
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.out.println("Usage: java -jar server.jar <plugin jar or classes folder> [server folder]");
			return;
		}
		ConsoleServer console = new ConsoleServer(new File(args.length > 1 ? args[1] : "."));
		console.enable(console.load(new File(args[0])));
		console.runConsole(System.in);
	}
}
