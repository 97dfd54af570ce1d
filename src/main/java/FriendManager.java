/*
 * Keeps a NodeTable of FriendRecord entries keyed by MemberKey. Three decoders read friend entries
 * from a PacketBuffer2 up to an end position. For each entry they handle a rename, then update an
 * existing record or insert a new one, and call sortOrdered once at the end. When a known friend's
 * world changes, the name and world go into pendingLogins, unless an opposite change for that name
 * is already queued, in which case that entry is cancelled. The lookup methods report whether a
 * key is present and, optionally, whether its world is nonzero.
 */
import net.runelite.api.Deque;
import net.runelite.api.FriendContainer;

public class FriendManager extends NodeTable implements FriendContainer {

	/**
	 * Queue of name and world pairs, added in decode order whenever an existing friend's world
	 * changes; getPendingLogins exposes it as a Deque.
	 */
	public LinkQueue pendingLogins = new LinkQueue();

	public static final int pendingLimit = 200;

	/**
	 * Passed into every MemberKey built from a decoded name or previous name.
	 */
	final OptionType loader;


	public static final int friendFlags = 51;

	/**
	 * Advanced on each world change; sortOrder for that record is derived from the advanced value.
	 */
	int updateCounter = 991335575;

	/**
	 * Used as the NodeTable size and as the record limit in decodeFriends and readFriendList;
	 * unknown names arriving after the count reaches it are read and dropped.
	 */
	static final int initialCapacity = 400;

	/**
	 * With checkWorld false, any stored record counts; with it true, a record whose world reads 0
	 * gives false.
	 */
	public boolean hasFriend(MemberKey key, boolean checkWorld) {
		FriendRecord f = (FriendRecord) this.getNode(key, 1523344173);
		if (null == f) {
			return false;
		} else {
			return !checkWorld || f.world * 372329187 != 0;
		}
	}

	@Override
	NameRecord createNode(byte check) {
		try {
			return new FriendRecord();
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sg.al(" + ')');
		}
	}

	/**
	 * Reads entries until the buffer position reaches endPosition. Any check value other than 5
	 * makes the method throw or return partway through. Every runtime error, including the one for
	 * an invalid name, is rethrown through decorateException.
	 */
	public void decodeFriends(PacketBuffer2 buffer, int endPosition, byte check) {
		try {
			while (-602712499 * buffer.position < endPosition) {
				if (check != 5)
					throw new IllegalStateException();
				// Entry layout: a flag byte (1 marks a previous name to reconcile), the name, the
				// previous name, an unsigned short world, a rank byte and a flags byte.
				int previousFlag = buffer.readUnsignedByte((byte) 5);
				boolean hasPreviousName = false;
				if (previousFlag == 1) {

					if (check != 5)
						throw new IllegalStateException();
					hasPreviousName = true;
				}
				MemberKey name = new MemberKey(PacketBuffer2.readString(buffer, (byte) 57), this.loader);
				MemberKey previousName = new MemberKey(PacketBuffer2.readString(buffer, (byte) -50), this.loader);
				int world = buffer.readUnsignedShort(60619801);
				int rank = buffer.readUnsignedByte((byte) 5);
				int flags = buffer.readUnsignedByte((byte) 5);
				// Bit 1 of flags sets flagTwo and bit 0 sets flagOne, so a flags value of 3 sets
				// both.
				boolean flagTwo = false;
				if ((flags & 2) != 0) {
					if (check != 5)
						throw new IllegalStateException();
					flagTwo = true;
				}
				boolean flagOne = false;
				if ((flags & 1) != 0) {
					if (check != 5)
						throw new IllegalStateException();
					flagOne = true;
				}
				// A positive world is followed by two strings and a byte, read only to move past
				// them.
				if (world > 0) {
					if (check != 5)
						throw new IllegalStateException();
					PacketBuffer2.readString(buffer, (byte) 35);
					buffer.readUnsignedByte((byte) 5);
					PacketBuffer2.readString(buffer, (byte) 5);
				}

				// Every entry ends with one more string, which is also discarded.
				PacketBuffer2.readString(buffer, (byte) -24);
				if (null != name) {
					if (check != 5)
						return;
					// An invalid name skips this block and reaches the IllegalStateException at
					// the bottom of the loop.
					if (MemberKey.isValid(name, (byte) -65)) {
						FriendRecord friend = (FriendRecord) findByKey(this, name, -2143645424);


						// an entry still stored under the previous name is dropped or taken over
						if (hasPreviousName) {

							if (check != 5)
								throw new IllegalStateException();
							FriendRecord previousFriend = (FriendRecord) findByKey(this, previousName, -2138941418);
							if (previousFriend != null) {

								if (check != 5)
									throw new IllegalStateException();
								// Example: name B with previous name A. If B already has a record,
								// A's record is removed; if not, A's record is reused and is
								// re-keyed under B by relinkNodeKeys.
								if (previousFriend != friend) {
									if (check != 5)
										return;
									if (friend != null) {
										this.remove(previousFriend, 1121033943);
									} else {
										friend = previousFriend;
									}
								}
							}
						}
						if (null != friend) {
							relinkNodeKeys(friend, name, previousName, 956722922);
							// Queueing happens only for records that already existed before this
							// entry, and only when the decoded world differs from the stored one.
							if (friend.world * 372329187 != world) {


								if (check != 5)
									throw new IllegalStateException();
								boolean addPending = true;
								for (PendingLogin pending = this.pendingLogins.first(); null != pending; pending = this.pendingLogins.next()) {
									if (check != 5)
										throw new IllegalStateException();
									// An opposite transition for the same name cancels out. If a
									// pending 0 meets a new world 301, the pending entry is
									// unlinked and nothing is added; a pending 301 followed by
									// world 0 is handled the same way. Any other case appends a
									// new entry.
									if (pending.name.equals(name)) {
										if (0 != world && pending.world == 0) {
											if (check != 5)
												throw new IllegalStateException();
											pending.unlink();
											addPending = false;
										} else if (world == 0) {
											if (check != 5)
												return;
											if (pending.world != 0) {
												if (check != 5)
													throw new IllegalStateException();
												pending.unlink();
												addPending = false;
											}
										}
									}
								}
								if (addPending) {

									if (check != 5)
										throw new IllegalStateException();
									LinkQueue.addLast(this.pendingLogins, new PendingLogin(name, world));
								}
							}
						} else if (this.countOf(17895425) >= initialCapacity) {

							// The entry's bytes have already been read, so skipping it leaves the
							// buffer at the start of the next entry.
							continue;
						} else {

							if (check != 5)
								throw new IllegalStateException();
							friend = (FriendRecord) this.insertEntry(name, previousName, (byte) 1);
						}
						if (world != 372329187 * friend.world) {

							// world changed: take the next update order value
							friend.sortOrder = ((this.updateCounter += 991335575) * -512349401 - 1) * -642570687;
							// When the stored world reads -1 and the new world is 0, the new order
							// value is negated.
							if (friend.world * 372329187 == -1 && 0 == world) {
								friend.sortOrder = -(1 * friend.sortOrder);
							}
							friend.world = world * -890484021;
						}
						// Rank and both flags are refreshed for every accepted entry, even when
						// the world is unchanged.
						friend.rankValue = rank * 23224817;
						friend.flagTwo = flagTwo;
						friend.flagOne = flagOne;
						continue;
					}
					if (check != 5)
						return;
				}
				throw new IllegalStateException();
			}
			// Runs once after the whole batch, so the order reflects every sortOrder set in the
			// loop.
			this.sortOrdered(1493349409);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sg.as(" + ')');
		}
	}

	public FriendManager(OptionType loader) {
		super(initialCapacity);
		this.loader = loader;
	}

	/**
	 * Forwards the five values to VectorUtils.update with GameContext.current and tags any runtime
	 * error.
	 */
	static void notifyWorld(int first, int second, int third, int fourth, int fifth, int check) {
		try {
			VectorUtils.update(GameContext.current, first, second, third, fourth, fifth, -146532074);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sg.kp(" + ')');
		}
	}

	@Override
	NameRecord[] allocArray(int size, byte check) {
		try {
			return new FriendRecord[size];
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sg.ab(" + ')');
		}
	}


	/**
	 * Static form of the same presence and world test as hasFriend, for the given manager.
	 */
	public static boolean hasFriendStatic(FriendManager manager, MemberKey key, boolean checkWorld) {
		if (manager == null)
			manager.hasFriendRank(key, checkWorld);
		FriendRecord friend = (FriendRecord) manager.getNode(key, 1166073707);
		if (null == friend) {
			return false;
		} else {
			return !checkWorld || friend.world * 372329187 != 0;
		}
	}

	/**
	 * Same result as hasFriend, except that on the paths returning false or testing the world, a
	 * check of 3 or less throws IllegalStateException, which is then wrapped.
	 */
	public boolean checkFriend(MemberKey key, boolean checkWorld, byte check) {
		try {
			FriendRecord friend = (FriendRecord) this.getNode(key, -269870387);
			if (null == friend) {

				if (check <= 3)
					throw new IllegalStateException();
				return false;
			} else {

				if (checkWorld) {

					if (check <= 3)
						throw new IllegalStateException();
					if (friend.world * 372329187 == 0) {

						if (check <= 3)
							throw new IllegalStateException();
						return false;
					}
				}
				return true;
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sg.ac(" + ')');
		}
	}

	/**
	 * Same entry layout and update rules as decodeFriends, with no check argument; an invalid name
	 * throws IllegalStateException directly instead of through decorateException.
	 */
	public void readFriendList(PacketBuffer2 buffer, int endPosition) {
		while (-602712499 * buffer.position < endPosition) {
			int previousFlag = buffer.readUnsignedByte((byte) 5);
			boolean hasPreviousName = false;
			if (previousFlag == 1) {
				hasPreviousName = true;
			}

			MemberKey name = new MemberKey(PacketBuffer2.readString(buffer, (byte) -18), this.loader);
			MemberKey previousName = new MemberKey(PacketBuffer2.readString(buffer, (byte) -45), this.loader);
			int world = buffer.readUnsignedShort(1284899885);
			int rank = buffer.readUnsignedByte((byte) 5);
			int flags = buffer.readUnsignedByte((byte) 5);
			boolean flagTwo = (flags & 2) != 0;
			boolean flagOne = (flags & 1) != 0;
			if (world > 0) {

				PacketBuffer2.readString(buffer, (byte) -45);
				buffer.readUnsignedByte((byte) 5);
				PacketBuffer2.readString(buffer, (byte) 5);
			}

			PacketBuffer2.readString(buffer, (byte) 48);
			// Unlike decodeFriends, this check runs before any lookup, so the failing entry
			// changes nothing in the table.
			if (null == name || !MemberKey.isValid(name, (byte) -93)) {
				throw new IllegalStateException();
			}
			FriendRecord friend = (FriendRecord) findByKey(this, name, -2141503970);
			if (hasPreviousName) {
				FriendRecord previousFriend = (FriendRecord) findByKey(this, previousName, -2134382589);
				if (null != previousFriend && previousFriend != friend) {
					if (null != friend) {
						this.remove(previousFriend, -1435921624);
					} else {
						friend = previousFriend;
					}
				}
			}

			if (null != friend) {
				relinkNodeKeys(friend, name, previousName, -595730832);
				if (friend.world * 372329187 != world) {

					boolean addPending = true;
					for (PendingLogin pending = this.pendingLogins.first(); null != pending; pending = this.pendingLogins.next()) {
						if (pending.name.equals(name)) {
							if (0 != world && pending.world == 0) {
								pending.unlink();
								addPending = false;
							} else if (world == 0 && pending.world != 0) {
								pending.unlink();
								addPending = false;
							}
						}
					}
					if (addPending) {

						LinkQueue.addLast(this.pendingLogins, new PendingLogin(name, world));
					}
				}
			} else if (this.countOf(17895425) >= initialCapacity) {

				continue;
			} else {

				friend = (FriendRecord) this.insertEntry(name, previousName, (byte) 1);
			}
			if (world != 372329187 * friend.world) {

				friend.sortOrder = ((this.updateCounter += 991335575) * -512349401 - 1) * -642570687;
				if (friend.world * 372329187 == -1 && 0 == world) {
					friend.sortOrder = -(1 * friend.sortOrder);
				}
				friend.world = world * -890484021;
			}
			friend.rankValue = rank * 23224817;
			friend.flagTwo = flagTwo;
			friend.flagOne = flagOne;
		}
		this.sortOrdered(1346476486);
	}


	/**
	 * Returns the field itself, so changes made through the returned Deque act on this manager's
	 * queue.
	 */
	public Deque getPendingLogins() {
		return this.pendingLogins;
	}

	/**
	 * Same presence and world test as hasFriend.
	 */
	public boolean isFriendListed(MemberKey key, boolean checkWorld) {
		FriendRecord friend = (FriendRecord) this.getNode(key, 1610930231);
		if (null == friend) {
			return false;
		} else {
			return !checkWorld || friend.world * 372329187 != 0;
		}
	}

	/**
	 * Same layout and rename, pending and update rules as readFriendList, but the buffer position,
	 * the record limit, the counter step and the world values pass through different constants.
	 */
	public void readFriendListLegacy(PacketBuffer2 buffer, int endPosition) {
		while (1474129436 * buffer.position < endPosition) {
			int previousFlag = buffer.readUnsignedByte((byte) 5);
			boolean hasPreviousName = false;
			if (previousFlag == 1) {

				hasPreviousName = true;
			}
			MemberKey name = new MemberKey(PacketBuffer2.readString(buffer, (byte) -33), this.loader);
			MemberKey previousName = new MemberKey(PacketBuffer2.readString(buffer, (byte) -7), this.loader);
			int world = buffer.readUnsignedShort(1549389062);
			int rank = buffer.readUnsignedByte((byte) 5);
			int flags = buffer.readUnsignedByte((byte) 5);
			boolean flagTwo = (flags & 2) != 0;
			boolean flagOne = (flags & 1) != 0;
			if (world > 0) {

				PacketBuffer2.readString(buffer, (byte) -37);
				buffer.readUnsignedByte((byte) 5);
				PacketBuffer2.readString(buffer, (byte) 5);
			}

			PacketBuffer2.readString(buffer, (byte) -3);
			if (null == name || !MemberKey.isValid(name, (byte) -23)) {
				throw new IllegalStateException();
			}
			FriendRecord friend = (FriendRecord) findByKey(this, name, -2143508730);
			if (hasPreviousName) {
				FriendRecord previousFriend = (FriendRecord) findByKey(this, previousName, -2138505555);
				if (null != previousFriend && previousFriend != friend) {
					if (null != friend) {
						this.remove(previousFriend, 490888154);
					} else {
						friend = previousFriend;
					}
				}
			}

			if (null != friend) {
				relinkNodeKeys(friend, name, previousName, -604171388);
				if (friend.world * 372329187 != world) {

					boolean addPending = true;
					for (PendingLogin pending = this.pendingLogins.first(); null != pending; pending = this.pendingLogins.next()) {
						if (pending.name.equals(name)) {
							if (0 != world && pending.world == 0) {
								pending.unlink();
								addPending = false;
							} else if (world == 0 && pending.world != 0) {
								pending.unlink();
								addPending = false;
							}
						}
					}
					if (addPending) {
						LinkQueue.addLast(this.pendingLogins, new PendingLogin(name, world));
					}
				}
			} else if (this.countOf(17895425) >= 967805270) {

				// Here unknown names are dropped once the count reaches 967805270 instead of
				// initialCapacity.
				continue;
			} else {
				friend = (FriendRecord) this.insertEntry(name, previousName, (byte) 1);
			}
			if (world != 372329187 * friend.world) {
				// The step and multipliers differ from readFriendList, so the same entries get
				// different order values.
				friend.sortOrder = ((this.updateCounter += 1284886809) * 925470785 - 1) * -642570687;
				if (friend.world * 1479173240 == -1 && 0 == world) {
					friend.sortOrder = -(1 * friend.sortOrder);
				}
				friend.world = world * 1191182649;
			}
			friend.rankValue = rank * 23224817;
			friend.flagTwo = flagTwo;
			friend.flagOne = flagOne;
		}
		this.sortOrdered(1902506106);
	}

	@Override
	NameRecord[] allocArrayOf(int size) {
		return new FriendRecord[size];
	}

	@Override
	NameRecord createEmptyNode() {
		return new FriendRecord();
	}

	/**
	 * Same test as hasFriend, but reads the record's world field.
	 */
	public boolean hasFriendRank(MemberKey key, boolean checkWorld) {
		// Holding the FriendRecord cast as FriendsChatMemberEx compiles only because FriendRecord
		// is assignable to that type.
		FriendsChatMemberEx member = (FriendRecord) this.getNode(key, 1166073707);
		if (null == member) {
			return false;
		} else {
			return !checkWorld || member.world * 372329187 != 0;
		}
	}


}
