/*
 * Opens the start interface and checks the sizes given to the root, the layer and a line. It then
 * lays the layer out again in a 400 x 300 parent and checks that a resize event is queued only
 * while the size changes. A standalone scaled view component is decoded to check that its size
 * reaches its target layer and the client's layout target. A last test opens the start interface
 * twice and counts the widget nodes that remain.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Components decoded by the interface loader are laid out in their parents
 * (DateUtils.layoutComponent), and a size change queues the component's onResize script event.
 * Needs a display (the client).
 */
class WidgetLayoutTest {
	@Test
	void openingLaysOutEachComponentInItsParent() throws Exception {
		Actor2[] components = InputFieldTest.openStartInterface();
		assertEquals(765, components[0].getWidth(), "the root: as big as the canvas");
		assertEquals(503, components[0].getHeight());
		assertEquals(705, components[2].getWidth(), "the layer: the root's width less 60");
		assertEquals(100, components[2].getHeight(), "its height as given");
		assertEquals(705, components[3].getWidth(), "a line: as wide as the layer");

		// The layer is the parent's width less 60, so a 400-wide parent gives 340; the width
		// changed from 705, so one resize event is queued.
		DateUtils.layoutComponent(components[2], 400, 300, true, client.LAYOUT_GUARD);
		assertEquals(340, components[2].getWidth());
		assertEquals(List.of("resized"), InputFieldTest.scriptEvents());
		// The same parent again leaves the width at 340, and no event is queued.
		DateUtils.layoutComponent(components[2], 400, 300, true, client.LAYOUT_GUARD);
		assertEquals(List.of(), InputFieldTest.scriptEvents(), "no event while the size stays");
	}

	@Test
	void aScaledViewLayerPassesItsSizeOn() {
		// type 12, root, width 8192 16384ths of the parent (mode 2), height 100, content type 1337
		Actor2 view = InterfaceLoader.decode(5 << 16, 5, new PacketBuffer2(MemoryArchive.bytes(1, 12, 2, 65535,
				2, 0, 2, 0, 2, 8192, 2, 100, 1, 0, 1, 0, 1, 2, 1, 0, 1, 0, 2, 1337, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0)));
		// 8192 of 16384 is half, so the 400-wide parent gives a width of 200; the height of 100 is
		// absolute and ignores the parent's 300.
		DateUtils.layoutComponent(view, 400, 300, false, client.LAYOUT_GUARD);
		assertEquals(200, view.getWidth());
		assertEquals(100, view.getHeight());
		assertEquals(200, view.getTargetLayer(0).width, "the view's layer takes its size");
		assertEquals(100, view.getTargetLayer(0).height);
		assertSame(view, client.layoutTarget, "content type 1337 is the game view");
	}

	@Test
	void openingTheStartInterfacePutsItsNodeInWidgetNodes() throws Exception {
		InputFieldTest.openStartInterface();
		InputFieldTest.openStartInterface();
		// Reopening replaces the node under the top-level key, so exactly one entry remains.
		WidgetNodeImpl node = (WidgetNodeImpl) client.widgetNodes.lookupNode(client.TOP_LEVEL_KEY);
		assertEquals(0, node.getId(), "interface 0");
		assertEquals(1, NodeHashTable.countEntriesOf(client.widgetNodes), "opened again, in place of the first");
	}
}
