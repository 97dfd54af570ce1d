/**
 * Holds a label, a description, flags, a hash and an offer object, all built from one pass over a
 * packet buffer. The constructor consumes the buffer in a fixed order. The getters return the
 * stored strings, and two of them pass any RuntimeException through SolverMode.decorateException.
 */
public class ObjectDefinition3 {

	public final GrandExchangeOfferImpl slot;

    public final long hash;

    public static final int SLOT_COUNT = 48;

    static final int BUFFER_SIZE = 1024;

    String label;

    String description;

    public final int flags;

    static final int VERSION_TAG = 1002;

	public String getLabel() {
		return label;
	}

	public String getLabelAt(int val) {
		try {
			return label;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("qn.al(").append(')').toString());
		}
	}

	/**
	 * Reads the label, the description, an unsigned short, a long and two ints strictly in that
	 * order, so reordering would shift every later field. The two ints become the offer's price
	 * and total quantity, each scaled by a fixed factor; sold and spent start at zero, and
	 * itemIndex is stored scaled as the item id.
	 */
	ObjectDefinition3(PacketBuffer2 buffer, byte side, int itemIndex) {
        this.label = PacketBuffer2.readString(buffer, (byte) 79);
        this.description = PacketBuffer2.readString(buffer, (byte) -34);
        this.flags = buffer.readUnsignedShort(1253837371) * -1671233663;
        this.hash = buffer.readLong((byte) 8) * -5823617984937712693L;
        int unitPrice = PacketBuffer2.readInt(buffer, (byte) 5) ;
        int totalQuantity = PacketBuffer2.readInt(buffer, (byte) 5) ;
        this.slot = new GrandExchangeOfferImpl();
        this.slot.setStateBits(2, -144099056);
        GrandExchangeOfferImpl.setSellFlagChecked(this.slot, side, (byte) 51);
        this.slot.price = unitPrice * -9414019;
        this.slot.totalQuantity = totalQuantity * -798597175;
        this.slot.quantitySold = 0;
        this.slot.spent = 0;
        this.slot.itemId = itemIndex * -94420395;
    }

	public String getDescription(byte val) {
		try {
			return description;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("qn.ab(").append(')').toString());
		}
	}

	public String getDescriptionCopy() {
		return description;
	}

	public String getDescriptionText() {
		return description;
	}

}
