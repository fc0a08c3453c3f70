// Stand-in for a Bukkit server, which can't be had here: it loads the plug-in named by the
// plugin.yml on its classpath, enables it, and takes console lines from standard input; see README.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	/**
	 * Bukkit.getBukkitVersion gives this fixed text, where a Bukkit server reports the version it
	 * runs.
	 */
	static final String VERSION = "stand-in";
	final Map<String, Player> players = new LinkedHashMap<>();
	final CommandSender console = new CommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}
	};
	private final File pluginsFolder;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private PluginManager pluginManager;
	private JavaPlugin plugin;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = new Server(new File("plugins"));
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.stop();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** Creates the plug-in's main class anew and enables it, as a start or a reload does. */
	public void load() throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		pluginManager = new PluginManager();
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getString("name")));
		plugin.onEnable();
	}

	/** Runs one console line: join, world, chat, cmd, console, quit or kick. */
	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		Player player = players.get(words.length > 1 ? words[1] : "");
		switch (words[0]) {
		case "join":
			player = new Player(words[1], new World(words[2]), Arrays.asList(words).contains("op"),
					new HashSet<>(Arrays.asList(words).subList(3, words.length)));
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "world":
			player.setWorld(new World(words[2]));
			pluginManager.callEvent(new PlayerChangedWorldEvent(player));
			break;
		case "chat":
			// The chat event fires on the caller's thread right before delivery, unlike a Bukkit
			// server, which usually fires it off the main thread.
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, "{chatgroup} <%1$s> %2$s",
					new HashSet<>(players.values()));
			pluginManager.callEvent(chat);
			for (Player recipient : chat.getRecipients()) {
				recipient.sendMessage(String.format(chat.getFormat(), player.getName(), line.trim().split(" +", 3)[2]));
			}
			break;
		case "cmd":
			dispatch(player, Arrays.copyOfRange(words, 2, words.length));
			break;
		case "console":
			dispatch(console, Arrays.copyOfRange(words, 1, words.length));
			break;
		case "quit":
			players.remove(words[1]);
			pluginManager.callEvent(new PlayerQuitEvent(player));
			break;
		case "kick":
			players.remove(words[1]);
			pluginManager.callEvent(new PlayerKickEvent(player));
			break;
		default:
			System.out.println("Unknown line: " + line);
		}
	}

	private void dispatch(CommandSender sender, String[] words) throws ReflectiveOperationException {
		PluginCommand command = plugin.getCommand(words[0]);
		if (words[0].equals("reload")) {
			// Reload enables a fresh plug-in without disabling the old one or calling onDisable,
			// unlike Bukkit, which disables every plug-in first.
			load();
		} else if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Lets scheduled tasks finish, then disconnects every player. */
	public void stop() throws InterruptedException, ReflectiveOperationException {
		scheduler.finish();
		for (String name : players.keySet().toArray(new String[0])) {
			run("quit " + name);
		}
	}
}
