package com.norrevik.jumpleagueplus.antileak;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The console and text helpers that no game job reaches.
 */
class ConsoleTextTest {

	@Test
	void unparsableSequencesPassThroughAndParsingGoesOn() throws IOException {
		// A number too long for an int (CSI and OSC) and a '?' argument where a number is read.
		String rejected = "\u001b[99999999999mA\u001b]99999999999;t\u0007B\u001b[?1JC";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		AnsiFilterStream stream = new AnsiFilterStream(bytes);
		stream.write((rejected + "\u001b[31mok").getBytes(StandardCharsets.UTF_8));
		stream.flush();
		assertEquals(rejected + "ok", bytes.toString(StandardCharsets.UTF_8));
	}

	@Test
	void compressedSequenceActsAsItsOriginal() {
		String text = "\u001b[31mred";
		CompressedSequence sequence = new CompressedSequence(text);
		assertEquals(sequence, sequence);
		assertEquals(new CompressedSequence(text), sequence);
		assertEquals(text, new StringBuilder().append(sequence).toString());
	}

	@Test
	void toAnsiGivesATruecolorForeground() {
		assertEquals("\u001b[38;2;255;0;0m", ColorUtils.toAnsi(Color.RED));
	}

}
