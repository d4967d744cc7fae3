/*
 * Checks type tests on a config tree, plus how value arrays are sized and printed.
 */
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
		// An Object instance is accepted as the type to test against, as well as a Class.
		assertTrue(tree.isInstance("kills", new Object()));
		assertTrue(new NamedValue<>("name", "Steve").isSerializable());
	}

	@Test
	void valueArraysBuildAndPrintBytesAndShorts() {
		// An array created from a type alone starts with 8 slots.
		assertEquals(8, new ArrayValue<Value>(ValueType.INTEGER).getArray().length);
		// Byte and short values print as plain numbers, joined by ", " inside brackets.
		assertEquals("[1, 2]", new ArrayValue<Value>(new ByteTag((byte) 1), new ShortValue((short) 2)).toString());
	}
}
