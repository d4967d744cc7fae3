package com.norrevik.jumpleagueplus.antileak;

import java.io.Serializable;

/**
 * A mutable point in three dimensions: block coordinates, exact coordinates and setters, each in
 * x, y, z order. Position is its implementation.
 */
public abstract class AbstractPosition implements Serializable {

	/** Block x. */
	public abstract long getBlockX();

	/** Block y. */
	public abstract long getBlockY();

	/** Block z. */
	public abstract long getBlockZ();

	public abstract double getX();

	public abstract double getY();

	public abstract double getZ();

	public abstract void setX(double x);

	public abstract void setY(double y);

	public abstract void setZ(double z);

}
