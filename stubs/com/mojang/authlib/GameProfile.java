// Stand-in for Mojang's authlib, part of Minecraft 1.12.2: see README.md.
package com.mojang.authlib;

public class GameProfile {

	private final String name;

	public GameProfile(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
