/*
 * Defines the "auth" server command, which makes Authenticator reload its whitelist or sends each
 * whitelist entry to the caller as a chat message. The server checks func_184882_a before running
 * func_184881_a, so only operators among players reach the whitelist actions. No aliases or tab
 * completions are offered.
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

public class Auth implements ICommand{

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
		return new ArrayList<String>();
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
			throws CommandException {
		// Any call without exactly one argument returns silently, sending no usage text.
		if (args.length != 1) return;
		
		if (args[0].equals("reload")){
			// The confirmation is sent only after loadWhitelist returns.
			Authenticator.loadWhitelist();
			sender.func_145747_a(new TextComponentString("Whitelist reloaded!"));
		} else if (args[0].equals("list")){
			// Sends one message per entry, so an empty whitelist produces no output.
			for (String s : Authenticator.whitelist){
				sender.func_145747_a(new TextComponentString(s));
			}
		}
		
	}

	@Override
	public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
		// Players need operator rights; other senders (console, command blocks) are always allowed
		if (sender instanceof EntityPlayerMP){
			EntityPlayerMP player = (EntityPlayerMP)sender;
			// Checks the player's profile against the server's operator list.
			return server.func_184103_al().func_152596_g(player.func_146103_bH());	
		}
		return true;
	}

	@Override
	public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args,
			BlockPos targetPos) {
		return new ArrayList<String>();
	}

	@Override
	public boolean func_82358_a(String[] args, int index) {
		// No argument position is treated as a username.
		return false;
	}
	

}
