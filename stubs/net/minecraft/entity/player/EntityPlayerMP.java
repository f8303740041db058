// Stand-in for Minecraft 1.12.2: see README.md.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.command.ICommandSender;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

public class EntityPlayerMP implements ICommandSender {

	private final GameProfile profile;

	// the player's connection
	public NetHandlerPlayServer field_71135_a;

	public EntityPlayerMP(MinecraftServer server, GameProfile profile) {
		this.profile = profile;
		this.field_71135_a = new NetHandlerPlayServer(server, this);
	}

	// the name
	public String func_70005_c_() {
		return profile.getName();
	}

	public GameProfile func_146103_bH() {
		return profile;
	}

	// shows the player a message: here, on the server's console
	@Override
	public void func_145747_a(ITextComponent message) {
		System.out.println("[to " + func_70005_c_() + "] " + message);
	}
}
