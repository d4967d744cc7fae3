/*
 * Reads and writes per-player jump league statistics in the JumpLeagueStats table through the
 * connection held by GameManager.database, and keeps per-player run and stats maps in static
 * fields. UUIDs are stored without dashes, so each query strips them first. MysqlConfig.enabled
 * gates loadStats, saveStats, getPosition and hasStats, while getLeaderboard and updatePlayerCount
 * query regardless. loadStats gives a player with no row the rank held in playerCount, so
 * updatePlayerCount must run first for that rank to match the table.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.bukkit.entity.Player;

public class StatsDatabase {

    /**
     * Static maps keyed by the Player object and shared by every caller; sendRunSummary reads
     * runs.
     */
    public static HashMap<Player, RunStats> runs = new HashMap<>();
    public static HashMap<Player, PlayerStats> stats = new HashMap<>();
    /**
     * Row count of JumpLeagueStats as of the last updatePlayerCount; loadStats uses it as the rank
     * of a player with no row, and it stays 0 until the first update.
     */
    public static int playerCount = 0;

    /**
     * Sends the stored run figures as a fixed sequence of messages and substitutes each count into
     * its template's placeholder; the player must already have an entry in runs, because the
     * lookup result is used directly.
     */
    public static void sendRunSummary(Player player) {
        RunStats run = runs.get(player);
        player.sendMessage(Messages.localStatsHeader);
        player.sendMessage(Messages.localStatsFails.replace("%FAILS%", run.getFails() + ""));
        player.sendMessage(Messages.localStatsCheckpoints.replace("%CHECKPOINTS%", run
                .getCheckpoints() + ""));
        player.sendMessage(Messages.localStatsDistance.replace("%DISTANCE%", run
                .getDistance() + ""));
        // Exactly one of the finished or not-finished lines is sent, between the distance line and
        // the kills line.
        if (run.isFinished())
            player.sendMessage(Messages.localStatsFinished);
        else
            player.sendMessage(Messages.localStatsNotFinished);
        player.sendMessage(Messages.localStatsKills.replace("%KILLS%", run.getKills() + ""));
        player.sendMessage(Messages.localStatsFooter);
    }

    /**
     * Builds a rank-to-stats map from every row ordered by Points descending, numbering from 1.
     * With rows of 90, 90 and 40 points the keys are 1, 2 and 3, so tied rows get distinct ranks
     * in the order the database returns them. An empty table gives an empty map.
     */
    public static HashMap<Integer, PlayerStats> getLeaderboard() throws SQLException {
        HashMap<Integer, PlayerStats> leaderboard = new HashMap<>();
        ResultSet rs = null;
        PreparedStatement prep = com.norrevik.jumpleagueplus.utils.GameManager.database
                .getConnection()
                .prepareStatement(
                        "SELECT `Points`,`Kills`,`Deaths`,`Wins`,`JRWins`,`JRFails`,`Rounds`,`CheckPoints`,`UUID` FROM `JumpLeagueStats` ORDER BY `Points` DESC");
        // Closing the statement also closes its result set.
        try {
            rs = prep.executeQuery();
            int pos = 0;
            while (rs.next()) {
                pos += 1;
                String uuid = rs.getString("UUID");
                int points = rs.getInt("Points");
                int kills = rs.getInt("Kills");
                int deaths = rs.getInt("Deaths");
                int wins = rs.getInt("Wins");
                int jrwins = rs.getInt("JRWins");
                int jrfails = rs.getInt("JRFails");
                int rounds = rs.getInt("Rounds");
                int checkpoints = rs.getInt("Checkpoints");

                leaderboard
                        .put(pos, new PlayerStats(uuid, wins, kills, deaths, jrwins,
                                jrfails, points, rounds, checkpoints, pos));
            }
        } finally {
            prep.close();
        }
        return leaderboard;
    }

    /**
     * When MysqlConfig.enabled is false, or no row matches, this returns zeroed stats ranked at
     * playerCount, as of the last updatePlayerCount.
     */
    public static PlayerStats loadStats(String uuid) throws SQLException {
        PlayerStats stats = null;
        if (MysqlConfig.enabled) {
            // With MySQL enabled the dashes are stripped, so even the fallback object carries the
            // dashless UUID; with it disabled the UUID is kept as passed.
            uuid = uuid.replace("-", "");
            // The rank is fetched before the row lookup, but it is only used if a row is found.
            int pos = getPosition(uuid);

            ResultSet rs = null;
            PreparedStatement prep = com.norrevik.jumpleagueplus.utils.GameManager.database
                    .getConnection()
                    .prepareStatement(
                            "SELECT `Points`,`Kills`,`Deaths`,`Wins`,`JRWins`,`JRFails`,`Rounds`,`CheckPoints` FROM `JumpLeagueStats` WHERE `UUID` = ?");
            try {
                prep.setString(1, uuid);
                rs = prep.executeQuery();

                if (rs.next()) {
                    int points = rs.getInt("Points"), kills = rs.getInt("Kills"), deaths = rs
                            .getInt("Deaths"), wins = rs.getInt("Wins"), jrwins = rs
                            .getInt("JRWins"), jrfails = rs.getInt("JRFails"), rounds = rs
                            .getInt("Rounds"), checkpoints = rs.getInt("Checkpoints");

                    stats = new PlayerStats(uuid, wins, kills, deaths, jrwins, jrfails,
                            points, rounds, checkpoints, pos);
                }
            } finally {
                prep.close();
            }
        }

        if (stats == null)
            stats = new PlayerStats(uuid, 0, 0, 0, 0, 0, 0, 0, 0, playerCount);

        return stats;
    }

    /**
     * Writes the stats under the UUID taken from player, not from stats. Any failure, including a
     * checked SQLException, is passed through rethrow unchanged rather than handled.
     */
    public static void saveStats(Player player, PlayerStats stats) {
        try {
            if (MysqlConfig.enabled) {
                String uuid = player.getUniqueId().toString().replace("-", "");
                PreparedStatement prep = null;

                // hasStats runs its own query first, so each save takes two round trips: the row
                // is updated when it exists and inserted otherwise.
                if (hasStats(player)) {
                    prep = com.norrevik.jumpleagueplus.utils.GameManager.database
                            .getConnection()
                            .prepareStatement(
                                    "UPDATE `JumpLeagueStats` SET `Points` = ?,`Kills` = ?,`Deaths` = ?,`Wins` = ?,`JRWins` = ?,`JRFails` = ?,`Rounds` = ?,`Checkpoints` = ? WHERE `UUID` = ?");
                    prep.setInt(1, stats.getPoints());
                    prep.setInt(2, stats.getKills());
                    prep.setInt(3, stats.getDeaths());
                    prep.setInt(4, stats.getWins());
                    prep.setInt(5, stats.getJumpWins());
                    prep.setInt(6, stats.getJumpFails());
                    prep.setInt(7, stats.getRounds());
                    prep.setInt(8, stats.getCheckpoints());
                    prep.setString(9, uuid);
                } else {
                    prep = com.norrevik.jumpleagueplus.utils.GameManager.database
                            .getConnection()
                            .prepareStatement(
                                    "INSERT INTO `JumpLeagueStats`(`UUID`,`Rounds`,`Checkpoints`,`Wins`,`Deaths`,`Kills`,`JRWins`,`JRFails`,`Points`) VALUES (?,?,?,?,?,?,?,?,?)");
                    // Parameter indexes follow each statement's column order, which differs
                    // between the UPDATE and the INSERT, so reordering a column list means
                    // renumbering these calls.
                    prep.setString(1, uuid);
                    prep.setInt(2, stats.getRounds());
                    prep.setInt(3, stats.getCheckpoints());
                    prep.setInt(4, stats.getWins());
                    prep.setInt(5, stats.getDeaths());
                    prep.setInt(6, stats.getKills());
                    prep.setInt(7, stats.getJumpWins());
                    prep.setInt(8, stats.getJumpFails());
                    prep.setInt(9, stats.getPoints());
                }

                try {
                    prep.execute();
                } finally {
                    prep.close();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs even with MySQL disabled. COUNT(*) yields exactly one row, so the loop assigns
     * playerCount once, and an empty table gives 0.
     */
    public static void updatePlayerCount() throws SQLException {
        ResultSet rs = null;
        PreparedStatement prep = com.norrevik.jumpleagueplus.utils.GameManager.database
                .getConnection()
                .prepareStatement(
                        "SELECT COUNT(*) AS `Position` FROM `JumpLeagueStats`");
        try {
            rs = prep.executeQuery();

            while (rs.next()) {
                playerCount = rs.getInt("Position");
            }
        } finally {
            prep.close();
        }
    }

    /**
     * Ranks a player by counting the rows whose Points are at least the player's, so tied players
     * share the lowest rank of their group: with points 50, 40, 40 and 10, both 40-point players
     * get 3.
     */
    public static int getPosition(String uuid) throws SQLException {
        if (MysqlConfig.enabled) {
            uuid = uuid.replace("-", "");

            ResultSet rs = null;
            PreparedStatement prep = com.norrevik.jumpleagueplus.utils.GameManager.database
                    .getConnection()
                    .prepareStatement(
                            "SELECT (SELECT COUNT(*) FROM `JumpLeagueStats` WHERE `Points` >= (SELECT `Points` FROM `JumpLeagueStats` WHERE `UUID` = ?)) AS `Position` FROM `JumpLeagueStats`");
            try {
                prep.setString(1, uuid);
                rs = prep.executeQuery();

                if (rs.next()) {
                    return rs.getInt("Position");
                }
            } finally {
                prep.close();
            }
        }
        return 0;
    }

    /**
     * Returns true only when MySQL is enabled and a row with the dashless UUID exists; the return
     * inside try still runs the finally block, which closes the statement.
     */
    public static boolean hasStats(Player player) {
        try {
            if (MysqlConfig.enabled) {
                String uuid = player.getUniqueId().toString().replace("-", "");
                ResultSet rs = null;
                PreparedStatement prep = com.norrevik.jumpleagueplus.utils.GameManager.database
                        .getConnection()
                        .prepareStatement(
                                "SELECT `UUID` FROM `JumpLeagueStats` WHERE `UUID` = ?");
                try {
                    prep.setString(1, uuid);
                    rs = prep.executeQuery();
                    if (rs.next())
                        return true;
                } finally {
                    prep.close();
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler demands no throws
        // clause, and the erased cast lets the original throwable propagate unchanged. The return
        // type only lets callers write throw rethrow(...), since nothing is ever returned.
        throw (T) thrown;
    }

}
