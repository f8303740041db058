/*
 * Runs one dedicated server through the stub launcher for the whole class, with a WHITELIST folder
 * of jars inside a temporary folder. It checks, by searching captured console output, that players
 * who report only whitelisted hashes stay while the others are kicked, that the auth command
 * reloads and lists the whitelist, and that stopping closes the report port. All tests share the
 * server, its players and the output, so the stopping test is ordered last.
 */
package com.brirolio.mauth;

import static com.brirolio.mauth.ClientTest.write;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.Socket;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import launcher.Launcher;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.relauncher.Side;

// one dedicated server, started once: the mod's port 25566 is fixed
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServerTest {

	static final String A = "47bce5c74f589f4867dbd57e9ca9f808", B = "08f8e0260c64418510cefb2b06eee5cd",
			C = "9df62e693988eb4e1e1444ece0578579", D = "77963b7a931377ad4ab5ad6a9cd718aa";
	static final String KICKED = " was disconnected: You are using an unsupported version of the game!";

	@TempDir
	static File dir;
	/**
	 * Collects all console output from startup on, and every search runs over its whole text, so a
	 * line printed in an earlier test still matches.
	 */
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	static EventBus mod;
	static MinecraftServer server;

	@BeforeAll
	static void start() throws IOException {
		System.setOut(new PrintStream(out, true));
		write(new File(dir, "WHITELIST/a.jar"), "aaa");
		write(new File(dir, "WHITELIST/sub/c.jar"), "ccc");
		Main.gameDir = dir; // the server's working folder
		mod = Launcher.loadMod();
		server = Launcher.startServer(mod);
	}

	@Test
	void aPlayerStaysOnlyWithAReportOfWhitelistedJarsWithinTenSeconds() throws Exception {
		for (String name : new String[] { "alice", "bob", "eve" }) Launcher.console(server, "join " + name);
		new Socket("localhost", 25566).close(); // no report
		Socket reset = new Socket("localhost", 25566);
		// A linger time of zero makes close send a reset, so the server's read fails instead of
		// reaching end of stream.
		reset.setSoLinger(true, 0);
		reset.close(); // a failed read
		// The stub server runs each task under this lock, so other threads' tasks wait until the
		// block ends. The lock is reentrant, so this thread's own console call still runs.
		synchronized (server) { // carol joins while a tick reports eve
			send("eve|" + A);
			await("INVALID  eve", 3);
			Launcher.console(server, "join carol");
		}
		send("alice|" + A + ":a.jar|" + C + ":c.jar");
		send("bob|" + A + ":a.jar|" + B + ":b.jar");

		await("VALID alice", 3);
		await("Invalid file: b.jar\nINVALID  bob\nbob" + KICKED, 3);
		await("eve" + KICKED, 3);
		assertNull(online("bob"));
		assertNotNull(online("carol"), "carol is given ten seconds");
		// Carol never reports, so this waits past her ten-second limit with three seconds to
		// spare.
		await("INVALID  carol\ncarol" + KICKED, 13);
		assertNull(online("carol"));
		assertNotNull(online("alice"));
	}

	@Test
	void authReloadsAndListsTheWhitelistForTheConsoleAndOperatorsOnly() throws Exception {
		write(new File(dir, "WHITELIST/d.jar"), "ddd");
		// 1 << 28 is 268,435,456 bytes, large enough that the reload is still running when frank's
		// report arrives.
		new RandomAccessFile(new File(dir, "WHITELIST/e.jar"), "rw").setLength(1 << 28); // slow to hash
		Launcher.console(server, "join frank");
		// The stub runs console commands on the caller's thread, so the reload gets its own
		// thread, and the 200 ms sleep lets it begin.
		new Thread(() -> Launcher.console(server, "auth reload")).start();
		Thread.sleep(200);
		send("frank|" + A + ":a.jar"); // during the reload
		await("VALID frank", 3);
		await("Whitelist reloaded!", 3);
		Launcher.console(server, "auth list");
		assertTrue(out.toString().contains(D + "\n"));

		Launcher.console(server, "join dave");
		Launcher.console(server, "<dave> /auth list");
		assertTrue(out.toString().contains("[to dave] You do not have permission to use this command."));
		Launcher.console(server, "op dave");
		Launcher.console(server, "<dave> /auth list");
		assertTrue(out.toString().contains("[to dave] " + D));
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void stoppingTheServerStopsListeningForReports() throws Exception {
		mod.post(new FMLServerStoppingEvent(Side.SERVER));
		send("nobody"); // the one the listener waits for
		// Tries every 100 ms, up to 50 times, which is about five seconds, until a connection is
		// refused.
		for (int i = 0; i < 50; i++) {
			try (Socket s = new Socket("localhost", 25566)) {
			} catch (ConnectException e) {
				return;
			}
			Thread.sleep(100);
		}
		fail("still listening on 25566");
	}

	static void send(String report) throws IOException {
		try (Socket s = new Socket("localhost", 25566)) {
			// No newline is written; closing the socket is what ends the report.
			s.getOutputStream().write(report.getBytes());
		}
	}

	static Object online(String name) {
		return server.func_184103_al().func_152612_a(name);
	}

	static void await(String text, int seconds) throws InterruptedException {
		// Checks every 100 ms, so seconds * 10 tries. For example, 3 gives up to 30 checks, about
		// three seconds, before failing with the whole output.
		for (int i = 0; i < seconds * 10 && !out.toString().contains(text); i++) Thread.sleep(100);
		assertTrue(out.toString().contains(text), "no \"" + text + "\" in:\n" + out);
	}
}
