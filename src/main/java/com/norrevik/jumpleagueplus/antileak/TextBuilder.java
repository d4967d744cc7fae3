/*
 * A growable character buffer in the style of StringBuilder, whose storage and editing live in
 * AbstractTextBuilder. Most editing methods here forward to the matching Impl method of the parent
 * and return this, so calls can be chained. This class adds toString over the used part of the
 * buffer, a clear that drops the buffer for a new 16-character one, and custom serialization of
 * the count and the array.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A mutable sequence of characters. This class provides an API similar to
 * {@code StringBuilder}.
 *
 */
public final class TextBuilder extends AbstractTextBuilder implements Serializable, CharSequence {

    /**
     * Fixes the identity of the serialized form; changing it makes builders serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    static final long serialVersionUID = 3845685871479210112L;

    /**
     * Creates an initial capacity of 16 characters.
     *
     */
    public TextBuilder() {
        super(16);
    }

    /**
     * Creates an initial capacity of {@code length} characters.
     *
     */
    public TextBuilder(int length) {
        super(length);
    }

    /**
     * Creates an initial capacity of the length of {@code s} plus 16 characters.
     *
     */
    public TextBuilder(String s) {
        // A null s throws here on length, before any buffer is made.
        super(s.length() + 16);
        append(s);
    }

    /**
     * Creates an initial capacity of the length of {@code cs} plus 16 characters.
     *
     */
    public TextBuilder(CharSequence cs) {
        // Goes through the int constructor rather than calling super directly; the capacity is
        // still the length plus 16, and the content is appended afterwards.
        this(cs.length() + 16);
        append(cs);
    }

    public TextBuilder append(Object obj) {
        // String.valueOf turns a null obj into the text null, so appending it adds four characters
        // instead of throwing.
        return append(String.valueOf(obj));
    }

    public TextBuilder append(String str) {
        super.appendImpl(str);
        return this;
    }

    public TextBuilder append(StringBuffer stringBuffer) {
        super.appendImpl(stringBuffer);
        return this;
    }

    public TextBuilder append(CharSequence s) {
        super.appendImpl(s);
        return this;
    }

    public TextBuilder append(CharSequence s, int start, int end) {
        super.appendImpl(s, start, end);
        return this;
    }

    public TextBuilder append(char[] str) {
        super.appendImpl(str);
        return this;
    }

    public TextBuilder append(char[] str, int offset, int len) {
        super.appendImpl(str, offset, len);
        return this;
    }

    public TextBuilder append(boolean b) {
        super.appendImpl(b);
        return this;
    }

    public TextBuilder append(char c) {
        super.appendImpl(c);
        return this;
    }

    /**
     * Unlike StringBuilder.setLength, which returns void, this returns the builder so the call can
     * be chained.
     */
    public TextBuilder setLength(int newLength) {
        super.setLengthImpl(newLength);
        return this;
    }

    public TextBuilder append(long lng) {
        super.appendImpl(lng);
        return this;
    }

    public TextBuilder append(float f) {
        super.appendImpl(f);
        return this;
    }

    public TextBuilder append(double d) {
        super.appendImpl(d);
        return this;
    }

    public TextBuilder deleteCharAt(int index) {
        super.deleteCharAtImpl(index);
        return this;
    }

    public TextBuilder delete(int start, int end) {
        super.deleteImpl(start, end);
        return this;
    }

    public TextBuilder ensureCapacity(int minimumCapacity) {
        super.ensureCapacityImpl(minimumCapacity);
        return this;
    }

    public TextBuilder replace(int start, int end, String str) {
        super.replaceImpl(start, end, str);
        return this;
    }

    public TextBuilder insert(int index, char[] str, int offset, int len) {
        super.insertImpl(index, str, offset, len);
        return this;
    }

    public TextBuilder insert(int index, Object obj) {
        super.insertImpl(index, obj);
        return this;
    }

    public TextBuilder insert(int index, String str) {
        super.insertImpl(index, str);
        return this;
    }

    public TextBuilder insert(int index, char[] str) {
        super.insertImpl(index, str);
        return this;
    }

    public TextBuilder insert(int dstOffset, CharSequence s) {
        super.insertImpl(dstOffset, s);
        return this;
    }

    public TextBuilder insert(int dstOffset, CharSequence s, int start, int end) {
        super.insertImpl(dstOffset, s, start, end);
        return this;
    }

    public TextBuilder insert(int offset, boolean b) {
        super.insertImpl(offset, b);
        return this;
    }

    public TextBuilder setCharAt(int index, char ch) {
        super.setCharAtImpl(index, ch);
        return this;
    }

    public TextBuilder eraseRange(int start, int end) {
        super.eraseRangeImpl(start, end);
        return this;
    }

    public TextBuilder insert(int offset, long l) {
        super.insertImpl(offset, l);
        return this;
    }

    public TextBuilder insert(int offset, float f) {
        super.insertImpl(offset, f);
        return this;
    }

    public TextBuilder insert(int offset, double d) {
        super.insertImpl(offset, d);
        return this;
    }

    /**
     * The search methods return positions rather than this, so they end a chain of calls.
     */
    public int indexOf(String str) {
        return super.indexOfImpl(str);
    }

    public int indexOf(String str, int index) {
        return super.indexOfImpl(str, index);
    }

    public int lastIndexOf(String str) {
        return super.lastIndexOfImpl(str);
    }

    public int lastIndexOf(String str, int index) {
        return super.lastIndexOfImpl(str, index);
    }

    public TextBuilder trimToSize() {
        super.trimToSizeImpl();
        return this;
    }

    public String toString() {
        // Only the first count characters are used; the array in value may be longer.
        return new String(value, 0, count);
    }

    /**
     * Returns the string representation of this sequence. Clears this sequence.
     *
     */
    public String toStringAndClear() {
        // toString must run before clear, because clear replaces the array and the text would be
        // lost.
        String str = toString();
        clear();
        return str;
    }

    /**
     * Clears this sequence by resetting count to 0 and char[] to a default array of
     * 16 characters.
     * 
     */
    public void clear() {
        // Any larger capacity grown so far is dropped, so later appends start again from 16
        // characters.
        count = 0;
        value = new char[16];
    }

    /**
     * After the default fields, count is written and then the whole array, including the unused
     * slots beyond count.
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        s.writeInt(count);
        s.writeObject(value);
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        // Reads count and the array in the same order writeObject wrote them; changing one order
        // without the other breaks deserialization.
        count = s.readInt();
        // The cast fails with ClassCastException if the stream holds anything other than a char
        // array.
        value = (char[]) s.readObject();
    }
}
