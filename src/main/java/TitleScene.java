/*
 * Runs the title menu: five entries drawn on a two-row sprite sheet, moved with key indices 8 and
 * 2 and chosen with key index 5, over a snow layer and a Monster sprite. Choosing the first entry
 * sets up a new game and sets starting, after which update closes two panels from the sides toward
 * the centre, then hands off to the level screen and sets PlanetScene.curtainOpening so that scene
 * opens them again. The second entry restores a saved game from SaveData keys; the rest open the
 * result or help screen or end the MIDlet.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

public final class TitleScene extends Scene
{

    private Sprite menuSprite;
    public static Image banner;
    private static Image menuSheet;
    private static int slideOffset;
    public static int bannerX;
    public static int bannerY;
    private static int sheetFrameWidth;
    private static int sheetFrameHeight;
    private boolean starting = false;

    private static String[] menuItems = new String[] { "CHƠI", "CHƠI TIẾP", "KỶ LỤC", "HƯỚNG DẪN", "THOÁT" };
    private int selectedIndex;
    private int mode;

    static
    {
        try
        {
            banner = Image.createImage("/BANNER.png");

            menuSheet = Image.createImage("/mn.png");
            // The sheet holds two equal frames stacked vertically: row 0 is the plain item
            // background and row 1 the highlighted one.
            sheetFrameWidth = menuSheet.getWidth();
            sheetFrameHeight = menuSheet.getHeight() / 2;
        }
        catch (Exception e)
        {
        	System.out.println("loi day ne");
            e.printStackTrace();
        }
    }

    public TitleScene()
    {
        menuSprite = new Monster(
            GameCanvas.screenWidth / 2,
            -10,
            8, 0, 2, 0, 0,
            50 + GameLevel.abs(Monster.random.nextInt() % 10),
            10, 2, 2);

        bannerX = GameCanvas.screenWidth / 2;
        bannerY = GameCanvas.screenHeight / 2 - 70;

        mode = 0;
    }

    public final void update()
    {
        // Wraps the shared frame counter at 100; PlanetScene reads its parity for the ship blink.
        GameLevel.frame = (GameLevel.frame + 1) % 100;

        // Input runs first, so the slide below starts in the same frame the first entry is chosen.
        postUpdate();

        menuSprite.update();
        Snowflake2.updateFlakes();//tao tuyet
        if (starting)
        {
            slideOffset += 6;
            // At 6 pixels per frame the panels meet after screenWidth/2 / 6 frames, e.g. 20 at
            // width 240; the offset is clamped, then zeroed after the hand-off so a later return
            // here starts with the panels open.
            if (slideOffset >= GameCanvas.screenWidth / 2)
            {
                slideOffset = GameCanvas.screenWidth / 2;

                GameCanvas.levelScreen.activate();

                starting = false;
                slideOffset = 0;

                PlanetScene.curtainOpening = true;
            }
        }
    }

    public final void render(Graphics g)
    {
        int textX = GameCanvas.screenWidth / 2;
        int textYStart = GameCanvas.screenHeight / 2 - 28;
        // Rows are 29 pixels apart; each sheet frame is centred on menuSelectY plus the row offset
        // (anchor 3 is HCENTER|VCENTER) while its text row sits 11 pixels higher.
        int menuSelectY = GameCanvas.screenHeight / 2 - 17;

        // vẽ logo
        g.drawImage(banner, bannerX, bannerY, Graphics.HCENTER | Graphics.BOTTOM);

        for (int i = 0; i < menuItems.length; i++)
        {
        	g.drawRegion(menuSheet,
        	             0,
        	             0 * sheetFrameHeight,
        	             sheetFrameWidth,
        	             sheetFrameHeight,
        	             0,
        	             GameCanvas.screenWidth / 2, menuSelectY + i * 29,
        	             3);

            g.setColor(0x3CF80A);
            // The highlighted frame is drawn over the plain one only on the selected row.
            if (selectedIndex == i)
            {
            	g.drawRegion(menuSheet,
            	             0,
            	             1 * sheetFrameHeight,
            	             sheetFrameWidth,
            	             sheetFrameHeight,
            	             0,
            	             GameCanvas.screenWidth / 2, menuSelectY + i * 29,
            	             3);
            }

            Fonts.menuFont.drawString(g, menuItems[i], textX, textYStart + i * 29, 2);
        }

        menuSprite.render(g);

        Snowflake2.drawFlakes(g);

        g.setColor(0x050505);
        g.fillRect(0, 0, slideOffset, GameCanvas.screenHeight);
        // The right panel starts at screenWidth - slideOffset and is half a screen wide, so it
        // reaches at least the right edge; at slideOffset 0 the left panel is empty and the right
        // one lies off screen.
        g.fillRect(GameCanvas.screenWidth - slideOffset, 0, GameCanvas.screenWidth / 2, GameCanvas.screenHeight);
    }

    public final void postUpdate()
    {
        if (GameCanvas.keyJustPressed[8])
        {
            selectedIndex++;
            // Selection wraps between 0 and 4; the two keys are checked with else-if, so only one
            // of them moves it per frame, key 8 first.
            if (selectedIndex > 4)
            {
                selectedIndex = 0;
            }
            GameCanvas.keyJustPressed[8] = false;
        }
        else if (GameCanvas.keyJustPressed[2])
        {
            selectedIndex--;
            if (selectedIndex < 0)
            {
                selectedIndex = 4;
            }
            GameCanvas.keyJustPressed[2] = false;
        }

        if (GameCanvas.keyJustPressed[5])
        {
            if (selectedIndex == 0)
            {
            	try {
					MusicPlayer.stop();
				} catch (MediaException e) {
					e.printStackTrace();
					System.out.println("vso koh");
				}
                GameLevel.instance.reset();//load newgame
                // Saved lives can only raise the starting count, never lower it.
                int savedLives = SaveData.loadInt("mang");
                if (savedLives > Player2.lives)
                {
                	Player2.lives = savedLives;
                }

                starting = true;
            }
            else if (selectedIndex == 1)// neu an vo tiep tuc choi game 
            {
            	int savedLives = SaveData.loadInt("mang");
                // Continue needs nonzero saved lives, otherwise the press does nothing; it goes
                // straight to the level screen without the closing panels.
                if (savedLives != 0)//neu so mang = 0 deu ko hien gke
                {
                	GameLevel.instance.level = SaveData.loadInt("le_vel");
                    GameLevel.instance.wave = SaveData.loadInt("lan load");
                    Player2.lives = savedLives;
                    Player2.score = SaveData.loadInt("diem");
                    Player2.missiles = SaveData.loadInt("bom");
                    Player2.weaponLevel = SaveData.loadInt("luc dan");
                    Player2.weaponType = SaveData.loadInt("chon loai dan tan cong");
                    Player2.scoreGoal = SaveData.loadInt("cong diem cao");
                    GameCanvas.levelScreen.activate();
                }
            }
            else if (selectedIndex == 3)
            {
                GameCanvas.helpScreen.activate();
            }
            else if (selectedIndex == 2)
            {
                GameCanvas.resultScreen.activate();
            }else if (selectedIndex == 4)
            {
            	 Midlet.instance.notifyDestroyed();
            }
        }

        // resetKeys runs at the end of every input pass, whatever was chosen.
        GameCanvas.resetKeys();
    }
}
