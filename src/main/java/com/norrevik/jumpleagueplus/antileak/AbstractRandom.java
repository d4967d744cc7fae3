/*
 * Abstract random-number source: subclasses keep a seed and a separate state, and produce booleans
 * and short, int, long, float and double values, plain, from an origin, or between an origin and a
 * bound. The protected next builds narrower values from nextInt.
 */
package com.norrevik.jumpleagueplus.antileak;

public abstract class AbstractRandom {

    public abstract void setSeed(long seed);

    public abstract long getSeed();
    
    public abstract void setState(long seed);
    
    public abstract long getState();

    public abstract boolean nextBoolean();

    public abstract short nextShort();

    public abstract short nextShort(short origin);

    public abstract short nextShort(short origin, short bound);

    public abstract int nextInt();

    public abstract int nextInt(int origin);

    public abstract int nextInt(int origin, int bound);
    
    public abstract long nextLong();

    public abstract long nextLong(long origin);

    public abstract long nextLong(long origin, long bound);

    public abstract float nextFloat();

    public abstract float nextFloat(float origin);

    public abstract float nextFloat(float origin, float bound);

    public abstract double nextDouble();

    public abstract double nextDouble(double origin);

    public abstract double nextDouble(double origin, double bound);
    
    // Returns the given number of highest bits of the next int
    protected int next(int bits) {
        // Unsigned shift keeps the top bits, so next(8) shifts by 24 and yields 0 to 255. For bits
        // of 0, Java takes int shift distances modulo 32, so the shift is 0 and the full int comes
        // back.
        return nextInt() >>> (32 - bits);
    }

}
