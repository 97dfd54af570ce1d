/*
 * Plays a spot animation at a fixed scene position and exposes it through the RuneLite
 * GraphicsObject interface. The constructor stores the id, plane, coordinates and start cycle,
 * gives animState the sequence named by the id's FrameGroup, and then posts a
 * GraphicsObjectCreated event. Seven stepping methods share one path: unless isPlayable returns
 * true, they load the shared client.frameContext with the region and position, let
 * RouteWalker.walkRoute advance animState, clear the context, and restart animState when bit 0 of
 * the result is set. Model getters fetch the FrameGroup model for the current frame, or return
 * null when RankHolder.isInvalid rejects the state.
 */
import net.runelite.api.Animation;
import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GraphicsObjectCreated;

public final class SpotAnimation extends SceneModelEntity implements GraphicsObject {
   int z;
   int y;
   /**
    * Playback state read by every stepping method, model getter and animation accessor; only the
    * eight-argument constructor creates it.
    */
   RankHolder animState;
   /**
    * Holds the x coordinate multiplied by a constant, as y, z, level, startCycle and id do; setX
    * and the constructor store it, and localX reads it with a second multiplier.
    */
   int x;
   int level;
   int startCycle;
   /**
    * View passed to LocalPoint in getLocation and to frameContext.initialise before each animation
    * step.
    */
   EntityList region;
   int id;
   static CacheSlot[] cacheSlots;
   public static final int SIZE_64 = 64;

   /**
    * radix is passed through and unused is ignored. A RuntimeException is rethrown wrapped with a
    * location tag, as in the other wrapped methods here.
    */
   public static int parseInt(CharSequence text, int radix, byte unused) {
      try {
         return StringParsing.parseInt(text, radix, true, (byte)65);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bp.au(" + ')');
      }
   }

   boolean isActive() {
      // isActive, isLooping, isAnimating and isPaused each return the negation of
      // animState.hasAnimation and differ only in the argument they pass.
      return !this.animState.hasAnimation(-1857990547);
   }

   public int getLevel() {
      return this.level * -339062497;
   }

   public LocalPoint getLocation() {
      // Built from localX and localY, so the point uses the getter values rather than the raw
      // fields.
      return new LocalPoint(this.localX(), this.localY(), this.region);
   }

   /**
    * unused is ignored.
    */
   final void advanceBy(int steps, int unused) {
      this.advance(steps);
   }

   public int getStartCycle() {
      return this.startCycle * -358370001;
   }

   final void tick(int steps) {
      // Steps only when isPlayable returns false: the shared frameContext is initialised with this
      // object's region and position, walkRoute advances animState by steps against it, and
      // clearSourceStatic clears it before the method returns.
      if(!this.isPlayable(-1860396099)) {
         client.frameContext.initialise(this.region, this.x * 1770756941, this.y * 1057464841, false, (byte)-76);
         int flags = RouteWalker.walkRoute(this.animState, steps, client.frameContext);
         LocationState.clearSourceStatic(client.frameContext, (byte)58);
         // Only bit 0 of the returned flags matters here, so flags of 3 trigger a restart and
         // flags of 2 do not.
         if(0 != (flags & 1)) {
            this.animState.restart((byte)2);
         }

      }
   }

   public static int computeKey(WorldEntityActor actor) {
      // The key is the host id times 106715200 plus the scale, and it wraps on int overflow; for
      // example, host id 2 with scale 7 gives 213430400 + 7 = 213430407.
      return actor.host.id * 106715200 + actor.settings.getScale(2120971921);
   }

   public void setY(int value) {
      this.y = value * 1630571577;
   }

   boolean isLooping() {
      return !this.animState.hasAnimation(-235585686);
   }

   boolean isAnimating() {
      return !this.animState.hasAnimation(-604913771);
   }

   public void advance(int steps) {
      try {
         if(!this.isPlayable(-1308362834)) {
            client.frameContext.initialise(this.region, this.x * 1770756941, this.y * 1057464841, false, (byte)-78);
            int flags = RouteWalker.walkRoute(this.animState, steps, client.frameContext);
            LocationState.clearSourceStatic(client.frameContext, (byte)125);
            if(0 != (flags & 1)) {
               this.animState.restart((byte)87);
            }

         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bp.ab(" + ')');
      }
   }

   public void setX(int value) {
      this.x = value * 1176966533;
   }

   public void setFinished(boolean finished) {
      // Only finishing is supported, and passing false throws UnsupportedOperationException before
      // animState is touched.
      if(!finished) {
         throw new UnsupportedOperationException();
      } else {
         this.animState.finish();
      }
   }

   /**
    * startCycle is cycle + delay, and the sequence comes from the FrameGroup for this id. The
    * created event is posted last, so subscribers receive an object whose fields and sequence are
    * already set.
    */
   SpotAnimation(EntityList view, int spotId, int plane, int sceneX, int sceneY, int height, int cycle, int delay) {
      // animState must exist before the constructor sets its sequence further down.
      this.animState = new RankHolder();
      this.region = view;
      this.id = spotId * -310799863;
      this.level = plane * -557585697;
      this.x = sceneX * 1176966533;
      this.y = sceneY * 1630571577;
      this.z = 1264016615 * height;
      // The start cycle is cycle plus delay, so cycle 100 with delay 20 gives 120, and that value
      // is stored multiplied like the other fields.
      this.startCycle = (cycle + delay) * 798339535;
      RankHolder state = this.animState;
      // The sequence id comes from the FrameGroup looked up by this spot's id, which is read back
      // with the same multiplier that getId uses.
      FrameGroup group = FrameGroup.lookup(this.id * 1269406777, (short)512);
      int sequenceId = group.sequenceId * 902931601;
      state.setSequence(sequenceId, (short)-12191);
      this.postCreatedEvent();
   }

   public int getAnimationFrame() {
      return this.animState.frame * 1890024059;
   }

   final void step(int steps) {
      if(!this.isPlayable(-1075908529)) {
         client.frameContext.initialise(this.region, this.x * 1770756941, this.y * 1057464841, false, (byte)-35);
         int flags = RouteWalker.walkRoute(this.animState, steps, client.frameContext);
         LocationState.clearSourceStatic(client.frameContext, (byte)121);
         if(0 != (flags & 1)) {
            this.animState.restart((byte)54);
         }

      }
   }

   public int localX() {
      return this.x * 1770756941;
   }

   final void update(int steps) {
      if(!this.isPlayable(-1455692568)) {
         client.frameContext.initialise(this.region, this.x * -768067919, this.y * 1057464841, false, (byte)-79);
         int flags = RouteWalker.walkRoute(this.animState, steps, client.frameContext);
         LocationState.clearSourceStatic(client.frameContext, (byte)82);
         if(0 != (flags & 1)) {
            this.animState.restart((byte)-57);
         }

      }
   }

   public int getId() {
      return this.id * 1269406777;
   }

   public int getZ() {
      return this.z * 141424343;
   }

   final void animate(int steps) {
      if(!this.isPlayable(-516013708)) {
         client.frameContext.initialise(this.region, this.x * 1770756941, this.y * 1057464841, false, (byte)-107);
         int flags = RouteWalker.walkRoute(this.animState, steps, client.frameContext);
         LocationState.clearSourceStatic(client.frameContext, (byte)67);
         if(0 != (flags & 1)) {
            this.animState.restart((byte)43);
         }

      }
   }

   @Override
   protected final Model2 getModelSource(byte unused) {
      // The renderer's model source is the model for the current animation frame, or null when the
      // state is invalid.
      return this.getAnimationSequence();
   }

   final void progress(int steps) {
      if(!this.isPlayable(-257748604)) {
         client.frameContext.initialise(this.region, this.x * 1770756941, this.y * 1057464841, false, (byte)-47);
         int flags = RouteWalker.walkRoute(this.animState, steps, client.frameContext);
         LocationState.clearSourceStatic(client.frameContext, (byte)100);
         if(0 != (flags & 1)) {
            this.animState.restart((byte)57);
         }

      }
   }

   /**
    * Returns true when animState holds no animation. In that branch guard must be below -252706576
    * or IllegalStateException is thrown; every caller in this class passes a smaller value.
    */
   boolean isPlayable(int guard) {
      try {
         boolean playable;
         if(!this.animState.hasAnimation(540623796)) {
            if(guard >= -252706576) {
               throw new IllegalStateException();
            }
            playable = true;
         } else {
            playable = false;
         }

         return playable;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bp.al(" + ')');
      }
   }

   final void stepFrames(int steps) {
      if(!this.isPlayable(-953608258)) {
         client.frameContext.initialise(this.region, this.x * 1770756941, this.y * 619606086, false, (byte)10);
         int flags = RouteWalker.walkRoute(this.animState, steps, client.frameContext);
         LocationState.clearSourceStatic(client.frameContext, (byte)24);
         if(0 != (flags & 1)) {
            this.animState.restart((byte)21);
         }

      }
   }

   @Override
   protected final Model2 getSecondaryModel() {
      // Returns null without a FrameGroup lookup when isInvalid rejects the state; otherwise it
      // fetches the FrameGroup model for the current frame.
      if(RankHolder.isInvalid(this.animState, 30, (short)231)) {
         return null;
      } else {
         FrameGroup group = FrameGroup.lookup(-753358757 * this.id, (short)512);
         Model2 model = group.getModel(this.animState.getFrame(-2085743281), 1067967445);
         return model == null?null:model;
      }
   }

   public Animation getAnimation() {
      return this.getAnimationState();
   }

   public boolean finished() {
      // Tests the animation field directly instead of calling hasAnimation, so it is true exactly
      // when animState holds no AnimationDefinition.
      return this.animState.animation == null;
   }

   public int localY() {
      return this.y * 1057464841;
   }

   public Model2 getAnimationSequence() {
      try {
         Model2 result = null;
         // Uses the same lookup as the other model getters, but any RuntimeException is rethrown
         // wrapped with a location tag.
         if(!RankHolder.isInvalid(this.animState, 30, (short)231)) {
            FrameGroup group = FrameGroup.lookup(1269406777 * this.id, (short)512);
            Model2 model = group.getModel(this.animState.getFrame(-1894813539), 612682082);
            result = model == null?null:model;
         }

         return result;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bp.ac(" + ')');
      }
   }

   public void postCreatedEvent() {
      GraphicsObjectCreated event = new GraphicsObjectCreated(this);
      // Posted to event subscribers through the client's callbacks.
      ClientHolder.client.getCallbacks().post(event);
   }

   @Override
   protected final Model2 getTertiaryModel() {
      if(RankHolder.isInvalid(this.animState, 30, (short)231)) {
         return null;
      } else {
         FrameGroup group = FrameGroup.lookup(1269406777 * this.id, (short)512);
         Model2 model = group.getModel(this.animState.getFrame(-1948893520), 1377344824);
         return model == null?null:model;
      }
   }

   @Override
   protected final Model2 getQuaternaryModel() {
      if(RankHolder.isInvalid(this.animState, 30, (short)231)) {
         return null;
      } else {
         FrameGroup group = FrameGroup.lookup(1269406777 * this.id, (short)512);
         Model2 model = group.getModel(this.animState.getFrame(-1996919047), -155860860);
         return model == null?null:model;
      }
   }

   public AnimationDefinition getAnimationState() {
      // getAnimation returns this same definition through the Animation interface, and it is null
      // whenever finished is true.
      return this.animState.animation;
   }

   boolean isPaused() {
      return !this.animState.hasAnimation(1281730928);
   }

   /**
    * animState and region stay null here, so they must be assigned before any stepping method,
    * model getter or animation check is called.
    */
   public SpotAnimation() {
   }
}
