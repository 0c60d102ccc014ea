/*
 * Base for screens, with empty update, render and postUpdate hooks, plus static helpers that draw
 * and drive the shared Dialog.
 */
import javax.microedition.lcdui.Graphics;

public class Scene
{
    public static boolean visible;

    public void update() {}

    public void render(Graphics g) {}

    public void postUpdate() {}

    public static void renderDialogs(Graphics g)
    {
        if (visible)
        {
            Dialog.draw(g);
        }
    }

    public static void updateDialogs()
    {
        // Key indices 12, 13 and 5 trigger the yes, no and ok actions; each flag is cleared first
        // so one press fires its action once.
        if (Dialog.yesAction != null && GameCanvas.keyJustPressed[12])
        {
            GameCanvas.keyJustPressed[12] = false;
            // Hidden first: the action may show the next dialog from its own thread.
            Action yes = Dialog.yesAction;
            Dialog.hide();
            yes.execute();
        }
        if (Dialog.noAction != null && GameCanvas.keyJustPressed[13])
        {
            GameCanvas.keyJustPressed[13] = false;
            Dialog.noAction.execute();
            Dialog.hide();
        }
        if (Dialog.okAction != null && GameCanvas.keyJustPressed[5])
        {
            GameCanvas.keyJustPressed[5] = false;
            Dialog.okAction.execute();
            Dialog.hide();
        }
    }

    public void activate() // chuyển màn
    {
        // Only swaps the screen reference; nothing in the previous screen is reset.
        GameCanvas.currentScreen = this;
    }
}
