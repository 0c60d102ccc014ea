/*
 * Plays looping MIDI tracks through one lazily created instance that holds the current Player.
 * play loads the path plus ".mid" as a resource, sets full volume and endless looping, and
 * remembers the path. Asking for the same path again only restarts the existing player, while a
 * new path closes the old player first. Both play and stop do nothing while enabled is false.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer
{
  public static boolean enabled;

  private Player player;

  private String currentTrack = "";
  private static MusicPlayer instance;

  protected MusicPlayer()
  {
  }

  private static MusicPlayer getInstance() {
    if (instance == null) {
      instance = new MusicPlayer();
    }

    return instance;
  }

  public static void play(String path) {
    MusicPlayer me = getInstance();

    if (enabled)
      try {
        // Same track: stop then start on the existing player instead of reloading it.
        if (me.currentTrack.equals(path)) {
          me.player.stop();
          me.player.start();
          return;
        }
        if (me.player != null) {
          me.player.stop();
          me.player.close();
        }

        me.player = Manager.createPlayer("".getClass().getResourceAsStream(path + ".mid"), "audio/midi");
        me.player.realize();

        VolumeControl volume = (VolumeControl)me.player.getControl("VolumeControl");
        volume.setLevel(100);
        me.player.setLoopCount(-1);
        me.player.prefetch();
        me.player.start();

        me.currentTrack = path;
      }
      catch (Exception er) {
        // Failures are only logged. currentTrack is left unchanged, so a later call with this path
        // tries the load again.
        System.out.println("loi load file audio");
      }
  }

  public static void stop() throws MediaException
  {
    if (!enabled) {
      return;
    }
    MusicPlayer me = getInstance();

    if (me.player != null)
      me.player.stop();
  }
}
