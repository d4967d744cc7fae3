package net.minecraft.server.v1_8_R3;

/** Stand-in for an internal armour stand, the entity holograms are made of. */
public class EntityArmorStand extends EntityLiving {

	private boolean gravity = true;

	public EntityArmorStand(World world, double x, double y, double z) {
		super(world);
		locX = x;
		locY = y;
		locZ = z;
	}

	public void setGravity(boolean gravity) { this.gravity = gravity; }
	public boolean hasGravity() { return gravity; }
}
