/**
 * Sine and cosine for the 2048-step angle circle (2048 units are one full turn), in 16.16 fixed
 * point: entry i is sin or cos of i * pi / 1024, times 65536.
 */
public final class TrigTables {

	public static final int[] sinTable = new int[2048];
	public static final int[] cosTable = new int[2048];

	static {
		for (int i = 0; i < 2048; i++) {
			double radians = i * Math.PI / 1024.0;
			sinTable[i] = (int) (65536.0 * Math.sin(radians));
			cosTable[i] = (int) (65536.0 * Math.cos(radians));
		}
	}

	private TrigTables() {
	}
}
