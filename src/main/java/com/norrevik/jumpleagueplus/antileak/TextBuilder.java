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
public final class TextBuilder extends Wakiya implements Serializable, CharSequence {

    /**
     * Changing this breaks reading instances serialized under the old value.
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
        // s.length() throws on null before anything is appended; 16 spare characters are reserved
        // beyond s.
        super(s.length() + 16);
        append(s);
    }

    /**
     * Creates an initial capacity of the length of {@code cs} plus 16 characters.
     *
     */
    public TextBuilder(CharSequence cs) {
        // Routes through the int constructor so sizing matches the String form.
        this(cs.length() + 16);
        append(cs);
    }

    public TextBuilder append(Object obj) {
        // Goes through String.valueOf, so a null object is appended as the text "null".
        return append(String.valueOf(obj));
    }

    public TextBuilder append(String str) {
        super.Takayama(str);
        return this;
    }

    public TextBuilder append(StringBuffer stringBuffer) {
        super.Takayama(stringBuffer);
        return this;
    }

    public TextBuilder append(CharSequence s) {
        super.Takayama(s);
        return this;
    }

    public TextBuilder append(CharSequence s, int start, int end) {
        super.Takayama(s, start, end);
        return this;
    }

    public TextBuilder append(char[] str) {
        super.Takayama(str);
        return this;
    }

    public TextBuilder append(char[] str, int offset, int len) {
        super.Takayama(str, offset, len);
        return this;
    }

    public TextBuilder append(boolean b) {
        super.Takayama(b);
        return this;
    }

    public TextBuilder append(char c) {
        super.Takayama(c);
        return this;
    }

    /**
     * Every mutator returns this so calls can be chained.
     */
    public TextBuilder setLength(int newLength) {
        super.Okumura(newLength);
        return this;
    }

    public TextBuilder append(long lng) {
        super.Takayama(lng);
        return this;
    }

    public TextBuilder append(float f) {
        super.Takayama(f);
        return this;
    }

    public TextBuilder append(double d) {
        super.Takayama(d);
        return this;
    }

    public TextBuilder deleteCharAt(int index) {
        super.Mokichi(index);
        return this;
    }

    public TextBuilder delete(int start, int end) {
        super.Maruyama(start, end);
        return this;
    }

    public TextBuilder ensureCapacity(int minimumCapacity) {
        super.Junko(minimumCapacity);
        return this;
    }

    public TextBuilder replace(int start, int end, String str) {
        super.Takayama(start, end, str);
        return this;
    }

    public TextBuilder insert(int index, char[] str, int offset, int len) {
        super.Takayama(index, str, offset, len);
        return this;
    }

    public TextBuilder insert(int index, Object obj) {
        super.Takayama(index, obj);
        return this;
    }

    public TextBuilder insert(int index, String str) {
        super.Takayama(index, str);
        return this;
    }

    public TextBuilder insert(int index, char[] str) {
        super.Takayama(index, str);
        return this;
    }

    public TextBuilder insert(int dstOffset, CharSequence s) {
        super.Takayama(dstOffset, s);
        return this;
    }

    public TextBuilder insert(int dstOffset, CharSequence s, int start, int end) {
        super.Takayama(dstOffset, s, start, end);
        return this;
    }

    public TextBuilder insert(int offset, boolean b) {
        super.Takayama(offset, b);
        return this;
    }

    public TextBuilder setCharAt(int index, char ch) {
        super.Hikozaemon(index, ch);
        return this;
    }

    public TextBuilder eraseRange(int start, int end) {
        super.Okumura(start, end);
        return this;
    }

    public TextBuilder insert(int offset, long l) {
        super.Takayama(offset, l);
        return this;
    }

    public TextBuilder insert(int offset, float f) {
        super.Takayama(offset, f);
        return this;
    }

    public TextBuilder insert(int offset, double d) {
        super.Takayama(offset, d);
        return this;
    }

    public int indexOf(String str) {
        return super.Hikozaemon(str);
    }

    public int indexOf(String str, int index) {
        return super.Takayama(str, index);
    }

    public int lastIndexOf(String str) {
        return super.Maruyama(str);
    }

    public int lastIndexOf(String str, int index) {
        return super.Hikozaemon(str, index);
    }

    public TextBuilder trimToSize() {
        super.Maruyama();
        return this;
    }

    public String toString() {
        // Only the first count characters are used; the array in value may be longer.
        return new String(Takayama, 0, Hikozaemon);
    }

    /**
     * Returns the string representation of this sequence. Clears this sequence.
     *
     */
    public String toStringAndClear() {
        // Taken before clear, which discards the contents.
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
        Hikozaemon = 0;
        // A fresh 16-character array replaces the old one, so a large buffer is released rather
        // than reused.
        Takayama = new char[16];
    }

    /**
     * The count is written before the array; readObject must read them back in the same order.
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        s.writeInt(Hikozaemon);
        s.writeObject(Takayama);
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        Hikozaemon = s.readInt();
        // The array comes back as written, including unused capacity past the count.
        Takayama = (char[]) s.readObject();
    }
}
