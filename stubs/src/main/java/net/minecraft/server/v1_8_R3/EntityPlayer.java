package net.minecraft.server.v1_8_R3;

/** Stand-in for the internal player behind a CraftPlayer (its getHandle()). */
public class EntityPlayer extends EntityLiving {

	public PlayerConnection playerConnection = new PlayerConnection();

	public EntityPlayer(World world) { super(world); }
}
