// Stand-in for Minecraft 1.12.2: see README.md.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

// the server, also its console as a command sender
public class MinecraftServer implements ICommandSender {

	private final PlayerList playerList = new PlayerList();
	private final List<ICommand> commands = new ArrayList<>();

	// runs a task on the server's main thread: here, on the caller's, one task at a time
	public synchronized void func_152344_a(Runnable task) {
		task.run();
	}

	public PlayerList func_184103_al() {
		return playerList;
	}

	public void registerCommand(ICommand command) {
		commands.add(command);
	}

	// runs a command line such as "/auth list" for the sender, where the command's permission check lets it
	public void executeCommand(ICommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		for (ICommand command : commands) {
			if (!command.func_71517_b().equals(words[0])) continue;

			if (!command.func_184882_a(this, sender)) {
				sender.func_145747_a(new TextComponentString("You do not have permission to use this command."));
				return;
			}
			try {
				command.func_184881_a(this, sender, Arrays.copyOfRange(words, 1, words.length));
			} catch (CommandException e) {
				sender.func_145747_a(new TextComponentString("Usage: " + command.func_71518_a(sender)));
			}
			return;
		}
		sender.func_145747_a(new TextComponentString("Unknown command: " + words[0]));
	}

	@Override
	public void func_145747_a(ITextComponent message) {
		System.out.println(message);
	}
}
