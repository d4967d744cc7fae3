package com.norrevik.jumpleagueplus.antileak;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes values as text, to a {@link Writer} or to a string.
 *
 * @param <T> the data type
 */
public interface TextSerializer<T> {

    /**
     * Writes the given value to the given writer.
     *
     * @param value  the value to write
     * @param writer the writer
     * @throws IOException if an IO error occurs
     */
    void write(T value, Writer writer) throws IOException;

    /**
     * Writes the given value to a string.
     *
     * @param value the value to write
     * @return the text
     */
    String writeToString(T value);

}
