/*
 * Checks that a client, started through the stub launcher, sends one line to the joined server's
 * port plus one. The line holds the user name and a hash:name entry for each .jar file anywhere
 * under its mods folder, joined by '|'. A singleplayer connection must send nothing.
 */
package com.brirolio.mauth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import launcher.Launcher;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

// the client scans its mods and reports them to a remote server, and to no local one
class ClientTest {

	@Test
	void joiningSendsTheJarsOfTheModsFolderToTheServersPortPlusOne(@TempDir File game) throws IOException {
		write(new File(game, "mods/a.jar"), "aaa");
		write(new File(game, "mods/sub/b.jar"), "bbb");
		write(new File(game, "mods/notes.txt"), "ccc");

		try (ServerSocket server = new ServerSocket(0)) {
			server.setSoTimeout(5000);
			// The address names the port below the listening one, so the report reaches the socket
			// only if the client adds one: with port 50001 the client gets localhost:50000.
			Launcher.startClient(Launcher.loadMod(), game, "localhost:" + (server.getLocalPort() - 1), "steve");
			MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientConnectedToServerEvent(true));

			try (Socket s = server.accept()) {
				String report = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
				// The lists are compared as sets, so entry order does not matter. notes.txt is
				// left out because it is not a .jar, and b.jar from a subfolder appears by its
				// file name alone.
				assertEquals(new HashSet<>(Arrays.asList("steve", "47bce5c74f589f4867dbd57e9ca9f808:a.jar",
						"08f8e0260c64418510cefb2b06eee5cd:b.jar")), new HashSet<>(Arrays.asList(report.split("[|]"))));
			}
			server.setSoTimeout(1000);
			assertThrows(SocketTimeoutException.class, server::accept, "a singleplayer world sends nothing");
		}
	}

	static void write(File f, String content) throws IOException {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), content.getBytes());
	}
}
