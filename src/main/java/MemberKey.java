/**
 * A player name as it is shown, together with the form used to compare names. Two keys are equal
 * when their compare forms are equal, so "Some_Name" and "some name" find the same record. A name
 * with nothing left after the name rule has no compare form: such a key is not valid, and it only
 * equals itself.
 */
public class MemberKey implements Comparable {
   final String name;
   final String key;

   public MemberKey(String name, OptionType rule) {
      this.name = name;
      this.key = rule.normalize(name);
   }

   /**
    * True for a key that has a compare form; a null key is not valid. guard is not used.
    */
   public static boolean isValid(MemberKey key, byte guard) {
      return key != null && key.key != null;
   }

   /**
    * The name as shown; guard is not used.
    */
   public static String toDisplayText(MemberKey key, int guard) {
      return key.name;
   }

   public String asText() {
      return this.name;
   }

   /**
    * Orders by compare form; keys without one sort first. guard is not used.
    */
   public int compareKey(MemberKey other, short guard) {
      if (this.key == null) {
         return other.key == null ? 0 : -1;
      }
      return other.key == null ? 1 : this.key.compareTo(other.key);
   }

   @Override
   public int compareTo(Object other) {
      return this.compareKey((MemberKey) other, (short) 0);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof MemberKey) || this.key == null) {
         return false;
      }
      return this.key.equals(((MemberKey) other).key);
   }

   @Override
   public int hashCode() {
      return this.key == null ? System.identityHashCode(this) : this.key.hashCode();
   }

   @Override
   public String toString() {
      return this.name;
   }
}
