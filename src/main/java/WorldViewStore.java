/*
 * Keeps a table of EntityList views keyed by id, a selected fallback view stored under key -1, and
 * per-id EnumType options and SettingMode settings in two HashMaps that fall back to defaultOption
 * and defaultSetting. Creating a view puts it in the NodeHashTable and steps sizeCounter down by a
 * constant. removeEntry notifies client.worldViewListener, drops the view's option and setting,
 * detaches and disposes it, and steps the counter back. Point queries walk the table and return
 * the first matching view whose rectangle holds the point, else the selected view; the active-view
 * helpers key off client.activeViewId. The constructor must build both maps before calling reset,
 * which empties everything and reinserts the selected view.
 */
import java.util.HashMap;
import java.util.Iterator;

public class WorldViewStore implements Iterable {
   public static final int PRIME_SIZE = 1009;
   /**
    * Views created here are put in this table under their id; reset and clearAll put the selected
    * view back under -1.
    */
   final NodeHashTable entries = new NodeHashTable(16);
   final HashMap optionMap;
   final HashMap settingMap;
   EnumType defaultOption;
   EntityList selected;
   /**
    * Changes in fixed steps rather than by one: each create subtracts 731746905 and each removal
    * adds it back, so creating and then removing a view leaves it unchanged. getSize and getCount
    * read it through different multipliers.
    */
   int sizeCounter;
   SettingMode defaultSetting;
   static int tickCounter;
   static CacheHolder sharedCache;

   /**
    * Builds a view with id -1 and ToggleMode.ON and makes it the selected fallback, replacing
    * whatever the field held; the dummy is unused.
    */
   EntityList createSelected(int first, int second, int third, byte dummy) {
      try {
         this.selected = this.createEntry(-1, first, second, third, ToggleMode.ON, (byte)101);
         return this.selected;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.al(" + ')');
      }
   }

   /**
    * Builds the view, stores it in the table under id and steps sizeCounter; the selected-view
    * creators pass id -1.
    */
   EntityList createEntry(int id, int first, int second, int third, ToggleMode mode, byte dummy) {
      try {
         EntityList entry = new EntityList(id, first, second, third, mode);
         this.entries.putNode(entry, id);
         this.sizeCounter -= 731746905;
         return entry;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.ab(" + ')');
      }
   }

   void removeAt(int id, int dummy) {
      try {
         this.removeEntry((EntityList)this.entries.get(id), 2064595887);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.ac(" + ')');
      }
   }

   public EntityList addEntry(int id, int first, int second, int third, ToggleMode mode) {
      return this.createEntry(id, first, second, third, mode, (byte)101);
   }

   /**
    * despawn runs first, outside the try, and itself ignores null. The rest runs only for a
    * non-null view, removing its option and setting under its scaled id before detach and dispose,
    * then adding the counter step back.
    */
   void removeEntry(EntityList entry, int dummy) {
      this.despawn(entry);

      try {
         if (null != entry) {
            this.optionMap.remove(entry.id * 1326880253);
            this.settingMap.remove(entry.id * 1326880253);
            entry.detach(285711210);
            entry.dispose();
            this.sizeCounter -= -731746905;
         }

      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.av(" + ')');
      }
   }

   public static EntityList createSelectedIn(WorldViewStore store, int first, int second, int third) {
      if (store == null) {
         store.getSize();
      }

      store.selected = store.createEntry(-1, first, second, third, ToggleMode.ON, (byte)86);
      return store.selected;
   }

   /**
    * Looks up client.activeViewId in the table and, unlike getActiveView, does not fall back to
    * the selected view.
    */
   EntityList fetchActiveEntry(int dummy) {
      try {
         return getEntryByKey(this, client.activeViewId * 1276664445, -722576717);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.ah(" + ')');
      }
   }

   // Returns the entry whose bounds contain the point, or the selected entry if none does.
   EntityList findEntryInRect(int px, int py, int check) {
      try {
         // The check argument must be above -305293077, otherwise the first loop pass throws
         // IllegalStateException, so with a lower check only an empty table returns normally.
         Iterator iterator = this.iterator();

         while(iterator.hasNext()) {
            if (check <= -305293077) {
               throw new IllegalStateException();
            }

            EntityList entry = (EntityList)iterator.next();
            // Views whose scaled id reads -1 are skipped by the point test.
            if (entry.id * 1326880253 == -1) {
               if (check <= -305293077) {
                  throw new IllegalStateException();
               }
            } else {
               int left = entry.x * -793021063;
               int top = -1567916071 * entry.y;
               // The rectangle is half-open: with left 10 and width 5, right is 15, so px 14 is
               // inside and px 15 is not; top and bottom work the same way.
               int right = entry.width * 1058891635 + left;
               int bottom = top + 471429473 * entry.height;
               if (px >= left) {
                  if (check <= -305293077) {
                     throw new IllegalStateException();
                  }

                  if (py >= top) {
                     if (check <= -305293077) {
                        throw new IllegalStateException();
                     }

                     if (px < right) {
                        if (check <= -305293077) {
                           throw new IllegalStateException();
                        }

                        if (py < bottom) {
                           if (check <= -305293077) {
                              throw new IllegalStateException();
                           }

                           return entry;
                        }
                     }
                  }
               }
            }
         }

         // No view held the point, or the table was empty, so the selected view is returned; it is
         // null until createSelected, createSelectedIn or createAndSelect has run.
         return this.selected;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.ap(" + ')');
      }
   }

   TileData getLayerAt(int id, int dummy) {
      try {
         // Reads from the selected view's tiles, not the active view's, so a selected view must
         // exist before this is called.
         return (TileData)getSelectedEntryOf(this, -110548994).tiles.get(id);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.am(" + ')');
      }
   }

   TileData getClientLayer(byte dummy) {
      try {
         return (TileData)getSelectedEntryOf(this, -1667915450).tiles.get(client.activeViewId * 1276664445);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.aj(" + ')');
      }
   }

   EntityList getActiveEntry() {
      return getEntryByKey(this, client.activeViewId * 1276664445, -1373126023);
   }

   void setDefaults(EnumType option, SettingMode setting, byte dummy) {
      try {
         this.defaultOption = option;
         this.defaultSetting = setting;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.aa(" + ')');
      }
   }

   EntityList getSelectedEntry() {
      return this.selected;
   }

   /**
    * Same search as findEntryInRect without the check argument: the inner loop skips views whose
    * scaled id is -1, the outer do-while moves on when px lies left of the view, and the if tests
    * the other three edges.
    */
   EntityList findEntryContaining(int px, int py) {
      Iterator iterator = this.iterator();

      while(true) {
         EntityList entry;
         int left;
         int top;
         int right;
         int bottom;
         do {
            do {
               if (!iterator.hasNext()) {
                  return this.selected;
               }

               entry = (EntityList)iterator.next();
            } while(entry.id * 1326880253 == -1);

            left = entry.x * -793021063;
            top = -1567916071 * entry.y;
            right = entry.width * 1058891635 + left;
            bottom = top + 471429473 * entry.height;
         } while(px < left);

         if (py >= top && px < right && py < bottom) {
            return entry;
         }
      }
   }

   /**
    * An id with no entry in optionMap gets defaultOption, which reset sets to EnumType.EMPTY.
    */
   EnumType getOption(int id) {
      EnumType option = (EnumType)this.optionMap.get(id);
      return null != option ? option : this.defaultOption;
   }

   /**
    * Writes both maps under the same id, so getOption and getSetting for that id change together;
    * putOptionLocal, putOptionAlt, putOptionFallback and putOptionChecked do the same.
    */
   void putOption(int id, EnumType option, SettingMode setting) {
      this.optionMap.put(id, option);
      this.settingMap.put(id, setting);
   }

   public Iterator iterator() {
      try {
         return this.entries.iterator();
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.iterator(" + ')');
      }
   }

   TileData getCurrentLayer() {
      return (TileData)getSelectedEntryOf(this, 1053781405).tiles.get(client.activeViewId * 1276664445);
   }

   /**
    * Tells client.worldViewListener only when both the view and the listener are non-null;
    * removeEntry calls this before unlinking, while the view still holds its id and map entries.
    */
   public void despawn(EntityList entry) {
      if (entry != null && client.worldViewListener != null) {
         client.worldViewListener.despawnWorldView(entry);
      }

   }

   EntityList createAndSelect(int first, int second, int third) {
      this.selected = this.createEntry(-1, first, second, third, ToggleMode.ON, (byte)31);
      return this.selected;
   }

   public static void assignDefaults(WorldViewStore store, EnumType option, SettingMode setting) {
      if (store == null) {
         store.getActiveEntry();
      }

      store.defaultOption = option;
      store.defaultSetting = setting;
   }

   /**
    * For a non-null store this unlinks the view as removeEntry does, but without the despawn
    * notice.
    */
   public static void discardEntry(WorldViewStore store, EntityList entry) {
      if (store == null) {
         store.releaseEntry(entry);
      } else {
         if (null != entry) {
            store.optionMap.remove(entry.id * 1326880253);
            store.settingMap.remove(entry.id * 1326880253);
            entry.detach(285711210);
            entry.dispose();
            store.sizeCounter -= -731746905;
         }

      }
   }

   /**
    * Same as createEntry without the exception wrapping.
    */
   EntityList createNew(int id, int first, int second, int third, ToggleMode mode) {
      EntityList entry = new EntityList(id, first, second, third, mode);
      this.entries.putNode(entry, id);
      this.sizeCounter -= 731746905;
      return entry;
   }

   /**
    * Removes each view through removeEntry, so each is despawned, detached and disposed, then
    * clears the table, zeroes the counter, empties both maps and restores the default option and
    * setting.
    */
   void reset(int check) {
      try {
         Iterator iterator = this.entries.iterator();

         while(iterator.hasNext()) {
            // Any check other than 1897604562 throws on the first view; the constructor passes
            // exactly that value.
            if (check != 1897604562) {
               throw new IllegalStateException();
            }

            EntityList entry = (EntityList)iterator.next();
            this.removeEntry(entry, 2058815225);
         }

         HashTableUtil.clear(this.entries);
         this.sizeCounter = 0;
         this.optionMap.clear();
         this.settingMap.clear();
         this.defaultOption = EnumType.EMPTY;
         this.defaultSetting = SettingMode.DEFAULT;
         if (null != this.selected) {
            // With a wrong check and an empty table the method returns here, before the selected
            // view is reset and put back.
            if (check != 1897604562) {
               return;
            }

            // the selected entry is kept under the key -1
            this.selected.reset(1487167704);
            this.entries.putNode(this.selected, -1L);
            // Setting the counter to the negated step matches one create from zero, counting the
            // reinserted selected view.
            this.sizeCounter = -731746905;
         }

      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.ax(" + ')');
      }
   }

   /**
    * For a non-null loader, returns whether loader.findPage finds anything for id.
    */
   public static boolean hasWidget(PageLoader loader, int id) {
      if (loader == null) {
         loader.indexPercent(0);
      }

      return loader.findPage(id, -2070237362) != null;
   }

   /**
    * Same unlinking as removeEntry, without despawn or exception wrapping.
    */
   void unlinkEntry(EntityList entry) {
      if (null != entry) {
         this.optionMap.remove(entry.id * 1326880253);
         this.settingMap.remove(entry.id * 1326880253);
         entry.detach(285711210);
         entry.dispose();
         this.sizeCounter -= -731746905;
      }

   }

   public EntityList getEntryAt(int id) {
      return (EntityList)this.entries.get(id);
   }

   EntityList getCurrentEntry() {
      return this.selected;
   }

   EntityList findEntryAtPoint(int px, int py) {
      Iterator iterator = this.iterator();

      while(true) {
         EntityList entry;
         int left;
         int top;
         int right;
         int bottom;
         do {
            do {
               if (!iterator.hasNext()) {
                  return this.selected;
               }

               entry = (EntityList)iterator.next();
            } while(entry.id * -660397988 == -1);

            left = entry.x * 1431927709;
            top = -1567916071 * entry.y;
            right = entry.width * 42318246 + left;
            bottom = top + 1422458194 * entry.height;
         } while(px < left);

         if (py >= top && px < right && py < bottom) {
            return entry;
         }
      }
   }

   EntityList getFallbackEntry() {
      return this.selected;
   }

   EntityList getRootEntry() {
      return getEntryByKey(this, client.activeViewId * 1594733402, -2143535153);
   }

   void removeByIdPair(int id, int dummy) {
      try {
         this.optionMap.remove(id);
         this.settingMap.remove(id);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.ak(" + ')');
      }
   }

   void putOptionLocal(int id, EnumType option, SettingMode setting) {
      this.optionMap.put(id, option);
      this.settingMap.put(id, setting);
   }

   public static void removeEntryAt(WorldViewStore store, int id) {
      store.removeEntry((EntityList)store.entries.get(id), 2134969704);
   }

   void putOptionAlt(int id, EnumType option, SettingMode setting) {
      this.optionMap.put(id, option);
      this.settingMap.put(id, setting);
   }

   // Concatenates count char sequences starting at offset, writing "null" for missing ones.
   public static String joinStrings(Object[] values, int offset, int count, byte check) {
      try {
         // Count 0 gives the empty string and count 1 gives that element's text or "null", but
         // only when check is above 1; with a lower check these paths throw IllegalStateException,
         // as does the loop below.
         if (0 == count) {
            if (check <= 1) {
               throw new IllegalStateException();
            } else {
               return "";
            }
         } else if (1 == count) {
            CharSequence single = (CharSequence)values[offset];
            if (null == single) {
               if (check <= 1) {
                  throw new IllegalStateException();
               } else {
                  return "null";
               }
            } else {
               return single.toString();
            }
         } else {
            int end = offset + count;
            int length = 0;

            int index;
            CharSequence sequence;
            for(index = offset; index < end; ++index) {
               if (check <= 1) {
                  throw new IllegalStateException();
               }

               // An element that is not a CharSequence fails this cast with ClassCastException.
               sequence = (CharSequence)values[index];
               if (null == sequence) {
                  if (check <= 1) {
                     throw new IllegalStateException();
                  }

                  // Four is the length of the text "null" appended below, so the first pass sizes
                  // the StringBuilder exactly: for "ab", null, "c" it reserves 7 and the result is
                  // "abnullc".
                  length += 4;
               } else {
                  length += sequence.length();
               }
            }

            StringBuilder builder = new StringBuilder(length);

            for(index = offset; index < end; ++index) {
               if (check <= 1) {
                  throw new IllegalStateException();
               }

               sequence = (CharSequence)values[index];
               if (sequence == null) {
                  builder.append("null");
               } else {
                  builder.append(sequence);
               }
            }

            return builder.toString();
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.al(" + ')');
      }
   }

   /**
    * Both maps are created before reset, which clears them and sets the defaults, so defaultOption
    * and defaultSetting hold EnumType.EMPTY and SettingMode.DEFAULT from the start.
    */
   WorldViewStore() {
      this.optionMap = new HashMap(16);
      this.settingMap = new HashMap(16);
      this.sizeCounter = 0;
      this.reset(1897604562);
   }

   /**
    * Takes the active view with no selected fallback and reads x and y from its encoder at
    * client.encoderIndex to build a point through FrameSetLoader.createPoint, then copies z from
    * the same encoder; createRenderInfoAt does the same with client.altEncoderIndex.
    */
   Vec3 createRenderInfo() {
      EntityList entry = this.fetchActiveEntry(-651229820);
      ByteEncoder encoder = entry.getEncoder(client.encoderIndex * 1094621461, 1971386604);
      Vec3 point = FrameSetLoader.createPoint(entry, encoder.getX(1221969753), encoder.getY((byte)60), 839420698);
      point.z = encoder.getZ(-1261334993);
      return point;
   }

   void putOptionChecked(int id, EnumType option, SettingMode setting, int dummy) {
      try {
         this.optionMap.put(id, option);
         this.settingMap.put(id, setting);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.ai(" + ')');
      }
   }

   /**
    * For a non-null store, same steps as createRenderInfo.
    */
   public static Vec3 createRenderInfoFor(WorldViewStore store, int id) {
      if (store == null) {
         store.createRenderInfoAt(id);
      }

      try {
         EntityList entry = store.fetchActiveEntry(713153204);
         ByteEncoder encoder = entry.getEncoder(client.encoderIndex * 1094621461, 1175607437);
         Vec3 point = FrameSetLoader.createPoint(entry, encoder.getX(1369609458), encoder.getY((byte)96), -863727682);
         point.z = encoder.getZ(-1261334993);
         return point;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.ag(" + ')');
      }
   }

   /**
    * For a non-null store, same steps as createNew.
    */
   public static EntityList createEntryStatic(WorldViewStore store, int id, int first, int second, int third, ToggleMode mode) {
      if (store == null) {
         return store.getEntryAtSlot(id);
      } else {
         EntityList entry = new EntityList(id, first, second, third, mode);
         store.entries.putNode(entry, id);
         store.sizeCounter -= 731746905;
         return entry;
      }
   }

   /**
    * Reads sizeCounter through a different multiplier than getCount, getCountOf and
    * getCountChecked use.
    */
   int getSize() {
      return 790292180 * this.sizeCounter;
   }

   public EntityList getEntryByIndex(int id) {
      return (EntityList)this.entries.get(id);
   }

   void putOptionFallback(int id, EnumType option, SettingMode setting) {
      this.optionMap.put(id, option);
      this.settingMap.put(id, setting);
   }

   public EntityList getEntryAtSlot(int id) {
      return getEntryByKey(this, id, -385981111);
   }

   /**
    * For a non-null store returns its selected view; the dummy plays no part on that path.
    */
   public static EntityList getSelectedEntryOf(WorldViewStore store, int dummy) {
      if (store == null) {
         store.getSlotEntry(dummy);
      }

      try {
         return store.selected;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.as(" + ')');
      }
   }

   /**
    * A mapped setting is returned only when check is below 1; with a larger check a mapped id
    * throws IllegalStateException, while an unmapped id gets defaultSetting whatever check is.
    */
   public static SettingMode getSettingOf(WorldViewStore store, int id, byte check) {
      if (store == null) {
         store.getSettingOrDefault(id, check);
      }

      SettingMode setting;
      try {
         setting = (SettingMode)store.settingMap.get(id);
         if (setting != null) {
            if (check < 1) {
               return setting;
            }

            throw new IllegalStateException();
         }

         setting = store.defaultSetting;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.at(" + ')');
      }

      return setting;
   }

   /**
    * Check must be below 10 for a mapped id, and getOptionAt passes -128; an unmapped id gets
    * defaultOption for any check.
    */
   EnumType getOptionOr(int id, byte check) {
      try {
         EnumType option = (EnumType)this.optionMap.get(id);
         if (null != option) {
            if (check < 10) {
               return option;
            }

            throw new IllegalStateException();
         }

         option = this.defaultOption;
         return option;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.ar(" + ')');
      }
   }

   int getCount() {
      return -1437111785 * this.sizeCounter;
   }

   void removeById(int id) {
      this.optionMap.remove(id);
      this.settingMap.remove(id);
   }

   /**
    * For a non-null store this is a plain table lookup by id and the dummy is ignored; the
    * active-view, slot and root lookups go through it.
    */
   public static EntityList getEntryByKey(WorldViewStore store, int id, int dummy) {
      if (store == null) {
         return store.findEntryUnder(id, id);
      } else {
         try {
            return (EntityList)store.entries.get(id);
         } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cw.au(" + ')');
         }
      }
   }

   EnumType getOptionOrDefault(int id) {
      EnumType option = (EnumType)this.optionMap.get(id);
      return null != option ? option : this.defaultOption;
   }

   public static TileData getClientLayerOf(WorldViewStore store) {
      if (store == null) {
         store.getCount();
      }

      return (TileData)getSelectedEntryOf(store, 305541066).tiles.get(client.activeViewId * 1276664445);
   }

   public EnumType getOptionAt(int id) {
      return this.getOptionOr(id, (byte)-128);
   }

   SettingMode getSetting(int id) {
      SettingMode setting = (SettingMode)this.settingMap.get(id);
      return setting != null ? setting : this.defaultSetting;
   }

   /**
    * Same sequence as reset without the check argument.
    */
   void clearAll() {
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         EntityList entry = (EntityList)iterator.next();
         this.removeEntry(entry, 2103053308);
      }

      HashTableUtil.clear(this.entries);
      this.sizeCounter = 0;
      this.optionMap.clear();
      this.settingMap.clear();
      this.defaultOption = EnumType.EMPTY;
      this.defaultSetting = SettingMode.DEFAULT;
      if (null != this.selected) {
         this.selected.reset(1138737861);
         this.entries.putNode(this.selected, -1L);
         this.sizeCounter = -731746905;
      }

   }

   public Iterator entryIterator() {
      return this.entries.iterator();
   }

   public static int getCountOf(WorldViewStore store, int dummy) {
      if (store == null) {
         return store.getCountChecked(dummy);
      } else {
         try {
            return -1437111785 * store.sizeCounter;
         } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cw.ay(" + ')');
         }
      }
   }

   /**
    * Sets the static cached field of eleven cache classes to null; the dummy is unused.
    */
   static void clearCaches(int dummy) {
      try {
         SpriteCache.cached = null;
         FontCache.cached = null;
         IconCache.cached = null;
         ImageCache.cached = null;
         ModelCache.cached = null;
         TextureCache.cached = null;
         SoundCache.cached = null;
         AnimationCache.cached = null;
         MapCache.cached = null;
         WidgetCache.cached = null;
         MenuCache.cached = null;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.hl(" + ')');
      }
   }

   SettingMode getSettingOrDefault(int id, byte check) {
      try {
         SettingMode setting = (SettingMode)this.settingMap.get(id);
         if (setting != null) {
            if (check < 1) {
               return setting;
            }

            throw new IllegalStateException();
         }

         setting = this.defaultSetting;
         return setting;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.at(" + ')');
      }
   }

   /**
    * Looks up client.selectedViewId, not activeViewId, with no fallback to the selected view.
    */
   EntityList getSlotEntry(int dummy) {
      try {
         return getEntryByKey(this, client.selectedViewId * 1276664445, -722576717);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.ah(" + ')');
      }
   }

   int getCountChecked(int dummy) {
      try {
         return -1437111785 * this.sizeCounter;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.ay(" + ')');
      }
   }

   /**
    * Uses reset and release on the view in place of detach and dispose, then adds the counter step
    * back.
    */
   void releaseEntry(EntityList entry) {
      if (null != entry) {
         this.optionMap.remove(entry.y * 1326880253);
         this.settingMap.remove(entry.x * 1326880253);
         entry.reset(285711210);
         ((CacheNode)entry).release();
         this.sizeCounter -= -731746905;
      }

   }

   /**
    * Same half-open test as findEntryInRect, but the right and bottom edges come from viewWidth
    * and viewHeight rather than width and height.
    */
   public EntityList findEntryUnder(int px, int py) {
      Iterator iterator = this.entryIterator();

      while(iterator.hasNext()) {
         EntityList entry = (EntityList)iterator.next();
         if (entry.id * 1326880253 == -1) {
            continue;
         }

         int left = entry.x * -793021063;
         int top = -1567916071 * entry.y;
         int right = entry.viewWidth * 1058891635 + left;
         int bottom = top + 471429473 * entry.viewHeight;
         if (px >= left && py >= top && px < right && py < bottom) {
            return entry;
         }
      }

      return this.selected;
   }

   Vec3 createRenderInfoAt(int dummy) {
      try {
         EntityList entry = this.fetchActiveEntry(713153204);
         ByteEncoder encoder = entry.getEncoder(client.altEncoderIndex * 1094621461, 1175607437);
         Vec3 point = FrameSetLoader.createPoint(entry, encoder.getX(1369609458), encoder.getY((byte)96), -863727682);
         point.z = encoder.getZ(-1261334993);
         return point;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "cw.ag(" + ')');
      }
   }

   /**
    * The view the client is in: the one with the client's active view id, or the selected view
    * when there is none.
    */
   EntityList getActiveView(byte unused) {
      EntityList view = getEntryByKey(this, client.activeViewId * 1276664445, 0);
      return view != null ? view : this.selected;
   }

   /** The view with that id, or null. */
   EntityList getView(int id, int unused) {
      return getEntryByKey(this, id, 0);
   }

   /** The id of the view the client is in. */
   int getId(byte unused) {
      // Applies the same multiplier used for optionMap and settingMap keys, so the result can key
      // those maps directly.
      return this.getActiveView(unused).id * 1326880253;
   }

   /** The scene of the view the client is in. */
   EventSink getScene(byte unused) {
      return this.getActiveView(unused).scene;
   }

   /**
    * The world entity that carries the view with that id, or null when no entity does (as for
    * the top-level view).
    */
   WorldEntityActor getWorldEntity(int viewId, int unused) {
      // Walks each view's entities in table iteration order and returns the first whose host has
      // the given scaled id; each entity is cast to WorldEntityActor, and one with a null host is
      // skipped.
      Iterator views = this.iterator();
      while (views.hasNext()) {
         EntityList view = (EntityList)views.next();
         Iterator actors = view.entities.iterator();
         while (actors.hasNext()) {
            WorldEntityActor actor = (WorldEntityActor)actors.next();
            if (actor.host != null && actor.host.id * 1326880253 == viewId) {
               return actor;
            }
         }
      }
      return null;
   }
}
