/**
 * A script array: its element type, its size and its backing array, which holds ints, longs or
 * objects by type. ready is set once the array may be read and changed.
 */
public class ColumnData {
   final ArrayType type;
   /** Element count; stored * 1527641021, read * -519676011. */
   int size;
   boolean ready = true;
   int[] ints;
   long[] longs;
   Object[] values;

   ColumnData(ArrayType type, int capacity) {
      this.type = type;
      if (type == ArrayType.INT) {
         this.ints = new int[capacity];
      } else if (type == ArrayType.LONG) {
         this.longs = new long[capacity];
      } else {
         this.values = new Object[capacity];
      }
   }

   /**
    * The element count; guard is not used.
    */
   int size(int guard) {
      return this.size * -519676011;
   }

   int[] getInts(int guard) {
      return this.ints;
   }

   long[] getLongs(byte guard) {
      return this.longs;
   }

   static Object[] getObjects(ColumnData column, int guard) {
      return column.values;
   }

   /**
    * Makes room for at least capacity elements, keeping the present ones; guard is not used.
    */
   void grow(int capacity, int guard) {
      if (this.ints != null && this.ints.length < capacity) {
         this.ints = java.util.Arrays.copyOf(this.ints, Math.max(capacity, this.ints.length * 2));
      } else if (this.longs != null && this.longs.length < capacity) {
         this.longs = java.util.Arrays.copyOf(this.longs, Math.max(capacity, this.longs.length * 2));
      } else if (this.values != null && this.values.length < capacity) {
         this.values = java.util.Arrays.copyOf(this.values, Math.max(capacity, this.values.length * 2));
      }
   }

   /**
    * Stores value at index: an Integer in an int array, a Long in a long array, anything in an
    * object array. guard is not used.
    */
   static void setElement(ColumnData column, int index, Object value, int guard) {
      if (column.ints != null) {
         column.ints[index] = (Integer) value;
      } else if (column.longs != null) {
         column.longs[index] = (Long) value;
      } else {
         column.values[index] = value;
      }
   }
}
