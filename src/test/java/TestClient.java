import java.awt.Graphics;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.MainBufferProvider;
import net.runelite.api.hooks.Callbacks;

/**
 * The running client as the host hands it over (needs a display), with callbacks that keep each event (a
 * deferred one from the end of the client's tick).
 */
class TestClient implements Callbacks {
	final List<Object> events = new ArrayList<>();
	private final List<Object> deferred = new ArrayList<>();

	/** Creates the client, hands it these callbacks and registers it as the running client. */
	static TestClient start() {
		TestClient host = new TestClient();
		client instance = new client();
		instance.setCallbacks(host);
		ClientHolder.client = instance;
		return host;
	}

	@Override
	public void post(Object event) {
		events.add(event);
	}

	@Override
	public void postDeferred(Object event) {
		deferred.add(event);
	}

	@Override
	public void tick() {
		events.addAll(deferred);
		deferred.clear();
	}

	@Override
	public void draw(MainBufferProvider buffer, Graphics graphics, int x, int y) {
	}

	@Override
	public void drawAboveOverheads() {
	}

	@Override
	public MouseWheelEvent mouseWheelMoved(MouseWheelEvent event) {
		return event;
	}
}
