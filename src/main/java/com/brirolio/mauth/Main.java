/*
 * Forge mod entry point that wires up both sides. On the client it hashes every jar under the mods
 * folder in preInit and registers the handler that sends this scan to the server. On the server it
 * starts the Authenticator, kicks names it reports invalid, and stops the listener on shutdown.
 * Its helpers turn a directory tree into a map from MD5 checksum to file name, and the client scan
 * into the text message that the Authenticator parses.
 */
package com.brirolio.mauth;

import com.brirolio.mauth.commands.Auth;
import com.brirolio.mauth.events.ClientEvents;
import com.brirolio.mauth.events.ServerEvents;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod(modid = Main.MODID, name = Main.NAME, version = Main.VERSION, acceptedMinecraftVersions="[1.12.2]")
public class Main
{
    public static final String MODID = "mauth";
    public static final String NAME = "Mod Authenticator";
    public static final String VERSION = "1.0";
    
    public static String ERROR_CODE = "";
    
    public static File gameDir;
    
    /**
     * Holds the client's own checksum-to-file-name map; it stays empty on the server because
     * preInit fills it only on the client side.
     */
    public static Map<String, String> scan = new HashMap<>();
    
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
    	if (event.getSide().equals(Side.CLIENT)) {
    		this.gameDir = event.getModConfigurationDirectory().getParentFile();
    		scan = mapChecksums(new File(gameDir, "mods"));
    	}

    }
    
    @Mod.EventHandler
    public static void serverLoad(FMLServerStartingEvent event)
    {
    	if (event.getSide().equals(Side.SERVER)) {
    		Authenticator.init();
    		
    		Authenticator.setTaskValid(name -> System.out.println("VALID " + name));
    		// This callback arrives on the scheduler thread, so the lookup and the kick are handed
    		// off to the server rather than done here.
    		Authenticator.setTaskInvalid((name) -> {
    			System.out.println("INVALID  " + name);
    			
    			event.getServer().func_152344_a(() -> { // RUN ON MAIN THREAD !
	    			EntityPlayerMP p = event.getServer().func_184103_al().func_152612_a(name);
	    			if (p != null) p.field_71135_a.func_194028_b(new TextComponentString("You are using an unsupported version of the game!"));
    			});
    		});
    	}
    	
        event.registerServerCommand(new Auth());
    }
    
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {

    	if (event.getSide().equals(Side.CLIENT)) {
    		MinecraftForge.EVENT_BUS.register(new ClientEvents());
    	} else {
    		MinecraftForge.EVENT_BUS.register(new ServerEvents());
    	}
    }
    
    @Mod.EventHandler
    public void init(FMLServerStoppingEvent event) {
    	if (event.getSide().equals(Side.SERVER)) {
    		SimpleNet.stop();
    	}
    }
    
    /**
     * Walks subdirectories recursively and keys each jar by its MD5 checksum. Two identical jars
     * therefore collapse into one entry, and the file name seen last wins. A missing directory
     * gives an empty map.
     */
    public static Map<String, String> mapChecksums(File dir) {
    	Map<String, String> map = new HashMap<>();
    	
    	if (!dir.exists()) return map;
    	
    	for (File f : dir.listFiles()) {
    		if (f.isDirectory()) {
    			Map<String, String> rec = mapChecksums(f);
    			for (String key : rec.keySet()) {
    				map.put(key, rec.get(key));
    			}
    		} else if (isJar(f)) {
    			String sum = checksumMD5(f.getPath());
    			map.put(sum, f.getName());
    		}
    	}
    	
    	return map;
    }
    
    public static boolean isJar(File f) {
    	
    	if (!f.exists()) return false;
    	
    	if (f.isDirectory()) return false;
    	
    	if (getFileExtension(f).equalsIgnoreCase(".jar")) return true;
    	
    	return false;
    }
       
	/**
	 * Returns the suffix including the dot, so "mod.jar" gives ".jar". A name with no dot makes
	 * lastIndexOf return -1, substring throws, and the catch yields an empty string.
	 */
	public static String getFileExtension(File file) {
	    String extension = "";
	    try {
	        if (file != null && file.exists()) {
	            String name = file.getName();
	            extension = name.substring(name.lastIndexOf("."));
	        }
	    } catch (Exception e) {
	        extension = "";
	    }
	    return extension;
	}
	
	public static String checksumMD5(String filepath) {
		MessageDigest md = null;

		try {
			md = MessageDigest.getInstance("MD5");
			InputStream fis = new FileInputStream(filepath);
			byte[] buffer = new byte[1024];
			int nread;
			// The file is read in 1024-byte blocks, and only the bytes actually read in each pass
			// are fed to the digest.
			while ((nread = fis.read(buffer)) != -1) {
				md.update(buffer, 0, nread);
			}
			fis.close();
		} catch (IOException | NoSuchAlgorithmException e) {
			return "";
		}

		StringBuilder result = new StringBuilder();
		for (byte b : md.digest()) {
			// Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character
			// string.
			result.append(String.format("%02x", b));
		}
		return result.toString();
	}
	
	// user|checksum:fileName|checksum:fileName|...
	
	public static String assembleMessage(String user) {
		String msg = user + "|";
		
		for (String s : scan.keySet()) {
			msg += s + ":" + scan.get(s) + "|";
		}
		
		// Drops the trailing separator. For user "A" with one jar, "A|abc:x.jar|" becomes
		// "A|abc:x.jar"; with no jars, "A|" becomes "A".
		msg = msg.substring(0, msg.length() - 1);
		
		return msg;
	}
}
