/*
 * Checks offer packets filling client.grandExchangeOffers by their slot byte, with the state
 * derived from the packet's flags. It also checks trade records read one after another from a
 * single encoded buffer, then reordered by two comparators.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.GrandExchangeOfferState;
import org.junit.jupiter.api.Test;
import server.GameServer;

/** Grand Exchange offers from the server, and trade records decoded and sorted. */
class GrandExchangeTest {
	@Test
	void offersArriveInTheirSlotsWithTheirStates() throws Exception {
		try (GameSession session = new GameSession(
				"offer u8:0 i8:2 u16:4151 i32:100000 i32:10 i32:3 i32:300000",
				// selling (8) and completed (4) with 5 of 10 sold: cancelled
				"offer u8:3 i8:12 u16:1513 i32:500 i32:10 i32:5 i32:2500")) {
			// Waiting for slot 3, the second packet, is enough since the packets are applied in
			// script order.
			session.tickUntil(() -> client.grandExchangeOffers[3] != null);
			GrandExchangeOffer[] offers = ((client) ClientHolder.client).getGrandExchangeOffers();
			assertEquals(GrandExchangeOfferState.BUYING, offers[0].getState());
			assertEquals(4151, offers[0].getItemId());
			assertEquals(100000, offers[0].getPrice());
			assertEquals(3, offers[0].getQuantitySold());
			assertEquals(10, offers[0].getTotalQuantity());
			assertEquals(300000, offers[0].getSpent());
			// Slot 1 was never sent, so it stays null.
			assertNull(offers[1]);
			assertEquals(GrandExchangeOfferState.CANCELLED_SELL, offers[3].getState());
			assertEquals(2500, offers[3].getSpent());
		}
	}

	@Test
	void tradeRecordsSortByLabelAndByFlags() {
		// GameServer.encode turns the typed tokens into bytes. The three records lie back to back,
		// and each ObjectDefinition3 constructor reads only its own part.
		PacketBuffer2 buffer = new PacketBuffer2(GameServer.encode((
				"str:Rune str:first u16:30 i64:1 i32:500 i32:10 "
				+ "str:Bronze str:second u16:10 i64:2 i32:20 i32:100 "
				+ "str:Iron str:third u16:20 i64:3 i32:80 i32:50").split(" ")));
		List<ObjectDefinition3> records = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			// i % 2 gives 0, 1, 0, so records 0 and 2 get one flag and record 1 the other. The
			// asserts show this as BUYING and SELLING.
			records.add(new ObjectDefinition3(buffer, (byte) (i % 2), 1000 + i));
		}
		assertEquals(500, records.get(0).slot.getPrice());
		assertEquals(100, records.get(1).slot.getTotalQuantity());
		assertEquals(GrandExchangeOfferState.BUYING, records.get(0).slot.getState());
		assertEquals(GrandExchangeOfferState.SELLING, records.get(1).slot.getState());
		// NameComparator orders by label alphabetically, which differs from the buffer order.
		records.sort(new NameComparator());
		assertEquals(List.of("Bronze", "Iron", "Rune"), records.stream().map(ObjectDefinition3::getLabel).toList());
		// OrderComparator ignores the labels: the second record comes first and the first record
		// last.
		records.sort(new OrderComparator());
		assertEquals(List.of("second", "third", "first"),
				records.stream().map(ObjectDefinition3::getDescriptionCopy).toList());
	}
}
