import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Compares with each comparator in turn until one tells the two apart.
 */
public class ComparatorChain implements Comparator {
   final List<Comparator> comparators = new ArrayList<>();

   public ComparatorChain(Comparator first) {
      this.comparators.add(first);
   }

   /**
    * Adds a comparator that decides only where all earlier ones tie; guard is not used.
    */
   void chainWith(Comparator next, byte guard) {
      this.comparators.add(next);
   }

   @Override
   public int compare(Object first, Object second) {
      for (Comparator comparator : this.comparators) {
         int result = comparator.compare(first, second);
         if (result != 0) {
            return result;
         }
      }
      return 0;
   }
}
