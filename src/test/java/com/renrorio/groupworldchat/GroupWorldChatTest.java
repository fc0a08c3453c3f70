/*
 * JUnit tests that enable the plug-in on the org.bukkit Server of the test classpath, in a
 * temporary plugins folder. They capture standard output, feed console lines such as join, world,
 * chat and cmd, and assert on the printed text. A player's messages begin with [name], and console
 * messages follow a newline with no prefix. Each test gets a fresh server and folder, and run
 * waits for scheduled tasks before reading, so delayed messages such as update notices are
 * included.
 */
package com.renrorio.groupworldchat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.UpdateApi;

/** Drives the plug-in through the stand-in server, as its console lines do. */
class GroupWorldChatTest {

	/**
	 * JUnit gives each test an empty folder, used as the plugins folder, so the plug-in's data
	 * folder is GroupWorldChat inside it.
	 */
	@TempDir
	File folder;
	Server server;
	/**
	 * The real standard output, kept so stop can restore it.
	 */
	final PrintStream console = System.out;
	final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		// Players and the console both print through System.out, so redirecting it captures every
		// message; autoflush writes each println at once.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		server = new Server(folder);
		server.load();
	}

	@AfterEach
	void stop() throws Exception {
		// Stopping first waits for scheduled tasks and makes every player quit, so nothing prints
		// after the output is restored.
		server.stop();
		System.setOut(console);
	}

	/** Runs the lines, waits for scheduled tasks, and returns all printed so far without colour codes. */
	String run(String... lines) throws Exception {
		for (String line : lines) {
			server.run(line);
		}
		server.getScheduler().finish();
		// The buffer keeps growing, so each result includes all earlier lines; the regex drops the
		// section sign and the character after it, so "§b/staffchat" becomes "/staffchat".
		return printed.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
	}

	void editConfig(String text, String replacement) throws Exception {
		Path config = folder.toPath().resolve("GroupWorldChat/config.yml");
		// Plain text replacement: if the text doesn't match the saved file exactly, nothing
		// changes and the test sees the old setting.
		Files.writeString(config, Files.readString(config).replace(text, replacement));
	}

	/** Serves the given version for the plug-in's resource and turns the update check on. */
	HttpServer startUpdateApi(String version) throws Exception {
		// Port 0 lets the system pick a free port; only requests for resource 66222 get this
		// version, and others get 404.
		HttpServer api = UpdateApi.start("0", "66222=" + version);
		// Updater reads this property on each check, so the plug-in asks the local server.
		System.setProperty("updater.url", "http://localhost:" + api.getAddress().getPort() + "/?resource=");
		// Takes effect only when the plug-in loads again, which is why callers run console reload
		// next.
		editConfig("UpdateChecker: false", "UpdateChecker: true");
		return api;
	}

	@Test
	void enableGreetsAndWritesDefaultFiles() throws Exception {
		// With no lines, run returns what enabling printed during start.
		assertTrue(run().contains("[GroupWorldChat] Enabling"));
		assertTrue(new File(folder, "GroupWorldChat/config.yml").exists());
		assertTrue(new File(folder, "GroupWorldChat/lang.yml").exists());
	}

	@Test
	void joinPutsPlayerInGroupListingTheWorldElseInTheWorld() throws Exception {
		// ann in world and bob in world_nether share the survival group, so ann sees bob's line;
		// cid and dan in lobby, which no group lists, share a channel named after that world.
		String out = run("join ann world", "join bob world_nether", "join cid lobby", "join dan lobby", "chat bob hi",
				"chat cid yo");
		assertTrue(out.contains("[ann] [survival] <bob> hi"));
		assertFalse(out.contains("[cid] [survival] <bob> hi"));
		assertTrue(out.contains("[dan] [lobby] <cid> yo"));
		assertFalse(out.contains("[ann] [lobby] <cid> yo"));
	}

	@Test
	void worldChangeMovesPlayerToNewChannel() throws Exception {
		// cid moves to world_nether and so joins ann's survival channel; after moving back to
		// lobby, cid misses ann's message.
		String out = run("join ann world", "join cid lobby", "world cid world_nether", "chat cid hi", "world cid lobby",
				"chat ann bye");
		assertTrue(out.contains("[ann] [survival] <cid> hi"));
		assertFalse(out.contains("[cid] [survival] <ann> bye"));
	}

	@Test
	void chatWhileAnotherPlayerChangesWorldStillSends() throws Exception {
		run("join ann world", "join bob world");
		// Moves bob between lobby and world 20000 times on another thread, so the plug-in's
		// handlers see world changes and chat at the same moment.
		Thread mover = new Thread(() -> {
			for (int i = 0; i < 20000; i++) {
				try {
					server.run("world bob " + (i % 2 == 0 ? "lobby" : "world"));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		mover.start();
		// Chats as ann until the mover ends, so the two overlap for the whole loop.
		while (mover.isAlive()) {
			server.run("chat ann hi");
		}
		assertTrue(run().contains("[ann] [survival] <ann> hi"));
	}

	@Test
	void globalChatReachesEveryone() throws Exception {
		// An op holds every permission here, so ann may use global; once it is on, ann's chat
		// reaches cid in another channel under the Global prefix.
		assertTrue(run("join ann world op", "join cid lobby", "cmd ann global", "chat ann all")
				.contains("[cid] [Global] <ann> all"));
	}

	@Test
	void quitAndKickDropPlayerFromChannels() throws Exception {
		String out = run("join ann world", "join bob world", "join cid world", "quit bob", "kick cid", "chat ann hi");
		assertFalse(out.contains("[bob] [survival] <ann> hi"));
		assertFalse(out.contains("[cid] [survival] <ann> hi"));
	}

	@Test
	void globalChatTogglesAndRefusesConsoleAndPlayersWithoutPermission() throws Exception {
		// The first command turns global chat on and the second turns it off, so ann's later line
		// stays in ann's channel and cid in lobby misses it.
		String out = run("join ann world groupworldchat.globalchat", "join cid lobby", "cmd ann globalchat",
				"cmd ann global", "chat ann back", "cmd cid global", "console global");
		assertTrue(out.contains("[ann] [GroupWorldChat] Global chat on."));
		assertTrue(out.contains("[ann] [GroupWorldChat] Global chat off."));
		assertFalse(out.contains("[cid] [survival] <ann> back"));
		assertTrue(out.contains("[cid] [GroupWorldChat] You do not have permission."));
		assertTrue(out.contains("\n[GroupWorldChat] Only a player in game can do this."));
	}

	@Test
	void helpForNoOrUnknownArgumentNeedsPermission() throws Exception {
		// ann, holding groupworldchat.help, gets help for an unknown argument; cid is refused even
		// with no argument; the console gets the help unprefixed.
		String out = run("join ann world groupworldchat.help", "join cid lobby", "cmd ann gwc what", "cmd cid groupworldchat",
				"console gwc");
		assertTrue(out.contains("[ann] /groupworldchat reload - Reload Plugin"));
		assertTrue(out.contains("[cid] [GroupWorldChat] You do not have permission."));
		assertTrue(out.contains("\n/groupworldchat info - Get GroupWorldChat info"));
	}

	@Test
	void reloadRereadsConfigFromDataFolder() throws Exception {
		run("join cid lobby");
		// Changes the world-name format in the saved config so that a reread shows in cid's next
		// line.
		editConfig("'&7[%worldname%]'", "'&7{%worldname%}'");
		// cid lacks permission, so only the console's reload takes effect, and cid's later chat
		// shows {lobby}.
		String out = run("cmd cid gwc reload", "console gwc reload", "chat cid yo");
		assertTrue(out.contains("[cid] [GroupWorldChat] You do not have permission."));
		assertTrue(out.contains("\n[GroupWorldChat] Config and language reloaded."));
		assertTrue(out.contains("[cid] {lobby} <cid> yo"));
	}

	@Test
	void infoShowsVersionsAndNeedsPermission() throws Exception {
		String out = run("join cid lobby", "console gwc info", "cmd cid gwc info");
		assertTrue(out.contains("Server Version: stand-in"));
		assertTrue(out.contains("Plugin Version: 1.0"));
		assertTrue(out.contains("[cid] [GroupWorldChat] You do not have permission."));
	}

	@Test
	void staffChatReachesStaffAndConsoleOnly() throws Exception {
		// ann is op and bob holds groupworldchat.staffchat, so they and the console get staff
		// messages; cid gets none and is refused; bob with no words gets the usage line.
		String out = run("join ann world op", "join bob lobby groupworldchat.staffchat", "join cid lobby",
				"cmd ann staffchat hello there", "console staffchat hi", "cmd cid staffchat x", "cmd bob staffchat");
		assertTrue(out.contains("[bob] [GroupWorldChat] [Staff] ann: hello there"));
		assertTrue(out.contains("\n[GroupWorldChat] [Staff] ann: hello there"));
		assertTrue(out.contains("[ann] [GroupWorldChat] [Staff] CONSOLE: hi"));
		assertFalse(out.contains("[cid] [GroupWorldChat] [Staff]"));
		assertTrue(out.contains("[cid] [GroupWorldChat] You do not have permission."));
		assertTrue(out.contains("[bob] /staffchat <message>"));
	}

	@Test
	void playersOnlineAtEnableGetTheirGroup() throws Exception {
		// Both join before the config change; console reload creates the plug-in anew, so it must
		// place players already online: ann in lobby now falls into survival, while cid in nether2
		// keeps a channel of its own.
		run("join ann lobby", "join cid nether2");
		editConfig("- world_the_end", "- lobby");
		String out = run("console reload", "chat ann hi", "chat cid yo");
		assertTrue(out.contains("[ann] [survival] <ann> hi"));
		assertTrue(out.contains("[cid] [nether2] <cid> yo"));
	}

	@Test
	void updateCheckTellsConsoleAndAdminsInAnyWorld() throws Exception {
		HttpServer api = startUpdateApi("2.0");
		// The check runs on reload; ann as op and dan with groupworldchat.admin are told on
		// joining, and cid is not, whatever the world.
		String out = run("console reload", "join ann world op", "join dan lobby groupworldchat.admin", "join cid lobby");
		// Safe to stop here because run already waited for the scheduled notices.
		api.stop(0);
		assertTrue(out.contains("\n[GroupWorldChat] New update available."));
		assertTrue(out.contains("[ann] [GroupWorldChat] New updates available."));
		assertTrue(out.contains("[dan] [GroupWorldChat] New updates available."));
		assertFalse(out.contains("[cid] [GroupWorldChat] New updates"));
	}

	@Test
	void updateCheckIsSilentOnSameVersionAndReportsFailure() throws Exception {
		HttpServer api = startUpdateApi("1.0");
		// The served version equals plugin.yml's 1.0, so nothing is reported.
		assertFalse(run("console reload", "join ann world op").contains("New update"));
		api.stop(0);
		// With the API stopped, the check fails and the joining op is told.
		assertTrue(run("join eve lobby op").contains("[eve] Could not check for update!"));
	}
}
