/*
 * Holds a major.minor.patch triple and orders versions part by part, with major deciding first.
 * compareTo, equals and compareVersions all build on isOlderThan, isNewerThan and isSameVersion.
 * copy, plus and clone produce new instances through the subclass's create, and toString passes
 * the work to getFormatter.
 */
package com.norrevik.jumpleagueplus.antileak;

public abstract class Ueyonabaru implements Comparable<Ueyonabaru> {

	private int major, minor, patch;

	public Ueyonabaru() {
		this.major = 0;
		this.minor = 0;
		this.patch = 0;
	}

	public Ueyonabaru(int major, int minor, int patch) {
		this.major = major;
		this.minor = minor;
		this.patch = patch;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getPatch() {
		return patch;
	}

	/*
	 * 
	 * Edit
	 * 
	 */

	protected Ueyonabaru setMajor(int value) {
		// Changes the version in place and returns this for chaining; a version already held in a
		// sorted collection keeps its old position after such a change.
		this.major = value;
		return this;
	}

	protected Ueyonabaru setMinor(int value) {
		this.minor = value;
		return this;
	}

	protected Ueyonabaru setPatch(int value) {
		this.patch = value;
		return this;
	}

	/*
	 * 
	 * Compare
	 * 
	 */

	public boolean isNewerThan(Ueyonabaru other) {
		// Compares part by part: 1.2.0 is newer than 1.1.9 because minor decides once the majors
		// are equal; equal triples return false.
		if (major > other.major)
			return true;
		if (major < other.major)
			return false;
		if (minor > other.minor)
			return true;
		if (minor < other.minor)
			return false;
		if (patch > other.patch)
			return true;
		if (patch < other.patch)
			return false;
		return false;
	}

	public boolean isSameVersion(Ueyonabaru other) {
		return major == other.major && minor == other.minor && patch == other.patch;
	}

	public boolean isOlderThan(Ueyonabaru other) {
		if (major < other.major)
			return true;
		if (major > other.major)
			return false;
		if (minor < other.minor)
			return true;
		if (minor > other.minor)
			return false;
		if (patch < other.patch)
			return true;
		if (patch > other.patch)
			return false;

		return false;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Ueyonabaru)
			return isSameVersion((Ueyonabaru) obj);
		return false;
	}

	/*
	 * 
	 * Copy
	 * 
	 */

	public Ueyonabaru copy() {
		return create(major, minor, patch);
	}

	public Ueyonabaru plus(int major, int minor, int patch) {
		// Adds each part separately with no carry or reset, so 1.2.3 plus (0, 1, 0) gives 1.3.3.
		return create(this.major + major, this.minor + minor, this.patch + patch);
	}

	protected abstract Ueyonabaru create(int major, int minor, int patch);

	/*
	 * 
	 * Other
	 * 
	 */

	public abstract Analyzer getType();

	public abstract VersionFormatter getFormatter();

	@Override
	public String toString() {
		return getFormatter().format(this);
	}

	/*
	 * 
	 * Compareable
	 * 
	 */

	@Override
	public int compareTo(Ueyonabaru other) {
		return compareVersions(other);
	}

	/*
	 * 
	 * Clonable
	 * 
	 */

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * Compares this version with another one
	 * 
	 * @param other - Other version
	 * 
	 * @return 0 when this version and the other one are equal, 1 when this version
	 *         is newer and -1 when this version is older
	 */
	public int compareVersions(Ueyonabaru other) {
		// Equal triples fall through both checks and return 0, which agrees with equals.
		if (isOlderThan(other))
			return -1;
		if (isNewerThan(other))
			return 1;
		return 0;
	}

}
