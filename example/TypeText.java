import cn.edu.allevio.libremoteinputmethod.RemoteInputMethod;

// Usage: TypeText HOST WORD...
public class TypeText {
	public static void main(String[] args) throws Exception {
		RemoteInputMethod remote = new RemoteInputMethod(args[0]);
		remote.ShowRemoteSoftKeyboard();
		for (int i = 1; i < args.length; i++) {
			remote.InputText(args[i]);
		}
		remote.BackSpace();
		remote.Enter();
		remote.HideRemoteSoftKeyboard();
		// let the sends go out before the socket closes
		Thread.sleep(100);
		remote.Destroy();
	}
}
