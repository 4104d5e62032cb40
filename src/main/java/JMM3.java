import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts: it shows the game screen.
 */
public final class JMM3 extends MIDlet {
	GameScreen screen;

	protected void startApp() {
		if (screen == null) {
			screen = new GameScreen(this);
		}
		Display.getDisplay(this).setCurrent(screen);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		if (screen != null) {
			screen.sound.stopSounds();
		}
	}
}
