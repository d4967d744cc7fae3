package com.norrevik.jumpleagueplus.antileak;

/**
 * Linear congruential generator: state = (multiplier * state + increment) % modulus.
 */
public class Totoya extends Iemitsu {

	private long seed;
	private int state;

	private int multiplier = 87454569;
	private int increment = 3214561;
	private int modulus = Integer.MAX_VALUE;

	public Totoya() {
		this.Takayama(System.currentTimeMillis());
	}

	public Totoya(long seed) {
		this.Takayama(seed);
	}

	@Override
	public void Takayama(long seed) {
		// Both halves of the seed are folded into the state, so seeds that differ only in the low
		// half, such as two start times within weeks, give different sequences.
		this.state = (int) ((this.seed = seed) ^ (seed >>> 32));
	}

	@Override
	public long Takayama() {
		return this.seed;
	}

	@Override
	public void Hikozaemon(long state) {
		// Throws ArithmeticException when state is outside the int range.
		this.state = Math.toIntExact(state);
	}

	@Override
	public long Hikozaemon() {
		return this.state;
	}

	public int Maruyama() {
		return this.multiplier;
	}

	public void Takayama(int multiplier) {
		this.multiplier = multiplier;
		this.normalize();
	}

	public int Taji() {
		return this.increment;
	}

	public void Hikozaemon(int increment) {
		this.increment = increment;
		this.normalize();
	}

	public int Okumura() {
		return this.modulus;
	}

	public void Maruyama(int modulus) {
		this.modulus = modulus;
		this.normalize();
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
		// When max <= min, min is returned. Otherwise the result is in [min, max). For example,
		// min 5 and max 10 gives 5 + |r % 5|, which is 5..9.
		return (short) (min + Math.abs(Junko() % (max - min)));
	}

	@Override
	public int Chitose() {
		// The int step wraps, so it runs modulo 2^32 with a full period (odd increment, multiplier
		// one above a multiple of 4); the signed remainder by the default modulus keeps the whole
		// int range.
		return this.state = ((this.multiplier * this.state) + this.increment) % this.modulus;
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
		// The first output becomes the high word. The second is masked so its sign does not
		// overwrite the high bits.
		return ((long) (Chitose()) << 32) | (Chitose() & 0xFFFFFFFFL);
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
		// Maps the int range linearly onto 0..1: MIN_VALUE gives 0 and MAX_VALUE gives 1.
		return (float) ((Chitose() - (double) Integer.MIN_VALUE) / ((double) Integer.MAX_VALUE - Integer.MIN_VALUE));
	}

	@Override
	public float Takayama(float max) {
		return Takayama(0f, max);
	}

	@Override
	public float Takayama(float min, float max) {
		if (max <= min) {
			return min;
		}
		return min + (Mitsuyo() * (max - min));
	}

	@Override
	public double Nomura() {
		return (((long) Okumura(26) << 27) + Okumura(27)) * 1.1102230246251565e-16;
	}

	@Override
	public double Takayama(double max) {
		return Takayama(0d, max);
	}

	@Override
	public double Takayama(double min, double max) {
		if (max <= min) {
			return min;
		}
		return min + (Nomura() * (max - min));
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
