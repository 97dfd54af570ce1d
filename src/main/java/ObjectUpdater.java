/*
 * Pushes an update value into a Settings object: the value is scaled into settings.value, then
 * rescaled into every encoder's baseValue, and encoders whose scaled state is zero also get
 * currentValue set and are refreshed.
 */
import java.util.ArrayList;
import java.util.List;

class ObjectUpdater {
   public List entries = new ArrayList();
   public List pending = new ArrayList();
   public int revision;
   public int count;
   public boolean dirty;

   public static void applyUpdate(Settings settings, int value) {
      // throws a NullPointerException when settings is null
      if(settings == null) {
         settings.apply(value);
      }

      settings.value = value * 544027125;

      for(int index = 0; index < settings.encoders.size(); ++index) {
         ByteEncoder encoder = (ByteEncoder)settings.encoders.get(index);
         encoder.baseValue = settings.value * 707875707;
         if(encoder.state * 606175875 == 0) {
            encoder.currentValue = -1474882203 * settings.value;
            encoder.refresh(-33081520);
         }
      }

   }
}
