/*
 * Creates worker threads that all share one fixed name, for use where a ThreadFactory is needed.
 * Alongside this it holds static accessors: a tile lookup in a grid 64 tiles wide, the current
 * item slot taken from ComponentStore, and one shared WorldMapManager created when the class
 * loads.
 */
import java.util.concurrent.ThreadFactory;

final class AnimThreadFactory implements ThreadFactory {
   static PageLoader pageLoader;
   static final int MAX_COUNT = 100;
   static final int STEP = 8;
   static final int THRESHOLD = 50;

   public static Thread newThread(AnimThreadFactory factory, Runnable task) {
      if(factory == null) {
         factory.newThread(task);
      }

      return new Thread(task, "OSRS Maya Anim Load");
   }

   @Override
   public Thread newThread(Runnable task) {
      try {
         // Every thread gets the same literal name, so threads from this factory cannot be told
         // apart by name alone.
         return new Thread(task, "OSRS Maya Anim Load");
      } catch (RuntimeException e) {
         // A runtime failure is rethrown through SolverMode.decorateException with a method tag
         // attached.
         throw SolverMode.decorateException(e, "gn.newThread(" + ')');
      }
   }

   public static int getTile(TileGrid grid, int x, int y) {
      // Tiles are stored row by row, 64 to a row, so x 3, y 2 reads index 2*64+3 = 131; x is not
      // range-checked, so x 64 lands on the first tile of the next row.
      return grid.tiles[y * 64 + x];
   }

   public static Thread createThreadChecked(AnimThreadFactory factory, Runnable task) {
      return factory == null?factory.newThread(task):new Thread(task, "OSRS Maya Anim Load");
   }

   static ItemSlot getCurrentSlot(int check) {
      try {
         return ComponentStore.currentSlot;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "gn.hm(" + ')');
      }
   }

   /** The world map the client shows; set at start-up. */
   static WorldMapManager worldMap = new WorldMapManager();

   static WorldMapManager getDefaultSlot(int guard) {
      return worldMap;
   }
}
