/*
 * Logo screen: draws the logo on black and after 30 updates hands over to the sound screen;
 * building it loads the five saved high scores into Player2.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen extends Scene {
    private static Image logoImage;
    private static int frameCounter;

    public MenuScreen() {
        for (int i = 0; i < 5; i++) {
            Player2.highScores[i] = SaveData.loadInt("player" + i);
        }
    }

    public final void update() {
        // The counter wraps at 100 and the check passes on multiples of 30, so the first hand-over
        // comes at count 30.
        if ((frameCounter = (frameCounter + 1) % 100) % 30 == 0) {
            GameCanvas.soundScreen.activate();
        }
        GameCanvas.resetKeys();
    }

    public final void render(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // The logo is centred both ways, 10 pixels above the screen middle.
        g.drawImage(logoImage, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void postUpdate() {
    }

    static {
        // If loading throws, logoImage stays null.
        try {
            logoImage = Image.createImage("/logo.png");
        } catch (Exception e) {
        }
    }
}
