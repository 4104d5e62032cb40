/*
 * Checks that SoundPlayer starts the main theme at launch and plays nothing at volume 0. It also
 * checks that effect 23 starts on players[22] only once five frames have passed since the last
 * sound, and that playing it restarts that count.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {
	@Test
	public void themeLoopsAndEffectsKeepTheirSpacingUnlessSilent() throws Exception {
		GameScreen screen = Phone.start();
		SoundPlayer sound = screen.sound;
		assertEquals("the main theme plays from the start", Player.STARTED, sound.players[26].getState());
		sound.stopSounds();
		screen.volume = 0;
		sound.playSound(26);
		assertNull(sound.players[26]);
		screen.volume = 5;
		sound.playSound(26);
		assertEquals(Player.STARTED, sound.players[26].getState());

		// afterFrame comes first, so run cannot bump framesSinceSound between the set and
		// playSound.
		Phone.afterFrame(screen);
		screen.framesSinceSound = 4;
		sound.playSound(23);
		assertEquals("too soon after the last sound", Player.PREFETCHED, sound.players[22].getState());
		Phone.afterFrame(screen);
		screen.framesSinceSound = 5;
		sound.playSound(23);
		assertEquals(Player.STARTED, sound.players[22].getState());
		assertTrue(screen.framesSinceSound < 5);

		// both last one second: the theme starts over, the effect ends
		Thread.sleep(1500);
		assertEquals(Player.STARTED, sound.players[26].getState());
		assertEquals(Player.CLOSED, sound.players[22].getState());
	}
}
