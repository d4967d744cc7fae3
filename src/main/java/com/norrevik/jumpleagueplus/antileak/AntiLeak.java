/*
 * Checks the plugin's license at startup and reports the result on the server console. The
 * three-argument checkLicense hashes the plugin's own jar with MD5 and builds a request URL from
 * that hash, the key and the version. The four-argument overload first probes general connectivity
 * and then the licensing host with isReachable. It then reads the reply line by line: parseMap
 * turns each line into a string map, and fetchSpigotName supplies a display name for the key.
 * Error replies disable the plugin, and a newer reported version sets the shared static outdated
 * flag.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiLeak {

    public static String pluginId = "114273";
    /**
     * Only checkLicense sets this, and only to true; nothing here resets it.
     */
    public static boolean outdated = false;
    private static String pluginName = "RealisticWorldGenerator";
    /**
     * Sent to the licensing server inside the User-Agent header.
     */
    public static double serverVersion = 0.7;

    /**
     * Returns true as soon as the body yields one line and false for an empty body; an unreachable
     * host throws IOException instead of returning false.
     */
    public static boolean isReachable(String addr) throws IOException {

        URL url = new URL("http://" + addr);
        URLConnection con = url.openConnection();
        BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
        String inputLine;
        while ((inputLine = in.readLine()) != null)
            return true;
        return false;

    }

    /**
     * Reads 1024-byte chunks and feeds only positive counts to the digest; the loop stops when
     * read returns -1 at end of file.
     */
    public static byte[] fileDigest(String path) throws IOException, NoSuchAlgorithmException {
        byte[] buffer = new byte[1024];
        int read;
        InputStream fis = new FileInputStream(path);
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        do {
            read = fis.read(buffer);
            if (read > 0) {
                md5.update(buffer, 0, read);
            }
        } while (read != -1);
        fis.close();
        return md5.digest();
    }

    // Lower-case hex form of the file's MD5 digest, two digits per byte
    public static String fileHash(String path) throws IOException, NoSuchAlgorithmException {
        String result = "";
        for (byte b : fileDigest(path)) {
            // Adding 0x100 forces three hex digits before the leading one is cut off, so byte 0x0a
            // becomes 0x10a, then "10a", then "0a".
            result += Integer.toString((b & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }

    public static Map<String, String> parseMap(String string) {
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        // Expects a JSON object whose values are strings, as sent by the licensing server.
        Map<String, String> map = new Gson().fromJson(string, type);
        return map;
    }

    public static String fetchSpigotName(String url) {
        // A key equal to this exact literal returns "Error" without making any request.
        if (url.equals("%%__USER__%")) {
            return "Error";
        }
        try {
            URL name = new URL("https://www.spigotmc.org/members/" + url);
            URLConnection yc = name.openConnection();
            yc.setRequestProperty("User-Agent",
                "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.106 Safari/537.36");
            BufferedReader in = new BufferedReader(new InputStreamReader(yc.getInputStream()));
            String inputLine;
            String html = "";
            while ((inputLine = in.readLine()) != null) {
                html += inputLine;
            }
            // The text between the first title tags is kept, but String.split takes a regex, so "
            // | " matches a single space and only the first word survives; "Foo Bar | Forum"
            // yields "Foo". A page without a title tag throws ArrayIndexOutOfBoundsException,
            // which the IOException handler does not catch.
            html = html.split("<title>")[1].split("</title>")[0].split(" | ")[0];
            return html;
        } catch (IOException error) {
            return "Error";
        }
    }

    public static void checkLicense(String key, JavaPlugin plugin, String version) throws IOException, URISyntaxException, NoSuchAlgorithmException {
        // The jar path comes from this class's code source, so the hash identifies the exact jar
        // file that is running; the key goes in as uid and the version as service.
        checkLicense(key, plugin, version, new URL("https://licensing.example/?license=" + fileHash(AntiLeak.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath()) + "&uid=" + key + "&service=" + version));
    }

    public static void checkLicense(String key, JavaPlugin plugin, String version, URL url) {
        try {
            ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
            // The general connectivity probe runs before the licensing host probe; each failure
            // branch only prints a notice and leaves the plugin enabled.
            if (isReachable("google.com")) {
                if (isReachable("licensing.example")) {
                    URLConnection yc = url.openConnection();
                    yc.setRequestProperty("User-Agent", "LicenseGuard-ServerVersion/" + serverVersion);
                    BufferedReader in = new BufferedReader(new InputStreamReader(yc.getInputStream()));
                    String inputLine;
                    // This analyzer parses both the server's version string and the plugin's own
                    // version so they can be compared.
                    Analyzer v = new Version(0, 0, 0).getType();
                    // Each reply line is handled on its own, and each one triggers a separate
                    // member-page lookup and may disable the plugin.
                    while ((inputLine = in.readLine()) != null) {
                        String spigotName = fetchSpigotName(key);
                        Map<String, String> map = parseMap(inputLine);
                        if (map.containsKey("error")) {
                            String result = map.get("error");
                            // "#999" is the only error value that takes the success branch; every
                            // other value disables the plugin.
                            if (result.equalsIgnoreCase("#999")) {
                                console.sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                                console.sendMessage("§7" + pluginName + " with Version §8" + plugin.getDescription().getVersion() + " §asuccessfully §7loaded");
                                console.sendMessage("    ");
                                // fetchSpigotName returns "Error" on failure, so the raw key is
                                // shown instead.
                                if (spigotName.equals("Error")) {
                                    console.sendMessage("§aYour Version is licensed for §7" + key + " !");
                                } else {
                                    console.sendMessage("§aYour Version is licensed for §7" + spigotName + " !");
                                }
                                // The version comparison runs only when the reply carries a
                                // "version" key, and outdated is set only when the running version
                                // is older.
                                if (map.containsKey("version")) {
                                    String version1 = map.get("version");
                                    Ueyonabaru newerVersion = v.analyze(version1);
                                    Ueyonabaru currentVersion = v.analyze(plugin.getDescription().getVersion());
                                    if (currentVersion.isOlderThan(newerVersion)) {
                                        console.sendMessage("§7The currently newest version of §8" + pluginName + " §7is §8" + newerVersion.toString());
                                        console.sendMessage("§7Please consider to update as soon as possible to that version!");
                                        outdated = true;
                                    }
                                }
                                // The jar hash is printed as the license key on every path that
                                // reaches a reply.
                                console.sendMessage("§8License-Key: §7" + fileHash(AntiLeak.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath()));
                                console.sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                            } else {
                                console.sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                                console.sendMessage("§7" + pluginName + " with Version §8" + plugin.getDescription().getVersion() + "§c could not §7be loaded");
                                console.sendMessage("    ");
                                // Each recognised code gets its own message, and any other code is
                                // shown as #998.
                                if (result.equalsIgnoreCase("#000")) {
                                    console.sendMessage("§cError §4#000 §c: §7Invalid User-Key");
                                } else if (result.equalsIgnoreCase("#001")) {
                                    console.sendMessage("§cError §4#001 §c: §7Incorrect UID, the UID of User-key and UID of Plugin arn't the same");
                                } else if (result.equalsIgnoreCase("#002")) {
                                    console.sendMessage("§cError §4#002 §c: §7You're User-Key is banned");
                                } else if (result.equalsIgnoreCase("#003")) {
                                    console.sendMessage("§cError §4#003 §c: §7This IP isn't activated for this User-Key");
                                } else if (result.equalsIgnoreCase("#004")) {
                                    console.sendMessage("§cError §4#004 §c: §7Too many IPs for this User-Key and License");
                                } else if (result.equalsIgnoreCase("#005")) {
                                    console.sendMessage("§cError §4#005 §c: §7Too many IPs for this License");
                                } else if (result.equalsIgnoreCase("#006")) {
                                    console.sendMessage("§cError §4#006 §c: §7Communication-Failure, please try again");
                                } else if (result.equalsIgnoreCase("#007")) {
                                    console.sendMessage("§cError §4#007 §c: §7Wrong User-Key");
                                } else if (result.equalsIgnoreCase("#008")) {
                                    console.sendMessage("§cError §4#008 §c: §7This License is connected to an User-Key!");
                                } else if (result.equalsIgnoreCase("#009")) {
                                    console.sendMessage("§cError §4#009 §c: §7The server has not understood your User-Agent!");
                                } else {
                                    console.sendMessage("§cError §4#998 §c: §7Unknown Error!");
                                }
                                console.sendMessage("§7For more information: §8https://license-info.example");
                                console.sendMessage("§7Please note§8: §7You shouldn't use Worlds generated by this plugin now");
                                console.sendMessage("§8License-Key: §7" + fileHash(AntiLeak.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath()));
                                console.sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                                // Disabling happens after the messages are sent, so the report
                                // appears even though the plugin stops.
                                plugin.getPluginLoader().disablePlugin(plugin);
                            }
                        } else {
                            // A reply line without an "error" key counts as unlicensed and also
                            // disables the plugin.
                            console.sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                            console.sendMessage("§7" + pluginName + " with Version §8" + plugin.getDescription().getVersion() + "§c couln't be §7loaded");
                            console.sendMessage("    ");
                            console.sendMessage("§cYour Version is not licensed!");
                            console.sendMessage("§7For more information: §8https://license-info.example");
                            console.sendMessage("§7Please note§8: §7You shouldn't use Worlds generated by this plugin now");
                            console.sendMessage("§8License-Key: §7" + fileHash(AntiLeak.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath()));
                            console.sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                            plugin.getPluginLoader().disablePlugin(plugin);
                        }
                    }
                    // The reader is closed only when the loop ends normally; an exception skips
                    // this line.
                    in.close();
                } else {
                    console.sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                    console.sendMessage("§c No Connection to LicenseGuard-Services is available... ");
                    console.sendMessage("§7              Please contact our support                 ");
                    console.sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                }
            } else {
                console.sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                console.sendMessage("§cUnfortunately there is no connection to the internet available");
                console.sendMessage("§7You may not be able to use all of §8" + pluginName + "'s features.");
                console.sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            }
        } catch (Throwable t) {
            // Any Throwable, checked or not, is rethrown unchanged, so IOExceptions from the
            // probes reach the caller even though this overload declares none.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is erased, so the
        // original throwable leaves unchanged; the RuntimeException return type only lets callers
        // write throw before the call.
        throw (T) thrown;
    }

}
