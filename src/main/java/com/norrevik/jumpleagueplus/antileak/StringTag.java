/*
 * A mutable tag of type STRING whose SNBT form is the value in double quotes with escaping. copy
 * and clone each build a new tag holding the same string.
 */
package com.norrevik.jumpleagueplus.antileak;

public class StringTag extends AbstractTypedKey implements Cloneable {
    private String value;

    public StringTag() {
        // Starts as an empty string so that hashCode and toSnbt work without a value having been
        // set.
        setValue("");
    }

    public StringTag(String value) {
        // Both constructors call the overridable setValue, so a subclass override runs before that
        // subclass's own fields are initialized.
        setValue(value);
    }

    public boolean isNumeric() {
        return false;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public NbtTagType getType() {
        return NbtTagType.STRING;
    }

    public int hashCode() {
        // Throws NullPointerException if the held value is null.
        return this.value.hashCode();
    }

    public String toSnbt() {
        return quote(this.value);
    }

    public StringTag copy() {
        return new StringTag(this.value);
    }

    /**
     * Escapes only backslash and double quote, each with a backslash, so a"b becomes "a\"b".
     */
    public static String quote(String text) {
        StringBuilder builder = new StringBuilder("\"");
        char[] chars = text.toCharArray();
        int length = chars.length;

        for (int index = 0; index < length; ++index) {
            char character = chars[index];
            if (character == '\\' || character == '"') {
                builder.append('\\');
            }

            builder.append(character);
        }

        return builder.append('"').toString();
    }

    @Override
    public Object getRawValue() {
        return getValue();
    }

    @Override
    public Object clone() {
        return copy();
    }

}
