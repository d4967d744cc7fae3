/*
 * Builds AWT colors from hex strings or channel values and turns a color into a 24-bit ANSI
 * foreground escape through TEMPLATE.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.awt.Color;

public class ColorUtils {

	/**
	 * Each letter is replaced by a channel value: red (255, 0, 0) gives ESC[38;2;255;0;0m.
	 */
	public static final String TEMPLATE = "\u001b[38;2;r;g;bm";

	public static Color fromHex(String hex) {
		return fromHex(hex, 255);
	}

	public static Color fromHex(String hex, int alpha) {
		// Every '#' is removed, not only a leading one; any length other than six then yields
		// opaque black, ignoring alpha.
		if (hex.startsWith("#")) {
			hex = hex.replace("#", "");
		}
		if (hex.length() != 6) {
			return Color.BLACK;
		}
		// The lookbehind on \G splits the text into two-character pieces: "FF8000" gives FF, 80
		// and 00, that is (255, 128, 0).
		String[] sections = hex.split("(?<=\\G..)");
		return fromHex(sections[0], sections[1], sections[2], alpha);
	}

	public static Color fromHex(String red, String green, String blue) {
		return fromHex(red, green, blue, 255);
	}

	public static Color fromHex(String red, String green, String blue, int alpha) {
		// A piece that is not valid hex makes parseInt throw NumberFormatException.
		return of(Integer.parseInt(red, 16), Integer.parseInt(green, 16), Integer.parseInt(blue, 16), alpha);
	}

	public static Color of(int red, int green, int blue) {
		return of(red, green, blue, 255);
	}

	public static Color of(int red, int green, int blue, int alpha) {
		return new Color(red, green, blue, alpha);
	}

	public static String toAnsi(Color color) {
		return TEMPLATE.replace("r", color.getRed() + "").replace("g", color.getGreen() + "").replace("b", color.getBlue() + "");
	}

}
