/*
 * Enemy sprite run by a numeric state machine. In state 8 it falls to a ground line. State 10
 * moves it until it comes near a screen margin. State 6 brakes it to a halt, pauses and relaunches
 * it away from that margin. State 5 spawns shots or splashes by kind and then switches to
 * nextState. Images are shared statically by kind, and loadImages must run before render, update
 * or getTop.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Monster2 extends Sprite {	
	private static Image[] frameImages;
	private int moveState;
	private int groundY;
	private static int[] frameWidths;
	private static int[] frameHeights;
	/**
	 * Number of animation rows stacked in each kind's sheet; loadImages divides the image height
	 * by this to get one frame's height.
	 */
	private static int[] frameRows = { 4, 4, 1, 1, 4, 1 };
	private int frame;
	private int hitOffset;
	private int animIndex;
	private int animSpeed;
	private int[] animSequence;
	private int pauseTimer;
	private int attackCooldown;
	private int attackTimer;
	
	public static void loadImages() {
		try {
			// Loading runs only once. Any exception is caught and printed, which leaves the rest
			// of the entries unset.
			if(frameImages == null) {
				frameImages = new Image[6];
				frameWidths = new int[6];
				frameHeights = new int[6];
				for (int i = 0; i < frameImages.length; i++) {
					frameImages[i] = Image.createImage("/trum/trum" + i + ".png");
					frameWidths[i] = frameImages[i].getWidth();
					frameHeights[i] = frameImages[i].getHeight() / frameRows[i];
				}
			}
		} catch (Exception t) {
			System.out.println("load sai hinh roi");
		}
	}
	
	public Monster2(int startX, int startY, int idle, int moveSpeed,
			int attack, int shoot, int damage, int attackRange, int health,
			int monsterType, int animationSpeed) {
		// Frame order 0,1,2,3,2,1,1 plays the four rows forward and back, with row 1 shown twice
		// at the end.
		animSequence = new int[] { 0, 1, 2, 3, 2, 1, 1 };
		pauseTimer = 0;
		attackCooldown = 10;
		attackTimer = 11;
		posX = startX;
		posY = startY;
		velX = 0;
		// The monster starts falling at 5 pixels a tick, and state 8 stops it at groundY.
		velY = 5;
		state = 8;
		moveState = 10;
		this.health = health;
		groundY = 50;
		kind = monsterType;
		animSpeed = animationSpeed;
	}

	public final void render(Graphics g) {
		g.drawRegion(frameImages[kind], 0, frameHeights[kind] * frame,
				frameWidths[kind], frameHeights[kind], 0,
				posX, posY + hitOffset, Graphics.HCENTER | Graphics.BOTTOM);
		// The hit jolt lasts one drawn frame: onHit sets it to -5, and drawing clears it.
		hitOffset = 0;
	}

	public final void update() {
		posX += velX;
		posY += velY;
		if (attackTimer < attackCooldown) {
			attackTimer++;
		}

		// Kinds 2, 3 and 5 have one-row sheets, so they always draw row 0.
		if (kind == 2 || kind == 3 || kind == 5) {
			frame = 0;
		} else {
			// The frame advances once every animSpeed global frames, so 3 steps on frames 0, 3 and
			// 6. animSpeed must not be zero.
			if (GameLevel.frame % animSpeed == 0) {
				animIndex++;
				if (animIndex > animSequence.length - 1) {
					animIndex = 0;
				}
			}
			frame = animSequence[animIndex];
		}

		if (state == 8) {
			if (posY >= groundY) {
				velY = 0;
				posY = groundY;
				state = moveState;
				int[] speeds = { -3, -4, -5, -6, 4, 5, 6 };
				// nextInt can be negative, so abs folds the remainder into 0..6. For example, -9 %
				// 7 = -2 gives index 2 and speed -5. velY is not folded and ends up in -3..3.
				velX = speeds[GameLevel.abs(Monster.random.nextInt() % speeds.length)];
				velY = Monster.random.nextInt() % 4;
			}

		} else if (state == 10) {
			try {
				// Heading toward any edge within 100 pixels switches the monster to braking. Half
				// the width and the full height make the test use the sprite's edges, since posX
				// is its centre and posY its bottom.
				if (((posX + frameWidths[kind] / 2 >= GameCanvas.screenWidth - 100) && (velX > 0))
						|| ((posX - frameWidths[kind] / 2 <= 100) && (velX < 0))
						|| ((posY - frameHeights[kind] <= 100) && (velY < 0))
						|| ((posY >= GameCanvas.screenHeight - 100) && (velY > 0))) {
					state = 6;
				}
			} catch (Exception ex) {
			}
		} else if (state == 6) {
			// Every 4th global frame each velocity component steps one unit toward zero, so a
			// speed of 6 stops in 24 frames.
			if (GameLevel.frame % 4 == 0) {
				if (velX > 0) {
					velX--;
				} else if (velX < 0) {
					velX++;
				}

				if (velY > 0) {
					velY--;
				} else if (velY < 0) {
					velY++;
				}
			}
			// Each of 0, 1 and -1 has a one-in-three chance, so an axis is zeroed, kept or
			// reversed.
			int[] moveChance = { 0, 1, -1, 0, 1, -1, 0, 1, -1 };
			// Once stopped, the monster waits more than 20 ticks. Then it relaunches at 3..7 on
			// each axis, flips away from the margin it is near and randomly alters the other axis.
			if (velX == 0 && velY == 0) {
				pauseTimer++;
				if (pauseTimer > 20) {
					state = 10;
					pauseTimer = 0;
					int[] speeds = { 3, 4, 5, 6, 7 };
					velX = speeds[GameLevel.abs(Monster.random.nextInt() % speeds.length)];
					velY = speeds[GameLevel.abs(Monster.random.nextInt() % speeds.length)];

					if (posX + frameWidths[kind] / 2 >= GameCanvas.screenWidth - 100) {
						velX = -velX;
						if (posY >= GameCanvas.screenHeight - 100) {
							velY = -velY;
						} else if (posY > 100) {
							velY *= moveChance[GameLevel.abs(Monster.random.nextInt() % moveChance.length)];
						}
					} else if (posX - frameWidths[kind] / 2 <= 100) {
						if (posY >= GameCanvas.screenHeight - 100) {
							velY = -velY;
						} else if (posY > 100) {
							velY *= moveChance[GameLevel.abs(Monster.random.nextInt() % moveChance.length)];
						}
					} else if (posY >= GameCanvas.screenHeight - 100) {
						velY = -velY;
						if (posX + frameWidths[kind] / 2 >= GameCanvas.screenWidth - 100) {
							velX = -velX;
						} else if (posX - frameWidths[kind] / 2 > 100) {
							velX *= moveChance[GameLevel.abs(Monster.random.nextInt() % moveChance.length)];
						}
					} else if (posY - frameHeights[kind] <= 50) {
						if (posX + frameWidths[kind] / 2 >= GameCanvas.screenWidth - 100) {
							velX = -velX;
						} else if (posX - frameWidths[kind] / 2 > 100) {
							velX *= moveChance[GameLevel.abs(Monster.random.nextInt() % moveChance.length)];
						}
					}
				}
			}
		} else if (state == 5) {
			if (kind == 0 || kind == 4) {
				for (int i = 0; i < 3; i++) {
					// For i = 0, 1 and 2 this gives angles 0, -4 and 4, a three-way spread.
					int angle = i % 2 * -4 + (i / 2 << 2);
					GameLevel.addShot(posX, posY, angle, 5, 0, 1);
				}
				
			} else if (kind == 2 || kind == 3) {
				for (int i = 0; i < 7; i++) {
					// i runs from 0 to 6, so i / 7 is always 0 and the angles go from 270 down to
					// 0 in 45-degree steps.
					int angle = 270 - i % 7 * 45 + i / 7 * 45;
					GameLevel.addSplash(angle, 0, posX, posY - frameHeights[2] / 2, 1, 1, 0);
					
				}
				
				GameLevel.addSplash(315, 3, posX, posY - frameHeights[2] / 2, 1, 1, 0);
				
			} else if (kind == 1) {
				GameLevel.addShot(posX, posY, 0, 5 + GameLevel.abs(Monster.random.nextInt() % 4), 0, 1);
				
			} else if (kind == 5) {
				for (int i = 0; i < 3; i++) {
					int angle = i % 2 * -4 + (i / 2 << 2);
					GameLevel.addShot(posX, posY, angle, 5, 1, 1);
					
				}
			}
			// Resetting attackTimer restarts the cooldown count, which update raises back to
			// attackCooldown.
			attackTimer = 0;
			state = nextState;    
		}

		// Kind 2 becomes kind 3 for good once its health falls to 100 or below.
		if (health <= 100 && kind == 2) {
			kind = 3;
		}

	}

	/**
	 * Each hit subtracts damage and raises the next drawn frame by 5 pixels; at zero or below the
	 * monster is flagged dead.
	 */
	public final void onHit() {
		health -= damage;
		hitOffset = -5;
		if (health <= 0) {
			dead = true;
		}
	}

	/**
	 * Hit-box half-widths are fixed by kind: 10 for kind 5, 35 for kinds 2 and 3, and 50 for the
	 * others.
	 */
	public final int getLeft() {
		if (kind == 5) {
			return posX - 10;
		}
		if (kind == 2 || kind == 3) {
			return posX - 35;
		}
		return posX - 50;
	}

	public final int getRight() {
		if (kind == 5) {
			return posX + 10;
		}
		if (kind == 2 || kind == 3) {
			return posX + 35;
		}
		return posX + 50;
	}

	public final int getTop() {
		// The top sits half a frame above the bottom anchor, so the box covers only the lower part
		// of the image.
		return posY - frameHeights[kind] / 2;
	}

	public final int getBottom() {
		// The box bottom sits 15 pixels above posY for kinds 2 and 3 and 10 pixels above for the
		// others.
		return (kind == 2 || kind == 3) ? posY - 15 : posY - 10;
	}
}
