package com.norrevik.jumpleagueplus.antileak;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class Suketsune implements Okino<Okimoto> {

    private final boolean pretty;

    public Suketsune(boolean pretty) {
        this.pretty = pretty;
    }

    public Suketsune() {
        this(false);
    }

    @Override
    public void Takayama(Okimoto tag, Writer writer) throws IOException {
        Eguchi snbtWriter = new Eguchi(writer, pretty);
        snbtWriter.writeEntry(tag);
        snbtWriter.newLine();
        snbtWriter.flush();
        snbtWriter.close();
    }

    @Override
    public String Takayama(Okimoto tag) {
        StringWriter writer = new StringWriter();
        try {
            Takayama(tag, writer);
        } catch (IOException exception) {
            throw new AssertionError(exception);
        }
        return writer.toString();
    }

}
