package com.norrevik.jumpleagueplus.antileak;

public class Version extends Ueyonabaru {

	public Version() {}
	
	public Version(final int major, final int minor, final int revision) {
		super(major, minor, revision);
	}
	
	protected Version create(int major, int minor, int revision) {
		return new Version(major, minor, revision);
	}
	
	@Override
	public Analyzer getType() {
		// Splits on dots and reads at most three parts, ignoring any beyond that. A part that
		// fails Strings.isInteger becomes 0, and parts absent from the line keep the new Version's
		// defaults. A NumberFormatException stops parsing but keeps the parts already set.
		return line -> {
			Version version = new Version();
			String[] split = line.contains(".") ? line.split("\\.") : new String[]{line};
			try {
				if(split.length == 1) {
					version.setMajor(Strings.isInteger(split[0]) ? Integer.parseInt(split[0]) : 0);
				} else if(split.length == 2) {
					version.setMajor(Strings.isInteger(split[0]) ? Integer.parseInt(split[0]) : 0);
					version.setMinor(Strings.isInteger(split[1]) ? Integer.parseInt(split[1]) : 0);
				} else {
					version.setMajor(Strings.isInteger(split[0]) ? Integer.parseInt(split[0]) : 0);
					version.setMinor(Strings.isInteger(split[1]) ? Integer.parseInt(split[1]) : 0);
					version.setPatch(Strings.isInteger(split[2]) ? Integer.parseInt(split[2]) : 0);
				}
			} catch (NumberFormatException nfe) {}
			return version;
		};
	}
	
	@Override
	public VersionFormatter getFormatter() {
		return v -> {
			// Always prints three dot-separated parts, even when fewer were parsed.
			return v.getMajor() + "." + v.getMinor() + "." + v.getPatch();
		};
	}

	
}
