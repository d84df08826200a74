/*
 * Checks RemoteInputMethod against a fake device, a UDP socket bound to loopback port 9106, by
 * comparing each received UTF-8 datagram with an expected "kind|payload" string. The socket is
 * opened before and closed after every test, so each test starts with an empty queue.
 */
package cn.edu.allevio.libremoteinputmethod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RemoteInputMethodTest {
	private DatagramSocket device;

	@BeforeEach
	void listen() throws Exception {
		device = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 9106));
		// A missing datagram then fails the test with SocketTimeoutException instead of hanging.
		device.setSoTimeout(2000);
	}

	@AfterEach
	void close() {
		device.close();
	}

	private String Receive() throws Exception {
		byte[] data = new byte[1024];
		DatagramPacket packet = new DatagramPacket(data, data.length);
		device.receive(packet);
		// Only the first getLength() bytes belong to this datagram.
		return new String(data, 0, packet.getLength(), StandardCharsets.UTF_8);
	}

	@Test
	void typesText() throws Exception {
		RemoteInputMethod remote = new RemoteInputMethod("127.0.0.1");
		// text and keys sent quickly must arrive in the order they were sent
		for (int i = 0; i < 100; i++) {
			remote.InputText("hello");
			remote.BackSpace();
		}
		// All 200 datagrams are read only after all are sent, so the order check relies on the
		// receive buffer holding them.
		for (int i = 0; i < 100; i++) {
			assertEquals("text|hello", Receive());
			assertEquals("ctrl|BS", Receive());
		}
		remote.Destroy();
	}

	@Test
	void sendsKeys() throws Exception {
		RemoteInputMethod remote = new RemoteInputMethod(InetAddress.getLoopbackAddress());
		remote.BackSpace();
		assertEquals("ctrl|BS", Receive());
		remote.Enter();
		assertEquals("ctrl|CR", Receive());
		remote.Destroy();
	}

	@Test
	void showsAndHidesSoftKeyboard() throws Exception {
		RemoteInputMethod remote = new RemoteInputMethod("127.0.0.1");
		remote.ShowRemoteSoftKeyboard();
		assertEquals("ctrl|RESHOW", Receive());
		remote.HideRemoteSoftKeyboard();
		assertEquals("ctrl|UNSHOW", Receive());
		remote.Destroy();
	}

	@Test
	void sendsNothingAfterDestroy() throws Exception {
		RemoteInputMethod remote = new RemoteInputMethod("127.0.0.1");
		remote.Destroy();
		remote.InputText("late");
		// A shorter wait keeps the test quick; timing out here means nothing arrived.
		device.setSoTimeout(300);
		assertThrows(SocketTimeoutException.class, this::Receive);
	}
}
