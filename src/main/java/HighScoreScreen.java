/*
 * Victory screen: draws a congratulation title and a back prompt over falling snowflakes, updates
 * the sprites held in entities, and on key 5 returns to the start screen and resets the game
 * world.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class HighScoreScreen extends Scene {
    private static Vector entities = new Vector();

    public HighScoreScreen() {
        Snowflake2.initFlakes();
    }

    public final void render(Graphics g) {
        Fonts.title.drawString(g, "CHÚC MỪNG CHIẾN THẮNG", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 60, 2);
        Fonts.menuFont.drawString(g, "Trở về", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 2);
        Snowflake2.drawFlakes(g);
    }

    public final void update() {
        Snowflake2.updateFlakes();
        // Finished sprites are removed; sprites that fall past the bottom restart at the top.
        for (int i = 0; i < entities.size(); i++) {
            Sprite sprite = (Sprite) entities.elementAt(i);
            sprite.update();
            if (sprite.finished) {
                entities.removeElement(sprite);
            }
            if (sprite.posY > GameCanvas.screenHeight + 5) {
                sprite.posY = 0;
            }
        }
        postUpdate();
    }

    public final void postUpdate() {
        // Phim 5: quay ve man hinh dau
        if (GameCanvas.keyJustPressed[5]) {
            GameCanvas.startScreen.activate();
            // The world is reset right after the start screen becomes active.
            GameCanvas.gameWorld.reset();
        }
        // Keys are cleared every update, so a press is seen by one update only.
        GameCanvas.resetKeys();
    }
}
