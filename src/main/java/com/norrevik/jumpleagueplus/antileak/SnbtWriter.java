package com.norrevik.jumpleagueplus.antileak;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Writer for AbstractTypedKey values. Compact mode writes each value's toSnbt text. Pretty mode adds spaces,
 * line breaks and four spaces of indent per depth level.
 */
public class SnbtWriter extends Writer {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final String INDENT = "    ";

    private static final Pattern SAFE_KEY_PATTERN = Pattern.compile("[A-Za-z0-9._+-]+");

    private final Writer out;

    private final boolean pretty;

    private int depth = 0;

    public SnbtWriter(Writer out, boolean pretty) {
        this.out = Objects.requireNonNull(out);
        this.pretty = pretty;
    }

    public SnbtWriter(Writer out) {
        this(out, false);
    }

    /**
     * An empty key writes only the value, with no colon. A non-empty key always goes through
     * StringTag.quote, even where pretty compounds would leave it bare.
     */
    public void writeEntry(String key, AbstractTypedKey value) throws IOException {
        if (!key.isEmpty()) {
            write(new StringTag(key).toSnbt());
            write(':');
            if (pretty) {
                write(' ');
            }
        }
        writeValue(value);
    }

    public void writeEntry(NamedTag entry) throws IOException {
        writeEntry(entry.getName(), entry.getTag());
    }

    public void writeValue(AbstractTypedKey value) throws IOException {
        if(!pretty) {
            write(value.toSnbt());
            return;
        }
        NbtTagType type = value.getType();
        // END and types where isPlainValue or isArray holds are written as their own text, with no
        // nesting.
        if (type == NbtTagType.END || type.isPlainValue() || type.isArray()) {
            out.write(value.toSnbt());
        } else if (type == NbtTagType.COMPOUND) {
            writeCompound((CompoundTag) value);
        } else if (type == NbtTagType.LIST) {
            writeList((NbtListTag<?>) value);
        } else {
            // Any other type is treated as impossible and fails loudly.
            throw new AssertionError(type);
        }
    }

    private void writeCompound(CompoundTag compound) throws IOException {
        if (!pretty) {
            write(compound.toSnbt());
            return;
        }
        write('{');
        if (!compound.isEmpty()) {
            // Inline content stays on one line. Otherwise a new level opens, for example depth 2
            // prefixes eight spaces.
            boolean inline = isInline(compound);
            if(!inline) {
                depth ++;
                newLine();
            }
            Map<String, AbstractTypedKey> map = compound.getMap();
            Set<String> keys = map.keySet();
            boolean first = true;
            if (inline) {
                for (String key : keys) {
                    if (first) {
                        first = false;
                    } else {
                        write(", ");
                    }
                    // Keys made only of letters, digits and ._+- are written bare; any other key
                    // goes through StringTag.quote.
                    write(SAFE_KEY_PATTERN.matcher(key).matches() ? key : StringTag.quote(key));
                    write(": ");
                    writeValue(map.get(key));
                }
            } else {
                for (String key : keys) {
                    if (first) {
                        first = false;
                    } else {
                        write(',');
                        newLine();
                    }
                    write(SAFE_KEY_PATTERN.matcher(key).matches() ? key : StringTag.quote(key));
                    write(": ");
                    writeValue(map.get(key));
                }
            }
            // Depth drops before the closing line break so the brace lines up with its opening
            // line.
            if(!inline) {
                depth --;
                newLine();
            }
        }
        write('}');
    }

    private void writeList(NbtListTag<?> list) throws IOException {
        if (!pretty) {
            write(list.toSnbt());
            return;
        }
        write('[');
        if (!list.isEmpty()) {
            boolean inline = isInline(list);
            if(!inline) {
                depth ++;
                newLine();
            }
            boolean first = true;
            if (inline) {
                for (Object element : list) {
                    if (first) {
                        first = false;
                    } else {
                        write(", ");
                    }
                    // Every element is cast to AbstractTypedKey; any other element type throws
                    // ClassCastException.
                    writeValue((AbstractTypedKey) element);
                }
            } else {
                for (Object element : list) {
                    if (first) {
                        first = false;
                    } else {
                        write(',');
                        newLine();
                    }
                    writeValue((AbstractTypedKey) element);
                }
            }
            if(!inline) {
                depth --;
                newLine();
            }
        }
        write(']');
    }

    protected void writeIndent() throws IOException {
        // At depth 0 nothing follows the line break.
        if (depth == 1) {
            out.write(INDENT);
        } else if (depth > 0) {
            for (int count = 0; count < depth; count++) {
                out.append(INDENT);
            }
        }
    }

    protected void newLine() throws IOException {
        out.write(LINE_SEPARATOR);
        writeIndent();
    }

    @Override
    public void write(int chr) throws IOException {
        out.write(chr);
    }

    @Override
    public void write(String str) throws IOException {
        out.write(str);
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        out.write(cbuf, off, len);
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
    
    /**
     * A list is inline when it is empty or its getElementType() satisfies isPlainValue.
     */
    private static boolean isInline(NbtListTag<?> list) {
        return list.isEmpty() || list.getElementType().isPlainValue();
    }
    
    /**
     * A compound is inline only when every value's type satisfies isPlainValue. An empty compound is
     * always inline.
     */
    private static boolean isInline(CompoundTag compound) {
        if(compound.isEmpty()) {
            return true;
        }
        for(AbstractTypedKey element : compound.getMap().values()) {
            if(!element.getType().isPlainValue()) {
                return false;
            }
        }
        return true;
    }

}
