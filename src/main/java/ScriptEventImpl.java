/*
 * Carries the data of one script event (source and target actors, mouse position, typed key code
 * and char, op, opbase, arguments and an event id) and exposes it through the ScriptEvent
 * interface. Numeric getters return the stored field multiplied by a fixed constant, and the op
 * and eventId setters store the argument multiplied by another constant, so a direct field read
 * sees the scaled form rather than the getter's value. The Widget setters cast to Actor2 and
 * return this for chaining, and run hands the event to client.runScript.
 */
import net.runelite.api.ScriptEvent;
import net.runelite.api.widgets.Widget;

public class ScriptEventImpl extends CacheNode implements ScriptEvent {
   int mouseY;
   int keyCounter;
   static CacheSlot sharedLayout;
   Actor2 source;
   int mouseX;
   Object[] arguments;
   int numericValue;
   boolean consumed;
   Actor2 target;
   int typedKeyCode;
   static PageLoader sharedContext;
   String opbase;
   int typedKeyChar;
   /**
    * Starts at a fixed constant rather than zero; setEventId, setEventIdSimple and setEventIdPlain
    * all overwrite it with id times the same multiplier.
    */
   int eventId = -1397328524;
   int op;

   public void run() {
      client.runScript(this);
   }

   public Widget getSource() {
      return this.getSourceWidget();
   }

   public int getTypedKeyChar() {
      return -187588349 * this.typedKeyChar;
   }

   public void setArguments(Object[] arguments) {
      this.arguments = arguments;
   }

   public Actor2 getSourceWidget() {
      return this.source;
   }

   public int getTypedKeyCode() {
      return 1036845819 * this.typedKeyCode;
   }

   /**
    * The dummy argument is unused; a RuntimeException is rethrown through
    * SolverMode.decorateException with a tag naming this method, as in the other try blocks here.
    */
   public void setArgumentsChecked(Object[] arguments, int dummy) {
      try {
         this.arguments = arguments;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cx.al(" + ')');
      }
   }

   public Widget getTarget() {
      return this.getTargetWidget();
   }

   public ScriptEvent setSource(Widget widget) {
      return this.setSourceFrom(widget);
   }

   public Object[] getArguments() {
      return this.arguments;
   }

   public void replaceArguments(Object[] arguments) {
      this.arguments = arguments;
   }

   public void setEventId(int id, short dummy) {
      try {
         this.eventId = -1713767729 * id;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cx.ab(" + ')');
      }
   }

   public void setEventIdSimple(int id) {
      this.eventId = -1713767729 * id;
   }

   public ScriptEventImpl withOp(int op) {
      this.op = -238132283 * op;
      return this;
   }

   public void setEventIdPlain(int id) {
      this.eventId = -1713767729 * id;
   }

   public int getMouseY() {
      return -838475017 * this.mouseY;
   }

   public String getOpbase() {
      return this.opbase;
   }

   public ScriptEvent setTarget(Widget widget) {
      return this.setTargetFrom(widget);
   }

   public static void assignSourceOf(ScriptEventImpl event, Actor2 source, int dummy) {
      if (event == null) {
         event.assignTarget(source, dummy);
      } else {
         try {
            event.source = source;
         } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cx.ac(" + ')');
         }
      }
   }

   public static void dispatchByKey(EventRegistry registry, long key) {
      // Looks the key up in the registry's entries, casts the result to ScriptEventImpl and passes
      // it to EventRegistry.handleEntry.
      EventRegistry.handleEntry(registry, (ScriptEventImpl)registry.entries.get(key));
   }

   public void assignSource(Actor2 source) {
      this.source = source;
   }

   public ScriptEventImpl setSourceFrom(Widget widget) {
      // A Widget that is not an Actor2 fails here with ClassCastException; setTargetFrom does the
      // same for the target.
      this.source = (Actor2)widget;
      return this;
   }

   public ScriptEvent setOp(int op) {
      return this.withOp(op);
   }

   public int getMouseX() {
      return -907405385 * this.mouseX;
   }

   public int getOp() {
      return 1315775245 * this.op;
   }

   // Returns the value at index in the parameter set with the given id, or -1 if absent.
   static int getParamValueAt(int id, int index, byte check) {
      try {
         ScriptParams params = ScriptParams.table.get(id);
         // With check at 103 or more the method throws whenever the parameter set is missing or
         // index is non-negative, so ordinary lookups need a smaller check.
         if (null == params) {
            if (check >= 103) {
               throw new IllegalStateException();
            }

            return -1;
         }

         if (index >= 0) {
            if (check >= 103) {
               throw new IllegalStateException();
            }

            // Example: with five values, index 2 returns values[2], while index 5 or -1 falls
            // through to -1.
            if (index < params.values.length) {
               return params.values[index];
            }

            if (check >= 103) {
               throw new IllegalStateException();
            }
         }

         return -1;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cx.al(" + ')');
      }
   }

   public ScriptEventImpl setTargetFrom(Widget widget) {
      this.target = (Actor2)widget;
      return this;
   }

   public Actor2 getTargetWidget() {
      return this.target;
   }

   public void assignTarget(Actor2 target, int dummy) {
      try {
         this.target = target;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cx.ac(" + ')');
      }
   }
}
