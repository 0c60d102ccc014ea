/*
 * Projectile that moves outward along a fixed angle from an origin point. Each update places it at
 * the origin plus age times the Trig unit vector (scaled by 1024), then grows age by a velocity
 * that ramps up by 1 per update to a cap of 15. frameMap picks one of nine single images from kind
 * and frame. The sprite is removed once it leaves the top or either side of the screen.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RotatingSprite extends Sprite {
	private int angle;
	private int age;
	private int velocity;
	private int originX;
	private int originY;
	/**
	 * One row per kind: kind 0 has five frame choices, kinds 1 and 2 one each, and kind 3 two. The
	 * values index frames.
	 */
	private static int[][] frameMap = {{0, 1, 2, 3, 4}, {5}, {6}, {7, 8}};
	private static Image[] frames;
	private static int[] frameWidths;
	private static int[] frameHeights;
	private int frame;

	public static void loadImages() {
		try {
			if (frames == null) {
				frames = new Image[9];
			}
			frameWidths = new int[9];
			frameHeights = new int[9];
			for (int i = 0; i <frames.length; i++)
			{
				frames[i] = Image.createImage("/dan/dan" + i + ".png");
				frameWidths[i] = frames[i].getWidth();
				frameHeights[i] = frames[i].getHeight();
			}

		} catch (Exception e) {
		}
	}

	public RotatingSprite(int angle, int age, int originX, int originY, int type, int variant, int frame) {
		this.angle = angle;
		this.age = age;
		this.originX = originX;
		this.originY = originY;
		this.variant = variant;
		this.frame = frame;
		this.kind=type;
	}

	public final void render(Graphics g) {
		g.drawImage(frames[frameMap[kind][frame]], posX, posY, Graphics.HCENTER | Graphics.BOTTOM);
	}

	public final void update() {
		// Example: angle 0 with age 100 gives cos = 1024, so posX = originX + 100 and posY =
		// originY. At angle 90, sin is 1024, so posY increases, which is downward on screen.
		posX = originX + Trig.cos(angle) * age / 1024;
		posY = originY + Trig.sin(angle) * age / 1024;
		age += velocity;
		// velocity starts at 0, so age first grows by 0, 1, 2, and so on. From the sixteenth
		// update on it grows by 15 each time.
		if (velocity < 15) {
			velocity++;
		}

		// Removal tests only the top edge and both sides.
		if ((posY < 0) || ((posX + frameWidths[frameMap[kind][frame]] / 2) < 0) || ((posX - frameWidths[frameMap[kind][frame]] / 2) > GameCanvas.screenWidth)) {
			remove = true;
		}
	}

	public final  int getLeft() {
		return posX - frameWidths[frameMap[kind][frame]] / 2;
	}

	public final  int getTop() {
		return posY - frameHeights[frameMap[kind][frame]];
	}

	public final  int getBottom() {
		return posY - 10;
	}
}
