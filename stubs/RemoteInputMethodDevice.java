// Stand-in for the device's input method: prints each datagram it gets on UDP port 9106.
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
