/*
 * Two grid kinds; only GRID_2D reports two-dimensional, because the no-argument constructor used
 * by GRID_3D sets false.
 */
package com.norrevik.jumpleagueplus.antileak;

public enum GridType {

	GRID_2D(true), GRID_3D;

	private final boolean twoDimensional;

	GridType() {
		this.twoDimensional = false;
	}

	GridType(boolean twoDimensional) {
		this.twoDimensional = twoDimensional;
	}

	public boolean isTwoDimensional() {
		return this.twoDimensional;
	}

}
