// Stand-in for Forge 1.12.2: see README.md.
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.eventhandler.Event;

public class FMLNetworkEvent extends Event {

	// local: the client's own singleplayer world
	public static class ClientConnectedToServerEvent extends FMLNetworkEvent {

		private final boolean local;

		public ClientConnectedToServerEvent(boolean local) {
			this.local = local;
		}

		public boolean isLocal() {
			return local;
		}
	}
}
