package com.norrevik.jumpleagueplus.antileak;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An interface for writing values to streams, files and byte arrays.
 *
 * @param <T> the data type
 */
public interface StreamSerializer<T> {

    /**
     * Writes the given data to the given {@link OutputStream}.
     *
     * @param value the value to write
     * @param out   the output stream
     * @throws IOException if an IO error occurs
     */
    void write(T value, OutputStream out) throws IOException;

    /**
     * Writes the given data to the given file.
     *
     * @param value the value to write
     * @param file  the file
     * @throws IOException if an IO error occurs
     */
    default void write(T value, File file) throws IOException {
        // Opening the stream creates or truncates the file, so a failing write leaves it empty or
        // partial. Closing the buffered stream flushes it before the file stream closes; without
        // that, the last buffered bytes would never reach the file.
        try (FileOutputStream fos = new FileOutputStream(file);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            write(value, bos);
        }
    }

    /**
     * Writes the data to a byte array and returns it.
     *
     * @param value       the value to write
     * @param initialSize the initial size of the buffer
     * @return the serialized data
     * @throws IOException if an IO error occurs.
     */
    default byte[] toByteArray(T value, int initialSize) throws IOException {
        // initialSize is only a starting capacity and the buffer grows as needed. A negative value
        // throws IllegalArgumentException.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(initialSize);
        write(value, buffer);
        // Closing a ByteArrayOutputStream has no effect, and the buffer stays readable.
        buffer.close();
        return buffer.toByteArray();
    }

    /**
     * Writes the data to a byte array and returns it.
     *
     * @param value the value to write
     * @return the serialized data
     * @throws IOException if an IO error occurs.
     */
    default byte[] toByteArray(T value) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        write(value, buffer);
        buffer.close();
        return buffer.toByteArray();
    }

}
