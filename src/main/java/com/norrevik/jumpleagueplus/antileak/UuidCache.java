package com.norrevik.jumpleagueplus.antileak;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

/**
 * 
 * Class to fetch usernames from an uuid and vice versa.
 *
 */
public class UuidCache {

	/**
	 * Saves an uuid and an username into the database
	 * 
	 * @param uuid
	 * @param username
	 * @throws SQLException
	 */
	public static void saveEntry(String uuid, String username) throws SQLException {
		// With this flag off every method does nothing. saveEntry writes nothing, the lookups
		// return null, and hasEntry returns false.
		if (!MysqlConfig.enabled) {
			return;
		}
		// UUIDs are stored without dashes. getUsername and hasEntry strip them the same way, so
		// the dashed and undashed forms match the same row.
		uuid = uuid.replace("-", "");
		// Seconds since the epoch, narrowed to int for the LastUpdate column.
		int timestamp = (int) (System.currentTimeMillis() / 1000);

		PreparedStatement ps = null;
		// hasEntry runs its own query, so each save issues a lookup and then either an UPDATE or
		// an INSERT.
		if (hasEntry(uuid)) {
			ps = com.norrevik.jumpleagueplus.utils.GameManager.database.getConnection().prepareStatement("UPDATE `UUIDFetcher` SET `Username` = ?,`LastUpdate` = ? WHERE `UUID` = ?");
			ps.setString(1, username);
			ps.setInt(2, timestamp);
			ps.setString(3, uuid);
		} else {
			ps = com.norrevik.jumpleagueplus.utils.GameManager.database.getConnection().prepareStatement("INSERT INTO `UUIDFetcher`(`UUID`,`Username`,`LastUpdate`) VALUES (?,?,?)");
			ps.setString(1, uuid);
			ps.setString(2, username);
			ps.setInt(3, timestamp);
		}
		try {
			ps.execute();
		} finally {
			ps.close();
		}
	}

	/**
	 * Gets the name of a player from his/her uuid
	 * 
	 * @param uuid
	 * @return The name of the player
	 * @throws SQLException
	 */
	public static String getUsername(String uuid) throws SQLException {
		if (!MysqlConfig.enabled) {
			return null;
		}
		uuid = uuid.replace("-", "");

		PreparedStatement ps = com.norrevik.jumpleagueplus.utils.GameManager.database.getConnection().prepareStatement("SELECT `Username` FROM `UUIDFetcher` WHERE `UUID` = ?");
		// Closing the statement also closes its result set.
		try {
			ps.setString(1, uuid);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				return rs.getString("Username");
			}
			return null;
		} finally {
			ps.close();
		}
	}

	/**
	 * Gets the uuid of a player from his/her username
	 * 
	 * @param username
	 * @return The uuid of the player
	 * @throws SQLException
	 */
	public static String getUuid(String username) throws SQLException {
		if (!MysqlConfig.enabled) {
			return null;
		}

		// The username is matched as given. The result is the undashed stored form, which toUuid
		// turns back into a UUID.
		PreparedStatement ps = com.norrevik.jumpleagueplus.utils.GameManager.database.getConnection().prepareStatement("SELECT `UUID` FROM `UUIDFetcher` WHERE `Username` = ?");
		try {
			ps.setString(1, username);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				return rs.getString("UUID");
			}
			return null;
		} finally {
			ps.close();
		}
	}

	/**
	 * Checks if an entry exists in the database
	 * 
	 * @param uuid
	 * @return True if an entry exists
	 * @throws SQLException
	 */
	public static boolean hasEntry(String uuid) throws SQLException {
		if (!MysqlConfig.enabled) {
			return false;
		}
		uuid = uuid.replace("-", "");

		PreparedStatement ps = com.norrevik.jumpleagueplus.utils.GameManager.database.getConnection().prepareStatement("SELECT `UUID` FROM `UUIDFetcher` WHERE `UUID` = ?");
		try {
			ps.setString(1, uuid);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				return true;
			}
			return false;
		} finally {
			ps.close();
		}
	}
	
	/**
	 * Converts an uuid without dashes into an UUID
	 */
	public static UUID toUuid(String uuid) {
		// Expects at least 32 characters without dashes, since shorter input throws
		// StringIndexOutOfBoundsException. The split is 8-4-4-4-12.
		String uuid_1 = uuid.substring(0, 8);
		String uuid_2 = uuid.substring(8, 12);
		String uuid_3 = uuid.substring(12, 16);
		String uuid_4 = uuid.substring(16, 20);
		String uuid_5 = uuid.substring(20, 32);
		uuid = uuid_1 + "-" + uuid_2 + "-" + uuid_3 + "-" + uuid_4 + "-" + uuid_5;
		System.out.println(uuid);
		return UUID.fromString(uuid);
	}
	
}
