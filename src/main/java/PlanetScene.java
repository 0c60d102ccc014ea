/*
 * Shows the travel map between levels: a ship sprite scrolls right across a row of seven planet
 * images until its centre reaches the x stored for GameCanvas.gameWorld.level, then waits for key
 * index 5 to start that level's wave. update toggles the blink frame, advances the scroll and an
 * optional opening curtain, then calls postUpdate for input. render draws the world shifted so the
 * ship stays near screen x 50, then the snow and the curtain in screen coordinates. All fields are
 * static, so the constructor and reset both rewind the shared state.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlanetScene extends Scene
{
    public static int spacing = 150;//================khoang cach
    public static int scrollSpeed;
    private static int scrollX;
    private static int scrollY;
    private static int[] planetXs;
    private static int curtainOffset;
    private static String[] planetNames = new String[] 
    {
        "Sao thổ", "Sao mộc", "Sao hỏa", "Trái đất", "Sao kim", "Sao thủy", "Mặt trời"
    };
    private static int frameIndex;
    public static boolean curtainOpening;
    public static Image[] planetImages;

    /**
     * Loads g0 to g6 from /ht; any exception is swallowed, so the images after a failed load stay
     * null.
     */
    static
    {
        try
        {
            if (planetImages == null)
            {
                planetImages = new Image[7];
            }
            for (int i = 0; i < planetImages.length; i++)
            {
                planetImages[i] = Image.createImage("/ht/g" + i + ".png");
            }
        }
        catch (Exception e)
        {
        }
    }

    public PlanetScene()
    {
 
        // Built only once, from screenWidth and spacing at first construction; entry k is
        // screenWidth + 610 - (6 - k) * spacing, which is where render draws image 6 - k. With
        // width 240 and spacing 150, entry 0 is -50 and entry 6 is 850.
        if (planetXs == null)
        {
           
            planetXs = new int[] 
            {
                GameCanvas.screenWidth + 610 - 6 * spacing, GameCanvas.screenWidth + 610 - 5 * spacing, 
                GameCanvas.screenWidth + 610 - 4 * spacing, GameCanvas.screenWidth + 610 - 3 * spacing, 
                GameCanvas.screenWidth + 610 - 2 * spacing, GameCanvas.screenWidth + 610 - 1 * spacing, GameCanvas.screenWidth + 610
            };
        }
        scrollX = -160;
        scrollY = GameCanvas.screenHeight / 2;
        scrollSpeed = 2;
        curtainOpening = false;
        frameIndex = 0;
    }

    public final void update()
    {
        // The ship's two animation rows alternate on every second value of GameLevel.frame.
        if (GameLevel.frame % 2 == 0)
        {
            frameIndex++;
            if (frameIndex > 1)
            {
                frameIndex = 0;
            }
        }
        scrollX += scrollSpeed;
        // Stops the ship so its centre sits exactly on the target planet; postUpdate uses the same
        // test to accept the start key.
        if (scrollX + LevelScreen.shipWidth / 2 >= planetXs[GameCanvas.gameWorld.level])
        {
            scrollX = planetXs[GameCanvas.gameWorld.level] - LevelScreen.shipWidth / 2;
            scrollSpeed = 0;
        }
        if (curtainOpening)
        {
            curtainOffset -= 4;
            // curtainOffset falls from 0 by 4 per frame and finishes once it reaches
            // -screenWidth/2, e.g. after 30 frames at width 240; only then does the ship move
            // again.
            if (GameCanvas.screenWidth / 2 - curtainOffset >= GameCanvas.screenWidth)
            {
                scrollSpeed = 2;
                curtainOffset = 0;
                curtainOpening = false;
            }
        }
        Snowflake2.updateFlakes();
        postUpdate();
    }

    public static void reset()
    {
        scrollX = -160;
        scrollY = GameCanvas.screenHeight / 2;
        frameIndex = 0;
        scrollSpeed = 2;
    }

    public final void render(Graphics g)
    {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // Shifts the world so the ship at scrollX appears 50 pixels from the left edge.
        g.translate(-(scrollX - 50), 0);
        Fonts.smallFont.drawString(g, planetNames[GameCanvas.gameWorld.level], planetXs[GameCanvas.gameWorld.level], GameCanvas.screenHeight / 2, 2);
        for (int i = 0; i < planetImages.length; i++)
        {
            g.drawImage(planetImages[i], GameCanvas.screenWidth + 610 - i * spacing, GameCanvas.screenHeight / 2, Graphics.HCENTER | Graphics.BOTTOM);
        }
        // Transform 2 is the MIDP horizontal mirror; the source row is chosen by frameIndex.
        g.drawRegion(LevelScreen.shipImage, 0, frameIndex * LevelScreen.shipFrameHeight, LevelScreen.shipWidth, LevelScreen.shipFrameHeight, 2, scrollX, scrollY, Graphics.HCENTER | Graphics.BOTTOM);
        // Translation is cleared again so the snow and the curtain use screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setColor(0x0C0101);
        g.translate(-g.getTranslateX(), -g.getTranslateY());//tao snow
        Snowflake2.drawFlakes(g);
        if (curtainOpening)
        {
            g.setColor(0x050505);
            // The two panels meet at the centre when curtainOffset is 0 and both shrink toward the
            // edges as it goes negative.
            g.fillRect(0, 0, GameCanvas.screenWidth / 2 + curtainOffset, GameCanvas.screenHeight);
            g.fillRect(GameCanvas.screenWidth / 2 - curtainOffset, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        }
    }

    public final void postUpdate()
    {
        if (scrollX + LevelScreen.shipWidth / 2 >= planetXs[GameCanvas.gameWorld.level] && GameCanvas.keyJustPressed[5])
        {
            MusicPlayer.play("/m000");
            GameCanvas.gameWorld.spawnWave();
            GameCanvas.gameWorld.start();
        }
        // Keys are cleared every frame, whether or not the ship has arrived.
        GameCanvas.resetKeys();
    }
}
