/*
 * Holds one world map area read from a PacketBuffer2: an id, two name strings, an origin
 * Coordinate, chunk ranges kept as multiplied ints, a visibility bit, flags and an ordered list of
 * WorldMapElement layers. One of the read methods (readFrom, readRegion or the static
 * readWorldMap) must run before any query. It creates the layer list, fills it through a readLayer
 * variant that picks the element class from a LayerDefinition type, and then calls
 * notifyLayersStatic so each layer gets onAttach with this area. Point queries may first test
 * chunk ranges; they then scan the layers in list order and answer from the first one that
 * matches. Several methods are near copies that differ only in the extra value passed to layer
 * calls or in a check argument that can make them throw.
 */
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.LinkedList;

import net.runelite.api.WorldMapData;

// Integer fields hold values multiplied by fixed constants; the accessors decode them.
public class WorldMapArea implements WorldMapData {

   /**
    * Lower chunk-X limit in the bounds tests, read back by getMinChunkX with -1931833693; of the
    * methods shown, only the constructor assigns it.
    */
   int minChunkX;
   int minChunkY;
   /**
    * Ordered layer list. Only the read methods create it, so it is null until one of them runs,
    * and every scan over it throws before then. Lookups walk it from the front and the first
    * matching layer wins.
    */
   LinkedList layers;
   /**
    * Second string read by readFrom; getNameStatic returns this one.
    */
   String name;
   boolean visible;
   /**
    * Third string read by readFrom; getName and getNameAt return this field, not name.
    */
   String externalName;
   int maxChunkX;
   int maxChunkY;
   int height;
   /**
    * Origin built from one packed int during a read; stays null after construction, so the origin
    * accessors and copyBounds need a read method first.
    */
   Coordinate bounds;
   /**
    * Stored as areaId * -1943951625 by the read methods; getId, getIdB and getIdC multiply by
    * 1292303047 to return it.
    */
   int id;
   int flags;
   int minChunkYBound;
   static int sharedCounter;
   static int[] scratchBuffer;
   /** Area scratch of the region being built; LandscapeHeights.clearStaticData drops it. */
   static int[][] areaData;

   /**
    * Decodes minChunkY, the int that readFrom reads right after the bounds int.
    */
   int getRegionWidth() {
      return this.minChunkY * 1696242341;
   }

   int getRegionHeightC() {
      return this.height * -385375133;
   }

   public int getMaxChunkX() {
      return this.minChunkX * 1291599988;
   }

   public int getMinChunkX() {
      return this.minChunkX * -1931833693;
   }

   /**
    * Returns the same value as getMinChunkX and ignores its argument. Any RuntimeException is
    * passed to SolverMode.decorateException with this method's tag, and the result is thrown.
    */
   public int getMinChunkXAt(int unused) {
      try {
         return this.minChunkX * -1931833693;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.ak(" + ')');
      }
   }

   public int getMaxChunkYCount() {
      return this.minChunkYBound * 977303510;
   }

   public int getMaxChunkYB() {
      return 1873617373 * this.minChunkYBound;
   }

   public boolean isVisible(int unused) {
      try {
         return this.visible;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.am(" + ')');
      }
   }

   /**
    * Returns the decoded minChunkY of the given area; a failure is rethrown through
    * SolverMode.decorateException.
    */
   public static int getMinXStatic(WorldMapArea area, byte check) {
      if (area == null) {
         return area.getRegionWidthB(check);
      } else {
         try {
            return area.minChunkY * 1696242341;
         } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "lr.ay(" + ')');
         }
      }
   }

   int getRegionHeight(int unused) {
      try {
         return this.height * -385375133;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.aa(" + ')');
      }
   }

   public int getMaxChunkXB() {
      return this.maxChunkX * 1229593925;
   }

   public int getMaxChunkXC() {
      return -510067051 * this.maxChunkX;
   }

   public int getFlagsB() {
      return -317801077 * this.flags;
   }

   public int getMaxY() {
      return this.maxChunkY * 1679252963;
   }

   public int getMaxYB() {
      return this.maxChunkY * 1679252963;
   }

   /**
    * Reads one layer: a type byte selects a LayerDefinition, its decoded type picks the element
    * class, and the new element reads the rest of its own data from the same buffer.
    */
   WorldMapElement readLayerB(PacketBuffer2 buffer) {
      int typeId = buffer.readUnsignedByte((byte)5);
      LayerDefinition definition = (LayerDefinition)ObjectLookup.findById(LayerDefinition.getValues(1794068914), typeId);
      WorldMapElement element = null;
      switch(definition.type * 981328529) {
      case 0:
         element = new Owner2();
         break;
      case 1:
         element = new ObjectLayer();
         break;
      case 2:
         element = new LabelLayer();
         break;
      case 3:
         element = new IconLayer();
         break;
      default:
         throw new IllegalStateException("");
      }

      element.readFrom(buffer, 889833344);
      return element;
   }

   /**
    * Fills the numeric fields with stored-form defaults. The layers list, name, externalName and
    * bounds stay null until a read method runs.
    */
   public WorldMapArea() {
      this.minChunkY = -802929965;
      this.height = -1258291200;
      this.flags = 1633484253;
      this.bounds = null;
      this.minChunkX = 2005035765;
      this.maxChunkX = 0;
      this.minChunkYBound = 1449378187;
      this.maxChunkY = 0;
      this.visible = false;
      this.id = 1943951625;
   }

   public int getMaxYAt(int unused) {
      try {
         return this.maxChunkY * 1679252963;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.ax(" + ')');
      }
   }

   /**
    * Returns the tile data of the first layer whose hasDataAt accepts (plane, x, y). Returns null
    * when no layer matches, including when the list is empty.
    */
   public int[] findLayerData(int plane, int x, int y) {
      Iterator iterator = this.layers.iterator();

      while(iterator.hasNext()) {
         WorldMapElement element = (WorldMapElement)iterator.next();
         if(element.hasDataAt(plane, x, y, 671416594)) {
            return element.getTileData(plane, x, y, -826920955);
         }
      }

      return null;
   }

   /**
    * Answers true as soon as one layer reports data at the point, without fetching any data; an
    * empty list gives false.
    */
   public boolean hasLayerAtB(int plane, int x, int y) {
      Iterator iterator = this.layers.iterator();

      while(iterator.hasNext()) {
         WorldMapElement element = (WorldMapElement)iterator.next();
         if(element.hasDataAt(plane, x, y, 118695664)) {
            return true;
         }
      }

      return false;
   }

   public int[] getLayerData(int plane, int x, int y) {
      Iterator iterator = this.layers.iterator();

      while(iterator.hasNext()) {
         WorldMapElement element = (WorldMapElement)iterator.next();
         if(element.hasDataAt(plane, x, y, -314650523)) {
            return element.getTileData(plane, x, y, -826920955);
         }
      }

      return null;
   }

   int getRegionHeightB() {
      return this.height * -385375133;
   }

   public int getId(int unused) {
      try {
         return this.id * 1292303047;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.ap(" + ')');
      }
   }

   public int getIdC() {
      return this.id * 1292303047;
   }

   public int getIdB() {
      return this.id * 1292303047;
   }

   /**
    * Returns the Coordinate from the first layer whose containsTile accepts (x, y), or null if
    * none does. No chunk-range test runs first.
    */
   public Coordinate getBoundsAt(int x, int y) {
      Iterator iterator = this.layers.iterator();

      while(iterator.hasNext()) {
         WorldMapElement element = (WorldMapElement)iterator.next();
         if(element.containsTile(x, y, (byte)-10)) {
            return element.getBoundsAt3(x, y, -216507656);
         }
      }

      return null;
   }

   /**
    * Calls onAttach with this area on every layer in list order. The notify variants differ only
    * in the byte passed.
    */
   void notifyLayers() {
      Iterator iterator = this.layers.iterator();

      while(iterator.hasNext()) {
         WorldMapElement element = (WorldMapElement)iterator.next();
         element.onAttach(this, (byte)9);
      }

   }

   void notifyLayersB() {
      Iterator iterator = this.layers.iterator();

      while(iterator.hasNext()) {
         WorldMapElement element = (WorldMapElement)iterator.next();
         element.onAttach(this, (byte)-50);
      }

   }

   /**
    * Decodes bounds.y, not bounds.x; it throws while bounds is still null.
    */
   public int getOriginXB() {
      return this.bounds.y * -118146823;
   }

   public int getOriginX(short unused) {
      try {
         return this.bounds.y * -118146823;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.az(" + ')');
      }
   }

   /**
    * Works like findLayerData, but a check of -1519417489 or more throws IllegalStateException on
    * the first pass. With an empty list no pass runs, so null comes back whatever check is.
    */
   public int[] findRegionData(int plane, int x, int y, int check) {
      try {
         Iterator iterator = this.layers.iterator();

         while(iterator.hasNext()) {
            if(check >= -1519417489) {
               throw new IllegalStateException();
            }

            WorldMapElement element = (WorldMapElement)iterator.next();
            if(element.hasDataAt(plane, x, y, 1494468832)) {
               return element.getTileData(plane, x, y, -826920955);
            }
         }

         return null;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.au(" + ')');
      }
   }

   /**
    * Static form of getBoundsAt for a given area: the first layer containing (x, y) supplies the
    * Coordinate, or null when none does.
    */
   public static Coordinate getBoundsStatic(WorldMapArea area, int x, int y) {
      if(area == null) {
         area.getMaxChunkYAt(x);
      }

      Iterator iterator = area.layers.iterator();

      while(iterator.hasNext()) {
         WorldMapElement element = (WorldMapElement)iterator.next();
         if(element.containsTile(x, y, (byte)-3)) {
            return element.getBoundsAt3(x, y, 1262683849);
         }
      }

      return null;
   }

   /**
    * The loop throws IllegalStateException before touching any layer unless check is above 5. For
    * example, 66 passes and 5 throws; an empty list never throws.
    */
   void notifyLayersC(byte check) {
      try {
         Iterator iterator = this.layers.iterator();

         while(iterator.hasNext()) {
            if(check <= 5) {
               throw new IllegalStateException();
            }

            WorldMapElement element = (WorldMapElement)iterator.next();
            element.onAttach(this, (byte)78);
         }
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.ah(" + ')');
      }
   }

   /**
    * Same result as hasLayerAtB, written as a do-while: it stops at the first layer with data and
    * returns false once the iterator runs out.
    */
   public boolean containsAt4(int plane, int x, int y, int unused) {
      try {
         Iterator iterator = this.layers.iterator();

         WorldMapElement element;
         do {
            if(!iterator.hasNext()) {
               return false;
            }

            element = (WorldMapElement)iterator.next();
         } while(!element.hasDataAt(plane, x, y, 828092552));

         return true;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.ac(" + ')');
      }
   }

   public int getFlagsAt(int unused) {
      try {
         return this.flags * -317801077;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.ai(" + ')');
      }
   }

   /**
    * Fills this area from the buffer in a fixed field order, so the reads must stay in this
    * sequence for later fields to line up.
    */
   public void readFrom(PacketBuffer2 buffer, int areaId) {
      this.id = areaId * -1943951625;
      this.name = PacketBuffer2.readString(buffer, (byte)-9);
      this.externalName = PacketBuffer2.readString(buffer, (byte)53);
      // One int supplies the whole origin; Coordinate splits it into x, y and plane.
      this.bounds = new Coordinate(PacketBuffer2.readInt(buffer, (byte)5));
      this.minChunkY = PacketBuffer2.readInt(buffer, (byte)5) * 802929965;
      this.height = PacketBuffer2.readInt(buffer, (byte)5) * 1586494795;
      // This byte's value is not kept, but it is read in sequence before the visibility byte.
      buffer.readUnsignedByte((byte)5);
      this.visible = buffer.readUnsignedByte((byte)5) == 1;
      this.flags = buffer.readUnsignedByte((byte)5) * -1633484253;
      // Layer count is one unsigned byte, so 0 to 255 layers; 0 leaves an empty list and makes
      // every point query return false or null.
      int layerCount = buffer.readUnsignedByte((byte)5);
      this.layers = new LinkedList();

      for(int index = 0; index < layerCount; ++index) {
         this.layers.add(this.readLayer(buffer, (short)176));
      }

      // Passes 66, which is above the threshold of 5 in notifyLayersStatic, so each new layer gets
      // onAttach.
      notifyLayersStatic(this, (byte)66);
   }

   /**
    * Another decoding of an area record that uses different buffer readers and stores into
    * maxChunkX and minChunkYBound instead of minChunkY and height.
    */
   public void readRegion(PacketBuffer2 buffer, int areaId, int check) {
      try {
         this.id = areaId * -1943951625;
         this.name = PacketBuffer2.readString(buffer, (byte)66);
         this.externalName = PacketBuffer2.readString(buffer, (byte)-18);
         this.bounds = new Coordinate(PacketBuffer2.readInt(buffer, (byte)5));
         this.maxChunkX = PacketBuffer2.readInt(buffer, (byte)5) * 802929965;
         this.minChunkYBound = PacketBuffer2.readInt(buffer, (byte)5) * 1586494795;
         buffer.readZigZagInt((byte)5);
         this.visible = buffer.readUnsignedShortSmartB((byte)5) == 1;
         // minChunkYBound is written a second time here, so the value kept is this byte-based one
         // rather than the int read above.
         this.minChunkYBound = buffer.readUnsignedByteNeg((byte)5) * -1633484253;
         int layerCount = buffer.readSignedIntSmart((byte)5);
         this.layers = new LinkedList();

         for(int index = 0; index < layerCount; ++index) {
            // A check of -1863420930 returns before the first layer is read, which leaves layers
            // empty and skips notifyLayersStatic.
            if(check == -1863420930) {
               return;
            }

            this.layers.add(this.readLayer(buffer, (short)176));
         }

         notifyLayersStatic(this, (byte)60);
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.al(" + ')');
      }
   }

   WorldMapElement readLayerA(PacketBuffer2 buffer) {
      int typeId = buffer.readUnsignedByte((byte)5);
      LayerDefinition definition = (LayerDefinition)ObjectLookup.findById(LayerDefinition.getValues(2014861296), typeId);
      WorldMapElement element = null;
      switch(definition.type * 981328529) {
      case 0:
         element = new Owner2();
         break;
      case 1:
         element = new ObjectLayer();
         break;
      case 2:
         element = new LabelLayer();
         break;
      case 3:
         element = new IconLayer();
         break;
      default:
         throw new IllegalStateException("");
      }

      element.readFrom(buffer, -1291826159);
      return element;
   }

   /**
    * Accepts (x, y) only when its chunk lies inside the stored chunk ranges and at least one
    * layer's containsTile accepts the point. The range test runs first and is cheap.
    */
   public static boolean isInsideBoundsStatic(WorldMapArea area, int x, int y) {
      if(area == null) {
         area.getId(x);
      }

      // Chunks are 64 tiles wide. For example, x = 3210 gives chunk 50 (50 * 64 = 3200), and y =
      // -5 gives 0, because Java integer division truncates toward zero.
      int chunkX = x / 64;
      int chunkY = y / 64;
      // Both limits are inclusive: a chunk equal to the minimum or the maximum passes.
      if(chunkX >= area.minChunkX * -1931833693 && chunkX <= 1229593925 * area.maxChunkX) {
         if(chunkY >= area.minChunkYBound * 1873617373 && chunkY <= 1679252963 * area.maxChunkY) {
            Iterator iterator = area.layers.iterator();

            WorldMapElement element;
            do {
               if(!iterator.hasNext()) {
                  return false;
               }

               element = (WorldMapElement)iterator.next();
            } while(!element.containsTile(x, y, (byte)-72));

            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   void notifyLayersD() {
      Iterator iterator = this.layers.iterator();

      while(iterator.hasNext()) {
         WorldMapElement element = (WorldMapElement)iterator.next();
         element.onAttach(this, (byte)26);
      }

   }

   public int getMaxChunkYAt(int unused) {
      try {
         return this.minChunkYBound * 1873617373;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.at(" + ')');
      }
   }

   /**
    * Returns externalName and ignores the byte argument.
    */
   public String getName(byte unused) {
      try {
         return this.externalName;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.ag(" + ')');
      }
   }

   /**
    * Finds the first layer containing (x, y). If one exists and check is not -1396170113, it
    * throws instead of returning. With no containing layer, it returns null whatever check is.
    */
   public Coordinate getBoundsForPoint(int x, int y, int check) {
      try {
         Iterator iterator = this.layers.iterator();

         while(iterator.hasNext()) {
            WorldMapElement element = (WorldMapElement)iterator.next();
            if(element.containsTile(x, y, (byte)-29)) {
               if(check != -1396170113) {
                  throw new IllegalStateException();
               }

               return element.getBoundsAt3(x, y, -596761800);
            }
         }

         return null;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.as(" + ')');
      }
   }

   /**
    * Static copy of getBoundsForPoint, with the same check rule and the same wrapping of failures.
    */
   public static Coordinate getBoundsFor(WorldMapArea area, int x, int y, int check) {
      if(area == null) {
         return area.getBoundsForPoint(x, x, x);
      } else {
         try {
            Iterator iterator = area.layers.iterator();

            while(iterator.hasNext()) {
               WorldMapElement element = (WorldMapElement)iterator.next();
               if(element.containsTile(x, y, (byte)-29)) {
                  if(check != -1396170113) {
                     throw new IllegalStateException();
                  }

                  return element.getBoundsAt3(x, y, -596761800);
               }
            }

            return null;
         } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "lr.as(" + ')');
         }
      }
   }

   /**
    * Static copy of readFrom's field order applied to the given area, with readRegion's early
    * return. A check of -1863420930 returns before any layer is read and skips notification.
    */
   public static void readWorldMap(WorldMapArea area, PacketBuffer2 buffer, int areaId, int check) {
      if(area == null) {
         area.readRegion(buffer, areaId, areaId);
      }

      try {
         area.id = areaId * -1943951625;
         area.name = PacketBuffer2.readString(buffer, (byte)66);
         area.externalName = PacketBuffer2.readString(buffer, (byte)-18);
         area.bounds = new Coordinate(PacketBuffer2.readInt(buffer, (byte)5));
         area.minChunkY = PacketBuffer2.readInt(buffer, (byte)5) * 802929965;
         area.height = PacketBuffer2.readInt(buffer, (byte)5) * 1586494795;
         buffer.readUnsignedByte((byte)5);
         area.visible = buffer.readUnsignedByte((byte)5) == 1;
         area.flags = buffer.readUnsignedByte((byte)5) * -1633484253;
         int layerCount = buffer.readUnsignedByte((byte)5);
         area.layers = new LinkedList();

         for(int index = 0; index < layerCount; ++index) {
            if(check == -1863420930) {
               return;
            }

            area.layers.add(area.readLayer(buffer, (short)176));
         }

         // Passes 60, which is above 5, so each layer gets onAttach.
         notifyLayersStatic(area, (byte)60);
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.al(" + ')');
      }
   }

   /**
    * Static copy of findRegionData: only a check below -1519417489 lets the scan run over a
    * non-empty list.
    */
   public static int[] getLayerData(WorldMapArea area, int plane, int x, int y, int check) {
      if(area == null) {
         return area.findRegionData(plane, plane, plane, plane);
      } else {
         try {
            Iterator iterator = area.layers.iterator();

            while(iterator.hasNext()) {
               if(check >= -1519417489) {
                  throw new IllegalStateException();
               }

               WorldMapElement element = (WorldMapElement)iterator.next();
               if(element.hasDataAt(plane, x, y, 1494468832)) {
                  return element.getTileData(plane, x, y, -826920955);
               }
            }

            return null;
         } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "lr.au(" + ')');
         }
      }
   }

   /**
    * Builds a new Coordinate from bounds on every call; it throws while bounds is null.
    */
   public Coordinate copyBounds(byte unused) {
      try {
         return new Coordinate(this.bounds);
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.ad(" + ')');
      }
   }

   public boolean containsPoint(int plane, int x, int y) {
      Iterator iterator = this.layers.iterator();

      while(iterator.hasNext()) {
         WorldMapElement element = (WorldMapElement)iterator.next();
         if(element.hasDataAt(plane, x, y, 1481086759)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Static copy of readLayer. An unknown decoded type throws IllegalStateException with an empty
    * message, before the element reads anything.
    */
   public static WorldMapElement readLayerFrom(WorldMapArea area, PacketBuffer2 buffer) {
      if(area == null) {
         area.isVisibleB();
      }

      int typeId = buffer.readUnsignedByte((byte)5);
      LayerDefinition definition = (LayerDefinition)ObjectLookup.findById(LayerDefinition.getValues(1369400778), typeId);
      WorldMapElement element = null;
      switch(definition.type * 981328529) {
      case 0:
         element = new Owner2();
         break;
      case 1:
         element = new ObjectLayer();
         break;
      case 2:
         element = new LabelLayer();
         break;
      case 3:
         element = new IconLayer();
         break;
      default:
         throw new IllegalStateException("");
      }

      element.readFrom(buffer, 1225973909);
      return element;
   }

   public Coordinate getLayerAt(int x, int y) {
      Iterator iterator = this.layers.iterator();

      while(iterator.hasNext()) {
         WorldMapElement element = (WorldMapElement)iterator.next();
         if(element.containsTile(x, y, (byte)-15)) {
            return element.getBoundsAt3(x, y, 971096387);
         }
      }

      return null;
   }

   /**
    * Returns the decoded maxChunkX of the given area with the same multiplier as getMaxChunkXB.
    */
   public static int getRegionWidthStatic(WorldMapArea area, byte check) {
      if(area == null) {
         return area.getRegionWidthAt(check);
      } else {
         try {
            return area.maxChunkX * 1229593925;
         } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "lr.ar(" + ')');
         }
      }
   }

   public String getNameAt(int unused) {
      try {
         return this.externalName;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.aj(" + ')');
      }
   }

   public int getMaxChunkYCountB() {
      return this.maxChunkY * -475878919;
   }

   /**
    * Used by every read method to build each layer. Decoded types 0 to 3 map to Owner2,
    * ObjectLayer, LabelLayer and IconLayer; any other type throws, and the catch rethrows it
    * through SolverMode.decorateException.
    */
   WorldMapElement readLayer(PacketBuffer2 buffer, short unused) {
      try {
         int typeId = buffer.readUnsignedByte((byte)5);
         LayerDefinition definition = (LayerDefinition)ObjectLookup.findById(LayerDefinition.getValues(2067226370), typeId);
         WorldMapElement element = null;
         switch(definition.type * 981328529) {
         case 0:
            element = new Owner2();
            break;
         case 1:
            element = new ObjectLayer();
            break;
         case 2:
            element = new LabelLayer();
            break;
         case 3:
            element = new IconLayer();
            break;
         default:
            throw new IllegalStateException("");
         }

         // The element continues reading from the same buffer position, so its readFrom decides
         // where the next layer's type byte begins.
         element.readFrom(buffer, -1001820155);
         return element;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.ab(" + ')');
      }
   }

   public Coordinate copyBounds2() {
      return new Coordinate(this.bounds);
   }

   /**
    * Decodes bounds.x; getOriginPlane returns the same value.
    */
   public int getOriginPlaneB() {
      return this.bounds.x * -37082139;
   }

   /**
    * Decodes bounds.plane; getOriginZAt uses the same multiplier, while getOriginZB and getZ use
    * others.
    */
   public int getOriginZ() {
      return this.bounds.plane * 1891528233;
   }

   public int getOriginZB() {
      return this.bounds.plane * -850779943;
   }

   public int getOriginZAt(int unused) {
      try {
         return this.bounds.plane * 1891528233;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.ao(" + ')');
      }
   }

   public Coordinate copyBounds3() {
      return new Coordinate(this.bounds);
   }

   /**
    * True when the FLAG_4 index bits overlap the entry's decoded typeMask; any shared bit makes
    * the AND nonzero.
    */
   public static boolean hasFlag(WorldEntry entry) {
      if(entry == null) {
         entry.isMinigameFlag();
      }

      return (FlagType.FLAG_4.lookupIndex(876597939) & entry.typeMask * -560888867) != 0;
   }

   /**
    * Hands the holder's resource to ResourceCache.release, using holder only as the source of that
    * field.
    */
   public static void releaseResource(ResourceHolder holder) {
      ResourceCache.release(holder.resource, 2103702765);
   }

   public int getZ() {
      return this.bounds.plane * 1662198646;
   }

   public int getRegionWidthAt(byte unused) {
      try {
         return this.minChunkX * 1229593925;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.ar(" + ')');
      }
   }

   /**
    * Ignores its argument and decodes bounds.x, matching getOriginPlaneB.
    */
   public int getOriginPlane(int unused) {
      try {
         return this.bounds.x * -37082139;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.aq(" + ')');
      }
   }

   public static void onWindowEvent(Handle handle, WindowEvent event) {
      if(handle == null) {
         handle.dispose();
      }

   }

   /**
    * Used by all three read methods after layers are filled. Each layer gets onAttach with the
    * area and byte 78, but only when check is above 5; otherwise the first pass throws.
    */
   public static void notifyLayersStatic(WorldMapArea area, byte check) {
      if(area == null) {
         area.notifyLayersC(check);
      }

      try {
         Iterator iterator = area.layers.iterator();

         while(iterator.hasNext()) {
            if(check <= 5) {
               throw new IllegalStateException();
            }

            WorldMapElement element = (WorldMapElement)iterator.next();
            element.onAttach(area, (byte)78);
         }
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.ah(" + ')');
      }
   }

   /**
    * Decodes minChunkYBound with the multiplier that getMaxChunkXB applies to maxChunkX.
    */
   int getRegionWidthB(byte unused) {
      try {
         return this.minChunkYBound * 1229593925;
      } catch (RuntimeException exception) {
         throw SolverMode.decorateException(exception, "lr.ar(" + ')');
      }
   }

   public static Coordinate getBoundsCopy(WorldMapArea area) {
      return new Coordinate(area.bounds);
   }

   /**
    * Delegates to containsPositionStatic with -1892049521, a value that never equals the check
    * that throws, so only the range and layer tests decide the result.
    */
   public boolean surfaceContainsPosition(int x, int y) {
      return containsPositionStatic(this, x, y, -1892049521);
   }

   public boolean isVisibleB() {
      return this.visible;
   }

   public static int getMaxChunkXStatic(WorldMapArea area) {
      return area.maxChunkX * 1229593925;
   }

   /**
    * Default per array type: Integer 0 for INTEGER, Long -1 for LONG, an empty String for STRING,
    * and null for any other type.
    */
   public static Object getDefaultValue(Value value) {
      if(value == null) {
         value.validate();
      }

      return ArrayType.INTEGER == value.type?Integer.valueOf(0):(ArrayType.LONG == value.type?Long.valueOf(-1L):(value.type == ArrayType.STRING?"":null));
   }

   /**
    * Same range-then-layer shape as isInsideBoundsStatic, but uses the divisors and multipliers
    * written here. A point fails as soon as either chunk coordinate falls outside its range.
    */
   public boolean isInsideBounds(int x, int y) {
      int chunkX = x / 1216377065;
      int chunkY = y / 2118947088;
      if(chunkX >= this.minChunkX * -1931833693 && chunkX <= -933269417 * this.maxChunkX) {
         if(chunkY >= this.minChunkYBound * 778780405 && chunkY <= -227597647 * this.maxChunkY) {
            Iterator iterator = this.layers.iterator();

            WorldMapElement element;
            do {
               if(!iterator.hasNext()) {
                  return false;
               }

               element = (WorldMapElement)iterator.next();
            } while(!element.containsTile(x, y, (byte)-35));

            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Returns name, unlike getName and getNameAt, which return externalName.
    */
   public static String getNameStatic(WorldMapArea area, int check) {
      if(area == null) {
         return area.getNameAt(check);
      } else {
         try {
            return area.name;
         } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "lr.aj(" + ')');
         }
      }
   }

   /**
    * Overload of containsAt4 without the ignored argument and without exception wrapping; the
    * result is the same.
    */
   public boolean containsAt4(int plane, int x, int y) {
      Iterator iterator = this.layers.iterator();

      WorldMapElement element;
      do {
         if(!iterator.hasNext()) {
            return false;
         }

         element = (WorldMapElement)iterator.next();
      } while(!element.hasDataAt(plane, x, y, 1481086759));

      return true;
   }

   /**
    * Same test as isInsideBoundsStatic, with 64-tile chunks and inclusive limits. A check equal to
    * -286155393 throws at whichever branch is reached first, and any failure is rethrown through
    * SolverMode.decorateException.
    */
   public static boolean containsPositionStatic(WorldMapArea area, int x, int y, int check) {
      if(area == null) {
         return area.containsAt4(x, x, x);
      } else {
         try {
            int chunkX = x / 64;
            int chunkY = y / 64;
            if(chunkX >= -1931833693 * area.minChunkX) {
               if(check == -286155393) {
                  throw new IllegalStateException();
               }

               if(chunkX <= area.maxChunkX * 1229593925) {
                  if(chunkY >= area.minChunkYBound * 1873617373) {
                     if(check == -286155393) {
                        throw new IllegalStateException();
                     }

                     if(chunkY <= area.maxChunkY * 1679252963) {
                        Iterator iterator = area.layers.iterator();

                        WorldMapElement element;
                        do {
                           if(!iterator.hasNext()) {
                              return false;
                           }

                           if(check == -286155393) {
                              throw new IllegalStateException();
                           }

                           element = (WorldMapElement)iterator.next();
                        } while(!element.containsTile(x, y, (byte)-21));

                        if(check == -286155393) {
                           throw new IllegalStateException();
                        }

                        return true;
                     }

                     if(check == -286155393) {
                        throw new IllegalStateException();
                     }
                  }

                  return false;
               }

               if(check == -286155393) {
                  throw new IllegalStateException();
               }
            }

            return false;
         } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "lr.av(" + ')');
         }
      }
   }
}
