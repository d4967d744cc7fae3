package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

/** Stand-in for Bukkit's FileConfiguration: a configuration read from and written to a file. */
public abstract class FileConfiguration extends MemorySection {

	public abstract String saveToString();

	/** Replaces the contents with those of the text. */
	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	/** Writes the whole configuration, creating missing parent folders. */
	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null)
			parent.mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		if (!file.isFile())
			throw new FileNotFoundException(file.getPath());
		loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}
}
