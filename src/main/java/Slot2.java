/**
 * Holds a symbol with a count and an index, beside static helpers that test a scaled type mask on
 * a WorldEntry, store three strings into Dispatcher's static fields, and return a scaled Tiles
 * count.
 */
public class Slot2 {

   public char symbol;
   public int count = 0;
   public int  index = 0;

   Slot2() {
   }

   public static boolean hasFlag(WorldEntry entry) {
      if (entry == null) {
         entry.isQuestFlag();
      }

      return (FlagType.FLAG_65536.lookupIndex(-1020900731) & entry.typeMask * -560888867) != 0;
   }

   static void storeConfigStrings(String first, String second, String third, byte unused) {
      try {
         Dispatcher.firstText = first;
         Dispatcher.secondText = second;
         Dispatcher.thirdText = third;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "rn.aq(" + ')');
      }
   }

   public static int getCountOf(Tiles tiles) {
	   return 144250009 * tiles.count;
   }

static final int FLAG_MASK = 1076101390;
}
