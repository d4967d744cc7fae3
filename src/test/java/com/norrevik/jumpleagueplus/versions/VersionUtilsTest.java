/*
 * Checks VersionUtils against a console server of version v1_8_R3. The ConsoleServer is built
 * before init(), and the assertions then show that init read v1_8_R3 and set neither flag.
 * compareVersion is expected to rate a module's version by its distance from the server's.
 */
package com.norrevik.jumpleagueplus.versions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.craftbukkit.v1_8_R3.ConsoleServer;
import org.junit.jupiter.api.Test;

class VersionUtilsTest {

	@Test
	void modulesFromOtherServerVersionsAreRatedByDistance() {
		new ConsoleServer(new File("."));
		VersionUtils.init();
		assertEquals("v1_8_R3", VersionUtils.serverVersion);
		assertFalse(VersionUtils.above12);
		assertFalse(VersionUtils.above8);
		assertEquals(VersionAlert.NOTHING, VersionUtils.compareVersion("v1_8_R3"));
		// By these expectations, only a different revision of 1.8 gives MODERATE. 1.12 gives
		// WARNING, while 1.13 or a different major number gives DANGER.
		assertEquals(VersionAlert.MODERATE, VersionUtils.compareVersion("v1_8_R1"));
		assertEquals(VersionAlert.WARNING, VersionUtils.compareVersion("v1_12_R1"));
		assertEquals(VersionAlert.DANGER, VersionUtils.compareVersion("v1_13_R2"));
		assertEquals(VersionAlert.DANGER, VersionUtils.compareVersion("v2_8_R1"));
		assertTrue(VersionUtils.isAbove12("v1_13_R1"));
	}
}
