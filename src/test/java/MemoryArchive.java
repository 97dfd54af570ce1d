import java.io.ByteArrayOutputStream;

/** An archive whose files the test puts in directly, as the cache would hand them out. */
class MemoryArchive extends Archive {
	MemoryArchive() {
		super(false, true);
		this.pageFiles = new Object[256][];
		this.pageFileIds = new int[256][];
		for (int group = 0; group < 256; group++) {
			this.pageFiles[group] = new Object[0];
			this.pageFileIds[group] = new int[0];
		}
	}

	/** Puts a file, given as bytes. */
	MemoryArchive put(int group, int file, byte[] data) {
		if (file >= this.pageFiles[group].length) {
			this.pageFiles[group] = java.util.Arrays.copyOf(this.pageFiles[group], file + 1);
		}
		this.pageFiles[group][file] = data;
		return this;
	}

	/** Bytes from values, each written as {@code size} bytes big-endian: bytes(1, 5, 2, 300) is 05 01 2C. */
	static byte[] bytes(int... sizesAndValues) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < sizesAndValues.length; i += 2) {
			for (int shift = (sizesAndValues[i] - 1) * 8; shift >= 0; shift -= 8) {
				out.write(sizesAndValues[i + 1] >> shift);
			}
		}
		return out.toByteArray();
	}

	@Override
	void requestPage(int page, int guard) {
	}

	@Override
	int pageProgress(int page, int guard) {
		return 100;
	}

	@Override
	void prioritizePage(int page, int guard) {
	}
}
