/*
 * Stores a condition type and value and checks them against a ConditionTester. Types 1 to 4 call
 * testIntShort, testIntPair, testChar and testBoolean, while a null tester or any other type
 * yields false. evaluate, test and check share this dispatch, and evaluate also puts the
 * instance's savedFlag, captured from the static flag at construction, into the static currentFlag
 * during the call. Two static helpers pass drag coordinates to each size listener and sweep
 * ListManager.overlays, which drops null entries at once and tears an overlay down across two
 * calls.
 */
import java.util.Iterator;

public class TriggerCondition {
   int conditionType;
   /**
    * Read once per construction, so later changes do not affect conditions already built.
    */
   public static boolean flag;
   static final int TWO = 2;
   static final int ONE = 1;
   public static final int NINE = 9;
   /**
    * Stored multiplied, and each dispatch reads it back with the same multiplier before passing it
    * to the tester.
    */
   int conditionValue;
   public boolean savedFlag;
   /**
    * Within this class it is set only by saveFlag and cleared by restoreFlag.
    */
   public static boolean currentFlag;
   static final int UNIT = 1;
   public static final int THIRTY_SEVEN = 37;

   TriggerCondition(int type, int value) {
      // Snapshots the static flag; evaluate later publishes this copy through currentFlag.
      this.savedFlag = flag;
      this.conditionType = type * -686162241;
      this.conditionValue = -1042280615 * value;
   }

   /**
    * While the test runs, currentFlag holds savedFlag, and it is reset to false before each normal
    * return. An exception skips the reset. Type 3 narrows the value to a char (its low 16 bits),
    * and type 4 passes value == 1. On the null path and the type 4 true path, guard must exceed
    * 1088254274 or IllegalStateException is thrown.
    */
   boolean evaluate(ConditionTester tester, int guard) {
      this.saveFlag(tester);
      try {
         if(null == tester) {
            if(guard <= 1088254274) {
               throw new IllegalStateException();
            }
            this.restoreFlag(tester);
            return false;
         } else {
            boolean result;
            switch(-623349441 * this.conditionType) {
            case 1:
               result = tester.testIntShort(-307672855 * this.conditionValue, (short)14585);
               this.restoreFlag(tester);
               return result;
            case 2:
               result = tester.testIntPair(this.conditionValue * -307672855, 646363744);
               this.restoreFlag(tester);
               return result;
            case 3:
               result = tester.testChar((char)(this.conditionValue * -307672855), (byte)89);
               this.restoreFlag(tester);
               return result;
            case 4:
               boolean isOne;
               if(-307672855 * this.conditionValue == 1) {
                  if(guard <= 1088254274) {
                     throw new IllegalStateException();
                  }
                  isOne = true;
               } else {
                  isOne = false;
               }

               result = tester.testBoolean(isOne, 13804206);
               this.restoreFlag(tester);
               return result;
            // Unknown types such as 0 or 5 return false, but currentFlag is still cleared first.
            default:
               this.restoreFlag(tester);
               return false;
            }
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bq.al(" + ')');
      }
   }

   public void saveFlag(ConditionTester tester) {
      // The tester argument is ignored, and only the instance's own snapshot is published.
      currentFlag = this.savedFlag;
   }

   public void restoreFlag(ConditionTester tester) {
      currentFlag = false;
   }

   public static void resetListener(TlsContext context, boolean unused) {
      if(context == null) {
         context.reset();
      }

   }

   /**
    * Uses the same dispatch as evaluate, but it leaves currentFlag untouched and has no guard
    * checks.
    */
   boolean test(ConditionTester tester) {
      if(null == tester) {
         return false;
      } else {
         switch(-623349441 * this.conditionType) {
         case 1:
            return tester.testIntShort(-307672855 * this.conditionValue, (short)-21052);
         case 2:
            return tester.testIntPair(this.conditionValue * -307672855, 646363744);
         case 3:
            return tester.testChar((char)(this.conditionValue * -307672855), (byte)25);
         case 4:
            return tester.testBoolean(-307672855 * this.conditionValue == 1, 719302327);
         default:
            return false;
         }
      }
   }

   /**
    * An empty listener list does nothing. Otherwise guard must exceed 4215 or the first iteration
    * throws.
    */
   public static void notifyListeners(int x, int y, short guard) {
      try {
         // Walks the shared listener collection in iteration order, and a listener that throws
         // stops the rest, with the exception rethrown wrapped.
         Iterator iterator = ListManager.sizeListeners.iterator();

         while(iterator.hasNext()) {
            if(guard <= 4215) {
               throw new IllegalStateException();
            }
            SizeListener listener = (SizeListener)iterator.next();
            listener.notifyDrag(x, y, -2129595373);
         }

      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bq.ab(" + ')');
      }
   }

   /**
    * Gives the same results as test, and only the extra arguments passed to the tester differ.
    */
   boolean check(ConditionTester tester) {
      if(null == tester) {
         return false;
      } else {
         switch(-623349441 * this.conditionType) {
         case 1:
            return tester.testIntShort(-307672855 * this.conditionValue, (short)-18964);
         case 2:
            return tester.testIntPair(this.conditionValue * -307672855, 646363744);
         case 3:
            return tester.testChar((char)(this.conditionValue * -307672855), (byte)58);
         case 4:
            return tester.testBoolean(-307672855 * this.conditionValue == 1, -1240873547);
         default:
            return false;
         }
      }
   }

   /**
    * Overlays are removed in two passes. A call with singleFrame false marks an unmarked overlay, and the
    * next such call tears it down. Null entries are dropped at once. After each removal the index
    * steps back, so the element shifted into that slot is not skipped.
    */
   static void processListeners(boolean singleFrame, int guard) {
      try {
         // A single-frame call only flushes pending hitmark events and leaves the overlay list
         // untouched.
         if(singleFrame) {
            if(guard <= 1296817853) {
               throw new IllegalStateException();
            }
            Hitmark.flushPendingEvents(-305221880);
         } else {
            // size() is re-read on each pass because removals shorten the list.
            for(int i = 0; i < ListManager.overlays.size(); ++i) {
               if(guard <= 1296817853) {
                  throw new IllegalStateException();
               }
               Overlay overlay = (Overlay)ListManager.overlays.get(i);
               if(null == overlay) {
                  if(guard <= 1296817853) {
                     throw new IllegalStateException();
                  }
                  ListManager.overlays.remove(i);
                  --i;
               } else if(overlay.pendingRemoval) {
                  if(guard <= 1296817853) {
                     throw new IllegalStateException();
                  }
                  // The component counter is adjusted only when its read value is positive, so a
                  // zero counter is left as it is.
                  if(-739832509 * overlay.component.counter > 0) {
                     if(guard <= 1296817853) {
                        return;
                     }
                     overlay.component.counter -= 1716709227;
                  }

                  // Teardown order: refresh the component, release it, reset its state to 0, and
                  // then drop the overlay from the list.
                  overlay.component.refresh(1045924876);
                  ItemRefresher.release(overlay.component, -443183969);
                  overlay.component.setState(0, (byte)11);
                  ListManager.overlays.remove(i);
                  --i;
               } else {
                  overlay.pendingRemoval = true;
               }
            }
         }

      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bq.ar(" + ')');
      }
   }
}
