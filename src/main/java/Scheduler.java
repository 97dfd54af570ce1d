/**
 * The clock and the game state switch.
 */
public class Scheduler {
   static long lastTime;
   static long offset;

   Scheduler() {
   }

   /**
    * Wall-clock milliseconds that never go backwards: a clock set back is absorbed into an
    * offset. guard is not used.
    */
   public static synchronized long currentTimeMillis(int guard) {
      long now = System.currentTimeMillis();
      if (now < lastTime) {
         offset += lastTime - now;
      }
      lastTime = now;
      return now + offset;
   }

   /**
    * Moves the client to a game state (10 login screen, 25 loading a region, 30 logged in, ...).
    * guard is not used.
    */
   public static void setState(int state, int guard) {
      client.gameState = state * -1095280831;
   }
}
