// Stand-in for the game (Minecraft 1.12.2 with Forge) that loads the mod: see README.md.
package launcher;

import com.brirolio.mauth.Main;
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Session;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.relauncher.Side;

public class Launcher {

	public static void main(String[] args) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		EventBus mod = loadMod();

		if (args.length == 1 && args[0].equals("server")) {
			MinecraftServer server = startServer(mod);
			String line;
			while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
				console(server, line.trim());
			}
			mod.post(new FMLServerStoppingEvent(Side.SERVER));
		} else if (args.length == 4 && args[0].equals("client")) {
			startClient(mod, new File(args[1]), args[2], args[3]);
			while (in.readLine() != null) {
			}
		} else {
			System.out.println("Usage: server | client <game folder> <server address> <user name>");
		}
		System.exit(0);
	}

	// the mod as the game holds it: its lifecycle events go to Main's @Mod.EventHandler methods
	public static EventBus loadMod() {
		EventBus mod = new EventBus(Mod.EventHandler.class);
		mod.register(new Main());
		return mod;
	}

	// a dedicated server, started in the working folder
	public static MinecraftServer startServer(EventBus mod) {
		MinecraftServer server = new MinecraftServer();
		mod.post(new FMLPreInitializationEvent(Side.SERVER, new File("config")));
		mod.post(new FMLInitializationEvent(Side.SERVER));
		mod.post(new FMLServerStartingEvent(Side.SERVER, server));
		return server;
	}

	// one console line, run on the server's main thread: join NAME, op NAME, <NAME> /command, or the console's command
	public static void console(MinecraftServer server, String line) {
		// The stub server runs this task at once on the caller's thread while holding its lock.
		// The game instead queues tasks from other threads for its main thread.
		server.func_152344_a(() -> {
			if (line.startsWith("join ")) {
				EntityPlayerMP player = new EntityPlayerMP(server, new GameProfile(line.substring(5)));
				server.func_184103_al().addPlayer(player);
				System.out.println(player.func_70005_c_() + " joined the game");
				// Posted right after joining, with no network login, unlike the game, which posts
				// it once a client has logged in.
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
			} else if (line.startsWith("op ")) {
				server.func_184103_al().addOp(line.substring(3));
			} else if (line.startsWith("<") && line.contains(">")) {
				String name = line.substring(1, line.indexOf('>'));
				EntityPlayerMP player = server.func_184103_al().func_152612_a(name);
				if (player == null) System.out.println(name + " is not online");
				else server.executeCommand(player, line.substring(line.indexOf('>') + 1));
			} else if (!line.isEmpty()) {
				server.executeCommand(server, line);
			}
		});
	}

	// a client with that game folder, played by that user, that joins the server at that address
	public static void startClient(EventBus mod, File gameDir, String address, String user) {
		new Minecraft(new Session(user), new ServerData(address));
		mod.post(new FMLPreInitializationEvent(Side.CLIENT, new File(gameDir, "config")));
		mod.post(new FMLInitializationEvent(Side.CLIENT));
		// Posted at once with no connection made, whereas the game posts it when a server
		// connection opens.
		MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientConnectedToServerEvent(false));
	}
}
