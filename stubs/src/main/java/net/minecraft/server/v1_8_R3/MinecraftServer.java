package net.minecraft.server.v1_8_R3;

/** Stand-in for the server internals behind CraftServer's "console" field: it holds the MOTD. */
public class MinecraftServer {

	private String motd = "A Minecraft Server";

	public String getMotd() { return motd; }
	public void setMotd(String motd) { this.motd = motd; }
}
