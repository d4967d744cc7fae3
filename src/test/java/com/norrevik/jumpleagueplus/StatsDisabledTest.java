/*
 * Starts a server with the default mysql.yml, where MySQL is disabled, and checks two things: a
 * joining player still gets a stats entry with zero points, and /stats answers with the disabled
 * message.
 */
package com.norrevik.jumpleagueplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.antileak.StatsDatabase;

import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.junit.jupiter.api.Test;

/** The stats with mysql.yml as written on the first start: MySQL disabled, no database needed. */
class StatsDisabledTest {

	@Test
	void withoutMysqlAJoinerGetsZeroStatsAndStatsSaysMysqlIsOff() throws Exception {
		GameHarness.start();
		CraftPlayer p = GameHarness.server.join("Anna");
		p.addPermission("jumpleagueplus.stats");
		// The stats entry is read only after pending async work has finished.
		GameHarness.server.awaitAsync();
		assertEquals(0, StatsDatabase.stats.get(p).getPoints());
		p.clearMessages();
		GameHarness.server.cmd("Anna", "/stats");
		assertEquals(List.of(Messages.prefix + Messages.statsErrorDisabled), p.getMessages());
		// The file on disk still says enabled: false after the start.
		assertTrue(java.nio.file.Files.readString(java.nio.file.Path.of("plugins/JumpLeaguePlus/mysql.yml")).contains("enabled: false"));
	}
}
