// Stand-in for the plug-in host that loads this client. It does the host's part and no more: it opens the
// window, creates `client` with an AppletStub/AppletContext, hands it the host callbacks, calls init()/start(),
// and reads typed commands on standard input, each of which calls one API member and prints the result.
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.runelite.api.MainBufferProvider;
import net.runelite.api.hooks.Callbacks;

/**
 * Settings (system properties): host.codebase, the applet's code base (default http://localhost:8088/);
 * host.width and host.height, the window's inner size (default 765 x 503); host.param.NAME, the applet's
 * parameter NAME.
 */
public final class HostStandIn implements Callbacks, AppletStub, AppletContext {
	private final Map<String, Function<String[], Object>> commands = new LinkedHashMap<>();
	private final URL codeBase;
	private Applet applet;
	private Frame frame;
	private BufferedImage frameImage;

	public HostStandIn() throws Exception {
		codeBase = new URL(System.getProperty("host.codebase", "http://localhost:8088/"));
		commands.put("quit", args -> {
			quit();
			return null;
		});
	}

	public static void main(String[] args) throws Exception {
		HostStandIn host = new HostStandIn();
		host.start();
		host.readCommands(System.in);
	}

	/** Creates the client, shows it in a window and starts it. */
	public Applet start() throws Exception {
		applet = (Applet) Class.forName("client").getDeclaredConstructor().newInstance();
		applet.setStub(this);
		applet.getClass().getMethod("setCallbacks", Callbacks.class).invoke(applet, this);
		frame = new Frame("Program");
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				quit();
			}
		});
		frame.setVisible(true);
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(Integer.getInteger("host.width", 765) + insets.left + insets.right,
				Integer.getInteger("host.height", 503) + insets.top + insets.bottom);
		frame.validate();
		applet.init();
		applet.start();
		return applet;
	}

	/** Reads one command a line until the input ends; the window stays open after that. */
	public void readCommands(InputStream in) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		for (String line; (line = reader.readLine()) != null;) {
			System.out.println(command(line));
		}
	}

	/** Runs one typed command and returns what it prints. */
	public String command(String line) {
		String[] words = line.trim().split("\\s+");
		Function<String[], Object> command = commands.get(words[0]);
		if (command == null) {
			return words[0].isEmpty() ? "" : "unknown command: " + words[0] + "; commands: " + commands.keySet();
		}
		try {
			return describe(command.apply(words));
		} catch (RuntimeException e) {
			return "error: " + e;
		}
	}

	/** Stops the client and ends the program. */
	public void quit() {
		applet.stop();
		applet.destroy();
		frame.dispose();
		System.exit(0);
	}

	/** An object as text: its class and its fields, or the items of a list. */
	static String describe(Object value) {
		if (value == null) {
			return "null";
		}
		if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Enum) {
			return value.toString();
		}
		if (value instanceof Iterable) {
			StringBuilder text = new StringBuilder();
			for (Iterator<?> it = ((Iterable<?>) value).iterator(); it.hasNext();) {
				text.append(describe(it.next())).append(it.hasNext() ? "\n" : "");
			}
			return text.toString();
		}
		StringBuilder text = new StringBuilder(value.getClass().getSimpleName()).append(" {");
		String separator = "";
		for (Class<?> type = value.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || !field.trySetAccessible()) {
					continue;
				}
				try {
					Object fieldValue = field.get(value);
					String shown = fieldValue != null && fieldValue.getClass().isArray()
							? java.util.Arrays.deepToString(new Object[] {fieldValue}) : String.valueOf(fieldValue);
					text.append(separator).append(field.getName()).append('=').append(shown);
					separator = ", ";
				} catch (IllegalAccessException e) {
					// left out
				}
			}
		}
		return text.append('}').toString();
	}

	@Override
	public void post(Object event) {
		System.out.println("event " + describe(event));
	}

	@Override
	public void postDeferred(Object event) {
		System.out.println("deferred event " + describe(event));
	}

	@Override
	public void draw(MainBufferProvider buffer, Graphics graphics, int x, int y) {
		int width = buffer.getWidth();
		int height = buffer.getHeight();
		if (frameImage == null || frameImage.getWidth() != width || frameImage.getHeight() != height) {
			frameImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		}
		frameImage.setRGB(0, 0, width, height, buffer.getPixels(), 0, width);
		graphics.drawImage(frameImage, x, y, null);
	}

	@Override
	public void drawAboveOverheads() {
	}

	@Override
	public MouseWheelEvent mouseWheelMoved(MouseWheelEvent event) {
		return event;
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public URL getDocumentBase() {
		return codeBase;
	}

	@Override
	public URL getCodeBase() {
		return codeBase;
	}

	@Override
	public String getParameter(String name) {
		return System.getProperty("host.param." + name);
	}

	@Override
	public AppletContext getAppletContext() {
		return this;
	}

	@Override
	public void appletResize(int width, int height) {
	}

	@Override
	public AudioClip getAudioClip(URL url) {
		return null;
	}

	@Override
	public Image getImage(URL url) {
		return null;
	}

	@Override
	public Applet getApplet(String name) {
		return null;
	}

	@Override
	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.singletonList(applet));
	}

	@Override
	public void showDocument(URL url) {
		System.out.println("showDocument " + url);
	}

	@Override
	public void showDocument(URL url, String target) {
		System.out.println("showDocument " + url + " " + target);
	}

	@Override
	public void showStatus(String status) {
		System.out.println("status " + status);
	}

	@Override
	public void setStream(String key, InputStream stream) {
	}

	@Override
	public InputStream getStream(String key) {
		return null;
	}

	@Override
	public Iterator<String> getStreamKeys() {
		return Collections.emptyIterator();
	}
}
