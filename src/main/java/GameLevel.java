/*
 * Runs one planet of play. Sprites live in six static Vectors: the add methods fill them, and each
 * update moves them, prunes them, checks them for hits, and then draws them in a fixed layer
 * order. A planet has waves 0 to 9; when the enemy list empties, the next wave spawns. Wave 9
 * holds the boss, and beating it opens the planet-cleared notice or, on the last planet, the
 * victory screen. While Scene.visible is set, a dialog owns the frame and nothing moves.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/*
 * The gameplay scene: the ship and every list of sprites on a planet, moved and drawn each update.
 */
public final class GameLevel extends Scene
{
    /**
     * Set by the constructor, so the statics always refer to the GameLevel built last.
     */
    public static GameLevel instance;
    public static Player2 player;
    /**
     * Counts 0 to 99 and wraps. It only advances on frames where play runs, which is how a paused
     * game can be told apart from a running one.
     */
    public static int frame;
    public static Vector enemies = new Vector();
    /**
     * Both kinds of bullet share this list: variant 0 bullets are tested against enemies in
     * collide, and variant 1 bullets are tested against the ship in touches.
     */
    static Vector bullets = new Vector();
    static Vector shots = new Vector();
    static Vector bombs = new Vector();
    static Vector effects = new Vector();
    static Vector items = new Vector();
    // Boss of each planet; kind 2 turns into 3 when its health runs low.
    private static int[] bossKinds = { 0, 1, 4, 5, 2, 0, 2 };
    public int level;
    public int wave;
    public boolean finalWave;

    public GameLevel()
    {
        instance = this;
        // One ship is made here and reused for every game through reset and respawn.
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

    public static void addMissile(int angle, int scale, int x, int y, int type, int mode)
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
        // Play stands still until the SMS thread shows its own dialog.
        Scene.visible = true;
        // The send runs on a new thread, so update keeps returning each frame while the request is
        // under way.
        new Thread(new SendExtraLivesTask(number, content)).start();
    }

    public void reset()
    {
        // Puts the game back at planet 0, wave 0 with empty lists. The Monster sway fields are
        // static, so they are cleared here, or the new game's first formation would inherit them.
        player.reset();
        level = 0;
        wave = 0;
        finalWave = false;
        enemies.removeAllElements();
        bullets.removeAllElements();
        shots.removeAllElements();
        bombs.removeAllElements();
        effects.removeAllElements();
        items.removeAllElements();
        Monster.arrivedCount = 0;
        Monster.swayStep = 0;
        PlanetScene.reset();
    }

    // Keys read by TitleScene's Continue.
    public void saveGame()
    {
        // Each value is written under its own key. A key renamed here must also be renamed where
        // it is read, or Continue loads nothing for it.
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
        // The ship is respawned before the scene becomes current, so play starts with it entering.
        player.respawn();
        activate();
    }

    private static int random(int range)
    {
        // A remainder of the shared Monster random stream, made non-negative, giving 0 to range-1.
        // For example, nextInt() = -7 with range 4 gives -7 % 4 = -3, and abs makes it 3.
        return abs(Monster.random.nextInt() % range);
    }

    // Enemies for wave 0..9 of the planet, more and tougher as the level rises; wave 9 is the boss.
    public void spawnWave()
    {
        Monster.arrivedCount = 0;
        Monster.swayStep = 0;
        Monster.swayEnded = false;
        // finalWave follows wave only through this line, and update relies on it to tell a cleared
        // boss from an ordinary cleared wave.
        finalWave = wave == 9;
        int width = GameCanvas.screenWidth;
        // Ordinary enemies get 2 + level health, for example 5 on level 3. The boss below gets 150
        // + 50 * level, which is 300 on level 3.
        int health = 2 + level;
        if (finalWave)
        {
            // The boss appears centred just above the top edge.
            enemies.addElement(new Monster2(width / 2, -10, 0, 0, 0, 0, 0, 0, 150 + 50 * level, bossKinds[level], 2));
        }
        else if (wave % 3 == 0)
        {
            // Rows of ducks fly in from alternate sides to their slots, then sway together.
            for (int row = 0; row < 2 + level / 3; row++)
            {
                // Even rows start off the left edge and odd rows off the right, and a speed of
                // -side * 4 carries each row back toward its slots.
                int side = row % 2 == 0 ? -1 : 1;
                for (int col = 0; col < 5; col++)
                {
                    // Five slots 24 pixels apart, centred on the screen. On a 176-pixel-wide
                    // screen their x values are 40, 64, 88, 112 and 136.
                    int slotX = width / 2 + (col - 2) * 24;
                    // Rows are 24 pixels apart from y 30. With 2 + level / 3 rows, there are two
                    // rows up to level 2 and four on level 6.
                    int slotY = 30 + row * 24;
                    // The start x lies half a screen plus 70 pixels beyond the slot, so every duck
                    // enters from outside the screen.
                    enemies.addElement(new Monster(slotX + side * (width / 2 + 70), slotY, 13, -side * 4, 0, row % 4, slotX, slotY, 0, health, 2));
                }
            }
        }
        else if (wave % 3 == 1)
        {
            // Ducks that drop in and wander, and meteors.
            for (int i = 0; i < 4 + level; i++)
            {
                // These ducks start above the top edge, 20 pixels apart so they arrive one after
                // another, with x kept 20 pixels away from each side.
                enemies.addElement(new Monster(20 + random(width - 40), -10 - i * 20, 8, 0, 2, i % 4, 0, 40 + random(60), 10, health, 2));
            }
            for (int i = 0; i < 2 + level / 2; i++)
            {
                // Meteors start 40 pixels apart above the screen with a random speed of 2 to 4,
                // and their count is 2 + level / 2.
                enemies.addElement(new LoopSprite(10 + random(width - 20), -20 - i * 40, 0, 2 + random(3), i % 2, 3 + level));
            }
        }
        else
        {
            // Ducks falling through the screen and a rocket crossing it.
            for (int i = 0; i < 5 + level; i++)
            {
                enemies.addElement(new Monster(10 + random(width - 20), -20 - i * 30, 14, 0, 3 + random(3), 4 + i % 2, 0, 0, 0, health, 2));
            }
            // One rocket per wave of this kind, starting just off the left edge.
            enemies.addElement(new Rocket(-12, 0, 0, 0, 0, 0, 0));
        }
    }

    // The missile's blast: a heavy hit on every enemy, and the enemies' shots are gone.
    public void explodeAll()
    {
        // Enemies already marked for removal are skipped, so one that is dying is not scored
        // twice.
        for (int i = 0; i < enemies.size(); i++)
        {
            Sprite enemy = (Sprite) enemies.elementAt(i);
            if (!enemy.remove)
            {
                hit(enemy, 20);
            }
        }
        shots.removeAllElements();
    }

    // An enemy takes damage through its own rule; one that dies explodes, scores and may drop an item.
    private static void hit(Sprite enemy, int damage)
    {
        // The damage is stored on the sprite before the kind-specific call. The LoopSprite branch
        // instead repeats updateLife damage times.
        enemy.damage = damage;
        if (enemy instanceof Monster)
        {
            ((Monster) enemy).applyDamage();
        }
        else if (enemy instanceof Monster2)
        {
            ((Monster2) enemy).onHit();
        }
        else if (enemy instanceof Rocket)
        {
            ((Rocket) enemy).applyDamage();
        }
        else if (enemy instanceof LoopSprite)
        {
            // A LoopSprite loses its life one updateLife call at a time and stops early once it is
            // removed, so damage 20 costs at most 20 calls.
            for (int i = 0; i < damage && !enemy.remove; i++)
            {
                ((LoopSprite) enemy).updateLife();
            }
        }
        // Either flag counts as a kill. remove is then forced, so the next updateAll drops the
        // sprite.
        if (enemy.remove || enemy.dead)
        {
            enemy.remove = true;
            addEffect(enemy.posX, enemy.posY, 0);
            // The boss is worth 500 and every other enemy 10. The points go to scoreGoal, which
            // score then follows over later frames.
            Player2.addScoreGoal(enemy instanceof Monster2 ? 500 : 10);
            Player2.rechargeMissile();
            // On average, one kill in four drops an item.
            if (random(4) == 0)
            {
                items.addElement(new Fruit(enemy.posX, enemy.posY, Monster.random.nextInt() % 3, -6, random(7)));
            }
        }
    }

    private static boolean overlap(Sprite a, Sprite b)
    {
        // Bounding boxes are compared inclusively, so boxes that only share an edge still count as
        // overlapping.
        return a.getLeft() <= b.getRight() && a.getRight() >= b.getLeft() && a.getTop() <= b.getBottom() && a.getBottom() >= b.getTop();
    }

    // Eggs from the ducks, volleys from the boss, now and then.
    private static void attack()
    {
        for (int i = 0; i < enemies.size(); i++)
        {
            Sprite enemy = (Sprite) enemies.elementAt(i);
            // Enemies in state 5 are already attacking and keep the state they saved.
            if (enemy.state == 5)
            {
                continue;
            }
            // Ducks of type 0 to 3 attack on about one frame in 200, and a boss on about one in
            // 40. A Monster saves its state in returnState and a Monster2 in nextState, so each
            // can return to what it was doing.
            if (enemy instanceof Monster && enemy.type < 4 && random(200) == 0)
            {
                enemy.returnState = enemy.state;
                enemy.state = 5;
            }
            else if (enemy instanceof Monster2 && random(40) == 0)
            {
                enemy.nextState = enemy.state;
                enemy.state = 5;
            }
        }
    }

    private static void collide()
    {
        for (int i = 0; i < bullets.size(); i++)
        {
            Sprite bullet = (Sprite) bullets.elementAt(i);
            // Only variant 0 bullets hit enemies, and each bullet is spent on the first live enemy
            // it overlaps.
            for (int j = 0; j < enemies.size() && bullet.variant == 0 && !bullet.remove; j++)
            {
                Sprite enemy = (Sprite) enemies.elementAt(j);
                if (!enemy.remove && overlap(bullet, enemy))
                {
                    bullet.remove = true;
                    effects.addElement(new EffectSprite(bullet.posX, bullet.posY));
                    hit(enemy, Player2.firepowerLevel);
                }
            }
        }
        // States 8 and 11, or a running blink timer, leave the ship untouchable. Because ||
        // short-circuits, only the first list that touches the ship can lose a sprite.
        if (player.state != 8 && player.state != 11 && Player2.blinkTimer == 0
                && (touches(shots, true) || touches(bullets, true) || touches(enemies, false)))
        {
            player.updateExplosion();
            // State 11 also stops the item loop below for the rest of this frame.
            player.state = 11;
        }
        for (int i = 0; i < items.size() && player.state != 11; i++)
        {
            Sprite item = (Sprite) items.elementAt(i);
            if (overlap(item, player))
            {
                item.remove = true;
                // Types 0, 4 and 5 set weapon 0, 1 and 2. Type 6 adds a missile. Any other type
                // scores its own lifeTicks.
                if (item.type == 0 || item.type == 4 || item.type == 5)
                {
                    Player2.setWeapon(item.type == 0 ? 0 : item.type - 3);
                }
                else if (item.type == 6)
                {
                    Player2.bonusMissile();
                }
                else
                {
                    Player2.addScoreGoal(item.lifeTicks);
                }
            }
        }
    }

    // Whether an enemy sprite of the list touches the ship; a shot that does is used up.
    private static boolean touches(Vector sprites, boolean usedUp)
    {
        for (int i = 0; i < sprites.size(); i++)
        {
            Sprite sprite = (Sprite) sprites.elementAt(i);
            // In the bullets list only variant 1 can hurt the ship, so the ship's own bullets pass
            // through it.
            if (!sprite.remove && (sprites != bullets || sprite.variant == 1) && overlap(sprite, player))
            {
                // Enemies are checked with usedUp false, so an enemy that rams the ship stays in
                // play.
                sprite.remove = usedUp;
                return true;
            }
        }
        return false;
    }

    public final void update()
    {
        if (visible)
        {
            // A dialog is up: play stands still until it is answered.
            updateDialogs();
            // Keys pressed under a dialog are consumed here, so they do not act on play once the
            // dialog closes.
            GameCanvas.clearJustPressed();
            return;
        }
        if (GameCanvas.keyJustPressed[13])
        {
            // The quit question takes the place of this frame's play. The keys are cleared so the
            // same press does not also answer it.
            Dialog.show("Bạn có muốn thoát không?", new ResumeAction(this), new NoticeAction(this), null, 0);
            GameCanvas.clearJustPressed();
            return;
        }
        // Order matters: the ship moves, attacks begin, then every list updates and prunes itself
        // before collide tests the new positions.
        frame = (frame + 1) % 100;
        player.update();
        attack();
        updateAll(enemies);
        updateAll(bullets);
        updateAll(shots);
        updateAll(bombs);
        updateAll(items);
        updateAll(effects);
        collide();
        if (Monster.swayEnded)
        {
            // The formation reached the end of its sway: back the other way.
            Monster.swayStep = -Monster.swayStep;
            Monster.swayEnded = false;
        }
        // gameOver is a one-shot flag cleared at once, so the question opens only once. The high
        // scores and the save are written first, so they are kept whichever answer is given.
        if (Player2.gameOver == 1)
        {
            Player2.gameOver = 0;
            player.saveHighScores();
            saveGame();
            Dialog.show("Bạn đã hết mạng. Bạn có muốn nhắn tin để có thêm 15 mạng không?", new BuySmsAction(this), new SaveData(this), null, 0);
        }
        else if (enemies.size() == 0 && wave < 9)
        {
            wave++;
            spawnWave();
        }
        else if (enemies.size() == 0 && finalWave && level < 6)
        {
            Dialog.show("Chúc mừng bạn đã giải phóng hành tinh này", null, null, new ResumeAction(this), 0);
        }
        else if (enemies.size() == 0 && finalWave)
        {
            // The last planet is free: the score enters the table and the next game starts over.
            Player2.score = Player2.scoreGoal;
            player.saveHighScores();
            level = 0;
            wave = 0;
            // The restart runs on its own thread while the victory screen takes over.
            new RestartThread(this).start();
            GameCanvas.victoryScreen.activate();
        }
        GameCanvas.clearJustPressed();
    }

    private static void updateAll(Vector sprites)
    {
        // The loop runs backwards so removeElementAt does not skip the next sprite. Sprites added
        // during an update land beyond i and first move on the next frame.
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
        // The drawing order is the layering: enemies at the back, effects over the ship, then the
        // status text, with dialogs last of all.
        renderAll(g, enemies);
        renderAll(g, shots);
        renderAll(g, bullets);
        renderAll(g, bombs);
        renderAll(g, items);
        player.render(g);
        renderAll(g, effects);
        g.setColor(0xFFFFFF);
        // Lives and missiles go at the top left, and the score is right-aligned at the top right
        // through align 1.
        Fonts.smallFont.drawString(g, "Mạng " + Player2.lives + "  Bom " + Player2.missiles, 2, 2, 0);
        Fonts.smallFont.drawString(g, "Điểm " + Player2.score, GameCanvas.screenWidth - 2, 2, 1);
        if (!visible)
        {
            Fonts.bodyFont.drawText(g, "Tạm dừng", GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20, 1);
        }
        renderDialogs(g);
    }
}
