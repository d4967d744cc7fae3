/*
 * Holds a colour under a lower-cased id with a display name and converts the colour to an ANSI
 * code through ColorUtils. The setters keep the current value when given null, or an empty name,
 * so the fields only change to usable replacements.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.awt.Color;

public class NamedColor {

	public static final NamedColor INFO = new NamedColor("info", "Info", ColorUtils.fromHex("#474747"));

	private final String id;

	private String displayName;
	private Color color;

	public NamedColor(String id) {
		this(id, Color.BLACK);
	}

	public NamedColor(String id, Color color) {
		// The display name is derived from the id as given, before the main constructor
		// lower-cases the id.
		this(id, Strings.capitalize(id), color);
	}
	
	public NamedColor(String id, String displayName, Color color) {
		// A null id throws NullPointerException here.
		this.id = id.toLowerCase();
		this.displayName = displayName;
		this.color = color;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName == null || displayName.isEmpty() ? this.displayName : displayName;
	}

	public void setColor(Color color) {
		this.color = color == null ? this.color : color;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Color getColor() {
		return color;
	}
	
	public String getAnsiColor() {
		return ColorUtils.toAnsi(getColor());
	}

}
