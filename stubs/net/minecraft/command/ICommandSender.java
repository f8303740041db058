// Stand-in for Minecraft 1.12.2: see README.md.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {

	// shows the sender a message
	void func_145747_a(ITextComponent message);
}
