package com.norrevik.jumpleagueplus.antileak;

import java.util.Arrays;

/**
 * The growable character store behind TextBuilder. value holds the characters and only its
 * first count are in use. Indices are checked as StringBuilder checks them, and a null text
 * is taken as "null".
 */
abstract class AbstractTextBuilder implements CharSequence {

    /**
     * The characters; the array may be longer than the text.
     */
    char[] value;

    /**
     * The number of characters in use.
     */
    int count;

    /**
     * For deserialization, which fills both fields afterwards.
     */
    AbstractTextBuilder() {}

    AbstractTextBuilder(int capacity) {
        value = new char[capacity];
    }

    @Override
    public int length() {
        return count;
    }

    @Override
    public char charAt(int index) {
        if (index < 0 || index >= count) {
            throw new StringIndexOutOfBoundsException(index);
        }
        return value[index];
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        checkRange(start, end);
        return new String(value, start, end - start);
    }

    // Capacity and length

    /**
     * ensureCapacity: a minimum of zero or less changes nothing.
     */
    void ensureCapacityImpl(int minimumCapacity) {
        if (minimumCapacity > 0) {
            ensureCapacityInternal(minimumCapacity);
        }
    }

    /**
     * trimToSize: drops the unused capacity.
     */
    void trimToSizeImpl() {
        if (count < value.length) {
            value = Arrays.copyOf(value, count);
        }
    }

    /**
     * setLength: a longer length pads with '\0', a shorter one cuts the text.
     */
    void setLengthImpl(int newLength) {
        if (newLength < 0) {
            throw new StringIndexOutOfBoundsException(newLength);
        }
        ensureCapacityInternal(newLength);
        if (count < newLength) {
            Arrays.fill(value, count, newLength, '\0');
        }
        count = newLength;
    }

    /**
     * setCharAt.
     */
    void setCharAtImpl(int index, char ch) {
        if (index < 0 || index >= count) {
            throw new StringIndexOutOfBoundsException(index);
        }
        value[index] = ch;
    }

    // Append

    void appendImpl(String str) {
        if (str == null) {
            str = "null";
        }
        final int len = str.length();
        ensureCapacityInternal(count + len);
        CharArrays.putString(str, value, count);
        count += len;
    }

    void appendImpl(StringBuffer sb) {
        if (sb == null) {
            appendImpl("null");
            return;
        }
        final int len = sb.length();
        ensureCapacityInternal(count + len);
        sb.getChars(0, len, value, count);
        count += len;
    }

    void appendImpl(CharSequence s) {
        if (s == null) {
            appendImpl("null");
        } else if (s instanceof String) {
            appendImpl((String) s);
        } else if (s instanceof StringBuffer) {
            appendImpl((StringBuffer) s);
        } else {
            appendImpl(s, 0, s.length());
        }
    }

    /**
     * Appends s from start to end (exclusive).
     */
    void appendImpl(CharSequence s, int start, int end) {
        if (s == null) {
            s = "null";
        }
        if (start < 0 || start > end || end > s.length()) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", length " + s.length());
        }
        ensureCapacityInternal(count + end - start);
        for (int i = start; i < end; i++) {
            value[count++] = s.charAt(i);
        }
    }

    void appendImpl(char[] str) {
        appendImpl(str, 0, str.length);
    }

    void appendImpl(char[] str, int offset, int len) {
        if (offset < 0 || len < 0 || offset > str.length - len) {
            throw new IndexOutOfBoundsException("offset " + offset + ", count " + len + ", length " + str.length);
        }
        ensureCapacityInternal(count + len);
        System.arraycopy(str, offset, value, count, len);
        count += len;
    }

    void appendImpl(boolean b) {
        appendImpl(String.valueOf(b));
    }

    void appendImpl(char c) {
        ensureCapacityInternal(count + 1);
        value[count++] = c;
    }

    void appendImpl(long l) {
        appendImpl(String.valueOf(l));
    }

    void appendImpl(float f) {
        appendImpl(String.valueOf(f));
    }

    void appendImpl(double d) {
        appendImpl(String.valueOf(d));
    }

    // Remove and replace

    /**
     * delete: removes start to end (exclusive); an end past the text stops at the text's end.
     */
    void deleteImpl(int start, int end) {
        if (end > count) {
            end = count;
        }
        if (start < 0 || start > end) {
            throw new StringIndexOutOfBoundsException("start " + start + ", end " + end + ", length " + count);
        }
        final int len = end - start;
        if (len > 0) {
            System.arraycopy(value, end, value, start, count - end);
            count -= len;
        }
    }

    /**
     * deleteCharAt.
     */
    void deleteCharAtImpl(int index) {
        if (index < 0 || index >= count) {
            throw new StringIndexOutOfBoundsException(index);
        }
        System.arraycopy(value, index + 1, value, index, count - index - 1);
        count--;
    }

    /**
     * eraseRange: blanks start to end (exclusive) with spaces, as a console erase does; the length
     * and the other characters stay where they are.
     */
    void eraseRangeImpl(int start, int end) {
        checkRange(start, end);
        Arrays.fill(value, start, end, ' ');
    }

    /**
     * replace: puts str in place of start to end (exclusive); an end past the text stops at the
     * text's end.
     */
    void replaceImpl(int start, int end, String str) {
        if (start < 0 || start > count || start > end) {
            throw new StringIndexOutOfBoundsException("start " + start + ", end " + end + ", length " + count);
        }
        if (end > count) {
            end = count;
        }
        final int len = str.length();
        final int newCount = count + len - (end - start);
        ensureCapacityInternal(newCount);
        System.arraycopy(value, end, value, start + len, count - end);
        CharArrays.putString(str, value, start);
        count = newCount;
    }

    // Insert

    void insertImpl(int index, char[] str, int offset, int len) {
        checkOffset(index);
        if (offset < 0 || len < 0 || offset > str.length - len) {
            throw new StringIndexOutOfBoundsException("offset " + offset + ", len " + len + ", length " + str.length);
        }
        ensureCapacityInternal(count + len);
        System.arraycopy(value, index, value, index + len, count - index);
        System.arraycopy(str, offset, value, index, len);
        count += len;
    }

    void insertImpl(int offset, Object obj) {
        insertImpl(offset, String.valueOf(obj));
    }

    void insertImpl(int offset, String str) {
        checkOffset(offset);
        if (str == null) {
            str = "null";
        }
        final int len = str.length();
        ensureCapacityInternal(count + len);
        System.arraycopy(value, offset, value, offset + len, count - offset);
        CharArrays.putString(str, value, offset);
        count += len;
    }

    void insertImpl(int offset, char[] str) {
        insertImpl(offset, str, 0, str.length);
    }

    void insertImpl(int dstOffset, CharSequence s) {
        if (s == null) {
            s = "null";
        }
        if (s instanceof String) {
            insertImpl(dstOffset, (String) s);
        } else {
            insertImpl(dstOffset, s, 0, s.length());
        }
    }

    /**
     * Inserts s from start to end (exclusive) at dstOffset.
     */
    void insertImpl(int dstOffset, CharSequence s, int start, int end) {
        checkOffset(dstOffset);
        if (s == null) {
            s = "null";
        }
        if (start < 0 || start > end || end > s.length()) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", length " + s.length());
        }
        final int len = end - start;
        ensureCapacityInternal(count + len);
        System.arraycopy(value, dstOffset, value, dstOffset + len, count - dstOffset);
        for (int i = start; i < end; i++) {
            value[dstOffset++] = s.charAt(i);
        }
        count += len;
    }

    void insertImpl(int offset, boolean b) {
        insertImpl(offset, String.valueOf(b));
    }

    void insertImpl(int offset, long l) {
        insertImpl(offset, String.valueOf(l));
    }

    void insertImpl(int offset, float f) {
        insertImpl(offset, String.valueOf(f));
    }

    void insertImpl(int offset, double d) {
        insertImpl(offset, String.valueOf(d));
    }

    // Search

    /**
     * indexOf.
     */
    int indexOfImpl(String str) {
        return indexOfImpl(str, 0);
    }

    /**
     * indexOf, searching forward from fromIndex.
     */
    int indexOfImpl(String str, int fromIndex) {
        return CharArrays.indexOf(value, 0, count, str, fromIndex);
    }

    /**
     * lastIndexOf.
     */
    int lastIndexOfImpl(String str) {
        return lastIndexOfImpl(str, count);
    }

    /**
     * lastIndexOf, searching backward from fromIndex.
     */
    int lastIndexOfImpl(String str, int fromIndex) {
        return CharArrays.lastIndexOf(value, 0, count, str, fromIndex);
    }

    // Helpers

    private void ensureCapacityInternal(int minimumCapacity) {
        if (minimumCapacity - value.length > 0) {
            // Grows to twice the old size plus two, or to the minimum if that is larger.
            int newCapacity = value.length * 2 + 2;
            if (newCapacity - minimumCapacity < 0) {
                newCapacity = minimumCapacity;
            }
            if (newCapacity < 0) {
                if (minimumCapacity < 0) {
                    throw new OutOfMemoryError();
                }
                newCapacity = Integer.MAX_VALUE;
            }
            value = Arrays.copyOf(value, newCapacity);
        }
    }

    private void checkRange(int start, int end) {
        if (start < 0 || start > end || end > count) {
            throw new StringIndexOutOfBoundsException("start " + start + ", end " + end + ", length " + count);
        }
    }

    private void checkOffset(int offset) {
        if (offset < 0 || offset > count) {
            throw new StringIndexOutOfBoundsException("offset " + offset + ", length " + count);
        }
    }

}
