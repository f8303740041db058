// Stand-in for Minecraft 1.12.2: see README.md.
package net.minecraft.server.management;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerList {

	private final Map<String, EntityPlayerMP> players = new ConcurrentHashMap<>();
	private final Set<String> ops = ConcurrentHashMap.newKeySet();

	public void addPlayer(EntityPlayerMP player) {
		players.put(player.func_70005_c_(), player);
	}

	public void removePlayer(EntityPlayerMP player) {
		players.remove(player.func_70005_c_());
	}

	public void addOp(String name) {
		ops.add(name);
	}

	// the online player of that name, or null
	public EntityPlayerMP func_152612_a(String name) {
		// Names match exactly here, unlike Minecraft, which ignores case.
		return players.get(name);
	}

	// is that player an operator
	public boolean func_152596_g(GameProfile profile) {
		return ops.contains(profile.getName());
	}
}
