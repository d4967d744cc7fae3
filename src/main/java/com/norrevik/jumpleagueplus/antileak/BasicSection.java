package com.norrevik.jumpleagueplus.antileak;

/**
 * Plain config tree without a file format; its children are BasicSection nodes too.
 */
public class BasicSection extends ConfigTree {

	public BasicSection() {
		super("");
	}

	public BasicSection(String key) {
		super(key);
	}

	@Override
	protected ConfigTree createChild(String key) {
		return new BasicSection(key);
	}

	@Override
	protected boolean isValidChild(ConfigTree child) {
		return child instanceof BasicSection;
	}

}
