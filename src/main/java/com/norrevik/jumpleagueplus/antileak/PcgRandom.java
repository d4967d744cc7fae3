/*
 * Produces pseudo random values from one 64-bit state, which each nextInt call advances by state *
 * multiplier + increment. The output is taken from the state before the update, through a
 * shift-xor and a variable shift. The typed methods build on nextInt or on the inherited
 * next(bits), and each ranged variant returns min whenever max <= min. The no-arg constructor
 * seeds from the clock, and setState lets a caller resume from a saved position in the sequence.
 */
package com.norrevik.jumpleagueplus.antileak;

/**
 * An implementation to generate psuedo random numbers using the PCG random
 * number generator algorithm
 */
public class PcgRandom extends AbstractRandom {

    /**
     * state advances with every nextInt call. seed only records the value last given to
     * setSeed(long).
     */
    private long state;
    private long seed;
    /**
     * setMultiplier and setIncrement both pass through clampParameters, which keeps multiplier at
     * least 1 and increment at least 0.
     */
    private long multiplier = 0x285L;
    private long increment = 0xA17L;

    public PcgRandom() {
        // Two instances built in the same millisecond get the same seed and therefore the same
        // sequence.
        setSeed(System.currentTimeMillis());
    }

    public PcgRandom(long seed) {
        setSeed(seed);
    }

    @Override
    public void setSeed(long seed) {
        this.seed = seed;
        this.state = seed;
    }

    @Override
    public long getSeed() {
        return seed;
    }

    @Override
    public void setState(long state) {
        this.state = state;
    }

    @Override
    public long getState() {
        return state;
    }

    public long getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(long multiplier) {
        this.multiplier = multiplier;
        clampParameters();
    }

    public long getIncrement() {
        return increment;
    }

    public void setIncrement(long increment) {
        this.increment = increment;
        clampParameters();
    }

    @Override
    public boolean nextBoolean() {
        return next(1) == 0;
    }

    @Override
    public short nextShort() {
        return (short) next(16);
    }

    @Override
    public short nextShort(short max) {
        return nextShort((short) 0, max);
    }

    @Override
    public short nextShort(short min, short max) {
        if (max <= min) {
            return min;
        }
        // max - min is computed as an int, so the remainder's magnitude stays below the span; min
        // 0, max 10 and a raw value of -23 give -3, then 3.
        return (short) (min + Math.abs((nextShort() % (max - min))));
    }

    @Override
    public int nextInt() {
        long old = state;

        // The shift by 59 gives the shift amount used on the output; the old state is read before
        // it is advanced.
        long xor = old >> 59;
        state = old * multiplier + increment;

        long rot = old ^ (old >> 18);

        // Only the low 32 bits of the combined shifts are returned, through the final int cast.
        return (int) (((int) rot >> xor) | (rot << (-xor & 31)));
    }

    @Override
    public int nextInt(int max) {
        return nextInt(0, max);
    }

    @Override
    public int nextInt(int min, int max) {
        if (max <= min) {
            return min;
        }
        // For example min 5, max 10 and raw -7: -7 % 5 is -2, abs gives 2, and the result is 7;
        // results lie in min to max - 1 when the span fits in an int.
        return min + Math.abs(nextInt() % (max - min));
    }

    @Override
    public long nextLong() {
        // The first nextInt gives the high word and the second the low word; the mask stops the
        // second value's sign from filling the high 32 bits.
        return (((long) nextInt()) << 32) | 0xffffffffL & nextInt();
    }

    @Override
    public long nextLong(long max) {
        return nextLong(0L, max);
    }

    @Override
    public long nextLong(long min, long max) {
        if (max <= min) {
            return min;
        }
        return min + Math.abs(nextLong() % (max - min));
    }

    /**
     * Subtracting Integer.MIN_VALUE maps nextInt onto 0 to 2^32-1, so the division yields 0 to 1
     * inclusive; Integer.MAX_VALUE gives exactly 1.
     */
    @Override
    public float nextFloat() {
        // 2^32 - 1
        return (float) ((nextInt() - (double) Integer.MIN_VALUE) / 4294967295d);
    }

    @Override
    public float nextFloat(float max) {
        return nextFloat(0.0F, max);
    }

    @Override
    public float nextFloat(float min, float max) {
        if (max <= min) {
            return min;
        }
        // Because nextFloat can return 1, the result can equal max.
        return min + ((nextFloat() * (max - min)));
    }

    @Override
    public double nextDouble() {
        // Joins a 26-bit draw and a 27-bit draw into one 53-bit integer, then scales it by 2^-53.
        return ((((long) next(26)) << 27) + next(27)) * (1.0 / (1L << 53));
    }

    @Override
    public double nextDouble(double max) {
        return nextDouble(0.0, max);
    }

    @Override
    public double nextDouble(double min, double max) {
        if (max <= min) {
            return min;
        }
        return min + ((nextDouble() * (max - min)));
    }

    /**
     * Without this, a multiplier of 0 would set every later state to the increment alone.
     */
    private void clampParameters() {
        if (multiplier <= 0) {
            multiplier = 1L;
        }
        if (increment < 0) {
            increment = 0L;
        }
    }
}
