import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the ranking stand-in and JMM3 once in MicroEmulator's headless emulator, inside the test JVM, and hands on its screen.
 */
final class Phone {
	private static GameScreen screen;

	static synchronized GameScreen start() throws Exception {
		if (screen == null) {
			// the ranking stand-in, where the proxy setting points
			RankServer.start(Integer.getInteger("http.proxyPort").intValue());
			Headless.main(new String[] {"--appclassloader", "system", "JMM3"});
			for (int i = 0; i < 100 && screen == null; i++) {
				Thread.sleep(100);
				if (MIDletBridge.getCurrentMIDlet() instanceof JMM3) {
					Displayable current = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
					if (current instanceof GameScreen) {
						screen = (GameScreen) current;
					}
				}
			}
		}
		return screen;
	}

	// Waits for the next frame, so the test has the rest of it (about 100 ms) before the frame thread writes again
	static void afterFrame(GameScreen screen) throws InterruptedException {
		int frames = screen.framesSinceSound;
		while (screen.framesSinceSound == frames) {
			Thread.sleep(1);
		}
	}
}
