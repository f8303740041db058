// Stand-in for Forge 1.12.2: see README.md.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public class FMLServerStoppingEvent extends FMLStateEvent {

	public FMLServerStoppingEvent(Side side) {
		super(side);
	}
}
