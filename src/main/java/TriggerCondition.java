import java.util.Iterator;

/**
 * Pairs a condition type with a value and tests it against a ConditionTester. Types 1 to 4 select
 * the tester method; any other type, or a null tester, yields false.
 */
public class TriggerCondition {
   int conditionType;
   public static boolean flag;
   static final int TWO = 2;
   static final int ONE = 1;
   public static final int NINE = 9;
   int conditionValue;
   public boolean savedFlag;
   public static boolean currentFlag;
   static final int UNIT = 1;
   public static final int THIRTY_SEVEN = 37;

   /**
    * Captures the static flag at construction, so later changes to flag do not affect this
    * condition.
    */
   TriggerCondition(int var1, int var2) {
      this.savedFlag = flag;
      this.conditionType = var1 * -686162241;
      this.conditionValue = -1042280615 * var2;
   }

   /**
    * While the test runs, currentFlag holds savedFlag, and it is reset to false before each normal
    * return. An exception skips the reset. Type 3 narrows the value to a char (its low 16 bits),
    * and type 4 passes value == 1. On the null path and the type 4 true path, var2 must exceed
    * 1088254274 or IllegalStateException is thrown.
    */
   boolean evaluate(ConditionTester var1, int var2) {
      this.saveFlag(var1);
      try {
         if(null == var1) {
            if(var2 <= 1088254274) {
               throw new IllegalStateException();
            }
            this.restoreFlag(var1);
            return false;
         } else {
            boolean var5;
            switch(-623349441 * this.conditionType) {
            case 1:
               var5 = var1.testIntShort(-307672855 * this.conditionValue, (short)14585);
               this.restoreFlag(var1);
               return var5;
            case 2:
               var5 = var1.testIntPair(this.conditionValue * -307672855, 646363744);
               this.restoreFlag(var1);
               return var5;
            case 3:
               var5 = var1.testChar((char)(this.conditionValue * -307672855), (byte)89);
               this.restoreFlag(var1);
               return var5;
            case 4:
               boolean var4;
               if(-307672855 * this.conditionValue == 1) {
                  if(var2 <= 1088254274) {
                     throw new IllegalStateException();
                  }
                  var4 = true;
               } else {
                  var4 = false;
               }

               var5 = var1.testBoolean(var4, 13804206);
               this.restoreFlag(var1);
               return var5;
            default:
               this.restoreFlag(var1);
               return false;
            }
         }
      } catch (RuntimeException var6) {
         throw SolverMode.decorateException(var6, "bq.al(" + ')');
      }
   }

   public void saveFlag(ConditionTester var1) {
      currentFlag = this.savedFlag;
   }

   public void restoreFlag(ConditionTester var1) {
      currentFlag = false;
   }

   public static void resetListener(TlsContext var0, boolean var1) {
      if(var0 == null) {
         var0.reset();
      }

   }

   /**
    * Same dispatch as evaluate, but currentFlag is left untouched; check repeats it.
    */
   boolean test(ConditionTester var1) {
      if(null == var1) {
         return false;
      } else {
         switch(-623349441 * this.conditionType) {
         case 1:
            return var1.testIntShort(-307672855 * this.conditionValue, (short)-21052);
         case 2:
            return var1.testIntPair(this.conditionValue * -307672855, 646363744);
         case 3:
            return var1.testChar((char)(this.conditionValue * -307672855), (byte)25);
         case 4:
            return var1.testBoolean(-307672855 * this.conditionValue == 1, 719302327);
         default:
            return false;
         }
      }
   }

   /**
    * An empty listener list does nothing. Otherwise var2 must exceed 4215 or the first iteration
    * throws.
    */
   public static void notifyListeners(int var0, int var1, short var2) {
      try {
         Iterator var3 = ListManager.sizeListeners.iterator();

         while(var3.hasNext()) {
            if(var2 <= 4215) {
               throw new IllegalStateException();
            }
            SizeListener var4 = (SizeListener)var3.next();
            var4.notifyDrag(var0, var1, -2129595373);
         }

      } catch (RuntimeException var5) {
         throw SolverMode.decorateException(var5, "bq.ab(" + ')');
      }
   }

   boolean check(ConditionTester var1) {
      if(null == var1) {
         return false;
      } else {
         switch(-623349441 * this.conditionType) {
         case 1:
            return var1.testIntShort(-307672855 * this.conditionValue, (short)-18964);
         case 2:
            return var1.testIntPair(this.conditionValue * -307672855, 646363744);
         case 3:
            return var1.testChar((char)(this.conditionValue * -307672855), (byte)58);
         case 4:
            return var1.testBoolean(-307672855 * this.conditionValue == 1, -1240873547);
         default:
            return false;
         }
      }
   }

   /**
    * Overlays are removed in two passes. A call with var0 false marks an unmarked overlay, and the
    * next such call tears it down. Null entries are dropped at once. After each removal the index
    * steps back, so the element shifted into that slot is not skipped.
    */
   static void processListeners(boolean var0, int var1) {
      try {
         if(var0) {
            if(var1 <= 1296817853) {
               throw new IllegalStateException();
            }
            Hitmark.flushPendingEvents(-305221880);
         } else {
            for(int var2 = 0; var2 < ListManager.overlays.size(); ++var2) {
               if(var1 <= 1296817853) {
                  throw new IllegalStateException();
               }
               Overlay var3 = (Overlay)ListManager.overlays.get(var2);
               if(null == var3) {
                  if(var1 <= 1296817853) {
                     throw new IllegalStateException();
                  }
                  ListManager.overlays.remove(var2);
                  --var2;
               } else if(var3.pendingRemoval) {
                  if(var1 <= 1296817853) {
                     throw new IllegalStateException();
                  }
                  // The counter is decremented only while positive, so this path never takes it
                  // below zero.
                  if(-739832509 * var3.component.counter > 0) {
                     if(var1 <= 1296817853) {
                        return;
                     }
                     var3.component.counter -= 1716709227;
                  }

                  // Teardown order is refresh, release, reset state, then remove from the list.
                  var3.component.refresh(1045924876);
                  ItemRefresher.release(var3.component, -443183969);
                  var3.component.setState(0, (byte)11);
                  ListManager.overlays.remove(var2);
                  --var2;
               } else {
                  var3.pendingRemoval = true;
               }
            }
         }

      } catch (RuntimeException var4) {
         throw SolverMode.decorateException(var4, "bq.ar(" + ')');
      }
   }
}
