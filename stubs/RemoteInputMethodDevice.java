// Stands in for the device's input method, which is not part of this project: it binds UDP port
// 9106 and prints each datagram it receives as UTF-8 text, one a line, until it is stopped.
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;

public class RemoteInputMethodDevice {
	public static void main(String[] args) throws Exception {
		DatagramSocket socket = new DatagramSocket(9106);
		byte[] data = new byte[1024];
		while (true) {
			DatagramPacket packet = new DatagramPacket(data, data.length);
			socket.receive(packet);
			System.out.println(new String(data, 0, packet.getLength(), StandardCharsets.UTF_8));
		}
	}
}
