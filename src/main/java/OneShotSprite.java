/*
 * One-time animation with two kinds: vertical frame strips of six and four frames. It advances a
 * frame on each even GameLevel frame and is flagged for removal once it passes its last frame.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OneShotSprite extends Sprite {
	private static Image[] frames;
	private static int[] frameWidths;
	private static int[] frameHeights;
	private static int[] frameCounts = {6, 4};
	private int frame;

	/**
	 * Loads the images once; any load error is swallowed.
	 */
	public static void loadImages()
	{
		try {
			if (frames == null) {
				frames = new Image[2];
				frameWidths = new int[2];
				frameHeights = new int[2];
				for (int i = 0; i < OneShotSprite.frames.length; i++) {
					frames[i] = Image.createImage("/no" + i + ".png");
					frameWidths[i] = frames[i].getWidth();
					frameHeights[i] = frames[i].getHeight() / frameCounts[i];
				}
			}
		} catch (Exception e) {
		}
	}

	public OneShotSprite(int x, int y, int type)
	{
		this.posX = x;
		this.posY = y;
		kind = type;
		elapsed = 0;
	}

	public final void render(Graphics g)
	{
		g.drawRegion(frames[kind], 0, frame * frameHeights[kind], frameWidths[kind], frameHeights[kind], 0, posX, posY, Graphics.HCENTER | Graphics.BOTTOM);
	}

	public final void update()
	{
		// Example for kind 1 (four frames): frame reaches 4 on the fourth advance, exceeds 3, and
		// is set back to 3 with remove set. That is about eight game frames after creation.
		if ((GameLevel.frame % 2) == 0) {
			frame += 1;
			if (frame > frameCounts[kind]-1) {
				frame = 3;
				remove = true;
			}
		}
	}
}
