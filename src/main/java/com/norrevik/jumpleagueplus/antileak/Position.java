package com.norrevik.jumpleagueplus.antileak;

public class Position extends Arei {

    private static final long serialVersionUID = 885085547971308094L;

    private double x = 0;
    private double y = 0;
    private double z = 0;

    /**
     * All coordinates start at 0.
     */
    public Position() {

    }
    
    public Position(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    /**
     * The three components are read once here, so later changes to vector are not reflected.
     */
    public Position(Arei vector) {
        this.x = vector.Mitsuyo();
        this.y = vector.Nomura();
        this.z = vector.Toshimichi();
    }
   
	@Override
	public long Mokichi() {
		// The cast truncates toward zero, so -1.5 gives -1 and 1.5 gives 1; getBlockY and getBlockZ
		// behave the same.
		return (long) x;
	}

	@Override
	public long Junko() {
		return (long) y;
	}

	@Override
	public long Teruya() {
		return (long) z;
	}

	@Override
	public double Mitsuyo() {
		return x;
	}

	@Override
	public double Nomura() {
		return y;
	}

	@Override
	public double Toshimichi() {
		return z;
	}

	@Override
	public void Takayama(double x) {
		this.x = x;
	}

	@Override
	public void Hikozaemon(double y) {
		this.y = y;
	}

	@Override
	public void Maruyama(double z) {
		this.z = z;
	}

}
