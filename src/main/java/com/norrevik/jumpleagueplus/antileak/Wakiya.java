package com.norrevik.jumpleagueplus.antileak;

import java.util.Arrays;

/**
 * The growable character store behind TextBuilder. value holds the characters and only its
 * first count are in use. Indices are checked as StringBuilder checks them, and a null text
 * is taken as "null".
 */
abstract class Wakiya implements CharSequence {

    /**
     * The characters; the array may be longer than the text.
     */
    char[] Takayama;

    /**
     * The number of characters in use.
     */
    int Hikozaemon;

    /**
     * For deserialization, which fills both fields afterwards.
     */
    Wakiya() {}

    Wakiya(int capacity) {
        Takayama = new char[capacity];
    }

    @Override
    public int length() {
        return Hikozaemon;
    }

    @Override
    public char charAt(int index) {
        if (index < 0 || index >= Hikozaemon) {
            throw new StringIndexOutOfBoundsException(index);
        }
        return Takayama[index];
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        checkRange(start, end);
        return new String(Takayama, start, end - start);
    }

    // Capacity and length

    /**
     * ensureCapacity: a minimum of zero or less changes nothing.
     */
    void Junko(int minimumCapacity) {
        if (minimumCapacity > 0) {
            ensureCapacityInternal(minimumCapacity);
        }
    }

    /**
     * trimToSize: drops the unused capacity.
     */
    void Maruyama() {
        if (Hikozaemon < Takayama.length) {
            Takayama = Arrays.copyOf(Takayama, Hikozaemon);
        }
    }

    /**
     * setLength: a longer length pads with '\0', a shorter one cuts the text.
     */
    void Okumura(int newLength) {
        if (newLength < 0) {
            throw new StringIndexOutOfBoundsException(newLength);
        }
        ensureCapacityInternal(newLength);
        if (Hikozaemon < newLength) {
            Arrays.fill(Takayama, Hikozaemon, newLength, '\0');
        }
        Hikozaemon = newLength;
    }

    /**
     * setCharAt.
     */
    void Hikozaemon(int index, char ch) {
        if (index < 0 || index >= Hikozaemon) {
            throw new StringIndexOutOfBoundsException(index);
        }
        Takayama[index] = ch;
    }

    // Append

    void Takayama(String str) {
        if (str == null) {
            str = "null";
        }
        final int len = str.length();
        ensureCapacityInternal(Hikozaemon + len);
        Mihoko.putString(str, Takayama, Hikozaemon);
        Hikozaemon += len;
    }

    void Takayama(StringBuffer sb) {
        if (sb == null) {
            Takayama("null");
            return;
        }
        final int len = sb.length();
        ensureCapacityInternal(Hikozaemon + len);
        sb.getChars(0, len, Takayama, Hikozaemon);
        Hikozaemon += len;
    }

    void Takayama(CharSequence s) {
        if (s == null) {
            Takayama("null");
        } else if (s instanceof String) {
            Takayama((String) s);
        } else if (s instanceof StringBuffer) {
            Takayama((StringBuffer) s);
        } else {
            Takayama(s, 0, s.length());
        }
    }

    /**
     * Appends s from start to end (exclusive).
     */
    void Takayama(CharSequence s, int start, int end) {
        if (s == null) {
            s = "null";
        }
        if (start < 0 || start > end || end > s.length()) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", length " + s.length());
        }
        ensureCapacityInternal(Hikozaemon + end - start);
        for (int i = start; i < end; i++) {
            Takayama[Hikozaemon++] = s.charAt(i);
        }
    }

    void Takayama(char[] str) {
        Takayama(str, 0, str.length);
    }

    void Takayama(char[] str, int offset, int len) {
        if (offset < 0 || len < 0 || offset > str.length - len) {
            throw new IndexOutOfBoundsException("offset " + offset + ", count " + len + ", length " + str.length);
        }
        ensureCapacityInternal(Hikozaemon + len);
        System.arraycopy(str, offset, Takayama, Hikozaemon, len);
        Hikozaemon += len;
    }

    void Takayama(boolean b) {
        Takayama(String.valueOf(b));
    }

    void Takayama(char c) {
        ensureCapacityInternal(Hikozaemon + 1);
        Takayama[Hikozaemon++] = c;
    }

    void Takayama(long l) {
        Takayama(String.valueOf(l));
    }

    void Takayama(float f) {
        Takayama(String.valueOf(f));
    }

    void Takayama(double d) {
        Takayama(String.valueOf(d));
    }

    // Remove and replace

    /**
     * delete: removes start to end (exclusive); an end past the text stops at the text's end.
     */
    void Maruyama(int start, int end) {
        if (end > Hikozaemon) {
            end = Hikozaemon;
        }
        if (start < 0 || start > end) {
            throw new StringIndexOutOfBoundsException("start " + start + ", end " + end + ", length " + Hikozaemon);
        }
        final int len = end - start;
        if (len > 0) {
            System.arraycopy(Takayama, end, Takayama, start, Hikozaemon - end);
            Hikozaemon -= len;
        }
    }

    /**
     * deleteCharAt.
     */
    void Mokichi(int index) {
        if (index < 0 || index >= Hikozaemon) {
            throw new StringIndexOutOfBoundsException(index);
        }
        System.arraycopy(Takayama, index + 1, Takayama, index, Hikozaemon - index - 1);
        Hikozaemon--;
    }

    /**
     * eraseRange: blanks start to end (exclusive) with spaces, as a console erase does; the length
     * and the other characters stay where they are.
     */
    void Okumura(int start, int end) {
        checkRange(start, end);
        Arrays.fill(Takayama, start, end, ' ');
    }

    /**
     * replace: puts str in place of start to end (exclusive); an end past the text stops at the
     * text's end.
     */
    void Takayama(int start, int end, String str) {
        if (start < 0 || start > Hikozaemon || start > end) {
            throw new StringIndexOutOfBoundsException("start " + start + ", end " + end + ", length " + Hikozaemon);
        }
        if (end > Hikozaemon) {
            end = Hikozaemon;
        }
        final int len = str.length();
        final int newCount = Hikozaemon + len - (end - start);
        ensureCapacityInternal(newCount);
        System.arraycopy(Takayama, end, Takayama, start + len, Hikozaemon - end);
        Mihoko.putString(str, Takayama, start);
        Hikozaemon = newCount;
    }

    // Insert

    void Takayama(int index, char[] str, int offset, int len) {
        checkOffset(index);
        if (offset < 0 || len < 0 || offset > str.length - len) {
            throw new StringIndexOutOfBoundsException("offset " + offset + ", len " + len + ", length " + str.length);
        }
        ensureCapacityInternal(Hikozaemon + len);
        System.arraycopy(Takayama, index, Takayama, index + len, Hikozaemon - index);
        System.arraycopy(str, offset, Takayama, index, len);
        Hikozaemon += len;
    }

    void Takayama(int offset, Object obj) {
        Takayama(offset, String.valueOf(obj));
    }

    void Takayama(int offset, String str) {
        checkOffset(offset);
        if (str == null) {
            str = "null";
        }
        final int len = str.length();
        ensureCapacityInternal(Hikozaemon + len);
        System.arraycopy(Takayama, offset, Takayama, offset + len, Hikozaemon - offset);
        Mihoko.putString(str, Takayama, offset);
        Hikozaemon += len;
    }

    void Takayama(int offset, char[] str) {
        Takayama(offset, str, 0, str.length);
    }

    void Takayama(int dstOffset, CharSequence s) {
        if (s == null) {
            s = "null";
        }
        if (s instanceof String) {
            Takayama(dstOffset, (String) s);
        } else {
            Takayama(dstOffset, s, 0, s.length());
        }
    }

    /**
     * Inserts s from start to end (exclusive) at dstOffset.
     */
    void Takayama(int dstOffset, CharSequence s, int start, int end) {
        checkOffset(dstOffset);
        if (s == null) {
            s = "null";
        }
        if (start < 0 || start > end || end > s.length()) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", length " + s.length());
        }
        final int len = end - start;
        ensureCapacityInternal(Hikozaemon + len);
        System.arraycopy(Takayama, dstOffset, Takayama, dstOffset + len, Hikozaemon - dstOffset);
        for (int i = start; i < end; i++) {
            Takayama[dstOffset++] = s.charAt(i);
        }
        Hikozaemon += len;
    }

    void Takayama(int offset, boolean b) {
        Takayama(offset, String.valueOf(b));
    }

    void Takayama(int offset, long l) {
        Takayama(offset, String.valueOf(l));
    }

    void Takayama(int offset, float f) {
        Takayama(offset, String.valueOf(f));
    }

    void Takayama(int offset, double d) {
        Takayama(offset, String.valueOf(d));
    }

    // Search

    /**
     * indexOf.
     */
    int Hikozaemon(String str) {
        return Takayama(str, 0);
    }

    /**
     * indexOf, searching forward from fromIndex.
     */
    int Takayama(String str, int fromIndex) {
        return Mihoko.indexOf(Takayama, 0, Hikozaemon, str, fromIndex);
    }

    /**
     * lastIndexOf.
     */
    int Maruyama(String str) {
        return Hikozaemon(str, Hikozaemon);
    }

    /**
     * lastIndexOf, searching backward from fromIndex.
     */
    int Hikozaemon(String str, int fromIndex) {
        return Mihoko.lastIndexOf(Takayama, 0, Hikozaemon, str, fromIndex);
    }

    // Helpers

    private void ensureCapacityInternal(int minimumCapacity) {
        if (minimumCapacity - Takayama.length > 0) {
            // Grows to twice the old size plus two, or to the minimum if that is larger.
            int newCapacity = Takayama.length * 2 + 2;
            if (newCapacity - minimumCapacity < 0) {
                newCapacity = minimumCapacity;
            }
            if (newCapacity < 0) {
                if (minimumCapacity < 0) {
                    throw new OutOfMemoryError();
                }
                newCapacity = Integer.MAX_VALUE;
            }
            Takayama = Arrays.copyOf(Takayama, newCapacity);
        }
    }

    private void checkRange(int start, int end) {
        if (start < 0 || start > end || end > Hikozaemon) {
            throw new StringIndexOutOfBoundsException("start " + start + ", end " + end + ", length " + Hikozaemon);
        }
    }

    private void checkOffset(int offset) {
        if (offset < 0 || offset > Hikozaemon) {
            throw new StringIndexOutOfBoundsException("offset " + offset + ", length " + Hikozaemon);
        }
    }

}
