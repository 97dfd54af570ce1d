/**
 * The walk-blocking flags of one plane, handed to a route destination's tests. The destination
 * tests here compare coordinates only and read none of it.
 */
public class CollisionMap {
   CollisionMap() {
   }
}
