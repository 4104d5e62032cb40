import static org.junit.Assert.*;

import org.junit.Test;

public class PaletteTest {
	@Test
	public void levelPicksDirectPairedAndPulsingColoursAndColorPaletteAgrees() throws Exception {
		GameScreen screen = Phone.start();
		Level level = new Level(screen);
		ColorPalette other = new ColorPalette(screen);
		Phone.afterFrame(screen);
		assertEquals(0x808080, level.getColor(2));
		screen.cameraX = 1;
		assertEquals(0xFFFFFF, level.getColor(141));
		screen.cameraY = 5;
		assertEquals(0xC00000, level.getColor(160));
		for (int phase = 0; phase < 7; phase++) {
			screen.cameraX = phase & 1;
			screen.cameraY = phase;
			for (int i = 0; i < 182; i++) {
				assertEquals("index " + i + " phase " + phase, level.getColor(i), other.getColor(i));
			}
		}
	}
}
