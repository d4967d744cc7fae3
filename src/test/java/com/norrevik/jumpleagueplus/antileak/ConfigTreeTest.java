package com.norrevik.jumpleagueplus.antileak;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConfigTreeTest {

	@Test
	void instanceChecksAcceptSubclasses() {
		SimpleSection tree = new SimpleSection();
		tree.set("kills", 5);
		assertTrue(tree.isInstance("kills", Number.class));
		assertTrue(tree.isInstance("kills", new Object()));
		assertTrue(new Yoshiaga<>("name", "Steve").Hikozaemon());
	}

	@Test
	void valueArraysBuildAndPrintBytesAndShorts() {
		assertEquals(8, new Toyama<Value>(Toshimichi.INTEGER).Manaka().length);
		assertEquals("[1, 2]", new Toyama<Value>(new ByteTag((byte) 1), new Wakimoto((short) 2)).toString());
	}
}
