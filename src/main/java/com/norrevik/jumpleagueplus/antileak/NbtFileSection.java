/*
 * Persists a Section to a file as NBT, with a reader and writer built from the same compression
 * flag. load does nothing for a missing file or a root tag that is not a compound, and otherwise
 * passes the compound to the inherited load. save wraps toCompound in a tag named "root", first
 * creating the file and any parent directories it lacks.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class NbtFileSection extends Section implements FileBacked {

	private final NbtWriter writer;
	private final NbtReader reader;

	public NbtFileSection() {
		// Defaults to compressed NBT.
		this(true);
	}

	public NbtFileSection(final boolean compressed) {
		this.writer = new NbtWriter(compressed);
		this.reader = new NbtReader(compressed);
	}

	@Override
	public void load(File configFile) {
		try {
			if (!configFile.exists()) {
				return;
			}
			FileInputStream input = new FileInputStream(configFile);
			NamedTag result;
			try {
				result = reader.readNbt(input);
			} finally {
				// Closed in finally so the stream is released even when parsing throws.
				input.close();
			}
			AbstractTypedKey res = result.getTag();
			if (res.getType() != NbtTagType.COMPOUND) {
				return;
			}
			load((CompoundTag) res);
		} catch (Throwable exception) {
			// Any failure, checked or not, is rethrown unchanged through sneakyThrow, so load
			// declares no checked exception yet callers can still receive an IOException.
			throw sneakyThrow(exception);
		}
	}

	@Override
	public void save(File configFile) throws IOException {
		if (!configFile.exists()) {
			String parentDir = configFile.getParent();
			if (parentDir != null && !parentDir.isEmpty()) {
				File parentFile = configFile.getParentFile();
				if (parentFile.exists()) {
					if (!parentFile.isDirectory()) {
						// A plain file standing where the parent directory belongs is deleted so
						// the directories can be made.
						parentFile.delete();
						parentFile.mkdirs();
					}
				} else {
					parentFile.mkdirs();
				}
			}
			configFile.createNewFile();
		}
		FileOutputStream output = new FileOutputStream(configFile);
		try {
			writer.write(new NamedTag("root", toCompound()), output);
		} finally {
			output.close();
		}
	}

	/**
	 * The cast to T is erased at runtime, so the original throwable leaves as is; the
	 * RuntimeException return type only lets callers write throw sneakyThrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

}
