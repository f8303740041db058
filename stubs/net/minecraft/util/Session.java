// Stand-in for Minecraft 1.12.2: see README.md.
package net.minecraft.util;

public class Session {

	private final String username;

	public Session(String username) {
		this.username = username;
	}

	// the user name
	public String func_111285_a() {
		return username;
	}
}
