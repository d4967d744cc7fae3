package com.norrevik.jumpleagueplus.antileak;

/**
 * Facts about the running JVM.
 */
public final class JvmInfo {

	private JvmInfo() {}

	/**
	 * The data model of the JVM in bits, 32 or 64, from the "sun.arch.data.model" property. A JVM
	 * that does not report it counts as 64-bit.
	 */
	public static int getDataModel() {
		final String model = System.getProperty("sun.arch.data.model");
		if (model != null && model.equals("32")) {
			return 32;
		}
		return 64;
	}

}
