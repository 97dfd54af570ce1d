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
    * Width modes are: 0 takes the raw width as is, 1 subtracts it from the parent width, and 2 scales by
    * parent size in 1/16384 units. For example, raw 8192 with parentWidth 800 gives 400. Height uses
    * the same modes with height.
    */
   static void layoutComponent(Actor2 component, int parentWidth, int parentHeight, boolean notify, int check) {
      try {
         int previousX = component.width * -540565877;
         int previousY = component.height * -1326764757;
         if(0 == 2028728385 * component.widthMode) {
            component.width = component.rawWidth * -2062358443;
         } else if(1 == 2028728385 * component.widthMode) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            component.width = -1230677725 * (parentWidth - -1849975769 * component.rawWidth);
         } else if(2028728385 * component.widthMode == 2) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            component.width = (parentWidth * (component.rawWidth * -1849975769) >> 14) * -1230677725;
         }

         if(component.heightMode * 1400064963 == 0) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            component.height = -1660140177 * component.rawHeight;
         } else if(1 == 1400064963 * component.heightMode) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            component.height = (parentHeight - component.rawHeight * -1775686491) * 1782851971;
         } else if(2 == 1400064963 * component.heightMode) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            component.height = (parentHeight * (-1775686491 * component.rawHeight) >> 14) * 1782851971;
         }

         // Mode 4 derives one size from the other through refWidth:refHeight. Width reads the
         // height set above, so height must be laid out first. A zero decoded ref size throws
         // ArithmeticException.
         if(4 == 2028728385 * component.widthMode) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            component.width = -1230677725 * (component.refWidth * 315259953 * (component.height * -1326764757) / (-1947934921 * component.refHeight));
         }

         if(component.heightMode * 1400064963 == 4) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            component.height = (component.width * -540565877 * (-1947934921 * component.refHeight) / (component.refWidth * 315259953)) * 1782851971;
         }

         // Component id 1337 is recorded as the client's layout target.
         if(1337 == -690426589 * component.componentId) {
            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            client.layoutTarget = component;
         }

         // Type 12 pushes its new size to its target layer.
         if(12 == component.type * -1300290173) {
            if(check != -1056768743) {
               return;
            }

            component.getTargetLayer(1846763594).setPosition(component.width * -540565877, component.height * -1326764757, (byte)24);
         }

         // A script event is queued only when notify is set, args exist, and the
         // size changed. A bad check returns silently here rather than throwing.
         if(notify && component.scriptArgs != null) {
            if(check != -1056768743) {
               return;
            }

            if(previousX == -540565877 * component.width && previousY == component.height * -1326764757) {
               return;
            }

            if(check != -1056768743) {
               throw new IllegalStateException();
            }

            ScriptEventImpl event = new ScriptEventImpl();
            event.source = component;
            event.arguments = component.scriptArgs;
            client.eventQueue.addLast(event);
         }

      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "jj.me(" + ')');
      }
   }
}
