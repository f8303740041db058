/*
 * When joining a remote server, the client sends its mod scan to the server's game port plus one.
 * Local worlds are skipped.
 */
package com.brirolio.mauth.events;

import com.brirolio.mauth.Main;
import com.brirolio.mauth.SimpleNet;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

public class ClientEvents {

	@SubscribeEvent
	public void onClientConnected(FMLNetworkEvent.ClientConnectedToServerEvent event) {
		if (event.isLocal()) return;
		
		String ipString = Minecraft.func_71410_x().func_147104_D().field_78845_b;
		String ip = ipString;
		String port = "25565";
		
		if (ipString.contains(":")) {
			String[] parts = ipString.split(":");
			ip = parts[0];
			if (parts.length > 1) port = parts[1];
		}
		
		System.out.println("SENDING...");
		// With no port in the address, the default 25565 becomes 25566, the port the Authenticator
		// listens on. The first field of the message is the name the server matches against its
		// waiting logins.
		if (SimpleNet.sendAsync(ip, Integer.valueOf(port) + 1,
								Main.assembleMessage(Minecraft.func_71410_x().func_110432_I().func_111285_a()))) {
		}
	}
	
}
