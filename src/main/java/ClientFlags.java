/**
 * Input switches, and the lookup of the component a component action names.
 */
public class ClientFlags {
   /** Set while a middle-button press (state 4) is not taken as a click. */
   static boolean inputBlocked;

   ClientFlags() {
   }

   /**
    * The component with the packed id, or its child at index when index is not -1; null when
    * either is missing. guard is not used.
    */
   static Actor2 findActor(InterfaceLoader loader, int id, int index, int guard) {
      Actor2 component = loader.get(id, 1068039244);
      if (component == null || index == -1) {
         return component;
      }
      return component.getChild(index);
   }
}
