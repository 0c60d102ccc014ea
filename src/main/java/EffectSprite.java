import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class EffectSprite extends Sprite
{
	public static Image image;
	static int frameWidth;
	static int frameHeight;
	private int frame;
	
	public EffectSprite(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public final  void draw(Graphics g)
	{
		g.drawRegion(image, 0, frame * frameHeight, frameWidth, frameHeight, 0, x, y, Graphics.HCENTER | Graphics.BOTTOM);
	}

	public final  void update()
        {
          if ((GameLevel.frame % 2) == 0) {
            frame += 1;
            if (frame > 4) {
              frame = 4;
              removed = true;
            }
          }
        }

}
