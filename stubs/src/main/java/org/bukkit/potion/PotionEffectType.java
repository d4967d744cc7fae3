package org.bukkit.potion;

/** Stand-in for Bukkit's PotionEffectType: a kind of effect with its numeric id. */
public final class PotionEffectType {

	public static final PotionEffectType SPEED = new PotionEffectType(1, "SPEED");
	public static final PotionEffectType SLOW = new PotionEffectType(2, "SLOW");
	public static final PotionEffectType JUMP = new PotionEffectType(8, "JUMP");
	public static final PotionEffectType REGENERATION = new PotionEffectType(10, "REGENERATION");
	public static final PotionEffectType INVISIBILITY = new PotionEffectType(14, "INVISIBILITY");
	public static final PotionEffectType BLINDNESS = new PotionEffectType(15, "BLINDNESS");

	private final int id;
	private final String name;

	private PotionEffectType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() { return id; }
	public String getName() { return name; }

	/**
	 * Only the name here; Bukkit's PotionEffectType adds the id in brackets.
	 */
	@Override
	public String toString() { return name; }
}
