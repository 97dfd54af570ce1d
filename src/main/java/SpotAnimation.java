import net.runelite.api.Animation;
import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GraphicsObjectCreated;

/**
 * Spot animation placed in a scene region, exposed to RuneLite as a GraphicsObject. Position,
 * level, id and timing fields are written with one multiplier and read with another, so new
 * writers must use the same multiplier as setX, setY and the constructor.
 */
public final class SpotAnimation extends SceneModelEntity implements GraphicsObject {
   int z;
   int y;
   RankHolder animState;
   int x;
   int level;
   int startCycle;
   EntityList region;
   int id;
   static CacheSlot[] cacheSlots;
   public static final int SIZE_64 = 64;

   /**
    * var1 is passed through and var2 is ignored. A RuntimeException is rethrown wrapped with a
    * location tag, as in the other wrapped methods here.
    */
   public static int parseInt(CharSequence var0, int var1, byte var2) {
      try {
         return StringParsing.parseInt(var0, var1, true, (byte)65);
      } catch (RuntimeException var4) {
         throw SolverMode.decorateException(var4, "bp.au(" + ')');
      }
   }

   /**
    * isActive, isLooping, isAnimating and isPaused all run the same check, so they always return
    * the same value despite their names.
    */
   boolean isActive() {
      return !this.animState.hasAnimation(-1857990547);
   }

   public int getLevel() {
      return this.level * -339062497;
   }

   public LocalPoint getLocation() {
      return new LocalPoint(this.localX(), this.localY(), this.region);
   }

   /**
    * var2 is ignored.
    */
   final void advanceBy(int var1, int var2) {
      this.advance(var1);
   }

   public int getStartCycle() {
      return this.startCycle * -358370001;
   }

   /**
    * Same steps as advance(int) without the exception wrapping; step, update, animate, progress
    * and stepFrames repeat this body.
    */
   final void tick(int var1) {
      if(!this.isPlayable(-1860396099)) {
         client.frameContext.initialise(this.region, this.x * 1770756941, this.y * 1057464841, false, (byte)-76);
         int var2 = RouteWalker.walkRoute(this.animState, var1, client.frameContext);
         LocationState.clearSourceStatic(client.frameContext, (byte)58);
         if(0 != (var2 & 1)) {
            this.animState.restart((byte)2);
         }

      }
   }

   public static int computeKey(WorldEntityActor var0) {
      return var0.host.id * 106715200 + var0.settings.getScale(2120971921);
   }

   public void setY(int var1) {
      this.y = var1 * 1630571577;
   }

   boolean isLooping() {
      return !this.animState.hasAnimation(-235585686);
   }

   boolean isAnimating() {
      return !this.animState.hasAnimation(-604913771);
   }

   /**
    * Runs only while animState holds an animation. The shared frame context is prepared at this
    * object's position before the ticker runs and cleared right after, so the ticker sees this
    * object's location and the next caller starts clean. Bit 0 of the ticker result restarts the
    * sequence from the beginning.
    */
   public void advance(int var1) {
      try {
         if(!this.isPlayable(-1308362834)) {
            client.frameContext.initialise(this.region, this.x * 1770756941, this.y * 1057464841, false, (byte)-78);
            int var2 = RouteWalker.walkRoute(this.animState, var1, client.frameContext);
            LocationState.clearSourceStatic(client.frameContext, (byte)125);
            if(0 != (var2 & 1)) {
               this.animState.restart((byte)87);
            }

         }
      } catch (RuntimeException var3) {
         throw SolverMode.decorateException(var3, "bp.ab(" + ')');
      }
   }

   public void setX(int var1) {
      this.x = var1 * 1176966533;
   }

   /**
    * Only finishing is supported; passing false always throws UnsupportedOperationException.
    */
   public void setFinished(boolean var1) {
      if(!var1) {
         throw new UnsupportedOperationException();
      } else {
         this.animState.finish();
      }
   }

   /**
    * startCycle is var7 + var8, and the sequence comes from the FrameGroup for this id. The
    * created event is posted last, so subscribers receive an object whose fields and sequence are
    * already set.
    */
   SpotAnimation(EntityList var1, int var2, int var3, int var4, int var5, int var6, int var7, int var8) {
      this.animState = new RankHolder();
      this.region = var1;
      this.id = var2 * -310799863;
      this.level = var3 * -557585697;
      this.x = var4 * 1176966533;
      this.y = var5 * 1630571577;
      this.z = 1264016615 * var6;
      this.startCycle = (var7 + var8) * 798339535;
      RankHolder var9 = this.animState;
      FrameGroup var10 = FrameGroup.lookup(this.id * 1269406777, (short)512);
      int var11 = var10.sequenceId * 902931601;
      var9.setSequence(var11, (short)-12191);
      this.postCreatedEvent();
   }

   public int getAnimationFrame() {
      return this.animState.frame * 1890024059;
   }

   final void step(int var1) {
      if(!this.isPlayable(-1075908529)) {
         client.frameContext.initialise(this.region, this.x * 1770756941, this.y * 1057464841, false, (byte)-35);
         int var2 = RouteWalker.walkRoute(this.animState, var1, client.frameContext);
         LocationState.clearSourceStatic(client.frameContext, (byte)121);
         if(0 != (var2 & 1)) {
            this.animState.restart((byte)54);
         }

      }
   }

   public int localX() {
      return this.x * 1770756941;
   }

   final void update(int var1) {
      if(!this.isPlayable(-1455692568)) {
         client.frameContext.initialise(this.region, this.x * -768067919, this.y * 1057464841, false, (byte)-79);
         int var2 = RouteWalker.walkRoute(this.animState, var1, client.frameContext);
         LocationState.clearSourceStatic(client.frameContext, (byte)82);
         if(0 != (var2 & 1)) {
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

   final void animate(int var1) {
      if(!this.isPlayable(-516013708)) {
         client.frameContext.initialise(this.region, this.x * 1770756941, this.y * 1057464841, false, (byte)-107);
         int var2 = RouteWalker.walkRoute(this.animState, var1, client.frameContext);
         LocationState.clearSourceStatic(client.frameContext, (byte)67);
         if(0 != (var2 & 1)) {
            this.animState.restart((byte)43);
         }

      }
   }

   @Override
   protected final Model2 getModelSource(byte var1) {
      return this.getAnimationSequence();
   }

   final void progress(int var1) {
      if(!this.isPlayable(-257748604)) {
         client.frameContext.initialise(this.region, this.x * 1770756941, this.y * 1057464841, false, (byte)-47);
         int var2 = RouteWalker.walkRoute(this.animState, var1, client.frameContext);
         LocationState.clearSourceStatic(client.frameContext, (byte)100);
         if(0 != (var2 & 1)) {
            this.animState.restart((byte)57);
         }

      }
   }

   /**
    * Returns true when animState holds no animation. In that branch var1 must be below -252706576
    * or IllegalStateException is thrown; every caller in this class passes a smaller value.
    */
   boolean isPlayable(int var1) {
      try {
         boolean var2;
         if(!this.animState.hasAnimation(540623796)) {
            if(var1 >= -252706576) {
               throw new IllegalStateException();
            }
            var2 = true;
         } else {
            var2 = false;
         }

         return var2;
      } catch (RuntimeException var3) {
         throw SolverMode.decorateException(var3, "bp.al(" + ')');
      }
   }

   final void stepFrames(int var1) {
      if(!this.isPlayable(-953608258)) {
         client.frameContext.initialise(this.region, this.x * 1770756941, this.y * 619606086, false, (byte)10);
         int var2 = RouteWalker.walkRoute(this.animState, var1, client.frameContext);
         LocationState.clearSourceStatic(client.frameContext, (byte)24);
         if(0 != (var2 & 1)) {
            this.animState.restart((byte)21);
         }

      }
   }

   /**
    * Returns null while isInvalid rejects the state. Otherwise it returns the model for the
    * current frame of this id's FrameGroup, which may itself be null. createModel, loadModel and
    * getAnimationSequence follow the same rule.
    */
   @Override
   protected final Model2 getSecondaryModel() {
      if(RankHolder.isInvalid(this.animState, 30, (short)231)) {
         return null;
      } else {
         FrameGroup var1 = FrameGroup.lookup(-753358757 * this.id, (short)512);
         Model2 var2 = var1.getModel(this.animState.getFrame(-2085743281), 1067967445);
         return var2 == null?null:var2;
      }
   }

   /**
    * Null once finished() is true.
    */
   public Animation getAnimation() {
      return this.getAnimationState();
   }

   public boolean finished() {
      return this.animState.animation == null;
   }

   public int localY() {
      return this.y * 1057464841;
   }

   public Model2 getAnimationSequence() {
      try {
         Model2 var1 = null;
         if(!RankHolder.isInvalid(this.animState, 30, (short)231)) {
            FrameGroup var2 = FrameGroup.lookup(1269406777 * this.id, (short)512);
            Model2 var3 = var2.getModel(this.animState.getFrame(-1894813539), 612682082);
            var1 = var3 == null?null:var3;
         }

         return var1;
      } catch (RuntimeException var4) {
         throw SolverMode.decorateException(var4, "bp.ac(" + ')');
      }
   }

   /**
    * Called from the constructor, so each object is announced exactly once through the RuneLite
    * callbacks.
    */
   public void postCreatedEvent() {
      GraphicsObjectCreated var1 = new GraphicsObjectCreated(this);
      ClientHolder.client.getCallbacks().post(var1);
   }

   @Override
   protected final Model2 getTertiaryModel() {
      if(RankHolder.isInvalid(this.animState, 30, (short)231)) {
         return null;
      } else {
         FrameGroup var1 = FrameGroup.lookup(1269406777 * this.id, (short)512);
         Model2 var2 = var1.getModel(this.animState.getFrame(-1948893520), 1377344824);
         return var2 == null?null:var2;
      }
   }

   @Override
   protected final Model2 getQuaternaryModel() {
      if(RankHolder.isInvalid(this.animState, 30, (short)231)) {
         return null;
      } else {
         FrameGroup var1 = FrameGroup.lookup(1269406777 * this.id, (short)512);
         Model2 var2 = var1.getModel(this.animState.getFrame(-1996919047), -155860860);
         return var2 == null?null:var2;
      }
   }

   public AnimationDefinition getAnimationState() {
      return this.animState.animation;
   }

   boolean isPaused() {
      return !this.animState.hasAnimation(1281730928);
   }

   public SpotAnimation() {
   }
}
