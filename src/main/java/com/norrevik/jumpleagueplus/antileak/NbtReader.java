/*
 * Reads one named NBT tag from a stream, optionally through gzip decompression; COMPRESSED and
 * UNCOMPRESSED are shared presets, and the no-argument constructor picks compressed.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class NbtReader implements StreamLoader {

	public static final NbtReader COMPRESSED = new NbtReader(true);
	public static final NbtReader UNCOMPRESSED = new NbtReader(false);

	private final boolean compressed;

	public NbtReader(boolean compressed) {
		this.compressed = compressed;
	}

	public NbtReader() {
		this(true);
	}

	public NamedTag readNbt(InputStream stream) throws IOException {
		NbtInputStream in = compressed ? new NbtInputStream(new GZIPInputStream(stream)) : new NbtInputStream(stream);
		NamedTag tag;
		try {
			tag = in.readNamedTag();
		} finally {
			in.close();
		}
		// A null tag from readNamedTag becomes an IOException, so callers never receive null.
		if (tag == null) {
			throw new IOException("failed to read NBT tag due to EOS");
		}
		return tag;
	}

	@Override
	public Object read(InputStream stream) throws IOException {
		return readNbt(stream);
	}

}
