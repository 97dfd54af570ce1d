/**
 * Static helpers that act on shared client state, from clearing a config cache and setting the
 * login status to building outgoing packets and queuing missing animation data. The constructor
 * always throws Error, so no instance can be made. sendPacket is the longest path. It resolves an
 * actor and requires one of its flag bits. It then writes a header and a typed argument list,
 * passes the payload length to the buffer, and queues the packet on client.connection.
 */
public class ServerLink extends BaseHolder {
	public static void clearCache(int dummy) {
		try {
			// Clears ConfigType.cache, not the cache field declared in this class.
			LruCache.clearAll(ConfigType.cache);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hc.ac(").append(')').toString());
		}
	}

	ServerLink() throws Throwable {
		throw new Error();
	}

	public static void setLoginStatus(int status, int dummy) {
		try {
			// The status is stored multiplied by a constant before client.updateLoginScreen is
			// called.
			ClientInput.loginStatus = -450793493 * status;
			client.updateLoginScreen(-1);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hc.av(").append(')').toString());
		}
	}

	static void sendPacket(int id, int index, int shortValue, int intValue, Object[] args, int check) {
		try {
			int guard = 0;
			Actor2 actor = ClientFlags.findActor(GameState.interfaceLoader, id, index, 1360914773);
			if (guard == 0) {
				if (check >= -1624308983) {
					throw new IllegalStateException();
				}
				if (null == actor) {
					if (check >= -1624308983) {
						throw new IllegalStateException();
					}
					return;
				}
			}
			if (guard == 0) {
				if (check >= -1624308983) {
					return;
				}
				// only go on when bit 23 of the actor's flags is set
				boolean enabled;
				// For example, flags of 0x00800000 shift down to 1 and pass, while 0x007FFFFF
				// gives 0 and the method returns without sending.
				if (0 != (ActorFlags.getFlags(actor, -53640346) >> 23 & 1)) {
					if (check >= -1624308983) {
						return;
					}
					enabled = true;
				} else {
					enabled = false;
				}
				if (!enabled) {
					return;
				}
			}
			OutgoingPacket packet = ObjectLayer.createPacket(PacketType.componentAction, client.connection.cipher, 2094619509);
			packet.buffer.writeShort(0, 1742950940);
			// start and the end reading both multiply position by the same constant, so their
			// difference is the number of bytes written between them, and writeShortBackward
			// receives that difference at the end.
			int start = packet.buffer.position * -602712499;
			PacketBuffer2.writeShortLE2(packet.buffer, index, (byte) 11);
			packet.buffer.writeIntLittle(id, -727082022);
			packet.buffer.writeShort(shortValue, 1574710488);
			packet.buffer.writeShortMixedB2(intValue, -2057655361);
			Object[] values = args;
			// Each argument is encoded by its runtime type: Integer through writeZigZagInt, String
			// as a C string, ColumnData as a smart length followed by its elements, and null as a
			// single 0 byte. Any other type writes nothing.
			for (int i = 0; i < values.length; ++i) {
				if (check >= -1624308983) {
					return;
				}
				Object value = values[i];
				if (value instanceof Integer) {
					if (check >= -1624308983) {
						throw new IllegalStateException();
					}
					packet.buffer.writeZigZagInt((Integer) value, (byte) 50);
				} else if (value instanceof String) {
					if (check >= -1624308983) {
						throw new IllegalStateException();
					}
					packet.buffer.writeCString((String) value, (byte) -125);
				} else if (value instanceof ColumnData) {
					if (check >= -1624308983) {
						throw new IllegalStateException();
					}
					ColumnData columnData = (ColumnData) value;
					int length = columnData.size(2026704326);
					packet.buffer.writeSmart(length, 1082287830);
					// INT columns write their ints; any other column has each element cast to
					// String, so a non-string element throws ClassCastException, which the catch
					// below rethrows.
					if (ArrayType.INT == columnData.type) {
						if (check >= -1624308983) {
							throw new IllegalStateException();
						}
						int[] ints = columnData.getInts(2039552621);
						for (int j = 0; j < length; ++j) {
							packet.buffer.writeZigZagInt(ints[j], (byte) 21);
						}
					} else {
						Object[] objects = ColumnData.getObjects(columnData, -1671068294);
						for (int j = 0; j < length; ++j) {
							if (check >= -1624308983) {
								throw new IllegalStateException();
							}
							packet.buffer.writeCString((String) objects[j], (byte) -35);
						}
					}
				} else {
					if (null == value) {
						PacketBuffer2.writeByteStatic(packet.buffer, 0, -985595175);
					}
				}
			}

			packet.buffer.writeShortBackward(packet.buffer.position * -602712499 - start, -983422998);
			client.connection.queuePacket(packet, (byte) -53);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hc.mn(").append(')').toString());
		}
	}

	static void queueSpawn(int id, byte check) {
		try {
			AnimationDefinition animationDefinition = AnimationDefinition.getById(id);
			if (!AnimationDefinition.isActive(animationDefinition, 959716853)) {
				return;
			}
			FrameSet frameSet = AnimationDefinition.getFrameSetById(
					animationDefinition.frameSetId * 309751295);
			// 0 means the frame set exists and is ready, 1 that it exists but is not ready, and 2
			// that the lookup returned null. Only 2 adds the frame set id to
			// client.pendingFrameSets.
			int state;
			if (null == frameSet) {
				if (check <= 1) {
					return;
				}
				state = 2;
			} else if (frameSet.isReady(-122395121)) {
				if (check <= 1) {
					throw new IllegalStateException();
				}
				state = 0;
			} else {
				state = 1;
			}

			if (2 == state) {
				if (check <= 1) {
					throw new IllegalStateException();
				}
				client.pendingFrameSets.add(Integer.valueOf(309751295 * animationDefinition.frameSetId));
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hc.pw(").append(')').toString());
		}
	}

	/**
	 * Returns null when the archive lacks the named file. Otherwise it resolves the group id from
	 * its name, then the file id within that group, and loads the sprite sheets from both.
	 */
	public static DecodedImage[] findEntries(Archive archive, String groupName, String fileName, int check) {
		try {
			if (!archive.hasFile(groupName, fileName, 1705913702)) {
				if (check != -1632808231) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				int groupId = archive.getGroupId(groupName, (byte) 37);
				int fileId = Archive.getFileId(archive, groupId, fileName, (byte) 19);
				return SpriteSheetLoader.loadSpriteSheets(archive, groupId, fileId, 991645582);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hc.as(").append(')').toString());
		}
	}

	static final int BUFFER_SIZE = 4096;
	public static LruCache cache = new LruCache(64);
	public static final int MAX_QUEUE = 10;

}
