// Stand-in for Minecraft 1.12.2: see README.md.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.util.Session;

public class Minecraft {

	private static Minecraft instance;

	private final Session session;
	private final ServerData serverData;

	public Minecraft(Session session, ServerData serverData) {
		this.session = session;
		this.serverData = serverData;
		instance = this;
	}

	// the running game
	public static Minecraft func_71410_x() {
		return instance;
	}

	// the server joined
	public ServerData func_147104_D() {
		// Fixed at construction, even in singleplayer, where the game gives null.
		return serverData;
	}

	public Session func_110432_I() {
		return session;
	}
}
