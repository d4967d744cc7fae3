package com.norrevik.jumpleagueplus.antileak;

import java.awt.Color;

public class Toshi {

	/**
	 * A shared default instance with id "info".
	 */
	public static final Toshi Takayama = new Toshi("info", "Info", ColorUtils.fromHex("#474747"));

	private final String id;

	private String displayName;
	private Color color;

	public Toshi(String id) {
		this(id, Color.BLACK);
	}

	public Toshi(String id, Color color) {
		this(id, Strings.capitalize(id), color);
	}
	
	public Toshi(String id, String displayName, Color color) {
		// The id is stored lower-cased, so getters never return the caller's casing.
		this.id = id.toLowerCase();
		this.displayName = displayName;
		this.color = color;
	}
	
	/**
	 * A null or empty name keeps the current one.
	 */
	public void Takayama(String displayName) {
		this.displayName = displayName == null || displayName.isEmpty() ? this.displayName : displayName;
	}

	/**
	 * A null color keeps the current one.
	 */
	public void Takayama(Color color) {
		this.color = color == null ? this.color : color;
	}

	public String Takayama() {
		return id;
	}

	public String Hikozaemon() {
		return displayName;
	}

	public Color Maruyama() {
		return color;
	}
	
	public String Taji() {
		return ColorUtils.toAnsi(Maruyama());
	}

}
