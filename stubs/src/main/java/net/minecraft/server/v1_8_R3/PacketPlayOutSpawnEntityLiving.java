package net.minecraft.server.v1_8_R3;

/** Stand-in for the packet that shows a living entity to a client. */
public class PacketPlayOutSpawnEntityLiving implements Packet {

	private final EntityLiving entity;

	public PacketPlayOutSpawnEntityLiving(EntityLiving entity) { this.entity = entity; }
	public EntityLiving getEntity() { return entity; }
}
