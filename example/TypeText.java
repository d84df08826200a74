import cn.edu.allevio.libremoteinputmethod.RemoteInputMethod;

// Usage: java -cp target/classes example/TypeText.java HOST WORD...
public class TypeText {
	public static void main(String[] args) throws Exception {
		RemoteInputMethod remote = new RemoteInputMethod(args[0]);
		// each send runs on its own thread, so wait between commands to keep their order
		remote.ShowRemoteSoftKeyboard();
		Thread.sleep(100);
		for (int i = 1; i < args.length; i++) {
			remote.InputText(args[i]);
			Thread.sleep(100);
		}
		remote.BackSpace();
		Thread.sleep(100);
		remote.Enter();
		Thread.sleep(100);
		remote.HideRemoteSoftKeyboard();
		Thread.sleep(100);
		remote.Destroy();
	}
}
