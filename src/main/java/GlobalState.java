/**
 * The local player, and the id rule of packed scene tags.
 */
public class GlobalState {
   static ByteEncoder localPlayer;

   GlobalState() {
   }

   /**
    * A tag of 0 or below names a scenery object: tag -n - 1 stands for id n. guard is not used.
    */
   static int resolveId(int tag, byte guard) {
      return -tag - 1;
   }

   /**
    * Target of ImageDecoder.buildRegion. Nothing in the program calls buildRegion, and what it
    * builds on the view can't be told from the code, so it changes nothing.
    */
   static void buildRegion(EntityList view, int x, int y, int z, int sizeX, int sizeY, short orientation, int type, short flags, int startCycle, int endCycle, byte guard) {
   }
}
