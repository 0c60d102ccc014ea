/*
 * MIDlet entry point: it stores itself in instance, and each startApp shows a new GameCanvas,
 * which starts the game thread.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {
	public static Midlet instance;

	public Midlet() {
		instance = this;
	}

	protected void destroyApp(boolean arg0) {
	}

	protected void pauseApp() {
	}

	protected void startApp() {
		Display.getDisplay(this).setCurrent(new GameCanvas());
	}
}
