/*
 * Wraps a hologram kept by NmsHolograms under an int id. The constructor claims the next id and
 * builds the hologram's lines through NmsHolograms. The show and hide methods then show or remove
 * it for one player or for all. Errors from the reflective calls are printed and swallowed, so
 * callers never see them.
 */
package com.norrevik.jumpleagueplus.utils;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;
import com.norrevik.jumpleagueplus.antileak.NmsHolograms;
import com.norrevik.jumpleagueplus.versions.VersionUtils;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Hologram {
	
	/**
	 * Unique only while GameManager.nextHologramId is advanced solely here.
	 */
	private int id = 0;
	private String[] lines;
	private Location location;
	/**
	 * Passed with the lines to createHolograms.
	 */
	private double offset = 0.25;
	
	/**
	 * Takes the next id from GameManager.nextHologramId and creates the hologram at once. The show
	 * and hide calls address it by this id.
	 */
	public Hologram(String[] lines, Location location) {
		this.lines = lines;
		this.location = location;
		this.id = GameManager.nextHologramId;
		GameManager.nextHologramId++;
		spawn();
	}
	
	/**
	 * Shows the hologram now and hides it from the same player after delay server ticks, where 20
	 * ticks is about one second.
	 */
	public void showDelayed(final Player player, int delay) {
		show(player);
		Bukkit.getScheduler().runTaskLater(JumpLeaguePlus.plugin, new Runnable() {
			public void run() {
				hide(player);
			}
		}, delay);
	}
	
	/**
	 * Shows the hologram to everyone now and hides it from everyone after delay ticks.
	 */
	public void hideDelayed(final Player player, int delay) {
		showAll();
		Bukkit.getScheduler().runTaskLater(JumpLeaguePlus.plugin, new Runnable() {
			public void run() {
				hideAll();
			}
		}, delay);
	}
	
	public void show(Player player) {
		try {
			NmsHolograms.spawn(player, id);
		} catch (IllegalArgumentException | NoSuchMethodException
				| SecurityException e) {
			e.printStackTrace();
		}
	}
	
	public void hide(Player player) {
		try {
			NmsHolograms.destroy(player, id);
		} catch (IllegalArgumentException | NoSuchMethodException
				| SecurityException e) {
			e.printStackTrace();
		}
	}
	
	public void showAll() {
		try {
			NmsHolograms.spawn(id);
		} catch (IllegalArgumentException | SecurityException e) {
			e.printStackTrace();
		}
	}
	
	public void hideAll() {
		try {
			NmsHolograms.destroy(id);
		} catch (IllegalArgumentException | SecurityException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Called only from the constructor; any failure is printed, and the object still exists with
	 * its id.
	 */
	private void spawn() {
		try {
			// The last argument is true only on legacy servers (1.12 and older).
			NmsHolograms.createHolograms(lines, location, offset, id, (VersionUtils.above12) ? false : true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
