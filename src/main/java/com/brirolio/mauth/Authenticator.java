/*
 * Checks the mod checksums that clients report against a whitelist, and reports each logged-in
 * name as valid or invalid. A listener thread parses each report into the valid or invalid list. A
 * once-per-second scheduler tick then matches those lists against the names registered at login,
 * fires the matching callback, or fails a name once its countdown runs out. init must run before
 * any report can arrive, and the callbacks run on the scheduler thread.
 */
package com.brirolio.mauth;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class Authenticator {
	
	private static final int waitSecs = 10;
	
	/**
	 * Maps each name to its remaining ticks; registerName puts entries in, and tick counts them
	 * down and removes them.
	 */
	private static Map<String, Integer> waiting = new ConcurrentHashMap<>();
	
	/**
	 * These are copy-on-write because the listener thread adds to them while the scheduler thread
	 * removes from them.
	 */
	private static List<String> valid = new CopyOnWriteArrayList<>();
	private static List<String> invalid = new CopyOnWriteArrayList<>();
	
	public static List<String> whitelist = new ArrayList<>();
	
	private static ScheduledExecutorService scheduler;
	
	private static Consumer<String> taskValid;
	private static Consumer<String> taskInvalid;
	
	private static Consumer<String> incoming;

	
	public static void init() {
		SimpleNet.init();		
		
		scheduler = Executors.newScheduledThreadPool(1);

		scheduler.scheduleAtFixedRate(() -> tick(), 1, 1, TimeUnit.SECONDS);
		
		loadWhitelist();
		
		System.out.println("AUTHENTICATOR INITIALIZED!");
		
		incoming = (message) -> {
			
			// The bracket form makes '|' a literal character rather than regex alternation. A
			// report that lists no mods, such as "A", yields one part, skips the loop and is
			// accepted.
			String[] parts = message.split("[|]");
			if (parts.length < 1) return;
			String name = parts[0];
			
			for (int i=1; i<parts.length; i++) {
				String[] element = parts[i].split("[:]");
				if (element.length != 2) {
					invalid.add(name);
					return;
				}
				
				// Whitelist entries are checksums, so only the first half of each
				// "checksum:fileName" pair decides; the file name is only printed.
				if (!whitelist.contains(element[0])) {
					invalid.add(name);
					System.out.println("Invalid file: " + element[1]);
					return;
				}
			}
			valid.add(name);
		};
		SimpleNet.listenAsync(25566, incoming);
	}
	
	public static void loadWhitelist() {
		List<String> list = new ArrayList<>();
		File f = new File(Main.gameDir, "WHITELIST");
		f.mkdirs();
		
		Map<String, String> wl = Main.mapChecksums(f);
		for (String s : wl.keySet()) {
			list.add(s);
		}		
		whitelist = list;
	}
	
	private static void tick() {
		
		Iterator<String> it = waiting.keySet().iterator();
		while(it.hasNext()) {
			String s = it.next();
			
			// A name present in both lists counts as valid, because this check runs first.
			if (valid.remove(s)) {
				it.remove();
				if (taskValid != null) taskValid.accept(s);
				continue;
			}
			
			if (invalid.remove(s)) {
				it.remove();
				if (taskInvalid != null) taskInvalid.accept(s);
				continue;
			}
			
			// A name registered with 10 is decremented to 0 over ten ticks and failed on the
			// eleventh.
			int timeout = waiting.get(s);
			if (timeout <= 0) {
				it.remove();
				if (taskInvalid != null) taskInvalid.accept(s);
				continue;
			}
			
			waiting.put(s, timeout - 1);
			
		}
	}
	
	public static void registerName(String name) {
		waiting.put(name, waitSecs);
	}

	public static void setTaskValid(Consumer<String> task) {
		taskValid = task;
	}

	public static void setTaskInvalid(Consumer<String> task) {
		taskInvalid = task;
	}
}
