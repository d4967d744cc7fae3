package com.norrevik.jumpleagueplus.antileak;

public class Kiyabu {

	private int x;
	private int z;
	private int y;
	
	public Kiyabu(int x, int y, int z) {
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
	 * Formats the three values as x:y:z, so new Kiyabu(1, 2, 3) gives "1:2:3".
	 */
	public String toString() {
		return x + ":" + y + ":" + z;
	}
	
}
