import java.util.HashMap;
import java.util.Map;

/**
 * The interaction flags the server gave components, keyed by the component's stored id (high 32
 * bits) and stored child index (low 32 bits). Bit 23 lets a component send its action with
 * arguments.
 */
public class ActorFlags {
   static final Map<Long, Integer> flags = new HashMap<>();

   ActorFlags() {
   }

   /**
    * The component's flags, 0 when none were given; guard is not used.
    */
   static int getFlags(Actor2 component, int guard) {
      Integer value = flags.get((long) component.id << 32 | component.childIndex & 0xffffffffL);
      return value == null ? 0 : value;
   }
}
