package com.norrevik.jumpleagueplus.antileak;

/**
 * Math for a long type
 */
public class LongMath {

	private final static boolean IS_32_BIT = JvmInfo.getDataModel() == 32;

	/**
	 * Add two longs
	 * 
	 * @param x - first long
	 * @param y - second long
	 * @return Added value
	 */
	public final static long add(long x, long y) {
		if (IS_32_BIT) {
			// The sum is truncated to 32 bits, so it wraps. Example: 2147483647 + 1 gives
			// -2147483648.
			return (int) (x + y);
		}
		return x + y;
	}

}
