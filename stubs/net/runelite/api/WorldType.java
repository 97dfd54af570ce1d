// Stand-in for the host's API type net.runelite.api.WorldType: only the members this client uses.
package net.runelite.api;

import java.util.EnumSet;

/**
 * One bit of a world's type mask, named by the bit's value. A mask converts to the set of its
 * bits and back without loss.
 */
public enum WorldType {
	FLAG_1(0),
	FLAG_2(1),
	FLAG_4(2),
	FLAG_8(3),
	FLAG_16(4),
	FLAG_32(5),
	FLAG_64(6),
	FLAG_128(7),
	FLAG_256(8),
	FLAG_512(9),
	FLAG_1024(10),
	FLAG_2048(11),
	FLAG_4096(12),
	FLAG_8192(13),
	FLAG_16384(14),
	FLAG_32768(15),
	FLAG_65536(16),
	FLAG_131072(17),
	FLAG_262144(18),
	FLAG_524288(19),
	FLAG_1048576(20),
	FLAG_2097152(21),
	FLAG_4194304(22),
	FLAG_8388608(23),
	FLAG_16777216(24),
	FLAG_33554432(25),
	FLAG_67108864(26),
	FLAG_134217728(27),
	FLAG_268435456(28),
	FLAG_536870912(29),
	FLAG_1073741824(30),
	FLAG_2147483648(31);

	private final int mask;

	WorldType(int bit) {
		this.mask = 1 << bit;
	}

	public int getMask() {
		return mask;
	}

	/**
	 * The types whose bits are set in the mask.
	 */
	public static EnumSet<WorldType> fromMask(int mask) {
		EnumSet<WorldType> types = EnumSet.noneOf(WorldType.class);
		for (WorldType type : values()) {
			if ((mask & type.mask) != 0) {
				types.add(type);
			}
		}
		return types;
	}

	/**
	 * The mask with the bits of the given types set.
	 */
	public static int toMask(EnumSet<WorldType> types) {
		int mask = 0;
		for (WorldType type : types) {
			mask |= type.mask;
		}
		return mask;
	}
}
