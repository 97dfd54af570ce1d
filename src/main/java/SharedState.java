/**
 * Type of the static BitUtil.state slot, which holds state shared between the bit helpers. No
 * part of the program reads or writes the slot yet, so the type has no members.
 */
public class SharedState {
}
