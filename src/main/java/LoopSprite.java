/*
 * Looping sprite of two kinds, each a strip of three vertically stacked frames. Each update moves
 * it by its velocity and cycles to the next frame every fourth GameLevel frame. updateLife takes
 * one from life per call and flags removal at zero or below. The bounds methods centre the box on
 * posX and treat posY as the bottom edge.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoopSprite extends Sprite {
	private static Image[] frames;
	private static int[] frameWidths;
	private static int[] frameHeights;
	private static int[] frameCounts = {3, 3};
	private int frame;

	/**
	 * Loads the images only once. Any load error is swallowed, leaving the remaining entries
	 * unset.
	 */
	public static void loadImages()
	{
		try {
			if (frames == null) {
				frames = new Image[2];
				frameWidths = new int[2];
				frameHeights = new int[2];
				for (int i = 0; i < LoopSprite.frames.length; i++) {
					frames[i] = Image.createImage("/da" + i + ".png");
					frameWidths[i] = frames[i].getWidth();
					frameHeights[i] = frames[i].getHeight() / frameCounts[i];
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * life is the number of updateLife calls the sprite survives; a value of 0 or less is removed
	 * on the first call.
	 */
	public LoopSprite(int x, int y, int dx, int dy, int type, int health)
	{
		this.posX = x;
		this.posY = y;
		this.velX = dx;
		this.velY = dy;
		kind = type;
		life = health;
	}

	public final void render(Graphics g)
	{
		g.drawRegion(frames[kind], 0, frame * frameHeights[kind], frameWidths[kind], frameHeights[kind], 0, posX, posY, Graphics.HCENTER | Graphics.VCENTER);
	}

	public final void update()
	{
		posX += velX;
		posY += velY;
		if ((GameLevel.frame % 4) == 0) {
			frame += 1;
			// Wraps from frame 2 back to 0, so the loop is 0,1,2,0,...
			if (frame > frameCounts[kind]-1) {
				frame = 0;
			}
		}

		// Removal waits until posY minus a frame height passes the screen bottom, so the sprite
		// scrolls fully off first.
		if ((posY - frameHeights[kind]) > GameCanvas.screenHeight) {
			remove = true;
		}
	}

	public final void updateLife()
	{
		life--;
		if (life <= 0) {
			remove = true;
		}
	}

	public final int getLeft()
	{
		return posX - frameWidths[kind] / 2;
	}

	public final int getRight()
	{
		return posX + frameWidths[kind] / 2;
	}

	public final int getTop()
	{
		return posY - frameHeights[kind];
	}

	public final int getBottom()
	{
		return posY;
	}
}
