/*
 * Straight-moving sprite of three kinds, each a single image loaded once into shared arrays.
 * update adds the velocity every tick and flags removal once the sprite passes the top or drops a
 * full image height below the screen. The bounds are centred horizontally on posX, with posY as
 * the bottom anchor.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WeaponSprite extends Sprite {
	private static Image[] frames;
	private static int[] frameWidths;
	private static int[] frameHeights;

	/**
	 * Loads only if frames is null; any load error is swallowed.
	 */
	public static void loadImages()
	{
		try {
			if (frames == null) {
				frames = new Image[3];
				frameWidths = new int[3];
				frameHeights = new int[3];
				for (int i = 0; i < WeaponSprite.frames.length; i++) {
					frames[i] = Image.createImage("/vukhi/vukhi" + i + ".png");
					frameWidths[i] = frames[i].getWidth();
					frameHeights[i] = frames[i].getHeight();
				}
			}
		} catch (Exception e) {
		}
	}

	public WeaponSprite(int x, int y, int dx, int dy, int type, int spin)
	{
		this.posX = x;
		this.posY = y;
		this.velX = dx;
		this.velY = dy;
		kind = type;
		variant = spin;
	}

	public final  void render(Graphics g)
	{
		g.drawImage(frames[kind], posX, posY, Graphics.HCENTER | Graphics.BOTTOM);
	}

	public final  void update()
	{
		posX += velX;
		posY += velY;

		// Removed as soon as posY goes above 0, but at the bottom only after the whole image is
		// off screen.
		if ((posY < 0) || ((posY - frameHeights[kind]) > GameCanvas.screenHeight))
			remove = true;
	}

	public final  int getLeft()
	{
		return posX - frameWidths[kind] / 2;
	}

	public final  int getBottom()
	{
		// The bottom bound sits 10 pixels above posY, so the lower edge of the hit box is trimmed.
		return posY - 10;
	}

	public final  int getTop()
	{
		return posY - frameHeights[kind];
	}

}
