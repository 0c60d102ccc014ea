/*
 * A pickup sprite whose strips are loaded once into static arrays shared by every fruit, so
 * loadImages must run before any fruit is rendered or updated. The constructor chooses a fall
 * speed, a lifeTicks value and a bounce strength by type. Each update then moves the fruit, cycles
 * its frames and applies gravity for some types. All types other than 0, 4, 5 and 6 bounce off the
 * bottom edge with a strength that halves each time, until the bounce dies out or the fruit leaves
 * the screen.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Fruit extends Sprite 
{

    private static Image[] images;
    private static int[] widths;
    private static int[] heights;
    private int frame;
    private static String[] imagePaths = {"/qua1.png", "/qua2.png", "/qua3.png"};
    /**
     * Number of vertically stacked frames in each of the seven strips, indexed by type.
     */
    private static int[] frameCounts = {1, 1, 3, 4, 1, 1, 2};
    private int bounceSpeed = 0;

    public static void loadImages() 
    {
        try 
        {
            // Only the first call loads. If an image fails, the exception is swallowed and the
            // remaining entries stay null or zero.
            if (images == null) 
            {
                images = new Image[7];
                widths = new int[7];
                heights = new int[7];
                for (int i = 0; i < images.length; i++) 
                {
                    images[i] = Image.createImage("/qua/qua" + i + ".png");
                    widths[i] = images[i].getWidth();
                    heights[i] = images[i].getHeight() / frameCounts[i];
                }
            }

        } 
        catch (Exception exception) 
        {
        }
    }

    public Fruit(int x, int y, int velX, int velY, int type) 
    {
        this.posX = x;
        this.posY = y;
        this.velX = velX;
        this.velY = velY;
        this.type = type;
        // These types drop the given velocity and fall straight down at 2 to 4 pixels per tick.
        // The absolute remainder of nextInt() % 3 is 0 to 2.
        if (this.type == 0 || this.type == 4 || this.type == 5 || this.type == 6) 
        {
            this.velY = 2 + GameLevel.abs(Monster.random.nextInt() % 3);
            this.velX = 0;
        }
        if (this.type == 2) 
        {
            this.lifeTicks = 5;
        } 
        else if (this.type == 0 || this.type == 1 || type == 4 || type == 5) 
        {
            this.lifeTicks = 10;
        } 
        else 
        {
            this.lifeTicks = 15;
        }
        // Bounce strength is 15 to 21 and is later halved on each bounce.
        this.bounceSpeed = GameLevel.abs(Monster.random.nextInt() % 7) + 15;
    }

    public final void render(Graphics graphics) 
    {
        graphics.drawRegion(images[type], 0, frame * heights[type], widths[type], heights[type], 0, this.posX, this.posY, Graphics.HCENTER | Graphics.BOTTOM);
    }

    public final void update() 
    {
        posX += velX;
        posY += velY;
        // The frame advances every fourth game frame and wraps at the type's count. For example,
        // type 3 with four frames cycles 0, 1, 2, 3.
        if (GameLevel.frame % 4 == 0)
        {
            ++frame;
            if (frame > frameCounts[type] - 1) 
            {
                frame = 0;
            }
        }
        // Type 3 gains downward speed up to 20 and types 1 and 2 up to 10. Other types keep a
        // constant velocity.
        if (type == 3) 
        {
            if (velY < 20) 
            {
                ++velY;
            }
        } 
        else if (type == 1 || type == 2) 
        {
            if (velY < 10) 
            {
                ++velY;
            }
        }
        // The fruit is flagged once it lies wholly past the left or right edge, or once its top is
        // below the screen.
        if (posX - widths[type] / 2 > GameCanvas.screenWidth || posX + widths[type] / 2 < 0 || posY - heights[type] > GameCanvas.screenHeight) 
        {
            remove = true;
        }
        // Bounce trace with bounceSpeed 20: velY becomes -10, then -5, -2, -1. The next value is
        // -1/2, which truncates to 0 and triggers removal.
        if (type != 0 && type != 4 && type != 5 && type != 6 && posY >= GameCanvas.screenHeight) 
        {
            this.velY = -this.bounceSpeed / 2;
            this.bounceSpeed /= 2;
            if (velY == 0) 
            {
                remove = true;
            }
        }
    }

    public final int getLeft() 
    {
        return posX - widths[type] / 2;
    }

    public final int getRight() 
    {
        return posX + widths[type] / 2;
    }

    public final int getTop() 
    {
        return posY - heights[type];
    }

    public final int getBottom() 
    {
        // The bottom bound sits 10 pixels above the anchor rather than at the frame's base.
        return posY - 10;
    }
    
}
