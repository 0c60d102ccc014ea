/*
 * An enemy sprite driven by a numbered state machine in update. State 8 moves vertically to
 * groundY, states 13 and 9 move horizontally to targetX, and state 0 sways around targetX. State
 * 10 roams until it meets an edge, state 6 slows to a halt and then kicks off again, state 5 fires
 * a shot and returns, and state 14 only animates. Each arrival raises the static arrivedCount, and
 * when it matches GameLevel.enemies.size() the shared swayStep becomes 1, shifting every monster
 * in state 0. Images, frame sizes and the Random are static, set in the static initializer and
 * read by other classes.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Monster extends Sprite
{

    private static Image[] sprites;
    private int frame;
    private static int[] kickSpeeds = {2, 3, 4, 5}; /*Mang chua toc do chuyen dong*/
    public static int leftOffset = -20; /*Bien vi tri ban dau*/
    public static int midY = GameCanvas.screenHeight / 2; /*Vi tri giua man hinh y*/
    public static int bottomY = GameCanvas.screenHeight + 50; /*Vi tri duoi man hinh*/
    public static int gap = 5; /*Khe hop*/
    public static int[] frameHeights; /*Mang chua chieu cao cua khung hinh*/
    public static int[] frameWidths; /*Mang chua chieu dai cua khung hinh*/
    public static Random random = new Random(System.currentTimeMillis()); /*Tao bien ngau nhien*/
    /**
     * Frames per strip, indexed by type. Type 4 has eight and type 5 one.
     */
    private static int[] frameCounts = {4, 4, 4, 4, 8, 1, 3, 3, 3, 3, 3};
    static int arrivedCount = 0; /*So quai da den vi tri*/
    static int swayStep = 0; /*Danh dau khi tat ca quai da den vi tri*/
    public static boolean swayEnded = false;
    private int nextState;
    private int animInterval;
    private int groundY;
    private int targetX;
    private int idleTicks = 0;
    private int frameIndex;
    private int health; /*Mau*/
    private int shakeY; /*Bien rung*/
    /**
     * Types 0 to 3 play their four frames back and forth over six steps. Other animated types use
     * sequenceB over three frames.
     */
    private int[] sequenceA = {0, 1, 2, 3, 2, 1};
    private int[] sequenceB = {0, 1, 2, 1};

    static
    {
        try
        {
            if (sprites == null)
            {
                sprites = new Image[11];
                frameWidths = new int[11];
                frameHeights = new int[11];
                for (int index = 0; index < sprites.length; ++index)
                {
                    // If any image fails, the message is printed and the remaining entries stay
                    // null.
                    sprites[index] = Image.createImage("/vit/vit" + index + ".png");/*Create image Monster*/
                    frameWidths[index] = sprites[index].getWidth();     /*Chieu dai hinh anh*/
                    frameHeights[index] = sprites[index].getHeight() / frameCounts[index];
                }
            }
        }
        catch (Exception e)
        {
            System.out.println("loiday ne");
        }
    }

    public Monster (int posX, int posY, int state, int velX, int velY, int type, int targetX, int groundY, int nextState, int health, int animInterval)
    {
        this.posX = posX;
        this.posY = posY;
        this.state = state;
        this.velX = velX;
        this.velY = velY;
        this.targetX = targetX;
        this.groundY = groundY;
        this.nextState = nextState;
        this.health = health;
        this.type = type;
        this.frame = 0;
        this.animInterval = animInterval;
    }

    public final void render (Graphics graphics)
    {
        // Type 5 draws its whole image. shakeY is cleared after one render, so a hit raises the
        // monster 5 pixels for a single frame.
        if (type != 5)
        {
            graphics.drawRegion(sprites[type], 0, frame * frameHeights[type], frameWidths[type], frameHeights[type], 0, this.posX, this.posY + this.shakeY, Graphics.HCENTER | Graphics.VCENTER);
        }
        else
            graphics.drawImage(sprites[type],posX,posY+shakeY,Graphics.HCENTER | Graphics.VCENTER);
        if (shakeY != 0)
        {
            shakeY = 0;
        }
    }

    public final void update()
    {
        posX += velX;
        posY += velY;
        // animInterval must be nonzero because the modulo divides by it. Types 4 and 5 and state
        // 14 skip this sequence stepping.
        if (state != 14 && type != 4 && type != 5)
        {
            if (GameLevel.frame % animInterval == 0)
            {
                ++frameIndex;
                if (type == 0 || type == 1 || type == 2 || type == 3)
                {
                    if (frameIndex > sequenceA.length - 1)
                    {
                        frameIndex = 0;
                    }
                }
                else if (frameIndex > sequenceB.length - 1)
                {
                    frameIndex = 0;
                }
            }
            // frame is recomputed from frameIndex on every tick, even when frameIndex did not
            // advance.
            if (type == 0 || type == 1 || type == 2 || type == 3)
            {
                frame = sequenceA[frameIndex];
            }
            else
            {
                frame = sequenceB[frameIndex];
            }
        }
        // A falling monster stops at groundY. A rising or still one is checked only for types 0 to
        // 4.
        if (state == 8)
        {
            if (velY > 0)
            {
                if (posY >= groundY)
                {
                    velY = 0;
                    posY = groundY;
                    // Entering state 10 picks velX from speedSeq and velY from -3 to 3, because
                    // Java's % keeps the sign of nextInt.
                    state = nextState;
                    if (state == 10)
                    {
                        int[] speedSeq = {-5, -4, 1, 2, 3, 4};
                        velX = speedSeq[GameLevel.abs(random.nextInt() % speedSeq.length)];
                        velY = random.nextInt() % 4;
                    }
                    // A nextState of 9 sends the monster right at 5 if it is on the left half of
                    // the screen, otherwise left at 5.
                    if (nextState == 9)
                    {
                        if (posX < GameCanvas.screenWidth / 2)
                        {
                            velX = 5;
                        }
                        else
                        {
                            velX = -5;
                        }
                    }
                }
            }
            else if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4)
            {
                if (posY <= groundY)
                {
                    velY = 0;
                    posY = groundY;
                    state = nextState;
                    if (state == 10)
                    {
                        int[] speedSeq = {-5, -4, 1, 2, 3, 4};
                        velX = speedSeq[GameLevel.abs(random.nextInt() % speedSeq.length)];
                        velY = random.nextInt() % 4;
                    }
                    if (nextState == 9)
                    {
                        if (posX < GameCanvas.screenWidth / 2)
                        {
                            velX = 5;
                        }
                        else
                        {
                            velX = -5;
                        }
                    }
                }
            }
        }
        else if (state == 13)
        {
            if (type != 6 && type != 7 && type != 8 && type != 9 && type != 10)
            {
                if (velX > 0)
                {
                    // An overshoot snaps back to targetX. For example, moving at 4 from 98 toward
                    // 100 reaches 102, which is set to 100.
                    if (posX >= targetX)
                    {
                        velX = 0;
                        posX = targetX;
                        state = nextState;
                        ++arrivedCount;
                    }
                }
                else if (posX <= targetX)
                {
                    velX = 0;
                    posX = targetX;
                    state = nextState;
                    ++arrivedCount;
                }
                // This check runs every tick, not only on arrival, so the last arrival switches
                // swayStep for all monsters.
                if (GameLevel.enemies.size() == arrivedCount)
                {
                    swayStep = 1;
                }
            }
        }
        else if (state == 9)
        {
            // Same arrival test as state 13, but the monster goes straight to state 0 instead of
            // nextState.
            if (type != 6 && type != 7 && type != 8 && type != 9 && type != 10 && (posX <= targetX && velX < 0 || posX >= targetX && velX > 0))
            {
                posX = targetX;
                state = 0;
                ++arrivedCount;
                velX = 0;
                if (GameLevel.enemies.size() == arrivedCount)
                {
                    swayStep = 1;
                }
            }
        }
        else if (state == 0)
        {
            if (type != 6 && type != 7 && type != 8 && type != 9 && type != 10)
            {
                // With velX 0 and swayStep 1, a monster that reaches targetX+30 is moved back to
                // 29, and it then alternates between 30 and 29.
                posX += swayStep;
                if (posX >= targetX + 30 || posX <= targetX - 30)
                {
                    posX -= velX + swayStep;
                    if (!swayEnded)
                    {
                        swayEnded = true;
                    }
                }
            }
        }
        else if (state == 10)
        {
            if (type != 6 && type != 7 && type != 8 && type != 9 && type != 10)
            {
                // A roaming monster switches to state 6 once it touches an edge while still moving
                // toward it, with a 10-pixel margin at the top and bottom.
                if (posX + frameWidths[type] / 2 >= GameCanvas.screenWidth && velX > 0 || posX - frameWidths[type] / 2 <= 0 && velX < 0 || posY - frameHeights[type] <= 10 && velY < 0 || posY >= GameCanvas.screenHeight - 10 && velY > 0)
                {
                    state = 6;
                }
            }
        }
        else if (state == 7)
        {
            if (type != 4 && type != 5)
            {
                state = nextState;
            }
        }
        else if (state == 6)
        {
            // Each speed component moves one step toward zero every animInterval frames.
            if (GameLevel.frame % animInterval == 0)
            {
                if (velX > 0)
                {
                    --velX;
                }
                else if (velX < 0)
                {
                    ++velX;
                }
                if (velY > 0)
                {
                    --velY;
                }
                else if (velY < 0)
                {
                    ++velY;
                }
            }
            // The entries are one third each 0, 1 and -1, so a random pick zeroes, keeps or flips
            // a component with equal chance.
            int[] signs = {0, 1, -1, 0, 1, -1, 0, 1, -1};
            if (velX == 0 && velY == 0)
            {
                ++idleTicks;
                // On the 11th still tick the monster restarts in state 10 with speeds of 2 to 5 on
                // each axis.
                if (idleTicks > 10)
                {
                    state = 10;
                    idleTicks = 0;
                    velX = kickSpeeds[GameLevel.abs(random.nextInt() % kickSpeeds.length)];
                    velY = kickSpeeds[GameLevel.abs(random.nextInt() % kickSpeeds.length)];
                    // Both speeds start positive. The component that points into a touched edge is
                    // negated, and the other is randomised with signs.
                    if (posX + frameWidths[type] / 2 >= GameCanvas.screenWidth)
                    {
                        velX = -velX;
                        if (posY >= GameCanvas.screenHeight - 10)
                        {
                            velY = -velY;
                        }
                        else if (posY > 0)
                        {
                            velY *= signs[GameLevel.abs(random.nextInt() % signs.length)];
                        }
                    }
                    else if (posX - frameWidths[type] / 2 <= 0)
                    {
                        if (posY >= GameCanvas.screenHeight - 10)
                        {
                            velY = -velY;
                        }
                        else if (posY > 0)
                        {
                            velY *= signs[GameLevel.abs(random.nextInt() % signs.length)];
                        }
                    }
                    else if (posY >= GameCanvas.screenHeight - 10)
                    {
                        velY = -velY;
                        if (posX + frameWidths[type] / 2 >= GameCanvas.screenWidth)
                        {
                            velX = -velX;
                        }
                        else if (posX - frameWidths[type] / 2 > 10)
                        {
                            velX *= signs[GameLevel.abs(random.nextInt() % signs.length)];
                        }
                    }
                    else if (posY - frameHeights[type] <= 10)
                    {
                        if (posX + frameWidths[type] / 2 >= GameCanvas.screenWidth)
                        {
                            velX = -velX;
                        }
                        else if (posX - frameWidths[type] / 2 > 10)
                        {
                            velX *= signs[GameLevel.abs(random.nextInt() % signs.length)];
                        }
                    }
                }
            }
        }
        else if (state == 5)
        {
            // A shot with speed 3 to 6 is added unless the type is 5, and the monster returns to
            // returnState on the same tick.
            if (type != 5)
            {
                GameLevel.addShot(posX, posY, 0, 3 + GameLevel.abs(random.nextInt() % 4), 0, 1);
            }
            state = returnState;
        }else if(state== 14)
        {
        	if(GameLevel.frame % animInterval == 0)
        	{
        		frame++;
        		if(frame > frameCounts[type] - 1)
        		{
        			frame = 0;
        		}
        	}
        }
        // Types 4 and 5 are removed once their top edge is below the screen.
        if ((type == 4 || type == 5) && posY - frameHeights[type] / 2 > GameCanvas.screenHeight)
        {
            remove = true;
        }
    }

    /**
     * Each hit subtracts damage and sets the shake. At zero or below, the monster enters state 11
     * and is flagged for removal.
     */
    public final void applyDamage()
    {
        health -= damage;
        shakeY = -5;
        if (health <= 0)
        {
            state = 11;
            remove = true;
        }
    }

    public final int getLeft()
    {
        return posX - frameWidths[type] / 2;
    }

    public final int getRight()
    {
        return posX + frameWidths[type] / 2;
    }

    /**
     * posY is the centre, since render anchors with VCENTER, so the box extends half a frame above
     * and below it.
     */
    public final int getTop()
    {
        return posY - frameHeights[type] / 2;
    }

    public final int getBottom()
    {
        return posY + frameHeights[type] / 2;
    }
}
