/*
 * Server command that re-reads the whitelist directory, so jars added to or removed from it apply
 * without a restart. It takes no aliases, offers no tab completion, and lets the console run it; a
 * player must pass the check marked isOp.
 */
package com.brirolio.mauth.commands;

import com.brirolio.mauth.Authenticator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public class Reload implements ICommand {

	@Override
	public int compareTo(ICommand other) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "auth";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/auth [reload]";
	}

	@Override
	public List<String> func_71514_a() {
		return new ArrayList<>();
	}
	
	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
			throws CommandException {
		// Any argument count other than one, or an argument other than "reload", does nothing and
		// sends no reply.
		if (args.length != 1) return;
		
		if (args[0].equals("reload")) {
			Authenticator.loadWhitelist();
			sender.func_145747_a(new TextComponentString("Whitelist reloaded!"));
		}

	}
	
	@Override
	public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
		if (sender instanceof EntityPlayerMP) {
			EntityPlayerMP p = (EntityPlayerMP) sender;
			return server.func_184103_al().func_152596_g(p.func_146103_bH()); // isOp
		}
		// Senders that are not players, such as the console, are always permitted.
		return true;
	}
	
	@Override
	public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args,
			BlockPos targetPos) {
		return new ArrayList<>();
	}

	@Override
	public boolean func_82358_a(String[] args, int index) {
		return false;
	}

}
