package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.io.IOException;

public class FileCreator extends Iesada implements Doi {

	@Override
	public void Takayama(File file) {}

	@Override
	public void Hikozaemon(File file) throws IOException {
		// Does nothing when the file already exists, so an existing file's content is never
		// touched.
		if (!file.exists()) {
			String parent = file.getParent();
			if (parent != null && !parent.isEmpty()) {
				File parentFile = file.getParentFile();
				// A plain file that sits where the parent directory should be is deleted so the
				// directory chain can be created in its place.
				if (parentFile.exists()) {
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
