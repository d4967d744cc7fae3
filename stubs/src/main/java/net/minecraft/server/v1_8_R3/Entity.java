package net.minecraft.server.v1_8_R3;

/** Stand-in for an internal entity: an id, a position and the name-tag flags holograms set. */
public class Entity {

	private static int nextId = 1;

	private final int id;
	protected World world;
	protected double locX, locY, locZ;
	private String customName = "";
	private boolean customNameVisible;
	private boolean invisible;

	/**
	 * This constructor only draws the next id and stores the world, whereas the server's own
	 * Entity also sets up its watched data here.
	 */
	public Entity(World world) {
		synchronized (Entity.class) {
			id = nextId++;
		}
		this.world = world;
	}

	public int getId() { return id; }
	public World getWorld() { return world; }
	public double getX() { return locX; }
	public double getY() { return locY; }
	public double getZ() { return locZ; }
	public void setCustomName(String name) { customName = name; }
	public String getCustomName() { return customName; }
	public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
	public boolean getCustomNameVisible() { return customNameVisible; }
	public void setInvisible(boolean invisible) { this.invisible = invisible; }
	public boolean isInvisible() { return invisible; }
}
