/**
 * ISAAC keystream generator (Bob Jenkins' public-domain design) used to encipher the packet
 * stream. Both ends seed it with the same key words, so their keys stay in step as long as each
 * byte consumes exactly one key. Results are handed out from the top of each block of 256 down.
 */
public final class IsaacCipher {

	static final int SIZE = 256;
	static final int GOLDEN_RATIO = 0x9e3779b9;

	/** The current block of results, consumed from index count - 1 down to 0. */
	final int[] results = new int[SIZE];
	/** The internal state. */
	final int[] memory = new int[SIZE];
	int accumulator;
	int lastResult;
	int counter;
	/** Number of unused entries left in results. */
	int count;

	/**
	 * Seeds the generator with the given words; missing words count as 0 and words beyond 256
	 * are ignored.
	 */
	public IsaacCipher(int[] seed) {
		System.arraycopy(seed, 0, results, 0, Math.min(seed.length, SIZE));
		init();
	}

	/**
	 * Takes the next key, generating a fresh block when the current one is used up.
	 */
	public static int nextKey(IsaacCipher cipher, int unused) {
		if (cipher.count == 0) {
			cipher.generate();
			cipher.count = SIZE;
		}
		return cipher.results[--cipher.count];
	}

	/**
	 * Returns the key that the next nextKey call will take, without consuming it.
	 */
	public int peekKey(int unused) {
		if (count == 0) {
			generate();
			count = SIZE;
		}
		return results[count - 1];
	}

	/**
	 * Produces the next block of 256 results.
	 */
	void generate() {
		lastResult += ++counter;
		for (int i = 0; i < SIZE; i++) {
			int x = memory[i];
			switch (i & 3) {
				case 0:
					accumulator ^= accumulator << 13;
					break;
				case 1:
					accumulator ^= accumulator >>> 6;
					break;
				case 2:
					accumulator ^= accumulator << 2;
					break;
				default:
					accumulator ^= accumulator >>> 16;
					break;
			}
			accumulator += memory[(i + 128) & 0xff];
			int y = memory[(x >>> 2) & 0xff] + accumulator + lastResult;
			memory[i] = y;
			lastResult = memory[(y >>> 10) & 0xff] + x;
			results[i] = lastResult;
		}
	}

	/**
	 * Mixes the seed in results into memory (two passes), then generates the first block.
	 */
	void init() {
		int[] m = new int[8];
		java.util.Arrays.fill(m, GOLDEN_RATIO);
		for (int i = 0; i < 4; i++) {
			mix(m);
		}
		for (int pass = 0; pass < 2; pass++) {
			int[] source = pass == 0 ? results : memory;
			for (int i = 0; i < SIZE; i += 8) {
				for (int j = 0; j < 8; j++) {
					m[j] += source[i + j];
				}
				mix(m);
				System.arraycopy(m, 0, memory, i, 8);
			}
		}
		generate();
		count = SIZE;
	}

	private static void mix(int[] m) {
		m[0] ^= m[1] << 11; m[3] += m[0]; m[1] += m[2];
		m[1] ^= m[2] >>> 2; m[4] += m[1]; m[2] += m[3];
		m[2] ^= m[3] << 8; m[5] += m[2]; m[3] += m[4];
		m[3] ^= m[4] >>> 16; m[6] += m[3]; m[4] += m[5];
		m[4] ^= m[5] << 10; m[7] += m[4]; m[5] += m[6];
		m[5] ^= m[6] >>> 4; m[0] += m[5]; m[6] += m[7];
		m[6] ^= m[7] << 8; m[1] += m[6]; m[7] += m[0];
		m[7] ^= m[0] >>> 9; m[2] += m[7]; m[0] += m[1];
	}
}
