/*
 * Shows a single shared message box. show wraps the text to the screen width minus 30, sizes a
 * rounded box around it, stores up to three button actions and sets Scene.visible. draw paints the
 * box, the lines and a label for each action that is not null. hide clears the actions and
 * visibility and drops pending presses. All state is static, so only one dialog exists at a time,
 * and show must run before draw because draw reads messageLines.
 */
import javax.microedition.lcdui.Graphics;

public final class Dialog
{
  private static String[] messageLines;
  public static Action yesAction;
  public static Action noAction;
  public static Action okAction;
  private static int phase;
  private static int textY;
  private static int boxHeight;

  public static void draw(Graphics g)
  {
    if (phase == 0) {
      g.setColor(4330512);
      g.fillRoundRect(2, GameCanvas.screenHeight / 2 - boxHeight / 2, GameCanvas.screenWidth - 4, boxHeight, 40, 50);
      g.setColor(12403010);
      g.drawRoundRect(2, GameCanvas.screenHeight / 2 - boxHeight / 2, GameCanvas.screenWidth - 4, boxHeight, 40, 50);

      // Lines are spaced 20 pixels apart from textY, which show computes.
      for (int i = 0; i < messageLines.length; i++)
        Fonts.bodyFont.drawText(g, messageLines[i], GameCanvas.screenWidth / 2, textY + i * 20, 2);
    }
    if (yesAction != null) {
      Fonts.bodyFont.drawText(g, "Có", 5, GameCanvas.screenHeight - 20, 0);
    }
    if (noAction != null) {
      Fonts.bodyFont.drawText(g, "Không", GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20, 1);
    }
    if (okAction != null)
      Fonts.bodyFont.drawText(g, "OK", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 2);
  }

  public static void show(String message, Action yes, Action no, Action ok, int buttonConfig)
  {
    Scene.visible = true;

    messageLines = Fonts.bodyFont.wrap(message, GameCanvas.screenWidth - 30);

    // One line gets a fixed 35-pixel box with the text centred on the font height. Otherwise the
    // box is 20 pixels per line plus 5: for example, 3 lines give a 65-pixel box and textY =
    // screenHeight/2 - 30 + 2 = screenHeight/2 - 28.
    if (messageLines.length == 1) {
      boxHeight = 35;
      textY = GameCanvas.screenHeight / 2 - Fonts.bodyFont.getHeight() / 2;
    }
    else {
      boxHeight = messageLines.length * 20 + 5;
      textY = GameCanvas.screenHeight / 2 - messageLines.length * 20 / 2 + 2;
    }

    yesAction = yes;
    noAction = no;
    okAction = ok;

    phase = 0;
  }

  public static void hide()
  {
    yesAction = null;
    noAction = null;
    okAction = null;

    Scene.visible = false;

    // Drops presses already recorded, so the key that closed the dialog is not seen again by other
    // code.
    GameCanvas.clearJustPressed();
  }
}
