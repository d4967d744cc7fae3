package net.minecraft.server.v1_8_R3;

/** Stand-in for the packet that removes entities from a client. */
public class PacketPlayOutEntityDestroy implements Packet {

	private final int[] ids;

	public PacketPlayOutEntityDestroy(int id) { ids = new int[] { id }; }
	public int[] getIds() { return ids.clone(); }
}
