/*
 * Extracts zip archives into a folder and packs files into a flat zip archive. The instance
 * methods extract and compress only forward to the static ones.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    public static File[] unzip(final File zipFile, final File outputFolder, boolean deleteAfter) throws IOException {

        // A missing archive, or an output path that exists but is not a folder, gives null instead
        // of an exception.
        if (!zipFile.exists() || !zipFile.isFile()) {
            return null;
        }

        if (!outputFolder.exists()) {
            outputFolder.mkdirs();
        } else if (!outputFolder.isDirectory()) {
            return null;
        }

        byte[] buffer = new byte[2048];
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
        try {

            ZipEntry ze = zis.getNextEntry();

            // The trailing separator stops a sibling such as /srv/outx from passing the prefix
            // test for /srv/out.
            String basePath = outputFolder.getCanonicalPath() + File.separator;

            while (ze != null) {
                File newFile = new File(outputFolder, ze.getName());
                // An entry such as ../a.txt resolves outside the base folder, so extraction stops
                // with an exception. Entries written before it stay on disk.
                if (!newFile.getCanonicalPath().startsWith(basePath)) {
                    throw new IOException("Entry is outside of the target folder: " + ze.getName());
                }
                // A directory entry only makes its folder; a file entry gets its parent folders.
                if (ze.isDirectory()) {
                    newFile.mkdirs();
                    ze = zis.getNextEntry();
                    continue;
                }
                // Entries may list a file before its folder, so the parent folders are created
                // here.
                newFile.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(newFile);
                try {
                    int length;
                    while ((length = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);
                    }
                } finally {
                    fos.close();
                }
                ze = zis.getNextEntry();
            }

            zis.closeEntry();
        } finally {
            zis.close();
        }

        if (deleteAfter) {
            zipFile.delete();
        }

        // Lists everything in the folder, including files that were there before extraction.
        return outputFolder.listFiles();

    }

    public File[] extract(final File zipFile, final File outputFolder, boolean deleteAfter) throws IOException {
        return unzip(zipFile, outputFolder, deleteAfter);
    }

    public static void zip(String path, final File output, final File... files) throws IOException {
        if (!output.exists()) {
            output.mkdirs();
        } else if (!output.isDirectory()) {
            return;
        }
        // The archive is written as the file named path inside the output folder.
        zip(new File(output, path), files);
    }

    public void compress(String path, final File output, final File... files) throws IOException {
        zip(path, output, files);
    }

    /**
     * Add files to zip
     */
    public static void zip(final File output, final File... files) throws IOException {

        // A null or empty array returns before any output file is created.
        if (files == null) {
            return;
        }

        if (files.length == 0) {
            return;
        }

        if (!output.exists()) {
            output.createNewFile();
        }

        FileOutputStream fos = new FileOutputStream(output);
        ZipOutputStream zipOut = new ZipOutputStream(fos);

        // Counts null array slots. If every slot is null, the archive that was just written is
        // deleted afterwards.
        int empty = 0;

        try {
            for (int i = 0; i < files.length; i++) {

                File f = files[i];

                if (f == null) {
                    empty++;
                    continue;
                }

                FileInputStream fis = new FileInputStream(f);
                try {
                    // Only the file name is used, so folder structure is lost. Two files with the
                    // same name give a duplicate entry, and ZipOutputStream rejects that with an
                    // exception.
                    ZipEntry zipEntry = new ZipEntry(f.getName());
                    zipOut.putNextEntry(zipEntry);

                    byte[] bytes = new byte[2048];
                    int length;
                    while ((length = fis.read(bytes)) >= 0) {
                        zipOut.write(bytes, 0, length);
                    }

                } finally {
                    fis.close();
                }

            }

        } finally {
            zipOut.close();
            fos.close();
        }

        if (empty == files.length) {
            output.delete();
        }

    }

    public void compress(final File output, final File... files) throws IOException {
        zip(output, files);
    }

}
