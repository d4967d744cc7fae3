/*
 * Reads an entire input stream, either as UTF-8 text or as raw bytes.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

public class StreamUtils {

    public static String readString(InputStream inputStream) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            // Lines are rejoined with the platform separator, so original line endings and a
            // trailing line break are lost. Closing the reader also closes the passed stream.
            return reader.lines().collect(Collectors.joining(System.lineSeparator()));
        }
    }

    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n = 0;
        // Copies in 1024-byte chunks until read returns -1, and leaves the passed stream open.
        while ((n = inputStream.read(buf, 0, buf.length)) != -1) {
            bos.write(buf, 0, n);
        }
        bos.flush();
        bos.close();
        return bos.toByteArray();
    }

}
