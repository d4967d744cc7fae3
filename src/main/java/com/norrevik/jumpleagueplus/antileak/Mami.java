package com.norrevik.jumpleagueplus.antileak;

/**
 * Plain config tree without a file format; its children are Mami nodes too.
 */
public class Mami extends Gaho {

	public Mami() {
		super("");
	}

	public Mami(String key) {
		super(key);
	}

	@Override
	protected Gaho createChild(String key) {
		return new Mami(key);
	}

	@Override
	protected boolean isValidChild(Gaho child) {
		return child instanceof Mami;
	}

}
