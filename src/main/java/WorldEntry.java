/*
 * Holds one server world's record (id, type bit mask, address, activity text, location, player
 * count and list position) and, in static fields, the client's whole world list. The load methods
 * poll a single shared HTTP request held in ClientHolder.worldListRequest. Once it completes, they
 * parse the bytes into a fresh worlds array and order it with partitionByKeys, using the priority
 * in sortKeys and sortOrders. The flag tests read single bits of the type mask against masks from
 * FlagType. The compareWorlds methods rank two entries by a numbered key, and the resort methods
 * feed them into an in-place partition sort over the same static array. The first and next methods
 * walk that array through the iterIndex cursor.
 */
import java.net.URL;
import java.util.EnumSet;

import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.runelite.api.events.WorldListLoad;

/**
 * Implements the RuneLite World interface, so the public getters and setters here are the
 * accessors that API callers see, including the event posted by fireWorldListLoad.
 */
public class WorldEntry implements World {

   public static final int MAX_WORLDS = 256;
   /**
    * These key numbers match those read by the compareWorlds methods: 1 is player count, 2 is
    * location and 3 is activity text; partitionByKeys reads 2 as load index and 3 as the members
    * bit instead.
    */
   static final int SORT_BY_POPULATION = 1;
   static final int SORT_BY_LOCATION = 2;
   static final int SORT_BY_ACTIVITY = 3;
   /**
    * Each numeric instance field holds its value as multiplied by its setter's constant, and the
    * load methods store the same way; anything that reads a field directly also multiplies it by a
    * constant, as the getters do, so set these through the setters or with matching arithmetic.
    */
   int id;
   int typeMask;
   String activity;
   String address;
   int location;
   int playerCount;
   int index;
   /**
    * Replaced wholesale by each successful load, so references taken before a reload keep pointing
    * at the old entries; the resort, setSortKey and next methods all read this one array.
    */
   static WorldEntry[] worlds;
   /**
    * Stored in multiplied form like the instance fields; nextWorldA and nextWorldB compare the
    * cursor against it only after multiplying both.
    */
   static int worldCount;
   /**
    * Shared iteration cursor for the first and next methods; the first methods reset it to zero,
    * so two walks over the list cannot run at once.
    */
   static int iterIndex;
   /**
    * Direction for each entry of sortKeys at the same position: partitionByKeys treats 1 as
    * ascending and 0 as descending, and all four start ascending.
    */
   static int[] sortOrders = new int[]{1, 1, 1, 1};
   /**
    * Key priority for partitionByKeys, highest first; key 0 falls through to the id branch there,
    * so the default order is id, then player count, then load index, then the members bit.
    */
   static int[] sortKeys = new int[]{0, 1, 2, 3};

   /**
    * Package-private; in the shown code, instances are made by the load methods, which fill the
    * fields directly rather than through the setters.
    */
   WorldEntry() {
   }

   /**
    * Returns the stored id multiplied back by a constant; setId stores the incoming id multiplied
    * by a different constant, and the load methods write the field with that same setter constant.
    */
   @Override
   public int getId() {
      return this.id * 1429075557;
   }

   public void setId(int id) {
      this.id = id * -1642280083;
   }

   public int getTypeMask() {
      return this.typeMask * -560888867;
   }

   public void setTypeMask(int mask) {
      this.typeMask = mask * -700715915;
   }

   public String getAddress() {
      return this.address;
   }

   public void setAddress(String address) {
      this.address = address;
   }

   public String getActivity() {
      return this.activity;
   }

   public void setActivity(String activity) {
      this.activity = activity;
   }

   public int getLocation() {
      return this.location * 2035366861;
   }

   public void setLocation(int location) {
      this.location = location * 1613637893;
   }

   public int getPlayerCount() {
      return this.playerCount * -387466825;
   }

   public void setPlayerCount(int playerCount) {
      this.playerCount = playerCount * -963283961;
   }

   /**
    * Turns the type mask from getTypeMask into WorldType values via WorldType.fromMask, so each
    * set bit that the enum knows becomes one member of the set.
    */
   public EnumSet getTypes() {
      return WorldType.fromMask(this.getTypeMask());
   }

   /**
    * The reverse of getTypes: WorldType.toMask folds the set into bits, and setTypeMask stores the
    * result in multiplied form.
    */
   public void setTypes(EnumSet types) {
      this.setTypeMask(WorldType.toMask(types));
   }

   /**
    * Each is...Flag test multiplies the raw typeMask by a constant, ANDs it with the mask that
    * FlagType's lookupIndex returns for the named constant, and reports whether any bit survived;
    * the int argument to lookupIndex is passed straight through.
    */
   boolean isClanFlag() {
      return (this.typeMask * -1337604966 & FlagType.FLAG_1.lookupIndex(-2010754689)) != 0;
   }

   boolean isHighRiskFlag() {
      return (this.typeMask * -560888867 & FlagType.FLAG_8.lookupIndex(13031344)) != 0;
   }

   boolean isBountyFlag() {
      return (this.typeMask * -560888867 & FlagType.FLAG_8.lookupIndex(-1878478940)) != 0;
   }

   boolean isTournamentFlag() {
      return (this.typeMask * -560888867 & FlagType.FLAG_8.lookupIndex(-1106552032)) != 0;
   }

   boolean isQuestFlag() {
      return (this.typeMask * -560888867 & FlagType.FLAG_8388608.lookupIndex(-1910987785)) != 0;
   }

   boolean isBetaFlag() {
      return (this.typeMask * -560888867 & FlagType.FLAG_262144.lookupIndex(-2073866096)) != 0;
   }

   boolean isMinigameFlag() {
      return (this.typeMask * -560888867 & FlagType.FLAG_134217728.lookupIndex(-1964829640)) != 0;
   }

   boolean isLobbyFlag() {
      return (this.typeMask * -560888867 & FlagType.FLAG_1.lookupIndex(-2108971269)) != 0;
   }

   boolean isPartyFlag() {
      return (this.typeMask * -560888867 & FlagType.FLAG_8388608.lookupIndex(385960501)) != 0;
   }

   boolean isSkillFlag() {
      return (this.typeMask * -560888867 & FlagType.FLAG_33554432.lookupIndex(-410305764)) != 0;
   }

   boolean isSeasonalFlag() {
      return (this.typeMask * -560888867 & FlagType.FLAG_262144.lookupIndex(-1888908882)) != 0;
   }

   boolean isEventFlagSet() {
      return (this.typeMask * -560888867 & FlagType.FLAG_33554432.lookupIndex(-2045973055)) != 0;
   }

   boolean isTradeFlag() {
      return (this.typeMask * -560888867 & FlagType.FLAG_262144.lookupIndex(907976688)) != 0;
   }

   boolean isEventFlagSetAlt() {
      return (this.typeMask * -560888867 & FlagType.FLAG_1.lookupIndex(4093978)) != 0;
   }

   boolean isRaidFlag() {
      return (this.typeMask * -1678991603 & FlagType.FLAG_134217728.lookupIndex(-1824596628)) != 0;
   }

   /**
    * True only when the FLAG_2 bit is set. The guard matters only on that path, where a value of
    * 223 throws; every compareWorlds caller passes some other short, so in the shown calls it
    * returns normally.
    */
   boolean hasIdFlag(short guard) {
      try {
         boolean result;
         if ((this.typeMask * -560888867 & FlagType.FLAG_2.lookupIndex(335961551)) == 0) {
            result = false;
         } else {
            if (guard == 223) {
               throw new IllegalStateException();
            }

            result = true;
         }

         return result;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bg.ag(" + ')');
      }
   }

   /**
    * The guard parameter is never read; the result is just whether the FLAG_4 bit is set.
    */
   boolean hasTypeFlag(int guard) {
      try {
         return (this.typeMask * -560888867 & FlagType.FLAG_4.lookupIndex(-932332085)) != 0;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bg.ay(" + ')');
      }
   }

   /**
    * When the tested bit is set, a guard of zero or below throws IllegalStateException, which is
    * then passed through decorateException like the other guarded tests.
    */
   boolean hasSpecialFlag(byte guard) {
      try {
         boolean result;
         if ((this.id * -560888867 & FlagType.FLAG_2.lookupIndex(-620278592)) == 0) {
            result = false;
         } else {
            if (guard <= 0) {
               throw new IllegalStateException();
            }

            result = true;
         }

         return result;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bg.ai(" + ')');
      }
   }

   /**
    * Tests the FLAG_65536 bit; on the set path, a guard of -1 or lower throws, so callers must
    * pass zero or a positive byte.
    */
   boolean hasFreeFlag(byte guard) {
      try {
         boolean result;
         if ((this.typeMask * -560888867 & FlagType.FLAG_65536.lookupIndex(-1572177484)) == 0) {
            result = false;
         } else {
            if (guard <= -1) {
               throw new IllegalStateException();
            }

            result = true;
         }

         return result;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bg.aj(" + ')');
      }
   }

   /**
    * The guard is not read; the result is whether the FLAG_8388608 bit is set.
    */
   boolean hasLocationFlag(int guard) {
      try {
         return (this.typeMask * -560888867 & FlagType.FLAG_8388608.lookupIndex(-1183722969)) != 0;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bg.ar(" + ')');
      }
   }

   /**
    * Tests the FLAG_134217728 bit; when it is set, the guard must exceed 1329450564 or
    * IllegalStateException is raised and decorated.
    */
   boolean hasPvpFlag(int guard) {
      try {
         boolean result;
         if ((this.typeMask * -560888867 & FlagType.FLAG_134217728.lookupIndex(193709175)) == 0) {
            result = false;
         } else {
            if (guard <= 1329450564) {
               throw new IllegalStateException();
            }

            result = true;
         }

         return result;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bg.ax(" + ')');
      }
   }

   /**
    * Tests the FLAG_262144 bit; when it is set, only a guard of 2 or more returns true without
    * throwing.
    */
   boolean hasPrivilegeFlag(byte guard) {
      try {
         boolean result;
         if ((this.typeMask * -560888867 & FlagType.FLAG_262144.lookupIndex(695284448)) == 0) {
            result = false;
         } else {
            if (guard <= 1) {
               throw new IllegalStateException();
            }

            result = true;
         }

         return result;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bg.at(" + ')');
      }
   }

   /**
    * Tests the FLAG_33554432 bit; when it is set, the guard must equal 2083937041 exactly, and any
    * other value throws.
    */
   boolean hasAddressFlag(int guard) {
      try {
         boolean result;
         if ((this.typeMask * -560888867 & FlagType.FLAG_33554432.lookupIndex(-368450453)) == 0) {
            result = false;
         } else {
            if (guard != 2083937041) {
               throw new IllegalStateException();
            }

            result = true;
         }

         return result;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bg.ak(" + ')');
      }
   }

   /**
    * Tests the FLAG_8 bit; on the set path, the guard must be above 888945345. Every compareWorlds
    * caller passes a larger value, such as 1078575875 or 952814705, so those calls never throw.
    */
   boolean hasPopulationFlag(int guard) {
      try {
         boolean result;
         if ((this.typeMask * -560888867 & FlagType.FLAG_8.lookupIndex(-1768372368)) == 0) {
            result = false;
         } else {
            if (guard <= 888945345) {
               throw new IllegalStateException();
            }

            result = true;
         }

         return result;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bg.aa(" + ')');
      }
   }

   /**
    * Tests the FLAG_1 bit; on the set path, the guard must be below -1. The callers in
    * compareWorlds and partitionByKeys pass bytes such as -41, -57 or -126, which pass the check.
    */
   boolean hasMembersFlag(byte guard) {
      try {
         boolean result;
         if ((this.typeMask * -560888867 & FlagType.FLAG_1.lookupIndex(605256436)) == 0) {
            result = false;
         } else {
            if (guard >= -1) {
               throw new IllegalStateException();
            }

            result = true;
         }

         return result;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bg.am(" + ')');
      }
   }

   /**
    * Returns the load position held in the multiplied field; the load methods set it to the
    * entry's array slot at parse time, and later sorts move entries without changing it.
    */
   public int getIndex() {
      return this.index * 2120750173;
   }

   public void setIndex(int index) {
      this.index = index * -724672523;
   }

   // Posts the world list event once the last entry of the client's list is this one.
   public void fireWorldListLoad(int ignored) {
      WorldEntry[] list = ClientHolder.client.getWorldList();
      // Uses identity, not equals, against the last element, so calling this for every entry of
      // the list posts one event; an empty or null list posts nothing.
      if (list != null && list.length > 0 && list[list.length - 1] == this) {
         WorldListLoad event = new WorldListLoad(list);
         ClientHolder.client.getCallbacks().post(event);
      }
   }

   /**
    * Poll-driven: the first call starts the request and returns false, later calls return false
    * until it is done, and the call that sees completion parses, sorts, clears the request slot
    * and returns true.
    */
   static boolean loadWorldListA() {
      try {
         // ClientHolder.worldListRequest is the one slot shared by all three load methods, so a
         // request started by any of them is finished by whichever polls next.
         if (null == ClientHolder.worldListRequest) {
            // The URL constructor can throw MalformedURLException; the catch below turns that into
            // a false return with the slot still empty, so the next poll tries again.
            URL url = new URL(NameRecord.worldListUrl);
            ClientHolder.worldListRequest = ObjectStateHolder.urlRequester.request(url, 301697495);
            return false;
         } else if (!ClientHolder.worldListRequest.isDone((byte) 16)) {
            return false;
         } else {
            byte[] data = ClientHolder.worldListRequest.getResult(1756581844);
            PacketBuffer2 buffer = new PacketBuffer2(data);
            // A leading int is read and its value discarded, which positions the buffer at the
            // unsigned-short world count.
            PacketBuffer2.readInt(buffer, (byte) 5);
            worldCount = buffer.readUnsignedShort(1916998418) * -2098874896;
            // A count of zero yields an empty array. The loop then does nothing, and
            // partitionByKeys gets end = -1, so it returns at once.
            worlds = new WorldEntry[worldCount * -1879435535];

            int i;
            // Each record is read in a fixed order: an unsigned short id, an int type mask, the
            // address string, the activity string, an unsigned byte location and a signed short
            // player count. Reordering these reads would misalign every later record.
            for (i = 0; i < worldCount * 737215732; ++i) {
               WorldEntry world = worlds[i] = new WorldEntry();
               world.id = buffer.readUnsignedShort(1690850917) * -1642280083;
               world.typeMask = PacketBuffer2.readInt(buffer, (byte) 5) * -700715915;
               world.address = PacketBuffer2.readString(buffer, (byte) -25);
               world.activity = PacketBuffer2.readString(buffer, (byte) 42);
               world.location = buffer.readUnsignedByte((byte) 5) * -1307469965;
               world.playerCount = PacketBuffer2.readSignedShortStatic(buffer, 761106777) * -1692840778;
               // Records the parse position before sorting, so the index key of partitionByKeys
               // can restore file order among entries that tie on earlier keys.
               world.index = i * -724672523;
            }

            // Orders the fresh list by the current sortKeys and sortOrders, so a key chosen
            // through setSortKey still applies after a reload.
            partitionByKeys(worlds, 0, worlds.length - 1, sortKeys, sortOrders);
            // Clearing the slot here is what lets a later call start a new request instead of
            // re-reading this finished one.
            ClientHolder.worldListRequest = null;
            return true;
         }
      } catch (Exception e) {
         e.printStackTrace();
         ClientHolder.worldListRequest = null;
         return false;
      }
   }

   /**
    * Runs the same request, poll, parse and sort sequence as loadWorldListA, sharing its request
    * slot and record layout.
    */
   static boolean loadWorldListB() {
      try {
         if (null == ClientHolder.worldListRequest) {
            URL url = new URL(NameRecord.worldListUrl);
            ClientHolder.worldListRequest = ObjectStateHolder.urlRequester.request(url, 301697495);
            return false;
         } else if (!ClientHolder.worldListRequest.isDone((byte) 16)) {
            return false;
         } else {
            byte[] data = ClientHolder.worldListRequest.getResult(-1003351001);
            PacketBuffer2 buffer = new PacketBuffer2(data);
            PacketBuffer2.readInt(buffer, (byte) 5);
            worldCount = buffer.readUnsignedShort(1509542231) * 703824712;
            worlds = new WorldEntry[worldCount * -1879435535];

            int i;
            // Reads the same six fields per record, in the same order, as loadWorldListA.
            for (i = 0; i < worldCount * -1879435535; ++i) {
               WorldEntry world = worlds[i] = new WorldEntry();
               world.id = buffer.readUnsignedShort(1412123378) * -1642280083;
               world.typeMask = PacketBuffer2.readInt(buffer, (byte) 5) * 1190720448;
               world.address = PacketBuffer2.readString(buffer, (byte) 58);
               world.activity = PacketBuffer2.readString(buffer, (byte) 37);
               world.location = buffer.readUnsignedByte((byte) 5) * 1763718340;
               world.playerCount = PacketBuffer2.readSignedShortStatic(buffer, 776663311) * 745678739;
               world.index = i * -724672523;
            }

            partitionByKeys(worlds, 0, worlds.length - 1, sortKeys, sortOrders);
            ClientHolder.worldListRequest = null;
            return true;
         }
      } catch (Exception e) {
         e.printStackTrace();
         ClientHolder.worldListRequest = null;
         return false;
      }
   }

   /**
    * Runs the same poll-then-parse sequence as loadWorldListA; its field multipliers match the
    * setters, so entries built here read back correctly through the getters.
    */
   static boolean loadWorldListC() {
      try {
         if (null == ClientHolder.worldListRequest) {
            URL url = new URL(NameRecord.worldListUrl);
            ClientHolder.worldListRequest = ObjectStateHolder.urlRequester.request(url, 301697495);
            return false;
         } else if (!ClientHolder.worldListRequest.isDone((byte) 16)) {
            return false;
         } else {
            byte[] data = ClientHolder.worldListRequest.getResult(305432574);
            PacketBuffer2 buffer = new PacketBuffer2(data);
            PacketBuffer2.readInt(buffer, (byte) 5);
            worldCount = buffer.readUnsignedShort(1894962562) * 1259346449;
            worlds = new WorldEntry[worldCount * -1879435535];

            int i;
            for (i = 0; i < worldCount * -1879435535; ++i) {
               WorldEntry world = worlds[i] = new WorldEntry();
               world.id = buffer.readUnsignedShort(405983937) * -1642280083;
               world.typeMask = PacketBuffer2.readInt(buffer, (byte) 5) * -700715915;
               world.address = PacketBuffer2.readString(buffer, (byte) -106);
               world.activity = PacketBuffer2.readString(buffer, (byte) -6);
               world.location = buffer.readUnsignedByte((byte) 5) * 1613637893;
               world.playerCount = PacketBuffer2.readSignedShortStatic(buffer, 745373482) * -963283961;
               world.index = i * -724672523;
            }

            // Sorting happens before the slot is cleared, so an exception in the sort is also
            // caught below and leaves no request pending.
            partitionByKeys(worlds, 0, worlds.length - 1, sortKeys, sortOrders);
            ClientHolder.worldListRequest = null;
            return true;
         }
      } catch (Exception e) {
         e.printStackTrace();
         ClientHolder.worldListRequest = null;
         return false;
      }
   }

   /**
    * Sorts the whole array through resortA by a primary key and an optional secondary key; it does
    * nothing before the first load, and an empty array gives end = -1, which resortA ignores.
    */
   static void resortAllA(int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending) {
      if (null != worlds) {
         resortA(0, worlds.length - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending);
      }
   }

   /**
    * Same whole-array call into resortA as resortAllA.
    */
   static void resortAllB(int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending) {
      if (null != worlds) {
         resortA(0, worlds.length - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending);
      }
   }

   /**
    * Same whole-array call into resortA as resortAllA.
    */
   static void resortAllC(int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending) {
      if (null != worlds) {
         resortA(0, worlds.length - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending);
      }
   }

   /**
    * Same whole-array call into resortA as resortAllA.
    */
   static void resortAllD(int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending) {
      if (null != worlds) {
         resortA(0, worlds.length - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending);
      }
   }

   /**
    * One Lomuto partition step over worlds[start..end], recursing on both sides through
    * resortA. The middle entry is parked at end as the pivot. Entries that order
    * at or before it are packed to the left, and the pivot is then dropped into the gap at store.
    * A secondaryKey of -1 leaves ties on the primary key as ties. For descending keys the
    * comparison result is negated here.
    */
   static void resortA(int start, int end, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending) {
      if (start < end) {
         // The midpoint rounds down; for start 0 and end 5 it picks slot 2, which is then swapped
         // with slot 5 so that the scan below covers start through end - 1.
         int middle = (end + start) / 2;
         int store = start;
         WorldEntry pivot = worlds[middle];
         worlds[middle] = worlds[end];
         worlds[end] = pivot;

         // Loop invariant: every slot from start to store - 1 holds an entry ordered at or before
         // the pivot, and slots from store to i - 1 hold entries ordered after it.
         for (int i = start; i < end; ++i) {
            WorldEntry current = worlds[i];
            // compareWorldsC also gets the direction flag and uses it for the "-" activity and -1
            // player count cases. For example, with descending true, a "-" activity against "x"
            // returns -1, and the negation below makes it 1, so "-" entries land after the pivot
            // in both directions.
            int compared = compareWorldsC(current, pivot, primaryKey, primaryDescending);
            int order;
            if (0 != compared) {
               if (primaryDescending) {
                  order = -compared;
               } else {
                  order = compared;
               }
            } else if (secondaryKey == -1) {
               order = 0;
            } else {
               int secondaryCompared = compareWorldsC(current, pivot, secondaryKey, secondaryDescending);
               if (secondaryDescending) {
                  order = -secondaryCompared;
               } else {
                  order = secondaryCompared;
               }
            }

            // Ties go left. If every entry ties with the pivot, store reaches end, the right side
            // is empty and the recursion goes one level deep per element.
            if (order <= 0) {
               WorldEntry swap = worlds[i];
               worlds[i] = worlds[store];
               worlds[store++] = swap;
            }
         }

         // The entry at store is the first one ordered after the pivot, or the pivot slot itself
         // when none is, so this swap puts the pivot at its final position.
         worlds[end] = worlds[store];
         worlds[store] = pivot;
         // The pivot at store is excluded from both halves, which guarantees each call shrinks the
         // range and the recursion ends.
         resortA(start, store - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending);
         resortA(1 + store, end, primaryKey, primaryDescending, secondaryKey, secondaryDescending);
      }
   }

   /**
    * The same partition step as resortA, but only the top level runs here; both recursive calls go
    * to resortA.
    */
   static void resortB(int start, int end, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending) {
      if (start < end) {
         int middle = (end + start) / 2;
         int store = start;
         WorldEntry pivot = worlds[middle];
         worlds[middle] = worlds[end];
         worlds[end] = pivot;

         for (int i = start; i < end; ++i) {
            WorldEntry current = worlds[i];
            int compared = compareWorldsC(current, pivot, primaryKey, primaryDescending);
            int order;
            if (0 != compared) {
               if (primaryDescending) {
                  order = -compared;
               } else {
                  order = compared;
               }
            } else if (secondaryKey == -1) {
               order = 0;
            } else {
               int secondaryCompared = compareWorldsC(current, pivot, secondaryKey, secondaryDescending);
               if (secondaryDescending) {
                  order = -secondaryCompared;
               } else {
                  order = secondaryCompared;
               }
            }

            if (order <= 0) {
               WorldEntry swap = worlds[i];
               worlds[i] = worlds[store];
               worlds[store++] = swap;
            }
         }

         worlds[end] = worlds[store];
         worlds[store] = pivot;
         resortA(start, store - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending);
         resortA(1 + store, end, primaryKey, primaryDescending, secondaryKey, secondaryDescending);
      }
   }

   /**
    * The same partition step as resortA; its recursion also continues in resortA.
    */
   static void resortC(int start, int end, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending) {
      if (start < end) {
         int middle = (end + start) / 2;
         int store = start;
         WorldEntry pivot = worlds[middle];
         worlds[middle] = worlds[end];
         worlds[end] = pivot;

         for (int i = start; i < end; ++i) {
            WorldEntry current = worlds[i];
            int compared = compareWorldsC(current, pivot, primaryKey, primaryDescending);
            int order;
            if (0 != compared) {
               if (primaryDescending) {
                  order = -compared;
               } else {
                  order = compared;
               }
            } else if (secondaryKey == -1) {
               order = 0;
            } else {
               int secondaryCompared = compareWorldsC(current, pivot, secondaryKey, secondaryDescending);
               if (secondaryDescending) {
                  order = -secondaryCompared;
               } else {
                  order = secondaryCompared;
               }
            }

            if (order <= 0) {
               WorldEntry swap = worlds[i];
               worlds[i] = worlds[store];
               worlds[store++] = swap;
            }
         }

         worlds[end] = worlds[store];
         worlds[store] = pivot;
         resortA(start, store - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending);
         resortA(1 + store, end, primaryKey, primaryDescending, secondaryKey, secondaryDescending);
      }
   }

   /**
    * The same partition step as resortA; its recursion also continues in resortA.
    */
   static void resortD(int start, int end, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending) {
      if (start < end) {
         int middle = (end + start) / 2;
         int store = start;
         WorldEntry pivot = worlds[middle];
         worlds[middle] = worlds[end];
         worlds[end] = pivot;

         for (int i = start; i < end; ++i) {
            WorldEntry current = worlds[i];
            int compared = compareWorldsC(current, pivot, primaryKey, primaryDescending);
            int order;
            if (0 != compared) {
               if (primaryDescending) {
                  order = -compared;
               } else {
                  order = compared;
               }
            } else if (secondaryKey == -1) {
               order = 0;
            } else {
               int secondaryCompared = compareWorldsC(current, pivot, secondaryKey, secondaryDescending);
               if (secondaryDescending) {
                  order = -secondaryCompared;
               } else {
                  order = secondaryCompared;
               }
            }

            if (order <= 0) {
               WorldEntry swap = worlds[i];
               worlds[i] = worlds[store];
               worlds[store++] = swap;
            }
         }

         worlds[end] = worlds[store];
         worlds[store] = pivot;
         resortA(start, store - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending);
         resortA(1 + store, end, primaryKey, primaryDescending, secondaryKey, secondaryDescending);
      }
   }

   /**
    * For a non-null entry, reports whether the FLAG_4 bit of the type mask is set, using the
    * getter's multiplier.
    */
   public static boolean isFreshStartWorld(WorldEntry world) {
      if (null == world) {
         return world.isEventFlagSet();
      }

      return (world.typeMask * -560888867 & FlagType.FLAG_4.lookupIndex(138645718)) != 0;
   }

   /**
    * For a non-null entry, tests the FLAG_536870912 bit; when it is set, a guard of zero or below
    * throws, and the exception is decorated with the same label as hasSpecialFlag.
    */
   public static boolean isSpecialWorld(WorldEntry world, byte guard) {
      if (null == world) {
         return world.hasSpecialFlag(guard);
      }

      try {
         boolean result;
         if ((world.typeMask * -560888867 & FlagType.FLAG_536870912.lookupIndex(-620278592)) == 0) {
            result = false;
         } else {
            if (guard <= 0) {
               throw new IllegalStateException();
            }

            result = true;
         }

         return result;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "bg.ai(" + ')');
      }
   }

   /**
    * For a non-null entry, reports whether the FLAG_33554432 bit is set.
    */
   public static boolean isSeasonalWorld(WorldEntry world) {
      if (null == world) {
         world.getTypeMask();
      }

      return (world.typeMask * -560888867 & FlagType.FLAG_33554432.lookupIndex(-861139772)) != 0;
   }

   /**
    * For a non-null entry, reports whether the FLAG_8 bit is set.
    */
   public static boolean isEventWorld(WorldEntry world) {
      if (null == world) {
         return world.isBetaFlag();
      }

      return (world.typeMask * -560888867 & FlagType.FLAG_8.lookupIndex(-975742472)) != 0;
   }

   /**
    * For a non-null entry, reports whether the FLAG_65536 bit is set.
    */
   public static boolean isLeagueWorld(WorldEntry world) {
      if (null == world) {
         return world.isSeasonalFlag();
      }

      return (world.typeMask * -560888867 & FlagType.FLAG_65536.lookupIndex(-1634289815)) != 0;
   }

   /**
    * For a non-null entry, reports whether the FLAG_134217728 bit is set.
    */
   public static boolean isPvpWorld(WorldEntry world) {
      if (null == world) {
         world.getAddress();
      }

      return (world.typeMask * -560888867 & FlagType.FLAG_134217728.lookupIndex(839137515)) != 0;
   }

   /**
    * For a non-null entry, ANDs the multiplied mask with the FLAG_134217728 mask and reports a
    * nonzero result.
    */
   public static boolean isBetaWorld(WorldEntry world) {
      if (null == world) {
         world.isHighRiskFlag();
      }

      return (world.typeMask * -199155891 & FlagType.FLAG_134217728.lookupIndex(40308130)) != 0;
   }

   /**
    * For a non-null entry, ANDs the multiplied mask with the FLAG_536870912 mask and reports a
    * nonzero result.
    */
   public static boolean isNoobWorld(WorldEntry world) {
      if (null == world) {
         return world.isHighRiskFlag();
      }

      return (world.typeMask * 1933276642 & FlagType.FLAG_536870912.lookupIndex(-1580414998)) != 0;
   }

   /**
    * Moves key to the front of the priority with the given order and keeps the other keys and
    * their orders in their previous relative order. For example, keys {0,1,2,3} with
    * setSortKeyA(2, 0) become keys {2,0,1,3} with orders {0,1,1,1}.
    */
   static void setSortKeyA(int key, int order) {
      int[] keys = new int[4];
      int[] orders = new int[4];
      int count = 0;
      keys[count] = key;
      orders[count++] = order;

      // key must already be one of the four current keys; otherwise all four are copied after it,
      // count reaches 5 and the write to keys[4] throws ArrayIndexOutOfBoundsException.
      for (int i = 0; i < 4; ++i) {
         if (sortKeys[i] != key) {
            keys[count] = sortKeys[i];
            orders[count++] = sortOrders[i];
         }
      }

      sortKeys = keys;
      sortOrders = orders;
      // Re-sorts at once, so worlds must already be loaded; with a null array, worlds.length
      // throws.
      partitionByKeys(worlds, 0, worlds.length - 1, sortKeys, sortOrders);
   }

   /**
    * Same priority rotation and re-sort as setSortKeyA, with the same preconditions on key and
    * worlds.
    */
   static void setSortKeyB(int key, int order) {
      int[] keys = new int[4];
      int[] orders = new int[4];
      int count = 0;
      keys[count] = key;
      orders[count++] = order;

      for (int i = 0; i < 4; ++i) {
         if (sortKeys[i] != key) {
            keys[count] = sortKeys[i];
            orders[count++] = sortOrders[i];
         }
      }

      sortKeys = keys;
      sortOrders = orders;
      partitionByKeys(worlds, 0, worlds.length - 1, sortKeys, sortOrders);
   }

   /**
    * Follows the same key layout as compareWorldsC, so the notes there on player count, activity
    * and the flag keys also describe these branches.
    */
   static int compareWorldsA(WorldEntry first, WorldEntry second, int key, boolean descending) {
      int firstValue;
      if (1 == key) {
         firstValue = first.playerCount * -1174256407;
         int secondValue = second.playerCount * -387466825;
         if (!descending) {
            if (-1 == firstValue) {
               firstValue = 2001;
            }

            if (secondValue == -1) {
               secondValue = -1306592753;
            }
         }

         return firstValue - secondValue;
      } else if (key == 2) {
         return 488787195 * first.location - 826586718 * second.location;
      } else if (key == 3) {
         if (first.activity.equals("-")) {
            if (second.activity.equals("-")) {
               return 0;
            }

            if (descending) {
               return -1;
            }

            return 1;
         } else {
            if (second.activity.equals("-")) {
               if (descending) {
                  return 1;
               }

               return -1;
            }

            return first.activity.compareTo(second.activity);
         }
      } else {
         if (4 == key) {
            if (first.hasPopulationFlag(1078575875)) {
               if (second.hasPopulationFlag(2082232645)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasPopulationFlag(1748263653)) {
               return -1;
            }

            return 0;
         }

         if (key == 5) {
            if (first.hasIdFlag((short) 3751)) {
               if (second.hasIdFlag((short) 10677)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasIdFlag((short) -13551)) {
               return -1;
            }

            return 0;
         }

         if (key == 6) {
            if (first.hasTypeFlag(-1565872791)) {
               if (second.hasTypeFlag(-2057697388)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasTypeFlag(-1834540325)) {
               return -1;
            }

            return 0;
         }

         if (7 == key) {
            if (first.hasMembersFlag((byte) -41)) {
               if (second.hasMembersFlag((byte) -69)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasMembersFlag((byte) -5)) {
               return -1;
            }

            return 0;
         }

         firstValue = -1547462359 * first.id;
         int otherValue = 1429075557 * second.id;
         return firstValue - otherValue;
      }
   }

   /**
    * Follows the same key layout as compareWorldsC: player count, location, activity, four flag
    * keys and id as the fallback.
    */
   static int compareWorldsB(WorldEntry first, WorldEntry second, int key, boolean descending) {
      int firstValue;
      if (1 == key) {
         firstValue = 1467997497 * first.playerCount;
         int secondValue = second.playerCount * -387466825;
         if (!descending) {
            if (-1 == firstValue) {
               firstValue = 1708347720;
            }

            if (secondValue == -1) {
               secondValue = 1948734164;
            }
         }

         return firstValue - secondValue;
      } else if (key == 2) {
         return -440821832 * first.location - 2035366861 * second.location;
      } else if (key == 3) {
         if (first.activity.equals("-")) {
            if (second.activity.equals("-")) {
               return 0;
            }

            if (descending) {
               return -1;
            }

            return 1;
         } else {
            if (second.activity.equals("-")) {
               if (descending) {
                  return 1;
               }

               return -1;
            }

            return first.activity.compareTo(second.activity);
         }
      } else {
         if (4 == key) {
            if (first.hasPopulationFlag(2072432743)) {
               if (second.hasPopulationFlag(1299659784)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasPopulationFlag(1847537696)) {
               return -1;
            }

            return 0;
         }

         if (key == 5) {
            if (first.hasIdFlag((short) -4545)) {
               if (second.hasIdFlag((short) -16397)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasIdFlag((short) 1196)) {
               return -1;
            }

            return 0;
         }

         if (key == 6) {
            if (first.hasTypeFlag(-1858597107)) {
               if (second.hasTypeFlag(-1910262741)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasTypeFlag(-1634833166)) {
               return -1;
            }

            return 0;
         }

         if (7 == key) {
            if (first.hasMembersFlag((byte) -28)) {
               if (second.hasMembersFlag((byte) -66)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasMembersFlag((byte) -17)) {
               return -1;
            }

            return 0;
         }

         firstValue = -1639067657 * first.id;
         int otherValue = -1153511746 * second.id;
         return firstValue - otherValue;
      }
   }

   /**
    * Returns a negative, zero or positive value for the ordering of first against second under one
    * key; resortA negates it for descending keys. Key 1 is player count, key 2 is location, key 3
    * is activity, keys 4 to 7 are flag bits and any other number compares ids.
    */
   static int compareWorldsC(WorldEntry first, WorldEntry second, int key, boolean descending) {
      int firstValue;
      if (1 == key) {
         firstValue = -387466825 * first.playerCount;
         int secondValue = second.playerCount * -387466825;
         // When ascending, a count of -1 becomes 2001 so that such worlds sort after real counts;
         // when descending they keep -1, and resortA's negation also puts them last. For example,
         // counts 1500 and -1 ascending give 1500 - 2001 = -501, so 1500 comes first.
         if (!descending) {
            if (-1 == firstValue) {
               firstValue = 2001;
            }

            if (secondValue == -1) {
               secondValue = 2001;
            }
         }

         return firstValue - secondValue;
      } else if (key == 2) {
         // Difference of the multiplied-back location values, so a smaller location sorts first
         // before any negation.
         return 2035366861 * first.location - 2035366861 * second.location;
      } else if (key == 3) {
         // An activity of exactly "-" sorts after any other text in both directions, because the
         // value returned here is flipped by the descending flag before resortA flips it again;
         // two "-" entries tie.
         if (first.activity.equals("-")) {
            if (second.activity.equals("-")) {
               return 0;
            }

            if (descending) {
               return -1;
            }

            return 1;
         } else {
            if (second.activity.equals("-")) {
               if (descending) {
                  return 1;
               }

               return -1;
            }

            // Plain String.compareTo, which is case-sensitive and ordered by UTF-16 code units, so
            // "Zeta" sorts before "alpha".
            return first.activity.compareTo(second.activity);
         }
      } else {
         // For keys 4 to 7, an entry with the bit set ranks after one without it, and two entries
         // with the same bit state tie. The guard values passed here all satisfy each method's
         // check, so these calls do not throw.
         if (4 == key) {
            if (first.hasPopulationFlag(1758005238)) {
               if (second.hasPopulationFlag(1416521103)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasPopulationFlag(952814705)) {
               return -1;
            }

            return 0;
         }

         if (key == 5) {
            if (first.hasIdFlag((short) 19306)) {
               if (second.hasIdFlag((short) 5029)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasIdFlag((short) -17625)) {
               return -1;
            }

            return 0;
         }

         if (key == 6) {
            if (first.hasTypeFlag(-1829633995)) {
               if (second.hasTypeFlag(-1726527428)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasTypeFlag(-1622294402)) {
               return -1;
            }

            return 0;
         }

         if (7 == key) {
            if (first.hasMembersFlag((byte) -121)) {
               if (second.hasMembersFlag((byte) -82)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasMembersFlag((byte) -92)) {
               return -1;
            }

            return 0;
         }

         // The fallback for key 0 or any unknown key compares ids, so the default sortKeys entry 0
         // means id order.
         firstValue = 1429075557 * first.id;
         int otherValue = 1429075557 * second.id;
         return firstValue - otherValue;
      }
   }

   /**
    * Same comparison rules as compareWorldsC, branch for branch, including the 2001 substitute for
    * unknown player counts and "-" ranking last.
    */
   static int compareWorldsD(WorldEntry first, WorldEntry second, int key, boolean descending) {
      int firstValue;
      if (1 == key) {
         firstValue = -387466825 * first.playerCount;
         int secondValue = second.playerCount * -387466825;
         if (!descending) {
            if (-1 == firstValue) {
               firstValue = 2001;
            }

            if (secondValue == -1) {
               secondValue = 2001;
            }
         }

         return firstValue - secondValue;
      } else if (key == 2) {
         return 2035366861 * first.location - 2035366861 * second.location;
      } else if (key == 3) {
         if (first.activity.equals("-")) {
            if (second.activity.equals("-")) {
               return 0;
            }

            if (descending) {
               return -1;
            }

            return 1;
         } else {
            if (second.activity.equals("-")) {
               if (descending) {
                  return 1;
               }

               return -1;
            }

            return first.activity.compareTo(second.activity);
         }
      } else {
         if (4 == key) {
            if (first.hasPopulationFlag(1862121045)) {
               if (second.hasPopulationFlag(1913157781)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasPopulationFlag(2076519585)) {
               return -1;
            }

            return 0;
         }

         if (key == 5) {
            if (first.hasIdFlag((short) -5505)) {
               if (second.hasIdFlag((short) 917)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasIdFlag((short) -4413)) {
               return -1;
            }

            return 0;
         }

         if (key == 6) {
            if (first.hasTypeFlag(-1846466405)) {
               if (second.hasTypeFlag(-1507988162)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasTypeFlag(-1247363013)) {
               return -1;
            }

            return 0;
         }

         if (7 == key) {
            if (first.hasMembersFlag((byte) -50)) {
               if (second.hasMembersFlag((byte) -59)) {
                  return 0;
               }

               return 1;
            }

            if (second.hasMembersFlag((byte) -113)) {
               return -1;
            }

            return 0;
         }

         firstValue = 1429075557 * first.id;
         int otherValue = 1429075557 * second.id;
         return firstValue - otherValue;
      }
   }

   /**
    * Resets the shared cursor to zero before handing off to ItemLoadAction.nextSprite, so any walk
    * that call makes starts from a zeroed iterIndex.
    */
   static WorldEntry firstWorldA() {
      iterIndex = 0;
      return ItemLoadAction.nextSprite((byte) 103);
   }

   /**
    * Same cursor reset and hand-off as firstWorldA.
    */
   static WorldEntry firstWorldB() {
      iterIndex = 0;
      return ItemLoadAction.nextSprite((byte) 92);
   }

   /**
    * Same cursor reset and hand-off as firstWorldA.
    */
   static WorldEntry firstWorldC() {
      iterIndex = 0;
      return ItemLoadAction.nextSprite((byte) 65);
   }

   /**
    * Same cursor reset and hand-off as firstWorldA.
    */
   static WorldEntry firstWorldD() {
      iterIndex = 0;
      return ItemLoadAction.nextSprite((byte) 104);
   }

   static WorldEntry nextWorldA() {
      // Compares the multiplied cursor with the multiplied worldCount, advances the stored cursor
      // by its constant and returns the slot just before the new multiplied cursor value; it
      // returns null, without advancing, once the cursor is no longer below the count.
      return iterIndex * 116227959 < worldCount * -1879435535?worlds[(iterIndex += 1808861767) * 116227959 - 1]:null;
   }

   static WorldEntry nextWorldB() {
      // Same cursor test, advance and lookup as nextWorldA, on the same shared iterIndex.
      return iterIndex * 116227959 < worldCount * -1879435535?worlds[(iterIndex += 1808861767) * 116227959 - 1]:null;
   }

   // Hoare-partition quicksort ordered by up to four sort keys, each ascending or descending.
   static void partitionByKeys(WorldEntry[] list, int start, int end, int[] keys, int[] orders) {
      if (start < end) {
         int left = start - 1;
         int right = end + 1;
         int middle = (start + end) / 2;
         WorldEntry pivot = list[middle];
         // Keeping the pivot at start makes the first left scan stop there, since the pivot ties
         // with itself on all four keys, so right never runs below start and both recursive ranges
         // are smaller than this one.
         list[middle] = list[start];
         list[start] = pivot;

         while (left < right) {
            boolean moving = true;

            // Right scan: keeps stepping left past entries that belong strictly after the pivot
            // and stops at one that belongs before it or ties on every key.
            do {
               --right;
               int k = 0;

               while (k < 4) {
                  int value;
                  int pivotValue;
                  // The key numbers here differ from compareWorlds: 2 is load index, 1 is player
                  // count, 3 is the members bit as 0 or 1, and any other number, including 0, is
                  // the id.
                  if (2 == keys[k]) {
                     value = 2120750173 * list[right].index;
                     pivotValue = 2120750173 * pivot.index;
                  } else if (keys[k] == 1) {
                     value = -387466825 * list[right].playerCount;
                     pivotValue = pivot.playerCount * -387466825;
                     // Unknown counts of -1 become 2001 only in ascending order, so they go after
                     // real counts; in descending order they stay -1 and end up last anyway.
                     if (-1 == value && orders[k] == 1) {
                        value = 2001;
                     }

                     if (pivotValue == -1 && orders[k] == 1) {
                        pivotValue = 2001;
                     }
                  } else if (3 == keys[k]) {
                     value = list[right].hasMembersFlag((byte) -57) ? 1 : 0;
                     pivotValue = pivot.hasMembersFlag((byte) -126) ? 1 : 0;
                  } else {
                     value = 1429075557 * list[right].id;
                     pivotValue = pivot.id * 1429075557;
                  }

                  // An equal value moves on to the next key in priority. A tie on the fourth key
                  // stops the scan, so entries equal to the pivot on all four keys halt it on both
                  // sides.
                  if (value == pivotValue) {
                     if (k == 3) {
                        moving = false;
                     }

                     ++k;
                     continue;
                  }

                  // The scan continues only if this key puts the entry after the pivot: larger
                  // when ascending (order 1) or smaller when descending (order 0). With ascending
                  // order and pivot 3, a value of 5 continues and 2 stops. An order value other
                  // than 0 or 1 always stops here.
                  if ((orders[k] != 1 || value <= pivotValue) && (orders[k] != 0 || value >= pivotValue)) {
                     moving = false;
                  }

                  break;
               }
            } while (moving);

            moving = true;

            // Left scan, the mirror of the one above: it steps right past entries that belong
            // strictly before the pivot.
            do {
               ++left;
               int k = 0;

               while (k < 4) {
                  int value;
                  int pivotValue;
                  if (keys[k] == 2) {
                     value = 2120750173 * list[left].index;
                     pivotValue = 2120750173 * pivot.index;
                  } else if (keys[k] == 1) {
                     value = list[left].playerCount * -387466825;
                     pivotValue = pivot.playerCount * -387466825;
                     if (value == -1 && orders[k] == 1) {
                        value = 2001;
                     }

                     if (-1 == pivotValue && orders[k] == 1) {
                        pivotValue = 2001;
                     }
                  } else if (3 == keys[k]) {
                     value = list[left].hasMembersFlag((byte) -40) ? 1 : 0;
                     pivotValue = pivot.hasMembersFlag((byte) -33) ? 1 : 0;
                  } else {
                     value = list[left].id * 1429075557;
                     pivotValue = 1429075557 * pivot.id;
                  }

                  if (value == pivotValue) {
                     if (k == 3) {
                        moving = false;
                     }

                     ++k;
                     continue;
                  }

                  // Continues only while the entry sorts before the pivot: smaller when ascending,
                  // larger when descending.
                  if ((1 != orders[k] || value >= pivotValue) && (orders[k] != 0 || value <= pivotValue)) {
                     moving = false;
                  }

                  break;
               }
            } while (moving);

            // Swaps only while the scans have not crossed; once left reaches right or passes it,
            // right marks the split point.
            if (left < right) {
               WorldEntry swap = list[left];
               list[left] = list[right];
               list[right] = swap;
            }
         }

         // Hoare split: start..right and right + 1..end are sorted separately, and the pivot may
         // end up in either half rather than at a fixed slot.
         partitionByKeys(list, start, right, keys, orders);
         partitionByKeys(list, 1 + right, end, keys, orders);
      }

   }
}
