// Stand-in for Minecraft 1.12.2: see README.md.
package net.minecraft.client.multiplayer;

public class ServerData {

	// "host" or "host:port"
	public String field_78845_b;

	public ServerData(String address) {
		this.field_78845_b = address;
	}
}
