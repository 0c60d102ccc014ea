/*
 * Help screen that pages through two texts in the shared Dialog. activate opens page 0. Key slot
 * 13 moves to the next page, wrapping 0→1→0. Key slot 5 returns to the start screen and closes the
 * dialog.
 */
import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends Scene
{
  private static String[] helpTexts = { "Hãy điều khiển khéo léo chiếc phi thuyền của bạn: lên (2), xuống (8), trái (4), phải (6) để tránh khỏi những quả trứng đáng sợ của những chú vịt ngoài hành tinh và thiên thạch .", "Dùng phím (5) tấn công, phím (7) thả bom để tiêu diệt chúng. Nếu hết mạng bạn hãy nhắn tin chỉ với 15.000vnd bạn sẽ có 15 mạng và tiếp tục cuộc chơi. Chúc bạn may mắn nhé." };

  private int page = 0;

  public final void update()
  {
    // The inherited dialog update runs only while Scene.visible is set; postUpdate runs every
    // tick.
    if (visible) {
      updateDialogs();
    }
    postUpdate();
  }

  public final void render(Graphics g)
  {
    Fonts.headingFont.drawText(g, "HƯỚNG DẪN", GameCanvas.screenWidth / 2, 10, 2);

    Dialog.draw(g);

    Fonts.bodyFont.drawText(g, "Tiếp theo", GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20, 1);

    Fonts.bodyFont.drawText(g, "Đóng", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 2);
  }

  public final void postUpdate()
  {
    if (GameCanvas.keyJustPressed[5]) {
      GameCanvas.startScreen.activate();
      Dialog.hide();
    }
    else if (GameCanvas.keyJustPressed[13]) {
      this.page += 1;
      if (this.page > 1)
        this.page = 0;
      // Re-showing recomputes the wrap and box size for the new page's text.
      Dialog.show(helpTexts[this.page], null, null, null, 0);
    }

    // Clearing every key each tick makes each press act once, and held keys do not repeat.
    GameCanvas.resetKeys();
  }

  public final void activate()
  {
    super.activate();
    this.page = 0;
    Dialog.show(helpTexts[0], null, null, null, 0);
  }
}
