/*
 * Starts one level for the whole class, then before each test resets it on the game thread to a
 * quiet scene, so tests do not disturb each other. Tests change state only through
 * Phone.onGameThread or add, press keys through Phone, and poll with waitFor because the game loop
 * runs on its own thread. Assertions read the static fields of GameLevel, Player2 and Monster
 * directly.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/*
 * A level in play: each test sets the scene up on the game's thread, then plays it with the keys.
 */
public class PlayTest
{
    private static GameLevel game;
    private static Player2 ship;

    @BeforeClass
    public static void startLevel()
    {
        Phone.startLevel();
        game = GameLevel.instance;
        ship = GameLevel.player;
    }

    // One enemy far up at the side, nothing else; the ship idle at the bottom centre and unhittable.
    @Before
    public void quietScene()
    {
        Phone.onGameThread(new Runnable()
        {
            public void run()
            {
                clearAll();
                // One far-off enemy with 100 health keeps the wave from counting as cleared, which
                // would otherwise spawn a new one mid-test.
                GameLevel.enemies.addElement(new Monster(10, 20, 0, 0, 0, 0, 10, 20, 0, 100, 2));
                ship.posX = GameCanvas.screenWidth / 2;
                ship.state = 0;
                // A huge blink timer makes the ship unhittable. A test that needs a hit sets it
                // back to 0.
                Player2.blinkTimer = 10000;
                Player2.lives = 4;
                Player2.weaponType = 0;
                Player2.weaponLevel = 0;
                Player2.missiles = 4;
            }
        });
    }

    private static void clearAll()
    {
        GameLevel.enemies.removeAllElements();
        GameLevel.bullets.removeAllElements();
        GameLevel.shots.removeAllElements();
        GameLevel.bombs.removeAllElements();
        GameLevel.items.removeAllElements();
        // The static sway state is cleared too, or a leftover step would move the next formation.
        Monster.swayStep = 0;
        Monster.swayEnded = false;
    }

    private static int shipBullets()
    {
        int count = 0;
        for (int i = 0; i < GameLevel.bullets.size(); i++)
        {
            // Variant 0 are the ship's own bullets, which share the list with enemy bullets.
            if (((Sprite) GameLevel.bullets.elementAt(i)).variant == 0)
            {
                count++;
            }
        }
        return count;
    }

    private static void add(final Sprite sprite, final java.util.Vector list)
    {
        // The sprite is added on the game thread, so the Vector is not changed while an update
        // walks it.
        Phone.onGameThread(new Runnable() { public void run() { list.addElement(sprite); } });
    }

    @Test
    public void shipMovesAndFiresItsWeaponPattern()
    {
        int x = ship.posX;
        // Key 4 moves the ship left.
        Phone.hold('4', 3);
        assertTrue(ship.posX < x);
        Phone.onGameThread(new Runnable() { public void run() { Player2.weaponType = 1; Player2.weaponLevel = 3; } });
        Phone.hold('5', 2);
        // Two frames of fire with weapon type 1 at level 3 leave four ship bullets.
        assertEquals(4, shipBullets());
    }

    @Test
    public void bulletsKillAnEnemyForPoints()
    {
        // A duck with health 2, placed at the screen centre in the line of fire.
        final Monster duck = new Monster(GameCanvas.screenWidth / 2, 40, 0, 0, 0, 1, GameCanvas.screenWidth / 2, 40, 0, 2, 2);
        add(duck, GameLevel.enemies);
        int goal = Player2.scoreGoal;
        final int score = Player2.score;
        // Fire is held until the duck is gone, then released.
        Phone.canvas.keyPressed('5');
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return duck.remove; } });
        Phone.canvas.keyReleased('5');
        // scoreGoal rises by 10 at once, while score catches up over later frames.
        assertEquals(goal + 10, Player2.scoreGoal);
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return Player2.score > score; } });
    }

    @Test
    public void clearedWaveBringsTheNextUpToTheBoss()
    {
        // Wave 3 with nothing left: the next update spawns wave 4, not the boss.
        Phone.onGameThread(new Runnable() { public void run() { clearAll(); game.wave = 3; } });
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return game.wave == 4; } });
        assertFalse(game.finalWave);
        assertTrue(GameLevel.enemies.size() > 0);
        // From wave 8 the next wave is 9, which spawns the boss as element 0.
        Phone.onGameThread(new Runnable() { public void run() { clearAll(); game.wave = 8; } });
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return game.wave == 9; } });
        assertTrue(game.finalWave);
        assertTrue(GameLevel.enemies.elementAt(0) instanceof Monster2);
    }

    @Test
    public void missileBlastHitsEveryEnemy()
    {
        final Monster a = new Monster(20, 20, 0, 0, 0, 0, 20, 20, 0, 5, 2);
        final Monster b = new Monster(GameCanvas.screenWidth - 20, 60, 0, 0, 0, 2, GameCanvas.screenWidth - 20, 60, 0, 5, 2);
        Phone.onGameThread(new Runnable()
        {
            public void run()
            {
                GameLevel.enemies.addElement(a);
                GameLevel.enemies.addElement(b);
                // One enemy shot in flight, which the blast must clear.
                GameLevel.addShot(30, 30, 0, 1, 0, 1);
            }
        });
        // Key 7 fires a missile, costing one of the four.
        Phone.press('7');
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return Player2.missiles < 4; } });
        assertEquals(3, Player2.missiles);
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return a.remove && b.remove; } });
        assertEquals(0, GameLevel.shots.size());
    }

    @Test
    public void itemsChangeWeaponGiveMissilesAndScore()
    {
        // Items are placed with no speed just below the ship's posY, so they meet it where it
        // stands.
        final int y = ship.posY + 12;
        add(new Fruit(ship.posX, y, 0, 0, 4), GameLevel.items);
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return GameLevel.items.size() == 0; } });
        // Type 4 sets weapon 1 at level 0, and the same type again raises the level to 1.
        assertEquals(1, Player2.weaponType);
        assertEquals(0, Player2.weaponLevel);
        add(new Fruit(ship.posX, y, 0, 0, 4), GameLevel.items);
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return GameLevel.items.size() == 0; } });
        assertEquals(1, Player2.weaponLevel);

        for (int i = 0; i < 3; i++)
        {
            add(new Fruit(ship.posX, y, 0, 0, 6), GameLevel.items);
            Phone.waitFor(new Phone.Condition() { public boolean holds() { return GameLevel.items.size() == 0; } });
        }
        assertEquals(5, Player2.missiles);

        int goal = Player2.scoreGoal;
        Fruit food = new Fruit(ship.posX, y, 0, 0, 2);
        add(food, GameLevel.items);
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return GameLevel.items.size() == 0; } });
        // Any other type adds that item's own lifeTicks to scoreGoal.
        assertEquals(goal + food.lifeTicks, Player2.scoreGoal);
    }

    @Test
    public void hitCostsLifeAndWeaponThenShipRespawnsBlinking()
    {
        Phone.onGameThread(new Runnable()
        {
            public void run()
            {
                Player2.blinkTimer = 0;
                // With level 11, a shot placed on the ship must cost a life and cut the weapon
                // level to 5.
                Player2.weaponLevel = 11;
                GameLevel.addShot(ship.posX, ship.posY + 12, 0, 0, 0, 1);
            }
        });
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return ship.state == 11; } });
        assertEquals(3, Player2.lives);
        assertEquals(5, Player2.weaponLevel);
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return ship.state != 11; } });
        // After the explosion the ship returns with a blink timer running.
        assertTrue(Player2.blinkTimer > 0);
    }

    @Test
    public void weaponCutBelowNineIsOneLevelAndStopsAtZero()
    {
        final int[] after = new int[3];
        Phone.onGameThread(new Runnable()
        {
            public void run()
            {
                // Below nine, a hit takes one level, from 3 to 2, and level 0 stays at 0. The last
                // life falls to 0 here, so lives are put back before the game sees it.
                Player2.weaponLevel = 3;
                ship.updateExplosion();
                after[0] = Player2.weaponLevel;
                Player2.weaponLevel = 0;
                Player2.lives = 1;
                ship.updateExplosion();
                after[1] = Player2.weaponLevel;
                after[2] = Player2.lives;
                Player2.lives = 4;
            }
        });
        assertEquals(2, after[0]);
        assertEquals(0, after[1]);
        assertEquals(0, after[2]);
    }

    @Test
    public void formationTurnsAtTheEndOfItsSway()
    {
        Phone.onGameThread(new Runnable()
        {
            public void run()
            {
                clearAll();
                // With swayStep 1, the sway must end within three frames. update must then flip
                // the step to -1 and clear the flag.
                GameLevel.enemies.addElement(new Monster(60, 30, 0, 0, 0, 0, 31, 30, 0, 100, 2));
                Monster.swayStep = 1;
            }
        });
        Phone.ticks(3);
        assertEquals(-1, Monster.swayStep);
        assertFalse(Monster.swayEnded);
    }

    @Test
    public void aLifeEvery1500Points()
    {
        // Moving from 1498 toward 1510, the score crosses 1500, which grants one life and turns 4
        // lives into 5.
        Phone.onGameThread(new Runnable() { public void run() { Player2.score = 1498; Player2.scoreGoal = 1510; } });
        Phone.ticks(4);
        assertEquals(5, Player2.lives);
    }
}
