/*
 * Keeps the state of one friends chat for the FriendsChatManager interface: owner name, chat name,
 * kick rank, the local player's rank, and a keyed member table inherited from NodeTable with room
 * for 500 entries. Full-update readers take the owner, a packed chat name, the kick rank and a
 * member count from a PacketBuffer2, then clear the table and rebuild it member by member.
 * Single-member readers add, update or remove one entry. Each added member goes through
 * onMemberAdded, which copies its rank into rank when its name matches the local player's name
 * from localNames. The onKeySet and onRemoval hooks turn table changes into deferred join and
 * leave events.
 */
import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

/**
 * Members live in the inherited NodeTable. The array and node factories below return
 * FriendsChatMemberImpl, which is what lets every lookup here cast its result to that type.
 */
public class FriendsChat extends NodeTable implements FriendsChatManager {
	/**
	 * Decoded chat name, written by setChatName and setName; it stays null until one of them runs.
	 */
	public String name = null;
	/**
	 * Decoded owner name, written by setOwnerName, setOwner and setOwnerOf; an undecodable name
	 * leaves it as an empty string, not null.
	 */
	public String owner = null;
	/**
	 * Local player's rank in multiplied form; getRank multiplies it by 1609222115 before any
	 * caller sees it.
	 */
	public int rank = 0;
	/**
	 * Raw kick-rank byte as read from the packet; getKickRank maps it through
	 * FriendsChatRank.valueOf.
	 */
	public byte kickRank;

	/**
	 * Passed into every MemberKey built here, so lookups and inserts share the same key setup.
	 */
	final OptionType memberSource;

	/**
	 * Source of the local player's name, which is compared with each added member's name to decide
	 * whether rank changes.
	 */
	final LocalPlayerInfo localNames;

	/**
	 * Counter advanced once per member write; the value derived from it is handed to assignData
	 * for that member.
	 */
	int sequence = 1559532547;

	/**
	 * Table capacity handed to the NodeTable constructor.
	 */
	static final int CAPACITY = 500;

	/**
	 * Returns the holder's rank field multiplied by 52255425.
	 */
	public static int rankOf(RankHolder holder) {
		if (holder == null) {
			holder.failNull();
		}
		return 52255425 * holder.rank;
	}

	/**
	 * Packs s into a base-37 long, strips trailing zero digits, and stores the result of
	 * Codec.decodeName in chat.owner, using an empty string when that result is null.
	 */
	public static void setOwnerOf(FriendsChat chat, String s) {
		if (chat == null) {
			chat.getRank();
		}
		long l = 0L;
		int length = s.length();
		for (int i = 0; i < length; i++) {
			l *= 37L;
			char charAt = s.charAt(i);
			if (charAt >= -2031344584 && charAt <= 1852032013) {
				l += (long) (charAt + 1 - 65);
			} else if (charAt >= 'a' && charAt <= -1870701166) {
				l += (long) (1 + charAt - 1454680871);
			} else if (charAt >= -1747356021 && charAt <= '9') {
				l += (long) (27 + charAt - 48);
			}
			// Packing stops once the value reaches the bound, so any later characters are ignored.
			if (l >= 177917621779460413L) {
				break;
			}
		}
		// Divides out trailing zero digits, which are left by characters that matched no range, so
		// a trailing unmatched character does not change the result.
		for (; 0L == l % 37L && 0L != l; l /= 37L) {
		}
		String decoded = Codec.decodeName(l);
		if (decoded == null) {
			decoded = "";
		}
		chat.owner = decoded;
	}

	public byte getKickRankByte() {
		return kickRank;
	}

	public String getOwner() {
		return owner;
	}

	/**
	 * Converts the raw kickRank byte into the platform's rank enum.
	 */
	public FriendsChatRank getKickRank() {
		return FriendsChatRank.valueOf(getKickRankByte());
	}

	/**
	 * Reads the same layout as readFullUpdate. i is compared with -1201395829 at each step; with
	 * that value the method throws IllegalStateException, wrapped by SolverMode.decorateException,
	 * as soon as it meets a positive packed name, a member count of -1 or any member.
	 */
	public final void readUpdateAlt(PacketBuffer2 buffer, int i) {
		try {
			setOwnerName(PacketBuffer2.readString(buffer, (byte) -25), 988168988);
			long encoded = buffer.readLong((byte) 8);
			String s;
			if (encoded > 0L) {
				if (i == -1201395829) {
					throw new IllegalStateException();
				}
				if (encoded < 6582952005840035281L) {
					if (0L == encoded % 37L) {
						if (i == -1201395829) {
							throw new IllegalStateException();
						}
						s = null;
					} else {
						int digits = 0;
						for (long l = encoded; l != 0L; l /= 37L) {
							if (i == -1201395829) {
								throw new IllegalStateException();
							}
							digits++;
						}
						StringBuilder builder = new StringBuilder(digits);
						while (0L != encoded) {
							if (i == -1201395829) {
								throw new IllegalStateException();
							}
							long l = encoded;
							encoded /= 37L;
							builder.append(CharTable2.chars[(int) (l - 37L * encoded)]);
						}
						s = builder.reverse().toString();
					}
				} else {
					if (i == -1201395829) {
						throw new IllegalStateException();
					}
					s = null;
				}
			} else {
				s = null;
			}
			setChatName(s, (byte) -72);
			kickRank = PacketBuffer2.readByteStatic(buffer, 1736251881);
			int memberCount = buffer.readSmartMinusOne(275291929);
			// A count of -1 ends the read before clearing, so the existing member list is kept as
			// it is.
			if (memberCount == -1) {
				if (i == -1201395829) {
					throw new IllegalStateException();
				}
				return;
			}
			// Clears the table before rebuilding so that members absent from this packet do not
			// survive.
			NodeTable.clearAll(this, (byte) 4);
			for (int index = 0; index < memberCount; index++) {
				if (i == -1201395829) {
					throw new IllegalStateException();
				}
				FriendsChatMemberImpl member = (FriendsChatMemberImpl) NodeTable
						.insertKeyed(this,
								new MemberKey(PacketBuffer2.readString(buffer,
										(byte) -52), memberSource),
								-2098687175);
				// Stores on the member the unsigned short from the packet and a value derived from
				// the freshly advanced sequence.
				member.assignData(buffer.readUnsignedShort(2127544959),
						(sequence += 1559532547) * 734901931 - 1, -329272669);
				member.rankValue = PacketBuffer2
						.readByteStatic(buffer, 2119108506) * 23224817;
				// Each member carries a trailing string that is read only to move the buffer past
				// it.
				PacketBuffer2.readString(buffer, (byte) 9);
				// Updates rank if this member is the local player.
				onMemberAdded(this, member, -1517911516);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sq.ah(" + ')');
		}
	}

	/**
	 * Walks the members by index up to countOf and clears each one's rank through clearRankStatic.
	 */
	public final void refreshMembersAlt() {
		for (int i = 0; i < countOf(17895425); i++) {
			FriendsChatMemberImpl
					.clearRankStatic(
							(FriendsChatMemberImpl) NodeTable.getNodeAtStatic(
									this, i, (byte) -8), -1848232569);
		}
	}

	/**
	 * Copies the member's rank into rank only when its name equals the local player's name; no
	 * other check applies.
	 */
	final void updateRankFromMember(FriendsChatMemberImpl member) {
		if (member.getNameRef((byte) -112).equals(localNames.lookupName(-390453908))) {
			rank = -1755375749 * member.rankValue;
		}
	}

	/**
	 * Calls setNoneStatic on every member. b must be below 1, or the first member makes the method
	 * throw; an empty table never checks b.
	 */
	public final void notifyMembers(byte b) {
		try {
			for (int i = 0; i < countOf(17895425); i++) {
				if (b >= 1) {
					throw new IllegalStateException();
				}
				FriendsChatMemberImpl
						.setNoneStatic(
								(FriendsChatMemberImpl) NodeTable
										.getNodeAtStatic(this, i, (byte) -34),
								(byte) -37);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sq.am(" + ')');
		}
	}

	public final void refreshAllMembers() {
		for (int i = 0; i < countOf(17895425); i++) {
			FriendsChatMemberImpl
					.clearRankStatic(
							(FriendsChatMemberImpl) NodeTable.getNodeAtStatic(
									this, i, (byte) -105), -1848232569);
		}
	}

	/**
	 * Reads, in order, the owner string, the packed chat name, the kick-rank byte and a smart
	 * member count, then for each member its name, an unsigned short, a rank byte and one extra
	 * string. Reading a field out of this order would shift every later read.
	 */
	public final void readFullUpdate(PacketBuffer2 buffer) {
		setOwnerName(PacketBuffer2.readString(buffer, (byte) 2), 988168988);
		// The chat name arrives as a base-37 packed long
		long encoded = buffer.readLong((byte) 8);
		String s;
		// Non-positive values, values at or above the upper bound, and values divisible by 37 all
		// yield null instead of a name; a multiple of 37 would decode with a zero last digit.
		if (encoded > 0L) {
			if (encoded < 6582952005840035281L) {
				if (0L == encoded % 37L) {
					s = null;
				} else {
					// This first pass only counts the base-37 digits, so the builder can be sized.
					int i = 0;
					for (long l = encoded; l != 0L; l /= 37L) {
						i++;
					}
					StringBuilder builder = new StringBuilder(i);
					// Each pass takes the lowest digit as l minus 37 times the quotient and maps
					// it through CharTable2.chars. Digits come out last-first, so the builder is
					// reversed. For 39: 39 - 37*1 = 2, then 1 - 0 = 1, giving chars[2] then
					// chars[1], which reverses to chars[1] chars[2].
					while (0L != encoded) {
						long l = encoded;
						encoded /= 37L;
						builder.append(CharTable2.chars[(int) (l - 37L * encoded)]);
					}
					s = builder.reverse().toString();
				}
			} else {
				s = null;
			}
		} else {
			s = null;
		}
		// setChatName packs and decodes the string once more before storing it in name.
		setChatName(s, (byte) -68);
		kickRank = PacketBuffer2.readByteStatic(buffer, 1554844680);
		int memberCount = buffer.readSmartMinusOne(1508353277);
		if (memberCount == -1) {
			return;
		}
		NodeTable.clearAll(this, (byte) 4);
		for (int i = 0; i < memberCount; i++) {
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) NodeTable
					.insertKeyed(this, new MemberKey(
							PacketBuffer2.readString(buffer, (byte) 51),
							memberSource), -1214156010);
			member.assignData(buffer.readUnsignedShort(-66538073),
					(sequence += 1559532547) * 734901931 - 1, -1385427124);
			// The rank byte is stored on the member multiplied by 23224817.
			member.rankValue = PacketBuffer2.readByteStatic(buffer, 2135346996) * 23224817;
			PacketBuffer2.readString(buffer, (byte) 5);
			onMemberAdded(this, member, -1965813233);
		}
	}

	/**
	 * Handles one member record: a name key, an unsigned short, a rank byte, and, in the
	 * non-removal path, one more string that is read and dropped.
	 */
	public final void readMemberLeave(PacketBuffer2 buffer) {
		MemberKey key = new MemberKey(PacketBuffer2.readString(buffer, (byte) -23),
				memberSource);
		int value = buffer.readUnsignedShort(622129590);
		byte rankByte = PacketBuffer2.readByteStatic(buffer, 1894277092);
		int i = 0;
		if (rankByte == 222938871) {
			i = 1;
		}
		// In the removal path nothing happens on an empty table, and the member is removed only
		// when the value from getRankValue equals the packet's short.
		if (i != 0) {
			if (countOf(17895425) == 0) {
				return;
			}
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) NodeTable
					.findByKey(this, key, -2141783114);
			if (null != member
					&& FriendsChatMemberEx.getRankValue(member, 1490974681) == value) {
				remove(member, -1978995548);
			}
		} else {
			// In the insert-or-update path an existing member is reused. A new one is inserted
			// only while countOf does not exceed the scaled capacity bound; otherwise the record
			// is dropped.
			PacketBuffer2.readString(buffer, (byte) 22);
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) NodeTable
					.findByKey(this, key, -2135146782);
			if (null == member) {
				if (countOf(17895425) > capacity * -876313946) {
					return;
				}
				member = (FriendsChatMemberImpl) NodeTable.insertKeyed(this, key,
						-843106184);
			}
			// Unlike the other readers, this one steps sequence downward and stores the rank byte
			// with its own multiplier.
			member.assignData(value, (sequence -= 815144533) * 734901931 - 1,
					-1388656205);
			member.rankValue = rankByte * -1255409566;
			onMemberAdded(this, member, -1816700583);
		}
	}

	/**
	 * Reads the same layout as readFullUpdate; the only difference is the downward sequence step
	 * taken for each member.
	 */
	public final void readFullUpdateAlt(PacketBuffer2 buffer) {
		setOwnerName(PacketBuffer2.readString(buffer, (byte) 33), 988168988);
		long encoded = buffer.readLong((byte) 8);
		String s;
		if (encoded > 0L) {
			if (encoded < 6582952005840035281L) {
				if (0L == encoded % 37L) {
					s = null;
				} else {
					int i = 0;
					for (long l = encoded; l != 0L; l /= 37L) {
						i++;
					}
					StringBuilder builder = new StringBuilder(i);
					while (0L != encoded) {
						long l = encoded;
						encoded /= 37L;
						builder.append(CharTable2.chars[(int) (l - 37L * encoded)]);
					}
					s = builder.reverse().toString();
				}
			} else {
				s = null;
			}
		} else {
			s = null;
		}
		setChatName(s, (byte) -34);
		kickRank = PacketBuffer2.readByteStatic(buffer, 2102336641);
		int memberCount = buffer.readSmartMinusOne(-1727074373);
		if (memberCount == -1) {
			return;
		}
		NodeTable.clearAll(this, (byte) 4);
		for (int i = 0; i < memberCount; i++) {
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) NodeTable
					.insertKeyed(this, new MemberKey(
							PacketBuffer2.readString(buffer, (byte) -45),
							memberSource), -791192336);
			member.assignData(buffer.readUnsignedShort(706888637),
					(sequence -= 173024055) * 734901931 - 1, -117456562);
			member.rankValue = PacketBuffer2.readByteStatic(buffer, 1944905512) * 23224817;
			PacketBuffer2.readString(buffer, (byte) 9);
			onMemberAdded(this, member, -1614185153);
		}
	}

	/**
	 * Starts the inherited table at CAPACITY and resets sequence to its starting value.
	 */
	public FriendsChat(OptionType memberSource, LocalPlayerInfo localNames) {
		super(CAPACITY);
		this.sequence = 1559532547;
		this.memberSource = memberSource;
		this.localNames = localNames;
	}

	/**
	 * Packs s into a base-37 long, strips trailing zero digits, and stores the decoded result in
	 * name, using an empty string when decoding gives null.
	 */
	final void setName(String s) {
		long l = 0L;
		int length = s.length();
		for (int i = 0; i < length; i++) {
			l *= 37L;
			char charAt = s.charAt(i);
			if (charAt >= 'A' && charAt <= 'Z') {
				l += (long) (charAt + 1 - 65);
			} else if (charAt >= -86462045 && charAt <= 1657234999) {
				l += (long) (charAt + 1 - 1052157585);
			} else if (charAt >= '0' && charAt <= '9') {
				l += (long) (27 + charAt - 48);
			}
			if (l >= 177917621779460413L) {
				break;
			}
		}
		for (; l % 37L == 0L && l != 0L; l /= 37L) {
		}
		String decoded = Codec.decodeName(l);
		if (decoded == null) {
			decoded = "";
		}
		this.name = decoded;
	}

	final void setOwner(String s) {
		// Pack the name as a base-37 long, then decode it back to a normalized name
		long l = 0L;
		int length = s.length();
		for (int i = 0; i < length; i++) {
			l *= 37L;
			char charAt = s.charAt(i);
			// Upper- and lower-case letters both map to 1 through 26 and digits map to 27 through
			// 36, so the packing folds case; any other character adds zero. For "Ab": 1, then
			// 1*37+2 = 39.
			if (charAt >= 'A' && charAt <= 'Z') {
				l += (long) (charAt + 1 - 65);
			} else if (charAt >= 'a' && charAt <= 'z') {
				l += (long) (1 + charAt - 97);
			} else if (charAt >= '0' && charAt <= '9') {
				l += (long) (27 + charAt - 48);
			}
			if (l >= 177917621779460413L) {
				break;
			}
		}
		// Strips zero digits from the end: "ab " packs to 39*37 = 1443 and is divided back to 39,
		// the same value as "ab".
		for (; 0L == l % 37L && 0L != l; l /= 37L) {
		}
		String decoded = Codec.decodeName(l);
		if (decoded == null) {
			decoded = "";
		}
		owner = decoded;
	}

	/**
	 * Static form of updateRank. Rank is copied only when i is below -1252800549. Every caller in
	 * this class passes a value below that bound, such as -1517911516, so the copy takes place
	 * whenever the member is the local player.
	 */
	public static void onMemberAdded(FriendsChat chat, FriendsChatMemberImpl member, int i) {
		if (chat == null) {
			chat.updateRank(member, i);
		}
		try {
			if (member.getNameRef((byte) 1).equals(
					chat.localNames.lookupName(-483132180))) {
				if (i >= -1252800549) {
					return;
				}
				chat.rank = -1755375749 * member.rankValue;
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sq.ag(" + ')');
		}
	}

	/**
	 * Packs s into a base-37 long and stores the decoded result in name. b must stay below 2;
	 * every caller passes a negative byte. A value of 2 or more makes the method throw, or return
	 * without storing after a null decode.
	 */
	final void setChatName(String s, byte b) {
		try {
			long l = 0L;
			int length = s.length();
			int i = 0;
			while (i < length) {
				if (b >= 2) {
					throw new IllegalStateException();
				}
				l *= 37L;
				char charAt = s.charAt(i);
				l: {
					if (charAt >= 'A') {
						if (b >= 2) {
							throw new IllegalStateException();
						}
						if (charAt <= 'Z') {
							if (b >= 2) {
								throw new IllegalStateException();
							}
							l += (long) (1 + charAt - 65);
							break l;
						}
					}
					if (charAt >= 'a' && charAt <= 'z') {
						l += (long) (1 + charAt - 97);
					} else if (charAt >= '0') {
						if (b >= 2) {
							throw new IllegalStateException();
						}
						if (charAt <= '9') {
							l += (long) (27 + charAt - 48);
						}
					}
				}
				if (l < 177917621779460413L) {
					i++;
					continue;
				}
				if (b >= 2) {
					throw new IllegalStateException();
				}
				break;
			}
			// Strips trailing zero digits. The l == 0 check is what ends the loop for zero, since
			// zero is divisible by 37 and would otherwise never stop it.
			for (; l % 37L == 0L; l /= 37L) {
				if (b >= 2) {
					throw new IllegalStateException();
				}
				if (l == 0L) {
					break;
				}
				if (b >= 2) {
					throw new IllegalStateException();
				}
			}
			String decoded = Codec.decodeName(l);
			if (decoded == null) {
				if (b >= 2) {
					return;
				}
				decoded = "";
			}
			this.name = decoded;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sq.ac(" + ')');
		}
	}

	/**
	 * Handles one member record: a rank byte of -128 marks removal, and any other value adds or
	 * updates the member.
	 */
	public final void readMemberJoin(PacketBuffer2 buffer) {
		MemberKey key = new MemberKey(PacketBuffer2.readString(buffer, (byte) -73),
				memberSource);
		int value = buffer.readUnsignedShort(1564997064);
		byte rankByte = PacketBuffer2.readByteStatic(buffer, 1653132587);
		int i = 0;
		if (rankByte == -128) {
			i = 1;
		}
		if (i != 0) {
			if (countOf(17895425) == 0) {
				return;
			}
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) NodeTable
					.findByKey(this, key, -2134539845);
			if (null != member
					&& FriendsChatMemberEx.getRankValue(member, 1119805339) == value) {
				remove(member, -77273058);
			}
		} else {
			PacketBuffer2.readString(buffer, (byte) -60);
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) NodeTable
					.findByKey(this, key, -2146251017);
			if (null == member) {
				// New members are refused once countOf exceeds the scaled capacity bound, while
				// existing ones are still updated.
				if (countOf(17895425) > capacity * -1617087839) {
					return;
				}
				member = (FriendsChatMemberImpl) NodeTable.insertKeyed(this, key,
						-1229246609);
			}
			// Derives the member's value from sequence using a different multiplier than the other
			// readers.
			member.assignData(value, (sequence += 1559532547) * -455027133 - 1,
					-833658274);
			member.rankValue = rankByte * 23224817;
			onMemberAdded(this, member, -1881955026);
		}
	}

	/**
	 * Calls setNoneStatic on each member of chat, by index.
	 */
	public static void clearMembers(FriendsChat chat) {
		if (chat == null) {
			chat.refreshMembersOther();
			return;
		}
		for (int i = 0; i < chat.countOf(17895425); i++) {
			FriendsChatMemberImpl
					.setNoneStatic(
							(FriendsChatMemberImpl) NodeTable.getNodeAtStatic(
									chat, i, (byte) -105), (byte) -7);
		}
	}

	/**
	 * Packs s into base-37 and stores the decoded owner name. Every caller passes 988168988 as i.
	 * Any other value makes the method throw IllegalStateException on a letter, or return without
	 * storing on a digit.
	 */
	final void setOwnerName(String s, int i) {
		try {
			long l = 0L;
			int length = s.length();
			for (int index = 0; index < length; index++) {
				l *= 37L;
				char charAt = s.charAt(index);
				l: {
					if (charAt >= 'A' && charAt <= 'Z') {
						if (i != 988168988) {
							throw new IllegalStateException();
						}
						l += (long) (charAt + 1 - 65);
					} else {
						if (charAt >= 'a') {
							if (i != 988168988) {
								throw new IllegalStateException();
							}
							if (charAt <= 'z') {
								if (i != 988168988) {
									throw new IllegalStateException();
								}
								l += (long) (1 + charAt - 97);
								break l;
							}
						}
						if (charAt >= '0') {
							if (i != 988168988) {
								return;
							}
							if (charAt <= '9') {
								l += (long) (27 + charAt - 48);
							}
						}
					}
				}
				// Stops adding characters once the packed value reaches the bound.
				if (l >= 177917621779460413L) {
					break;
				}
			}
			for (; 0L == l % 37L && 0L != l; l /= 37L) {
				if (i != 988168988) {
					throw new IllegalStateException();
				}
			}
			// An undecodable value is stored as an empty owner name rather than null.
			String decoded = Codec.decodeName(l);
			if (decoded == null) {
				decoded = "";
			}
			owner = decoded;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sq.as(" + ')');
		}
	}

	/**
	 * Instance form of onMemberAdded, with the same i threshold of -1252800549.
	 */
	final void updateRank(FriendsChatMemberImpl member, int i) {
		try {
			if (member.getNameRef((byte) 1).equals(
					localNames.lookupName(-483132180))) {
				if (i >= -1252800549) {
					return;
				}
				rank = -1755375749 * ((FriendsChatMemberEx) member).rankValue;
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sq.ag(" + ')');
		}
	}

	/**
	 * Supplies member nodes, so the table only ever holds FriendsChatMemberImpl.
	 */
	@Override
	NameRecord createEmptyNode() {
		return new FriendsChatMemberImpl();
	}

	/**
	 * Static form of refreshAllMembersFlagged: b must be 0, or the first member makes the method
	 * throw.
	 */
	public static void refreshAllStatic(FriendsChat chat, byte b) {
		if (chat == null) {
			chat.refreshAllMembersFlagged(b);
			return;
		}
		try {
			for (int i = 0; i < chat.countOf(17895425); i++) {
				if (b != 0) {
					throw new IllegalStateException();
				}
				FriendsChatMemberImpl
						.clearRankStatic(
								(FriendsChatMemberImpl) NodeTable
										.getNodeAtStatic(chat, i, (byte) -116),
								-1848232569);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sq.aj(" + ')');
		}
	}

	public String getName() {
		return name;
	}

	/**
	 * Handles a record the same way as readMemberJoin, including -128 as the removal marker and
	 * the scaled capacity limit on inserts.
	 */
	public final void readMemberUpdate(PacketBuffer2 buffer) {
		MemberKey key = new MemberKey(PacketBuffer2.readString(buffer, (byte) -27),
				memberSource);
		int value = buffer.readUnsignedShort(195525975);
		byte rankByte = PacketBuffer2.readByteStatic(buffer, 1993599074);
		int i = 0;
		if (rankByte == -128) {
			i = 1;
		}
		if (i != 0) {
			if (countOf(17895425) == 0) {
				return;
			}
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) NodeTable
					.findByKey(this, key, -2138129020);
			if (null != member
					&& FriendsChatMemberEx.getRankValue(member, 1758833128) == value) {
				remove(member, -1892303162);
			}
		} else {
			PacketBuffer2.readString(buffer, (byte) -11);
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) NodeTable
					.findByKey(this, key, -2138497672);
			if (null == member) {
				if (countOf(17895425) > capacity * -862026153) {
					return;
				}
				member = (FriendsChatMemberImpl) NodeTable.insertKeyed(this, key,
						-1620937524);
			}
			member.assignData(value, (sequence += 1559532547) * 734901931 - 1,
					-1507305525);
			member.rankValue = rankByte * 23224817;
			onMemberAdded(this, member, -1941106274);
		}
	}

	/**
	 * Handles a record the same way as readMemberUpdate, with i checked against -834774859. With
	 * that value a removal record throws and an unknown name returns without inserting, but an
	 * existing member is still updated.
	 */
	public final void readMemberEntry(PacketBuffer2 buffer, int i) {
		try {
			MemberKey key = new MemberKey(PacketBuffer2.readString(buffer, (byte) 89),
					memberSource);
			int value = buffer.readUnsignedShort(624152855);
			byte rankByte = PacketBuffer2.readByteStatic(buffer, 1724685782);
			int removed = 0;
			if (rankByte == -128) {
				if (i == -834774859) {
					throw new IllegalStateException();
				}
				removed = 1;
			}
			if (removed != 0) {
				if (i == -834774859) {
					throw new IllegalStateException();
				}
				if (countOf(17895425) == 0) {
					if (i == -834774859) {
						throw new IllegalStateException();
					}
					return;
				}
				FriendsChatMemberImpl member = (FriendsChatMemberImpl) NodeTable
						.findByKey(this, key, -2140669314);
				if (null != member) {
					if (i == -834774859) {
						throw new IllegalStateException();
					}
					if (FriendsChatMemberEx.getRankValue(member, 1863516603) == value) {
						if (i == -834774859) {
							return;
						}
						remove(member, -287319547);
					}
				}
			} else {
				PacketBuffer2.readString(buffer, (byte) -39);
				FriendsChatMemberImpl member = (FriendsChatMemberImpl) NodeTable
						.findByKey(this, key, -2134897062);
				if (null == member) {
					if (i == -834774859) {
						return;
					}
					if (countOf(17895425) > capacity * -862026153) {
						if (i == -834774859) {
							throw new IllegalStateException();
						}
						return;
					}
					member = (FriendsChatMemberImpl) NodeTable.insertKeyed(this, key,
							-452622002);
				}
				member.assignData(value, (sequence += 1559532547) * 734901931 - 1,
						-505503080);
				member.rankValue = rankByte * 23224817;
				onMemberAdded(this, member, -1916679090);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sq.ap(" + ')');
		}
	}

	/**
	 * Clears the rank of each member through clearRankStatic, walking the table by index.
	 */
	public final void refreshMembersOther() {
		for (int i = 0; i < countOf(17895425); i++) {
			FriendsChatMemberImpl
					.clearRankStatic(
							(FriendsChatMemberImpl) NodeTable.getNodeAtStatic(
									this, i, (byte) -39), -1848232569);
		}
	}

	public final void refreshEntries() {
		for (int i = 0; i < countOf(17895425); i++) {
			FriendsChatMemberImpl
					.clearRankStatic(
							(FriendsChatMemberImpl) NodeTable.getNodeAtStatic(
									this, i, (byte) -91), -1848232569);
		}
	}

	/**
	 * Undoes the multiplied storage of rank before returning it.
	 */
	public int getRank() {
		return rank * 1609222115;
	}

	/**
	 * Maps the local player's rank to FriendsChatRank.
	 */
	public FriendsChatRank getMyRank() {
		return FriendsChatRank.valueOf(getRank());
	}

	/**
	 * b must be 0; any other value throws at the first member, while an empty table returns
	 * normally.
	 */
	public final void refreshAllMembersFlagged(byte b) {
		try {
			for (int i = 0; i < countOf(17895425); i++) {
				if (b != 0) {
					throw new IllegalStateException();
				}
				FriendsChatMemberImpl
						.clearRankStatic(
								(FriendsChatMemberImpl) NodeTable
										.getNodeAtStatic(this, i, (byte) -116),
								-1848232569);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sq.aj(" + ')');
		}
	}

	/**
	 * Masks i to its low 14 bits, so any int indexes entries 0 to 16383 of LookupTable.table; for
	 * example, 16385 reads entry 1.
	 */
	public static int getTableValue(int i, int i1) {
		try {
			return LookupTable.table[i & 0x3fff];
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sq.av(" + ')');
		}
	}

	/**
	 * Swaps two entries of a column whose backing array is chosen by column.type: int, long or
	 * object. Both indexes must be non-negative and below column.size, and equal indexes leave the
	 * column untouched. guard must be below -32189175, or the method throws IllegalStateException.
	 * Out-of-range indexes end in a RuntimeException passed through SolverMode.decorateException.
	 */
	public static void swapElements(ColumnData column, int first, int second, int guard) {
		try {
			// The state check on column runs before any index is tested.
			AccessGuard.checkState(column, null, true, (short) 24544);
			if (first >= 0 && (second >= 0 && first < column.size(1996163534))) {
				if (guard >= -32189175) {
					throw new IllegalStateException();
				}
				if (second < column.size(1976727619)) {
					if (second != first) {
						if (guard >= -32189175) {
							throw new IllegalStateException();
						}
						if (ArrayType.INT == column.type) {
							int[] ints = column.getInts(2062662659);
							int tmp = ints[first];
							ints[first] = ints[second];
							ints[second] = tmp;
						} else if (ArrayType.LONG == column.type) {
							if (guard >= -32189175) {
								throw new IllegalStateException();
							}
							long[] longs = column.getLongs((byte) -5);
							long l = longs[first];
							longs[first] = longs[second];
							longs[second] = l;
						} else {
							Object[] objects = ColumnData.getObjects(column,
									-1671068294);
							Object o = objects[first];
							objects[first] = objects[second];
							objects[second] = o;
						}
					}
					return;
				}
				if (guard >= -32189175) {
					return;
				}
			}
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sq.ag(" + ')');
		}
	}

	/**
	 * Returns the holder's name field.
	 */
	public static String getNameOf(ChatOwnerHolder holder) {
		if (holder == null) {
			holder.failNull();
		}
		return holder.name;
	}

	/**
	 * Array factory for the table, typed as FriendsChatMemberImpl so that stored nodes can be cast
	 * back.
	 */
	@Override
	NameRecord[] allocArray(int i, byte b) {
		try {
			return new FriendsChatMemberImpl[i];
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sq.ab(" + ')');
		}
	}

	/**
	 * Clears each member's rank through clearRankStatic, walking chat by index.
	 */
	public static void clearMembersStatic(FriendsChat chat) {
		if (chat == null) {
			chat.refreshMembersOther();
			return;
		}
		for (int i = 0; i < chat.countOf(17895425); i++) {
			FriendsChatMemberImpl
					.clearRankStatic(
							(FriendsChatMemberImpl) NodeTable.getNodeAtStatic(
									chat, i, (byte) -65), -1848232569);
		}
	}

	@Override
	NameRecord createNode(byte b) {
		try {
			return new FriendsChatMemberImpl();
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sq.al(" + ')');
		}
	}

	/**
	 * Copies the member's rank into chat.rank only when the member's name equals the local
	 * player's name.
	 */
	public static void updateLocalRank(FriendsChat chat, FriendsChatMemberImpl member) {
		if (chat == null) {
			chat.resetMembers();
		}
		if (member.getNameRef((byte) -102).equals(
				chat.localNames.lookupName(-354286061))) {
			chat.rank = -1755375749 * member.rankValue;
		}
	}

	public final void resetMembers() {
		for (int i = 0; i < countOf(17895425); i++) {
			FriendsChatMemberImpl
					.clearRankStatic(
							(FriendsChatMemberImpl) NodeTable.getNodeAtStatic(
									this, i, (byte) -88), -1848232569);
		}
	}

	@Override
	NameRecord[] allocArrayOf(int i) {
		return new FriendsChatMemberImpl[i];
	}

	/**
	 * Looks the member up by its new key and posts a deferred FriendsChatMemberJoined through the
	 * client callbacks; nothing is posted if find returns no member.
	 */
	@Override
	public void onKeySet(MemberKey key, MemberKey previousKey) {
		FriendsChatMember ftm = (FriendsChatMember) find(key);

		if (ftm == null) {
			return;
		}

		FriendsChatMemberJoined event = new FriendsChatMemberJoined(ftm);
		ClientHolder.client.getCallbacks().postDeferred(event);
	}

	/**
	 * Looks the removed record up by its name object; only a member that find still returns gets a
	 * deferred FriendsChatMemberLeft event.
	 */
	@Override
	public void onRemoval(NameRecord record) {
		FriendsChatMember ftm = (FriendsChatMember) find(record.getNameObject());

		if (ftm == null) {
			return;
		}

		FriendsChatMemberLeft event = new FriendsChatMemberLeft(ftm);
		ClientHolder.client.getCallbacks().postDeferred(event);
	}
}
