import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WeaponSprite extends Sprite {
	private static Image[] frames;
	private static int[] frameWidths;
	private static int[] frameHeights;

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
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		kind = type;
		variant = spin;
	}

	public final  void draw(Graphics g)
	{
		g.drawImage(frames[kind], x, y, Graphics.HCENTER | Graphics.BOTTOM);
	}

	public final  void update()
	{
		x += dx;
		y += dy;

		if ((y < 0) || ((y - frameHeights[kind]) > GameCanvas.screenHeight))
			removed = true;
	}

	public final  int getLeft()
	{
		return x - frameWidths[kind] / 2;
	}

	public final  int getBottom()
	{
		return y - 10;
	}

	public final  int getTop()
	{
		return y - frameHeights[kind];
	}

}
