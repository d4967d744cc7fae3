/*
 * Severity levels returned by VersionUtils.compareVersion, from DANGER down to NOTHING.
 */
package com.norrevik.jumpleagueplus.versions;

public enum VersionAlert {
	DANGER,
	WARNING,
	MODERATE,
	NOTHING;
}
