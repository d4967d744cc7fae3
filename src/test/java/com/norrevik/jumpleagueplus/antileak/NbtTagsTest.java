/*
 * Checks NBT tags: that copies are independent, SNBT output, round trips through nested sections,
 * and element type inference for lists.
 */
package com.norrevik.jumpleagueplus.antileak;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class NbtTagsTest {

	@Test
	void copiesKeepTheirOwnValues() {
		IntArrayTag ints = new IntArrayTag(new int[] { 1, 2 });
		IntArrayTag copy = ints.copy();
		// Writing into the copy's array leaves the original at 1, so copy does not share the
		// array.
		copy.getValue()[0] = 9;
		assertEquals(1, ints.getValue()[0]);
		// Big-number tags return their value as a decimal string.
		assertEquals("12", new BigIntegerTag(BigInteger.valueOf(12)).copy().getValue());
		assertEquals("7", new BigDecimalTag(BigDecimal.valueOf(7)).copy().getValue());
	}

	@Test
	void longArrayPrintsAsLongArray() {
		// Long arrays print with an "L;" header and an L after each element; 5000000000 is beyond
		// the int range.
		assertEquals("[L;1L,5000000000L]", new LongArrayTag(1, 5000000000L).toSnbt());
	}

	@Test
	void nestedSectionWritesStayInTheTree() {
		Section root = new Section();
		// A dotted path creates section a and places b inside it.
		root.setTag("a.b", new IntTag(1));
		root.setTag("a.c", new IntTag(2));
		assertEquals(new IntTag(1), root.getTag("a.b"));
		Section loaded = new Section();
		// Round-trips the tree through a compound and loads it into a fresh section.
		loaded.load(root.toCompound());
		assertNotNull(loaded.getSection("a"));
		assertEquals(new IntTag(2), loaded.getTag("a.c"));
	}

	@Test
	void listTagTakesNullFirstValue() {
		// A null first element does not decide the type; both the list and the varargs
		// constructors take INT from the element that follows it.
		assertEquals(NbtTagType.INT, new NbtListTag<IntTag>(Arrays.asList(null, new IntTag(1))).getElementType());
		assertEquals(NbtTagType.INT, new NbtListTag<IntTag>(null, new IntTag(1)).getElementType());
	}
}
