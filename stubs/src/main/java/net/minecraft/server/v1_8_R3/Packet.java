package net.minecraft.server.v1_8_R3;

/** Stand-in for an internal network packet. */
public interface Packet {
}
