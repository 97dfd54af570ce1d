// Stand-in for the host's API type net.runelite.api.GrandExchangeOffer: only the members this client uses.
package net.runelite.api;

/**
 * A Grand Exchange offer slot.
 */
public interface GrandExchangeOffer {
	int getItemId();

	int getPrice();

	int getTotalQuantity();

	int getQuantitySold();

	/**
	 * The coins spent or received so far.
	 */
	int getSpent();

	GrandExchangeOfferState getState();
}
