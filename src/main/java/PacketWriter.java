import java.io.ByteArrayOutputStream;

/**
 * Writes versioned settings: each value as an unsigned short followed by the two bytes the
 * readers expect after it, a spare 0 byte and the 255 end marker.
 */
public class PacketWriter {
	/** Map data of the regions being loaded, one array per region. */
	static byte[][] mapData;
	/** Tile y of the current target, read as targetY * -1364486313. */
	static int targetY;

	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	void writeValue(int value, int guard) {
		out.write(value >> 8);
		out.write(value);
		out.write(0);
		out.write(255);
	}
}
