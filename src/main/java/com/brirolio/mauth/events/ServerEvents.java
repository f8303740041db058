/*
 * Starts each player's authentication countdown when they log in.
 */
package com.brirolio.mauth.events;

import com.brirolio.mauth.Authenticator;

import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class ServerEvents {
	
    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {

    	Authenticator.registerName(event.player.func_70005_c_());
    	
    }
}
