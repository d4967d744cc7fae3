package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a player's network connection: it records the packets sent, and which entities the
 * client was told to show (spawn packets add them, destroy packets remove them).
 */
public class PlayerConnection {

	private final List<Packet> sent = new ArrayList<Packet>();
	private final Map<Integer, EntityLiving> shown = new LinkedHashMap<Integer, EntityLiving>();

	public synchronized void sendPacket(Packet packet) {
		sent.add(packet);
		if (packet instanceof PacketPlayOutSpawnEntityLiving) {
			EntityLiving e = ((PacketPlayOutSpawnEntityLiving) packet).getEntity();
			shown.put(e.getId(), e);
		} else if (packet instanceof PacketPlayOutEntityDestroy) {
			for (int id : ((PacketPlayOutEntityDestroy) packet).getIds())
				shown.remove(id);
		}
	}

	public synchronized List<Packet> getSentPackets() { return new ArrayList<Packet>(sent); }

	/** The entities spawned on the client and not destroyed since, in spawn order. */
	public synchronized List<EntityLiving> getShownEntities() { return new ArrayList<EntityLiving>(shown.values()); }
}
