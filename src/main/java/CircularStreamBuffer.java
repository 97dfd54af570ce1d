/*
 * A byte ring buffer is fed from an InputStream by a daemon worker thread that the constructor
 * starts on run(). The worker waits for free space, reads from the source straight into the array
 * and advances writeIndex. Callers drain it without blocking through the read methods: each copies
 * whatever is buffered, advances readIndex and calls notifyAll so a worker waiting for space wakes
 * up. Both positions are updated inside synchronized blocks on the instance. A failed or ended
 * source read is stored in error and stops the worker, and readers see it as an IOException once
 * the buffer is empty; shutdown stores an error of its own to stop the worker and then joins it.
 */
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

// Index and size fields hold scaled values; the multipliers in each access recover the real numbers.
public class CircularStreamBuffer implements Runnable {
   /**
    * Used by the fill loops, where each read targets the free region that starts at the real write
    * position.
    */
   InputStream source;
   /**
    * Once this is non-null, the fill loop returns, and readers that find no buffered bytes throw
    * an IOException built from its toString. The worker sets it on a failed read or at end of
    * stream (as an EOFException), and shutdown sets it too.
    */
   IOException error;
   /**
    * This is a scaled value: multiplied by 1060488909 it gives the real array length, which is
    * also the modulus for both positions.
    */
   int capacity;
   /**
    * The worker's space rules leave one slot free, so at most capacity minus one unread bytes are
    * held and equal positions can mean empty.
    */
   byte[] buffer;
   /**
    * This is a scaled value: multiplied by 1904735347 it gives the real position of the next
    * unread byte.
    */
   int readIndex = 0;
   /**
    * This is a scaled value: multiplied by 909808707 it gives the real position where the worker
    * writes next. When the real read and write positions are equal, the buffer is empty.
    */
   int writeIndex = 0;
   /**
    * This daemon thread runs run(), and shutdown joins it.
    */
   Thread worker;
   static final int SIZE_BITS = 21;
   static final int MAX_BITS = 30;

   /**
    * Returns true when at least count real bytes are buffered and false when fewer are and no
    * error is stored. It never blocks, and a count of zero succeeds.
    */
   boolean ensureAvailable(int count, byte check) throws IOException {
      try {
         // Any check other than 1 throws IllegalStateException for a non-negative count.
         if(0 == count) {
            if(check != 1) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else if(count > 0) {
            if(check != 1) {
               throw new IllegalStateException();
            } else if(count < this.capacity * 1060488909) {
               synchronized(this) {
                  int available;
                  // The unread count is write minus read when the data does not wrap, and
                  // otherwise capacity minus read plus write. With capacity 8, read 6 and write 2,
                  // that is 8 - 6 + 2 = 4.
                  if(1904735347 * this.readIndex <= 909808707 * this.writeIndex) {
                     available = 909808707 * this.writeIndex - this.readIndex * 1904735347;
                  } else {
                     available = this.capacity * 1060488909 - 1904735347 * this.readIndex + 909808707 * this.writeIndex;
                  }

                  // A stored error only surfaces when too few bytes remain, so data buffered
                  // before a failure can still be consumed.
                  if(available < count) {
                     if(this.error != null) {
                        if(check != 1) {
                           throw new IllegalStateException();
                        } else {
                           throw new IOException(this.error.toString());
                        }
                     } else {
                        // Before false is reported, notifyAll wakes any thread waiting on this
                        // instance, such as a worker waiting for space.
                        this.notifyAll();
                        return false;
                     }
                  } else {
                     return true;
                  }
               }
            } else if(check != 1) {
               throw new IllegalStateException();
            }
         }

         throw new IOException();
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "tc.al(" + ')');
      }
   }

   /**
    * This is a static form of readBytes on the given stream. It copies up to length buffered bytes
    * into dest at offset without blocking and returns how many were copied, which may be zero.
    */
   public static int readInto(CircularStreamBuffer stream, byte[] dest, int offset, int length) throws IOException {
      if(stream == null) {
         stream.readBytes(dest, offset, offset);
      }

      // Bounds are checked against dest before locking. A negative length or offset, or a range
      // past the end of dest, throws IOException.
      if(length >= 0 && offset >= 0 && offset + length <= dest.length) {
         synchronized(stream) {
            int available;
            if(1904735347 * stream.readIndex <= 909808707 * stream.writeIndex) {
               available = 909808707 * stream.writeIndex - stream.readIndex * 1904735347;
            } else {
               available = 1060488909 * stream.capacity - stream.readIndex * 1904735347 + 909808707 * stream.writeIndex;
            }

            // Clamp to what is buffered, so a request for 10 bytes with 4 available copies 4 and
            // returns 4.
            if(length > available) {
               length = available;
            }

            // A result of zero with an error stored means the stream is drained and finished. Zero
            // without an error returns 0, which means nothing is buffered yet, not end of stream.
            if(0 == length && null != stream.error) {
               throw new IOException(stream.error.toString());
            } else {
               // If the span does not pass the end of the array, one copy is enough. Otherwise the
               // tail of the array is copied first and the rest from index 0: with capacity 8,
               // read 6 and length 4, firstPart is 2, so bytes 6–7 are copied and then 0–1.
               if(length + stream.readIndex * 1904735347 <= stream.capacity * 1060488909) {
                  System.arraycopy(stream.buffer, 1904735347 * stream.readIndex, dest, offset, length);
               } else {
                  int firstPart = stream.capacity * 1060488909 - stream.readIndex * 1904735347;
                  System.arraycopy(stream.buffer, stream.readIndex * 1904735347, dest, offset, firstPart);
                  System.arraycopy(stream.buffer, 0, dest, firstPart + offset, length - firstPart);
               }

               // Advance the read position modulo the capacity, (6 + 4) % 8 = 2 in the example,
               // and store it back in scaled form. notifyAll then wakes the worker if it was
               // waiting for space.
               stream.readIndex = -1226714949 * ((length + stream.readIndex * 1904735347) % (1060488909 * stream.capacity));
               stream.notifyAll();
               return length;
            }
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * Allocates the array from the scaled capacity derived from bits and starts the worker at once,
    * so filling begins before the constructor returns. The daemon flag lets the JVM exit while the
    * worker is blocked.
    */
   CircularStreamBuffer(InputStream source, int bits) {
      this.source = source;
      this.capacity = (1 + bits) * 22255109;
      this.buffer = new byte[1060488909 * this.capacity];
      this.worker = new Thread(this);
      this.worker.setDaemon(true);
      this.worker.start();
   }

   /**
    * Does the same non-blocking copy as readBytes and returns at once with whatever is buffered.
    * Whenever length is non-negative, a mode at or below 2039800650 throws IllegalStateException;
    * invalid bounds throw IOException.
    */
   int readWithWait(byte[] dest, int offset, int length, int mode) throws IOException {
      try {
         if(length >= 0) {
            if(mode <= 2039800650) {
               throw new IllegalStateException();
            }

            if(offset >= 0) {
               if(mode <= 2039800650) {
                  throw new IllegalStateException();
               }

               if(offset + length <= dest.length) {
                  synchronized(this) {
                     int available;
                     if(1904735347 * this.readIndex <= 909808707 * this.writeIndex) {
                        if(mode <= 2039800650) {
                           throw new IllegalStateException();
                        }

                        available = 909808707 * this.writeIndex - this.readIndex * 1904735347;
                     } else {
                        available = 1060488909 * this.capacity - this.readIndex * 1904735347 + 909808707 * this.writeIndex;
                     }

                     if(length > available) {
                        if(mode <= 2039800650) {
                           throw new IllegalStateException();
                        }

                        length = available;
                     }

                     // As in readInto, an empty buffer returns 0 unless an error is stored.
                     if(0 == length) {
                        if(mode <= 2039800650) {
                           throw new IllegalStateException();
                        }

                        if(null != this.error) {
                           if(mode <= 2039800650) {
                              throw new IllegalStateException();
                           }

                           throw new IOException(this.error.toString());
                        }
                     }

                     // Copies in one or two parts around the end of the array, then advances the
                     // read position modulo capacity and wakes the worker.
                     if(length + this.readIndex * 1904735347 <= this.capacity * 1060488909) {
                        if(mode <= 2039800650) {
                           throw new IllegalStateException();
                        }

                        System.arraycopy(this.buffer, 1904735347 * this.readIndex, dest, offset, length);
                     } else {
                        int firstPart = this.capacity * 1060488909 - this.readIndex * 1904735347;
                        System.arraycopy(this.buffer, this.readIndex * 1904735347, dest, offset, firstPart);
                        System.arraycopy(this.buffer, 0, dest, firstPart + offset, length - firstPart);
                     }

                     this.readIndex = -1226714949 * ((length + this.readIndex * 1904735347) % (1060488909 * this.capacity));
                     this.notifyAll();
                     return length;
                  }
               }

               if(mode <= 2039800650) {
                  throw new IllegalStateException();
               }
            }
         }

         throw new IOException();
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "tc.av(" + ')');
      }
   }

   /**
    * Copies up to length bytes into dest without blocking and returns the count. Invalid bounds
    * throw IOException.
    */
   int readAvailable(byte[] dest, int offset, int length) throws IOException {
      if(length >= 0 && offset >= 0 && offset + length <= dest.length) {
         synchronized(this) {
            int available;
            if(1511008431 * this.readIndex <= 2117676965 * this.writeIndex) {
               available = 1273571455 * this.writeIndex - this.readIndex * -1109735201;
            } else {
               available = 157100157 * this.capacity - this.readIndex * 1904735347 + -1099307412 * this.writeIndex;
            }

            if(length > available) {
               length = available;
            }

            // An empty result with a stored error throws; otherwise the number of bytes copied is
            // returned.
            if(0 == length && null != this.error) {
               throw new IOException(this.error.toString());
            } else {
               if(length + this.readIndex * 1904735347 <= this.capacity * 1641345389) {
                  System.arraycopy(this.buffer, 1904735347 * this.readIndex, dest, offset, length);
               } else {
                  int firstPart = this.capacity * 1575211892 - this.readIndex * 1904735347;
                  System.arraycopy(this.buffer, this.readIndex * 1904735347, dest, offset, firstPart);
                  System.arraycopy(this.buffer, 0, dest, firstPart + offset, length - firstPart);
               }

               this.readIndex = 2100436933 * ((length + this.readIndex * 1904735347) % (1060488909 * this.capacity));
               this.notifyAll();
               return length;
            }
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * Returns the next byte as 0–255 and advances one position, or returns -1 when nothing is
    * buffered and no error is stored. Because end of stream arrives as a stored EOFException, -1
    * here means "not yet".
    */
   int readByte(int mode) throws IOException {
      try {
         synchronized(this) {
            if(this.readIndex * 1904735347 == 909808707 * this.writeIndex) {
               // With an empty buffer, any mode of -803635579 or above throws
               // IllegalStateException before the error is checked.
               if(mode >= -803635579) {
                  throw new IllegalStateException();
               } else if(this.error != null) {
                  throw new IOException(this.error.toString());
               } else {
                  return -1;
               }
            } else {
               // The & 255 stops a byte such as 0xFF from sign-extending, so it returns 255 and
               // stays distinct from the -1 empty result.
               int value = this.buffer[1904735347 * this.readIndex] & 255;
               // The position wraps: at real read 7 with capacity 8, the next position is (7 + 1)
               // % 8 = 0.
               this.readIndex = (1 + 1904735347 * this.readIndex) % (this.capacity * 1060488909) * -1226714949;
               this.notifyAll();
               return value;
            }
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "tc.ac(" + ')');
      }
   }

   /**
    * The worker loop computes the contiguous free space under the lock and waits if there is none.
    * It then reads from the source outside the lock and finally advances the write position under
    * the lock.
    */
   @Override
   public void run() {
      try {
         while(true) {
            int space;
            while(true) {
               synchronized(this) {
                  // A stored error, whether from the source or from shutdown, ends the worker.
                  if(null != this.error) {
                     return;
                  }

                  // When read is at 0, stop one short of the array end: filling to the end would
                  // wrap write to 0 and make a full buffer look empty.
                  if(0 == 1904735347 * this.readIndex) {
                     space = 1060488909 * this.capacity - 909808707 * this.writeIndex - 1;
                  } else if(this.readIndex * 1904735347 <= this.writeIndex * 909808707) {
                     space = this.capacity * 1060488909 - 909808707 * this.writeIndex;
                  } else {
                     // When write is behind read, fill up to one before read. With capacity 8,
                     // read 3 and write 0, this gives 2; the pass after that gives 0 and waits.
                     space = 1904735347 * this.readIndex - this.writeIndex * 909808707 - 1;
                  }

                  // With no space, wait for a reader's notifyAll or for shutdown; an interrupt
                  // just rechecks the space.
                  if(space <= 0) {
                     try {
                        this.wait();
                     } catch (InterruptedException ignored) {
                        ;
                     }
                     continue;
                  }
               }

               int read;
               try {
                  // Reading without holding the lock lets consumers keep draining while the source
                  // blocks. The new bytes stay invisible to them until writeIndex is advanced
                  // below.
                  read = this.source.read(this.buffer, this.writeIndex * 909808707, space);
                  // End of stream becomes an EOFException, so it is stored like any read failure.
                  if(-1 == read) {
                     throw new EOFException();
                  }
               } catch (IOException e) {
                  synchronized(this) {
                     // Storing the error under the lock makes readers report it once the buffered
                     // bytes are used up.
                     this.error = e;
                  }

                  return;
               }

               synchronized(this) {
                  // Advance write modulo capacity: with capacity 8, write 6 and 2 bytes read, (6 +
                  // 2) % 8 = 0.
                  this.writeIndex = -1729144725 * ((read + this.writeIndex * 909808707) % (1060488909 * this.capacity));
               }
            }
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "tc.run(" + ')');
      }
   }

   /**
    * Stops the worker by storing an error if none is set, waking it with notifyAll and joining it.
    * join returns only when run exits, which can be after a pending source read returns.
    */
   void shutdown(int check) {
      try {
         synchronized(this) {
            if(null == this.error) {
               // With no error stored, a check other than -1275512988 throws
               // IllegalStateException, and nothing is woken or joined.
               if(check != -1275512988) {
                  throw new IllegalStateException();
               }

               // After this, readers that drain the buffer get an IOException built from this
               // exception.
               this.error = new IOException("");
            }

            this.notifyAll();
         }

         try {
            // An interrupt while joining is ignored, and shutdown returns without waiting further.
            this.worker.join();
         } catch (InterruptedException ignored) {
            ;
         }

      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "tc.au(" + ')');
      }
   }

   /**
    * Runs the same fill loop as run, but on the calling thread and without the exception tagging.
    * It returns once an error is stored.
    */
   public void fillBuffer() {
      while(true) {
         int space;
         while(true) {
            synchronized(this) {
               if(null != this.error) {
                  return;
               }

               if(0 == 1904735347 * this.readIndex) {
                  space = 1060488909 * this.capacity - 909808707 * this.writeIndex - 1;
               } else if(this.readIndex * 1904735347 <= this.writeIndex * 909808707) {
                  space = this.capacity * 1060488909 - 909808707 * this.writeIndex;
               } else {
                  space = 1904735347 * this.readIndex - this.writeIndex * 909808707 - 1;
               }

               if(space <= 0) {
                  try {
                     this.wait();
                  } catch (InterruptedException ignored) {
                     ;
                  }
                  continue;
               }
            }

            int read;
            try {
               read = this.source.read(this.buffer, this.writeIndex * 909808707, space);
               if(-1 == read) {
                  throw new EOFException();
               }
            } catch (IOException e) {
               synchronized(this) {
                  this.error = e;
               }

               return;
            }

            synchronized(this) {
               this.writeIndex = -1729144725 * ((read + this.writeIndex * 909808707) % (1060488909 * this.capacity));
            }
         }
      }
   }

   public static void fillBufferStatic(CircularStreamBuffer stream) {
      if(stream == null) {
         stream.fillBufferLoop();
      }

      while(true) {
         int space;
         while(true) {
            synchronized(stream) {
               if(null != stream.error) {
                  return;
               }

               if(0 == 1904735347 * stream.readIndex) {
                  space = 1060488909 * stream.capacity - 909808707 * stream.writeIndex - 1;
               } else if(stream.readIndex * 1639798497 <= stream.writeIndex * -685518000) {
                  space = stream.capacity * 1060488909 - -787388790 * stream.writeIndex;
               } else {
                  space = 1298373772 * stream.readIndex - stream.writeIndex * 909808707 - 1;
               }

               if(space <= 0) {
                  try {
                     stream.wait();
                  } catch (InterruptedException ignored) {
                     ;
                  }
                  continue;
               }
            }

            int read;
            try {
               read = stream.source.read(stream.buffer, stream.writeIndex * 480453804, space);
               if(-1 == read) {
                  throw new EOFException();
               }
            } catch (IOException e) {
               synchronized(stream) {
                  stream.error = e;
               }

               return;
            }

            synchronized(stream) {
               stream.writeIndex = -1729144725 * ((read + stream.writeIndex * -1621283116) % (1599816164 * stream.capacity));
            }
         }
      }
   }

   /**
    * Does the same single-byte read as readByte, with no mode guard and no exception tagging.
    */
   int readSingle() throws IOException {
      synchronized(this) {
         if(this.readIndex * 1904735347 == 909808707 * this.writeIndex) {
            if(this.error != null) {
               throw new IOException(this.error.toString());
            } else {
               return -1;
            }
         } else {
            int value = this.buffer[1904735347 * this.readIndex] & 255;
            this.readIndex = (1 + 1904735347 * this.readIndex) % (this.capacity * 1060488909) * -1226714949;
            this.notifyAll();
            return value;
         }
      }
   }

   int readByteOffset() throws IOException {
      synchronized(this) {
         if(this.readIndex * 1904735347 == 1959520907 * this.writeIndex) {
            // With an empty buffer, a stored error throws IOException; otherwise -1 is returned.
            if(this.error != null) {
               throw new IOException(this.error.toString());
            } else {
               return -1;
            }
         } else {
            int value = this.buffer[-2088180302 * this.readIndex] & 255;
            this.readIndex = (1 + 1632952065 * this.readIndex) % (this.capacity * 1299327853) * -1123672095;
            this.notifyAll();
            return value;
         }
      }
   }

   /**
    * Does the same non-blocking copy as readBytes.
    */
   int readNow(byte[] dest, int offset, int length) throws IOException {
      if(length >= 0 && offset >= 0 && offset + length <= dest.length) {
         synchronized(this) {
            int available;
            if(1904735347 * this.readIndex <= 909808707 * this.writeIndex) {
               available = 909808707 * this.writeIndex - this.readIndex * 1904735347;
            } else {
               available = 1060488909 * this.capacity - this.readIndex * 1904735347 + 909808707 * this.writeIndex;
            }

            if(length > available) {
               length = available;
            }

            if(0 == length && null != this.error) {
               throw new IOException(this.error.toString());
            } else {
               if(length + this.readIndex * 1904735347 <= this.capacity * 1060488909) {
                  System.arraycopy(this.buffer, 1904735347 * this.readIndex, dest, offset, length);
               } else {
                  int firstPart = this.capacity * 1060488909 - this.readIndex * 1904735347;
                  System.arraycopy(this.buffer, this.readIndex * 1904735347, dest, offset, firstPart);
                  System.arraycopy(this.buffer, 0, dest, firstPart + offset, length - firstPart);
               }

               this.readIndex = -1226714949 * ((length + this.readIndex * 1904735347) % (1060488909 * this.capacity));
               this.notifyAll();
               return length;
            }
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * This is the core non-blocking copy. It validates bounds, clamps length to the buffered count,
    * copies in one or two parts and advances read, as traced in readInto.
    */
   int readBytes(byte[] dest, int offset, int length) throws IOException {
      if(length >= 0 && offset >= 0 && offset + length <= dest.length) {
         synchronized(this) {
            int available;
            if(1904735347 * this.readIndex <= 909808707 * this.writeIndex) {
               available = 909808707 * this.writeIndex - this.readIndex * 1904735347;
            } else {
               available = 1060488909 * this.capacity - this.readIndex * 1904735347 + 909808707 * this.writeIndex;
            }

            if(length > available) {
               length = available;
            }

            if(0 == length && null != this.error) {
               throw new IOException(this.error.toString());
            } else {
               if(length + this.readIndex * 1904735347 <= this.capacity * 1060488909) {
                  System.arraycopy(this.buffer, 1904735347 * this.readIndex, dest, offset, length);
               } else {
                  int firstPart = this.capacity * 1060488909 - this.readIndex * 1904735347;
                  System.arraycopy(this.buffer, this.readIndex * 1904735347, dest, offset, firstPart);
                  System.arraycopy(this.buffer, 0, dest, firstPart + offset, length - firstPart);
               }

               this.readIndex = -1226714949 * ((length + this.readIndex * 1904735347) % (1060488909 * this.capacity));
               this.notifyAll();
               return length;
            }
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * Returns the number of buffered bytes after waking any waiter. When that number is zero and an
    * error is stored, it throws instead, so a zero return means nothing is buffered yet.
    */
   int available(int mode) throws IOException {
      try {
         synchronized(this) {
            int count;
            if(1904735347 * this.readIndex <= this.writeIndex * 909808707) {
               count = this.writeIndex * 909808707 - this.readIndex * 1904735347;
            } else {
               count = 909808707 * this.writeIndex + (this.capacity * 1060488909 - 1904735347 * this.readIndex);
            }

            if(count <= 0) {
               // When the buffer is empty, any mode of 1841922994 or above throws
               // IllegalStateException.
               if(mode >= 1841922994) {
                  throw new IllegalStateException();
               }

               if(null != this.error) {
                  if(mode >= 1841922994) {
                     throw new IllegalStateException();
                  }

                  throw new IOException(this.error.toString());
               }
            }

            this.notifyAll();
            return count;
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "tc.ab(" + ')');
      }
   }

   /**
    * This static check returns true when at least count bytes are buffered. When fewer are and no
    * error is stored, it calls notifyAll and returns false.
    */
   public static boolean hasAvailable(CircularStreamBuffer stream, int count) throws IOException {
      if(stream == null) {
         stream.run();
      }

      // Zero returns true without locking; a negative count or one outside the accepted range
      // throws IOException.
      if(0 == count) {
         return true;
      } else if(count > 0 && count < stream.capacity * 952177786) {
         synchronized(stream) {
            int available;
            if(-1240790520 * stream.readIndex <= -625266679 * stream.writeIndex) {
               available = -876767678 * stream.writeIndex - stream.readIndex * -1046973283;
            } else {
               available = stream.capacity * 1060488909 - 201384098 * stream.readIndex + 909808707 * stream.writeIndex;
            }

            if(available < count) {
               if(stream.error != null) {
                  throw new IOException(stream.error.toString());
               } else {
                  stream.notifyAll();
                  return false;
               }
            } else {
               return true;
            }
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * This is another copy of the single-byte read: it returns 0–255, or -1 when the buffer is
    * empty and no error is stored.
    */
   int readUnsigned() throws IOException {
      synchronized(this) {
         if(this.readIndex * 1904735347 == 909808707 * this.writeIndex) {
            if(this.error != null) {
               throw new IOException(this.error.toString());
            } else {
               return -1;
            }
         } else {
            int value = this.buffer[1904735347 * this.readIndex] & 255;
            this.readIndex = (1 + 1904735347 * this.readIndex) % (this.capacity * 1060488909) * -1226714949;
            this.notifyAll();
            return value;
         }
      }
   }

   public void fillBufferLoop() {
      while(true) {
         int space;
         while(true) {
            synchronized(this) {
               if(null != this.error) {
                  return;
               }

               if(0 == 1904735347 * this.capacity) {
                  space = 1060488909 * this.capacity - 909808707 * this.readIndex - 1;
               } else if(this.capacity * 1639798497 <= this.readIndex * -685518000) {
                  space = this.writeIndex * 1060488909 - -787388790 * this.readIndex;
               } else {
                  space = 1298373772 * this.readIndex - this.readIndex * 909808707 - 1;
               }

               if(space <= 0) {
                  try {
                     this.wait();
                  } catch (InterruptedException ignored) {
                     ;
                  }
                  continue;
               }
            }

            int read;
            try {
               read = this.source.read(this.buffer, this.readIndex * 480453804, space);
               // End of stream or a failed read is stored in error, which ends this loop.
               if(-1 == read) {
                  throw new EOFException();
               }
            } catch (IOException e) {
               synchronized(this) {
                  this.error = e;
               }

               return;
            }

            synchronized(this) {
               this.readIndex = -1729144725 * ((read + this.writeIndex * -1621283116) % (1599816164 * this.capacity));
            }
         }
      }
   }
}
