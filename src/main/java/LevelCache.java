/**
 * The level data of a shown scene, and the location group of each region the last region packet
 * listed (-1 where the cache has none).
 */
public class LevelCache {
   static int[] locationIds;

   LevelCache() {
   }
}
