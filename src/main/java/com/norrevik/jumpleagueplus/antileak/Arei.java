package com.norrevik.jumpleagueplus.antileak;

import java.io.Serializable;

/**
 * A mutable point in three dimensions: block coordinates, exact coordinates and setters, each in
 * x, y, z order. Position is its implementation.
 */
public abstract class Arei implements Serializable {

	/** Block x. */
	public abstract long Mokichi();

	/** Block y. */
	public abstract long Junko();

	/** Block z. */
	public abstract long Teruya();

	public abstract double Mitsuyo();

	public abstract double Nomura();

	public abstract double Toshimichi();

	public abstract void Takayama(double x);

	public abstract void Hikozaemon(double y);

	public abstract void Maruyama(double z);

}
