/*
 * Follows menu item 0 to a running level. The planet screen comes up at level 0 with 4 lives, key
 * 5 is pressed once scrolling stops, and the ship enters in state 8 and settles in state 0.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class NewGameTest
{
    @Test
    public void newGameSlidesToPlanetThenStartsLevel()
    {
        Phone.toMenu();
        Phone.choose(0);
        Phone.waitForScreen(GameCanvas.levelScreen);
        assertEquals(0, GameLevel.instance.level);
        assertEquals(4, Player2.lives);
        // the ship flies to planet 0, then 5 starts the level
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return PlanetScene.scrollSpeed == 0; } });
        Phone.press('5');
        Phone.waitForScreen(GameLevel.instance);
        assertEquals(8, GameLevel.player.state);
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return GameLevel.player.state == 0; } });
    }
}
