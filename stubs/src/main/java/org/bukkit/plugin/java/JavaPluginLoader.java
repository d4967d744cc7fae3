package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;

/**
 * Stand-in for Bukkit's JavaPluginLoader: loads a plugin from a jar or a classes folder holding
 * plugin.yml. Classes come from the server's class path first, so a main class already there is used.
 */
public final class JavaPluginLoader implements PluginLoader {

	private final Server server;

	public JavaPluginLoader(Server server) { this.server = server; }

	/** Reads plugin.yml, creates the main class and sets the plugin up; it is not enabled yet. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		PluginDescriptionFile description;
		if (file.isDirectory()) {
			try (InputStream in = Files.newInputStream(new File(file, "plugin.yml").toPath())) {
				description = new PluginDescriptionFile(in);
			}
		} else {
			try (JarFile jar = new JarFile(file); InputStream in = jar.getInputStream(jar.getEntry("plugin.yml"))) {
				description = new PluginDescriptionFile(in);
			}
		}
		ClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor()
				.newInstance();
		plugin.init(server, description, new File(new File(server.getWorldContainer(), "plugins"), description.getName()), this);
		return plugin;
	}

	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled())
			return;
		System.out.println("[server] Enabling " + plugin.getDescription().getFullName());
		try {
			((JavaPlugin) plugin).setEnabled(true);
		} catch (Throwable t) {
			System.out.println("[server] Error occurred while enabling " + plugin.getDescription().getFullName());
			t.printStackTrace(System.out);
			disablePlugin(plugin);
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled())
			return;
		System.out.println("[server] Disabling " + plugin.getDescription().getFullName());
		try {
			((JavaPlugin) plugin).setEnabled(false);
		} catch (Throwable t) {
			System.out.println("[server] Error occurred while disabling " + plugin.getDescription().getFullName());
			t.printStackTrace(System.out);
		}
		Bukkit.getScheduler().cancelTasks(plugin);
		HandlerList.unregisterAll(plugin);
	}
}
