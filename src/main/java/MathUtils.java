/**
 * Static numeric helpers plus two game-state helpers. sendPosition builds the local player's
 * current Coordinate and hands it, with a target, to the default slot's writePosition;
 * hasPendingHead tests the head of ListManager.pending. The constructor throws, so only the static
 * members are usable.
 */
public class MathUtils {

   static final int LIMIT = 27;
   static int counter = 0;
   public static Archive currentContext;
   public static final int VERSION = 1;

   /**
    * Same formula as toRatio; float division means a value of 1.0100503 gives infinity rather than
    * an exception.
    */
   public static final float toFraction(float value) {
      return 150.75377F / (value - 1.0100503F) / 14925.0F / 1.0100503F;
   }

   static final int dotScaled(int x0, int y0, int x1, int y1) {
      // Sum of products shifted right 16 bits with an arithmetic shift: x0 65536, x1 2 and zero y
      // terms give 2. The products can overflow int before the shift.
      return x0 * x1 + y1 * y0 >> 16;
   }

   static final float differenceOfProducts(float x0, float y0, float x1, float y1) {
      // Both terms pair matching coordinates, so this is not a cross product; productDifference
      // and productDifferenceAlt compute the same value.
      return x0 * x1 - y0 * y1;
   }

   static final float productDifference(float x0, float y0, float x1, float y1) {
      return x0 * x1 - y0 * y1;
   }

   static final float productDifferenceAlt(float x0, float y0, float x1, float y1) {
      return x0 * x1 - y0 * y1;
   }

   static final float productSum(float x0, float y0, float x1, float y1) {
      return y0 * y1 + x0 * x1;
   }

   MathUtils() throws Throwable {
      throw new Error();
   }

   static final float curveAtLevel(float value) {
      // The four curveAt methods share this formula: a value of 85 gives about 15.94, and a value
      // of 75 divides by zero, giving infinity.
      return 1.0100503F + 150.75377F / (1.0100503F * (value - 75.0F));
   }

   static final float curveAtTemp(float value) {
      return 1.0100503F + 150.75377F / (1.0100503F * (value - 75.0F));
   }

   static final float curveAtScale(float value) {
      return 1.0100503F + 150.75377F / (1.0100503F * (value - 75.0F));
   }

   static final float curveAtRate(float value) {
      return 1.0100503F + 150.75377F / (1.0100503F * (value - 75.0F));
   }

   public static final float toRatio(float value) {
      return 150.75377F / (value - 1.0100503F) / 14925.0F / 1.0100503F;
   }

   static void sendPosition(int areaId, Coordinate target, boolean flag, byte dummy) {
      try {
         WorldMapArea area = AnimThreadFactory.getDefaultSlot(-1338865856).getRegionAt(areaId, (short)-21750);
         int tileX = -1060680325 * GlobalState.localPlayer.tileX;
         // Local coordinates are shifted right 7, dividing by 128 with flooring, before the region
         // base from GameContext.current is added.
         int worldX = (-678502515 * GlobalState.localPlayer.localX >> 7) + -793021063 * GameContext.current.x;
         int worldY = -1567916071 * GameContext.current.y + (GlobalState.localPlayer.localY * 502098815 >> 7);
         Coordinate current = new Coordinate(tileX, worldX, worldY);
         AnimThreadFactory.getDefaultSlot(-1338865856).writePosition(area, current, target, flag, -2121412804);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "jf.cn(" + ')');
      }
   }

   public static boolean hasPendingHead(int id, int check) {
      try {
         // Returns true only when the list is non-empty, its first element is non-null and that
         // element's id times the shown constant equals id. A check mismatch throws
         // IllegalStateException, which the catch rethrows through decorateException.
         if(!ListManager.pending.isEmpty()) {
            if(check != -1396170113) {
               throw new IllegalStateException();
            } else {
               Overlay head = (Overlay)ListManager.pending.get(0);
               if(null != head) {
                  if(check != -1396170113) {
                     throw new IllegalStateException();
                  }

                  if(head.id * -1905748077 == id) {
                     if(check != -1396170113) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }

               return false;
            }
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "jf.ah(" + ')');
      }
   }
}
