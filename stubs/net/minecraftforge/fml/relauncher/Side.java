// Stand-in for Forge 1.12.2: see README.md.
package net.minecraftforge.fml.relauncher;

public enum Side {
	CLIENT, SERVER
}
