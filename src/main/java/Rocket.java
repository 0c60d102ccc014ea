/*
 * A vehicle sprite that ignores most of its constructor arguments: it starts at y 180, moving
 * right 4 and up 1 per tick, in state 8 with health 1. Once its left edge is past x 0 it switches
 * to state 5 and fires through GameLevel.addShot whenever the shot timer has reached 10. It is
 * removed on leaving past the right edge or the top, or when damage uses up its health. loadImage
 * must run before use, since update and the getters read the image size.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Rocket extends Sprite
{

    private static Image image;
    private static int width;
    private static int height;
    private int targetState;
    /**
     * These are static, so all rockets share one shot cooldown. The initial 11 allows an immediate
     * shot.
     */
    private static int shotInterval = 10;
    private static int shotTicks = 11;

    public static void loadImage()
    {
        try
        {
            image = Image.createImage("/xe.png");
            width = image.getWidth();
            height = image.getHeight();
        }
        catch (Exception exception)
        {
        }
    }

    public Rocket(int posX, int posY, int initVelX, int initVelY, int initHealth, int initState, int initTargetState)
    {
        this.posX = posX;
        this.posY = 180;
        velX = 4;
        velY = -1;
        health = 1;
        state = 8;
        targetState = 5;
    }

    public final void render(Graphics graphics)
    {
        // The sprite is anchored at its bottom centre, which is why getTop subtracts the full
        // height and getBottom returns posY.
        graphics.drawImage(image, posX, posY, Graphics.HCENTER | Graphics.BOTTOM);
    }

    public final void update()
    {
        posX += velX;
        posY += velY;
        if (shotTicks < shotInterval)
        {
            ++shotTicks;
        }
        if (posX - width / 2 > GameCanvas.screenWidth || posY < 0)
        {
            remove = true;
        }
        if (posX - width / 2 > 0)
        {
            state = targetState;
        }
        if (state == 5 && shotTicks >= shotInterval)
        {
            GameLevel.addShot(posX, posY, 0, 10, 1, 1);
            shotTicks = 0;
        }
    }

    public final void applyDamage()
    {
        health -= damage;
        if (health <= 0)
        {
            remove = true;
        }
    }

    public final int getLeft()
    {
        return posX - width / 2;
    }

    public final int getRight()
    {
        return posX + width / 2;
    }

    public final int getTop()
    {
        return posY - height;
    }

    public final int getBottom()
    {
        return posY;
    }
}
