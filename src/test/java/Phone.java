import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.microemu.app.Headless;

/*
 * The real MIDlet in MicroEmulator's headless mode (176x220), one per test JVM, driven by its keys.
 */
final class Phone
{
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    interface Condition
    {
        boolean holds();
    }

    static GameCanvas canvas;

    static synchronized void start()
    {
        if (canvas == null)
        {
            Headless.main(new String[] { "--rms", System.getProperty("rms", "memory"), "--appclassloader", "system", "Midlet" });
            waitFor(new Condition() { public boolean holds() { return Midlet.instance != null && Display.getDisplay(Midlet.instance).getCurrent() != null; } });
            canvas = (GameCanvas) Display.getDisplay(Midlet.instance).getCurrent();
        }
    }

    static void press(int key)
    {
        canvas.keyPressed(key);
        ticks(3);
        canvas.keyReleased(key);
    }

    static void hold(int key, int ticks)
    {
        canvas.keyPressed(key);
        ticks(ticks);
        canvas.keyReleased(key);
    }

    static void ticks(int n)
    {
        try
        {
            Thread.sleep(50L * n);
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
    }

    static void waitFor(Condition condition)
    {
        for (int i = 0; i < 1200 && !condition.holds(); i++)
        {
            ticks(1);
        }
        if (!condition.holds())
        {
            throw new AssertionError("timed out");
        }
    }

    static void waitForScreen(final Scene scene)
    {
        waitFor(new Condition() { public boolean holds() { return GameCanvas.currentScreen == scene; } });
    }

    static int field(Object owner, String name)
    {
        try
        {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.getInt(owner);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    // Moves the menu highlight down to item and chooses it.
    static void choose(int item)
    {
        int moves = (item - field(GameCanvas.startScreen, "selectedIndex") + 5) % 5;
        for (int i = 0; i < moves; i++)
        {
            press('8');
        }
        press('5');
    }

    // Runs job on the game's own thread, between two updates of the current screen.
    static void onGameThread(final Runnable job)
    {
        final Scene previous = GameCanvas.currentScreen;
        final boolean[] done = { false };
        new Scene()
        {
            public void update()
            {
                job.run();
                GameCanvas.currentScreen = previous;
                done[0] = true;
            }

            public void render(Graphics g)
            {
                previous.render(g);
            }
        }.activate();
        waitFor(new Condition() { public boolean holds() { return done[0]; } });
    }

    // From the menu: a new game, the planet screen, then the level with the ship in place.
    static void startLevel()
    {
        toMenu();
        choose(0);
        waitForScreen(GameCanvas.levelScreen);
        waitFor(new Condition() { public boolean holds() { return PlanetScene.scrollSpeed == 0; } });
        press('5');
        waitForScreen(GameLevel.instance);
        waitFor(new Condition() { public boolean holds() { return GameLevel.player.state == 0; } });
    }

    // Play stands still under a dialog, so the scene can be set up there without the game thread.
    // The frame that opened it ends first: it clears the keys, and a key pressed before would be lost.
    static void waitForDialog()
    {
        waitFor(new Condition() { public boolean holds() { return Scene.visible; } });
        onGameThread(new Runnable() { public void run() {} });
    }

    // The ship dies with no life left, having scored score: the game-over question comes up.
    static void gameOver(final int score)
    {
        onGameThread(new Runnable()
        {
            public void run()
            {
                Player2.lives = 0;
                Player2.scoreGoal = Player2.score = score;
                GameLevel.player.state = 11;
            }
        });
        waitForDialog();
    }

    // Logo, sound screen (silent), intro skipped: the main menu.
    static void toMenu()
    {
        start();
        if (GameCanvas.currentScreen == GameCanvas.startScreen)
        {
            return;
        }
        waitForScreen(GameCanvas.soundScreen);
        press(RIGHT_SOFT);
        waitForScreen(GameCanvas.introScreen);
        press('5');
        waitForScreen(GameCanvas.startScreen);
    }
}
