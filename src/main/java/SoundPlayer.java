/*
 * Builds one media Player for each bundled sound resource at construction, then plays sounds by
 * number at the game's volume. Short effects are throttled by a frame counter on GameScreen. Four
 * music tracks loop forever, and stopSounds() closes and discards them, so playSound() recreates
 * them on demand.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer {
  /**
   * Each row pairs a resource path with its MIME type; the row index is the index into players.
   */
  private String[][] soundTable = {
      {"/01_move.wav", "audio/x-wav"},
      {"/02_select.wav", "audio/x-wav"},
      {"/03_att_air1.wav", "audio/x-wav"},
      {"/04_att_air2.wav", "audio/x-wav"},
      {"/05_att1.wav", "audio/x-wav"},
      {"/06_att2.wav", "audio/x-wav"},
      {"/07_att3.wav", "audio/x-wav"},
      {"/08_skill_air1.wav", "audio/x-wav"},
      {"/09_skill_air2.wav", "audio/x-wav"},
      {"/10_skill_air3.wav", "audio/x-wav"},
      {"/11_skill_att1.wav", "audio/x-wav"},
      {"/12_skill_att2.wav", "audio/x-wav"},
      {"/13_skill_att3.wav", "audio/x-wav"},
      {"/14_defense.wav", "audio/x-wav"},
      {"/15_arm_att.wav", "audio/x-wav"},
      {"/16_pole_att.wav", "audio/x-wav"},
      {"/17_whip_att.wav", "audio/x-wav"},
      {"/18_drum_att.wav", "audio/x-wav"},
      {"/19_dog_att.wav", "audio/x-wav"},
      {"/20_down.wav", "audio/x-wav"},
      {"/21_die_man.wav", "audio/x-wav"},
      {"/22_die_woman.wav", "audio/x-wav"},
      {"/23_item1.mid", "audio/midi"},
      {"/24_item2.mid", "audio/midi"},
      {"/25_item3.mid", "audio/midi"},
      {"/b01_logo.mid", "audio/midi"},
      {"/b02_main.mid", "audio/midi"},
      {"/b03_sce.mid", "audio/midi"},
      {"/b04_sce_1.mid", "audio/midi"},
      {"/b05_boss.mid", "audio/midi"},
      {"/b06_start.mid", "audio/midi"},
      {"/b07_clear.mid", "audio/midi"},
      {"/b08_ending.mid", "audio/midi"},
      {"/b09_ending_1.mid", "audio/midi"},
  };
  Player[] players;
  private GameScreen game;
  int currentSound;
  boolean looping = false;

  public SoundPlayer(GameScreen game) {
    this.game = game;
    // Creation errors are only printed, so a failed entry leaves its slot null.
    players = new Player[soundTable.length];

    for(int i = 0; i < players.length; ++i) {
      try {
        players[i] = Manager.createPlayer(this.getClass().getResourceAsStream(soundTable[i][0]), soundTable[i][1]);
      } catch (IOException e) {
        e.printStackTrace();
      } catch (MediaException e) {
        e.printStackTrace();
      }
    }

  }

  public final void playSound(int sound) {
    // A volume of 0 mutes every sound, including music.
    if(game.volume == 0) {
      return;
    }

    // Numbers 1 to 25 are one-based and shift down, so sound 1 plays index 0; larger numbers index
    // the table directly.
    if(sound <= 25) {
      --sound;
    }

    // Sounds 26, 27, 28 and 32 are looping tracks that are recreated after being closed
    if(sound == 26 || sound == 27 || sound == 28 || sound == 32) {
      currentSound = sound;
      looping = true;
      // A null slot means stopSounds() closed this track earlier, so it is rebuilt from its
      // resource.
      if(players[sound] == null) {
        try {
          players[sound] = Manager.createPlayer(this.getClass().getResourceAsStream(soundTable[sound][0]), soundTable[sound][1]);
        } catch (IOException e) {
          e.printStackTrace();
        } catch (MediaException e) {
          e.printStackTrace();
        }
      }
    }

    // Non-looping sounds are dropped when fewer than 5 frames have passed since the last sound,
    // while looping tracks always play; playing resets the counter.
    if(!(sound != 26 && sound != 27 && sound != 28 && sound != 32 && game.framesSinceSound < 5)) {
      game.framesSinceSound = 0;

      try {
        players[sound].prefetch();
        // A loop count of 1 plays once and -1 repeats without end.
        players[sound].setLoopCount(sound != 26 && sound != 27 && sound != 28 && sound != 32 ? 1 : -1);
        ((VolumeControl)players[sound].getControl("VolumeControl")).setLevel(game.volume * 20);
        // The level is volume times 20, so volume 3 sets level 60.
        players[sound].start();
      } catch (MediaException e) {
        e.printStackTrace();
      }
    }
  }

  public final void stopSounds() {
    // Clears the flag that playSound sets when a looping track starts.
    looping = false;

    for(int i = 0; i < players.length; ++i) {
      if(players[i] != null) {
        // Looping tracks are closed and nulled to release them, while effects are only stopped and
        // stay ready for reuse.
        if(i == 26 || i == 27 || i == 28 || i == 32) {
          try {
            players[i].stop();
            players[i].close();
            players[i] = null;
          } catch (MediaException e) {
            e.printStackTrace();
          }
        } else {
          try {
            players[i].stop();
          } catch (MediaException e) {
            e.printStackTrace();
          }
        }
      }
    }

  }
}
