package com.norrevik.jumpleagueplus.utils;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.Bukkit;

public class Database {

	private Connection connection;
	
	private String host;
	private int port;
	private String database;
	private String user;
	private String password;
	
	/**
	 * If connecting fails, connection stays null and isConnected returns false; the error is only
	 * printed.
	 */
	public Database(String host, int port, String database, String user, String password) {
		this.host = host;
		this.port = port;
		this.database = database;
		this.user = user;
		this.password = password;
		
		if(!this.isConnected()) {
			connect();
		}
	}
	
	public void connect() {
		try {
			this.connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?autoReconnect=true", user, password);
			// Each successful connect schedules one check 72000 ticks later. The chain ends once a
			// reconnect fails; a check that finds players online only schedules the next one.
			scheduleReconnect();
		} catch (SQLException e) {
			e.printStackTrace();
			System.out.println("MYSQL diconnected!");
		}
	}
	
	public void scheduleReconnect() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(JumpLeaguePlus.plugin, new Runnable() {
			@Override
			public void run() {
				if(Bukkit.getOnlinePlayers().size() <= 0) {
					close();
					connect();
				} else {
					scheduleReconnect();
				}
			}
		}, 72000);
	}
	
	public void close() {
			try {
				this.connection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * A closed connection, such as the one a failed reconnect leaves, counts as not connected.
	 */
	public boolean isConnected() {
		if(this.connection == null) {
			return false;
		} else {
			try {
				return !this.connection.isClosed();
			} catch (SQLException e) {
				return false;
			}
		}
	}
	
	public Connection getConnection() {
		return this.connection;
	}
	
}
