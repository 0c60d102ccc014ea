/*
 * Plays a scripted scene in which the view scrolls up to 700 pixels while a ship flies left, fires
 * at a leading monster and then turns around. Enemies and projectiles live in static Vectors, so
 * they outlive any one LevelScreen unless the skip key clears them. Stage 0 spawns one type 9
 * monster. When it drifts far enough left, stage 1 spawns thirty more, and once stage 1 has no
 * enemies left, control returns to the start screen. Each update moves the sprites, tests
 * projectile–enemy overlaps and only then prunes flagged sprites, so indices stay valid during the
 * checks.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelScreen extends Scene
{

    /**
     * The sheet holds two frames stacked vertically, and render only draws the top one.
     */
    public static Image shipImage;
    /**
     * These values are passed as the animInterval of stage 1 monsters, so they change frame every
     * 1 to 4 game frames.
     */
    private static int[] variants = {1, 2, 3, 4};
    public static int shipWidth;
    public static int shipFrameHeight;
    private int stage = 0;
    private int scrollX;
    private int shipX;
    private int shipY;
    private int shipSpeed;
    private int shipState;
    /**
     * The timer starts above spawnInterval so that the first shot can fire as soon as its other
     * conditions hold.
     */
    private int spawnInterval = 20;
    private int spawnTimer = 21;
    /**
     * These lists are static, so a new LevelScreen sees whatever an earlier one left in them.
     */
    private static Vector enemies = new Vector();
    private static Vector projectiles = new Vector();

    static
    {
        try
        {
            shipImage = Image.createImage("/h22.png");
            shipWidth = shipImage.getWidth();
            shipFrameHeight = shipImage.getHeight() / 2;
        }
        catch (Exception exception)
        {
        }
    }

    public LevelScreen()
    {
        spawnWave();
        // The ship starts at world x 1000 and moves left 6 pixels per tick.
        shipX = 1000;
        shipY = GameCanvas.screenHeight / 2 + 10;
        shipSpeed = -6;
        shipState = 0;
    }

    private void spawnWave()
    {
        switch (stage)
        {
            case 0:
                // With state 8, velY 0 and type 9, Monster.update takes no vertical-arrival
                // branch, so this leader just moves left 6 pixels per tick.
                Monster mon = new Monster(900, GameCanvas.screenHeight / 2, 8, -6, 0, 9, 0, 0, 7, 2, 6);
                enemies.addElement(mon);
                return;
            case 1:
            {
                int[] seq = {5, 6, 7, 8, 9, -5, -6, -7, -8, -9};//Tạo quái bên tay trái và tay phải
                // Spawn x is relative to -scrollX, the world x of the visible left edge. The
                // second and third groups start three monster rows higher.
                int startX = -scrollX - 100;
                int startY = GameCanvas.screenHeight;
                for (int idx = 0; idx < 10; ++idx)
                {
                    // State 10 adds nothing for types 6 to 8, so each of these drifts at a
                    // constant velocity: right by 2 or 4 and up by 1 per tick.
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
        // The translation is reset to the origin so the skip label is drawn in screen coordinates
        // before the scroll offset is applied.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        Fonts.normal.drawString(graphics, "Bỏ qua", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 2);
        // World x is shown at x + scrollX, so world -scrollX lands on the screen's left edge.
        graphics.translate(scrollX, 0);
        for (int idx = 0; idx < PlanetScene.planetImages.length; ++idx)
        {
            graphics.drawImage(PlanetScene.planetImages[idx], -100 - idx * PlanetScene.spacing, GameCanvas.screenHeight / 2, Graphics.HCENTER | Graphics.BOTTOM);
        }
        // In state 0 the ship is drawn as is while x > -800. In state 1 it is drawn with transform
        // 2, a mirror, while x <= 700.
        if (shipX > -800 && shipState == 0)
        {
            graphics.drawRegion(shipImage, 0, 0 * shipFrameHeight, shipWidth, shipFrameHeight, 0, shipX, shipY, Graphics.HCENTER | Graphics.BOTTOM);
        }
        else if (shipX <= 700 && shipState == 1)
        {
            graphics.drawRegion(shipImage, 0, 0 * shipFrameHeight, shipWidth, shipFrameHeight, 2, shipX, shipY, Graphics.HCENTER | Graphics.BOTTOM);
        }
        Sprite sprite;
        for (int idx = 0; idx < enemies.size(); ++idx)
        {
            sprite = (Sprite) enemies.elementAt(idx);
            sprite.render(graphics);
        }
        for (int idx = 0; idx < projectiles.size(); ++idx)
        {
            sprite = (Sprite) projectiles.elementAt(idx);
            sprite.render(graphics);
        }
        // The translation is cleared again so the snowflakes are drawn in screen space.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        Snowflake2.drawFlakes(graphics);
    }

    public final void update()
    {
        // Scrolling stops at 700, which takes about 234 ticks at 3 per tick.
        scrollX += 3;
        shipX += shipSpeed;
        if (scrollX >= 700)
        {
            scrollX = 700;
        }
        // The ship turns once it is 20 pixels past the visible left edge. With scrollX at 700,
        // that is x <= -720.
        if (shipX <= -scrollX - 20)
        {
            shipState = 1;
            shipSpeed = 10;
        }
        // The timer climbs only up to spawnInterval, while firing needs it above that value. The
        // initial 21 meets that condition.
        if (spawnTimer < spawnInterval)
        {
            ++spawnTimer;
        }
        // Shots fire only while the ship is still heading left and is at or beyond x -400. They
        // travel left 15 pixels per tick.
        if (shipX <= -400 && shipSpeed < 0 && spawnTimer > spawnInterval)
        {
            WeaponSprite weapon = new WeaponSprite(shipX, shipY - 5, -15, 0, 2, 0);
            projectiles.addElement(weapon);
            spawnTimer = 0;
        }
        for (int idx = 0; idx < enemies.size(); ++idx)
        {
            Sprite enemy = (Sprite) enemies.elementAt(idx);
            enemy.update();
            // Passing 400 pixels beyond the left edge ends the leader and starts stage 1. Because
            // the loop reads enemies.size() on each pass, the new monsters are updated in this
            // same pass.
            if (enemy.type == 9)
            {
                if (enemy.posX <= -scrollX - 400)
                {
                    enemy.remove = true;
                    stage = 1;
                    spawnWave();
                }
            }
            else if ((enemy.type == 6 || enemy.type == 7 || enemy.type == 8) && (enemy.posX - Monster.frameWidths[9] / 2 > -scrollX + GameCanvas.screenWidth || enemy.posY < -5))
            {
                enemy.remove = true;
            }
        }
       
        for (int idx = 0; idx < projectiles.size(); ++idx)
        {
            Sprite projectile = (Sprite) projectiles.elementAt(idx);
            projectile.update();
            for (int jdx = 0; jdx < enemies.size(); ++jdx)
            {
                Sprite enemy = (Sprite) enemies.elementAt(jdx);
                int enemyLeft = enemy.getLeft();
                int enemyRight = enemy.getRight();
                int projLeft = projectile.getLeft();
                int projRight = projectile.getRight();
                int enemyTop = enemy.getTop();
                int enemyBottom = enemy.getBottom();
                int projTop = projectile.getTop();
                int projBottom = projectile.getBottom();
                // An inclusive bounding-box overlap test, so boxes that only touch count as a hit.
                boolean collision = enemyLeft <= projRight && enemyRight >= projLeft && enemyTop <= projBottom && enemyBottom >= projTop;
                // A hit consumes the projectile, knocks the enemy left at 10 pixels per tick and
                // sets the ship's speed to -8.
                if (collision && projectile.mode != 1)
                {
                    projectile.remove = true;
                    enemy.velX = -10;
                    shipSpeed = -8;
                }
            }
        }
        // Removal runs after all checks. idx-- re-reads the slot that the following element shifts
        // into.
        for (int idx = 0; idx < projectiles.size(); ++idx)
        {
            Sprite projectile = (Sprite) projectiles.elementAt(idx);
            if (projectile.remove)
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
        // Skipping also empties both static lists so that a later LevelScreen starts without
        // leftovers.
        if (GameCanvas.keyJustPressed[5])
        {
            GameCanvas.startScreen.activate();
            enemies.removeAllElements();
            projectiles.removeAllElements();
        }
        GameCanvas.resetKeys();
    }

}
