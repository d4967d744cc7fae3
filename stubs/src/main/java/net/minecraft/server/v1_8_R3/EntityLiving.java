package net.minecraft.server.v1_8_R3;

/** Stand-in for an internal living entity. */
public class EntityLiving extends Entity {

	public EntityLiving(World world) { super(world); }
}
