/*
 * A scene that lists five high scores from Player2.highScores beside player labels, with a back
 * prompt. Key 5 returns to the start screen.
 */
import javax.microedition.lcdui.Graphics;

public final class HighScoreScreen2 extends Scene
{

    @Override
    public final void update()
    {
        postUpdate();
    }

    @Override
    public final void render(Graphics graphics)
    {
        Fonts.title.drawString(graphics, "ĐIỂM CAO", GameCanvas.screenWidth / 2, 20, 2);
        for (int index = 0; index < 5; index++)
        {
            // Rows start at y 50, 30 pixels apart. index % 5 equals index for 0 to 4.
            Fonts.normal.drawString(graphics, "Player " + (index + 1), GameCanvas.screenWidth / 2 - 50, 50 + (index % 5) * 30, 0);
            Fonts.normal.drawString(graphics, Player2.highScores[index] + " ", GameCanvas.screenWidth / 2 + 50, 50 + (index % 5) * 30, 0);
        }
        Fonts.normal.drawString(graphics, "Quay lại", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 2);
        
    }

    @Override
    public final void postUpdate()
    {
        if (GameCanvas.keyJustPressed[5])
        {
            GameCanvas.startScreen.activate();
        }
        // Keys are cleared on every tick, so each press acts only once.
        GameCanvas.resetKeys();
    }
}
