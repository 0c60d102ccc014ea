/**
 * Integer trigonometry in whole degrees, with results scaled by 1024, built from a quarter-wave
 * sine table. cos reads that table backwards, and tan is sine shifted left 10 bits over cosine,
 * with 90 degrees set to Integer.MAX_VALUE to avoid dividing by zero. sin and cos fold angles
 * 0..360 into the quarter; other angles index outside the tables. atan2(x, y) returns the first
 * tan entry at least |y·1024/x|, then adjusts the quadrant: (1,1) gives 45, (-1,1) 135, (-1,-1)
 * 225, (1,-1) 315. x = 0 gives 90 for positive y, otherwise 270.
 */
public final class Trig {
	// Fixed-point tables (scaled by 1024) for 0..90 degrees
	private static short[] sinTable;
	private static short[] cosTable;

	private static int[] tanTable;


	static {
		Trig.sinTable = new short[] {0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 
                333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 
                527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 
                672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 
                796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 
                896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 
                974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 
                1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};

		cosTable = new short[91];
		tanTable = new int[91];
		
		for (int i = 0; i <= 90; i++) {
			cosTable[i] = Trig.sinTable[90-i];
			tanTable[i] = (cosTable[i] == 0) ? Integer.MAX_VALUE : (Trig.sinTable[i] << 10) / cosTable[i];
		}
	}

	public static final int sin(int angle) {
		if (angle >= 0 && angle < 90)
			return Trig.sinTable[angle];
		else if (angle >= 90 && angle < 180)
			return Trig.sinTable[180-angle];
		else if (angle >= 180 && angle < 270)
			return -Trig.sinTable[angle-180];
		else
			return -Trig.sinTable[360-angle];
	}

	public static final int cos(int angle)
	{
		if (angle >= 0 && angle < 90)
			return Trig.cosTable[angle];
		else if (angle >= 90 && angle < 180)
			return -Trig.cosTable[180-angle];
		else if (angle >= 180 && angle < 270)
			return -Trig.cosTable[angle-180];
		else
			return Trig.cosTable[360-angle];	
	}

	public static final int atan2(int x, int y) {
		int angle;        
		
		if (x != 0) {
			int ref = Math.abs((y << 10) / x);
			
			angle = 0;
			int i = 0;
			while (i <= 90) {
				if (tanTable[i] >= ref) {
					angle = i;
					break;
				}
				i++;
			}
			if (y >= 0 && x < 0)
				angle = 180 - angle;
			if (y < 0 && x < 0)
				angle += 180;
			if (y >= 0 || x < 0)
				return angle;
			else
				return 360 - angle;
		} else {
			angle = y > 0 ? 90 : 270;
		}

		return angle;
	}
}
