/*
 * Walks directory trees recursively and collects files filtered by a name suffix or substring, and
 * zips a file into a backup folder under a dated, numbered name. Each walker expects a readable
 * directory, because File.listFiles returns null otherwise and the loop then throws
 * NullPointerException.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FileUtils {

	public static ArrayList<File> listAllFiles(File folder) {
		ArrayList<File> list = new ArrayList<>();
		for (File file : folder.listFiles()) {
			if (file.isDirectory())
				list.addAll(listAllFiles(file));
			else
				list.add(file);
		}
		return list;
	}

	/**
	 * Returns names with fileType removed; replace strips every occurrence, so arena.schem with
	 * .schem gives arena.
	 */
	public static ArrayList<String> listBaseNames(File folder, String fileType) {
		ArrayList<String> list = new ArrayList<>();
		for (File file : folder.listFiles()) {
			if (file.isDirectory())
				list.addAll(listBaseNames(file, fileType));
			else if (file.getName().endsWith(fileType))
				list.add(file.getName().replace(fileType, ""));
		}
		return list;
	}

	public static ArrayList<String> listBaseNames(String fileType, File... folder) {
		ArrayList<String> list = new ArrayList<>();
		for (File fold : folder)
			list.addAll(listBaseNames(fold, fileType));
		return list;
	}

	public static ArrayList<File> listFilesEndingWith(File folder, String fileType) {
		ArrayList<File> list = new ArrayList<>();
		for (File file : folder.listFiles()) {
			if (file.isDirectory())
				list.addAll(listFilesEndingWith(file, fileType));
			else if (file.getName().endsWith(fileType))
				list.add(file);
		}
		return list;
	}
	
	public static ArrayList<File> listFilesContaining(File folder, String string) {
		ArrayList<File> list = new ArrayList<>();
		for (File file : folder.listFiles()) {
			if (file.isDirectory())
				list.addAll(listFilesContaining(file, string));
			else if (file.getName().contains(string))
				list.add(file);
		}
		return list;
	}

	/**
	 * Keeps files whose name ends with fileType and does not contain without anywhere, so with
	 * .yml and _old, map.yml is kept and map_old.yml is dropped.
	 */
	public static ArrayList<File> listFilesEndingWithout(File folder, String fileType, String without) {
		ArrayList<File> list = new ArrayList<>();
		for (File file : folder.listFiles()) {
			if (file.isDirectory())
				list.addAll(listFilesEndingWithout(file, fileType, without));
			else if (file.getName().endsWith(fileType) && !file.getName().contains(without))
				list.add(file);
		}
		return list;
	}

	public static void backup(File file, File out) {
		if(!file.exists())
			return;
		// A plain file at out is deleted and replaced by a directory, so the zip can be written
		// inside it.
		if(out.exists()) {
			if(!out.isDirectory()) {
				out.delete();
				out.mkdirs();
			}
		} else out.mkdirs();
		String unique = DateUtils.formatDate("_") + "-%count%.zip";
		int use = 0;
		File useFile = new File(out, unique.replace("%count%", use + ""));
		// Tries counters upward until a name is free: if -0.zip exists, the post-increment checks
		// -0 once more, then tries -1, -2 and so on.
		for(;useFile.exists();useFile = new File(out, unique.replace("%count%", use++ + ""))) { }
		// An IOException from zipping is printed and swallowed, so callers get no signal that the
		// backup failed.
		try {
			ZipUtils.zip(useFile, file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
