/*
 * Checks Level.getColor for a plain, a blinking and a pulsing index, then that ColorPalette agrees
 * for indices 0 to 181 in every phase.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PaletteTest {
	@Test
	public void levelPicksDirectPairedAndPulsingColoursAndColorPaletteAgrees() throws Exception {
		GameScreen screen = Phone.start();
		Level level = new Level(screen);
		ColorPalette other = new ColorPalette(screen);
		// The phases set below then hold for about 100 ms before run changes them.
		Phone.afterFrame(screen);
		assertEquals(0x808080, level.getColor(2));
		screen.blinkPhase = 1;
		assertEquals(0xFFFFFF, level.getColor(141));
		screen.pulsePhase = 5;
		assertEquals(0xC00000, level.getColor(160));
		for (int phase = 0; phase < 7; phase++) {
			screen.blinkPhase = phase & 1;
			screen.pulsePhase = phase;
			for (int i = 0; i < 182; i++) {
				assertEquals("index " + i + " phase " + phase, level.getColor(i), other.getColor(i));
			}
		}
	}
}
