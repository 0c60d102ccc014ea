/*
 * Player ship logic: each update turns held keys into velocity and an animation state, moves the
 * ship, runs the state machine for fly-in, idle, moving, death and respawn, and spawns bullets and
 * missiles through GameLevel. Nearly all gameplay data (lives, score, missiles, weapon type and
 * level, timers) is static, so it is shared by every instance and changes on reset only where
 * reset rewrites it. render draws the current row of one stacked sprite sheet and consumes the
 * recoil offset left by the last volley. saveHighScores writes the same player0..player4 keys that
 * MenuScreen reads back.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Player2 extends Sprite {
    // Bien tinh dinh nghia cho buff
    private static int shotDelay = 5;
    /**
     * Counts down once per update; render draws only on even values, so after a respawn the ship
     * flickers for 30 updates.
     */
    static int blinkTimer = 30;
    /**
     * Updates to wait in state 11 before the ship reappears; set back to 30 on each respawn.
     */
    private static int respawnTimer = 30;
    static int lives;
    /**
     * Starts at 3 here, while reset sets 4.
     */
    static int missiles = 3;
    static int score;
    /**
     * Counts bonusMissile calls; every third call gives one missile.
     */
    private static int missileBonusCounter;
    public static int weaponType;
    /**
     * Upgrade level of the current weapon type; it picks the bullet pattern of each volley and
     * maps onto firepowerLevel.
     */
    static int weaponLevel = 0;
    /**
     * Target that score climbs toward by one point per update, so points added through
     * addScoreGoal show up gradually.
     */
    static int scoreGoal;
    /**
     * Counts rechargeMissile calls; every twentieth call gives one missile.
     */
    private static int missileRechargeCounter;
    
    // Bien mo ta dac tinh hinh anh cua player
    private static Image planeImage;
    /**
     * The sheet holds nine animation rows stacked vertically, so each row is a ninth of the image
     * height.
     */
    private static int frameHeight;
    private static int frameWidth;
    /**
     * Sheet row drawn by render, chosen each update by the state machine.
     */
    private int frame;
    
    private static int shotTimer;
    /**
     * Vertical draw offset: 3 after a volley and cleared by the next render, so the ship jolts
     * down for one drawn frame.
     */
    private static int recoil;
    /**
     * Y where the state 8 fly-in stops and where the ship reappears after death.
     */
    private static int ceilingY;
    public static int firepowerLevel = 0;

    static 
    {
        // Loads the sheet once for all instances; if loading throws, planeImage stays null and
        // both frame sizes stay 0.
        try {
            planeImage = Image.createImage("/may_bay/may_bay.png"); // Tai hinh anh
            frameWidth = planeImage.getWidth(); // Do rong
            frameHeight = planeImage.getHeight() / 9; // Do cao
        } catch (IOException e) {}
    }

    /**
     * Starts the fly-in in state 8 with an upward speed of 15; the state, count and type arguments
     * are not used, and lives goes back to 4 for every new instance.
     */
    public Player2(int posX, int posY, int state, int count, int type, int ceilingY) {
		this.posX = posX;
		this.posY = posY;
		this.velocityX = 0;
		this.velocityY = -15;
		this.state = 8;
		Player2.ceilingY = ceilingY;
        Player2.lives = 4;
		shotTimer = shotDelay;
        recoil = 0;
		this.frame = 0;
    }

    public final void render(Graphics g) {
    	// Ve may bay
		if (lives > 0 && blinkTimer % 2 == 0 && state != 11) {
			// posX is the horizontal centre and posY the top edge; the source rectangle selects row
			// frame of the sheet.
			g.drawRegion(planeImage, 0, frame * frameHeight, frameWidth, frameHeight, 0, posX, posY + recoil, Graphics.HCENTER | Graphics.TOP);
		}

        // The recoil offset is used for one draw only.
        if (recoil != 0) {
            recoil = 0;
        }
    }

    /**
     * Order matters: firepower, score, timers, movement, then (only while wave is 9 or less)
     * friction, clamping and the state machine, then input, so velocities set by keys move the
     * ship on the next update.
     */
    public final void update() {
        // Cap hoa luc theo cap vu khi
		if (weaponLevel <= 2) {
			firepowerLevel = 1;
		} 
		else if (weaponLevel >= 3 && weaponLevel <= 5) {
			firepowerLevel = 2;
		} 
		else if (weaponLevel >= 6 && weaponLevel <= 8) {
			firepowerLevel = 3;
		} 
		else if (weaponLevel > 8) {
			firepowerLevel = 4;
		}

		// Diem tang dan den muc tieu, moi 1500 diem duoc them 1 mang
        if (score < scoreGoal && ++score % 1500 == 0) {
            lives++;
        }

        if (blinkTimer > 0) blinkTimer--;
        if (shotTimer < shotDelay) shotTimer++;
        
		// Position moves before friction, so the full velocity counts this update.
		this.posX += this.velocityX;
		this.posY += this.velocityY;

		// Cap nhat chuyen dong khi wave <= 9
        if (GameCanvas.gameWorld.wave <= 9)
        {
            // Each axis loses one unit per update toward zero; e.g. a speed of 7 moves 7, 6, 5 ...
            // pixels and stops after seven updates unless a key sets it again.
            if (this.velocityX > 0) {
                this.velocityX--;
            }
            else if (this.velocityX < 0) {
                this.velocityX++;
            }

            if (this.velocityY > 0) {
                this.velocityY--;
            }
            else if (this.velocityY < 0) {
                this.velocityY++;
            }

			// The fly-in state 8 is exempt, so the ship can start below the screen (respawn puts
			// it at screenHeight + 50) and rise into view.
			if (this.state != 8) {
				// Keeps the whole sprite width on screen, because posX is the centre.
				if (this.posX - Player2.frameWidth / 2 <= 0) {
					this.posX = Player2.frameWidth / 2;  

                    this.velocityX = 0;
				} 
				else if (this.posX + Player2.frameWidth / 2 >= GameCanvas.screenWidth) {
					this.posX = GameCanvas.screenWidth - Player2.frameWidth / 2;

                    this.velocityX = 0;
				}

				// Vertical limits are fixed margins: 20 from the top and 50 from the bottom.
				if (this.posY <= 20) {
					this.posY = 20;
					this.velocityY = 0;
				} 
				else if (this.posY >= GameCanvas.screenHeight - 50) {
					this.posY = GameCanvas.screenHeight - 50;
					this.velocityY = 0;
				}
			}
		
			// States: 0 idle, 1 up, 2 down, 3 left, 4 right, 8 fly-in, 11 dead, 12 just respawned;
			// most pick a pair of sheet rows and alternate them on even GameLevel.frame values.
			switch (this.state)
			{
			case 0:
				this.frame = 0;
	
				// frame is set to 0 first, so row 1 shows on even global frames and row 0 on odd
				// ones.
				if (GameLevel.frame % 2 == 0) {
					this.frame++;

					if (this.frame > 1) {
						this.frame = 0;
					}
				}
            	this.velocityX = 0;
            	this.velocityY = 0;
				break;

			case 1:
				this.frame = 7;

				if (GameLevel.frame % 2 == 0) {
					this.frame++;

					if (this.frame > 8) {
						this.frame = 7;
					}
				}

				// Moving states fall back to idle once friction brings their axis speed to 0.
				if (this.velocityY == 0) {
					this.state = 0;
				}
				break;

			case 2:
				this.frame = 6;

				if (this.velocityY == 0) {
					this.state = 0;
				}
            	break;
				
			case 3:
				this.frame = 2;

				if (GameLevel.frame % 2 == 0) {
					this.frame++;

					if (this.frame > 3) {
						this.frame = 2;
					}
				}

				if (this.velocityX == 0) {
					this.state = 0;
				}
	
				break;

			case 4:
				this.frame = 4;

				if (GameLevel.frame % 2 == 0) {
					this.frame++;

					if (this.frame > 5) {
						this.frame = 4;
					}
				}

				if (this.velocityX == 0) {
					this.state = 0;
				}
				break;

			// E.g. after reset the ship starts at screenHeight + 50 with the ceiling at
			// screenHeight - 20; moving 15, 14, 13, 12, 11, 10 it passes the ceiling on the sixth
			// update and is clamped there.
			case 8:
				this.frame = 7;

				if (GameLevel.frame % 2 == 0) {
					this.frame++;

					if (this.frame > 8) {
						this.frame = 7;
					}
				} 

				if (this.posY <= ceilingY) {
					this.posY = ceilingY;
					this.velocityY = 0;
					this.state = 0;
				}
				break;

			// No row is chosen here because render skips the ship in state 11.
			case 11:
				if (Player2.lives > 0)
				{
					// After 30 updates the ship is placed at screen centre on the ceiling line
					// with 30 updates of blinking; state 12 turns into 0 on the next update.
					if (Player2.respawnTimer > 0) {
						--Player2.respawnTimer;
					}
                    else {
                        this.state = 12;
                        this.posX = GameCanvas.screenWidth / 2;
                        this.posY = ceilingY;
                        Player2.respawnTimer = 30;
                        Player2.blinkTimer = 30;
                    }
                    this.velocityX = 0;
                    this.velocityY = 0;
                } 
				else if (Player2.lives <= 0) 
				{
                    // The dead state with no lives left sets the shared gameOver flag to 1.
                    gameOver = 1;
				}
				break;

			case 12:
                this.state = 0;
			}
        }

        // Xet trang thai cua player, dieu khien tai phim
        // Chi so phim theo ban phim so: 4 trai, 6 phai, 2 len, 8 xuong, 5 ban, 7 ten lua
		if (this.posY >= 0)
		{
            // From wave 10 on, input is discarded and horizontal speed zeroed; friction is skipped
            // too, so any vertical speed keeps moving the ship each update.
            if (GameCanvas.gameWorld.wave > 9)
            {
                GameCanvas.resetKeys();
                this.velocityX = 0;
                return;
            }
			if (GameCanvas.keyHeld[4])
			{
				if (this.state != 11) {
					if (this.state != 3) {
						this.state = 3;
					}

					// A direction key zeroes the other axis, so key movement is straight along one
					// axis.
					this.velocityX = -7;
					this.velocityY = 0;
				}

			} else if (GameCanvas.keyHeld[6])
			{
				if (this.state != 11) {
					if (this.state != 4) {
						this.state = 4;
					}

					this.velocityX = 7;
					this.velocityY = 0;
				}

			} else if (GameCanvas.keyHeld[2])
			{
				if (this.state != 11) {
					if (this.state != 1) {
						this.state = 1;
					}

					this.velocityY = -7;
					this.velocityX = 0;
				}
				
			} else if (GameCanvas.keyHeld[8])
			{
				if (this.state != 11) {
					if (this.state != 2) {
						this.state = 2;
					}

					this.velocityY = 7;
					this.velocityX = 0;
				}
			}

			// A volley needs the fire key, a ship that is neither dead nor flying in, and at least
			// shotDelay updates since the last volley or missile.
			if (GameCanvas.keyHeld[5]
			&& this.state != 11
			&& this.state != 8
			&& this.state != 5
			&& shotTimer >= shotDelay) {
				// weaponType sets the fifth addSplash argument (0, 2 or 3) and weaponLevel the
				// pattern; some patterns vary the last argument per bullet.
				if (weaponType == 0) {
					if (weaponLevel <= 0)
					{
						GameLevel.addSplash(270, 3, this.posX, (this.posY + 20), 0, 0, 0);
					}
					else if (weaponLevel == 1)
					{
						GameLevel.addSplash(270, 3, (this.posX - 5), (this.posY + 20), 0, 0, 0);
						GameLevel.addSplash(270, 3, (this.posX + 5), (this.posY + 20), 0, 0, 0);
					}
					else if (weaponLevel == 2)
					{
						// i = 0, 1, 2 gives offsets (0, 0), (-5, +5), (+5, +5): a centre bullet
						// with two side bullets placed 5 pixels lower.
						for (int i = 0; i < 3; i++)
						{
							GameLevel.addSplash(270, 3,
												this.posX - ((i % 2) * 5) + ((i / 2) * 5),
												this.posY + 20 + ((i % 2) * 5) + ((i / 2) * 5), 
												0, 0, 0);
						}
					}
					else if (weaponLevel == 3)
					{
						// i = 0, 1, 2 gives first arguments 270, 260, 280 at x offsets 0, -10,
						// +10, each with its own last argument from bulletFrames.
						int[] bulletFrames = { 0, 2, 1 };

						for (int i = 0; i < 3; i++)
						{
							GameLevel.addSplash(270 - ((i % 2) * 10) + ((i / 2) * 10), 3,
												this.posX - ((i % 2) * 10) + ((i / 2) * 10),
												this.posY + 20
													+ ((i % 2) * 5 )
													+ ((i / 2) * 5), 
												0, 0, bulletFrames[i]);
						}
					}
					else if (weaponLevel >= 4 && weaponLevel <= 5)
					{
						int[] bulletFrames = { 2, 1 };

						// The (i + 1) % 2 and (i + 1) / 2 terms are 1, 0 for i = 0 and 0, 1 for i
						// = 1, so i = 0 subtracts each offset (left side) and i = 1 adds it (right
						// side); here the first argument is 267 then 275.
						for (int i = 0; i < 2; i++) {
							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 3)
													+ (((i + 1) / 2) * 5), 3,
												this.posX - (((i + 1) % 2) * 5) + (((i + 1) / 2) * 5),
												this.posY + 20, 
												0, 0, bulletFrames[i]);

							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 10)
													+ (((i + 1) / 2) * 10), 3,
												this.posX - (((i + 1) % 2) * 10) + (((i + 1) / 2) * 10),
												this.posY + 20 
													+ (((i + 1) % 2) * 10) 
													+ (((i + 1) / 2) * 10), 
												0, 0, bulletFrames[i]);
						}
					}
					else if (weaponLevel >= 6 && weaponLevel <= 8)
					{
						int[] bulletFrames = { 2, 1 };

						// Same mirrored pairs plus a centre pair 2 pixels either side, six bullets
						// per volley.
						for (int i = 0; i < 2; i++) {
							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 10)
													+ (((i + 1) / 2) * 10), 3,
												this.posX - (((i + 1) % 2) * 5) + (((i + 1) / 2) * 5),
												this.posY + 20, 
												0, 0, bulletFrames[i]);
							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 10)
													+ (((i + 1) / 2) * 10), 3,
												this.posX - (((i + 1) % 2) * 10) + (((i + 1) / 2) * 10),
												this.posY + 20
													+ (((i + 1) % 2) * 10) 
													+ (((i + 1) / 2) * 10), 
												0, 0, bulletFrames[i]);
							GameLevel.addSplash(270, 3,
												this.posX - (((i + 1) % 2) << 1) + (((i + 1) / 2) << 1),
												this.posY + 20, 
												0, 0, 0);
						}
					}
					else if (weaponLevel >= 9 && weaponLevel <= 14)
					{
						// outerFrames tags an outer pair whose first argument is 40 away from 270 on each
						// side; eight bullets per volley.
						int[] bulletFrames = { 2, 1 };
						int[] outerFrames = { 3, 4 };

						for (int i = 0; i < 2; i++) {
							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 10)
													+ (((i + 1) / 2) * 10), 3,
												this.posX - (((i + 1) % 2) * 5) + (((i + 1) / 2) * 5),
												this.posY + 20, 
												0, 0, bulletFrames[i]);
							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 10)
													+ (((i + 1) / 2) * 10), 3,
												this.posX - (((i + 1) % 2) * 10) + (((i + 1) / 2) * 10),
												this.posY + 20
													+ (((i + 1) % 2) * 5) 
													+ (((i + 1) / 2) * 5), 
												0, 0, bulletFrames[i]);
							GameLevel.addSplash(270, 3,
												this.posX - (((i + 1) % 2) << 1) + (((i + 1) / 2) << 1),
												this.posY + 20, 
												0, 0, 0);
							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 40)
													+ (((i + 1) / 2) * 40), 3,
												this.posX - (((i + 1) % 2) * 10) + (((i + 1) / 2) * 10),
												this.posY + 20 
													+ (((i + 1) % 2) * 15)
													+ (((i + 1) / 2) * 15), 
			                            		0, 0, 
												outerFrames[i]);
						}
					}
					else if (weaponLevel >= 15) {
						int[] bulletFrames = { 2, 1 };
						int[] outerFrames = { 3, 4 };

						// Level 15 and up adds a wider pair at x offsets of 15; ten bullets per
						// volley.
						for (int i = 0; i < 2; i++) {
							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 10)
													+ (((i + 1) / 2) * 10), 3,
												this.posX - (((i + 1) % 2) * 5) + (((i + 1) / 2) * 5),
												this.posY + 20, 
												0, 0, bulletFrames[i]);
							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 10)
													+ (((i + 1) / 2) * 10), 3,
												this.posX - (((i + 1) % 2) * 10) + (((i + 1) / 2) * 10),
												this.posY + 20 
													+ (((i + 1) % 2) * 5) 
													+ (((i + 1) / 2) * 5), 
												0, 0, bulletFrames[i]);
							GameLevel.addSplash(270, 3,
												this.posX - (((i + 1) % 2) << 1) + (((i + 1) / 2) << 1),
												this.posY + 20, 
												0, 0, 0);
							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 40)
													+ (((i + 1) / 2) * 40), 3,
												this.posX - (((i + 1) % 2) * 10) + (((i + 1) / 2) * 10),
												this.posY + 20 
													+ (((i + 1) % 2) * 10)
													+ (((i + 1) / 2) * 10),
												0, 0, outerFrames[i]);
							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 40)
													+ (((i + 1) / 2) * 40), 3,
												this.posX - (((i + 1) % 2) * 15) + (((i + 1) / 2) * 15),
			                            		this.posY + 20 
													+ (((i + 1) % 2) * 15) 
													+ (((i + 1) / 2) * 15), 
												0, 0, outerFrames[i]);
						}
					}
				}
				else if (weaponType == 1) {
					// Type 1 passes 270 for every bullet; only positions spread as the level
					// rises.
					if (weaponLevel <= 0)
					{
						GameLevel.addSplash(270, 3,
											this.posX,
											this.posY + 20 + 5,
											2, 0, 0);
					}
					else if (weaponLevel == 1)
					{
						GameLevel.addSplash(270, 3,
											this.posX - 5,
											this.posY + 20 + 5,
											2, 0, 0);
						GameLevel.addSplash(270, 3,
											this.posX + 5,
											this.posY + 20 + 5,
											2, 0, 0);
					}
					else if (weaponLevel == 2)
					{
						for (int i = 0; i < 3; i++)
						{
							GameLevel.addSplash(270, 3,
												this.posX - ((i % 2) * 5) + ((i / 2) * 5),
												this.posY + 20 + ((i % 2) * 5) + ((i / 2) * 5), 
												2, 0, 0);
						}
					}
					else if (weaponLevel == 3)
					{
						// The two passes give x offsets +10, -10 and then +5, -5: four bullets.
						for (int i = 0; i < 2; i++)
						{
							GameLevel.addSplash(270, 3,
												this.posX + 10 - ((i % 2) * 5),
												this.posY + 20 + 5, 
												2, 0, 0);
							GameLevel.addSplash(270, 3,
												this.posX - 10 + ((i % 2) * 5),
												this.posY + 20 + 5, 
												2, 0, 0);
						}
					}
					else if (weaponLevel >= 4 && weaponLevel <= 10)
					{
						GameLevel.addSplash(270, 3,
											this.posX,
											this.posY + 20 + 5, 2, 0, 0);
						for (int i = 0; i < 2; i++) 
						{
							GameLevel.addSplash(270, 3,
												this.posX - (((i + 1) % 2) * 5) + (((i + 1) / 2) * 5),
												this.posY + 20, 
												2, 0, 0);
							GameLevel.addSplash(270, 3,
												this.posX - (((i + 1) % 2) * 10) + (((i + 1) / 2) * 10),
												this.posY + 20 
													+ 5
													+ (((i + 1) % 2) * 10) 
													+ (((i + 1) / 2) * 10), 
												2, 0, 0);
						}
					}
					else if (weaponLevel >= 11)
					{
						GameLevel.addSplash(270, 3,
											this.posX,
											this.posY + 20 + 5, 2, 0, 0);
						// i = 0, 1, 2 gives x offsets of 15, 10 and 5 on each side plus the centre
						// bullet: seven bullets.
						for (int i = 0; i < 3; i++) 
						{
							GameLevel.addSplash(270, 3,
												this.posX + 15 - ((i % 3) * 5),
												this.posY + 20 + 5, 
												2, 0, 0);
							GameLevel.addSplash(270, 3,
												this.posX - 15 + ((i % 3) * 5),
												this.posY + 20 + 5, 
												2, 0, 0);
						}
					}
				}
				else if (weaponType == 2) {
					if (weaponLevel <= 0)
					{
						GameLevel.addSplash(270, 3,
											this.posX,
											this.posY + 20 + 5,
											3, 0, 1);
					}
					else if (weaponLevel == 1)
					{
						GameLevel.addSplash(270, 3,
											this.posX - 7,
											this.posY + 20 + 5,
											3, 0, 1);
						GameLevel.addSplash(270, 3,
											this.posX + 7,
											this.posY + 20 + 5,
											3, 0, 1);
						System.out.println("vso khong nao");
					}
					else if (weaponLevel == 2)
					{
						for (int i = 0; i < 3; i++)
						{
							GameLevel.addSplash(270, 3,
												this.posX - ((i % 2) * 7) + ((i / 2) * 7),
												this.posY + 20 + ((i % 2) * 5) + ((i / 2) * 5), 
												3, 0, 1);
						}
					}
					else if (weaponLevel == 3)
					{
						GameLevel.addSplash(270, 3,
											this.posX,
											this.posY + 20, 
											3, 0, 0);
						GameLevel.addSplash(270, 3,
											this.posX - 7,
											this.posY + 20
												+ 6, 
											3, 0, 1);
						GameLevel.addSplash(270, 3,
											this.posX + 7,
											this.posY + 20
												+ 6, 
											3, 0, 1);
					}
					else if (weaponLevel >= 4 && weaponLevel <= 5)
					{
						for (int i = 0; i < 2; i++)
						{
							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 10)
													+ (((i + 1) / 2) * 10), 3,
												this.posX - (((i + 1) % 2) * 5) + (((i + 1) / 2) * 5),
												this.posY + 20, 
												3, 0, 1);
							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 10)
													+ (((i + 1) / 2) * 10), 3,
												this.posX - (((i + 1) % 2) * 10) + (((i + 1) / 2) * 10),
												this.posY + 20
													+ (((i + 1) % 2) * 10) 
													+ (((i + 1) / 2) * 10), 
												3, 0, 1);
							GameLevel.addSplash(270, 3,
												this.posX - (((i + 1) % 2) << 1) + (((i + 1) / 2) << 1),
												this.posY + 20, 
												3, 0, 1);
						}
					}
					else if (weaponLevel >= 9 && weaponLevel <= 14)
					{
						// The level ranges in this chain are not in ascending order, but they
						// don't overlap, so each level still reaches one branch.
						GameLevel.addSplash(270, 3,
											this.posX,
											this.posY + 20, 
											3, 0, 0);
						for (int i = 0; i < 2; i++) 
						{
							GameLevel.addSplash(270, 3,
												this.posX - (((i + 1) % 2) * 10) + (((i + 1) / 2) * 10),
												this.posY + 20 
													+ 5
													+ (((i + 1) % 2) * 10) 
													+ (((i + 1) / 2) * 10), 
												3, 0, 0);
						}
					}
					else if (weaponLevel >= 6 && weaponLevel <= 8)
					{
						GameLevel.addSplash(270, 3,
											this.posX,
											this.posY + 20, 
											3, 0, 1);
						GameLevel.addSplash(270, 3,
											this.posX - 7,
											this.posY + 20 + 6, 
											3, 0, 0);
						GameLevel.addSplash(270, 3,
											this.posX + 7,
											this.posY + 20 + 6, 
											3, 0, 0);
					}
					else if (weaponLevel >= 15)
					{
						GameLevel.addSplash(270, 3,
											this.posX, 
											this.posY + 10, 
											3, 0, 0);
						for (int i = 0; i < 2; i++)
						{
							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 3)
													+ (((i + 1) / 2) * 5), 3,
												this.posX - (((i + 1) % 2) * 5) + (((i + 1) / 2) * 5),
												this.posY + 20, 
												3, 0, 0);
							GameLevel.addSplash(270 
													- (((i + 1) % 2) * 10)
													+ (((i + 1) / 2) * 10), 3,
												this.posX - (((i + 1) % 2) * 15) + (((i + 1) / 2) * 15),
												this.posY + 20
													+ 6, 
												3, 0, 0);
						}
					}
				}
				
				// Resetting the timer also blocks the missile check below in this same update,
				// since it needs shotTimer >= shotDelay.
				shotTimer = 0;
				recoil = 3;

			}

			// A missile needs at least one enemy and a fresh press of key 7; holding the key does
			// not repeat, since the flag is cleared after each check.
			if (GameLevel.enemies.size() != 0
			&& GameCanvas.keyJustPressed[7])
			{
				if (this.state != 11		
				&& this.state != 8
				&& this.state != 15			
				&& shotTimer >= shotDelay) {
					if (Player2.missiles > 0) {
						int angle;
						int direction = 0;
		  
						// atan2 of the ship's offset from screen centre is bucketed as degrees 0
						// to 360 into eight sectors, each giving a direction code, and the angle is
						// turned by 180; e.g. 90 gives direction 4 and 270, and 230 gives direction 0 and
						// 50.
						if ((angle = Trig.atan2(this.posX - (GameCanvas.screenWidth / 2),
														this.posY - (GameCanvas.screenHeight / 2))) >= 70 && angle <= 110) {
						   direction = 4;
						   angle += 180;
	 
						} else if (angle < 70 && angle > 20) {
							direction = 2;
							angle += 180;
	 
						} else if (angle > 110 && angle < 160) {
							direction = 1;
							angle += 180;
	 
						} else if (angle >= 160 && angle <= 200) {
	 
							direction = 6;
							angle += 180;
	 
						} else if (angle > 200 && angle < 250) {
							direction = 0;
							angle -= 180;
	 
						} else if (angle >= 250 && angle <= 290) {
							direction = 5;
							angle -= 180;
	 
						} else if (angle > 290 && angle < 340) {
							direction = 3;
							angle -= 180;
	 
						} else if (angle >= 340 || angle <= 20) {
							direction = 7;
							angle += 180;
						}
		  
						// Only the +180 branches can reach 360 or more; e.g. 200 becomes 380, then
						// 20.
						if (angle >= 360) {
							angle -= 360;
						}
		  
						GameLevel.addMissile(angle, 2, this.posX, this.posY + 30, direction, 0);
						// Returns to the state held in savedState, a field of Sprite.
						this.state = this.savedState;
						if (--Player2.missiles <= 0) {
							Player2.missiles = 0;
						}
					}

	 				// The timer restarts even when no missile was left, so an empty press still
	 				// delays the next volley.
	 				shotTimer = 0;
	  			}
	 			GameCanvas.keyJustPressed[7] = false;
			}
		}
    }

    /**
     * Writes score over the lowest entry (the first one found on ties) when it is higher, then sorts
     * descending and saves; e.g. {0, 60, 40, 20, 10} with score 30 becomes {60, 40, 30, 20, 10}.
     */
    public final void saveHighScores() {
        int lowest = Player2.highScores[0];
        int lowestIndex = 0;
        
        for (int i = 1; i < Player2.highScores.length; i++)
        {
			if (Player2.highScores[i] < lowest)
			{
				lowest = Player2.highScores[i];
				lowestIndex = i;
			}
        }

        // Thay diem thap nhat bang diem hien tai neu cao hon, roi sap xep giam dan
		if (Player2.score > lowest) {
			Player2.highScores[lowestIndex] = Player2.score;
		}
		// Exchange sort over exactly five entries, matching the save loop below.
		for (int i = 0; i < 4; i++)
		{
			for (int j = i + 1; j < 5; j++)
			{
				if (highScores[i] < highScores[j])
				{
					int swap = highScores[j];
					highScores[j] = highScores[i];
					highScores[i] = swap;
				}
			}
		}

		// Luu du lieu local
		for (int i = 0; i < 5; i++)
		{
			// Keys player0 to player4 are the ones MenuScreen loads at start.
			SaveData.saveInt("player" + i, Player2.highScores[i]);
		}
	}

    /**
     * Puts the ship below the bottom edge in fly-in state; unlike reset it keeps lives, score and
     * weapons.
     */
    public final void respawn()
    {
        this.state = 8;
        this.posX = GameCanvas.screenWidth / 2;
        this.posY = GameCanvas.screenHeight + 50;
        this.velocityY = -15;
    }

    /**
     * Restores new-game values, including a ceiling 20 pixels above the bottom edge and 4
     * missiles.
     */
    public final void reset()
    {
        this.state = 8;
		this.posX = GameCanvas.screenWidth / 2;
		this.posY = GameCanvas.screenHeight + 50;
		this.velocityY = -15;
        ceilingY = GameCanvas.screenHeight - 20;
        lives = 4;
        missiles = 4;
        score = 0;
        missileBonusCounter = 0;
        weaponLevel = 0;
        scoreGoal = 0;
        weaponType = 0;
        gameOver = 0;
    }

    /**
     * Applies a hit: one life lost (clamped at 0) and weapon level cut, halved from 9 up and
     * otherwise minus one; e.g. 11 becomes 5, 3 becomes 2, 0 stays 0.
     */
    public final void updateExplosion() {
        if (--lives <= 0) {
            lives = 0;
        }

        if (weaponLevel >= 9) {
            weaponLevel /= 2;
        }
        else {
            weaponLevel--;
        }
        if (weaponLevel <= 0) {
            weaponLevel = 0;
        }
        // The effect is placed at the vertical middle of the sprite, 5 pixels higher.
        GameLevel.addEffect(this.posX, (this.posY + (frameHeight / 2) - 5), 0);
    }

    /**
     * Defaults used until MenuScreen loads saved values; after saveHighScores index 0 holds the
     * top score.
     */
    public static int[] highScores = { 0, 60, 40, 20, 10 };
    public static int gameOver = 0;

    /**
     * Only raises the goal; update moves score up one point per call until it is reached.
     */
    public static void addScoreGoal(int amount) {
        scoreGoal += amount;
    }

    public static void rechargeMissile() {
        if (++missileRechargeCounter >= 20) {
            missiles++;
            missileRechargeCounter = 0;
        }
    }

    public static void bonusMissile() {
        if (++missileBonusCounter == 3) {
            missiles++;
            missileBonusCounter = 0;
        }
    }

    /**
     * Choosing the current type again upgrades it; choosing another type switches it but keeps the
     * level.
     */
    public static void setWeapon(int newWeapon) {
        if (weaponType == newWeapon)
        {
            weaponLevel++;
        }
        weaponType = newWeapon;
    }

	/**
	 * Hit box is 30 pixels wide centred on posX and 15 tall from posY.
	 */
	public final int getLeft() {
		return this.posX - 15;
	}

	public final int getRight() {
		return this.posX + 15;
	}

	public final int getTop() {
		return this.posY;
	}

	public final int getBottom() {
		return this.posY + 15;
	}
}
