package com.norrevik.jumpleagueplus.antileak;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileTreeUtils {

	public static void copyDirectory(File source, File target) throws IOException {
		// source must be an existing directory. Otherwise listFiles returns null and the loop
		// throws NullPointerException.
		File[] children = source.listFiles();
		target.mkdirs();

		for (File child : children) {
			if (child.isDirectory()) {
				copyDirectory(child, new File(target.getAbsolutePath() + System.getProperty("file.separator") + child.getName()));
			} else {
				copyFile(child, new File(target.getAbsolutePath() + System.getProperty("file.separator") + child.getName()));
			}
		}
	}

	public static void copyFile(File fsource, File fdestination) throws IOException {
		BufferedInputStream bufferedinputstream = new BufferedInputStream(new FileInputStream(fsource));
		try {
			// Opened without append: an existing destination file is replaced by the source bytes.
			BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(new FileOutputStream(fdestination));
			try {
				int i = 0;
				while ((i = bufferedinputstream.read()) != -1)
					bufferedoutputstream.write(i);
			} finally {
				bufferedoutputstream.close();
			}
		} finally {
			bufferedinputstream.close();
		}

		// Permissions are set only after both streams are closed.
		fdestination.setExecutable(true);
		fdestination.setReadable(true);
		fdestination.setWritable(true);

	}

	public static void deleteRecursively(File path) throws IOException {
		if (!path.isDirectory()) {
			// base case, if file, hence not directory
			path.delete();
		} else {
			// not base case.. file is directory
			if (path.list().length == 0) {
				path.delete();
			} else {
				// list files in directory and call recursively
				for (String f : path.list()) {
					deleteRecursively(new File(path, f));
				}

				// now delete directory after there are no more files
				if (path.list().length == 0) {
					path.delete();
				}
			}
		}
	}

}
