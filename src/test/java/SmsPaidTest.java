/*
 * Buys lives by SMS after a game over with the gateway paid, then checks the number it texted, the
 * stored and in-memory lives, and that play resumes.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class SmsPaidTest
{
    @Test
    public void paidPurchaseGivesFifteenLivesAndPlayGoesOn()
    {
        Phone.startLevel();
        Phone.gameOver(50);
        // Set before the soft key so that opening the connection succeeds.
        Connection.paid = true;
        Phone.press(Phone.LEFT_SOFT);
        // The ok action becomes DialogCancelAction once the purchase has finished.
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return Dialog.okAction instanceof DialogCancelAction; } });
        assertEquals("sms://6755", Connection.sentTo);
        assertEquals(15, Player2.lives);
        assertEquals(15, SaveData.loadInt("mang"));
        Phone.press('5');
        assertSame(GameLevel.instance, GameCanvas.currentScreen);
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return GameLevel.player.state == 0; } });
        assertFalse(Scene.visible);
    }
}
