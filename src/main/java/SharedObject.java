/**
 * Type of the static ModeType.sharedObject slot. No part of the program reads or writes the slot
 * yet, so the type has no members.
 */
public class SharedObject {
}
