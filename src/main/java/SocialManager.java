/*
 * Keeps a friend list and an ignore list, both keyed by MemberKey values built from names with one
 * shared codec, and turns requests about names into chat lines or queued packets. Each request
 * builds a key, returns silently on an invalid one, then runs its checks in a fixed order; the
 * first failing check decides which type-30 message is posted, and only a name that passes every
 * check becomes a packet on client.connection. A removal that really takes a key out of a list
 * stamps client.socialChangeCycle before its packet, and the social interface is refreshed
 * afterwards. Decoding friend data from a buffer sets state and then refreshes matching players in
 * every world view, SocialInterface and Pending.instance, while pending logins older than five
 * seconds are unlinked and reported as type-5 lines. Many methods repeat one body, some with an
 * int or byte guard that makes a reached branch throw or return early. A bounding-box setter and a
 * TLS stream accessor sit beside them and touch neither list.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import net.runelite.api.Friend;
import net.runelite.api.Ignore;
import net.runelite.api.events.RemovedFriend;

public class SocialManager {
  static UserPreferences preferences;
  static final int STATE_IDLE = 0;
  static final int STATE_ACTIVE = 1;
  /**
   * Friend entries keyed by MemberKey: decodeFriends fills it, removeKeyChecked and clearAll take
   * entries out, and countOf is tested against 200 by the friend-limit checks.
   */
  public final FriendManager friendList;
  /**
   * Ignore entries keyed by MemberKey: the isIgnored family tests membership here, and
   * isFriendListFull and isIgnoreListFull test its size against 100.
   */
  public final EntryLoader ignoreList;
  // Stored multiplied by an obfuscation key; decoded with * -1342717683
  int state = 0;
  /**
   * The same codec is given to both lists in the constructor and to every MemberKey built from a
   * name in this class.
   */
  final OptionType nameCodec;
  static Archive sharedSink;
  static int[] sharedIndices;

  public static final int FRIENDS_CAPACITY = 82;
  static EntityList activeWorld;

  /**
   * Overwrites state alone; unlike resetLists it leaves both lists as they are.
   */
  final void clearState() {
    this.state = 1829466052;
  }

  /**
   * True only when the multiplied state equals 2; isReady, isReadyTwo and isActiveFlag make the
   * same comparison.
   */
  public static boolean isOnline(SocialManager manager) {
    return manager.state * -1342717683 == 2;
  }

  /**
   * Returns the same answer as isOnline, except that when the state test passes and guard is at or
   * below -2103372302 it throws IllegalStateException instead of returning true.
   */
  boolean isReady(int guard) {
    try {
      boolean z;
      if ((this.state * -1342717683 == 2)) {
      if (guard <= -2103372302) {
              throw new IllegalStateException();
            }
        z = true;
      } else {
        z = false;
      }
      return z;
    } catch (RuntimeException e) {
      // Every RuntimeException raised in the try block is handed to SolverMode.decorateException
      // with a tag naming this method, and whatever that returns is thrown; the other guarded
      // methods follow the same pattern.
      throw SolverMode.decorateException(e, "bt.au(" + ')');
    }
  }

  // Widens the actor's stored min/max range to include the value
  static void clampBounds(Actor2 actor, int value, int guard) {
    try {
      // Only an actor whose multiplied type is 0 is touched, and a guard at or below 1225333470
      // returns here with nothing changed, so callers must pass a larger guard for the range to
      // widen.
      if ((actor.type * -1300290173 == 0)) {
        if (guard <= 1225333470) {
              return;
            }
        // A multiplied childIndex of -1 or less leaves the range untouched. Example: with max 10
        // and min 5, value 12 raises max to 12 and leaves min, value 3 lowers min to 3, and value
        // 7 changes neither.
        if (actor.childIndex * -64977777 > -1) {
          if (value > actor.maxValue * -32189175) {
            if (guard <= 1225333470) {
                throw new IllegalStateException();
              }
            // The field is written as value times a constant rather than value itself, so other
            // readers must apply their own factor before comparing.
            actor.maxValue = -2081076935 * value;
          }
          if (value < actor.minValue * -1983617125) {
            if (guard <= 1225333470) {
                throw new IllegalStateException();
              }
            actor.minValue = value * 750691987;
          }
        }
      }
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.ap(" + ')');
    }
  }

  /**
   * Replaces the friend data from buffer and then refreshes everything that shows it: for each
   * EntityList in client.worldView, each key in client.nameIndex is looked up in that list's
   * players, and any ByteEncoder found is refreshed. SocialInterface.refresh follows, then
   * Pending.instance.notifyMembers when an instance exists. A guard at or below -246990445 throws
   * IllegalStateException at the first check reached, so the decode has already happened when that
   * exception leaves.
   */
  final void refreshEntries(PacketBuffer2 buffer, int value, int guard) {
    try {
      // Decoding comes first so the state write and every refresh below run after the list already
      // holds the new entries.
      this.friendList.decodeFriends(buffer, value, (byte) 5);
      this.state = -1301812342;
      Iterator iterator = client.worldView.iterator();
      while (iterator.hasNext()) {
        if (guard <= -246990445) {
                throw new IllegalStateException();
              }
        EntityList list = (EntityList) iterator.next();
        // The bound is nameIndex.count times a constant, recomputed on every pass, and slots run
        // from 0 up to that product minus one.
        for (int slot = 0; slot < client.nameIndex.count * 79798673; slot++) {
          if (guard <= -246990445) {
                throw new IllegalStateException();
              }
          ByteEncoder encoder = (ByteEncoder) list.players.findNode(client.nameIndex.keys[slot]);
          // A key with no player in this view gives null and is skipped, so views that lack a
          // listed player are left alone.
          if (null != encoder) {
            if (guard <= -246990445) {
                    throw new IllegalStateException();
                  }
            encoder.refresh(1635272367);
          }
        }
      }
      SocialInterface.refresh(1318575728);
      if (Pending.instance != null) {
        if (guard <= -246990445) {
                throw new IllegalStateException();
              }
        Pending.instance.notifyMembers((byte)-5);
      }
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.ah(" + ')');
    }
  }

  // Drops notices older than five seconds, posting a chat line for each
  final void expireEntries(int value) {
    try {
      for (PendingLogin node = this.friendList.pendingLogins.first(); null != node; node = this.friendList.pendingLogins.next()) {
        // A value at or below 1541842573 returns as soon as the first node is reached, leaving
        // every notice in place; an empty list returns without reaching this check.
        if (value <= 1541842573) {
              return;
            }
        // The comparison is in whole seconds. Example: with the clock at 1,000,000 ms the cutoff
        // is 1000 - 5 = 995, so a multiplied timestamp of 994 expires and one of 995 stays for a
        // later call.
        if (-2009898177 * node.timestamp < Scheduler.currentTimeMillis(648893906) / 1000L - 5L) {
          if (value <= 1541842573) {
                return;
              }
          // A positive world posts the online suffix and world 0 the offline suffix; a negative
          // world posts nothing, but the node is still unlinked below.
          if (node.world > 0) {
            if (value <= 1541842573) {
                    throw new IllegalStateException();
                  }
            ObjectRegistry.addEntry(5, "", node.name + MarkerSprites.onlineSuffix, null);
          }
          if (node.world == 0) {
            if (value <= 1541842573) {
                    throw new IllegalStateException();
                  }
            ObjectRegistry.addEntry(5, "", node.name + MarkerSprites.offlineSuffix, null);
          }
          // The node is removed whether or not a chat line was posted, so each expired notice is
          // handled exactly once.
          node.unlink();
        }
      }
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.ap(" + ')');
    }
  }

  /**
   * Queues a RANK_UPDATE packet carrying the name as a C string followed by value as a negated
   * byte. The length byte is one more than in sendLoginNotice, which writes the name alone,
   * matching the one value byte after the name. sendFriendNote and sendFriendRequest build the
   * same packet.
   */
  static final void sendFriendStatus(String name, int value) {
    OutgoingPacket packet = ObjectLayer.createPacket(PacketType.RANK_UPDATE, client.connection.cipher, -1478579746);
    PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 525753031) + 1, -1545334755);
    packet.buffer.writeCString(name, (byte)-126);
    packet.buffer.writeNegatedByteB2(value, -1886922803);
    client.connection.queuePacket(packet, (byte)-30);
  }

  /**
   * Null gives false, and the local player's own key gives true before the friend list is read, so
   * self matches even when the list is empty. flag only reaches checkFriend. Every caller in this
   * class passes -424679170; any other guard throws at the first branch reached.
   */
  final boolean isFriendOrSelf(MemberKey key, boolean flag, int guard) {
    try {
      if (key == null) {
        if (guard != -424679170) {
              throw new IllegalStateException();
            }
        return false;
      }
      if (key.equals(GlobalState.localPlayer.nameKey)) {
        if (guard != -424679170) {
              throw new IllegalStateException();
            }
        return true;
      }
      if (this.friendList.checkFriend(key, flag, (byte)63)) {
        if (guard != -424679170) {
              throw new IllegalStateException();
            }
        return true;
      }
      return false;
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.aj(" + ')');
    }
  }

  /**
   * Null gives false; otherwise the answer is whether ignoreList contains key. -2014114014 is the
   * only guard that throws, and no caller in this class passes it.
   */
  final boolean isIgnored(MemberKey key, int guard) {
    try {
      if (null == key) {
        if (guard == -2014114014) {
              throw new IllegalStateException();
            }
        return false;
      }
      if (NodeTable.containsKeyStatic(this.ignoreList, key, (byte) 0)) {
        if (guard == -2014114014) {
              throw new IllegalStateException();
            }
        return true;
      }
      return false;
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.ag(" + ')');
    }
  }

  /**
   * Repeats refreshEntries step for step, without the guard checks and with different refresh
   * arguments; applyPacketUpdate is another copy.
   */
  final void reloadFromPacket(PacketBuffer2 buffer, int value) {
    this.friendList.decodeFriends(buffer, value, (byte) 5);
    this.state = -1301812342;
    for (EntityList list : (Iterable<EntityList>) client.worldView) {
      for (int slot = 0; slot < client.nameIndex.count * 79798673; slot++) {
        ByteEncoder encoder = (ByteEncoder) list.players.findNode(client.nameIndex.keys[slot]);
        if (null != encoder) {
          encoder.refresh(1635272367);
        }
      }
    }
    SocialInterface.refresh(864823541);
    if (Pending.instance != null) {
      Pending.instance.notifyMembers((byte)-65);
    }
  }

  /**
   * Unguarded form of isIgnored; isIgnoredNameAlt, isIgnoredNameProbe and isIgnoredNameCheck
   * repeat it exactly.
   */
  final boolean isIgnoredName(MemberKey key) {
    if (null == key) {
      return false;
    }
    if (NodeTable.containsKeyStatic(this.ignoreList, key, (byte) 0)) {
      return true;
    }
    return false;
  }

  /**
   * Queues ADD_IGNORE for name after checks in this order: valid key, ignore list not full, not
   * the local player, not already ignored, not a friend. An invalid key returns silently, and each
   * later failure posts one type-30 line and returns. Neither list changes here; only the packet
   * is queued. A value of 423452772 makes most failing checks throw and makes the self check
   * return without a message.
   */
  final void addFriend(String name, int value) {
    try {
      if (null == name) {
        return;
      }
      MemberKey key = new MemberKey(name, this.nameCodec);
      if (!MemberKey.isValid(key, (byte)(-25))) {
        if (value == 423452772) {
                throw new IllegalStateException();
              }
        return;
      }
      // isFriendListFull measures the ignore list against 100 entries, not the friend list.
      if (this.isFriendListFull(217656696)) {
        if (value == 423452772) {
                throw new IllegalStateException();
              }
        MarkerSprites holder = (MarkerSprites) null;
        ObjectRegistry.addEntry(30, "", MarkerSprites.ignoreListFull, null);
        return;
      }
      if (GlobalState.localPlayer.nameKey.equals(key)) {
        if (value == 423452772) {
              return;
            }
        MarkerSprites holder = (MarkerSprites) null;
        ObjectRegistry.addEntry(30, "", MarkerSprites.ignoreSelf, null);
        return;
      }
      // Already-ignored is tested before friendship, so a name on both lists gets the
      // already-ignored message.
      if (this.isIgnored(key, -1695191685)) {
        MarkerSprites holder = (MarkerSprites) null;
        ObjectRegistry.addEntry(30, "", name + MarkerSprites.alreadyIgnoredSuffix, null);
        return;
      }
      if (this.isFriendOrSelf(key, false, -424679170)) {
        if (value == 423452772) {
                throw new IllegalStateException();
              }
        MarkerSprites holder = (MarkerSprites) null;
        MarkerSprites suffixHolder = (MarkerSprites) null;
        ObjectRegistry.addEntry(30, "", MarkerSprites.ignoreFriendPrefix + name + MarkerSprites.ignoreFriendSuffix, null);
        return;
      }
      // The length byte is the encoded name length alone, followed by the name as a C string.
      OutgoingPacket packet = ObjectLayer.createPacket(PacketType.ADD_IGNORE, client.connection.cipher, 103974961);
      PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 2029652521), -1404747549);
      packet.buffer.writeCString(name, (byte)-12);
      client.connection.queuePacket(packet, (byte)-17);
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.ai(" + ')');
    }
  }

  /**
   * Reports on the ignore list: full when NodeTable.isFullStatic says so, or when it holds 100 or
   * more entries and the multiplied memberStatus is not 1. Example: 100 entries with status 1
   * gives false, 100 entries with any other status gives true, and 99 entries gives false unless
   * isFullStatic is true. A guard of 771335465 throws at the first branch reached.
   */
  final boolean isFriendListFull(int guard) {
    try {
      if (!NodeTable.isFullStatic(this.ignoreList, (byte) 61)) {
        if (guard == 771335465) {
              throw new IllegalStateException();
            }
        if (this.ignoreList.countOf(17895425) >= 100) {
          if (guard == 771335465) {
                throw new IllegalStateException();
              }
          if (1 != client.memberStatus * 1848443641) {
            if (guard == 771335465) {
                    throw new IllegalStateException();
                  }
            return true;
          }
        }
        return false;
      }
      return true;
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.ak(" + ')');
    }
  }

  /**
   * Removes name from the ignore list. Only a real removal stamps socialChangeCycle and, with
   * sendPacket, tells the server. The social interface is refreshed even when nothing changed.
   */
  public final void addFriendEntry(String name, boolean sendPacket) {
    if (name == null) {
      return;
    }
    MemberKey key = new MemberKey(name, this.nameCodec);
    if (!MemberKey.isValid(key, (byte) 164)) {
      return;
    }
    // removeKeyChecked reports whether a key was actually removed; a name that was not ignored
    // skips both the stamp and the packet.
    if (NodeTable.removeKeyChecked(this.ignoreList, key, 13459103)) {
      // Stores client.cycle times a constant as the moment the social lists last changed.
      client.socialChangeCycle = 1460458651 * client.cycle;
      if (sendPacket) {
        OutgoingPacket packet = ObjectLayer.createPacket(PacketType.REMOVE_IGNORE, client.connection.cipher, -1666065550);
        PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 513797920), -1249606041);
        packet.buffer.writeCString(name, (byte)-2);
        client.connection.queuePacket(packet, (byte)197);
      }
    }
    SocialInterface.refresh((byte)224);
  }

  /**
   * Public wrapper whose guard never matches the throwing value, so it is a plain membership test
   * on the ignore list.
   */
  public boolean isIgnoredEntry(MemberKey key) {
    return isIgnored(key, 879937167);
  }

  /**
   * Posts MarkerSprites.listNotice as a type-30 line; showFriendLimitMessage posts the same text.
   */
  static final void showNoFriendsMessage() {
    MarkerSprites holder = (MarkerSprites) null;
    ObjectRegistry.addEntry(30, "", MarkerSprites.listNotice, null);
  }

  /**
   * Sets state to 0 and empties both lists; clearLists, clearAllLists, resetState and resetManager
   * do the same work.
   */
  final void resetLists(int guard) {
    try {
      this.state = 0;
      NodeTable.clearAll(this.friendList, (byte) 4);
      NodeTable.clearAll(this.ignoreList, (byte) 4);
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.am(" + ')');
    }
  }

  /**
   * Posts the name followed by nameSuffix as a type-30 line; addNameToList and its copies use it
   * when the name is already a friend, and showNameNotice, showNameWarning and showNameError post
   * identical text.
   */
  static final void showNameMessage(String name) {
    MarkerSprites holder = (MarkerSprites) null;
    ObjectRegistry.addEntry(30, "", name + MarkerSprites.nameSuffix, null);
  }

  static final void showNameNotice(String name) {
    MarkerSprites holder = (MarkerSprites) null;
    ObjectRegistry.addEntry(30, "", name + MarkerSprites.nameSuffix, null);
  }

  /**
   * The order decides the message: invalid name (silent), friend list at its limit, self, already
   * a friend, then on the ignore list. Only a name that passes all of them is sent to the server.
   */
  public static void addNameToList(SocialManager manager, String name) {
    if (manager == null) {
      manager.clearLists();
    }
    if (name == null) {
      return;
    }
    MemberKey key = new MemberKey(name, manager.nameCodec);
    if (!MemberKey.isValid(key, (byte)(-53))) {
      return;
    }
    // Unlike isFriendListFull, isFriendLimitReached measures the friend list, against 200 entries.
    if (isFriendLimitReached(manager, -2139724386)) {
      showFriendLimitMessage();
      return;
    }
    if (GlobalState.localPlayer.nameKey.equals(key)) {
      MarkerSprites holder = (MarkerSprites) null;
      ObjectRegistry.addEntry(30, "", MarkerSprites.addSelf, null);
      return;
    }
    // isFriendOrSelf would also match the local player, but that case has already returned above,
    // so only real friends reach showNameMessage.
    if (manager.isFriendOrSelf(key, false, -424679170)) {
      showNameMessage(name);
      return;
    }
    if (manager.isIgnored(key, 928730362)) {
      MarkerSprites holder = (MarkerSprites) null;
      MarkerSprites suffixHolder = (MarkerSprites) null;
      ObjectRegistry.addEntry(30, "", MarkerSprites.friendIgnoredPrefix + name + MarkerSprites.friendIgnoredSuffix, null);
      return;
    }
    // A name that passes every check is sent as LOGIN_NOTICE; the friend list itself is not
    // changed here.
    sendLoginNotice(name);
  }

  static final void showNameWarning(String name) {
    MarkerSprites holder = (MarkerSprites) null;
    ObjectRegistry.addEntry(30, "", name + MarkerSprites.nameSuffix, null);
  }

  /**
   * Overwrites state with a fixed value and leaves both lists as they are.
   */
  final void setStateReset(short value) {
    try {
      this.state = -650906171;
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.as(" + ')');
    }
  }

  /**
   * Instance form of addNameToList, with the same checks in the same order, the same messages and
   * the same closing LOGIN_NOTICE; addIgnoreNameNotice repeats it.
   */
  final void addNameWithChecks(String name) {
    if (name == null) {
      return;
    }
    MemberKey key = new MemberKey(name, this.nameCodec);
    if (!MemberKey.isValid(key, (byte)(-122))) {
      return;
    }
    if (isFriendLimitReached(this, -2139724386)) {
      showFriendLimitMessage();
      return;
    }
    if (GlobalState.localPlayer.nameKey.equals(key)) {
      MarkerSprites holder = (MarkerSprites) null;
      ObjectRegistry.addEntry(30, "", MarkerSprites.addSelf, null);
      return;
    }
    if (this.isFriendOrSelf(key, false, -424679170)) {
      showNameMessage(name);
      return;
    }
    if (this.isIgnored(key, 561401974)) {
        MarkerSprites holder = (MarkerSprites) null;
        MarkerSprites suffixHolder = (MarkerSprites) null;
        ObjectRegistry.addEntry(30, "", MarkerSprites.friendIgnoredPrefix + name + MarkerSprites.friendIgnoredSuffix, null);
      return;
    }
    sendLoginNotice(name);
  }

  final boolean isIgnoredNameAlt(MemberKey key) {
    if (null == key) {
      return false;
    }
    if (NodeTable.containsKeyStatic(this.ignoreList, key, (byte) 0)) {
      return true;
    }
    return false;
  }

  /**
   * True when the friend list is full: either isFullStatic reports it, or the list holds at least
   * 200 entries and memberStatus, multiplied by this method's constant, is not 1. Example: 150
   * entries gives false unless isFullStatic is true.
   */
  public static boolean hasFriendCapacity(SocialManager manager) {
    if (!NodeTable.isFullStatic(manager.friendList, (byte) 81)) {
      if (manager.friendList.countOf(17895425) < 200) {
            return false;
          }
      if (1 == client.memberStatus * -1929036197) {
            return false;
          }
    }
    return true;
  }

  /**
   * Builds the same RANK_UPDATE layout as sendFriendStatus: length byte, name as a C string, then
   * value as a negated byte.
   */
  static final void sendFriendNote(String name, int value) {
    OutgoingPacket packet = ObjectLayer.createPacket(PacketType.RANK_UPDATE, client.connection.cipher, -728514698);
    PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 2093596951) + 1, -1200576586);
    packet.buffer.writeCString(name, (byte)-6);
    packet.buffer.writeNegatedByteB2(value, 395072034);
    client.connection.queuePacket(packet, (byte)-77);
  }

  /**
   * Same test as isOnline on this instance.
   */
  boolean isReadyTwo() {
    return this.state * -1342717683 == 2;
  }

  boolean isReadyThree() {
    return this.state * -148921824 == 2;
  }

  /**
   * Finds name through findByName on the friend list and, when an entry exists, posts a
   * RemovedFriend event through the client callbacks; no entry is removed from the list here.
   */
  public void removeFriend(final String name) {
    final Friend friend = (Friend) getFriendList().findByName(name);
    if (friend != null)
      ClientHolder.client.getCallbacks().post(new RemovedFriend(friend));
  }

 /**
  * Treats (a, b, c) and (d, e, f) as opposite corners and stores the center and half-size on each
  * axis, each scaled by its own constant, plus absolute-value extents, then resizes
  * BoundsRenderer.box, updates it and marks it dirty. Example: a=10 and d=30 give center 20,
  * half-width 10 and a box width of 20; with a=10 and d=31, integer division still gives center 20
  * and half-width 10 while the width becomes 21.
  */
 static void setBounds(int a, int b, int c, int d, int e, int f, int g) {
  try {
  CenterX.counter = (a + d) / 2 * 251198153;
  CenterY.value = 1959451739 * ((b + e) / 2);
  CenterZ.sequence = 1947017449 * ((f + c) / 2);
  HalfWidth.loadCount = (d - a) / 2 * -562867031;
  HalfHeight.value = (e - b) / 2 * -1825575065;
  HalfDepth.instanceCount = (f - c) / 2 * -416183125;
  // Math.abs keeps the extents non-negative when a corner pair is reversed: a=30 and d=10 give
  // half-width -10 before scaling.
  ExtentX.loadCounter = Math.abs(-813133927 * HalfWidth.loadCount) * 315370731;
  ExtentY.value = Math.abs(-2144682921 * HalfHeight.value) * 242035727;
  ExtentZ.seedCounter = Math.abs(HalfDepth.instanceCount * -366080509) * 304617865;
  // The box gets full sizes (d - a, e - b, f - c) rather than the halves, so it has to be updated
  // after the resize.
  BoundsRenderer.box.resize(d - a, e - b, f - c, -2143799327);
  BoundsRenderer.box.update(87820310);
  BoundsRenderer.dirty = true;
  } catch (RuntimeException ex) {
  throw SolverMode.decorateException(ex, "bt.at(" + ')');
  }
  }

  /**
   * Unguarded form of isFriendOrSelf; isFriendOrSelfCheck repeats it.
   */
  final boolean isFriendMatch(MemberKey key, boolean flag) {
    if (key == null) {
      return false;
    }
    if (key.equals(GlobalState.localPlayer.nameKey)) {
      return true;
    }
    if (this.friendList.checkFriend(key, flag, (byte)44)) {
      return true;
    }
    return false;
  }

  /**
   * Another copy of refreshEntries without guards: decode, set state, refresh players in every
   * view, then the social interface and Pending.
   */
  final void applyPacketUpdate(PacketBuffer2 buffer, int value) {
    this.friendList.decodeFriends(buffer, value, (byte) 5);
    this.state = -1301812342;
    for (EntityList list : (Iterable<EntityList>) client.worldView) {
      for (int slot = 0; slot < client.nameIndex.count * 79798673; slot++) {
        ByteEncoder encoder = (ByteEncoder) list.players.findNode(client.nameIndex.keys[slot]);
        if (null != encoder) {
          encoder.refresh(1635272367);
        }
      }
    }
    SocialInterface.refresh(1535002090);
    if (Pending.instance != null) {
      Pending.instance.notifyMembers((byte)-25);
    }
  }

  /**
   * Static form of the ignore-list removal in addFriendEntry: a real removal stamps
   * socialChangeCycle and sends REMOVE_IGNORE only when sendPacket is true, and the social
   * interface is refreshed in every case past the key checks.
   */
  public static void setFriendNote(SocialManager manager, String name, boolean sendPacket) {
    if (manager == null) {
      manager.removeIgnore(name, sendPacket);
    }
    if (name == null) {
      return;
    }
    MemberKey key = new MemberKey(name, manager.nameCodec);
    if (!MemberKey.isValid(key, (byte)(-36))) {
      return;
    }
    if (NodeTable.removeKeyChecked(manager.ignoreList, key, 13459103)) {
      client.socialChangeCycle = 1460458651 * client.cycle;
      if (sendPacket) {
        OutgoingPacket packet = ObjectLayer.createPacket(PacketType.REMOVE_IGNORE, client.connection.cipher, 857728749);
        PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 621622866), -1716109433);
        packet.buffer.writeCString(name, (byte)(-85));
        client.connection.queuePacket(packet, (byte)-66);
      }
    }
    SocialInterface.refresh((byte)-98);
  }

  /**
   * Repeats expireEntries without the value check, so every expired notice is reported and
   * unlinked; expireStaleEntries is another copy.
   */
  final void expireOldEntries() {
    for (PendingLogin node = this.friendList.pendingLogins.first(); null != node; node = this.friendList.pendingLogins.next()) {
      if (-2009898177 * node.timestamp < Scheduler.currentTimeMillis(1615257707) / 1000L - 5L) {
        if (node.world > 0) {
          ObjectRegistry.addEntry(5, "", node.name + MarkerSprites.onlineSuffix, null);
        }
        if (node.world == 0) {
          ObjectRegistry.addEntry(5, "", node.name + MarkerSprites.offlineSuffix, null);
        }
        node.unlink();
      }
    }
  }

  /**
   * Posts a RemovedFriend event for any ignore entry named name through removeIgnore, and only
   * then validates the name and removes it from the ignore list as addFriendEntry does. When the
   * removal succeeds and sendPacket is set, a value at or below 496763629 throws before the packet
   * is built, after socialChangeCycle has already been stamped.
   */
  public static void addFriendWithNote(SocialManager manager, String name, boolean sendPacket, int value) {
    if (manager == null) {
      manager.addFriendWithNoteChecked(name, sendPacket, value);
    }
    manager.removeIgnore(name, sendPacket);
    try {
      if (name == null) {
        if (value <= 496763629) {
                return;
              }
        return;
      }
      MemberKey key = new MemberKey(name, manager.nameCodec);
      if (!MemberKey.isValid(key, (byte)(-88))) {
        if (value <= 496763629) {
                return;
              }
        return;
      }
      // Only a name that was on the ignore list stamps socialChangeCycle and, when sendPacket is
      // set, sends REMOVE_IGNORE. The social interface is refreshed either way.
      if (NodeTable.removeKeyChecked(manager.ignoreList, key, 13459103)) {
        client.socialChangeCycle = 1460458651 * client.cycle;
        if (sendPacket) {
          if (value <= 496763629) {
                    throw new IllegalStateException();
                  }
          OutgoingPacket packet = ObjectLayer.createPacket(PacketType.REMOVE_IGNORE, client.connection.cipher, -1973461033);
          PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 919240476), -1251413300);
          packet.buffer.writeCString(name, (byte)(-44));
          client.connection.queuePacket(packet, (byte)-35);
        }
      }
      SocialInterface.refresh((byte)-34);
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.at(" + ')');
    }
  }

  /**
   * Posts RemovedFriend through removeFriend, then removes name from the friend list. A real
   * removal stamps socialChangeCycle and always sends REMOVE_FRIEND; no flag can suppress it.
   * Whether or not a key was removed, players named in nameIndex are refreshed in every view, then
   * the social interface, then Pending. mode must be below 37 for the method to finish: larger
   * values return early or throw at the first check reached.
   */
  public static void removeFriendEntry(SocialManager manager, String name, byte mode) {
    if (manager == null) {
      manager.removeFriendWithSync(name, mode);
    }
    manager.removeFriend(name);
    try {
      if (null == name) {
        if (mode >= 37) {
                throw new IllegalStateException();
              }
        return;
      }
      MemberKey key = new MemberKey(name, manager.nameCodec);
      if (!MemberKey.isValid(key, (byte)(-20))) {
        if (mode >= 37) {
                throw new IllegalStateException();
              }
        return;
      }
      if (NodeTable.removeKeyChecked(manager.friendList, key, 13459103)) {
        client.socialChangeCycle = 1460458651 * client.cycle;
        OutgoingPacket packet = ObjectLayer.createPacket(PacketType.REMOVE_FRIEND, client.connection.cipher, -1030714246);
        PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 1187586947), -1532409681);
        packet.buffer.writeCString(name, (byte)-6);
        client.connection.queuePacket(packet, (byte)(-81));
      }
      Iterator iterator = client.worldView.iterator();
      while (iterator.hasNext()) {
        if (mode >= 37) {
                return;
              }
        EntityList list = (EntityList) iterator.next();
        for (int slot = 0; slot < client.nameIndex.count * 79798673; slot++) {
          if (mode >= 37) {
                    return;
                  }
          ByteEncoder encoder = (ByteEncoder) list.players.findNode(client.nameIndex.keys[slot]);
          if (null != encoder) {
            if (mode >= 37) {
                      throw new IllegalStateException();
                    }
            encoder.refresh(1635272367);
          }
        }
      }
      SocialInterface.refresh(1080826952);
      if (Pending.instance != null) {
        if (mode >= 37) {
                return;
              }
        Pending.instance.notifyMembers((byte)-23);
      }
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.ar(" + ')');
    }
  }

  /**
   * Same state test as isOnline.
   */
  boolean isActiveFlag() {
    return this.state * -1342717683 == 2;
  }

  /**
   * Public entry to isFriendOrSelf that supplies the one guard value that never throws.
   */
  public boolean isFriendPublic(MemberKey key, boolean flag) {
    return isFriendOrSelf(key, flag, -424679170);
  }

  /**
   * Same reset as resetLists, without the exception wrapper.
   */
  final void resetState() {
    this.state = 0;
    NodeTable.clearAll(this.friendList, (byte) 4);
    NodeTable.clearAll(this.ignoreList, (byte) 4);
  }

  /**
   * Static form of the ADD_IGNORE path in addFriend, with the same checks, order and messages and
   * no guard value.
   */
  public static void addIgnoreChecked(SocialManager manager, String name) {
    if (manager == null) {
      manager.clearAllLists();
      return;
    }
    if (null == name) {
      return;
    }
    MemberKey key = new MemberKey(name, manager.nameCodec);
    if (!MemberKey.isValid(key, (byte)(-17))) {
      return;
    }
    if (manager.isFriendListFull(-1175250201)) {
      MarkerSprites holder = (MarkerSprites) null;
      ObjectRegistry.addEntry(30, "", MarkerSprites.ignoreListFull, null);
      return;
    }
    if (GlobalState.localPlayer.nameKey.equals(key)) {
      MarkerSprites holder = (MarkerSprites) null;
      ObjectRegistry.addEntry(30, "", MarkerSprites.ignoreSelf, null);
      return;
    }
    if (manager.isIgnored(key, -2031829731)) {
      MarkerSprites holder = (MarkerSprites) null;
      ObjectRegistry.addEntry(30, "", name + MarkerSprites.alreadyIgnoredSuffix, null);
      return;
    }
    if (manager.isFriendOrSelf(key, false, -424679170)) {
      MarkerSprites holder = (MarkerSprites) null;
      MarkerSprites suffixHolder = (MarkerSprites) null;
      ObjectRegistry.addEntry(30, "", MarkerSprites.ignoreFriendPrefix + name + MarkerSprites.ignoreFriendSuffix, null);
      return;
    }
    OutgoingPacket packet = ObjectLayer.createPacket(PacketType.ADD_IGNORE, client.connection.cipher, -545700189);
    PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 638197770), -1871035818);
    packet.buffer.writeCString(name, (byte)-106);
    client.connection.queuePacket(packet, (byte)-118);
  }

  /**
   * Static form of addNameToList's checks, ending in LOGIN_NOTICE. A value at or below -2024336021
   * turns each failing check into a throw or a silent return, and a null name with such a value
   * throws.
   */
  public static void addIgnoreWithNote(SocialManager manager, String name, int value) {
    if (manager == null) {
      manager.addIgnoreNameChecked(name, value);
    }
    try {
      if (name == null) {
        if (value <= -2024336021) {
                throw new IllegalStateException();
              }
        return;
      }
      MemberKey key = new MemberKey(name, manager.nameCodec);
      if (!MemberKey.isValid(key, (byte)(-103))) {
        if (value <= -2024336021) {
                return;
              }
        return;
      }
      if (isFriendLimitReached(manager, -2139724386)) {
        if (value <= -2024336021) {
                throw new IllegalStateException();
              }
        showFriendLimitMessage();
        return;
      }
      if (GlobalState.localPlayer.nameKey.equals(key)) {
        if (value <= -2024336021) {
                return;
              }
        MarkerSprites holder = (MarkerSprites) null;
        ObjectRegistry.addEntry(30, "", MarkerSprites.addSelf, null);
        return;
      }
      if (manager.isFriendOrSelf(key, false, -424679170)) {
        if (value <= -2024336021) {
                throw new IllegalStateException();
              }
        showNameMessage(name);
        return;
      }
      if (manager.isIgnored(key, 814734752)) {
        if (value <= -2024336021) {
                throw new IllegalStateException();
              }
        MarkerSprites holder = (MarkerSprites) null;
        MarkerSprites suffixHolder = (MarkerSprites) null;
        ObjectRegistry.addEntry(30, "", MarkerSprites.friendIgnoredPrefix + name + MarkerSprites.friendIgnoredSuffix, null);
        return;
      }
      sendLoginNotice(name);
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.ay(" + ')');
    }
  }

  /**
   * Copy of resetLists: state back to 0 and both lists emptied.
   */
  final void clearLists() {
    this.state = 0;
    NodeTable.clearAll(this.friendList, (byte) 4);
    NodeTable.clearAll(this.ignoreList, (byte) 4);
  }

  /**
   * Copy of resetLists: state back to 0 and both lists emptied.
   */
  final void clearAllLists() {
    this.state = 0;
    NodeTable.clearAll(this.friendList, (byte) 4);
    NodeTable.clearAll(this.ignoreList, (byte) 4);
  }

  /**
   * Friend-list counterpart of isFriendListFull with a limit of 200: full when isFullStatic says
   * so, or when there are 200 or more entries and the multiplied memberStatus is not 1. Example:
   * 200 entries with status 1 gives false, 200 with status 0 gives true. Every caller in this
   * class passes -2139724386; any other value throws once the count branch is reached.
   */
  public static boolean isFriendLimitReached(SocialManager manager, int value) {
    if (manager == null) {
      manager.isFriendListFullAlt(value);
    }
    try {
      if (!NodeTable.isFullStatic(manager.friendList, (byte) 94)) {
        if (manager.friendList.countOf(17895425) >= 200) {
          if (value != -2139724386) {
                    throw new IllegalStateException();
                  }
          if (1 != client.memberStatus * 1848443641) {
            if (value != -2139724386) {
                      throw new IllegalStateException();
                    }
            return true;
          }
        }
        return false;
      }
      return true;
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.aa(" + ')');
    }
  }

  /**
   * Finds name in the ignore list and, when an entry exists, posts a RemovedFriend event carrying
   * that Ignore; the entry stays in the list.
   */
  public void removeIgnore(final String name, boolean flag) {
    final Ignore ignore = (Ignore) getIgnoreList().findByName(name);
    if (ignore != null)
      ClientHolder.client.getCallbacks().post(new RemovedFriend(ignore));
  }

  /**
   * Copy of isFriendMatch.
   */
  final boolean isFriendOrSelfCheck(MemberKey key, boolean flag) {
    if (key == null) {
      return false;
    }
    if (key.equals(GlobalState.localPlayer.nameKey)) {
      return true;
    }
    if (this.friendList.checkFriend(key, flag, (byte) 9)) {
      return true;
    }
    return false;
  }

  /**
   * Builds the same RANK_UPDATE layout as sendFriendStatus.
   */
  static final void sendFriendRequest(String name, int value) {
    OutgoingPacket packet = ObjectLayer.createPacket(PacketType.RANK_UPDATE, client.connection.cipher, 438423553);
    PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 439567115) + 1, -1102798898);
    packet.buffer.writeCString(name, (byte)-117);
    packet.buffer.writeNegatedByteB2(value, -57007149);
    client.connection.queuePacket(packet, (byte)-116);
  }

  /**
   * Copy of isIgnoredName.
   */
  final boolean isIgnoredNameProbe(MemberKey key) {
    if (null == key) {
      return false;
    }
    if (NodeTable.containsKeyStatic(this.ignoreList, key, (byte) 0)) {
      return true;
    }
    return false;
  }

  /**
   * Static reset: state back to 0 and both lists emptied.
   */
  public static void resetManager(SocialManager manager) {
    if (manager == null) {
      manager.expireStaleEntries();
      return;
    }
    manager.state = 0;
    NodeTable.clearAll(manager.friendList, (byte) 4);
    NodeTable.clearAll(manager.ignoreList, (byte) 4);
  }

  /**
   * Copy of expireOldEntries.
   */
  final void expireStaleEntries() {
    for (PendingLogin node = this.friendList.pendingLogins.first(); null != node; node = this.friendList.pendingLogins.next()) {
      if (-2009898177 * node.timestamp < Scheduler.currentTimeMillis(2118942729) / 1000L - 5L) {
        if (node.world > 0) {
          ObjectRegistry.addEntry(5, "", node.name + MarkerSprites.onlineSuffix, null);
        }
        if (node.world == 0) {
          ObjectRegistry.addEntry(5, "", node.name + MarkerSprites.offlineSuffix, null);
        }
        node.unlink();
      }
    }
  }

  /**
   * Removes name from the friend list like removeFriendWithSync, but posts no RemovedFriend event
   * and has no guard. A real removal stamps socialChangeCycle and sends REMOVE_FRIEND, and the
   * view, interface and Pending refreshes run in every case past the key checks.
   */
  final void addFriendByNameChecked(String name) {
    if (null == name) {
      return;
    }
    MemberKey key = new MemberKey(name, this.nameCodec);
    if (!MemberKey.isValid(key, (byte)(-34))) {
      return;
    }
    if (NodeTable.removeKeyChecked(this.friendList, key, 13459103)) {
      client.socialChangeCycle = 1460458651 * client.cycle;
      OutgoingPacket packet = ObjectLayer.createPacket(PacketType.REMOVE_FRIEND, client.connection.cipher, 51103945);
      PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 1904356320), -1049292369);
      packet.buffer.writeCString(name, (byte)(-21));
      client.connection.queuePacket(packet, (byte)-103);
    }
    for (EntityList list : (Iterable<EntityList>) client.worldView) {
      for (int slot = 0; slot < client.nameIndex.count * -1051359453; slot++) {
        ByteEncoder encoder = (ByteEncoder) list.players.findNode(client.nameIndex.keys[slot]);
        if (null != encoder) {
          encoder.refresh(1635272367);
        }
      }
    }
    SocialInterface.refresh(965950700);
    if (Pending.instance != null) {
      Pending.instance.notifyMembers((byte)(-4));
    }
  }

  /**
   * Copy of isIgnoredName.
   */
  final boolean isIgnoredNameCheck(MemberKey key) {
    if (null == key) {
      return false;
    }
    if (NodeTable.containsKeyStatic(this.ignoreList, key, (byte) 0)) {
      return true;
    }
    return false;
  }

  /**
   * Looks the key up in friendList and is true only for a FriendRecord whose isActive reports
   * true; a missing key gives false.
   */
  final boolean hasIgnoreEntry(MemberKey key) {
    FriendRecord record = (FriendRecord) this.friendList.getNode(key, -473387014);
    return record != null && record.isActive(1607976498);
  }

  /**
   * Guarded form of hasIgnoreEntry: guard must be below -1249640365, or a found record throws
   * before isActive is consulted.
   */
  final boolean isIgnoreEntryActive(MemberKey key, int guard) {
    try {
      FriendRecord record = (FriendRecord) this.friendList.getNode(key, 768461001);
      if (record != null) {
        if (guard >= -1249640365) {
              throw new IllegalStateException();
            }
        if (record.isActive(-1008212230)) {
          if (guard >= -1249640365) {
                throw new IllegalStateException();
              }
          return true;
        }
      }
      return false;
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.ax(" + ')');
    }
  }

  /**
   * Copy of addNameWithChecks: the same checks and messages, then LOGIN_NOTICE.
   */
  final void addIgnoreNameNotice(String name) {
    if (name == null) {
      return;
    }
    MemberKey key = new MemberKey(name, this.nameCodec);
    if (!MemberKey.isValid(key, (byte)(-95))) {
      return;
    }
    if (isFriendLimitReached(this, -2139724386)) {
      showFriendLimitMessage();
      return;
    }
    if (GlobalState.localPlayer.nameKey.equals(key)) {
      MarkerSprites holder = (MarkerSprites) null;
      ObjectRegistry.addEntry(30, "", MarkerSprites.addSelf, null);
      return;
    }
    if (this.isFriendOrSelf(key, false, -424679170)) {
      showNameMessage(name);
      return;
    }
    if (this.isIgnored(key, -1412398211)) {
      MarkerSprites holder = (MarkerSprites) null;
      MarkerSprites suffixHolder = (MarkerSprites) null;
      ObjectRegistry.addEntry(30, "", MarkerSprites.friendIgnoredPrefix + name + MarkerSprites.friendIgnoredSuffix, null);
      return;
    }
    sendLoginNotice(name);
  }

  /**
   * Unguarded form of isFriendLimitReached; it returns true once the list is full, not before.
   * Example: 199 entries gives false unless isFullStatic is true.
   */
  final boolean isFriendListNearlyFull() {
    if (!NodeTable.isFullStatic(this.friendList, (byte) 78)) {
      if (this.friendList.countOf(17895425) < 200) {
            return false;
          }
      if (1 == client.memberStatus * 1848443641) {
            return false;
          }
    }
    return true;
  }

  /**
   * Returns the ignore list object itself; removeIgnore searches it by name.
   */
  public EntryLoader getIgnoreList() {
    return this.ignoreList;
  }

  /**
   * Unguarded form of isFriendListFull, with the same 100-entry rule on the ignore list.
   */
  final boolean isIgnoreListFull() {
    if (!NodeTable.isFullStatic(this.ignoreList, (byte) 5)) {
      if (this.ignoreList.countOf(17895425) < 100) {
            return false;
          }
      if (1 == client.memberStatus * 1848443641) {
            return false;
          }
    }
    return true;
  }

  /**
   * Copy of addFriendByNameChecked: friend-list removal with REMOVE_FRIEND, then the view,
   * interface and Pending refreshes.
   */
  final void addFriendByNameAlt(String name) {
    if (null == name) {
      return;
    }
    MemberKey key = new MemberKey(name, this.nameCodec);
    if (!MemberKey.isValid(key, (byte)(-91))) {
      return;
    }
    if (NodeTable.removeKeyChecked(this.friendList, key, 13459103)) {
      client.socialChangeCycle = 1460458651 * client.cycle;
      OutgoingPacket packet = ObjectLayer.createPacket(PacketType.REMOVE_FRIEND, client.connection.cipher, -1997501742);
      PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 1731235033), -1685279586);
      packet.buffer.writeCString(name, (byte)(-35));
      client.connection.queuePacket(packet, (byte)-93);
    }
    for (EntityList list : (Iterable<EntityList>) client.worldView) {
      for (int slot = 0; slot < client.nameIndex.count * -1677529424; slot++) {
        ByteEncoder encoder = (ByteEncoder) list.players.findNode(client.nameIndex.keys[slot]);
        if (null != encoder) {
          encoder.refresh(1635272367);
        }
      }
    }
    SocialInterface.refresh(783354561);
    if (Pending.instance != null) {
      Pending.instance.notifyMembers((byte)-75);
    }
  }

  /**
   * Copy of the ignore-list removal in addFriendEntry, with flag deciding whether REMOVE_IGNORE is
   * sent.
   */
  public final void setFriendNameFlag(String name, boolean flag) {
    if (name == null) {
      return;
    }
    MemberKey key = new MemberKey(name, this.nameCodec);
    if (!MemberKey.isValid(key, (byte)(-21))) {
      return;
    }
    if (NodeTable.removeKeyChecked(this.ignoreList, key, 13459103)) {
      client.socialChangeCycle = 1460458651 * client.cycle;
      if (flag) {
        OutgoingPacket packet = ObjectLayer.createPacket(PacketType.REMOVE_IGNORE, client.connection.cipher, -1145039385);
        PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 1046323060), -1542688233);
        packet.buffer.writeCString(name, (byte)(-87));
        client.connection.queuePacket(packet, (byte)-57);
      }
    }
    SocialInterface.refresh((byte)-56);
  }

  /**
   * Posted by the add-name checks when isFriendLimitReached reports the friend list full.
   */
  static final void showFriendLimitMessage() {
    MarkerSprites holder = (MarkerSprites) null;
    ObjectRegistry.addEntry(30, "", MarkerSprites.listNotice, null);
  }

  /**
   * Static form of hasIgnoreEntry: true only for an active FriendRecord found in friendList.
   */
  public static boolean hasFriendEntry(SocialManager manager, MemberKey key) {
    FriendRecord record = (FriendRecord) manager.friendList.getNode(key, 1392193311);
    return record != null && record.isActive(-1152529676);
  }

  /**
   * Returns the output stream of the TLS client protocol held in context; bytes written to it go
   * through that protocol.
   */
  public static OutputStream getTlsOutputStream(TlsContext context) throws IOException {
        return context.tlsClientProtocol.getOutputStream();
    }

 /**
  * Same removal as addFriendEntry, with the social interface refreshed in every case.
  */
 public final void setIgnoreNameFlag(String name, boolean sendPacket) {
  if (name == null) {
    return;
  }
  MemberKey key = new MemberKey(name, this.nameCodec);
  if (!MemberKey.isValid(key, (byte) 136)) {
    return;
  }
  if (NodeTable.removeKeyChecked(this.ignoreList, key, 13459103)) {
    client.socialChangeCycle = 1948555245 * client.cycle;
    if (sendPacket) {
      OutgoingPacket packet = ObjectLayer.createPacket(PacketType.REMOVE_IGNORE, client.connection.cipher, -1786947287);
      PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 856114237), -1231258261);
      packet.buffer.writeCString(name, (byte) 176);
      client.connection.queuePacket(packet, (byte)-107);
    }
  }
  SocialInterface.refresh((byte)164);
}

  /**
   * Static form of addFriendByNameChecked: a real removal from the friend list sends
   * REMOVE_FRIEND, then players in every view, the social interface and Pending are refreshed.
   */
  public static void addFriendCheckedStatic(SocialManager manager, String name) {
    if (manager == null) {
      manager.addFriendByNameChecked(name);
      return;
    }
    if (null == name) {
      return;
    }
    MemberKey key = new MemberKey(name, manager.nameCodec);
    if (!MemberKey.isValid(key, (byte)(-44))) {
      return;
    }
    if (NodeTable.removeKeyChecked(manager.friendList, key, 13459103)) {
      client.socialChangeCycle = -658154464 * client.cycle;
      OutgoingPacket packet = ObjectLayer.createPacket(PacketType.REMOVE_FRIEND, client.connection.cipher, 385192387);
      PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 1086458309), -925425419);
      packet.buffer.writeCString(name, (byte)(-98));
      client.connection.queuePacket(packet, (byte) (-28));
    }
    for (EntityList list : (Iterable<EntityList>) client.worldView) {
      for (int slot = 0; slot < client.nameIndex.count * -2142173641; slot++) {
        ByteEncoder encoder = (ByteEncoder) list.players.findNode(client.nameIndex.keys[slot]);
        if (null != encoder) {
          encoder.refresh(1635272367);
        }
      }
    }
    SocialInterface.refresh(-939612329);
    if (Pending.instance != null) {
      Pending.instance.notifyMembers((byte) (-79));
    }
  }

  /**
   * Copy of the ignore-list removal in addFriendEntry, with flag deciding whether REMOVE_IGNORE is
   * sent.
   */
  public final void setNameFlag(String name, boolean flag) {
    if (name == null) {
      return;
    }
    MemberKey key = new MemberKey(name, this.nameCodec);
    if (!MemberKey.isValid(key, (byte)(-93))) {
      return;
    }
    if (NodeTable.removeKeyChecked(this.ignoreList, key, 13459103)) {
      client.socialChangeCycle = 1460458651 * client.cycle;
      if (flag) {
        OutgoingPacket packet = ObjectLayer.createPacket(PacketType.REMOVE_IGNORE, client.connection.cipher, -1015469222);
        PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 1034268492), -2109193871);
        packet.buffer.writeCString(name, (byte)(-14));
        client.connection.queuePacket(packet, (byte)(-100));
      }
    }
    SocialInterface.refresh((byte)(-13));
  }

  /**
   * Copy of hasIgnoreEntry.
   */
  final boolean hasFriendEntryCheck(MemberKey key) {
    FriendRecord record = (FriendRecord) this.friendList.getNode(key, 944505760);
    return record != null && record.isActive(74368125);
  }

  /**
   * Returns the friend list object itself; removeFriend searches it by name.
   */
  public FriendManager getFriendList() {
    return this.friendList;
  }

  /**
   * Copy of hasIgnoreEntry.
   */
  final boolean hasFriendNamed(MemberKey key) {
    FriendRecord record = (FriendRecord) this.friendList.getNode(key, 11687799);
    return record != null && record.isActive(-2104695566);
  }

  /**
   * The last step of every add-name check chain in this class: queues LOGIN_NOTICE with a length
   * byte equal to the encoded name length, followed by the name as a C string.
   */
  static final void sendLoginNotice(String name) {
    OutgoingPacket packet = ObjectLayer.createPacket(PacketType.LOGIN_NOTICE, client.connection.cipher, 104434524);
    PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 1597895927), -1355846109);
    packet.buffer.writeCString(name, (byte)-15);
    client.connection.queuePacket(packet, (byte)-59);
  }

  /**
   * Both lists are built with the codec passed here, the same one every MemberKey in this class
   * uses.
   */
  SocialManager(OptionType nameCodec) {
    this.nameCodec = nameCodec;
    this.friendList = new FriendManager(nameCodec);
    this.ignoreList = new EntryLoader(nameCodec);
  }

  /**
   * Posts the same type-30 line as showNameMessage.
   */
  static final void showNameError(String name) {
    MarkerSprites holder = (MarkerSprites) null;
    ObjectRegistry.addEntry(30, "", name + MarkerSprites.nameSuffix, null);
  }

  /**
   * Instance form of isFriendLimitReached with the same 200-entry rule, and the guard must again
   * be -2139724386.
   */
  final boolean isFriendListFullAlt(int guard) {
    try {
      if (!NodeTable.isFullStatic(this.friendList, (byte) 94)) {
        if (this.friendList.countOf(17895425) >= 200) {
          if (guard != -2139724386) {
                    throw new IllegalStateException();
                  }
          if (1 != client.memberStatus * 1848443641) {
            if (guard != -2139724386) {
                      throw new IllegalStateException();
                    }
            return true;
          }
        }
        return false;
      }
      return true;
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.aa(" + ')');
    }
  }

  /**
   * Instance form of removeFriendEntry: RemovedFriend event, friend-list removal with
   * REMOVE_FRIEND, then the refreshes, and mode must stay below 37.
   */
  final void removeFriendWithSync(String name, byte mode) {
    removeFriend(name);
    try {
      if (null == name) {
        if (mode >= 37) {
                throw new IllegalStateException();
              }
        return;
      }
      MemberKey key = new MemberKey(name, this.nameCodec);
      if (!MemberKey.isValid(key, (byte)(-20))) {
        if (mode >= 37) {
                throw new IllegalStateException();
              }
        return;
      }
      if (NodeTable.removeKeyChecked(this.friendList, key, 13459103)) {
        client.socialChangeCycle = 1460458651 * client.cycle;
        OutgoingPacket packet = ObjectLayer.createPacket(PacketType.REMOVE_FRIEND, client.connection.cipher, -1030714246);
        PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 1187586947), -1532409681);
        packet.buffer.writeCString(name, (byte)(-6));
        client.connection.queuePacket(packet, (byte)(-81));
      }
      Iterator iterator = client.worldView.iterator();
      while (iterator.hasNext()) {
        if (mode >= 37) {
                return;
              }
        EntityList list = (EntityList) iterator.next();
        for (int slot = 0; slot < client.nameIndex.count * 79798673; slot++) {
          if (mode >= 37) {
                    return;
                  }
          ByteEncoder encoder = (ByteEncoder) list.players.findNode(client.nameIndex.keys[slot]);
          if (null != encoder) {
            if (mode >= 37) {
                      throw new IllegalStateException();
                    }
            encoder.refresh(1635272367);
          }
        }
      }
      SocialInterface.refresh(1080826952);
      if (Pending.instance != null) {
        if (mode >= 37) {
                return;
              }
        Pending.instance.notifyMembers((byte)-23);
      }
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.ar(" + ')');
    }
  }

  /**
   * Instance form of addFriendWithNote: RemovedFriend event for the ignore entry, then the
   * ignore-list removal, with a value at or below 496763629 throwing before REMOVE_IGNORE is
   * built.
   */
  public final void addFriendWithNoteChecked(String name, boolean sendPacket, int value) {
    removeIgnore(name, sendPacket);
    try {
      if (name == null) {
        if (value <= 496763629) {
              return;
            }
        return;
      }
      MemberKey key = new MemberKey(name, this.nameCodec);
      if (!MemberKey.isValid(key, (byte)(-88))) {
        if (value <= 496763629) {
                return;
              }
        return;
      }
      if (NodeTable.removeKeyChecked(this.ignoreList, key, 13459103)) {
        client.socialChangeCycle = 1460458651 * client.cycle;
        if (sendPacket) {
          if (value <= 496763629) {
                    throw new IllegalStateException();
                  }
          OutgoingPacket packet = ObjectLayer.createPacket(PacketType.REMOVE_IGNORE, client.connection.cipher, -1973461033);
          PacketBuffer2.writeByteStatic(packet.buffer, TextEncoding.encodedLength(name, 919240476), -1251413300);
          packet.buffer.writeCString(name, (byte)(-44));
          client.connection.queuePacket(packet, (byte)-35);
        }
      }
      SocialInterface.refresh((byte)-34);
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.at(" + ')');
    }
  }

  /**
   * Instance form of addIgnoreWithNote: the add-name checks ending in LOGIN_NOTICE, and a value at
   * or below -2024336021 turns each failing check into a throw or a silent return.
   */
  final void addIgnoreNameChecked(String name, int value) {
    try {
      if (name == null) {
        if (value <= -2024336021) {
                throw new IllegalStateException();
              }
        return;
      }
      MemberKey key = new MemberKey(name, this.nameCodec);
      if (!MemberKey.isValid(key, (byte)(-103))) {
        if (value <= -2024336021) {
                return;
              }
        return;
      }
      if (isFriendLimitReached(this, -2139724386)) {
        if (value <= -2024336021) {
                throw new IllegalStateException();
              }
        showFriendLimitMessage();
        return;
      }
      if (GlobalState.localPlayer.nameKey.equals(key)) {
        if (value <= -2024336021) {
                return;
              }
        MarkerSprites holder = (MarkerSprites) null;
        ObjectRegistry.addEntry(30, "", MarkerSprites.addSelf, null);
        return;
      }
      if (this.isFriendOrSelf(key, false, -424679170)) {
        if (value <= -2024336021) {
                throw new IllegalStateException();
              }
        showNameMessage(name);
        return;
      }
      if (this.isIgnored(key, 814734752)) {
        if (value <= -2024336021) {
                throw new IllegalStateException();
              }
        MarkerSprites holder = (MarkerSprites) null;
        MarkerSprites suffixHolder = (MarkerSprites) null;
        ObjectRegistry.addEntry(30, "", MarkerSprites.friendIgnoredPrefix + name + MarkerSprites.friendIgnoredSuffix, null);
        return;
      }
      sendLoginNotice(name);
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "bt.ay(" + ')');
    }
  }
}
