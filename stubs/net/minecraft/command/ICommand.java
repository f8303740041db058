// Stand-in for Minecraft 1.12.2: see README.md.
package net.minecraft.command;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public interface ICommand extends Comparable<ICommand> {

	// the name
	String func_71517_b();

	// the usage
	String func_71518_a(ICommandSender sender);

	// the aliases
	List<String> func_71514_a();

	// runs the command
	void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException;

	// may the sender use it
	boolean func_184882_a(MinecraftServer server, ICommandSender sender);

	// tab completions
	List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos);

	// is that argument a user name
	boolean func_82358_a(String[] args, int index);
}
