/*
 * Checks that the high-score table and a saved game survive a restart, by launching this same
 * class twice in child JVMs that share one fresh temporary home directory. The "save" run plays to
 * a score of 4321 and saves mid-level, and the "load" run checks what comes back. Each run's main
 * reports success only through exit code 0. The two runs must go in this order, since the second
 * reads files the first wrote.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/*
 * Two runs of the MIDlet in their own JVMs on MicroEmulator's file RMS: the second finds what the
 * first saved.
 */
public class SavesTest
{
    @Test
    public void highScoresAndSavedGameSurviveARestart() throws Exception
    {
        File home = Files.createTempDirectory("rms").toFile();
        assertEquals(0, run(home, "save"));
        assertEquals(0, run(home, "load"));
    }

    private static int run(File home, String phase) throws Exception
    {
        // Pointing user.home at the temporary directory puts the file-based record stores there,
        // and reusing the parent's class path gives the child the same classes.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true", "-Drms=file",
                "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), "SavesTest", phase).inheritIO().start();
        // A false result from waitFor means a timeout; asserting here fails before exitValue is
        // called, which would throw if the child were still running.
        assertTrue(process.waitFor(120, TimeUnit.SECONDS));
        return process.exitValue();
    }

    public static void main(String[] args)
    {
        // Starting at 1 means any Throwable, including a failed assertion, exits nonzero.
        int code = 1;
        try
        {
            Phone.toMenu();
            if (args[0].equals("save"))
            {
                Phone.startLevel();
                Phone.gameOver(4321);
                Phone.press(Phone.RIGHT_SOFT);
                Phone.press('5');
                Phone.startLevel();
                // Level 3 and six lives are odd values that the load phase checks for, and they
                // are set through the game thread rather than from main.
                Phone.onGameThread(new Runnable() { public void run() { GameLevel.instance.level = 3; Player2.lives = 6; } });
                Phone.press(Phone.RIGHT_SOFT);
                Phone.waitForDialog();
                Phone.press(Phone.LEFT_SOFT);
                Phone.waitForScreen(GameCanvas.startScreen);
            }
            else
            {
                // Slot 0 must already hold the score that the other process recorded, before
                // anything is played here.
                assertEquals(4321, Player2.highScores[0]);
                Phone.choose(1);
                Phone.waitForScreen(GameCanvas.levelScreen);
                assertEquals(3, GameLevel.instance.level);
                assertEquals(6, Player2.lives);
            }
            code = 0;
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        // System.exit ends the JVM even if game threads are still alive, so the parent sees the
        // code.
        System.exit(code);
    }
}
