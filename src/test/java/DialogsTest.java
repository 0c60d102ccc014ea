/*
 * Each test starts from a freshly started level and drives dialogs with the two soft keys and key
 * 5. Game state is changed only inside Phone.onGameThread, so the loop never sees a half-set
 * scene. Saved values are checked through SaveData.loadInt on the keys GameLevel.saveGame writes.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/*
 * Pause, planet cleared, victory, game over and the unpaid SMS purchase, each from a new game.
 */
public class DialogsTest
{
    private GameLevel game;

    @Before
    public void newGame()
    {
        Phone.startLevel();
        game = GameLevel.instance;
    }

    private void bossCleared(final int level)
    {
        // Empties the enemy list with the boss wave marked final. The next update then takes the
        // planet-cleared branch for a level below 6, or victory at level 6. score and scoreGoal
        // differ so that victory's copy of scoreGoal into score can be seen.
        Phone.onGameThread(new Runnable()
        {
            public void run()
            {
                GameLevel.enemies.removeAllElements();
                game.level = level;
                game.wave = 9;
                game.finalWave = true;
                Player2.score = 277;
                Player2.scoreGoal = 777;
            }
        });
    }

    // The score stands in the high-score table and in its saved copy.
    private static boolean listed(int score)
    {
        // The score may sit in any of the five slots, but it must match both in memory and under
        // that slot's player key.
        boolean listed = false;
        for (int i = 0; i < 5; i++)
        {
            listed |= Player2.highScores[i] == score && SaveData.loadInt("player" + i) == score;
        }
        return listed;
    }

    @Test
    public void pauseNoPlaysOn()
    {
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitForDialog();
        // frame must not move while the dialog is up. A second right soft key answers no, and play
        // resumes.
        int frame = GameLevel.frame;
        Phone.ticks(3);
        assertEquals(frame, GameLevel.frame);
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(Scene.visible);
        assertSame(game, GameCanvas.currentScreen);
        Phone.ticks(2);
        assertTrue(GameLevel.frame != frame);
        // Ends by pausing and answering yes, which leaves the game for the menu.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitForDialog();
        Phone.press(Phone.LEFT_SOFT);
    }

    @Test
    public void pauseYesSavesAndContinueRestoresIt()
    {
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitForDialog();
        // These values differ from a new game's, so after Continue they can only have come from
        // the save.
        Phone.onGameThread(new Runnable()
        {
            public void run()
            {
                game.level = 2;
                game.wave = 5;
                Player2.lives = 7;
                Player2.score = 300;
                Player2.missiles = 6;
                Player2.weaponType = 2;
                Player2.weaponLevel = 4;
                Player2.scoreGoal = 320;
            }
        });
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForScreen(GameCanvas.startScreen);
        // Leaving resets the running game to level 0 with 4 lives, so the values checked after
        // Continue must be loaded.
        assertEquals(0, game.level);
        assertEquals(4, Player2.lives);

        // Menu item 1 is Continue, which leads to the planet screen.
        Phone.choose(1);
        Phone.waitForScreen(GameCanvas.levelScreen);
        assertEquals(2, game.level);
        assertEquals(5, game.wave);
        assertEquals(7, Player2.lives);
        assertEquals(300, Player2.score);
        assertEquals(6, Player2.missiles);
        assertEquals(2, Player2.weaponType);
        assertEquals(4, Player2.weaponLevel);
        assertEquals(320, Player2.scoreGoal);
        // Key 5 is pressed only once the planet screen stops scrolling.
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return PlanetScene.scrollSpeed == 0; } });
        Phone.press('5');
        Phone.waitForScreen(game);
        assertEquals(5, game.wave);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitForDialog();
        Phone.press(Phone.LEFT_SOFT);
    }

    @Test
    public void planetClearedSavesTheNextPlanet()
    {
        bossCleared(5);
        Phone.waitForDialog();
        // The notice has only an ok key, which is a ResumeAction.
        assertTrue(Dialog.okAction instanceof ResumeAction);
        Phone.press('5');
        Phone.waitForScreen(GameCanvas.startScreen);
        // After the notice, the save holds the next planet, level 6, at wave 0.
        assertEquals(6, SaveData.loadInt("le_vel"));
        assertEquals(0, SaveData.loadInt("lan load"));
    }

    @Test
    public void victoryShowsTheScreenAndStartsOver()
    {
        bossCleared(6);
        Phone.waitForScreen(GameCanvas.victoryScreen);
        // 777 is scoreGoal copied into score, whereas 277 would mean the copy never happened.
        assertTrue(listed(777));
        // RestartThread writes the fresh save in the background, so the test polls until score 0
        // and 4 lives appear.
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return SaveData.loadInt("diem") == 0 && SaveData.loadInt("mang") == 4; } });
        assertEquals(0, SaveData.loadInt("le_vel"));
        Phone.press('5');
        Phone.waitForScreen(GameCanvas.startScreen);
    }

    @Test
    public void gameOverSavesTheScoreAndNoShowsHighScores()
    {
        Phone.gameOver(95);
        // The yes key buys lives by SMS. Lives 0 and the score 95 are saved before the question is
        // asked.
        assertTrue(Dialog.yesAction instanceof BuySmsAction);
        assertEquals(0, SaveData.loadInt("mang"));
        assertTrue(listed(95));
        // Right soft answers no and leads to the high scores, then the menu. There, Continue with
        // 0 saved lives stays on the menu.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitForScreen(GameCanvas.resultScreen);
        Phone.press('5');
        Phone.waitForScreen(GameCanvas.startScreen);
        Phone.choose(1);
        Phone.ticks(3);
        assertSame(GameCanvas.startScreen, GameCanvas.currentScreen);
    }

    @Test
    public void smsPurchaseRefusedShowsHighScores()
    {
        Phone.gameOver(95);
        Phone.press(Phone.LEFT_SOFT);
        // With the send refused, the purchase ends in a notice confirmed by key 5, and lives stay
        // at 0.
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return Dialog.okAction instanceof DialogConfirmAction; } });
        assertEquals(0, Player2.lives);
        Phone.press('5');
        Phone.waitForScreen(GameCanvas.resultScreen);
        Phone.press('5');
        Phone.waitForScreen(GameCanvas.startScreen);
    }

    @Test
    public void scoreBelowTheTableLeavesItUnchanged()
    {
        // A full table whose lowest entry, 500, beats 100, so neither the array nor the saved
        // player4 may change.
        final int[] before = { 900, 800, 700, 600, 500 };
        Phone.onGameThread(new Runnable()
        {
            public void run()
            {
                System.arraycopy(before, 0, Player2.highScores, 0, 5);
                Player2.score = 100;
                GameLevel.player.saveHighScores();
            }
        });
        assertArrayEquals(before, Player2.highScores);
        assertEquals(500, SaveData.loadInt("player4"));
        // Ends by quitting to the menu.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitForDialog();
        Phone.press(Phone.LEFT_SOFT);
    }
}
