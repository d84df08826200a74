/*
 * Wraps one DatagramSocket for sending strings and, when a callback is given, receiving datagrams.
 * Each Send overload builds a packet on the caller's thread, then starts a thread that first joins
 * the previous send thread, so datagrams go out in call order. The Receive thread loops, passing
 * each datagram to the callback, until stop is set or the socket fails. Exit sets stop and closes
 * the socket, which unblocks a pending receive.
 */
package cn.edu.allevio.libremoteinputmethod;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;

class UDPFactory {
	private DatagramSocket udpSocket;
	private byte[] buffer;
	private DatagramPacket packet;
	private UDPCallback callback;
	private Thread receiver;
	// each send waits for the one started before it, so datagrams leave in call order
	private Thread last = new Thread();
	/**
	 * Volatile so the receive thread sees the value Exit writes.
	 */
	volatile boolean stop;
	public UDPFactory(UDPCallback callback, int listenPort) {
		try {
			if (listenPort < 0) {
				udpSocket = new DatagramSocket();
			}
			else {
				udpSocket = new DatagramSocket(listenPort);
			}
			this.callback = callback;
			stop = false;
			if (callback != null) {
				receiver = new Thread(new Receive());
				receiver.start();				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void Send(SocketAddress to, String message) {
		try {
			if (message == null) {
				// A null message becomes the local host address, a space and the bound port.
				message = InetAddress.getLocalHost().getHostAddress() + " " + udpSocket.getLocalPort();
			}
			// getBytes uses the platform default charset.
			buffer = message.getBytes();
			packet = new DatagramPacket(buffer, buffer.length, to);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		// keep the packet built here so a later Send cannot replace it before it goes out
		final DatagramPacket toSend = packet;
		final Thread previous = last;
		last = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					previous.join();
					udpSocket.send(toSend);

				} catch (Exception e) {
					
				}
			}
		});
		last.start();
	}
	
	public void Send(InetAddress to, int port, String message) {
		try {
			if (message == null) {
				message = InetAddress.getLocalHost().getHostAddress() + " " + udpSocket.getLocalPort();
			}
			buffer = message.getBytes();
			packet = new DatagramPacket(buffer, buffer.length, to, port);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		// keep the packet built here so a later Send cannot replace it before it goes out
		final DatagramPacket toSend = packet;
		final Thread previous = last;
		last = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					previous.join();
					udpSocket.send(toSend);

				} catch (Exception e) {
					
				}
			}
		});
		last.start();
	}
	
	public void Send(String to, int port, String message) {
		try {
			if (message == null) {
				message = InetAddress.getLocalHost().getHostAddress() + " " + udpSocket.getLocalPort();
			}
			buffer = message.getBytes();
			// Name lookup is inside the try, so an unknown host prints a trace and nothing is
			// sent.
			packet = new DatagramPacket(buffer, buffer.length, InetAddress.getByName(to), port);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		// keep the packet built here so a later Send cannot replace it before it goes out
		final DatagramPacket toSend = packet;
		final Thread previous = last;
		last = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					previous.join();
					udpSocket.send(toSend);

				} catch (Exception e) {
					
				}
			}
		});
		last.start();
	}
	
	public void Exit() {
		stop = true;
		if (udpSocket != null) {
			udpSocket.close();
		}
	}
	private class Receive implements Runnable {
		/**
		 * Every packet passed to the callback shares this one array, which the next receive
		 * overwrites; datagrams longer than 1024 bytes are truncated.
		 */
		private byte[] data = new byte[1024];

		private DatagramPacket packet;
		@Override
		public void run() {
			try {
				while (!stop) {
					// A fresh packet each pass restores the full 1024-byte length, which a
					// previous receive shrank to that datagram's size.
					packet = new DatagramPacket(data, data.length);
					udpSocket.receive(packet);	
                    if(callback != null)
                    {
						callback.udp_receive(packet);                    	
                    }
				}
			} catch (Exception e) {
				// Closing the socket in Exit lands here, because the blocked receive throws.
				e.printStackTrace();
			} finally {
				udpSocket.close();
			}
		}
		
	}
}
