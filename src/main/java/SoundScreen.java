/*
 * Sound choice screen drawn over the title banner. Key slot 12 turns music on, starts track /m00
 * and opens the intro screen. Slot 13 opens it without changing MusicPlayer.enabled. All keys are
 * cleared every tick, so only new presses count.
 */
import javax.microedition.lcdui.Graphics;

public final class SoundScreen extends Scene
{
  public final void update()
  {
    postUpdate();
  }

  public final void render(Graphics g)
  {
    g.drawImage(TitleScene.banner, TitleScene.bannerX, TitleScene.bannerY, Graphics.HCENTER | Graphics.BOTTOM);

    Fonts.bodyFont.drawText(g, "http://mobile-games.example", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 10, 2);

    Fonts.bodyFont.drawText(g, "Bật âm", 5, GameCanvas.screenHeight - 20, 0);

    Fonts.bodyFont.drawText(g, "Tắt âm", GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20, 1);
  }

  public final void postUpdate()
  {
    if (GameCanvas.keyJustPressed[12]) {
      // enabled must be set before play, which does nothing while it is false.
      MusicPlayer.enabled = true;
      MusicPlayer.play("/m00");
      GameCanvas.introScreen.activate();
    }
    else if (GameCanvas.keyJustPressed[13]) {
      GameCanvas.introScreen.activate();
    }

    GameCanvas.resetKeys();
  }
}
