/*
 * Checks that the game screen comes up with TextUtil drawing into the shared Graphics, and that
 * both title lines paint as glyphs.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
	@Test
	public void theMidletShowsBothStringsInTheBitmapFont() throws Exception {
		GameScreen screen = Phone.start();
		assertNotNull("GameScreen is not current", screen);
		assertSame(GraphicsUtil.graphics, TextUtil.instance.graphics);
		int w = screen.image.getWidth(), h = screen.image.getHeight();
		int[] top = new int[60 * 12], bottom = new int[60 * 12];
		screen.paint(javax.microedition.lcdui.Image.createImage(w, h).getGraphics());
		screen.image.getRGB(top, 0, 60, w / 2 - 30, 4, 60, 12);
		// The bottom line is anchored at h - 4 and is 12 pixels high, so its box starts at h - 16.
		screen.image.getRGB(bottom, 0, 60, w / 2 - 30, h - 16, 60, 12);
		// glyphs, not the blocks drawn for characters missing from the font
		int lit = count(top, 0xFFFFFF) + count(top, 0xFFFF00);
		// A missing character fills 144 pixels, so three such blocks would pass 400.
		assertTrue("top lit " + lit, lit > 40 && lit < 400);
		int white = count(bottom, 0xFFFFFF);
		assertTrue("bottom lit " + white, white > 40 && white < 400);
	}

	static int count(int[] pixels, int rgb) {
		int n = 0;
		for (int i = 0; i < pixels.length; i++) {
			// getRGB gives ARGB, so the alpha byte is masked off.
			if ((pixels[i] & 0xFFFFFF) == rgb) {
				n++;
			}
		}
		return n;
	}
}
