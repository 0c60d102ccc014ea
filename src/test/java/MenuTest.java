/*
 * Checks the main menu, which Phone.toMenu reaches before each test. Methods run in name order, so
 * a_ sees the fresh menu and e_, which destroys the MIDlet, comes last. Keys 2 and 8 move the
 * highlight over five items and wrap at both ends, and key 5 chooses an item.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest
{
    private Scene menu;

    @Before
    public void toMenu()
    {
        Phone.toMenu();
        menu = GameCanvas.startScreen;
    }

    @Test
    public void a_highlightMovesAndWraps()
    {
        assertFalse(MusicPlayer.enabled); // the right soft key chose silence
        assertEquals(0, Phone.field(menu, "selectedIndex"));
        Phone.press('2');
        // Key 2 from item 0 wraps to item 4, and key 8 from item 4 wraps back to 0.
        assertEquals(4, Phone.field(menu, "selectedIndex"));
        Phone.press('8');
        assertEquals(0, Phone.field(menu, "selectedIndex"));
        Phone.press('8');
        assertEquals(1, Phone.field(menu, "selectedIndex"));
    }

    @Test
    public void b_continueWithNoSaveStaysOnMenu()
    {
        Phone.choose(1);
        // Continue with no saved game does nothing, so the menu is still current after five
        // frames.
        Phone.ticks(5);
        assertSame(menu, GameCanvas.currentScreen);
    }

    @Test
    public void c_highScoresThenBack()
    {
        Phone.choose(2);
        Phone.waitForScreen(GameCanvas.resultScreen);
        Phone.press('5');
        Phone.waitForScreen(menu);
    }

    @Test
    public void d_helpPagesThenBack()
    {
        Phone.choose(3);
        Phone.waitForScreen(GameCanvas.helpScreen);
        assertEquals(0, Phone.field(GameCanvas.helpScreen, "page"));
        // The help screen keeps Scene.visible set and the right soft key turns its pages, cycling
        // 0 and 1.
        assertTrue(Scene.visible);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(1, Phone.field(GameCanvas.helpScreen, "page"));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, Phone.field(GameCanvas.helpScreen, "page"));
        Phone.press('5');
        Phone.waitForScreen(menu);
        assertFalse(Scene.visible);
    }

    @Test
    public void e_exitDestroysMidlet()
    {
        Phone.choose(4);
        // Exit is item 4, and it passes once the emulator no longer holds a context for the
        // MIDlet.
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return MIDletBridge.getMIDletContext(Midlet.instance) == null; } });
    }
}
