import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/*
 * The gameplay scene: the ship and every list of sprites on a planet, moved and drawn each update.
 */
public final class GameLevel extends Scene
{
    public static GameLevel instance;
    public static Player2 player;
    public static int frame;
    public static Vector enemies = new Vector();
    private static Vector bullets = new Vector();
    private static Vector shots = new Vector();
    private static Vector bombs = new Vector();
    private static Vector effects = new Vector();
    public int level;
    public int wave;
    public boolean finalWave;

    public GameLevel()
    {
        instance = this;
        player = new Player2(GameCanvas.screenWidth / 2, GameCanvas.screenHeight + 50, 8, 0, 0, GameCanvas.screenHeight - 20);
    }

    public static int abs(int value)
    {
        return value < 0 ? -value : value;
    }

    public static void addSplash(int angle, int age, int x, int y, int type, int variant, int frame)
    {
        bullets.addElement(new RotatingSprite(angle, age, x, y, type, variant, frame));
    }

    public static void addShot(int x, int y, int dx, int dy, int type, int spin)
    {
        shots.addElement(new WeaponSprite(x, y, dx, dy, type, spin));
    }

    public static void addSmoke(int angle, int scale, int x, int y, int type, int mode)
    {
        bombs.addElement(new Bomb(angle, scale, x, y, type, mode));
    }

    public static void addEffect(int x, int y, int type)
    {
        effects.addElement(new OneShotSprite(x, y, type));
    }

    public static void saveValue(String key, int value)
    {
        SaveData.saveInt(key, value);
    }

    public static void sendRequest(String content, String number)
    {
        new Thread(new SendExtraLivesTask(number, content)).start();
    }

    public void reset()
    {
        player.reset();
        level = 0;
        wave = 0;
        finalWave = false;
        enemies.removeAllElements();
        bullets.removeAllElements();
        shots.removeAllElements();
        bombs.removeAllElements();
        effects.removeAllElements();
        Monster.killCount = 0;
        Monster.levelCleared = 0;
        PlanetScene.reset();
    }

    // Keys read by TitleScene's Continue.
    public void saveGame()
    {
        saveValue("mang", Player2.lives);
        saveValue("le_vel", level);
        saveValue("lan load", wave);
        saveValue("diem", Player2.score);
        saveValue("bom", Player2.missiles);
        saveValue("luc dan", Player2.weaponLevel);
        saveValue("chon loai dan tan cong", Player2.weaponType);
        saveValue("cong diem cao", Player2.scoreGoal);
    }

    public void start()
    {
        player.respawn();
        activate();
    }

    public void spawnWave()
    {
        finalWave = wave == 9;
    }

    public void explodeAll()
    {
    }

    public final void update()
    {
        frame = (frame + 1) % 100;
        player.update();
        updateAll(enemies);
        updateAll(bullets);
        updateAll(shots);
        updateAll(bombs);
        updateAll(effects);
        GameCanvas.clearJustPressed();
    }

    private static void updateAll(Vector sprites)
    {
        for (int i = sprites.size() - 1; i >= 0; i--)
        {
            Sprite sprite = (Sprite) sprites.elementAt(i);
            sprite.update();
            if (sprite.remove)
            {
                sprites.removeElementAt(i);
            }
        }
    }

    private static void renderAll(Graphics g, Vector sprites)
    {
        for (int i = 0; i < sprites.size(); i++)
        {
            ((Sprite) sprites.elementAt(i)).render(g);
        }
    }

    public final void render(Graphics g)
    {
        renderAll(g, enemies);
        renderAll(g, shots);
        renderAll(g, bullets);
        renderAll(g, bombs);
        player.render(g);
        renderAll(g, effects);
    }
}
