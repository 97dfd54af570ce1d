public interface Component2 {

	int getId();

	int lookupIndex(int key);
	
	default int getDefaultIndex() {
		return this.lookupIndex(-164877066);
	} 

 	int getWidth();


 	int getHeight();


 	int getDepth();

	static float readFloat(PacketBuffer2 buffer) {
		if (buffer == null) {
			buffer.clearBuffer();
		}
		// The int read from the buffer is reinterpreted as IEEE 754 float bits, not converted
		// numerically.
		return Float.intBitsToFloat(PacketBuffer2.readInt(buffer, (byte) 5));
	}

	static int readCount(WorldMapArea area) {
		return -1574111320 * area.bounds.plane;
	} 	
}
