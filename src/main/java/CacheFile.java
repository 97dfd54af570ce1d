import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file on disk with a size cap, under BufferedRandomAccess. Writes past the cap are refused.
 */
public final class CacheFile {

	RandomAccessFile file;
	/** Current offset, read as position * -1249348163839063493L. */
	long position;
	final long maxSize;

	public CacheFile(File path, String mode, long maxSize) throws IOException {
		if (maxSize == -1L) {
			maxSize = Long.MAX_VALUE;
		}

		if (path.length() > maxSize) {
			path.delete();
		}

		this.file = new RandomAccessFile(path, mode);
		this.maxSize = maxSize;
		this.position = 0L;
	}

	public static void seekInternal(CacheFile cacheFile, long pos) throws IOException {
		cacheFile.file.seek(pos);
		cacheFile.position = pos * -7889486529973829901L;
	}

	/** Writes len bytes at the current offset; past the size cap it throws EOFException. */
	public void writeChecked(byte[] data, int off, int len, byte guard) throws IOException {
		if ((long) len + this.position * -1249348163839063493L > this.maxSize) {
			this.file.seek(this.maxSize);
			this.file.write(1);
			throw new EOFException();
		}

		this.file.write(data, off, len);
		this.position += len * -7889486529973829901L;
	}

	public long length(int guard) throws IOException {
		return this.file.length();
	}

	public void closeQuietly(int guard) throws IOException {
		closeInternal(this, false, guard);
	}

	/** Closes the file; with sync set, its content is forced to disk first. */
	public static void closeInternal(CacheFile cacheFile, boolean sync, int guard) throws IOException {
		if (cacheFile.file != null) {
			if (sync) {
				cacheFile.file.getChannel().force(true);
			}

			cacheFile.file.close();
			cacheFile.file = null;
		}
	}

	public void releaseHandle() throws IOException {
		closeInternal(this, false, 0);
	}
}
