/**
 * Two fixed instances, ON and OFF, with three methods that each return a new array of both in that
 * order, plus applyTo, which passes an encoder and the table entry it selects to Signlink.apply.
 */
public class ToggleMode {

   public static final ToggleMode ON = new ToggleMode();
   public static final ToggleMode OFF = new ToggleMode();

   ToggleMode() {
   }

   public static ToggleMode[] values() {
      return new ToggleMode[]{ON, OFF};
   }

   public static void applyTo(SlotTable table, ByteEncoder encoder) {
      if(table == null) {
         table.reset(encoder);
      }

      if(encoder != null) {
         Signlink.apply(table.entries[encoder.slotIndex * -890084545], encoder, 1340164920);
      }

   }

   public static ToggleMode[] getValues() {
      return new ToggleMode[]{ON, OFF};
   }

   public static ToggleMode[] listValues() {
      return new ToggleMode[]{ON, OFF};
   }
}
