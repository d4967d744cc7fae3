/*
 * A mutable point with double coordinates that starts at the origin when built with no arguments.
 * The copy constructor reads the three getters of any AbstractPosition. The block getters turn
 * each coordinate into a long with a plain cast.
 */
package com.norrevik.jumpleagueplus.antileak;

public class Position extends AbstractPosition {

    private static final long serialVersionUID = 885085547971308094L;

    private double x = 0;
    private double y = 0;
    private double z = 0;

    public Position() {

    }
    
    public Position(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    /**
     * Only the coordinate values are taken, so later changes to vector do not affect this
     * position.
     */
    public Position(AbstractPosition vector) {
        this.x = vector.getX();
        this.y = vector.getY();
        this.z = vector.getZ();
    }
   
	@Override
	public long getBlockX() {
		// The cast truncates toward zero, so -1.5 gives -1 and 1.5 gives 1; getBlockY and getBlockZ
		// behave the same.
		return (long) x;
	}

	@Override
	public long getBlockY() {
		return (long) y;
	}

	@Override
	public long getBlockZ() {
		return (long) z;
	}

	@Override
	public double getX() {
		return x;
	}

	@Override
	public double getY() {
		return y;
	}

	@Override
	public double getZ() {
		return z;
	}

	@Override
	public void setX(double x) {
		this.x = x;
	}

	@Override
	public void setY(double y) {
		this.y = y;
	}

	@Override
	public void setZ(double z) {
		this.z = z;
	}

}
