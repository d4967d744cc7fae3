/*
 * Serializes a NamedTag to SNBT text. write wraps the caller's writer in an SnbtWriter, writes the
 * named entry and a line break, then flushes and closes it. writeToString runs the same steps into
 * a StringWriter.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class SnbtSerializer implements TextSerializer<NamedTag> {

    private final boolean pretty;

    public SnbtSerializer(boolean pretty) {
        this.pretty = pretty;
    }

    public SnbtSerializer() {
        this(false);
    }

    @Override
    public void write(NamedTag tag, Writer writer) throws IOException {
        SnbtWriter snbtWriter = new SnbtWriter(writer, pretty);
        snbtWriter.writeEntry(tag);
        snbtWriter.newLine();
        snbtWriter.flush();
        // This also closes the caller's writer, so it cannot be written to after this call.
        snbtWriter.close();
    }

    @Override
    public String writeToString(NamedTag tag) {
        StringWriter writer = new StringWriter();
        try {
            write(tag, writer);
        } catch (IOException exception) {
            // A StringWriter does not throw IOException, so this branch is treated as unreachable.
            throw new AssertionError(exception);
        }
        return writer.toString();
    }

}
