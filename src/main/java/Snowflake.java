/*
 * Keeps a shared static list of falling snow rectangles. init fills it, update moves each one down
 * by its own speed and wraps it back to the top, and render paints them all. Nothing is shown
 * until init has run, and each further init call appends another full set.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Snowflake
{
    private int x;
    private int y;
    private int speed;
    private int width;
    private int height;

    /**
     * These column x values are fixed at class load from the screenWidth of that moment.
     */
    private static int[] columnXs = new int[] 
    {
        GameCanvas.screenWidth / 2 - 115, GameCanvas.screenWidth / 2 - 119, 
        GameCanvas.screenWidth / 2 - 25, GameCanvas.screenWidth / 2 - 20, GameCanvas.screenWidth / 2 + 55, 
        GameCanvas.screenWidth / 2 - 70, GameCanvas.screenWidth / 2 + 100, GameCanvas.screenWidth / 2 + 110
    };

    private static int[] altColumnXs = new int[] 
    {
        GameCanvas.screenWidth / 2 - 95, GameCanvas.screenWidth / 2 - 80, 
        GameCanvas.screenWidth / 2 - 10, GameCanvas.screenWidth / 2 + 10, GameCanvas.screenWidth / 2 + 20, 
        GameCanvas.screenWidth / 2 - 15, GameCanvas.screenWidth / 2 + 65, GameCanvas.screenWidth / 2 + 80
    };

    private static int[] startYs = new int[] { -20, -80, -180, -270, -140, -10, -220, -330 };

    private static Vector flakes = new Vector();

    public static void init()
    {
        // Each of the 8 passes adds four flakes, 32 in all: on columnXs[i] a 1x1 flake at speed 1,
        // another at speed 2 starting 100 higher and another at speed 1 starting 200 lower, plus a
        // 2x2 flake at speed 2 on altColumnXs[i].
        for (int i = 0; i < 8; i++)
        {
            Snowflake flake1 = new Snowflake();
            Snowflake flake2 = new Snowflake();
            Snowflake flake3 = new Snowflake();
            Snowflake flake4 = new Snowflake();

            flake1.x = columnXs[i];
            // The remainder of nextInt by 8 lies in -7 to 7 and goes through GameLevel.abs before
            // indexing startYs.
            flake1.y = startYs[GameLevel.abs(Monster.random.nextInt() % startYs.length)];
            flake1.speed = 1;
            flake1.width = 1;
            flake1.height = 1;
            flakes.addElement(flake1);

            flake2.x = altColumnXs[i];
            flake2.y = startYs[GameLevel.abs(Monster.random.nextInt() % startYs.length)];
            flake2.speed = 2;
            flake2.width = 2;
            flake2.height = 2;
            flakes.addElement(flake2);

            flake3.x = columnXs[i];
            flake3.y = startYs[GameLevel.abs(Monster.random.nextInt() % startYs.length)] - 100;
            flake3.speed = 2;
            flake3.width = 1;
            flake3.height = 1;
            flakes.addElement(flake3);

            flake4.x = columnXs[i];
            flake4.y = startYs[GameLevel.abs(Monster.random.nextInt() % startYs.length)] + 200;
            flake4.speed = 1;
            flake4.width = 1;
            flake4.height = 1;
            flakes.addElement(flake4);
        }
    }

    public static void update()
    {
        for (int i = 0; i < flakes.size(); i++)
        {
            Snowflake flake = (Snowflake)flakes.elementAt(i);
            flake.y += flake.speed;
            // A flake more than 5 pixels below the screen restarts at y -2, so the list never
            // shrinks and the snow keeps looping.
            if (flake.y > GameCanvas.screenHeight + 5)
            {
                flake.y = -2;
            }
        }
    }

    public static void render(Graphics g)
    {
        for (int i = 0; i < flakes.size(); i++)
        {
            Snowflake flake = (Snowflake)flakes.elementAt(i);
            g.setColor(0xFFFFFF);
            g.fillRect(flake.x, flake.y, flake.width, flake.height);
        }
    }
}
