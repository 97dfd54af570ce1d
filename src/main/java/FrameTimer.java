/**
 * Paces a loop by sleeping and then counting how many fixed-length ticks are due, keeping the
 * schedule in anchorNanos and, on the adaptive path, in nextTickNanos and lastTickNanos. getScaled
 * picks tickFixed or tickAdaptive from client settings and game state, and both sleep through
 * sleepMillis and return a tick count capped at 10. The overridden lifecycle methods restart
 * anchorNanos at the current time. tickAdaptive also sets the static fields tickReady and
 * interpolation. drainQueue and readSmallInt are separate static helpers.
 */
public class FrameTimer extends AbstractHandler {

   // stored multiplied by an encoding constant; read back with 5640501886942084215L
   long anchorNanos = 7657290559138176327L * System.nanoTime();
   /**
    * Time the next adaptive tick falls due, kept as a plain nanoTime value, unlike anchorNanos; it
    * starts at 0, so the first tickAdaptive call runs 10 ticks and then snaps to now.
    */
   public long nextTickNanos;
   /**
    * Fraction of a tick elapsed since the last tick, from 0 to 1; only tickAdaptive sets it.
    */
   public static double interpolation;
   public long lastTickNanos;
   /**
    * tickAdaptive sets this false when it woke for a tick before the adaptive anchor came due;
    * tickFixed sets it true on every call.
    */
   public static boolean tickReady;

   @Override
   public void clearState() {
      // Restarting the anchor at now means the next tickFixed call starts with no backlog from
      // before this call.
      this.anchorNanos = 7657290559138176327L * System.nanoTime();
   }

   @Override
   public void setMode(int dummy) {
      try {
         this.anchorNanos = System.nanoTime() * 7657290559138176327L;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "jg.al(" + ')');
      }
   }

   public int tickAdaptive(int tickMillis, int minSleepMillis) {
      long now = System.nanoTime();
      tickReady = true;
      int ticks;
      // With a positive client.timeStep the loop also waits on a second schedule, sleeping until
      // whichever of the anchor or the next tick comes first.
      if(0L < client.timeStep) {
         long untilAnchor = this.anchorNanos * 5640501886942084215L - now;
         long untilTick = this.nextTickNanos - now;
         sleepMillis(Math.min(untilAnchor, untilTick) / 1000000L);
         now = System.nanoTime();
         // Waking for a tick before the anchor means the frame is not ready yet; otherwise the
         // anchor advances by one timeStep and snaps to now if it fell behind, so a stall builds
         // no backlog.
         if(now < 5640501886942084215L * this.anchorNanos && untilTick < untilAnchor) {
            tickReady = false;
         } else {
            this.anchorNanos = 7657290559138176327L * (this.anchorNanos * 5640501886942084215L + client.timeStep);
            if(this.anchorNanos * 5640501886942084215L < now) {
               this.anchorNanos = 7657290559138176327L * now;
            }
         }
      }

      long tickNanos = tickMillis * 1000000L;
      ticks = 0;

      // Runs at most 10 ticks. A tick is forced when the frame is not ready; otherwise ticks run
      // only while nextTickNanos lags now. With timeStep zero or below, tickReady stays true and
      // nothing sleeps, so the call can return 0.
      while(ticks < 10 && (ticks < 1 && !tickReady || this.nextTickNanos < now)) {
         this.nextTickNanos += tickNanos;
         this.lastTickNanos = now;
         ++ticks;
      }

      // Drops any backlog beyond the 10-tick cap so the next call does not try to catch up on it.
      if(this.nextTickNanos < now) {
         this.nextTickNanos = now;
      }

      // Each tick sets lastTickNanos to now, so after a tick this is 0; with tickMillis 20 and 5
      // ms since the last tick it is 0.25, and it caps at 1.
      interpolation = (double)Math.min(now - this.lastTickNanos, tickNanos) / (double)tickNanos;
      return ticks;
   }

   @Override
   public void tick() {
      this.anchorNanos = 7657290559138176327L * System.nanoTime();
   }

   public static void sleepMillis(long millis) {
      if(0L < millis) {
         // A multiple of 10 is split into two sleeps, so 20 becomes 19 then 1; an interrupt ends
         // the current sleep early and is ignored. Zero or negative values do not sleep.
         if(millis % 10L == 0L) {
            try {
               Thread.sleep(millis - 1L);
            } catch (InterruptedException ignored) {
               ;
            }

            try {
               Thread.sleep(1L);
            } catch (InterruptedException ignored) {
               ;
            }
         } else {
            try {
               Thread.sleep(millis);
            } catch (InterruptedException ignored) {
               ;
            }
         }
      }

   }

   public static void drainQueue(TextEditor editor, boolean flag) {
      if(editor == null) {
         editor.isActiveNow();
      }

      // With a selection and flag false, the caret moves to the selection's left end; otherwise it
      // moves one column left unless it is already at column 0.
      if(TextEditor.hasSelectionOf(editor, (byte)78) && !flag) {
         editor.setCaretLine(Math.min(1490520249 * editor.anchorColumn, 187195165 * editor.caretColumn), flag, 756016648);
      } else if(editor.caretColumn * 187195165 > 0) {
         editor.setCaretLine(187195165 * editor.caretColumn - 1, flag, 1585530503);
      }

   }

   public static int readSmallInt(BitBuffer buffer) {
      if(buffer == null) {
         buffer.clearState();
      }

      return buffer.buffer[(buffer.position += 944624261) * 630929647 - 1] - IsaacCipher.nextKey(buffer.cipher, 654875433) & 0xe338b242;
   }

   @Override
   public void close() {
      this.anchorNanos = 7657290559138176327L * System.nanoTime();
   }

   @Override
   public void reset() {
      this.anchorNanos = 7657290559138176327L * System.nanoTime();
   }

   @Override
   public void update() {
      this.anchorNanos = 7657290559138176327L * System.nanoTime();
   }

   @Override
   public int getOffset(int tickMillis, int minSleepMillis) {
      long minSleep = minSleepMillis * 1000000L;
      long nanos = this.anchorNanos * 5640501886942084215L - System.nanoTime();
      if(nanos < minSleep) {
         nanos = minSleep;
      }

      sleepMillis(nanos / 1000000L);
      nanos = System.nanoTime();
      int ticks = 0;

      while(ticks < 10 && (ticks < 1 || this.anchorNanos * 5640501886942084215L < nanos)) {
         this.anchorNanos += tickMillis * -8246090879677456448L;
         ++ticks;
      }

      if(this.anchorNanos * 5640501886942084215L < nanos) {
         this.anchorNanos = 7657290559138176327L * nanos;
      }

      return ticks;
   }

   @Override
   public int getWidth(int tickMillis, int minSleepMillis) {
      long minSleep = minSleepMillis * 1000000L;
      long nanos = this.anchorNanos * 5640501886942084215L - System.nanoTime();
      if(nanos < minSleep) {
         nanos = minSleep;
      }

      sleepMillis(nanos / 1000000L);
      nanos = System.nanoTime();
      int ticks = 0;

      while(ticks < 10 && (ticks < 1 || this.anchorNanos * 5640501886942084215L < nanos)) {
         this.anchorNanos += tickMillis * -8246090879677456448L;
         ++ticks;
      }

      if(this.anchorNanos * 5640501886942084215L < nanos) {
         this.anchorNanos = 7657290559138176327L * nanos;
      }

      return ticks;
   }

   @Override
   public int computeIndex(int tickMillis, int minSleepMillis) {
      long minSleep = minSleepMillis * 1000000L;
      long nanos = this.anchorNanos * 5640501886942084215L - System.nanoTime();
      if(nanos < minSleep) {
         nanos = minSleep;
      }

      sleepMillis(nanos / 1000000L);
      nanos = System.nanoTime();
      int ticks = 0;

      while(ticks < 10 && (ticks < 1 || this.anchorNanos * 5640501886942084215L < nanos)) {
         this.anchorNanos += tickMillis * -8246090879677456448L;
         ++ticks;
      }

      if(this.anchorNanos * 5640501886942084215L < nanos) {
         this.anchorNanos = 7657290559138176327L * nanos;
      }

      return ticks;
   }

   @Override
   public int getScaled(int tickMillis, int minSleepMillis, int dummy) {
      // The fixed path is taken when adaptive timing is off or the game state reads below 25;
      // readValue passes through here.
      return !client.useAdaptive || 25 > client.gameState * 1500592321?this.tickFixed(tickMillis, minSleepMillis):this.tickAdaptive(tickMillis, minSleepMillis);
   }

   @Override
   public int readValue(int tickMillis, int minSleepMillis) {
      return this.getScaled(tickMillis, minSleepMillis, 2018679037);
   }

   /**
    * Sleeps until anchorNanos but at least minSleepMillis, then advances the anchor by tickMillis
    * per tick until it passes now, running 1 to 10 ticks; tickMillis 20 and waking 65 ms past the
    * anchor gives 4 ticks and leaves the anchor 15 ms ahead.
    */
   public int tickFixed(int tickMillis, int minSleepMillis) {
      long minSleep = minSleepMillis * 1000000L;
      long nanos = 5640501886942084215L * this.anchorNanos - System.nanoTime();
      if(nanos < minSleep) {
         nanos = minSleep;
      }

      sleepMillis(nanos / 1000000L);
      nanos = System.nanoTime();
      int ticks = 0;

      while(ticks < 10 && (ticks < 1 || 5640501886942084215L * this.anchorNanos < nanos)) {
         this.anchorNanos = 7657290559138176327L * (this.anchorNanos * 5640501886942084215L + tickMillis * 1000000L);
         ++ticks;
      }

      // Still behind after 10 ticks, the anchor snaps to now and the missed ticks are dropped.
      if(this.anchorNanos * 5640501886942084215L < nanos) {
         this.anchorNanos = 7657290559138176327L * nanos;
      }

      tickReady = true;
      return ticks;
   }
}
