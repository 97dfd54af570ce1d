import java.util.Calendar;
import java.util.Date;

public class DateUtils {

   static final int DAY_OF_MONTH_FIELD = 5;
   static final double TIME_SCALE = 3.834951969714103E-4D;
   public static int dateCounter = 0;
   static final int FIRST_INDEX = 1;
   public static final String INVALID_DATE_MESSAGE = "Date not valid.";

   static Date epochDate(int dummy) {
      try {
         Calendar calendar = Calendar.getInstance();
         // Calendar fields: 2 is MONTH, 5 is DAY_OF_MONTH and 1 is YEAR, giving January 1, 1900.
         // Time of day and zone come from getInstance, since they are never reset.
         calendar.set(2, 0);
         calendar.set(5, 1);
         calendar.set(1, 1900);
         return calendar.getTime();
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "jj.aa(" + ')');
      }
   }

   DateUtils() {
   }

   /**
    * X modes are: 0 takes the base as is, 1 offsets from the parent's far edge, and 2 scales by
    * parent size in 1/16384 units. For example, base 8192 with parentWidth 800 gives 400. Y uses
    * the same modes with height.
    */
   static void layoutComponent(Actor2 component, int parentWidth, int parentHeight, boolean notify, int check) {
      try {
         int previousX = component.computedX * -540565877;
         int previousY = component.computedY * -1326764757;
         if(0 == 2028728385 * component.xMode) {
            component.computedX = component.baseX * -2062358443;
         } else if(1 == 2028728385 * component.xMode) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            component.computedX = -1230677725 * (parentWidth - -1849975769 * component.baseX);
         } else if(2028728385 * component.xMode == 2) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            component.computedX = (parentWidth * (component.baseX * -1849975769) >> 14) * -1230677725;
         }

         if(component.yMode * 1400064963 == 0) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            component.computedY = -1660140177 * component.baseY;
         } else if(1 == 1400064963 * component.yMode) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            component.computedY = (parentHeight - component.baseY * -1775686491) * 1782851971;
         } else if(2 == 1400064963 * component.yMode) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            component.computedY = (parentHeight * (-1775686491 * component.baseY) >> 14) * 1782851971;
         }

         // Mode 4 derives one axis from the other through refWidth:refHeight. X reads the
         // computedY set above, so Y must be laid out first. A zero decoded ref size throws
         // ArithmeticException.
         if(4 == 2028728385 * component.xMode) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            component.computedX = -1230677725 * (component.refWidth * 315259953 * (component.computedY * -1326764757) / (-1947934921 * component.refHeight));
         }

         if(component.yMode * 1400064963 == 4) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            component.computedY = (component.computedX * -540565877 * (-1947934921 * component.refHeight) / (component.refWidth * 315259953)) * 1782851971;
         }

         // Component id 1337 is recorded as the client's layout target.
         if(1337 == -690426589 * component.componentId) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            client.layoutTarget = component;
         }

         // Kind 12 pushes its new position to its target layer.
         if(12 == component.kind * -1300290173) {
            if(check != -1056768743) {
               return;
            }

            component.getTargetLayer(1846763594).setPosition(component.computedX * -540565877, component.computedY * -1326764757, (byte)24);
         }

         // A script event is queued only when notify is set, args exist, and the position actually
         // changed. A bad check returns silently here rather than throwing.
         if(notify && component.scriptArgs != null) {
            if(check != -1056768743) {
               return;
            }

            if(previousX == -540565877 * component.computedX && previousY == component.computedY * -1326764757) {
               return;
            }

            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            ScriptEvent event = new ScriptEvent();
            event.source = component;
            event.arguments = component.scriptArgs;
            client.eventQueue.enqueue(event);
         }

      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "jj.me(" + ')');
      }
   }
}
