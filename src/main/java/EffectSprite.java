/*
 * Plays a short one-time animation from a shared image of five vertically stacked frames (loaded
 * by GameCanvas). It is drawn bottom-centred at its position and flagged for removal after its
 * last frame.
 */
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
		this.posX = x;
		this.posY = y;
	}

	public final  void render(Graphics g)
	{
		g.drawRegion(image, 0, frame * frameHeight, frameWidth, frameHeight, 0, posX, posY, Graphics.HCENTER | Graphics.BOTTOM);
	}

	public final  void update()
        {
          // Advances only on even GameLevel frames, so frames 0–4 take about ten game frames.
          // frame stays clamped at 4 when remove is set, so render never reads past the strip.
          if ((GameLevel.frame % 2) == 0) {
            frame += 1;
            if (frame > 4) {
              frame = 4;
              remove = true;
            }
          }
        }

}
