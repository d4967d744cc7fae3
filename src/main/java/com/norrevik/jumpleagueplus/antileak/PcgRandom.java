package com.norrevik.jumpleagueplus.antileak;

/**
 * An implementation to generate psuedo random numbers using the PCG random
 * number generator algorithm
 */
public class PcgRandom extends Iemitsu {

    /**
     * state advances with every nextInt call. seed only records the value last given to
     * setSeed(long).
     */
    private long state;
    private long seed;
    private long multiplier = 0x285L;
    private long increment = 0xA17L;

    public PcgRandom() {
        Takayama(System.currentTimeMillis());
    }

    public PcgRandom(long seed) {
        Takayama(seed);
    }

    @Override
    public void Takayama(long seed) {
        // Reseeding restarts the sequence from the seed.
        this.seed = seed;
        this.state = seed;
    }

    @Override
    public long Takayama() {
        return seed;
    }

    @Override
    public void Hikozaemon(long state) {
        // Changes only the state. The recorded seed stays the same.
        this.state = state;
    }

    @Override
    public long Hikozaemon() {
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
    public boolean Mokichi() {
        return Okumura(1) == 0;
    }

    @Override
    public short Junko() {
        return (short) Okumura(16);
    }

    @Override
    public short Takayama(short max) {
        return Takayama((short) 0, max);
    }

    @Override
    public short Takayama(short min, short max) {
        if (max <= min) {
            return min;
        }
        // The result lies in [min, max) and is computed in int arithmetic.
        return (short) (min + Math.abs((Junko() % (max - min))));
    }

    @Override
    public int Chitose() {
        long old = state;

        // Output comes from the state before it advances. With seed 1, the first call returns 1
        // and state becomes 0x285 + 0xA17 = 0xC9C.
        long xor = old >> 59;
        state = old * multiplier + increment;

        long rot = old ^ (old >> 18);

        return (int) (((int) rot >> xor) | (rot << (-xor & 31)));
    }

    @Override
    public int Taji(int max) {
        return Takayama(0, max);
    }

    @Override
    public int Takayama(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + Math.abs(Chitose() % (max - min));
    }

    @Override
    public long Teruya() {
        // The mask stops the second value's sign extension from overwriting the high half.
        return (((long) Chitose()) << 32) | 0xffffffffL & Chitose();
    }

    @Override
    public long Maruyama(long max) {
        return Takayama(0L, max);
    }

    @Override
    public long Takayama(long min, long max) {
        if (max <= min) {
            return min;
        }
        return min + Math.abs(Teruya() % (max - min));
    }

    @Override
    public float Mitsuyo() {
        // 2^32 - 1
        return (float) ((Chitose() - (double) Integer.MIN_VALUE) / 4294967295d);
    }

    @Override
    public float Takayama(float max) {
        return Takayama(0.0F, max);
    }

    @Override
    public float Takayama(float min, float max) {
        if (max <= min) {
            return min;
        }
        // Because nextFloat can return 1, the result can equal max.
        return min + ((Mitsuyo() * (max - min)));
    }

    @Override
    public double Nomura() {
        // The combined value is scaled by 1/2^53.
        return ((((long) Okumura(26)) << 27) + Okumura(27)) * (1.0 / (1L << 53));
    }

    @Override
    public double Takayama(double max) {
        return Takayama(0.0, max);
    }

    @Override
    public double Takayama(double min, double max) {
        if (max <= min) {
            return min;
        }
        return min + ((Nomura() * (max - min)));
    }

    /**
     * Keeps the multiplier at least 1 and the increment at least 0.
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
