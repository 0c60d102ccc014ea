/*
 * Full-screen canvas that owns input, the main loop and the scene objects. The constructor records
 * the screen size, builds the level and every scene, activates the first one, loads shared sprite
 * images, then starts a thread running run. Each tick updates the snowflakes and two background
 * animations, calls update on currentScreen, repaints synchronously and waits out the rest of 50
 * ms. The key handlers write into the static keyHeld and keyJustPressed arrays, which scenes read
 * and clear.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas
  implements Runnable
{
  public static int screenWidth;
public static int screenHeight;
  /**
   * Indexed by slot: digit keys use slots 0–9, star uses 10, pound 11, and codes -6 and -7 use 12
   * and 13. Other keys alias onto these slots, and slots above 13 are never set here.
   */
  public static boolean[] keyHeld = new boolean[21];
  public static Scene currentScreen;
  /**
   * Set on press only; keyReleased never clears it, only resetKeys or clearJustPressed.
   */
  public static boolean[] keyJustPressed = new boolean[21];


  private static int baseX;
  private static int baseY;
  private static int bgFrameWidth;
  private static int bgFrameHeight;
  private int animFrameA;
  private int animFrameB;
  private int animStep;
  private int animStepB;
  private int tickCount;
  /**
   * Ping-pong order over the four background frames.
   */
  private int[] animSequence = {0, 1, 2, 3, 2, 1, 0, 1, 2, 3, 2, 1, 0};
  private static Image backgroundImage;
  public static Scene startScreen;
  public static Scene levelScreen;
  public static Scene helpScreen;
  private static Scene logoScreen;
  public static Scene soundScreen;
  public static Scene introScreen;
  public static Scene victoryScreen;
  public static Scene resultScreen;
  public static GameLevel gameWorld;

  /**
   * The background strip holds four vertically stacked frames. If the load fails, the exception is
   * swallowed and backgroundImage stays null.
   */
  static
  {
    try {
      backgroundImage = Image.createImage("/sao1.png");
      bgFrameWidth = backgroundImage.getWidth();
      bgFrameHeight = backgroundImage.getHeight() / 4;
    }
    catch (Exception ex)
    {
    }
  }

  public GameCanvas()
  {
    setFullScreenMode(true);
    screenWidth = getWidth();
    screenHeight = getHeight();
    // Anchor right of centre for the first background copy; paint draws the second copy 90 pixels
    // left and 50 up.
    baseX = screenWidth / 2 + 50;
    baseY = screenHeight / 2 - 10;
    gameWorld = new GameLevel();

    startScreen = new TitleScene();
    levelScreen = new PlanetScene();
    helpScreen = new HelpScreen();
    logoScreen = new MenuScreen();
    soundScreen = new SoundScreen();
    introScreen = new LevelScreen();
    victoryScreen = new HighScoreScreen();
    resultScreen = new HighScoreScreen2();
    // run and paint call currentScreen every tick, so a scene is activated here before the thread
    // starts.
    logoScreen.activate();

    Snowflake2.initFlakes();
    Snowflake.init();

    WeaponSprite.loadImages();
    OneShotSprite.loadImages();
    Fruit.loadImages();
    Bomb.loadFrames();
    RotatingSprite.loadImages();
    try
    {
      EffectSprite.image = Image.createImage("/hieu_ung/hieu_ung.png");
      EffectSprite.frameWidth = EffectSprite.image.getWidth();
      EffectSprite.frameHeight = EffectSprite.image.getHeight() / 5;
    }
    catch (Exception er)
    {
    	System.out.println("loi loai hinh");
        er.printStackTrace();
    }

    LoopSprite.loadImages();
    Monster2.loadImages();
    Rocket.loadImage();

    // Started last, after all image loading, so the loop runs only once setup is done.
    new Thread(this).start();
  }

  protected final void paint(Graphics g)
  {
    // Draw order: clear to black, two background copies, snow, then the scene on top.
    g.setColor(0);
    g.fillRect(0, 0, screenWidth, screenHeight);
    g.drawRegion(backgroundImage, 0, this.animFrameA * bgFrameHeight, bgFrameWidth, bgFrameHeight, 0, baseX, baseY, Graphics.HCENTER | Graphics.BOTTOM);
    g.drawRegion(backgroundImage, 0, this.animFrameB * bgFrameHeight, bgFrameWidth, bgFrameHeight, 0, baseX - 90, baseY - 50, Graphics.HCENTER | Graphics.BOTTOM);
    Snowflake.render(g);
    currentScreen.render(g);
  }

  protected final void keyPressed(int key)
  {
    // The literal codes are tested first, with each pair sharing a slot. Digits and the -5, -6 and
    // -7 codes come next. Only unmatched keys fall back to getGameAction, whose
    // UP/DOWN/LEFT/RIGHT/FIRE map to slots 2/8/4/6/5, the same as the digit keys.
    switch (key)
    {
    case 87:
    case 119:
      keyHeld[1] = true;
      keyJustPressed[1] = true;
      break;
    case 69:
    case 101:
      keyHeld[2] = true;
      keyJustPressed[2] = true;
      break;
    case 68:
    case 100:
      keyHeld[5] = true;
      keyJustPressed[5] = true;
      break;
    case 70:
    case 102:
      keyHeld[6] = true;
      keyJustPressed[6] = true;
      break;
    case 88:
    case 120:
      keyHeld[8] = true;
      keyJustPressed[8] = true;
      break;
    case 83:
    case 115:
      keyHeld[4] = true;
      keyJustPressed[4] = true;
      break;
    default:
      switch (key)
      {
      // Star and pound set only keyHeld, so code testing keyJustPressed never sees them.
      case KEY_POUND:
        keyHeld[11] = true;
        break;
      case KEY_STAR:
        keyHeld[10] = true;
        break;
      case KEY_NUM0:
      case KEY_NUM1:
      case KEY_NUM2:
      case KEY_NUM3:
      case KEY_NUM4:
      case KEY_NUM5:
      case KEY_NUM6:
      case KEY_NUM7:
      case KEY_NUM8:
      case KEY_NUM9:
        // KEY_NUM0 to KEY_NUM9 are consecutive codes, so subtracting KEY_NUM0 gives slots 0–9.
        keyHeld[key - KEY_NUM0] = true;
        keyJustPressed[key - KEY_NUM0] = true;
        break;
      case -7:
        keyHeld[13] = true;
        keyJustPressed[13] = true;
        break;
      case -6:
        keyHeld[12] = true;
        keyJustPressed[12] = true;
        break;
      case -5:
        keyHeld[5] = true;
        keyJustPressed[5] = true;
        break;
      default:
        switch (getGameAction(key))
        {
        case UP:
          keyHeld[2] = true;
          keyJustPressed[2] = true;
          break;
        case DOWN:
          keyHeld[8] = true;
          keyJustPressed[8] = true;
          break;
        case LEFT:
          keyHeld[4] = true;
          keyJustPressed[4] = true;
          break;
        case RIGHT:
          keyHeld[6] = true;
          keyJustPressed[6] = true;
          break;
        case FIRE:
          keyHeld[5] = true;
          keyJustPressed[5] = true;
        }
      }
    }
  }

  protected final void keyReleased(int key)
  {
    // Mirrors keyPressed's mapping but clears only keyHeld.
    switch (key)
    {
    case 87:
    case 119:
      keyHeld[1] = false;
      break;
    case 69:
    case 101:
      keyHeld[2] = false;
      break;
    case 68:
    case 100:
      keyHeld[5] = false;
      break;
    case 70:
    case 102:
      keyHeld[6] = false;
      break;
    case 88:
    case 120:
      keyHeld[8] = false;
      break;
    case 83:
    case 115:
      keyHeld[4] = false;
      break;
    default:
      switch (key)
      {
      case KEY_POUND:
        keyHeld[11] = false;
        break;
      case KEY_STAR:
        keyHeld[10] = false;
        break;
      case KEY_NUM0:
      case KEY_NUM1:
      case KEY_NUM2:
      case KEY_NUM3:
      case KEY_NUM4:
      case KEY_NUM5:
      case KEY_NUM6:
      case KEY_NUM7:
      case KEY_NUM8:
      case KEY_NUM9:
        keyHeld[key - KEY_NUM0] = false;
        break;
      case -7:
        keyHeld[13] = false;
        break;
      case -6:
        keyHeld[12] = false;
        break;
      case -5:
        keyHeld[5] = false;
        break;
      default:
        switch (getGameAction(key))
        {
        case UP:
          keyHeld[2] = false;
          break;
        case DOWN:
          keyHeld[8] = false;
          break;
        case LEFT:
          keyHeld[4] = false;
          break;
        case RIGHT:
          keyHeld[6] = false;
          break;
        case FIRE:
          keyHeld[5] = false;
        }
      }
    }
  }

  /**
   * Clears both arrays; scenes call this at the end of each update so that a press acts only once.
   */
  public static void resetKeys()
  {
    for (int i = 0; i < 21; i++) {
      keyHeld[i] = false;
      keyJustPressed[i] = false;
    }
  }

  /**
   * Leaves keyHeld untouched, so held keys still register.
   */
  public static void clearJustPressed()
  {
    for (int i = 0; i < 21; i++)
      keyJustPressed[i] = false;
  }

  public final void run()
  {
    // Fixed-step loop of about 20 ticks per second when the work fits in 50 ms; a slower tick
    // simply runs late, with no catch-up.
    while (true)
    {
      long t = System.currentTimeMillis();

      Snowflake.update();
      // Wraps at 100, a multiple of both 4 and 2, so the cadences below stay regular across the
      // wrap.
      this.tickCount = ((this.tickCount + 1) % 100);

      // Background A steps every 4 ticks, so one pass of the 13-entry sequence takes 52 ticks,
      // about 2.6 s. B steps every 2 ticks, twice as fast.
      if (this.tickCount % 4 == 0) {
        this.animStep += 1;

        if (this.animStep > this.animSequence.length - 1) {
          this.animStep = 0;
        }
      }
      this.animFrameA = this.animSequence[this.animStep];

      if (this.tickCount % 2 == 0) {
        this.animStepB += 1;

        if (this.animStepB > this.animSequence.length - 1) {
          this.animStepB = 0;
        }
        this.animFrameB = this.animSequence[this.animStepB];
      }
      currentScreen.update();

      repaint();
      // serviceRepaints blocks until paint completes, so the next update never overlaps drawing.
      serviceRepaints();

      // Spins with Thread.yield for the remaining time instead of sleeping.
      while (System.currentTimeMillis() - t < 50L)
        Thread.yield();
    }
  }
}
