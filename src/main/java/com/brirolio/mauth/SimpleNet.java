/*
 * Plain-socket messaging in which each connection carries exactly one text message. Senders open a
 * connection, write and close. The listener accepts connections one at a time, reads one line and
 * passes it to a consumer. Both sides run on daemon threads, so they never keep the JVM alive.
 */
package com.brirolio.mauth;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.Consumer;

import org.jline.utils.InputStreamReader;

public class SimpleNet {

	private static boolean active = false;
	
	public static void init() {
		active = true;
		System.out.println("SIMPLE NET INITIALIZED!");
	}
	
	public static void stop() {
		active = false;
	}
	
	private static boolean send(String ip, int port, String msg) {
		
		Socket s = null;
		
		try {
			s = new Socket(ip, port);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(s.getOutputStream()));
			
			// No newline is written; the receiver's readLine still returns the text once the
			// stream closes.
			bw.write(msg);
			
			bw.close();
			s.close();
		} catch ( NumberFormatException | IOException e ) {
			return false;
		}

		return true;
		
	}
	
	private static void listenAndDo(int port, Consumer<String> consumer) {
		ServerSocket serverSocket = null;

		try {
			serverSocket = new ServerSocket(port);
			
			// The active flag is checked only before each accept, so stop takes effect after the
			// next connection.
			while(active) {
				Socket s = serverSocket.accept();
				BufferedReader br = new BufferedReader(new InputStreamReader(s.getInputStream()));
				String msg = null;
				try {
					msg = br.readLine();
				} catch (IOException e) {
					e.printStackTrace();
				}
				br.close();
				s.close();
				
				if (msg != null) consumer.accept(msg);
			}
			
			serverSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
			// A failure to open or run the server socket is reported to the consumer as an empty
			// message.
			consumer.accept("");
		}

	}
	
	public static boolean sendAsync(String ip, int port, String msg) {
		
		Thread t = new Thread(() -> send(ip, port, msg));
		t.setDaemon(true);
		t.start();
		
		// The result of send runs on the new thread and is discarded, so this returns true whether
		// or not delivery succeeds.
		return true;
		
	}
	
	public static boolean listenAsync(int port, Consumer<String> consumer) {
		
		Thread t = new Thread(() -> listenAndDo(port, consumer));
		t.setDaemon(true);
		t.start();
		
		return true;
		
	}

}
