/*
 * Pairs a required name key with an optional previous name key, both MemberKey values, and exposes
 * them through RuneLite's Nameable interface. Ordering, for Comparable and the compare helpers,
 * uses only the current name, through MemberKey.compareKey. Most text getters go through
 * MemberKey.toDisplayText and give an empty string for a missing key, while getName and
 * getPrevName use asText. setNames assigns both keys and then posts a NameableNameChanged event
 * through the client's callbacks, whereas assignNames and initNames assign without posting.
 */
import net.runelite.api.Nameable;
import net.runelite.api.events.NameableNameChanged;

public class NameRecord implements Comparable, Nameable {
   /**
    * Every setter rejects a null name, and only the no-argument constructor leaves this null.
    */
   MemberKey name;
   /**
    * May be null, meaning there is no previous name. The text getters turn that into an empty
    * string, and getPrevName returns null.
    */
   MemberKey prevName;
   static String defaultLabel;
   /** The world list address: the setting client.worldlist.url, by default on the web stand-in. */
   static String worldListUrl = System.getProperty("client.worldlist.url",
         ServiceUrls.DEFAULT_BASE + "worldlist.ws");
   /**
    * Compares on the current name only; previous names play no part.
    */
   public int compareNameTo(NameRecord other) {
      return this.name.compareKey(other.name, (short)7603);
   }

   public String getPrevName() {
      MemberKey prev = this.getPrevNameObject();
      return prev == null?null:prev.asText();
   }

   public MemberKey getNameRef(byte b) {
      try {
         return this.name;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "tb.bw(" + ')');
      }
   }

   public static void initNames(NameRecord record, MemberKey name, MemberKey prevName) {
      if(record == null) {
         record.getPrevNameString();
      }

      // The null check comes before both assignments, so a rejected call leaves the record
      // unchanged.
      if(name == null) {
         throw new NullPointerException();
      } else {
         record.name = name;
         record.prevName = prevName;
      }
   }

   public static void resetIoName(SpriteTexture image) {
      if(image == null) {
         image.getV();
      }

      image.pixels = null;
   }

   public String getNameText(byte b) {
      try {
         return null == this.name?"":MemberKey.toDisplayText(this.name, -1797967383);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "tb.bo(" + ')');
      }
   }

   public MemberKey getNameObject() {
      return this.name;
   }

   public String getPrevNameText(short s) {
      try {
         if(this.prevName == null) {
            // A missing previous name returns an empty string only when s is 945; any other s
            // throws IllegalStateException.
            if(s != 945) {
               throw new IllegalStateException();
            } else {
               return "";
            }
         } else {
            return MemberKey.toDisplayText(this.prevName, -1797967383);
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "tb.be(" + ')');
      }
   }

   void setNames(MemberKey name, MemberKey prevName, byte b) {
      try {
         if(name == null) {
            // A null name throws NullPointerException when b is 3 and IllegalStateException
            // otherwise. Either way nothing is assigned and no event is posted.
            if(b != 3) {
               throw new IllegalStateException();
            } else {
               throw new NullPointerException();
            }
         } else {
            this.name = name;
            this.prevName = prevName;
            // The event is posted after both assignments, so listeners that read this record see
            // the new names.
            this.postNameChanged(-1);
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "tb.bm(" + ')');
      }
   }

   public MemberKey getPrevNameObject() {
      return this.prevName;
   }

   public int compareNames(NameRecord other, byte b) {
      try {
         return this.name.compareKey(other.name, (short)4894);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "tb.ab(" + ')');
      }
   }

   public String getPrevNameString() {
      return this.prevName == null?"":MemberKey.toDisplayText(this.prevName, -1797967383);
   }

   /**
    * The three Object comparators differ only in the byte passed to compareNames. An argument that
    * is not a NameRecord fails the cast with ClassCastException.
    */
   public int compareWithObject(Object other) {
      return this.compareNames((NameRecord)other, (byte)81);
   }

   public int compareWithObjectAlt(Object other) {
      return this.compareNames((NameRecord)other, (byte)117);
   }

   public int compareWithObjectBase(Object other) {
      return this.compareNames((NameRecord)other, (byte)20);
   }

   public int compareKeyTo(NameRecord other) {
      return this.name.compareKey(other.name, (short)22472);
   }

   /**
    * Unlike getNameValue, this does not map a missing name to an empty string: a null name makes
    * the asText call fail with NullPointerException.
    */
   @Override
   public String getName() {
      return this.getNameObject().asText();
   }

   public MemberKey getNameHandle() {
      return this.name;
   }

   /**
    * flag is not used, and the event carries this record.
    */
   public void postNameChanged(int flag) {
      NameableNameChanged changed = new NameableNameChanged(this);
      ClientHolder.client.getCallbacks().post(changed);
   }

   public String getPrevNameValue() {
      return this.prevName == null?"":MemberKey.toDisplayText(this.prevName, -1797967383);
   }

   /**
    * Leaves both names null until a setter runs.
    */
   NameRecord() {
   }

   public String getNameValue() {
      return null == this.name?"":MemberKey.toDisplayText(this.name, -1797967383);
   }

   public String getPrevNameLabel() {
      return this.prevName == null?"":MemberKey.toDisplayText(this.prevName, -1797967383);
   }

   /**
    * Follows the same null rule as setNames but posts no NameableNameChanged event.
    */
   void assignNames(MemberKey name, MemberKey prevName) {
      if(name == null) {
         throw new NullPointerException();
      } else {
         this.name = name;
         this.prevName = prevName;
      }
   }

   /**
    * A cast failure is a runtime exception, so it goes through SolverMode.decorateException like
    * the other failures here.
    */
   @Override
   public int compareTo(Object other) {
      try {
         return this.compareNames((NameRecord)other, (byte)73);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "tb.compareTo(" + ')');
      }
   }
}
