/*
 * Turns character input into a T through one abstract read(Reader). The char array, string, stream
 * and file overloads each wrap their input in a Reader and pass it to that method.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.CharArrayReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;

public interface ReaderSource<T> extends StreamLoader<T> {

	public T read(Reader reader) throws IOException;

	public default T read(char[] chars) throws IOException {
		return read(new CharArrayReader(chars));
	}

	public default T read(String string) throws IOException {
		return read(new StringReader(string));
	}

	// Implements the stream reading method declared by StreamLoader
	@Override
	public default T read(InputStream input) throws IOException {
		// InputStreamReader decodes with the platform default charset; closing the reader here
		// also closes the caller's input stream.
		try (Reader reader = new InputStreamReader(input)) {
			return read(reader);
		}
	}

	// Implements the file reading method declared by StreamLoader
	@Override
	public default T read(File file) throws IOException {
		try (Reader reader = new FileReader(file)) {
			return read(reader);
		}
	}

}
