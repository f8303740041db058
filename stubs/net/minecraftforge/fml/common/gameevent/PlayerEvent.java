// Stand-in for Forge 1.12.2: see README.md.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerEvent extends Event {

	/**
	 * Typed EntityPlayerMP here, where Forge declares EntityPlayer.
	 */
	public final EntityPlayerMP player;

	public PlayerEvent(EntityPlayerMP player) {
		this.player = player;
	}

	public static class PlayerLoggedInEvent extends PlayerEvent {

		public PlayerLoggedInEvent(EntityPlayerMP player) {
			super(player);
		}
	}
}
