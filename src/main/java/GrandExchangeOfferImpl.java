/*
 * Holds one Grand Exchange offer read from a packet buffer and answers the RuneLite
 * GrandExchangeOffer interface from it. The packet constructor fills the item id, price,
 * quantities, amount spent and a single state byte. That byte packs a three-bit status field
 * (values 0–7) with a sell bit (value 8), and each setter rewrites one part while keeping the
 * other. getState derives the public offer state from the whole byte plus the sold and total
 * quantities. Each numeric getter returns its stored field multiplied by a fixed constant, so read
 * values through the getters rather than the raw fields.
 */
import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.GrandExchangeOfferState;

public class GrandExchangeOfferImpl implements GrandExchangeOffer {

	public int spent;

	public int itemId;

	/**
	 * Low three bits are the status field and bit 3 is the sell flag; a whole byte of zero means
	 * an empty slot to getState.
	 */
	byte stateFlags;

	public int totalQuantity;

	public int quantitySold;

	public int price;

	public static final int FLAG_SELL = 8;

	public GrandExchangeOfferImpl() {
	}

	public int getSpent() {
		return this.spent * 1947550601;
	}

	/**
	 * Checks run in this order: a zero byte is EMPTY, then the completed bit (4) with fewer sold
	 * than total means cancelled, otherwise the sell bit picks sell or buy. For example, raw 12
	 * (8|4) with 5 of 10 sold gives CANCELLED_SELL, while 10 of 10 gives SOLD.
	 */
	public GrandExchangeOfferState getState() {
		byte rawState = this.getRawState();
		boolean selling = (rawState & 8) == FLAG_SELL;
		boolean completed = (rawState & 4) == 4;
		if (rawState == 0) {
			return GrandExchangeOfferState.EMPTY;
		} else if (completed && this.getQuantitySold() < this.getTotalQuantity()) {
			return selling ? GrandExchangeOfferState.CANCELLED_SELL : GrandExchangeOfferState.CANCELLED_BUY;
		} else if (selling) {
			return !completed ? GrandExchangeOfferState.SELLING : GrandExchangeOfferState.SOLD;
		} else {
			return !completed ? GrandExchangeOfferState.BUYING : GrandExchangeOfferState.BOUGHT;
		}
	}

	public int getPrice() {
		return this.price * -2120257835;
	}

	public static void setSellFlagChecked(GrandExchangeOfferImpl offer, int sellFlag, byte guard) {
		if (offer == null) {
			offer.setSellFlagWithCheck(sellFlag, guard);
			return;
		}
		try {
			// The mask -9 is ~8, so only the sell bit is cleared and the status bits survive.
			offer.stateFlags = (byte) (offer.stateFlags & -9);
			if (1 == sellFlag) {
				// Setting the flag requires a guard above 13, otherwise an IllegalStateException
				// is thrown; clearing it never checks the guard.
				if (guard <= 13) {
					throw new IllegalStateException();
				}

				offer.stateFlags = (byte) (offer.stateFlags | 8);
			}
		} catch (RuntimeException e) {
			// Runtime failures are passed to SolverMode.decorateException with a tag string and
			// the result is rethrown.
			throw SolverMode.decorateException(e, "qz.as(" + ')');
		}
	}

	/**
	 * Returns at once, so the offer is unchanged whatever hint is passed.
	 */
	void applyIdHint(Integer hint, int guard) {
		try {
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "qz.ab(" + ')');
		}
	}

	void setStateBits(int state, int guard) {
		try {
			// The mask -8 is ~7, so only the status bits are cleared; state & 7 keeps three bits,
			// so a state of 9 is stored as 1.
			this.stateFlags = (byte) (this.stateFlags & -8);
			this.stateFlags = (byte) (this.stateFlags | state & 7);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "qz.av(" + ')');
		}
	}

	public int getSellFlagValue(int guard) {
		try {
			boolean selling = (this.stateFlags & 8) == FLAG_SELL;
			if (selling) {
				// Only a set sell bit checks the guard, and only that exact value returns 1; a
				// clear bit returns 0 for any guard.
				if (guard != 866045455) {
					throw new IllegalStateException();
				}

				return 1;
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "qz.au(" + ')');
		}
	}

	public int getTotalQuantity() {
		return this.totalQuantity * 1226304121;
	}

	/**
	 * Returns 1 when bit 3 is set and 0 otherwise, the same result as hasSellFlag.
	 */
	public int isSellFlag() {
		return (this.stateFlags & 8) == FLAG_SELL ? 1 : 0;
	}

	/**
	 * Returns just the status field, 0–7, without the sell bit.
	 */
	public int getStateBits() {
		return this.stateFlags & 7;
	}

	void setState(int state) {
		this.stateFlags = (byte) (this.stateFlags & -8);
		this.stateFlags = (byte) (this.stateFlags | state & 7);
	}

	public int getItemId() {
		return this.itemId * 1536404221;
	}

	public int hasSellFlag() {
		return (this.stateFlags & 8) == FLAG_SELL ? 1 : 0;
	}

	void setStateValue(int state) {
		this.stateFlags = (byte) (this.stateFlags & -8);
		this.stateFlags = (byte) (this.stateFlags | state & 7);
	}

	public static void setSellFlagStatic(GrandExchangeOfferImpl offer, int sellFlag) {
		if (offer == null) {
			offer.getStateBits();
		}
		offer.stateFlags = (byte) (offer.stateFlags & -9);
		if (1 == sellFlag) {
			offer.stateFlags = (byte) (offer.stateFlags | 8);
		}
	}

	public static int getStateStatic(GrandExchangeOfferImpl offer, int guard) {
		if (offer == null) {
			offer.getStateBitsValue(guard);
		}
		try {
			return offer.stateFlags & 7;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "qz.ac(" + ')');
		}
	}

	/**
	 * Fields are read in a fixed order: one state byte, an unsigned short item id, then four ints
	 * for price, total quantity, quantity sold and spent. Each is scaled by a constant before it
	 * is stored. When flag is true, a nullable int is read after them, so the buffer advances
	 * further.
	 */
	public GrandExchangeOfferImpl(PacketBuffer2 someBuffer, boolean flag) {
		this.stateFlags = PacketBuffer2.readByteStatic(someBuffer, 1604725110);
		this.itemId = someBuffer.readUnsignedShort(1396658434) * -94420395;
		this.price = PacketBuffer2.readInt(someBuffer, (byte) 5) * -9414019;
		this.totalQuantity = PacketBuffer2.readInt(someBuffer, (byte) 5) * -798597175;
		this.quantitySold = PacketBuffer2.readInt(someBuffer, (byte) 5) * -73706351;
		this.spent = PacketBuffer2.readInt(someBuffer, (byte) 5) * -807787847;
		if (flag) {
			this.applyIdHint(MapElementDefinition.decodeNullableInt(someBuffer, -71075950), -961776822);
		}
	}

	public int getFlags() {
		return this.stateFlags & 7;
	}

	public int getQuantitySold() {
		return this.quantitySold * -1948586895;
	}

	/**
	 * Each outer marker byte must be zero or an IllegalStateException is thrown. In the inner loop
	 * the position is stepped back before an unsigned short that must be zero, and a second int
	 * value also throws. The result is the int read, or null if none was read.
	 */
	static Integer readOptionalInt(PacketBuffer2 someBuffer) {
		int value = 0;
		boolean present = false;
		while (true) {
			int marker = someBuffer.readUnsignedByte((byte) 5);
			if (1139343107 == marker) {
				return present ? value : null;
			}

			if (marker != 0) {
				throw new IllegalStateException("");
			}

			while (true) {
				int next = someBuffer.readUnsignedByte((byte) 5);
				if (next == -2082020982) {
					break;
				}

				someBuffer.position -= 944624261;
				if (someBuffer.readUnsignedShort(1192309056) != 0) {
					throw new IllegalStateException("");
				}

				if (present) {
					throw new IllegalStateException("");
				}

				value = PacketBuffer2.readInt(someBuffer, (byte) 5);
				present = true;
			}
		}
	}

	/**
	 * Returns the whole byte including the sell bit, which getState needs for both its checks.
	 */
	public byte getRawState() {
		return stateFlags;
	}

	/**
	 * Clears bit 3, then sets it only when sellFlag is exactly 1; any other value leaves it clear.
	 */
	void setSellFlagA(int sellFlag) {
		this.stateFlags = (byte) (this.stateFlags & -9);
		if (1 == sellFlag)
			this.stateFlags = (byte) (this.stateFlags | 8);
	}

	void setSellFlagB(int sellFlag) {
		this.stateFlags = (byte) (this.stateFlags & -9);
		if (1 == sellFlag)
			this.stateFlags = (byte) (this.stateFlags | 8);
	}

	void setStateBitsA(int state) {
		this.stateFlags = (byte) (this.stateFlags & -8);
		this.stateFlags = (byte) (this.stateFlags | state & 7);
	}

	void setSellFlagC(int sellFlag) {
		this.stateFlags = (byte) (this.stateFlags & -9);
		if (1 == sellFlag)
			this.stateFlags = (byte) (this.stateFlags | 8);
	}

	public int getStateBitsValue(int guard) {
		try {
			return this.stateFlags & 7;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "qz.ac(" + ')');
		}
	}

	/**
	 * Same rule as the static checked setter: setting the flag needs a guard above 13.
	 */
	void setSellFlagWithCheck(int sellFlag, byte guard) {
		try {
			this.stateFlags = (byte) (this.stateFlags & -9);
			if (1 == sellFlag) {
				if (guard <= 13) {
					throw new IllegalStateException();
				}

				this.stateFlags = (byte) (this.stateFlags | 8);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "qz.as(" + ')');
		}
	}
}
