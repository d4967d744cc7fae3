package org.bukkit.craftbukkit.v1_8_R3;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/**
 * The server's Player. It holds the player's state; messages, sounds and plugin messages it
 * receives are printed and kept in lists tests can read.
 */
public class CraftPlayer implements Player {

	/** A message sent on a plugin channel. */
	public record PluginMessage(String channel, byte[] data) {
	}

	private final CraftServer server;
	private final String name;
	private final UUID uuid;
	private final net.minecraft.server.v1_8_R3.EntityPlayer handle = new net.minecraft.server.v1_8_R3.EntityPlayer(null);
	private final CraftInventory.PlayerSlots inventory = new CraftInventory.PlayerSlots(this);
	private final InventoryView craftingView;
	private InventoryView openView;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private final Set<UUID> hidden = new HashSet<UUID>();
	private final Set<String> permissions = new HashSet<String>();
	private final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> sounds = Collections.synchronizedList(new ArrayList<String>());
	private final List<PluginMessage> pluginMessages = Collections.synchronizedList(new ArrayList<PluginMessage>());
	private Location location;
	private Location target;
	private String displayName;
	private double health = 20, maxHealth = 20;
	private int food = 20, level;
	private float saturation = 5, exp;
	private long playerTime;
	private boolean playerTimeRelative = true;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight, flying, op, dead, online;
	private Player killer;
	private Scoreboard scoreboard;

	CraftPlayer(CraftServer server, String name, Location location) {
		this.server = server;
		this.name = name;
		displayName = name;
		uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = location;
		scoreboard = server.getScoreboardManager().getMainScoreboard();
		craftingView = new InventoryView(new CraftInventory(this, InventoryType.CRAFTING, 5, "container.crafting"), inventory, this);
		openView = craftingView;
	}

	public net.minecraft.server.v1_8_R3.EntityPlayer getHandle() { return handle; }
	public String getName() { return name; }
	public UUID getUniqueId() { return uuid; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name == null ? this.name : name; }
	public boolean isOnline() { return online; }
	void setOnline(boolean online) { this.online = online; }
	public Player getPlayer() { return online ? this : null; }
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }

	/** Ops have every permission; others only those added. */
	public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
	public void addPermission(String permission) { permissions.add(permission); }

	/**
	 * Prints the line and stores it for getMessages instead of sending a chat packet to a client
	 * as CraftBukkit does.
	 */
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
		messages.add(message);
	}

	/** Every message this player received, oldest first. */
	public List<String> getMessages() {
		synchronized (messages) {
			return new ArrayList<String>(messages);
		}
	}

	public void clearMessages() { messages.clear(); }
	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }

	/** Moves the player without any event; the chunk entered is generated if needed. */
	void setLocation(Location to) {
		location = to.clone();
		((CraftWorld) to.getWorld()).loadChunk(to.getBlockX() >> 4, to.getBlockZ() >> 4);
	}

	/**
	 * Unlike CraftBukkit, no PlayerTeleportEvent is fired, so listeners can neither see nor cancel
	 * the move, and every non-null location with a world gives true.
	 */
	public boolean teleport(Location to) {
		if (to == null || to.getWorld() == null)
			throw new IllegalArgumentException("Location and its world can not be null");
		setLocation(to);
		System.out.println("[server] " + name + " teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
		return true;
	}

	/** Players leave only by quitting or being kicked. */
	public void remove() { throw new UnsupportedOperationException("A player cannot be removed; kick the player instead"); }
	public double getHealth() { return health; }
	public double getMaxHealth() { return maxHealth; }
	/**
	 * Takes any value, zero and negatives included; CraftBukkit throws IllegalArgumentException
	 * unless the new maximum is greater than 0.
	 */
	public void setMaxHealth(double max) { maxHealth = max; health = Math.min(health, max); }

	public void setHealth(double health) {
		if (health < 0 || health > maxHealth)
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
		this.health = health;
	}

	public boolean isDead() { return dead; }
	void setDead(boolean dead) { this.dead = dead; }
	public Player getKiller() { return killer; }
	void setKiller(Player killer) { this.killer = killer; }
	public int getFoodLevel() { return food; }
	public void setFoodLevel(int level) { food = level; }
	public float getSaturation() { return saturation; }
	public void setSaturation(float saturation) { this.saturation = saturation; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public float getExp() { return exp; }
	public void setExp(float exp) { this.exp = exp; }
	public long getPlayerTime() { return playerTime; }
	public boolean isPlayerTimeRelative() { return playerTimeRelative; }

	public void setPlayerTime(long time, boolean relative) {
		playerTime = time;
		playerTimeRelative = relative;
	}

	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode mode) { gameMode = mode; }
	public boolean getAllowFlight() { return allowFlight; }

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		if (!flight)
			flying = false;
	}

	public boolean isFlying() { return flying; }

	public void setFlying(boolean value) {
		if (value && !allowFlight)
			throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		flying = value;
	}

	/**
	 * Always replaces an effect of the same type and returns true; in Bukkit, addPotionEffect
	 * without force returns false and leaves an existing effect of that type in place.
	 */
	public synchronized boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public synchronized Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<PotionEffect>(effects.values()); }
	synchronized void clearPotionEffects() { effects.clear(); }

	/** One tick passes for the potion effects; the ones that run out end. */
	synchronized void tickEffects() {
		for (Iterator<Map.Entry<PotionEffectType, PotionEffect>> it = effects.entrySet().iterator(); it.hasNext();) {
			Map.Entry<PotionEffectType, PotionEffect> e = it.next();
			PotionEffect p = e.getValue();
			if (p.getDuration() <= 1)
				it.remove();
			else
				e.setValue(new PotionEffect(p.getType(), p.getDuration() - 1, p.getAmplifier()));
		}
	}

	public void hidePlayer(Player player) { hidden.add(player.getUniqueId()); }
	public void showPlayer(Player player) { hidden.remove(player.getUniqueId()); }
	public boolean canSee(Player player) { return !hidden.contains(player.getUniqueId()); }
	public Scoreboard getScoreboard() { return scoreboard; }
	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }

	/**
	 * The location, volume and pitch are ignored and only the sound's name is printed and
	 * recorded, where CraftBukkit sends a sound packet to the client.
	 */
	public void playSound(Location l, Sound sound, float volume, float pitch) {
		System.out.println("[sound] " + name + " hears " + sound);
		sounds.add(sound.name());
	}

	/** The names of the sounds played to this player, oldest first. */
	public List<String> getSounds() {
		synchronized (sounds) {
			return new ArrayList<String>(sounds);
		}
	}

	public void kickPlayer(String message) {
		System.out.println("[server] " + name + " was kicked: " + message);
		server.disconnect(this);
	}

	/** The channel must be registered as outgoing for the plugin. */
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		// Only the plugin's outgoing registration is checked and the bytes are always recorded;
		// CraftBukkit also skips the send when the client has not registered the channel.
		if (!server.getMessenger().isOutgoingChannelRegistered(source, channel))
			throw new IllegalArgumentException("Plugin " + source.getName() + " tried to send on unregistered channel " + channel);
		System.out.println("[plugin message] " + name + " <- " + channel + " (" + message.length + " bytes)");
		pluginMessages.add(new PluginMessage(channel, message.clone()));
	}

	public List<PluginMessage> getPluginMessages() {
		synchronized (pluginMessages) {
			return new ArrayList<PluginMessage>(pluginMessages);
		}
	}

	void setTarget(Location target) { this.target = target; }

	/** The block set by the console's look line, else the block at the player's feet. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) { return (target != null ? target : location).getBlock(); }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public InventoryView getOpenInventory() { return openView; }

	public InventoryView openInventory(Inventory inv) {
		closeInventory();
		InventoryView view = new InventoryView(inv, inventory, this);
		InventoryOpenEvent event = new InventoryOpenEvent(view);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled())
			return null;
		openView = view;
		((CraftInventory) inv).addViewer(this);
		System.out.println("[server] " + name + " opened inventory '" + inv.getTitle() + "'");
		return view;
	}

	/**
	 * Location and force are ignored and a new workbench always opens; CraftBukkit, without force,
	 * returns null unless the location holds a crafting table.
	 */
	public InventoryView openWorkbench(Location location, boolean force) {
		return openInventory(new CraftInventory(this, InventoryType.WORKBENCH, 10, null));
	}

	public InventoryView openEnchanting(Location location, boolean force) {
		return openInventory(new CraftInventory(this, InventoryType.ENCHANTING, 2, null));
	}

	/** Closes the open inventory (InventoryCloseEvent); an item on the cursor goes back to the player. */
	public void closeInventory() {
		InventoryView view = openView;
		if (view.getCursor() != null) {
			inventory.addItem(view.getCursor());
			view.setCursor(null);
		}
		if (view == craftingView)
			return;
		server.getPluginManager().callEvent(new InventoryCloseEvent(view));
		((CraftInventory) view.getTopInventory()).removeViewer(this);
		openView = craftingView;
		System.out.println("[server] " + name + " closed inventory '" + view.getTitle() + "'");
	}

	private final Spigot spigot = new Spigot() {
		/** Fires PlayerRespawnEvent (default location: the first world's spawn), then revives the player there. */
		public void respawn() {
			if (!dead)
				return;
			PlayerRespawnEvent event = new PlayerRespawnEvent(CraftPlayer.this, server.getWorlds().get(0).getSpawnLocation());
			server.getPluginManager().callEvent(event);
			dead = false;
			health = maxHealth;
			food = 20;
			saturation = 5;
			killer = null;
			Location l = event.getRespawnLocation();
			setLocation(l);
			System.out.println("[server] " + name + " respawned in " + l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ());
		}
	};

	public Spigot spigot() { return spigot; }

	@Override
	public boolean equals(Object o) { return o instanceof Player && ((Player) o).getUniqueId().equals(uuid); }

	@Override
	public int hashCode() { return uuid.hashCode(); }

	@Override
	public String toString() { return "CraftPlayer{name=" + name + "}"; }
}
