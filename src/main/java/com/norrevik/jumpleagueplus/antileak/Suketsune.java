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
    public void Takayama(Okimoto json, Writer writer) throws IOException {
        Eguchi eguchi = new Eguchi(writer, pretty);
        eguchi.writeEntry(json);
        eguchi.newLine();
        eguchi.flush();
        eguchi.close();
    }

    @Override
    public String Takayama(Okimoto json) {
        StringWriter writer = new StringWriter();
        try {
            Takayama(json, writer);
        } catch (IOException exception) {
            throw new AssertionError(exception);
        }
        return writer.toString();
    }

}
