// Stand-in for the host's API type net.runelite.api.GrandExchangeOfferState: only the members this client uses.
package net.runelite.api;

/**
 * The state of a Grand Exchange offer slot.
 */
public enum GrandExchangeOfferState {
	EMPTY,
	BUYING,
	BOUGHT,
	CANCELLED_BUY,
	SELLING,
	SOLD,
	CANCELLED_SELL
}
