/*
 * Reads a value of type T from an InputStream. The default overloads open a file, byte array,
 * classpath resource or URL and pass that stream to the one abstract read. Streams opened from a
 * file, resource or URL are closed by try-with-resources when read returns or throws.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public interface StreamLoader<T> {

    T read(InputStream stream) throws IOException;

    default T read(File file) throws IOException {
        try (InputStream stream = new FileInputStream(file);
             BufferedInputStream buffered = new BufferedInputStream(stream)) {
            return this.read(buffered);
        }
    }

    default T read(byte[] bytes) throws IOException {
        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
        return this.read(stream);
    }

    default T read(Class<?> owner, String path) throws IOException {
        // The resource is resolved through the owner's class loader, so path counts from the
        // classpath root and takes no leading slash.
        try (InputStream stream = owner.getClassLoader().getResourceAsStream(path)) {
            if (stream == null) {
                throw new IOException("resource \"" + path + "\" could not be found");
            }
            return this.read(stream);
        }
    }

    default T read(URL url) throws IOException {
        try (InputStream stream = url.openStream()) {
            return this.read(stream);
        }
    }
    
}
