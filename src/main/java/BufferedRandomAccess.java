/*
 * Keeps one read-ahead buffer and one contiguous write-back window over a CacheFile, so that small
 * reads and writes are served from memory and the backend is sought only when its tracked offset
 * differs from the target. Reads take bytes from the window when it covers the whole request.
 * Otherwise they take them from the read buffer, then straight from the backend or through a
 * refill, and last they lay the window's bytes over the result so pending writes replace older
 * file bytes. Writes extend the logical length and flush the window when the position is not next
 * to it. They then either go into the window or, when larger than it, straight to the backend
 * while patching the read buffer. The closing methods flush before they close the backend.
 */
import java.io.EOFException;
import java.io.IOException;

/**
 * Buffered random-access view over a {@link CacheFile} with a read-ahead buffer and a
 * write-back window. Positions and counts are stored multiplied by fixed constants and
 * decoded at every access.
 */
public class BufferedRandomAccess {

	// largest chunk requested from the backend in one read
	static final int MAX_CHUNK = 200000000;

	/**
	 * Backend that every seek, chunked read, write and close goes through; syncedPosition records
	 * where its file pointer was last left by this class.
	 */
	CacheFile backend;

	// read-ahead buffer
	byte[] buffer;

	/**
	 * Encoded count of pending bytes in writeBuffer, counted from windowStart. The window covers
	 * windowStart up to windowStart plus this count, and the flush paths write exactly this many
	 * bytes before setting it back to zero.
	 */
	int writeCount;

	/**
	 * Encoded count of valid bytes in buffer. The cached range runs from bufferBase up to
	 * bufferBase plus this count, so a count of zero makes the range empty whatever bufferBase
	 * holds.
	 */
	int readCount;

	// pending writes, starting at windowStart
	byte[] writeBuffer;

	/**
	 * Encoded file offset that writeBuffer[0] stands for. Every window test compares the decoded
	 * value with -1, and the constructor and the flush paths store the same fixed constant when
	 * they close the window.
	 */
	long windowStart;

	/**
	 * Encoded file offset of buffer[0], reset to the current position at each refill. Until the
	 * first refill readCount is zero, so no read or write ever finds a hit in the range this
	 * starting value marks.
	 */
	long bufferBase = 9220058868662515575L;

	/**
	 * Encoded logical offset for the next read or write. Seeks change only this field; the backend
	 * is moved later by the read or write that needs it.
	 */
	long position;

	/**
	 * Encoded furthest backend offset reached by a write. After each backend write it is raised to
	 * syncedPosition when that is larger.
	 */
	long highWater;

	/**
	 * Encoded logical length, which also counts bytes still waiting in writeBuffer. Each write
	 * path raises it to position plus len before buffering, so it can exceed what the backend
	 * holds.
	 */
	long length;

	// position the backend is currently at
	long syncedPosition;

	/**
	 * Reads exactly len bytes at position into data from off and advances position, throwing
	 * EOFException when too few bytes exist. It takes the same steps, in the same order, as
	 * readBytes: window fast path, read-buffer hit, direct or buffered backend read, zero fill
	 * before the window, then the window overlay.
	 */
	public void readAt(byte[] data, int off, int len) throws IOException {
		try {
			if (len + off > data.length) {
				// The exception value is the overshoot. data.length 10 with off 4 and len 8 throws
				// with 2, and it does so before any field changes.
				throw new ArrayIndexOutOfBoundsException(len + off - data.length);
			}

			if (-1L != this.windowStart * -6409450926491037845L && 1346801096343042339L * this.position >= this.windowStart * -6409450926491037845L
					&& len + this.position * 1346801096343042339L <= 509150920 * this.writeCount + this.windowStart * -6409450926491037845L) {
				System.arraycopy(this.writeBuffer, (int) (1346801096343042339L * this.position - this.windowStart * -6409450926491037845L), data, off, len);
				this.position += len * 2976215243201560203L;
				return;
			}

			// start, startOffset and requested keep the request as it was given, so the overlay at
			// the end can map file offsets back into data after off, len and position have moved
			// on.
			long start = this.position * 1346801096343042339L;
			int startOffset = off;
			int requested = len;
			if (1346801096343042339L * this.position >= -1576254554255544903L * this.bufferBase
					&& this.position * 1346801096343042339L < this.readCount * 1266738261 + -1576254554255544903L * this.bufferBase) {
				int count = (int) (164190005 * this.readCount - (this.position * 1346801096343042339L - this.bufferBase * -1576254554255544903L));
				if (count > len) {
					count = len;
				}

				System.arraycopy(this.buffer, (int) (this.position * 1346801096343042339L - this.bufferBase * -1576254554255544903L), data, off, count);
				this.position += count * 2976215243201560203L;
				off += count;
				len -= count;
			}

			// Once the remainder is larger than the whole read buffer, buffering gains nothing.
			// Bytes go straight from the backend into data after a seek that is made every time
			// here.
			if (len > this.buffer.length) {
				CacheFile.seekInternal(this.backend, 1346801096343042339L * this.position);
				this.syncedPosition = 3580869380384015383L * this.position;
				int read;
				for (; len > 0; len -= read) {
					read = LinkedNodeList.readFrom(this.backend, data, off, len);
					// A -1 from readFrom ends the loop with len still positive; unless the window
					// later covers those bytes, the final check turns this into EOFException.
					if (read == -1) {
						break;
					}

					this.syncedPosition += -2975714525503911299L * read;
					this.position += read * 2976215243201560203L;
					off += read;
				}
			} else if (len > 0) {
				// This guard is above the threshold that fillReadBuffer checks, so the refill
				// seeks if needed and loads from the current position.
				fillReadBuffer(this, 1202115732);
				int count = len;
				if (count > this.readCount * 1266738261) {
					count = 1266738261 * this.readCount;
				}

				System.arraycopy(this.buffer, 0, data, off, count);
				off += count;
				len -= count;
				this.position += count * 2976215243201560203L;
			}

			if (-1L != -6409450926491037845L * this.windowStart) {
				// Bytes the backend could not supply but that lie before the window start read as
				// zeros. With position 900, the window at 950 and 80 bytes still wanted, 50 zero
				// bytes are written, position moves to 950 and len drops to 30.
				if (-6409450926491037845L * this.windowStart > 1346801096343042339L * this.position && len > 0) {
					int end = (int) (-6409450926491037845L * this.windowStart - this.position * 1346801096343042339L) + off;
					if (end > off + len) {
						end = off + len;
					}

					while (off < end) {
						data[off++] = 0;
						len--;
						this.position += 2976215243201560203L;
					}
				}

				long overlapStart = -1L;
				long overlapEnd = -1L;
				if (-6409450926491037845L * this.windowStart >= start && -6409450926491037845L * this.windowStart < requested + start) {
					overlapStart = -6409450926491037845L * this.windowStart;
				} else if (start >= -6409450926491037845L * this.windowStart && start < this.windowStart * -6409450926491037845L + -128397334 * this.writeCount) {
					overlapStart = start;
				}

				if (68687951 * this.writeCount + -6409450926491037845L * this.windowStart > start
						&& -1824824067 * this.writeCount + this.windowStart * -6409450926491037845L <= start + requested) {
					overlapEnd = this.writeCount * -1781053599 + -6409450926491037845L * this.windowStart;
				} else if (requested + start > this.windowStart * -6409450926491037845L
						&& start + requested <= this.writeCount * -1824824067 + this.windowStart * -6409450926491037845L) {
					overlapEnd = requested + start;
				}

				// Only a non-empty overlap is copied. If it reaches past position, the bytes it
				// supplied count toward the request, so a read that hit the end of the backend but
				// is covered by pending writes still succeeds.
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(this.writeBuffer, (int) (overlapStart - this.windowStart * -6409450926491037845L), data,
							startOffset + (int) (overlapStart - start), (int) (overlapEnd - overlapStart));
					if (overlapEnd > 1346801096343042339L * this.position) {
						len = (int) (len - (overlapEnd - 1346801096343042339L * this.position));
						this.position = overlapEnd * 2976215243201560203L;
					}
				}
			}
		} catch (IOException e) {
			// Before the IOException propagates, the cached backend offset is overwritten with a
			// fixed constant, so it no longer claims to know where the failed call left the
			// backend.
			this.syncedPosition = 2975714525503911299L;
			throw e;
		}

		// Any bytes still missing after the overlay mean the request ran past the data that
		// exists.
		if (len > 0) {
			throw new EOFException();
		}
	}

	/**
	 * Static form of the same read sequence, acting on the file passed in. It fills data from off
	 * for len bytes at that file's position, advances the position, or throws EOFException.
	 */
	public static void readFully(BufferedRandomAccess file, byte[] data, int off, int len) throws IOException {
		if (file == null) {
			file.readRaw(data, off, off);
			return;
		}

		try {
			if (len + off > data.length) {
				throw new ArrayIndexOutOfBoundsException(len + off - data.length);
			}

			if (-1L != file.windowStart * -6409450926491037845L && 1346801096343042339L * file.position >= file.windowStart * -6409450926491037845L
					&& len + file.position * 1346801096343042339L <= -1475909877 * file.writeCount + file.windowStart * -6409450926491037845L) {
				System.arraycopy(file.writeBuffer, (int) (1346801096343042339L * file.position - file.windowStart * -6409450926491037845L), data, off, len);
				file.position += len * 2976215243201560203L;
				return;
			}

			// The original start offset and size are kept for the overlay step, which runs after
			// the cursor fields have moved.
			long start = file.position * 1346801096343042339L;
			int startOffset = off;
			int requested = len;
			if (1346801096343042339L * file.position >= -1576254554255544903L * file.bufferBase
					&& file.position * 1346801096343042339L < file.readCount * -201313695 + -1576254554255544903L * file.bufferBase) {
				int count = (int) (1266738261 * file.readCount - (file.position * 1346801096343042339L - file.bufferBase * -1576254554255544903L));
				if (count > len) {
					count = len;
				}

				System.arraycopy(file.buffer, (int) (file.position * 1346801096343042339L - file.bufferBase * -1576254554255544903L), data, off, count);
				file.position += count * 2976215243201560203L;
				off += count;
				len -= count;
			}

			// Large remainders bypass the read buffer and are read in a loop straight into data;
			// each chunk advances both syncedPosition and position by the same count.
			if (len > file.buffer.length) {
				CacheFile.seekInternal(file.backend, 1346801096343042339L * file.position);
				file.syncedPosition = 3580869380384015383L * file.position;
				int read;
				for (; len > 0; len -= read) {
					read = LinkedNodeList.readFrom(file.backend, data, off, len);
					if (read == -1) {
						break;
					}

					file.syncedPosition += -2975714525503911299L * read;
					file.position += read * 2976215243201560203L;
					off += read;
				}
			} else if (len > 0) {
				// Guard 1054281995 is above the threshold inside fillReadBuffer, so the refill
				// does seek and load.
				fillReadBuffer(file, 1054281995);
				int count = len;
				if (count > file.readCount * 1266738261) {
					count = -2107616379 * file.readCount;
				}

				System.arraycopy(file.buffer, 0, data, off, count);
				off += count;
				len -= count;
				file.position += count * 2976215243201560203L;
			}

			if (-1L != -6409450926491037845L * file.windowStart) {
				if (-6409450926491037845L * file.windowStart > 1346801096343042339L * file.position && len > 0) {
					int end = (int) (-6409450926491037845L * file.windowStart - file.position * 1346801096343042339L) + off;
					if (end > off + len) {
						end = off + len;
					}

					// Zero padding covers only the gap between the end of the backend data and the
					// window start, one byte at a time, with position following each byte.
					while (off < end) {
						data[off++] = 0;
						len--;
						file.position += 2976215243201560203L;
					}
				}

				long overlapStart = -1L;
				long overlapEnd = -1L;
				if (-6409450926491037845L * file.windowStart >= start && -6409450926491037845L * file.windowStart < requested + start) {
					overlapStart = -6409450926491037845L * file.windowStart;
				} else if (start >= -6409450926491037845L * file.windowStart
						&& start < file.windowStart * -6409450926491037845L + -1824824067 * file.writeCount) {
					overlapStart = start;
				}

				if (-1996800729 * file.writeCount + -6409450926491037845L * file.windowStart > start
						&& -1824824067 * file.writeCount + file.windowStart * -6409450926491037845L <= start + requested) {
					overlapEnd = file.writeCount * -1019061607 + -6409450926491037845L * file.windowStart;
				} else if (requested + start > file.windowStart * -6409450926491037845L
						&& start + requested <= file.writeCount * -1824824067 + file.windowStart * -6409450926491037845L) {
					overlapEnd = requested + start;
				}

				// Window bytes are placed at startOffset plus their distance from the request
				// start, so they land correctly even when some of the request came from the buffer
				// or the backend.
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(file.writeBuffer, (int) (overlapStart - file.windowStart * -6409450926491037845L), data,
							startOffset + (int) (overlapStart - start), (int) (overlapEnd - overlapStart));
					if (overlapEnd > 1346801096343042339L * file.position) {
						len = (int) (len - (overlapEnd - 1346801096343042339L * file.position));
						file.position = overlapEnd * 2976215243201560203L;
					}
				}
			}
		} catch (IOException e) {
			// Same reset of the cached backend offset before rethrowing as in the instance read
			// methods.
			file.syncedPosition = 2975714525503911299L;
			throw e;
		}

		if (len > 0) {
			throw new EOFException();
		}
	}

	/**
	 * Writes out any pending window and then closes the backend. The flush goes first so the
	 * pending bytes reach the backend while it is still open.
	 */
	public void commit() throws IOException {
		flushWindow(this, 2106849490);
		this.backend.closeQuietly(1014268397);
	}

	/**
	 * Reads exactly len bytes at position: first the window, then the read buffer, then the
	 * backend, then the window overlay. Pending writes win. Even after a buffer or backend read,
	 * any part of the request that the window covers is copied again from writeBuffer, because the
	 * backend keeps the older bytes until the window is flushed.
	 */
	public void readBytes(byte[] data, int off, int len) throws IOException {
		try {
			if (len + off > data.length) {
				throw new ArrayIndexOutOfBoundsException(len + off - data.length);
			}

			// Fast path when the whole request lies inside the window. With the window at 500
			// holding 100 bytes, a 20-byte read at 550 ends at 570, which is not past 600, so it
			// copies from writeBuffer[50] and touches neither the backend nor the read buffer.
			if (-1L != this.windowStart * -6409450926491037845L && 1346801096343042339L * this.position >= this.windowStart * -6409450926491037845L
					&& len + this.position * 1346801096343042339L <= -1824824067 * this.writeCount + this.windowStart * -6409450926491037845L) {
				System.arraycopy(this.writeBuffer, (int) (1346801096343042339L * this.position - this.windowStart * -6409450926491037845L), data, off, len);
				this.position += len * 2976215243201560203L;
				return;
			}

			// Kept so the overlay step can place window bytes at startOffset plus (file offset
			// minus start), after off, len and position have moved.
			long start = this.position * 1346801096343042339L;
			int startOffset = off;
			int requested = len;
			// Read-buffer hit. With bufferBase 1000, readCount 500, position 1200 and len 400, 300
			// bytes are available from buffer[200]; those 300 are copied and 100 remain for the
			// next step.
			if (1346801096343042339L * this.position >= -1576254554255544903L * this.bufferBase
					&& this.position * 1346801096343042339L < this.readCount * 1266738261 + -1576254554255544903L * this.bufferBase) {
				int count = (int) (1266738261 * this.readCount - (this.position * 1346801096343042339L - this.bufferBase * -1576254554255544903L));
				if (count > len) {
					count = len;
				}

				System.arraycopy(this.buffer, (int) (this.position * 1346801096343042339L - this.bufferBase * -1576254554255544903L), data, off, count);
				this.position += count * 2976215243201560203L;
				off += count;
				len -= count;
			}

			// A remainder larger than the whole read buffer skips buffering and reads straight
			// into data. The seek here is made every time, whereas the refill path seeks only on a
			// mismatch.
			if (len > this.buffer.length) {
				CacheFile.seekInternal(this.backend, 1346801096343042339L * this.position);
				this.syncedPosition = 3580869380384015383L * this.position;
				int read;
				for (; len > 0; len -= read) {
					read = LinkedNodeList.readFrom(this.backend, data, off, len);
					if (read == -1) {
						break;
					}

					this.syncedPosition += -2975714525503911299L * read;
					this.position += read * 2976215243201560203L;
					off += read;
				}
			} else if (len > 0) {
				fillReadBuffer(this, 1825541622);
				int count = len;
				if (count > this.readCount * 1266738261) {
					count = 1266738261 * this.readCount;
				}

				System.arraycopy(this.buffer, 0, data, off, count);
				off += count;
				len -= count;
				this.position += count * 2976215243201560203L;
			}

			// The zero fill and the overlay apply only while a window is open.
			if (-1L != -6409450926491037845L * this.windowStart) {
				// A read that stopped short before the window start is padded with zeros up to the
				// window start or up to the end of the request, whichever comes first.
				if (-6409450926491037845L * this.windowStart > 1346801096343042339L * this.position && len > 0) {
					int end = (int) (-6409450926491037845L * this.windowStart - this.position * 1346801096343042339L) + off;
					if (end > off + len) {
						end = off + len;
					}

					while (off < end) {
						data[off++] = 0;
						len--;
						this.position += 2976215243201560203L;
					}
				}

				// The overlap of the request (start to start plus requested) with the window
				// (windowStart to windowStart plus writeCount) takes the later of the two starts
				// and the earlier of the two ends. Each bound is found by testing which endpoint
				// falls inside the other range. For a request of 100 to 150 and a window of 130 to
				// 170, it runs from 130 to 150.
				long overlapStart = -1L;
				long overlapEnd = -1L;
				if (-6409450926491037845L * this.windowStart >= start && -6409450926491037845L * this.windowStart < requested + start) {
					overlapStart = -6409450926491037845L * this.windowStart;
				} else if (start >= -6409450926491037845L * this.windowStart && start < this.windowStart * -6409450926491037845L + -1824824067 * this.writeCount) {
					overlapStart = start;
				}

				if (-1824824067 * this.writeCount + -6409450926491037845L * this.windowStart > start
						&& -1824824067 * this.writeCount + this.windowStart * -6409450926491037845L <= start + requested) {
					overlapEnd = this.writeCount * -1824824067 + -6409450926491037845L * this.windowStart;
				} else if (requested + start > this.windowStart * -6409450926491037845L
						&& start + requested <= this.writeCount * -1824824067 + this.windowStart * -6409450926491037845L) {
					overlapEnd = requested + start;
				}

				// In the example the 20 overlapped bytes go from writeBuffer[0] to
				// data[startOffset + 30]. If the overlap ends past position, len shrinks by the
				// extra bytes and position jumps to overlapEnd.
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(this.writeBuffer, (int) (overlapStart - this.windowStart * -6409450926491037845L), data,
							startOffset + (int) (overlapStart - start), (int) (overlapEnd - overlapStart));
					if (overlapEnd > 1346801096343042339L * this.position) {
						len = (int) (len - (overlapEnd - 1346801096343042339L * this.position));
						this.position = overlapEnd * 2976215243201560203L;
					}
				}
			}
		} catch (IOException e) {
			this.syncedPosition = 2975714525503911299L;
			throw e;
		}

		if (len > 0) {
			throw new EOFException();
		}
	}

	/**
	 * Writes through writeInternal with the one guard value that method accepts, and rethrows any
	 * failure, IOException included, without a throws clause.
	 */
	public void writeUnchecked(byte[] data, int off, int len) {
		try {
			this.writeInternal(data, off, len, 1989573126);
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Same write sequence as writeRange, with guard checks. At each check a guard other than
	 * 1989573126 throws IllegalStateException or returns; writeUnchecked passes that value. A
	 * RuntimeException leaves tagged by SolverMode.decorateException, and an IOException first
	 * resets syncedPosition.
	 */
	public void writeInternal(byte[] data, int off, int len, int guard) throws IOException {
		try {
			try {
				// Length is extended first, so it already counts bytes that will only sit in the
				// window for now.
				if (len + this.position * 1346801096343042339L > this.length * -6102695982814624999L) {
					if (guard != 1989573126) {
						throw new IllegalStateException();
					}

					this.length = (len + this.position * 1346801096343042339L) * -4535899253987661527L;
				}

				// A write may only append at the window end or overwrite inside the window. A
				// position before windowStart or beyond the current end flushes the window first,
				// which keeps the window one contiguous range.
				if (-1L != this.windowStart * -6409450926491037845L) {
					if (guard != 1989573126) {
						return;
					}

					if (this.position * 1346801096343042339L >= this.windowStart * -6409450926491037845L) {
						if (guard != 1989573126) {
							return;
						}

						if (this.position * 1346801096343042339L > -1824824067 * this.writeCount + this.windowStart * -6409450926491037845L) {
							flushWindow(this, 2130366879);
						}
					} else {
						flushWindow(this, 2130366879);
					}
				}

				// When the write would overflow writeBuffer, the free room is filled and the full
				// buffer flushed. With a 1000-byte buffer, the window at 5000, position 5900 and
				// len 300, room is 100; position goes to 6000 and len to 200, and those 200 bytes
				// then open a new window at 6000.
				if (this.windowStart * -6409450926491037845L != -1L
						&& 1346801096343042339L * this.position + len > -6409450926491037845L * this.windowStart + this.writeBuffer.length) {
					if (guard != 1989573126) {
						return;
					}

					int room = (int) (this.writeBuffer.length - (1346801096343042339L * this.position - -6409450926491037845L * this.windowStart));
					System.arraycopy(data, off, this.writeBuffer, (int) (this.position * 1346801096343042339L - this.windowStart * -6409450926491037845L), room);
					this.position += room * 2976215243201560203L;
					off += room;
					len -= room;
					// writeCount becomes the full buffer length because the room copy reaches the
					// buffer end, so the flush writes every byte of it.
					this.writeCount = 905631829 * this.writeBuffer.length;
					flushWindow(this, 1998506799);
				}

				// Writes larger than the whole write buffer go straight to the backend. The
				// backend is sought only when syncedPosition is not already at position.
				if (len > this.writeBuffer.length) {
					if (guard != 1989573126) {
						throw new IllegalStateException();
					}

					if (1346801096343042339L * this.position != -2401085396300153131L * this.syncedPosition) {
						if (guard != 1989573126) {
							throw new IllegalStateException();
						}

						CacheFile.seekInternal(this.backend, this.position * 1346801096343042339L);
						this.syncedPosition = this.position * 3580869380384015383L;
					}

					this.backend.writeChecked(data, off, len, (byte) 1);
					this.syncedPosition += len * -2975714525503911299L;
					if (this.syncedPosition * -2401085396300153131L > -6517856728379902205L * this.highWater) {
						this.highWater = -8032155191251108025L * this.syncedPosition;
					}

					// The part of the written range that overlaps the cached read range is copied
					// into buffer, so later buffer hits return the new bytes instead of those read
					// before the write.
					long copyStart = -1L;
					long copyEnd = -1L;
					if (this.position * 1346801096343042339L >= -1576254554255544903L * this.bufferBase
							&& this.position * 1346801096343042339L < this.readCount * 1266738261 + -1576254554255544903L * this.bufferBase) {
						if (guard != 1989573126) {
							throw new IllegalStateException();
						}

						copyStart = this.position * 1346801096343042339L;
					} else if (-1576254554255544903L * this.bufferBase >= 1346801096343042339L * this.position) {
						if (guard != 1989573126) {
							throw new IllegalStateException();
						}

						if (this.bufferBase * -1576254554255544903L < len + this.position * 1346801096343042339L) {
							if (guard != 1989573126) {
								throw new IllegalStateException();
							}

							copyStart = -1576254554255544903L * this.bufferBase;
						}
					}

					// copyStart is the later of position and bufferBase, and copyEnd the earlier
					// of the write end and the cached end. With bufferBase 2000, readCount 1000
					// and a 1500-byte write at 2500, they are 2500 and 3000, so data[off] to
					// data[off + 500] land at buffer[500].
					endSearch: {
						if (len + this.position * 1346801096343042339L > -1576254554255544903L * this.bufferBase) {
							if (guard != 1989573126) {
								throw new IllegalStateException();
							}

							if (this.position * 1346801096343042339L + len <= this.bufferBase * -1576254554255544903L + 1266738261 * this.readCount) {
								if (guard != 1989573126) {
									return;
								}

								copyEnd = len + 1346801096343042339L * this.position;
								break endSearch;
							}
						}

						if (1266738261 * this.readCount + this.bufferBase * -1576254554255544903L > 1346801096343042339L * this.position
								&& 1266738261 * this.readCount + this.bufferBase * -1576254554255544903L <= 1346801096343042339L * this.position + len) {
							if (guard != 1989573126) {
								throw new IllegalStateException();
							}

							copyEnd = this.bufferBase * -1576254554255544903L + this.readCount * 1266738261;
						}
					}

					if (copyStart > -1L) {
						if (guard != 1989573126) {
							throw new IllegalStateException();
						}

						if (copyEnd > copyStart) {
							if (guard != 1989573126) {
								throw new IllegalStateException();
							}

							System.arraycopy(data, (int) (copyStart + off - this.position * 1346801096343042339L), this.buffer,
									(int) (copyStart - -1576254554255544903L * this.bufferBase), (int) (copyEnd - copyStart));
						}
					}

					this.position += 2976215243201560203L * len;
					return;
				}

				// A zero-length remainder stops here, after any flush, without opening a window.
				if (len <= 0) {
					return;
				}

				if (guard != 1989573126) {
					throw new IllegalStateException();
				}

				// A new window starts at the current position. Because a window that is not
				// adjacent was flushed above, any window still open here contains position.
				if (-6409450926491037845L * this.windowStart == -1L) {
					this.windowStart = this.position * 7040971442270798633L;
				}

				System.arraycopy(data, off, this.writeBuffer, (int) (1346801096343042339L * this.position - this.windowStart * -6409450926491037845L), len);
				this.position += 2976215243201560203L * len;
				// writeCount grows only when the write ends past the current window end. With a
				// 100-byte window at 500, writing 10 bytes at 520 leaves writeCount at 100.
				if (1346801096343042339L * this.position - this.windowStart * -6409450926491037845L > -1824824067 * this.writeCount) {
					if (guard != 1989573126) {
						throw new IllegalStateException();
					}

					this.writeCount = (int) (1346801096343042339L * this.position - -6409450926491037845L * this.windowStart) * 905631829;
				}

				return;
			} catch (IOException e) {
				this.syncedPosition = 2975714525503911299L;
				throw e;
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "vt.ah(" + ')');
		}
	}

	/**
	 * A negative pos throws IOException, which the outer catch passes through rethrowUnchecked.
	 * Otherwise position is set to pos, as seekTo sets it.
	 */
	public void setPosition(long pos) {
		try {
			try {
				if (pos < 0L) {
					throw new IOException("");
				}

				this.position = pos * 2976215243201560203L;
				return;
			} catch (RuntimeException e) {
				throw SolverMode.decorateException(e, "vt.ab(" + ')');
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Returns ResourceCache.loadGroupData for group index, with a null third argument and a fixed
	 * guard; none of this class's fields are involved.
	 */
	public static SizedBlock createView(ResourceCache cache, int index) {
		if (cache == null) {
			cache.getData(index, index);
		}

		return ResourceCache.loadGroupData(cache, index, null, 361382036);
	}

	/**
	 * Flushes the pending window and closes the backend, tagging any RuntimeException. The guard
	 * byte is not read.
	 */
	public void sync(byte guard) throws IOException {
		try {
			flushWindow(this, 2069925814);
			this.backend.closeQuietly(1014268397);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "vt.al(" + ')');
		}
	}

	/**
	 * Opens the view on file with a read buffer of readBufSz bytes and a write buffer of
	 * writeBufSz bytes, with no window open.
	 */
	public BufferedRandomAccess(CacheFile file, int readBufSz, int writeBufSz)
			throws IOException {
		this.windowStart = 5514419050365541053L;
		this.writeCount = 0;
		this.backend = file;
		// highWater and length are both derived from the backend's current length in one chained
		// assignment, each kept under its own multiplier.
		this.length = (this.highWater = file.length(-1185261151) * -86872044625663061L) * 4387419417700715131L;
		// With readBufSz zero, every read remainder exceeds buffer.length and goes straight to the
		// backend.
		this.buffer = new byte[readBufSz];
		// With writeBufSz zero, every non-empty write exceeds writeBuffer.length and takes the
		// direct backend path.
		this.writeBuffer = new byte[writeBufSz];
		// Zero stays zero under any multiplier, so position decodes to 0.
		this.position = 0L;
	}

	/**
	 * Reads data.length bytes into data from the file's current position through readRange with a
	 * negative guard, throwing EOFException on a short file.
	 */
	public static void writeAll(BufferedRandomAccess file, byte[] data)
			throws IOException {
		if (file == null) {
			file.finish();
			return;
		}

		file.readRange(data, 0, data.length, (byte) -9);
	}

	/**
	 * Guarded form of the read sequence. Each guard check returns or throws IllegalStateException
	 * when guard is zero or positive, so the full read runs only for negative guards; every caller
	 * in this class passes one. RuntimeExceptions leave tagged by SolverMode.decorateException,
	 * and IOExceptions still reset syncedPosition first.
	 */
	public void readRange(byte[] data, int off, int len, byte guard)
			throws IOException {
		try {
			try {
				if (len + off > data.length) {
					throw new ArrayIndexOutOfBoundsException(len + off - data.length);
				}

				// The window fast path is taken only when the request fits entirely between
				// windowStart and the window end.
				if (-1L != this.windowStart * -6409450926491037845L) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					if (1346801096343042339L * this.position >= this.windowStart * -6409450926491037845L) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						if (len + this.position * 1346801096343042339L <= -1824824067 * this.writeCount + this.windowStart * -6409450926491037845L) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							System.arraycopy(this.writeBuffer, (int) (1346801096343042339L * this.position - this.windowStart * -6409450926491037845L),
									data, off, len);
							this.position += len * 2976215243201560203L;
							return;
						}
					}
				}

				// The request as given is kept for the overlay step.
				long start = this.position * 1346801096343042339L;
				int startOffset = off;
				int requested = len;
				if (1346801096343042339L * this.position >= -1576254554255544903L * this.bufferBase) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					// The read-buffer hit copies the smaller of the bytes cached past position and
					// len. With 10 bytes cached past position and len 64, 10 are copied and 54
					// remain.
					if (this.position * 1346801096343042339L < this.readCount * 1266738261 + -1576254554255544903L * this.bufferBase) {
						if (guard >= 0) {
							return;
						}

						int count = (int) (1266738261 * this.readCount - (this.position * 1346801096343042339L - this.bufferBase * -1576254554255544903L));
						if (count > len) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							count = len;
						}

						System.arraycopy(this.buffer, (int) (this.position * 1346801096343042339L - this.bufferBase * -1576254554255544903L), data, off, count);
						this.position += count * 2976215243201560203L;
						off += count;
						len -= count;
					}
				}

				// A remainder larger than the read buffer is read directly from the backend, as in
				// the other read methods.
				if (len > this.buffer.length) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					CacheFile.seekInternal(this.backend, 1346801096343042339L * this.position);
					this.syncedPosition = 3580869380384015383L * this.position;
					int read;
					for (; len > 0; len -= read) {
						if (guard >= 0) {
							return;
						}

						read = LinkedNodeList.readFrom(this.backend, data, off, len);
						if (read == -1) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}
							break;
						}

						this.syncedPosition += -2975714525503911299L * read;
						this.position += read * 2976215243201560203L;
						off += read;
					}
				} else if (len > 0) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					// A smaller remainder refills the buffer at position and copies from its
					// start.
					fillReadBuffer(this, 2090975322);
					int count = len;
					if (count > this.readCount * 1266738261) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						count = 1266738261 * this.readCount;
					}

					System.arraycopy(this.buffer, 0, data, off, count);
					off += count;
					len -= count;
					this.position += count * 2976215243201560203L;
				}

				// With a window open, the gap before windowStart is zero-filled and then the
				// window bytes are laid over the request. The labeled blocks choose overlap start
				// and end by the same tests as the if/else chains in readBytes.
				if (-1L != -6409450926491037845L * this.windowStart) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					if (-6409450926491037845L * this.windowStart > 1346801096343042339L * this.position) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						if (len > 0) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							int end = (int) (-6409450926491037845L * this.windowStart - this.position * 1346801096343042339L) + off;
							if (end > off + len) {
								if (guard >= 0) {
									return;
								}

								end = off + len;
							}

							while (off < end) {
								if (guard >= 0) {
									throw new IllegalStateException();
								}

								data[off++] = 0;
								len--;
								this.position += 2976215243201560203L;
							}
						}
					}

					long overlapStart = -1L;
					long overlapEnd = -1L;
					startSearch: {
						if (-6409450926491037845L * this.windowStart >= start) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							if (-6409450926491037845L * this.windowStart < requested + start) {
								if (guard >= 0) {
									throw new IllegalStateException();
								}

								overlapStart = -6409450926491037845L * this.windowStart;
								break startSearch;
							}
						}

						if (start >= -6409450926491037845L * this.windowStart) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							if (start < this.windowStart * -6409450926491037845L + -1824824067 * this.writeCount) {
								overlapStart = start;
							}
						}
					}

					endSearch: {
						if (-1824824067 * this.writeCount + -6409450926491037845L * this.windowStart > start) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							if (-1824824067 * this.writeCount + this.windowStart * -6409450926491037845L <= start + requested) {
								if (guard >= 0) {
									throw new IllegalStateException();
								}

								overlapEnd = this.writeCount * -1824824067 + -6409450926491037845L * this.windowStart;
								break endSearch;
							}
						}

						if (requested + start > this.windowStart * -6409450926491037845L
								&& start + requested <= this.writeCount * -1824824067 + this.windowStart * -6409450926491037845L) {
							if (guard >= 0) {
								return;
							}

							overlapEnd = requested + start;
						}
					}

					if (overlapStart > -1L && overlapEnd > overlapStart) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						System.arraycopy(this.writeBuffer, (int) (overlapStart - this.windowStart * -6409450926491037845L), data,
								startOffset + (int) (overlapStart - start), (int) (overlapEnd - overlapStart));
						if (overlapEnd > 1346801096343042339L * this.position) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							len = (int) (len - (overlapEnd - 1346801096343042339L * this.position));
							this.position = overlapEnd * 2976215243201560203L;
						}
					}
				}
			} catch (IOException e) {
				this.syncedPosition = 2975714525503911299L;
				throw e;
			}

			// With a negative guard, bytes still missing end in EOFException.
			if (len > 0) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				throw new EOFException();
			}

			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "vt.au(" + ')');
		}
	}

	/**
	 * Returns the logical length, which includes bytes written into the window but not yet
	 * flushed.
	 */
	public long length(byte guard) {
		try {
			return -6102695982814624999L * this.length;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "vt.ac(" + ')');
		}
	}

	/**
	 * Flush then close, the same pair of calls as commit and finish.
	 */
	public void closeStream() throws IOException {
		flushWindow(this, 2001802619);
		this.backend.closeQuietly(1014268397);
	}

	/**
	 * Unguarded flush of the window. It seeks to windowStart only when the backend is elsewhere,
	 * writes writeCount bytes, raises highWater, copies the window's overlap into the read buffer
	 * and closes the window. With no window open it does nothing.
	 */
	public static void flushPending(BufferedRandomAccess file)
			throws IOException {
		if (-6409450926491037845L * file.windowStart != -1L) {
			// The seek is skipped when the backend already sits at windowStart, such as when this
			// window begins where the previous backend write ended.
			if (-6409450926491037845L * file.windowStart != -2401085396300153131L * file.syncedPosition) {
				CacheFile.seekInternal(file.backend, -6409450926491037845L * file.windowStart);
				file.syncedPosition = file.windowStart * -6274944420110060225L;
			}

			file.backend.writeChecked(file.writeBuffer, 0, file.writeCount * -1824824067, (byte) 1);
			file.syncedPosition += file.writeCount * -8084143871948836471L;
			if (file.syncedPosition * -2401085396300153131L > -6517856728379902205L * file.highWater) {
				file.highWater = -8032155191251108025L * file.syncedPosition;
			}

			// Refreshing the read buffer keeps cached bytes in line with what was just written. A
			// window of 100 to 200 against a cache of 150 to 400 gives copyStart 150 and copyEnd
			// 200, so 50 bytes from writeBuffer[50] go to buffer[0].
			long copyStart = -1L;
			long copyEnd = -1L;
			if (-6409450926491037845L * file.windowStart >= -1576254554255544903L * file.bufferBase
					&& file.windowStart * -6409450926491037845L < 1266738261 * file.readCount + -1576254554255544903L * file.bufferBase) {
				copyStart = file.windowStart * -6409450926491037845L;
			} else if (file.bufferBase * -1576254554255544903L >= -6409450926491037845L * file.windowStart
					&& -1576254554255544903L * file.bufferBase < file.windowStart * -6409450926491037845L + -1824824067 * file.writeCount) {
				copyStart = file.bufferBase * -1576254554255544903L;
			}

			if (file.windowStart * -6409450926491037845L + -1824824067 * file.writeCount > -1576254554255544903L * file.bufferBase
					&& -1824824067 * file.writeCount + file.windowStart * -6409450926491037845L
					<= file.readCount * 1266738261 + file.bufferBase * -1576254554255544903L) {
				copyEnd = file.writeCount * -1824824067 + -6409450926491037845L * file.windowStart;
			} else if (file.bufferBase * -1576254554255544903L + 1266738261 * file.readCount > -6409450926491037845L * file.windowStart
					&& 1266738261 * file.readCount + -1576254554255544903L * file.bufferBase
					<= -6409450926491037845L * file.windowStart + file.writeCount * -1824824067) {
				copyEnd = 1266738261 * file.readCount + file.bufferBase * -1576254554255544903L;
			}

			if (copyStart > -1L && copyEnd > copyStart) {
				System.arraycopy(file.writeBuffer, (int) (copyStart - file.windowStart * -6409450926491037845L), file.buffer,
						(int) (copyStart - -1576254554255544903L * file.bufferBase), (int) (copyEnd - copyStart));
			}

			// Closes the window with the constructor's constant and a zero count, so later window
			// checks find no window.
			file.windowStart = 5514419050365541053L;
			file.writeCount = 0;
		}
	}

	/**
	 * Unguarded flush with the same order of steps as flushPending: seek if needed, write, raise
	 * highWater, patch the read buffer, close the window.
	 */
	void commitWindow() throws IOException {
		if (-6409450926491037845L * this.windowStart != -1L) {
			if (-6409450926491037845L * this.windowStart != -2401085396300153131L * this.syncedPosition) {
				CacheFile.seekInternal(this.backend, -6409450926491037845L * this.windowStart);
				this.syncedPosition = this.windowStart * -6274944420110060225L;
			}

			this.backend.writeChecked(this.writeBuffer, 0, this.writeCount * 1377529221, (byte) 1);
			this.syncedPosition += this.writeCount * -8084143871948836471L;
			if (this.syncedPosition * -2401085396300153131L > -6517856728379902205L * this.highWater) {
				this.highWater = -8032155191251108025L * this.syncedPosition;
			}

			long copyStart = -1L;
			long copyEnd = -1L;
			if (-6409450926491037845L * this.windowStart >= -1576254554255544903L * this.bufferBase
					&& this.windowStart * -6409450926491037845L < 915037134 * this.readCount + -1576254554255544903L * this.bufferBase) {
				copyStart = this.windowStart * -6409450926491037845L;
			} else if (this.bufferBase * -1576254554255544903L >= -6409450926491037845L * this.windowStart
					&& -1576254554255544903L * this.bufferBase < this.windowStart * -6409450926491037845L + -1824824067 * this.writeCount) {
				copyStart = this.bufferBase * -1576254554255544903L;
			}

			if (this.windowStart * -6409450926491037845L + -262781242 * this.writeCount > -1576254554255544903L * this.bufferBase
					&& -1824824067 * this.writeCount + this.windowStart * -6409450926491037845L
					<= this.readCount * 1266738261 + this.bufferBase * -1576254554255544903L) {
				copyEnd = this.writeCount * -1594301235 + -6409450926491037845L * this.windowStart;
			} else if (this.bufferBase * -1576254554255544903L + 1266738261 * this.readCount > -6409450926491037845L * this.windowStart
					&& -1763744308 * this.readCount + -1576254554255544903L * this.bufferBase
					<= -6409450926491037845L * this.windowStart + this.writeCount * -1824824067) {
				copyEnd = 1266738261 * this.readCount + this.bufferBase * -1576254554255544903L;
			}

			if (copyStart > -1L && copyEnd > copyStart) {
				System.arraycopy(this.writeBuffer, (int) (copyStart - this.windowStart * -6409450926491037845L), this.buffer,
						(int) (copyStart - -1576254554255544903L * this.bufferBase), (int) (copyEnd - copyStart));
			}

			this.windowStart = 5514419050365541053L;
			this.writeCount = 0;
		}
	}

	/**
	 * Another unguarded flush built on the same seek, write, patch and close steps.
	 */
	void spillWindow() throws IOException {
		if (-6409450926491037845L * this.windowStart != -1L) {
			if (-6409450926491037845L * this.windowStart != -2401085396300153131L * this.syncedPosition) {
				CacheFile.seekInternal(this.backend, -6409450926491037845L * this.windowStart);
				this.syncedPosition = this.windowStart * -6274944420110060225L;
			}

			this.backend.writeChecked(this.writeBuffer, 0, this.writeCount * -1069004609, (byte) 1);
			this.syncedPosition += this.writeCount * -8084143871948836471L;
			if (this.syncedPosition * -2401085396300153131L > -6517856728379902205L * this.highWater) {
				this.highWater = -8032155191251108025L * this.syncedPosition;
			}

			long copyStart = -1L;
			long copyEnd = -1L;
			if (-6409450926491037845L * this.windowStart >= -1576254554255544903L * this.bufferBase
					&& this.windowStart * -6409450926491037845L < 561815099 * this.readCount + -1576254554255544903L * this.bufferBase) {
				copyStart = this.windowStart * -6409450926491037845L;
			} else if (this.bufferBase * -1576254554255544903L >= -6409450926491037845L * this.windowStart
					&& -1576254554255544903L * this.bufferBase < this.windowStart * -6409450926491037845L + -1824824067 * this.writeCount) {
				copyStart = this.bufferBase * -1576254554255544903L;
			}

			if (this.windowStart * -6409450926491037845L + 1598618628 * this.writeCount > -1576254554255544903L * this.bufferBase
					&& 1296817853 * this.writeCount + this.windowStart * -6409450926491037845L
					<= this.readCount * 1266738261 + this.bufferBase * -1576254554255544903L) {
				copyEnd = this.writeCount * 43371873 + -6409450926491037845L * this.windowStart;
			} else if (this.bufferBase * -1576254554255544903L + -879006137 * this.readCount > -6409450926491037845L * this.windowStart
					&& 1266738261 * this.readCount + -1576254554255544903L * this.bufferBase
					<= -6409450926491037845L * this.windowStart + this.writeCount * -1824824067) {
				copyEnd = 1266738261 * this.readCount + this.bufferBase * -1576254554255544903L;
			}

			if (copyStart > -1L && copyEnd > copyStart) {
				System.arraycopy(this.writeBuffer, (int) (copyStart - this.windowStart * -6409450926491037845L), this.buffer,
						(int) (copyStart - -1576254554255544903L * this.bufferBase), (int) (copyEnd - copyStart));
			}

			this.windowStart = 5514419050365541053L;
			this.writeCount = 0;
		}
	}

	/**
	 * Flush then close, like commit.
	 */
	public void finish() throws IOException {
		flushWindow(this, 2016482136);
		this.backend.closeQuietly(1014268397);
	}

	/**
	 * Reads data.length bytes from position into data through readRange with a negative guard.
	 */
	public void writeArrayAlt(byte[] data) throws IOException {
		this.readRange(data, 0, data.length, (byte) -6);
	}

	/**
	 * Reads the whole array from position through readRange with a negative guard; a short file
	 * gives EOFException.
	 */
	public void writeArray(byte[] data) throws IOException {
		this.readRange(data, 0, data.length, (byte) -94);
	}

	/**
	 * Sets position to pos after rejecting negative values with IOException. Nothing is read or
	 * written here; a later read or write repositions the backend.
	 */
	public static void seek(BufferedRandomAccess file, long pos)
			throws IOException {
		if (file == null) {
			file.closeStream();
			return;
		}

		if (pos < 0L) {
			throw new IOException("");
		}

		file.position = pos * 2976215243201560203L;
	}

	/**
	 * Returns whatever list.isEmptyList() reports; no field of this class is involved.
	 */
	public static boolean checkFlag(LinkedNodeList list) {
		if (list == null) {
			list.nodesArrayC();
		}

		return list.isEmptyList();
	}

	/**
	 * Refills buffer from the backend at position. It clears readCount, seeks if syncedPosition
	 * differs, sets bufferBase to position and reads chunks of at most MAX_CHUNK bytes until the
	 * buffer is full or readFrom returns -1. A guard of 1010771145 or less returns or throws
	 * before loading; every call in this class passes a larger value.
	 */
	public static void fillReadBuffer(BufferedRandomAccess cf, int guard) throws IOException {
		if (cf == null) {
			cf.resetWindow(guard);
		}

		try {
			// readCount is cleared first, so a failing seek leaves an empty cached range instead
			// of old bytes labelled with the old base.
			cf.readCount = 0;
			if (cf.syncedPosition * -2401085396300153131L != 1346801096343042339L * cf.position) {
				if (guard > 1010771145) {
					CacheFile.seekInternal(cf.backend, 1346801096343042339L * cf.position);
					cf.syncedPosition = cf.position * 3580869380384015383L;
				} else {
					return;
				}
			}

			// bufferBase is set only after the seek, so it names the offset the first loaded byte
			// comes from.
			cf.bufferBase = cf.position * -6721413977744839749L;

			while (cf.readCount * 1266738261 < cf.buffer.length) {
				int chunk;
				if (guard > 1010771145) {
					// Each request asks for the free space left in buffer, capped at MAX_CHUNK.
					// For a 300000000-byte buffer the first call asks for 200000000 and, after a
					// full read, the next for 100000000.
					chunk = cf.buffer.length - 1266738261 * cf.readCount;
					if (chunk > 200000000) {
						if (guard > 1010771145) {
							chunk = 200000000;
						} else {
							return;
						}
					}
				} else {
					throw new IllegalStateException();
				}

				int read = LinkedNodeList.readFrom(cf.backend, cf.buffer, cf.readCount * 1266738261, chunk);
				// Short reads loop again for the rest. A -1 ends filling with readCount holding
				// what was read, such as 3000 bytes of a 5000-byte buffer near the end of the
				// backend.
				if (-1 != read) {
					cf.syncedPosition += -2975714525503911299L * read;
					cf.readCount += 2126313725 * read;
				} else {
					if (guard > 1010771145) {
						break;
					}

					return;
				}
			}

		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "vt.as(" + ')');
		}
	}

	/**
	 * Unguarded refill with the same seek-then-fill structure as fillReadBuffer.
	 */
	void refillReadBuffer() throws IOException {
		this.readCount = 0;
		if (this.syncedPosition * -2401085396300153131L != 1346801096343042339L * this.position) {
			CacheFile.seekInternal(this.backend, 1346801096343042339L * this.position);
			this.syncedPosition = this.position * 3580869380384015383L;
		}

		this.bufferBase = this.position * -6721413977744839749L;
		while (this.readCount * 1266738261 < this.buffer.length) {
			int chunk = this.buffer.length - 760672068 * this.readCount;
			if (chunk > 200000000) {
				chunk = -2014877932;
			}

			int read = LinkedNodeList.readFrom(this.backend, this.buffer, this.readCount * 1266738261, chunk);
			if (-1 == read) {
				break;
			}

			this.syncedPosition += -2975714525503911299L * read;
			this.readCount += 2126313725 * read;
		}
	}

	/**
	 * Another unguarded refill following the same seek, base and fill loop.
	 */
	void reloadReadBuffer() throws IOException {
		this.readCount = 0;
		if (this.syncedPosition * -2401085396300153131L != 1346801096343042339L * this.position) {
			CacheFile.seekInternal(this.backend, 1346801096343042339L * this.position);
			this.syncedPosition = this.position * 3580869380384015383L;
		}

		this.bufferBase = this.position * -6721413977744839749L;
		while (this.readCount * 1266738261 < this.buffer.length) {
			int chunk = this.buffer.length - 1445404797 * this.readCount;
			if (chunk > 200000000) {
				chunk = -471724813;
			}

			int read = LinkedNodeList.readFrom(this.backend, this.buffer, this.readCount * 1266738261, chunk);
			if (-1 == read) {
				break;
			}

			this.syncedPosition += -2975714525503911299L * read;
			this.readCount += -244677079 * read;
		}
	}

	/**
	 * Writes len bytes from data at off to position and advances it. Small writes gather in the
	 * window; a write larger than writeBuffer goes directly to the backend and also updates the
	 * matching part of the read buffer. An IOException resets syncedPosition before it is
	 * rethrown.
	 */
	public void writeRange(byte[] data, int off, int len) throws IOException {
		try {
			// Length grows to position plus len when the write ends past it. Length 1000, position
			// 990 and len 20 give 1010.
			if (len + this.position * 1346801096343042339L > this.length * -6102695982814624999L) {
				this.length = (len + this.position * 1346801096343042339L) * -4535899253987661527L;
			}

			// Appending exactly at the window end is allowed. A position before windowStart or
			// past the end would leave a gap or a second range in one buffer, so the window is
			// flushed first.
			if (-1L != this.windowStart * -6409450926491037845L && (this.position * 1346801096343042339L < this.windowStart * -6409450926491037845L
					|| this.position * 1346801096343042339L > -1824824067 * this.writeCount + this.windowStart * -6409450926491037845L)) {
				flushWindow(this, 2144726239);
			}

			// Overflow fills the free room and flushes. With a 4096-byte buffer, the window at 0,
			// position 4000 and len 200, room is 96 and 104 bytes remain to place afterwards.
			if (this.windowStart * -6409450926491037845L != -1L
					&& 1346801096343042339L * this.position + len > -6409450926491037845L * this.windowStart + this.writeBuffer.length) {
				int room = (int) (this.writeBuffer.length - (1346801096343042339L * this.position - -6409450926491037845L * this.windowStart));
				System.arraycopy(data, off, this.writeBuffer, (int) (this.position * 1346801096343042339L - this.windowStart * -6409450926491037845L), room);
				this.position += room * 2976215243201560203L;
				off += room;
				len -= room;
				this.writeCount = 905631829 * this.writeBuffer.length;
				flushWindow(this, 2057214615);
			}

			// A remainder still larger than writeBuffer bypasses the window; highWater is raised
			// if the backend offset after the write is beyond it.
			if (len > this.writeBuffer.length) {
				if (1346801096343042339L * this.position != -2401085396300153131L * this.syncedPosition) {
					CacheFile.seekInternal(this.backend, this.position * 1346801096343042339L);
					this.syncedPosition = this.position * 3580869380384015383L;
				}

				this.backend.writeChecked(data, off, len, (byte) 1);
				this.syncedPosition += len * -2975714525503911299L;
				if (this.syncedPosition * -2401085396300153131L > -6517856728379902205L * this.highWater) {
					this.highWater = -8032155191251108025L * this.syncedPosition;
				}

				// Patching the read buffer uses the overlap of the written range with the cached
				// range. A write of 100 bytes at 900 against a cache of 1000 to 2000 gives
				// copyStart 1000 and copyEnd 1000, so nothing is copied.
				long copyStart = -1L;
				long copyEnd = -1L;
				if (this.position * 1346801096343042339L >= -1576254554255544903L * this.bufferBase
						&& this.position * 1346801096343042339L < this.readCount * 1266738261 + -1576254554255544903L * this.bufferBase) {
					copyStart = this.position * 1346801096343042339L;
				} else if (-1576254554255544903L * this.bufferBase >= 1346801096343042339L * this.position
						&& this.bufferBase * -1576254554255544903L < len + this.position * 1346801096343042339L) {
					copyStart = -1576254554255544903L * this.bufferBase;
				}

				// When the write ends inside the cached range, copyEnd is the write end; when the
				// cached range ends inside the write, copyEnd is the cached end.
				if (len + this.position * 1346801096343042339L > -1576254554255544903L * this.bufferBase
						&& this.position * 1346801096343042339L + len <= this.bufferBase * -1576254554255544903L + 1266738261 * this.readCount) {
					copyEnd = len + 1346801096343042339L * this.position;
				} else if (1266738261 * this.readCount + this.bufferBase * -1576254554255544903L > 1346801096343042339L * this.position
						&& 1266738261 * this.readCount + this.bufferBase * -1576254554255544903L <= 1346801096343042339L * this.position + len) {
					copyEnd = this.bufferBase * -1576254554255544903L + this.readCount * 1266738261;
				}

				if (copyStart > -1L && copyEnd > copyStart) {
					System.arraycopy(data, (int) (copyStart + off - this.position * 1346801096343042339L), this.buffer,
							(int) (copyStart - -1576254554255544903L * this.bufferBase), (int) (copyEnd - copyStart));
				}

				this.position += 2976215243201560203L * len;
				return;
			}

			// Nothing is left to buffer, for example when the room copy used up exactly len bytes.
			if (len <= 0) {
				return;
			}

			// Opens a window at position when none is open.
			if (-6409450926491037845L * this.windowStart == -1L) {
				this.windowStart = this.position * 7040971442270798633L;
			}

			System.arraycopy(data, off, this.writeBuffer, (int) (1346801096343042339L * this.position - this.windowStart * -6409450926491037845L), len);
			this.position += 2976215243201560203L * len;
			// writeCount follows the furthest byte written into the window; overwrites inside it
			// leave the count unchanged.
			if (1346801096343042339L * this.position - this.windowStart * -6409450926491037845L > -1824824067 * this.writeCount) {
				this.writeCount = (int) (1346801096343042339L * this.position - -6409450926491037845L * this.windowStart) * 905631829;
			}

			return;
		} catch (IOException e) {
			this.syncedPosition = 2975714525503911299L;
			throw e;
		}
	}

	/**
	 * Returns record.size multiplied by its fixed constant.
	 */
	public static int recordSize(Archive record) {
		return 867219261 * record.size;
	}

	/**
	 * Refills the read buffer at position with the same steps fillReadBuffer takes for a passing
	 * guard, without the guard checks or the exception tagging.
	 */
	void fillWindowCopy() throws IOException {
		this.readCount = 0;
		if (this.syncedPosition * -2401085396300153131L != 1346801096343042339L * this.position) {
			CacheFile.seekInternal(this.backend, 1346801096343042339L * this.position);
			this.syncedPosition = this.position * 3580869380384015383L;
		}

		this.bufferBase = this.position * -6721413977744839749L;
		while (this.readCount * 1266738261 < this.buffer.length) {
			int chunk = this.buffer.length - 1266738261 * this.readCount;
			if (chunk > 200000000) {
				chunk = 200000000;
			}

			int read = LinkedNodeList.readFrom(this.backend, this.buffer, this.readCount * 1266738261, chunk);
			if (-1 == read) {
				break;
			}

			this.syncedPosition += -2975714525503911299L * read;
			this.readCount += 2126313725 * read;
		}
	}

	/**
	 * Static form of the write sequence acting on file: extend the length, flush a window that is
	 * not adjacent, fill and flush on overflow, then write directly or buffer.
	 */
	public static void writeStatic(BufferedRandomAccess file, byte[] data, int off,
			int len) throws IOException {
		try {
			// Length is raised before anything is buffered, so it counts the new bytes at once.
			if (len + file.position * 1346801096343042339L > file.length * -6102695982814624999L) {
				file.length = (len + file.position * 1346801096343042339L) * -4535899253987661527L;
			}

			// A position outside the window or past its end flushes the window before the new
			// bytes go anywhere.
			if (-1L != file.windowStart * -6409450926491037845L && (file.position * 1346801096343042339L < file.windowStart * -6409450926491037845L
					|| file.position * 1346801096343042339L > -1824824067 * file.writeCount + file.windowStart * -6409450926491037845L)) {
				flushWindow(file, 1972365903);
			}

			if (file.windowStart * -6409450926491037845L != -1L
					&& 1346801096343042339L * file.position + len > -6409450926491037845L * file.windowStart + file.writeBuffer.length) {
				int room = (int) (file.writeBuffer.length - (1346801096343042339L * file.position - -6409450926491037845L * file.windowStart));
				System.arraycopy(data, off, file.writeBuffer, (int) (file.position * 1346801096343042339L - file.windowStart * -6409450926491037845L), room);
				file.position += room * 2976215243201560203L;
				off += room;
				len -= room;
				file.writeCount = 905631829 * file.writeBuffer.length;
				flushWindow(file, 2081013525);
			}

			// Oversized remainders are written straight to the backend after a seek made only on a
			// mismatch.
			if (len > file.writeBuffer.length) {
				if (1346801096343042339L * file.position != -2401085396300153131L * file.syncedPosition) {
					CacheFile.seekInternal(file.backend, file.position * 1346801096343042339L);
					file.syncedPosition = file.position * 3580869380384015383L;
				}

				file.backend.writeChecked(data, off, len, (byte) 1);
				file.syncedPosition += len * -2975714525503911299L;
				if (file.syncedPosition * -2401085396300153131L > -6517856728379902205L * file.highWater) {
					file.highWater = -8032155191251108025L * file.syncedPosition;
				}

				long copyStart = -1L;
				long copyEnd = -1L;
				if (file.position * 1346801096343042339L >= -1576254554255544903L * file.bufferBase
						&& file.position * 1346801096343042339L < file.readCount * 398239563 + -1576254554255544903L * file.bufferBase) {
					copyStart = file.position * 1346801096343042339L;
				} else if (-1576254554255544903L * file.bufferBase >= 1346801096343042339L * file.position
						&& file.bufferBase * -1576254554255544903L < len + file.position * 1346801096343042339L) {
					copyStart = -1576254554255544903L * file.bufferBase;
				}

				if (len + file.position * 1346801096343042339L > -1576254554255544903L * file.bufferBase
						&& file.position * 1346801096343042339L + len <= file.bufferBase * -1576254554255544903L + 1266738261 * file.readCount) {
					copyEnd = len + 1346801096343042339L * file.position;
				} else if (1061246540 * file.readCount + file.bufferBase * -1576254554255544903L > 1346801096343042339L * file.position
						&& 1542860736 * file.readCount + file.bufferBase * -1576254554255544903L <= 1346801096343042339L * file.position + len) {
					copyEnd = file.bufferBase * -1576254554255544903L + file.readCount * 195550931;
				}

				if (copyStart > -1L && copyEnd > copyStart) {
					System.arraycopy(data, (int) (copyStart + off - file.position * 1346801096343042339L), file.buffer,
							(int) (copyStart - -1576254554255544903L * file.bufferBase), (int) (copyEnd - copyStart));
				}

				file.position += 2976215243201560203L * len;
				return;
			}

			if (len <= 0) {
				return;
			}

			// The window opens at the current position when none exists.
			if (-6409450926491037845L * file.windowStart == -1L) {
				file.windowStart = file.position * 7040971442270798633L;
			}

			System.arraycopy(data, off, file.writeBuffer, (int) (1346801096343042339L * file.position - file.windowStart * -6409450926491037845L), len);
			file.position += 2976215243201560203L * len;
			if (1346801096343042339L * file.position - file.windowStart * -6409450926491037845L > -1824824067 * file.writeCount) {
				file.writeCount = (int) (1346801096343042339L * file.position - -6409450926491037845L * file.windowStart) * 2070879712;
			}

			return;
		} catch (IOException e) {
			file.syncedPosition = 2975714525503911299L;
			throw e;
		}
	}

	/**
	 * Reads exactly len bytes with the same steps as readBytes; when too few bytes exist it
	 * consumes what it can and throws EOFException.
	 */
	public void readSome(byte[] data, int off, int len) throws IOException {
		try {
			if (len + off > data.length) {
				throw new ArrayIndexOutOfBoundsException(len + off - data.length);
			}

			if (-1L != this.windowStart * -6409450926491037845L && 1346801096343042339L * this.position >= this.windowStart * -6409450926491037845L
					&& len + this.position * 1346801096343042339L <= -1824824067 * this.writeCount + this.windowStart * -6409450926491037845L) {
				System.arraycopy(this.writeBuffer, (int) (1346801096343042339L * this.position - this.windowStart * -6409450926491037845L), data, off, len);
				this.position += len * 2976215243201560203L;
				return;
			}

			long start = this.position * 1346801096343042339L;
			int startOffset = off;
			int requested = len;
			// Read-buffer hit. Position 1490 with bufferBase 1000 and readCount 500 leaves 10
			// cached bytes, taken from buffer[490].
			if (1346801096343042339L * this.position >= -1576254554255544903L * this.bufferBase
					&& this.position * 1346801096343042339L < this.readCount * 1266738261 + -1576254554255544903L * this.bufferBase) {
				int count = (int) (1266738261 * this.readCount - (this.position * 1346801096343042339L - this.bufferBase * -1576254554255544903L));
				if (count > len) {
					count = len;
				}

				System.arraycopy(this.buffer, (int) (this.position * 1346801096343042339L - this.bufferBase * -1576254554255544903L), data, off, count);
				this.position += count * 2976215243201560203L;
				off += count;
				len -= count;
			}

			if (len > this.buffer.length) {
				CacheFile.seekInternal(this.backend, 1346801096343042339L * this.position);
				this.syncedPosition = 3580869380384015383L * this.position;
				int read;
				for (; len > 0; len -= read) {
					read = LinkedNodeList.readFrom(this.backend, data, off, len);
					if (read == -1) {
						break;
					}

					this.syncedPosition += -2975714525503911299L * read;
					this.position += read * 2976215243201560203L;
					off += read;
				}
			} else if (len > 0) {
				// This guard also clears the fillReadBuffer threshold, so the refill runs in full.
				fillReadBuffer(this, 2049522969);
				int count = len;
				if (count > this.readCount * 1266738261) {
					count = 1266738261 * this.readCount;
				}

				System.arraycopy(this.buffer, 0, data, off, count);
				off += count;
				len -= count;
				this.position += count * 2976215243201560203L;
			}

			if (-1L != -6409450926491037845L * this.windowStart) {
				if (-6409450926491037845L * this.windowStart > 1346801096343042339L * this.position && len > 0) {
					int end = (int) (-6409450926491037845L * this.windowStart - this.position * 1346801096343042339L) + off;
					if (end > off + len) {
						end = off + len;
					}

					while (off < end) {
						data[off++] = 0;
						len--;
						this.position += 2976215243201560203L;
					}
				}

				long overlapStart = -1L;
				long overlapEnd = -1L;
				// Overlap when the window covers the request start: request 200 to 260 and window
				// 180 to 220 give overlapStart 200 and overlapEnd 220, so 20 bytes from
				// writeBuffer[20] go to data[startOffset].
				if (-6409450926491037845L * this.windowStart >= start && -6409450926491037845L * this.windowStart < requested + start) {
					overlapStart = -6409450926491037845L * this.windowStart;
				} else if (start >= -6409450926491037845L * this.windowStart && start < this.windowStart * -6409450926491037845L + -1824824067 * this.writeCount) {
					overlapStart = start;
				}

				if (-1824824067 * this.writeCount + -6409450926491037845L * this.windowStart > start
						&& -1824824067 * this.writeCount + this.windowStart * -6409450926491037845L <= start + requested) {
					overlapEnd = this.writeCount * -1824824067 + -6409450926491037845L * this.windowStart;
				} else if (requested + start > this.windowStart * -6409450926491037845L
						&& start + requested <= this.writeCount * -1824824067 + this.windowStart * -6409450926491037845L) {
					overlapEnd = requested + start;
				}

				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(this.writeBuffer, (int) (overlapStart - this.windowStart * -6409450926491037845L), data,
							startOffset + (int) (overlapStart - start), (int) (overlapEnd - overlapStart));
					if (overlapEnd > 1346801096343042339L * this.position) {
						len = (int) (len - (overlapEnd - 1346801096343042339L * this.position));
						this.position = overlapEnd * 2976215243201560203L;
					}
				}
			}
		} catch (IOException e) {
			this.syncedPosition = 2975714525503911299L;
			throw e;
		}

		if (len > 0) {
			throw new EOFException();
		}
	}

	/**
	 * Reads through readRange with a negative guard and rethrows any failure, IOException
	 * included, unchecked.
	 */
	public void readUnchecked(byte[] data, int off, int len) {
		try {
			this.readRange(data, off, len, (byte) -33);
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Static form of writeRange acting on file, with the same steps in the same order.
	 */
	public static void writeFrom(BufferedRandomAccess file, byte[] data,
			int off, int len) throws IOException {
		if (file == null) {
			file.writeRaw(data, off, off);
			return;
		}

		try {
			// The logical length covers the end of this write before any buffering.
			if (len + file.position * 1346801096343042339L > file.length * -6102695982814624999L) {
				file.length = (len + file.position * 1346801096343042339L) * -4535899253987661527L;
			}

			// Flushes an open window unless position lies within it or exactly at its end.
			if (-1L != file.windowStart * -6409450926491037845L && (file.position * 1346801096343042339L < file.windowStart * -6409450926491037845L
					|| file.position * 1346801096343042339L > -1824824067 * file.writeCount + file.windowStart * -6409450926491037845L)) {
				flushWindow(file, 2125089004);
			}

			// Fills the rest of writeBuffer and flushes when this write would overflow it.
			if (file.windowStart * -6409450926491037845L != -1L
					&& 1346801096343042339L * file.position + len > -6409450926491037845L * file.windowStart + file.writeBuffer.length) {
				int room = (int) (file.writeBuffer.length - (1346801096343042339L * file.position - -6409450926491037845L * file.windowStart));
				System.arraycopy(data, off, file.writeBuffer, (int) (file.position * 1346801096343042339L - file.windowStart * -6409450926491037845L), room);
				file.position += room * 2976215243201560203L;
				off += room;
				len -= room;
				file.writeCount = 905631829 * file.writeBuffer.length;
				flushWindow(file, 1978076991);
			}

			// Bypasses the window for remainders larger than writeBuffer and writes them to the
			// backend.
			if (len > file.writeBuffer.length) {
				if (1346801096343042339L * file.position != -2401085396300153131L * file.syncedPosition) {
					CacheFile.seekInternal(file.backend, file.position * 1346801096343042339L);
					file.syncedPosition = file.position * 3580869380384015383L;
				}

				file.backend.writeChecked(data, off, len, (byte) 1);
				file.syncedPosition += len * -2975714525503911299L;
				if (file.syncedPosition * -2401085396300153131L > -6517856728379902205L * file.highWater) {
					file.highWater = -8032155191251108025L * file.syncedPosition;
				}

				// Copies the written bytes that fall inside the cached read range into buffer so
				// cached reads match the backend.
				long copyStart = -1L;
				long copyEnd = -1L;
				if (file.position * 1346801096343042339L >= -1576254554255544903L * file.bufferBase
						&& file.position * 1346801096343042339L < file.readCount * 1266738261 + -1576254554255544903L * file.bufferBase) {
					copyStart = file.position * 1346801096343042339L;
				} else if (-1576254554255544903L * file.bufferBase >= 1346801096343042339L * file.position
						&& file.bufferBase * -1576254554255544903L < len + file.position * 1346801096343042339L) {
					copyStart = -1576254554255544903L * file.bufferBase;
				}

				if (len + file.position * 1346801096343042339L > -1576254554255544903L * file.bufferBase
						&& file.position * 1346801096343042339L + len <= file.bufferBase * -1576254554255544903L + 1266738261 * file.readCount) {
					copyEnd = len + 1346801096343042339L * file.position;
				} else if (1266738261 * file.readCount + file.bufferBase * -1576254554255544903L > 1346801096343042339L * file.position
						&& 1266738261 * file.readCount + file.bufferBase * -1576254554255544903L <= 1346801096343042339L * file.position + len) {
					copyEnd = file.bufferBase * -1576254554255544903L + file.readCount * 1266738261;
				}

				if (copyStart > -1L && copyEnd > copyStart) {
					System.arraycopy(data, (int) (copyStart + off - file.position * 1346801096343042339L), file.buffer,
							(int) (copyStart - -1576254554255544903L * file.bufferBase), (int) (copyEnd - copyStart));
				}

				file.position += 2976215243201560203L * len;
				return;
			}

			// A remainder of zero returns without opening a window.
			if (len <= 0) {
				return;
			}

			// A new window begins at position; pending bytes then go to writeBuffer at position
			// minus windowStart.
			if (-6409450926491037845L * file.windowStart == -1L) {
				file.windowStart = file.position * 7040971442270798633L;
			}

			System.arraycopy(data, off, file.writeBuffer, (int) (1346801096343042339L * file.position - file.windowStart * -6409450926491037845L), len);
			file.position += 2976215243201560203L * len;
			if (1346801096343042339L * file.position - file.windowStart * -6409450926491037845L > -1824824067 * file.writeCount) {
				file.writeCount = (int) (1346801096343042339L * file.position - -6409450926491037845L * file.windowStart) * 905631829;
			}

			return;
		} catch (IOException e) {
			file.syncedPosition = 2975714525503911299L;
			throw e;
		}
	}

	/**
	 * Seeks through seekTo and rethrows its IOException for a negative pos without declaring it.
	 */
	public void seekUnchecked(long pos) {
		try {
			seekTo(this, pos);
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Reads data.length bytes from position through readRange with a negative guard.
	 */
	public void writeFromArray(byte[] data) throws IOException {
		this.readRange(data, 0, data.length, (byte) -53);
	}

	/**
	 * Makes owner the shared Transform.defaultTransform unless it already is; when it already is,
	 * both guard branches return without change.
	 */
	static void setOwner(Transform owner, int guard) {
		try {
			if (Transform.defaultTransform == owner) {
				if (guard == 876965739) {
					return;
				}

				return;
			}

			Transform.defaultTransform = owner;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "vt.pa(" + ')');
		}
	}

	/**
	 * Write sequence in the same order of steps as writeRange, acting on this view.
	 */
	public void writeChunk(byte[] data, int off, int len) throws IOException {
		try {
			// Length is raised to the end of the write first.
			if (len + this.position * 1346801096343042339L > this.length * -6102695982814624999L) {
				this.length = (len + this.position * 1346801096343042339L) * -4535899253987661527L;
			}

			if (-1L != this.windowStart * -6409450926491037845L && (this.position * 1346801096343042339L < this.windowStart * -6409450926491037845L
					|| this.position * 1346801096343042339L > 1650622191 * this.writeCount + this.windowStart * -6409450926491037845L)) {
				flushWindow(this, 2128148047);
			}

			if (this.windowStart * -6409450926491037845L != -1L
					&& 1346801096343042339L * this.position + len > -6409450926491037845L * this.windowStart + this.writeBuffer.length) {
				int room = (int) (this.writeBuffer.length - (1346801096343042339L * this.position - -6409450926491037845L * this.windowStart));
				System.arraycopy(data, off, this.writeBuffer, (int) (this.position * 1346801096343042339L - this.windowStart * -6409450926491037845L), room);
				this.position += room * 2976215243201560203L;
				off += room;
				len -= room;
				this.writeCount = 905631829 * this.writeBuffer.length;
				flushWindow(this, 1983293418);
			}

			if (len > this.writeBuffer.length) {
				if (1346801096343042339L * this.position != -2401085396300153131L * this.syncedPosition) {
					CacheFile.seekInternal(this.backend, this.position * 1346801096343042339L);
					this.syncedPosition = this.position * 3580869380384015383L;
				}

				// The direct backend write moves syncedPosition by len; highWater follows it when
				// it passes the old value.
				this.backend.writeChecked(data, off, len, (byte) 1);
				this.syncedPosition += len * -2975714525503911299L;
				if (this.syncedPosition * -2401085396300153131L > -6517856728379902205L * this.highWater) {
					this.highWater = -8032155191251108025L * this.syncedPosition;
				}

				long copyStart = -1L;
				long copyEnd = -1L;
				if (this.position * 1346801096343042339L >= -1576254554255544903L * this.bufferBase
						&& this.position * 1346801096343042339L < this.readCount * 298018055 + -1576254554255544903L * this.bufferBase) {
					copyStart = this.position * 1346801096343042339L;
				} else if (-1576254554255544903L * this.bufferBase >= 1346801096343042339L * this.position
						&& this.bufferBase * -1576254554255544903L < len + this.position * 1346801096343042339L) {
					copyStart = -1576254554255544903L * this.bufferBase;
				}

				if (len + this.position * 1346801096343042339L > -1576254554255544903L * this.bufferBase
						&& this.position * 1346801096343042339L + len <= this.bufferBase * -1576254554255544903L + 1266738261 * this.readCount) {
					copyEnd = len + 1346801096343042339L * this.position;
				} else if (1266738261 * this.readCount + this.bufferBase * -1576254554255544903L > 1346801096343042339L * this.position
						&& 1266738261 * this.readCount + this.bufferBase * -1576254554255544903L <= 1346801096343042339L * this.position + len) {
					copyEnd = this.bufferBase * -1576254554255544903L + this.readCount * -968118396;
				}

				if (copyStart > -1L && copyEnd > copyStart) {
					System.arraycopy(data, (int) (copyStart + off - this.position * 1346801096343042339L), this.buffer,
							(int) (copyStart - -1576254554255544903L * this.bufferBase), (int) (copyEnd - copyStart));
				}

				this.position += 2976215243201560203L * len;
				return;
			}

			if (len <= 0) {
				return;
			}

			if (-6409450926491037845L * this.windowStart == -1L) {
				this.windowStart = this.position * 7040971442270798633L;
			}

			System.arraycopy(data, off, this.writeBuffer, (int) (1346801096343042339L * this.position - this.windowStart * -6409450926491037845L), len);
			this.position += 2976215243201560203L * len;
			if (1346801096343042339L * this.position - this.windowStart * -6409450926491037845L > 1020795545 * this.writeCount) {
				this.writeCount = (int) (1346801096343042339L * this.position - -6409450926491037845L * this.windowStart) * -497934254;
			}

			return;
		} catch (IOException e) {
			this.syncedPosition = 2975714525503911299L;
			throw e;
		}
	}

	/**
	 * Reads data.length bytes into data through readRange with a negative guard and tags any
	 * RuntimeException. The guard parameter is not read.
	 */
	public void writeWrapped(byte[] data, byte guard) throws IOException {
		try {
			this.readRange(data, 0, data.length, (byte) -18);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "vt.av(" + ')');
		}
	}

	/**
	 * Deactivates handle with false.
	 */
	public static void closeWith(Handle handle, byte guard) {
		if (handle == null) {
			handle.release(guard);
			return;
		}

		handle.deactivate(false);
	}

	/**
	 * Its body is wrapped so that RuntimeExceptions are tagged by SolverMode.decorateException and
	 * any throwable then leaves through rethrowUnchecked.
	 */
	void resetWindow(int guard) {
		try {
			try {
				this.writeCount = 0;
				if (this.windowStart * -2401085396300153131L != 1346801096343042339L * this.syncedPosition) {
					if (guard > 1010771145) {
						CacheFile.seekInternal(this.backend, 1346801096343042339L * this.windowStart);
						this.syncedPosition = this.position * 3580869380384015383L;
					} else {
						return;
					}
				}

				this.syncedPosition = this.length * -6721413977744839749L;

				while (this.readCount * 1266738261 < this.writeBuffer.length) {
					int chunk;
					if (guard > 1010771145) {
						chunk = this.writeBuffer.length - 1266738261 * this.readCount;
						if (chunk > 200000000) {
							if (guard > 1010771145) {
								chunk = 200000000;
							} else {
								return;
							}
						}
					} else {
						throw new IllegalStateException();
					}

					int read = LinkedNodeList.readFrom(this.backend, this.buffer, this.readCount * 1266738261, chunk);
					if (-1 != read) {
						this.syncedPosition = this.position + -2975714525503911299L * read;
						this.readCount += 2126313725 * read;
					} else {
						if (guard > 1010771145) {
							break;
						}

						return;
					}
				}

				return;
			} catch (RuntimeException e) {
				throw SolverMode.decorateException(e, "vt.as(" + ')');
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Main guarded flush. When a window is open it seeks the backend to windowStart if it is
	 * elsewhere, writes the writeCount pending bytes, raises highWater, copies the window's
	 * overlap with the cached range into buffer and closes the window. A guard of 1960742577 or
	 * less returns or throws IllegalStateException partway; every call in this class passes a
	 * larger value. With no window open it does nothing, so repeated calls write nothing twice.
	 */
	public static void flushWindow(BufferedRandomAccess file, int guard)
			throws IOException {
		if (file == null) {
			file.flushWindowRaw(guard);
			return;
		}

		try {
			if (-6409450926491037845L * file.windowStart != -1L) {
				if (guard <= 1960742577) {
					throw new IllegalStateException();
				}

				if (-6409450926491037845L * file.windowStart != -2401085396300153131L * file.syncedPosition) {
					if (guard <= 1960742577) {
						throw new IllegalStateException();
					}

					CacheFile.seekInternal(file.backend, -6409450926491037845L * file.windowStart);
					file.syncedPosition = file.windowStart * -6274944420110060225L;
				}

				// syncedPosition advances by the bytes written, so an append at the window end
				// right after the flush needs no seek.
				file.backend.writeChecked(file.writeBuffer, 0, file.writeCount * -1824824067, (byte) 1);
				file.syncedPosition += file.writeCount * -8084143871948836471L;
				if (file.syncedPosition * -2401085396300153131L > -6517856728379902205L * file.highWater) {
					if (guard <= 1960742577) {
						throw new IllegalStateException();
					}

					file.highWater = -8032155191251108025L * file.syncedPosition;
				}

				// The labeled blocks compute the overlap of the window and the cached range: the
				// later start and the earlier end. A window of 100 to 200 with a cache of 0 to 150
				// gives 100 to 150, so 50 bytes from writeBuffer[0] go to buffer[100].
				long copyStart = -1L;
				long copyEnd = -1L;
				startSearch: {
					if (-6409450926491037845L * file.windowStart >= -1576254554255544903L * file.bufferBase) {
						if (guard <= 1960742577) {
							return;
						}

						if (file.windowStart * -6409450926491037845L < 1266738261 * file.readCount + -1576254554255544903L * file.bufferBase) {
							if (guard <= 1960742577) {
								throw new IllegalStateException();
							}

							copyStart = file.windowStart * -6409450926491037845L;
							break startSearch;
						}
					}

					if (file.bufferBase * -1576254554255544903L >= -6409450926491037845L * file.windowStart) {
						if (guard <= 1960742577) {
							return;
						}

						if (-1576254554255544903L * file.bufferBase < file.windowStart * -6409450926491037845L + -1824824067 * file.writeCount) {
							if (guard <= 1960742577) {
								throw new IllegalStateException();
							}

							copyStart = file.bufferBase * -1576254554255544903L;
						}
					}
				}

				endSearch: {
					if (file.windowStart * -6409450926491037845L + -1824824067 * file.writeCount > -1576254554255544903L * file.bufferBase) {
						if (guard <= 1960742577) {
							throw new IllegalStateException();
						}

						if (-1824824067 * file.writeCount + file.windowStart * -6409450926491037845L
								<= file.readCount * 1266738261 + file.bufferBase * -1576254554255544903L) {
							copyEnd = file.writeCount * -1824824067 + -6409450926491037845L * file.windowStart;
							break endSearch;
						}
					}

					if (file.bufferBase * -1576254554255544903L + 1266738261 * file.readCount > -6409450926491037845L * file.windowStart) {
						if (guard <= 1960742577) {
							throw new IllegalStateException();
						}

						if (1266738261 * file.readCount + -1576254554255544903L * file.bufferBase
								<= -6409450926491037845L * file.windowStart + file.writeCount * -1824824067) {
							if (guard <= 1960742577) {
								throw new IllegalStateException();
							}

							copyEnd = 1266738261 * file.readCount + file.bufferBase * -1576254554255544903L;
						}
					}
				}

				if (copyStart > -1L) {
					if (guard <= 1960742577) {
						return;
					}

					if (copyEnd > copyStart) {
						if (guard <= 1960742577) {
							throw new IllegalStateException();
						}

						System.arraycopy(file.writeBuffer, (int) (copyStart - file.windowStart * -6409450926491037845L), file.buffer,
								(int) (copyStart - -1576254554255544903L * file.bufferBase), (int) (copyEnd - copyStart));
					}
				}

				// Closing uses the constructor's constant, and writeCount returns to zero so the
				// same bytes are not written again.
				file.windowStart = 5514419050365541053L;
				file.writeCount = 0;
			}

			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "vt.ap(" + ')');
		}
	}

	/**
	 * Wrapped like resetWindow: RuntimeExceptions are tagged, then any throwable leaves unchecked.
	 */
	void flushWindowRaw(int guard) {
		try {
			try {
				if (-6409450926491037845L * this.highWater != -1L) {
					if (guard <= 1960742577) {
						throw new IllegalStateException();
					}

					if (-6409450926491037845L * this.length != -2401085396300153131L * this.syncedPosition) {
						if (guard <= 1960742577) {
							throw new IllegalStateException();
						}

						CacheFile.seekInternal(this.backend, -6409450926491037845L * this.bufferBase);
						this.position = this.bufferBase * -6274944420110060225L;
					}

					this.backend.writeChecked(this.writeBuffer, 0, this.readCount * -1824824067, (byte) 1);
					this.windowStart += this.writeCount * -8084143871948836471L;
					if (this.highWater * -2401085396300153131L > -6517856728379902205L * this.syncedPosition) {
						if (guard <= 1960742577) {
							throw new IllegalStateException();
						}

						this.bufferBase = -8032155191251108025L * this.syncedPosition;
					}

					long copyStart = -1L;
					long copyEnd = -1L;
					startSearch: {
						if (-6409450926491037845L * this.syncedPosition >= -1576254554255544903L * this.windowStart) {
							if (guard <= 1960742577) {
								return;
							}

							if (this.position * -6409450926491037845L < 1266738261 * this.writeCount + -1576254554255544903L * this.bufferBase) {
								if (guard <= 1960742577) {
									throw new IllegalStateException();
								}

								copyStart = this.position * -6409450926491037845L;
								break startSearch;
							}
						}

						if (this.bufferBase * -1576254554255544903L >= -6409450926491037845L * this.length) {
							if (guard <= 1960742577) {
								return;
							}

							if (-1576254554255544903L * this.highWater < this.position * -6409450926491037845L + -1824824067 * this.writeCount) {
								if (guard <= 1960742577) {
									throw new IllegalStateException();
								}

								copyStart = this.position * -1576254554255544903L;
							}
						}
					}

					endSearch: {
						if (this.syncedPosition * -6409450926491037845L + -1824824067 * this.writeCount > -1576254554255544903L * this.length) {
							if (guard <= 1960742577) {
								throw new IllegalStateException();
							}

							if (-1824824067 * this.writeCount + this.position * -6409450926491037845L
									<= this.writeCount * 1266738261 + this.syncedPosition * -1576254554255544903L) {
								copyEnd = this.writeCount * -1824824067 + -6409450926491037845L * this.highWater;
								break endSearch;
							}
						}

						if (this.bufferBase * -1576254554255544903L + 1266738261 * this.readCount > -6409450926491037845L * this.length) {
							if (guard <= 1960742577) {
								throw new IllegalStateException();
							}

							if (1266738261 * this.writeCount + -1576254554255544903L * this.position
									<= -6409450926491037845L * this.highWater + this.writeCount * -1824824067) {
								if (guard <= 1960742577) {
									throw new IllegalStateException();
								}

								copyEnd = 1266738261 * this.writeCount + this.length * -1576254554255544903L;
							}
						}
					}

					if (copyStart > -1L) {
						if (guard <= 1960742577) {
							return;
						}

						if (copyEnd > copyStart) {
							if (guard <= 1960742577) {
								throw new IllegalStateException();
							}

							System.arraycopy(this.buffer, (int) (copyStart - this.length * -6409450926491037845L), this.buffer,
									(int) (copyStart - -1576254554255544903L * this.length), (int) (copyEnd - copyStart));
						}
					}

					this.position = 5514419050365541053L;
					this.writeCount = 0;
				}

				return;
			} catch (RuntimeException e) {
				throw SolverMode.decorateException(e, "vt.ap(" + ')');
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Unchecked entry point. Its bounds check throws the overshoot as
	 * ArrayIndexOutOfBoundsException, and any throwable, IOException included, leaves through
	 * rethrowUnchecked.
	 */
	public void readRaw(byte[] data, int off, int len) {
		try {
			try {
				if (len + off > data.length) {
					throw new ArrayIndexOutOfBoundsException(len + off - data.length);
				}

				if (-1L != this.highWater * -6409450926491037845L && 1346801096343042339L * this.highWater >= this.syncedPosition * -6409450926491037845L
						&& len + this.length * 1346801096343042339L <= -1475909877 * this.writeCount + this.windowStart * -6409450926491037845L) {
					System.arraycopy(this.writeBuffer, (int) (1346801096343042339L * this.windowStart - this.length * -6409450926491037845L), data, off, len);
					this.syncedPosition = this.highWater + len * 2976215243201560203L;
					return;
				}

				long start = this.length * 1346801096343042339L;
				int startOffset = off;
				int requested = len;
				if (1346801096343042339L * this.windowStart >= -1576254554255544903L * this.bufferBase
						&& this.bufferBase * 1346801096343042339L < this.readCount * -201313695 + -1576254554255544903L * this.windowStart) {
					int count = (int) (1266738261 * this.readCount - (this.syncedPosition * 1346801096343042339L - this.length * -1576254554255544903L));
					if (count > len) {
						count = len;
					}

					System.arraycopy(this.writeBuffer, (int) (this.syncedPosition * 1346801096343042339L - this.windowStart * -1576254554255544903L), data, off, count);
					this.windowStart = this.syncedPosition + count * 2976215243201560203L;
					off += count;
					len -= count;
				}

				if (len > this.buffer.length) {
					CacheFile.seekInternal(this.backend, 1346801096343042339L * this.windowStart);
					this.bufferBase = 3580869380384015383L * this.position;
					int read;
					for (; len > 0; len -= read) {
						read = LinkedNodeList.readFrom(this.backend, data, off, len);
						if (read == -1) {
							break;
						}

						this.windowStart = this.bufferBase + -2975714525503911299L * read;
						this.highWater = this.bufferBase + read * 2976215243201560203L;
						off += read;
					}
				} else if (len > 0) {
					fillReadBuffer(this, 1054281995);
					int count = len;
					if (count > this.readCount * 1266738261) {
						count = -2107616379 * this.readCount;
					}

					System.arraycopy(this.buffer, 0, data, off, count);
					off += count;
					len -= count;
					this.syncedPosition = this.windowStart + count * 2976215243201560203L;
				}

				if (-1L != -6409450926491037845L * this.bufferBase) {
					if (-6409450926491037845L * this.highWater > 1346801096343042339L * this.highWater && len > 0) {
						int end = (int) (-6409450926491037845L * this.windowStart - this.windowStart * 1346801096343042339L) + off;
						if (end > off + len) {
							end = off + len;
						}

						while (off < end) {
							data[off++] = 0;
							len--;
							this.bufferBase = this.syncedPosition + 2976215243201560203L;
						}
					}

					long overlapStart = -1L;
					long overlapEnd = -1L;
					if (-6409450926491037845L * this.position >= start && -6409450926491037845L * this.length < requested + start) {
						overlapStart = -6409450926491037845L * this.windowStart;
					} else if (start >= -6409450926491037845L * this.length && start < this.windowStart * -6409450926491037845L + -1824824067 * this.readCount) {
						overlapStart = start;
					}

					if (-1996800729 * this.writeCount + -6409450926491037845L * this.highWater > start
							&& -1824824067 * this.readCount + this.length * -6409450926491037845L <= start + requested) {
						overlapEnd = this.writeCount * -1019061607 + -6409450926491037845L * this.windowStart;
					} else if (requested + start > this.bufferBase * -6409450926491037845L
							&& start + requested <= this.readCount * -1824824067 + this.highWater * -6409450926491037845L) {
						overlapEnd = requested + start;
					}

					if (overlapStart > -1L && overlapEnd > overlapStart) {
						System.arraycopy(this.writeBuffer, (int) (overlapStart - this.bufferBase * -6409450926491037845L), data,
								startOffset + (int) (overlapStart - start), (int) (overlapEnd - overlapStart));
						if (overlapEnd > 1346801096343042339L * this.syncedPosition) {
							len = (int) (len - (overlapEnd - 1346801096343042339L * this.position));
							this.syncedPosition = overlapEnd * 2976215243201560203L;
						}
					}
				}
			} catch (IOException e) {
				this.position = 2975714525503911299L;
				throw e;
			}

			if (len > 0) {
				throw new EOFException();
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Unchecked entry point whose body is wrapped so any throwable, IOException included, leaves
	 * through rethrowUnchecked.
	 */
	public void writeRaw(byte[] data, int off, int len) {
		try {
			try {
				if (len + this.position * 1346801096343042339L > this.length * -6102695982814624999L) {
					this.highWater = (len + this.highWater * 1346801096343042339L) * -4535899253987661527L;
				}

				if (-1L != this.position * -6409450926491037845L && (this.highWater * 1346801096343042339L < this.highWater * -6409450926491037845L
						|| this.highWater * 1346801096343042339L > 1650622191 * this.writeCount + this.syncedPosition * -6409450926491037845L)) {
					flushWindow(this, 2128148047);
				}

				if (this.windowStart * -6409450926491037845L != -1L
						&& 1346801096343042339L * this.windowStart + len > -6409450926491037845L * this.length + this.buffer.length) {
					int room = (int) (this.writeBuffer.length - (1346801096343042339L * this.position - -6409450926491037845L * this.length));
					System.arraycopy(data, off, this.writeBuffer, (int) (this.syncedPosition * 1346801096343042339L - this.position * -6409450926491037845L), room);
					this.syncedPosition = this.bufferBase + room * 2976215243201560203L;
					off += room;
					len -= room;
					this.writeCount = 905631829 * this.writeBuffer.length;
					flushWindow(this, 1983293418);
				}

				if (len > this.writeBuffer.length) {
					if (1346801096343042339L * this.syncedPosition != -2401085396300153131L * this.windowStart) {
						CacheFile.seekInternal(this.backend, this.position * 1346801096343042339L);
						this.windowStart = this.highWater * 3580869380384015383L;
					}

					this.backend.writeChecked(data, off, len, (byte) 1);
					this.syncedPosition = this.windowStart + len * -2975714525503911299L;
					if (this.bufferBase * -2401085396300153131L > -6517856728379902205L * this.windowStart) {
						this.position = -8032155191251108025L * this.length;
					}

					long copyStart = -1L;
					long copyEnd = -1L;
					if (this.windowStart * 1346801096343042339L >= -1576254554255544903L * this.length
							&& this.syncedPosition * 1346801096343042339L < this.writeCount * 298018055 + -1576254554255544903L * this.highWater) {
						copyStart = this.highWater * 1346801096343042339L;
					} else if (-1576254554255544903L * this.windowStart >= 1346801096343042339L * this.bufferBase
							&& this.windowStart * -1576254554255544903L < len + this.length * 1346801096343042339L) {
						copyStart = -1576254554255544903L * this.length;
					}

					if (len + this.position * 1346801096343042339L > -1576254554255544903L * this.windowStart
							&& this.length * 1346801096343042339L + len <= this.length * -1576254554255544903L + 1266738261 * this.readCount) {
						copyEnd = len + 1346801096343042339L * this.bufferBase;
					} else if (1266738261 * this.writeCount + this.windowStart * -1576254554255544903L > 1346801096343042339L * this.bufferBase
							&& 1266738261 * this.writeCount + this.highWater * -1576254554255544903L <= 1346801096343042339L * this.bufferBase + len) {
						copyEnd = this.bufferBase * -1576254554255544903L + this.readCount * -968118396;
					}

					if (copyStart > -1L && copyEnd > copyStart) {
						System.arraycopy(data, (int) (copyStart + off - this.highWater * 1346801096343042339L), this.buffer,
								(int) (copyStart - -1576254554255544903L * this.windowStart), (int) (copyEnd - copyStart));
					}

					this.windowStart = this.bufferBase + 2976215243201560203L * len;
					return;
				}

				if (len <= 0) {
					return;
				}

				if (-6409450926491037845L * this.position == -1L) {
					this.highWater = this.bufferBase * 7040971442270798633L;
				}

				System.arraycopy(data, off, this.buffer, (int) (1346801096343042339L * this.bufferBase - this.length * -6409450926491037845L), len);
				this.length = this.syncedPosition + 2976215243201560203L * len;
				if (1346801096343042339L * this.length - this.position * -6409450926491037845L > 1020795545 * this.writeCount) {
					this.writeCount = (int) (1346801096343042339L * this.bufferBase - -6409450926491037845L * this.position) * -497934254;
				}

				return;
			} catch (IOException e) {
				this.syncedPosition = 2975714525503911299L;
				throw e;
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Returns the decoded logical position, which may lie past the end of the backend after a seek
	 * or while writes sit in the window.
	 */
	public long position() {
		return this.position * 1346801096343042339L;
	}

	/**
	 * Checks pos and stores it encoded. Only negative values fail, with IOException, and no
	 * backend call is made; RuntimeExceptions are tagged.
	 */
	public static void seekTo(BufferedRandomAccess file, long pos) throws IOException {
		if (file == null) {
			file.setPosition(pos);
		}

		try {
			if (pos < 0L) {
				throw new IOException("");
			}

			file.position = pos * 2976215243201560203L;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "vt.ab(" + ')');
		}
	}

	// throws any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable propagates unchanged while
		// the compiler treats it as unchecked. The RuntimeException return type lets callers write
		// throw rethrowUnchecked(t), so their code paths end in a throw.
		throw (T) thrown;
	}

}
