// Stand-in for Minecraft 1.12.2: see README.md.
package net.minecraft.util.text;

// a chat message; toString() gives its text
public interface ITextComponent {
}
