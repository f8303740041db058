// Stand-in for Minecraft 1.12.2: see README.md.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

public class NetHandlerPlayServer {

	private final MinecraftServer server;
	private final EntityPlayerMP player;

	public NetHandlerPlayServer(MinecraftServer server, EntityPlayerMP player) {
		this.server = server;
		this.player = player;
	}

	// disconnects the player with that reason
	public void func_194028_b(ITextComponent reason) {
		// Removes the player at once, where the game removes them only after the connection
		// closes.
		server.func_184103_al().removePlayer(player);
		System.out.println(player.func_70005_c_() + " was disconnected: " + reason);
	}
}
