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
 * Settings (system properties): host.codebase, the applet's code base (default the web stand-in, http://localhost:8080/);
 * host.width and host.height, the window's inner size (default 765 x 503); host.param.NAME, the applet's
 * parameter NAME.
 */
public final class HostStandIn implements Callbacks, AppletStub, AppletContext {
	private final Map<String, Function<String[], Object>> commands = new LinkedHashMap<>();
	private final URL codeBase;
	private Applet applet;
	private Frame frame;
	private BufferedImage frameImage;
	/** The events deferred during the current client tick. */
	private final java.util.List<Object> deferred = new java.util.ArrayList<>();

	public HostStandIn() throws Exception {
		codeBase = new URL(System.getProperty("host.codebase", "http://localhost:" + Integer.getInteger("webserver.port", 8080) + "/"));
		commands.put("quit", args -> {
			quit();
			return null;
		});
		// game session: the social lists, the friends chat, the offers and the region
		commands.put("gamestate", args -> client().getGameState());
		commands.put("friends", args -> show(client().getFriendContainer()));
		commands.put("ignores", args -> show(client().getIgnoreContainer()));
		commands.put("chat", args -> show(client().getFriendsChatManager()));
		commands.put("offers", args -> show(client().getGrandExchangeOffers()));
		commands.put("regions", args -> java.util.Arrays.toString(client().getMapRegions()));
		commands.put("xteakeys", args -> java.util.Arrays.deepToString(client().getXteaKeys()));
		commands.put("addfriend", args -> {
			client().addFriend(rest(args));
			return "asked";
		});
		commands.put("removefriend", args -> {
			client().removeFriend(rest(args));
			return "asked";
		});
		commands.put("addignore", args -> {
			client().addIgnore(rest(args));
			return "asked";
		});
		commands.put("removeignore", args -> {
			client().removeIgnore(rest(args));
			return "asked";
		});
		commands.put("messages", args -> client().getChatLines());
		// cache: a definition, sprite group or texture by id, its decoded fields
		commands.put("item", args -> fields(client().getItemDefinition(id(args))));
		commands.put("param", args -> fields(client().getParamDefinition(id(args))));
		commands.put("dbtable", args -> fields(client().getDbTable(id(args))));
		commands.put("dbrow", args -> fields(client().getDbRow(id(args))));
		commands.put("dbindex", args -> fields(client().getDbIndex(id(args))));
		commands.put("floorcolour", args -> fields(client().getFloorColour(id(args))));
		commands.put("floor", args -> fields(client().getFloorDefinition(id(args))));
		commands.put("worldentity", args -> fields(client().getWorldEntityType(id(args))));
		commands.put("mapelement", args -> fields(client().getMapElement(id(args))));
		commands.put("script", args -> fields(client().getClientScript(id(args))));
		commands.put("curve", args -> fields(client().getCurve(id(args))));
		commands.put("sequence", args -> fields(client().getSequence(id(args))));
		commands.put("frames", args -> fields(client().getFrameSet(id(args))));
		commands.put("sprites", args -> fields(client().getSpriteGroup(id(args))));
		commands.put("texture", args -> fields(client().getTexture(id(args))));
		// the scene, world entities, the player's look, graphics objects and the world map
		commands.put("tile", args -> fields(client().getTileInfo(number(args, 1), number(args, 2), number(args, 3))));
		commands.put("entities", args -> rows(client().getWorldEntities()));
		commands.put("look", args -> fields(client().getLocalAppearance()));
		commands.put("kit", args -> fields(client().changeLocalAppearance(false, number(args, 1), !(args.length > 2 && "prev".equals(args[2])))));
		commands.put("colour", args -> fields(client().changeLocalAppearance(true, number(args, 1), !(args.length > 2 && "prev".equals(args[2])))));
		commands.put("graphics", args -> rows(client().getGraphicsObjectInfo()));
		commands.put("worldmap", args -> rows(client().getWorldMapAreas(number(args, 1), number(args, 2))));
		commands.put("mapicon", args -> client().hitsWorldMapIcon(number(args, 1), number(args, 2), number(args, 3)));
		commands.put("camera", args -> "x " + client().getCameraX() + ", y " + client().getCameraY() + ", height " + client().getCameraZ()
				+ ", pitch " + client().getCameraPitch() + ", yaw " + client().getCameraYaw());
		// the world list, JSON manifests and sign-in by token
		commands.put("worlds", args -> worlds(client().getWorldList()));
		commands.put("manifest", args -> fields(client().loadManifest(word(args, 1), args.length > 2 ? args[2] : "main")));
		commands.put("spriteurl", args -> fields(client().loadSpriteFromUrl(word(args, 1))));
		commands.put("oauth", this::oauth);
		// input, interfaces, the menu, the message log and URLs
		commands.put("field", args -> client().getFocusedText());
		commands.put("widgets", args -> rows(client().getInterfaceComponents()));
		// open interfaces
		commands.put("interfaces", args -> rows(client().getOpenInterfaces()));
		commands.put("menu", args -> menu(client().getMenu().getMenuEntries()));
		commands.put("menuadd", args -> {
			String option = word(args, 1);
			client().getMenu().createMenuEntry().setOption(option).setTarget(rest(java.util.Arrays.copyOfRange(args, 1, args.length)));
			return menu(client().getMenu().getMenuEntries());
		});
		commands.put("menuset", this::menuSet);
		commands.put("addmessage", args -> {
			client().addChatMessage(number(args, 1), word(args, 2), rest(java.util.Arrays.copyOfRange(args, 2, args.length)));
			return "added";
		});
		commands.put("say", args -> client().sendChatLine(rest(args)) ? "sent" : "no game session");
		commands.put("openurl", args -> client().openUrl(word(args, 1), args.length > 2 ? number(args, 2) : 2) ? "opened" : "not opened");
		// sound: the volumes, or one of them set
		commands.put("volume", args -> fields(client().setSoundVolume(args.length > 1 ? word(args, 1) : null, args.length > 1 ? number(args, 2) : 0)));
	}

	/** Menu rows one a line: index, option, target, type, identifier, params, item and flags. */
	private static String menu(net.runelite.api.MenuEntry[] entries) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < entries.length; i++) {
			net.runelite.api.MenuEntry entry = entries[i];
			text.append(i > 0 ? "\n" : "").append(i).append(": ").append(entry.getOption()).append(" | ").append(entry.getTarget())
					.append(" | ").append(entry.getType()).append(" id ").append(entry.getIdentifier()).append(" params ")
					.append(entry.getParam0()).append(",").append(entry.getParam1()).append(" item ").append(entry.getItemId())
					.append(entry.isDeprioritized() ? " deprioritized" : "").append(entry.isForceLeftClick() ? " left-click" : "");
		}
		return text.length() == 0 ? "(none)" : text.toString();
	}

	/** menuset INDEX FIELD VALUE: changes one field of a menu row and shows the row. */
	private Object menuSet(String[] args) {
		net.runelite.api.MenuEntry[] entries = client().getMenu().getMenuEntries();
		int index = number(args, 1);
		if (index < 0 || index >= entries.length) {
			return "no menu row " + index;
		}
		net.runelite.api.MenuEntry entry = entries[index];
		String value = rest(java.util.Arrays.copyOfRange(args, 2, args.length));
		switch (word(args, 2)) {
			case "option": entry.setOption(value); break;
			case "target": entry.setTarget(value); break;
			case "type": entry.setType(net.runelite.api.MenuAction.valueOf(value)); break;
			case "identifier": entry.setIdentifier(Integer.parseInt(value)); break;
			case "param0": entry.setParam0(Integer.parseInt(value)); break;
			case "param1": entry.setParam1(Integer.parseInt(value)); break;
			case "item": entry.setItemId(Integer.parseInt(value)); break;
			case "deprioritized": entry.setDeprioritized(Boolean.parseBoolean(value)); break;
			case "leftclick": entry.setForceLeftClick(Boolean.parseBoolean(value)); break;
			default: throw new IllegalArgumentException("fields: option target type identifier param0 param1 item deprioritized leftclick");
		}
		return menu(client().getMenu().getMenuEntries());
	}

	/** The token requesters that this host hands to the client: the sign-in stand-in. */
	private final SignInStandIn signIn = new SignInStandIn();

	/** The worlds one a line: id, players, location, types, address and activity. */
	private static String worlds(net.runelite.api.World[] worlds) {
		if (worlds == null) {
			return "no world list yet";
		}
		StringBuilder text = new StringBuilder();
		for (net.runelite.api.World world : worlds) {
			text.append(text.length() > 0 ? "\n" : "").append(world.getId()).append(" players ").append(world.getPlayerCount())
					.append(" location ").append(world.getLocation()).append(" types ").append(world.getTypes())
					.append(" address ").append(world.getAddress()).append(" activity ").append(world.getActivity());
		}
		return text.toString();
	}

	/** oauth MEMBER [NUMBER]: calls the client's OAuthApi member, handing it the sign-in stand-in where it takes a requester. */
	private Object oauth(String[] args) {
		com.allabex.oldscape.pub.OAuthApi api = (com.allabex.oldscape.pub.OAuthApi) applet;
		switch (word(args, 1)) {
			case "setRefreshTokenRequester": api.setRefreshTokenRequester(signIn); return "handed in";
			case "setOtlTokenRequester": api.setOtlTokenRequester(signIn); return "handed in";
			case "requestRefreshToken": api.requestRefreshToken(signIn); return "asked";
			case "submitRefreshToken": api.submitRefreshToken(signIn); return "has access token: " + api.hasAccessToken();
			case "clearRefreshToken": api.clearRefreshToken(signIn); return "cleared";
			case "requestOtlToken": api.requestOtlToken(signIn); return "asked";
			case "submitOtlToken": api.submitOtlToken(signIn); return "submitted";
			case "clearOtlToken": api.clearOtlToken(signIn); return "cleared";
			case "setAuthState": api.setAuthState(number(args, 2)); return "set";
			case "setLoginState": api.setLoginState(number(args, 2)); return "set";
			case "setRetryCount": api.setRetryCount(number(args, 2)); return "set";
			case "setClient": api.setClient(number(args, 2)); return "set";
			case "getAccountHash": return api.getAccountHash();
			case "getTokenExpiry": return api.getTokenExpiry();
			case "hasAccessToken": return api.hasAccessToken();
			case "isOnLoginScreen": return api.isOnLoginScreen();
			default: throw new IllegalArgumentException("not an OAuthApi member: " + args[1]);
		}
	}

	/** The word at index, or an error naming the command's words. */
	private static String word(String[] args, int index) {
		if (args.length <= index) {
			throw new IllegalArgumentException("missing word " + index + " of: " + String.join(" ", args));
		}
		return args[index];
	}

	private static int number(String[] args, int index) {
		return Integer.parseInt(word(args, index));
	}

	/** One line of named fields a row, or (none). */
	private static String rows(java.util.List<Map<String, Object>> rows) {
		StringBuilder text = new StringBuilder();
		for (Map<String, Object> row : rows) {
			text.append(text.length() > 0 ? "\n" : "").append(row);
		}
		return text.length() == 0 ? "(none)" : text.toString();
	}

	/** The id after the command. */
	private static int id(String[] args) {
		if (args.length < 2) {
			throw new IllegalArgumentException("give an id: " + args[0] + " ID");
		}
		return Integer.parseInt(args[1]);
	}

	/** Named fields, one a line, or null. */
	private static String fields(Map<String, Object> fields) {
		if (fields == null) {
			return "null";
		}
		StringBuilder text = new StringBuilder();
		fields.forEach((name, value) -> text.append(text.length() == 0 ? "" : "\n").append(name).append(": ").append(describe(value)));
		return text.toString();
	}

	private net.runelite.api.Client client() {
		return (net.runelite.api.Client) applet;
	}

	/** The words after the command, as one name. */
	private static String rest(String[] args) {
		return String.join(" ", java.util.Arrays.copyOfRange(args, 1, args.length));
	}

	/**
	 * Social lists, the friends chat and offers as text through their API getters, one entry a line.
	 */
	static String show(Object value) {
		if (value instanceof net.runelite.api.FriendsChatManager) {
			net.runelite.api.FriendsChatManager chat = (net.runelite.api.FriendsChatManager) value;
			return "channel " + chat.getName() + ", owner " + chat.getOwner() + ", kick rank " + chat.getKickRank()
					+ ", my rank " + chat.getMyRank() + "\n" + show(chat.getMembers());
		}
		if (value instanceof net.runelite.api.NameableContainer) {
			return show(((net.runelite.api.NameableContainer) value).getMembers());
		}
		if (value instanceof Object[]) {
			StringBuilder text = new StringBuilder();
			for (Object entry : (Object[]) value) {
				text.append(text.length() > 0 ? "\n" : "").append(show(entry));
			}
			return text.length() == 0 ? "(none)" : text.toString();
		}
		if (value instanceof net.runelite.api.GrandExchangeOffer) {
			net.runelite.api.GrandExchangeOffer offer = (net.runelite.api.GrandExchangeOffer) value;
			return offer.getState() + " item " + offer.getItemId() + " price " + offer.getPrice() + " sold "
					+ offer.getQuantitySold() + "/" + offer.getTotalQuantity() + " spent " + offer.getSpent();
		}
		if (value instanceof net.runelite.api.Nameable) {
			net.runelite.api.Nameable entry = (net.runelite.api.Nameable) value;
			String prevName = entry.getPrevName();
			String text = entry.getName() + (prevName == null || prevName.isEmpty() ? "" : " (was " + prevName + ")");
			if (entry instanceof net.runelite.api.FriendsChatMember) {
				net.runelite.api.FriendsChatMember member = (net.runelite.api.FriendsChatMember) entry;
				return text + " world " + member.getWorld() + " rank " + member.getRank();
			}
			return entry instanceof net.runelite.api.Friend ? text + " world " + ((net.runelite.api.Friend) entry).getWorld() : text;
		}
		return value == null ? "-" : describe(value);
	}

	public static void main(String[] args) throws Exception {
		server.StandIns.startAll();
		HostStandIn host = new HostStandIn();
		try {
			host.start();
		} catch (Exception | Error e) {
			// Without a display (HeadlessException) or a loadable client there is nothing to host:
			// say why and end, rather than leave the stand-ins' threads running.
			e.printStackTrace();
			System.exit(1);
		}
		host.readCommands(System.in);
	}

	/** Creates the client, shows it in a window and starts it. */
	public Applet start() throws Exception {
		applet = (Applet) Class.forName("client").getDeclaredConstructor().newInstance();
		applet.setStub(this);
		applet.getClass().getMethod("setCallbacks", Callbacks.class).invoke(applet, this);
		// sign-in by token: the host hands the client its token requesters
		if (applet instanceof com.allabex.oldscape.pub.OAuthApi) {
			((com.allabex.oldscape.pub.OAuthApi) applet).setRefreshTokenRequester(signIn);
			((com.allabex.oldscape.pub.OAuthApi) applet).setOtlTokenRequester(signIn);
		}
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
					// worlds by their ids
					String shown = fieldValue instanceof net.runelite.api.World[]
							? java.util.Arrays.toString(java.util.Arrays.stream((net.runelite.api.World[]) fieldValue).mapToInt(net.runelite.api.World::getId).toArray())
							: fieldValue != null && fieldValue.getClass().isArray()
							? java.util.Arrays.deepToString(new Object[] {fieldValue})
							: fieldValue instanceof net.runelite.api.Nameable ? show(fieldValue) : String.valueOf(fieldValue);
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
		deferred.add(event);
	}

	@Override
	public void tick() {
		for (Object event : deferred) {
			System.out.println("deferred event " + describe(event));
		}
		deferred.clear();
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
		// Gives the code base, whereas a browser gives the URL of the page that holds the applet,
		// which can differ from the code base.
		return codeBase;
	}

	@Override
	public URL getCodeBase() {
		return codeBase;
	}

	@Override
	public String getParameter(String name) {
		// Reads the system property host.param.NAME instead of the page's param tags; an unset
		// property gives null, as a missing parameter does in a browser.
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
		// Always null here, while a browser's AppletContext returns an AudioClip for the URL.
		return null;
	}

	@Override
	public Image getImage(URL url) {
		// Always null here, whereas a browser's AppletContext returns an Image at once and loads
		// its pixels later.
		return null;
	}

	@Override
	public Applet getApplet(String name) {
		// Always null, even for this applet's own name; a browser looks up the named applet in the
		// same page.
		return null;
	}

	@Override
	public Enumeration<Applet> getApplets() {
		// Lists only the hosted client, unlike a browser page, which can hold several applets.
		return Collections.enumeration(Collections.singletonList(applet));
	}

	@Override
	public void showDocument(URL url) {
		// Prints the URL instead of loading it in the browser window.
		System.out.println("showDocument " + url);
	}

	@Override
	public void showDocument(URL url, String target) {
		// Prints the URL and target frame name instead of showing the page there.
		System.out.println("showDocument " + url + " " + target);
	}

	@Override
	public void showStatus(String status) {
		// Prints the text instead of showing it in a browser status line.
		System.out.println("status " + status);
	}

	@Override
	public void setStream(String key, InputStream stream) {
	}

	@Override
	public InputStream getStream(String key) {
		// Always null, because setStream keeps nothing.
		return null;
	}

	@Override
	public Iterator<String> getStreamKeys() {
		// Always empty, because no stream is ever kept.
		return Collections.emptyIterator();
	}
}
