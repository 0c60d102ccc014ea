/*
 * A projectile sprite that travels outward from a fixed origin along a direction, moving farther
 * from that origin each tick and picking up speed until the step reaches 15. Its frame strips are
 * loaded once into static arrays that all bombs share, so loadFrames must run before render or the
 * bounds getters, which index those arrays by type. Each type watches one half of the screen.
 * Crossing that midline spawns an effect, calls explodeAll on the game world and flags the bomb
 * for removal.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bomb extends Sprite
{

    /**
     * Eight strips indexed by type, each holding two frames stacked vertically, so one frame is
     * half the image height.
     */
    private static Image[] frames;
    private int targetIndex;
    private int scale;
    private int speed;
    private int originX;
    private int originY;
    private int frame;
    private static int[] frameWidths;
    private static int[] frameHeights;

    public static void loadFrames()
    {
        try
        {
            if (frames == null)
            {
                frames = new Image[8];
            }
            // The size arrays are rebuilt on every call but the image array is kept. A load
            // failure is swallowed, which leaves later entries null or zero.
            frameWidths = new int[8];
            frameHeights = new int[8];
            for (int index = 0; index < frames.length; index++)
            {
                frames[index] = Image.createImage("/bom/bom" + index + ".png");
                frameWidths[index] = frames[index].getWidth();
                frameHeights[index] = frames[index].getHeight() / 2;
            }
        }
        catch (Exception exception)
        {
        }
    }

    /**
     * posX and posY keep their defaults until the first update derives them from the origin and
     * scale.
     */
    public Bomb(int targetIndex, int scale, int originX, int originY, int type, int mode)
    {
        this.targetIndex = targetIndex;
        this.scale = scale;
        this.originX = originX;
        this.originY = originY;
        this.type = type;
        this.mode = mode;
    }

    @Override
    public final void render(Graphics graphics)
    {
        // frame picks the top or bottom half of the strip, anchored at its bottom centre.
        graphics.drawRegion(frames[type], 0, frame * frameHeights[type], frameWidths[type], frameHeights[type], 0, this.posX, this.posY, Graphics.HCENTER | Graphics.BOTTOM);
    }

    public final void update()
    {
        // The animation flips between frames 0 and 1 every second game frame.
        if (GameLevel.frame % 2 == 0)
        {
            frame++;
            if (frame > 1)
            {
                frame = 0;
            }
        }
        // The offset is the trig value times scale, divided by 1024. For example, a cos value of
        // 512 with scale 200 gives an x offset of 100.
        posX = originX + Trig.cos(targetIndex) * scale / 1024;
        posY = originY + Trig.sin(targetIndex) * scale / 1024;
        // scale grows by speed before speed increments, so from speed 0 the first five ticks add
        // 0+1+2+3+4 = 10. After that each tick adds at most 15.
        scale += speed;
        if (speed < 15)
        {
            speed++;
        }
        // Types 0, 1 and 6 detonate on reaching the right half, types 2, 3 and 7 the left half,
        // type 4 the top half and type 5 the bottom half. Any other type never detonates here.
        if (type == 0 || type == 6 || type == 1)
        {
            if (posX >= GameCanvas.screenWidth / 2)
            {
                GameLevel.addEffect(posX, posY, 1);
                GameCanvas.gameWorld.explodeAll();
                remove = true;
                return;
            }
        }
        else if (type == 2 || type == 3 || type == 7)
        {
            if (posX <= GameCanvas.screenWidth / 2)
            {
                GameLevel.addEffect(posX, posY, 1);
                GameCanvas.gameWorld.explodeAll();
                remove = true;
                return;
            }
        }
        else if (type == 4)
        {
            if (posY <= GameCanvas.screenHeight / 2)
            {
                GameLevel.addEffect(posX, posY, 1);
                
                GameCanvas.gameWorld.explodeAll();
                remove = true;
                return;
            }
        }
        else if (type == 5 && posY >= GameCanvas.screenHeight / 2)
        {
            GameLevel.addEffect(posX, posY, 1);
            GameCanvas.gameWorld.explodeAll();
            remove = true;
        }
    }

    public final int getLeft()
    {
        return posX - frameWidths[type] / 2;
    }

    public final int getTop()
    {
        return posY - frameHeights[type];
    }

    public final int getBottom()
    {
        // The bottom bound ignores the frame height and sits 10 pixels above the anchor point.
        return posY - 10;
    }
    
}
