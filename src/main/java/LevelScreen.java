import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelScreen extends Scene
{

    public static Image bossImage;
    private static int[] variants = {1, 2, 3, 4};
    public static int bossWidth;
    public static int bossFrameHeight;
    private int stage = 0;
    private int scrollX;
    private int bossX;
    private int bossY;
    private int bossSpeed;
    private int bossState;
    private int spawnInterval = 20;
    private int spawnTimer = 21;
    private static Vector enemies = new Vector();
    private static Vector projectiles = new Vector();

    static
    {
        try
        {
            bossImage = Image.createImage("/h22.png");
            bossWidth = bossImage.getWidth();
            bossFrameHeight = bossImage.getHeight() / 2;
        }
        catch (Exception exception)
        {
        }
    }

    public LevelScreen()
    {
        spawnWave();
        bossX = 1000;
        bossY = GameCanvas.screenHeight / 2 + 10;
        bossSpeed = -6;
        bossState = 0;
    }

    private void spawnWave()
    {
        switch (stage)
        {
            case 0:
                Monster mon = new Monster(900, GameCanvas.screenHeight / 2, 8, -6, 0, 9, 0, 0, 7, 2, 6);
                enemies.addElement(mon);
                return;
            case 1:
            {
                int[] seq = {5, 6, 7, 8, 9, -5, -6, -7, -8, -9};//Tạo quái bên tay trái và tay phải
                int startX = -scrollX - 100;
                int startY = GameCanvas.screenHeight;
                for (int idx = 0; idx < 10; ++idx)
                {
                    Monster mon1 = new Monster(startX + idx * seq[GameLevel.abs(Monster.random.nextInt() % seq.length)],
                            startY + idx * GameLevel.abs(Monster.random.nextInt() % (10 + Monster.frameWidths[0])), 10, 2, -1, 6, 0, 0, 10, 2,
                            variants[GameLevel.abs(Monster.random.nextInt() % variants.length)]);
                    enemies.addElement(mon1);
                    Monster mon2 = new Monster(startX - idx * seq[GameLevel.abs(Monster.random.nextInt() % seq.length)],
                            startY + idx * GameLevel.abs(Monster.random.nextInt() % (10 + Monster.frameWidths[0])) - 3 * (Monster.gap + Monster.frameHeights[0]), 10, 2, -1, 7, 0, 0,
                            10, 3, variants[GameLevel.abs(Monster.random.nextInt() % variants.length)]);
                    enemies.addElement(mon2);
                    Monster mon3 = new Monster(startX - idx * seq[GameLevel.abs(Monster.random.nextInt() % seq.length)],
                            startY + idx * GameLevel.abs(Monster.random.nextInt() % (10 + Monster.frameWidths[0])) - 3 * (Monster.gap + Monster.frameHeights[0]), 10, 4, -1, 8, 0, 0,
                            10, 2, variants[GameLevel.abs(Monster.random.nextInt() % variants.length)]);
                    enemies.addElement(mon3);
                }
            }
        }
    }

    public final void render(Graphics graphics)
    {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        Fonts.normal.drawString(graphics, "Bỏ qua", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 2);
        graphics.translate(scrollX, 0);
        for (int idx = 0; idx < PlanetScene.planetImages.length; ++idx)
        {
            graphics.drawImage(PlanetScene.planetImages[idx], -100 - idx * PlanetScene.spacing, GameCanvas.screenHeight / 2, Graphics.HCENTER | Graphics.BOTTOM);
        }
        if (bossX > -800 && bossState == 0)
        {
            graphics.drawRegion(bossImage, 0, 0 * bossFrameHeight, bossWidth, bossFrameHeight, 0, bossX, bossY, Graphics.HCENTER | Graphics.BOTTOM);
        }
        else if (bossX <= 700 && bossState == 1)
        {
            graphics.drawRegion(bossImage, 0, 0 * bossFrameHeight, bossWidth, bossFrameHeight, 2, bossX, bossY, Graphics.HCENTER | Graphics.BOTTOM);
        }
        Sprite ln ;
        for (int idx = 0; idx < enemies.size(); ++idx)
        {
            ln = (Sprite) enemies.elementAt(idx);
            ln.render(graphics);
        }
        for (int idx = 0; idx < projectiles.size(); ++idx)
        {
            ln = (Sprite) projectiles.elementAt(idx);
            ln.render(graphics);
        }
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        Snowflake2.drawFlakes(graphics);
    }

    public final void update()
    {
        scrollX += 3;
        bossX += bossSpeed;
        if (scrollX >= 700)
        {
            scrollX = 700;
        }
        if (bossX <= -scrollX - 20)
        {
            bossState = 1;
            bossSpeed = 10;
        }
        if (spawnTimer < spawnInterval)
        {
            ++spawnTimer;
        }
        if (bossX <= -400 && bossSpeed < 0 && spawnTimer > spawnInterval)
        {
            WeaponSprite weapon = new WeaponSprite(bossX, bossY - 5, -15, 0, 2, 0);
            projectiles.addElement(weapon);
            spawnTimer = 0;
        }
        for (int idx = 0; idx < enemies.size(); ++idx)
        {
            Sprite ln = (Sprite) enemies.elementAt(idx);
            ln.update();
            if (ln.type == 9)
            {
                if (ln.posX <= -scrollX - 400)
                {
                    ln.remove = true;
                    stage = 1;
                    spawnWave();
                }
            }
            else if ((ln.type == 6 || ln.type == 7 || ln.type == 8) && (ln.posX - Monster.frameWidths[9] / 2 > -scrollX + GameCanvas.screenWidth || ln.posY < -5))
            {
                ln.remove = true;
            }
        }
       
        for (int idx = 0; idx < projectiles.size(); ++idx)
        {
            Sprite ln = (Sprite) projectiles.elementAt(idx);
            ln.update();
            for (int jdx = 0; jdx < enemies.size(); ++jdx)
            {
                Sprite ln1 = (Sprite) enemies.elementAt(jdx);
                int enemyLeft = ln1.getLeft();
                int enemyRight = ln1.getRight();
                int projLeft = ln.getLeft();
                int projRight = ln.getRight();
                int enemyTop = ln1.getTop();
                int enemyBottom = ln1.getBottom();
                int projTop = ln.getTop();
                int projBottom = ln.getBottom();
                boolean collision = enemyLeft <= projRight && enemyRight >= projLeft && enemyTop <= projBottom && enemyBottom >= projTop;
                if (collision && ln.mode != 1)
                {
                    ln.remove = true;
                    ln1.velX = -10;
                    bossSpeed = -8;
                }
            }
        }
        for (int idx = 0; idx < projectiles.size(); ++idx)
        {
            Sprite ln = (Sprite) projectiles.elementAt(idx);
            if (ln.remove)
            {
                projectiles.removeElementAt(idx--);
            }
        }
        if (enemies.size() > 0)
        {
            for (int idx = 0; idx < enemies.size(); ++idx)
            {
                if (((Sprite) enemies.elementAt(idx)).remove)
                {
                    enemies.removeElementAt(idx--);
                }
            }
        }
        if (stage == 1 && enemies.size() == 0)
        {
            GameCanvas.startScreen.activate(); 
        }
        Snowflake2.updateFlakes();
        postUpdate();
    }

    @Override
    public final void postUpdate()
    {
        if (GameCanvas.keyJustPressed[5])
        {
            GameCanvas.startScreen.activate();
            enemies.removeAllElements();
            projectiles.removeAllElements();
        }
        GameCanvas.resetKeys();
    }

}
