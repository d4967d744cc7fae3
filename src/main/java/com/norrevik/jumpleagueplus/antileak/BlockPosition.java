package com.norrevik.jumpleagueplus.antileak;

public class BlockPosition {

	private int x;
	private int z;
	private int y;
	
	public BlockPosition(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public int getX() {
		return x;
	}
	
	public int getZ() {
		return z;
	}
	
	public int getY() {
		return y;
	}
	
	/**
	 * Formats the three values as x:y:z, so new BlockPosition(1, 2, 3) gives "1:2:3".
	 */
	public String toString() {
		return x + ":" + y + ":" + z;
	}
	
}
