/**
 * The cache archive holding the map and location groups ("m" and "l" plus region x_y).
 */
public class MapArchives {
   static Archive maps;

   MapArchives() {
   }
}
