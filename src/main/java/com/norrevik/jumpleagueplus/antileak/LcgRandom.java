package com.norrevik.jumpleagueplus.antileak;

/**
 * Linear congruential generator: state = (multiplier * state + increment) % modulus.
 */
public class LcgRandom extends AbstractRandom {

	private long seed;
	private int state;

	private int multiplier = 87454569;
	private int increment = 3214561;
	private int modulus = Integer.MAX_VALUE;

	public LcgRandom() {
		this.setSeed(System.currentTimeMillis());
	}

	public LcgRandom(long seed) {
		this.setSeed(seed);
	}

	@Override
	public void setSeed(long seed) {
		// Both halves of the seed are folded into the state, so seeds that differ only in the low
		// half, such as two start times within weeks, give different sequences.
		this.state = (int) ((this.seed = seed) ^ (seed >>> 32));
	}

	@Override
	public long getSeed() {
		return this.seed;
	}

	@Override
	public void setState(long state) {
		// Throws ArithmeticException when state is outside the int range.
		this.state = Math.toIntExact(state);
	}

	@Override
	public long getState() {
		return this.state;
	}

	public int getMultiplier() {
		return this.multiplier;
	}

	public void setMultiplier(int multiplier) {
		this.multiplier = multiplier;
		this.normalize();
	}

	public int getIncrement() {
		return this.increment;
	}

	public void setIncrement(int increment) {
		this.increment = increment;
		this.normalize();
	}

	public int getModulus() {
		return this.modulus;
	}

	public void setModulus(int modulus) {
		this.modulus = modulus;
		this.normalize();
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
		// When max <= min, min is returned. Otherwise the result is in [min, max). For example,
		// min 5 and max 10 gives 5 + |r % 5|, which is 5..9.
		return (short) (min + Math.abs(nextShort() % (max - min)));
	}

	@Override
	public int nextInt() {
		// The int step wraps, so it runs modulo 2^32 with a full period (odd increment, multiplier
		// one above a multiple of 4); the signed remainder by the default modulus keeps the whole
		// int range.
		return this.state = ((this.multiplier * this.state) + this.increment) % this.modulus;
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
		return min + Math.abs(nextInt() % (max - min));
	}

	@Override
	public long nextLong() {
		// The first output becomes the high word. The second is masked so its sign does not
		// overwrite the high bits.
		return ((long) (nextInt()) << 32) | (nextInt() & 0xFFFFFFFFL);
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

	@Override
	public float nextFloat() {
		// Maps the int range linearly onto 0..1: MIN_VALUE gives 0 and MAX_VALUE gives 1.
		return (float) ((nextInt() - (double) Integer.MIN_VALUE) / ((double) Integer.MAX_VALUE - Integer.MIN_VALUE));
	}

	@Override
	public float nextFloat(float max) {
		return nextFloat(0f, max);
	}

	@Override
	public float nextFloat(float min, float max) {
		if (max <= min) {
			return min;
		}
		return min + (nextFloat() * (max - min));
	}

	@Override
	public double nextDouble() {
		return (((long) next(26) << 27) + next(27)) * 1.1102230246251565e-16;
	}

	@Override
	public double nextDouble(double max) {
		return nextDouble(0d, max);
	}

	@Override
	public double nextDouble(double min, double max) {
		if (max <= min) {
			return min;
		}
		return min + (nextDouble() * (max - min));
	}

	/**
	 * Keeps modulus at least 1, multiplier at least 1 and increment at least 0. A multiplier above
	 * modulus becomes modulus-1, or 1 when modulus is 1. An increment above modulus becomes
	 * modulus-1.
	 */
	private void normalize() {
		if (this.modulus <= 0) {
			this.modulus = 1;
		}
		if (this.multiplier <= 0) {
			this.multiplier = 1;
		}
		if (this.increment < 0) {
			this.increment = 0;
		}
		if (this.multiplier > this.modulus) {
			this.multiplier = this.modulus != 1 ? this.modulus - 1 : 1;
		}
		if (this.increment > this.modulus) {
			this.increment = this.modulus - 1;
		}
	}

}
