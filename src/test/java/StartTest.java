/*
 * From a cold start, checks the menu, then that accepting sound turns music on and the intro
 * reaches the start screen unaided.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest
{
    @Test
    public void logoThenSoundOnThenIntroThatEndsByItself()
    {
        Phone.start();
        assertTrue(GameCanvas.currentScreen instanceof MenuScreen);
        Phone.waitForScreen(GameCanvas.soundScreen);
        assertFalse(MusicPlayer.enabled);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForScreen(GameCanvas.introScreen);
        assertTrue(MusicPlayer.enabled);
        Phone.waitForScreen(GameCanvas.startScreen);
    }
}
