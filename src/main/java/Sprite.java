import javax.microedition.lcdui.Graphics;

/*
 * Base of every moving thing: the fields its subclasses and the screens share, and an empty
 * update and render for each subclass to fill.
 */
public class Sprite
{
    public int posX;
    public int posY;
    public int velX;
    public int velY;
    public int velocityX;
    public int velocityY;
    public int type;
    public int kind;
    public int state;
    public int savedState;
    public int returnState;
    public int nextState;
    public int health;
    public int damage;
    public int mode;
    public int variant;
    public int life;
    public int elapsed;
    public int lifeTicks;
    public boolean remove;
    public boolean dead;
    public boolean finished;

    public void update() {}

    public void render(Graphics g) {}

    public int getLeft()
    {
        return posX;
    }

    // Mirrors getLeft about posX, the centre of every sprite that has no edge of its own.
    public int getRight()
    {
        return 2 * posX - getLeft();
    }

    public int getTop()
    {
        return posY;
    }

    public int getBottom()
    {
        return posY;
    }
}
