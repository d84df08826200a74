/*
 * Sends keyboard input to a host as UDP datagrams on port 9106: text goes as "text|" followed by
 * the string, and backspace, enter and soft-keyboard show or hide go as "ctrl|" commands. Each
 * call passes one string to UDPFactory, which sends it on a background thread.
 */
package cn.edu.allevio.libremoteinputmethod;

import java.net.InetAddress;

public class RemoteInputMethod {
	private InetAddress address;
	/**
	 * A negative port binds any free local port, and a null callback starts no receive thread.
	 */
	private UDPFactory udp = new UDPFactory(null, -1);
	private final static int RemoteInputMethodPort = 9106;
	public RemoteInputMethod(InetAddress address) {
		this.address = address;
	}
	public RemoteInputMethod(String address) {
		try {
			// If the lookup fails, the trace is printed and address stays null.
			this.address = InetAddress.getByName(address);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void InputText(String text) {
		String command = "text|" + text ; 
		udp.Send(address, RemoteInputMethodPort, command); 
	}
	public void BackSpace() {
		String command = "ctrl|BS";
		udp.Send(address, RemoteInputMethodPort, command);
		
	}
	public void Enter() {
		String command = "ctrl|CR";
        udp.Send(address, RemoteInputMethodPort, command);		
	}
	public void ShowRemoteSoftKeyboard() {
		String command = "ctrl|RESHOW";
		udp.Send(address, RemoteInputMethodPort, command);
	}
	public void HideRemoteSoftKeyboard() {
		String command = "ctrl|UNSHOW";
		udp.Send(address, RemoteInputMethodPort, command);
	}
	public void Destroy() {
		udp.Exit();
	}
}
