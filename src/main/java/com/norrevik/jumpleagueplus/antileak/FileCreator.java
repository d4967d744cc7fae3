/*
 * Ensures a file exists: load does nothing, and save creates missing parent directories and an
 * empty file without writing any content.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.io.IOException;

public class FileCreator extends SimpleSection implements FileBacked {

	@Override
	public void load(File file) {}

	@Override
	public void save(File file) throws IOException {
		if (!file.exists()) {
			String parent = file.getParent();
			if (parent != null && !parent.isEmpty()) {
				File parentFile = file.getParentFile();
				if (parentFile.exists()) {
					// A regular file sitting at the parent path is deleted so that directories can
					// be made there.
					if (!parentFile.isDirectory()) {
						parentFile.delete();
						parentFile.mkdirs();
					}
				} else {
					parentFile.mkdirs();
				}
			}
			file.createNewFile();
		}
	}

}
