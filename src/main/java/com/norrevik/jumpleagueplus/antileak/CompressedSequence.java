/*
 * Pairs a character sequence with a second copy that is run once, at construction, through
 * AnsiFilterStream. All CharSequence behaviour comes from the unfiltered text, and only
 * getCompressed exposes the filtered copy.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * charAt, subSequence, length, equals, hashCode and toString all use the original. getCompressed()
 * gives the text with its ANSI sequences removed.
 */
public class CompressedSequence implements CharSequence {

    private final CharSequence original;
    private final CharSequence compressed;

    public CompressedSequence(CharSequence original) {
        assert original != null;
        this.original = original;
        // The filtered copy is computed only here, so if a mutable original such as a
        // StringBuilder changes later, compressed keeps its old content.
        compressed = compress(original);
    }

    private CharSequence compress(CharSequence target) {
        assert target != null;
        // This buffer is handed to the filter and read back once the filter has been closed.
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        AnsiFilterStream filter = new AnsiFilterStream(stream);
        try {
            // getBytes and the new String below both use UTF-8, so no character is lost.
            filter.write(target.toString().getBytes(StandardCharsets.UTF_8));
            // Flushing and closing before toByteArray pushes any output the filter still holds
            // into stream.
            filter.flush();
            filter.close();
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception, so the constructor does not
            // have to declare it.
            throw new RuntimeException(e);
        }
        return new String(stream.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * @return the original
     */
    public CharSequence getOriginal() {
        return original;
    }

    /**
     * @return the compressed
     */
    public CharSequence getCompressed() {
        return compressed;
    }

    @Override
    public char charAt(int index) {
        return getOriginal().charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return getOriginal().subSequence(start, end);
    }

    @Override
    public int length() {
        return getOriginal().length();
    }

    @Override
    public boolean equals(Object obj) {
        // Two CompressedSequence objects are equal when their originals are equal. Any other
        // object is passed straight to the original's equals.
        if (obj instanceof CompressedSequence) {
            return getOriginal().equals(((CompressedSequence) obj).getOriginal());
        }
        return getOriginal().equals(obj);
    }

    @Override
    public int hashCode() {
        return getOriginal().hashCode();
    }

    @Override
    public String toString() {
        return getOriginal().toString();
    }

}
