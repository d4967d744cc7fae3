package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Reflection access to the server internals the holograms need: sending a packet, building a chat
 * component and reaching a world's NMS handle.
 */
final class NmsAccess {

	/**
	 * Sends the NMS packet to the player through the handle's playerConnection.
	 */
	static void sendPacket(Player player, Object packet) throws NoSuchMethodException, NoSuchFieldException, IllegalAccessException, InvocationTargetException {
		Object handle = player.getClass().getMethod("getHandle").invoke(player);
		Object connection = handle.getClass().getField("playerConnection").get(handle);
		connection.getClass().getMethod("sendPacket", NmsClasses.getNmsClass("Packet")).invoke(connection, packet);
	}

	/**
	 * Wraps the text in an NMS ChatComponentText, an IChatBaseComponent.
	 */
	static Object createChatComponent(String text) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		return NmsClasses.getNmsClass("ChatComponentText").getConstructor(String.class).newInstance(text);
	}

	/**
	 * The NMS world behind the Bukkit world.
	 */
	static Object getWorldHandle(World world) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		return world.getClass().getMethod("getHandle").invoke(world);
	}

}
