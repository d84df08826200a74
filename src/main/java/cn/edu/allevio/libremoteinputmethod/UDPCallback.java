/*
 * Gets each datagram that UDPFactory's receive thread reads.
 */
package cn.edu.allevio.libremoteinputmethod;

import java.net.DatagramPacket;

interface UDPCallback
{
	public void udp_receive(DatagramPacket packet);
}
