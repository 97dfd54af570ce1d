import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.HashSet;
import java.util.Set;

import net.runelite.api.Client;
import net.runelite.api.Scene;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.hooks.Callbacks;

/**
 * The applet that the host loads. The host creates it, calls setStub and setCallbacks, then
 * init() and start(). init() registers this instance as the running client and adds the canvas;
 * start() runs the game loop on its own thread, paced by the frame clock, drawing each frame into
 * a PixelCanvas and handing it to the host's draw callback. stop() and destroy() end the loop.
 *
 * <p>The static fields are the client's shared state, read and written all over the program.
 * Several int fields are kept multiplied by a constant, as their readers expect: whoever stores
 * one stores value * K' where the readers multiply by K (K * K' = 1 modulo 2^32).
 */
public class client extends Applet implements Client, Runnable, com.allabex.oldscape.pub.OAuthApi {

	/** Canvas size of the fixed layout. */
	public static final int FIXED_WIDTH = 765;
	public static final int FIXED_HEIGHT = 503;

	/** Milliseconds per game tick, and the least sleep per loop pass. */
	static final int TICK_MILLIS = 20;
	static final int MIN_SLEEP_MILLIS = 1;

	// Encoders of the multiplied fields that this class writes (inverses of the readers' decoders).
	static final int CYCLE_ENCODER = -572593223;
	static final int CANVAS_HEIGHT_ENCODER = -2045068325;

	// --- Game loop and session state ---

	/** Cycles run since the start; read as cycle * 939764361. */
	public static int cycle;
	/** Tick of the client's own clock; read through a combined multiplier (-1221571851). */
	public static int clientTick;
	/** Cycle of the current widget pass; read as currentCycle * -1735642619. */
	public static int currentCycle;
	/** Game state (0 at the start; loadRegion sets 25); read as gameState * 1500592321. */
	public static int gameState;
	/** Nanoseconds per frame in adaptive mode; 0 leaves adaptive ticking without its frame sleep. */
	public static long timeStep;
	/** Adaptive ticking, used once the game state is at least 25. */
	public static boolean useAdaptive;
	/** Time of the last frame, reset when the display mode changes. */
	public static long frameTime;
	/** World the client is on; read as worldId * 257721411. */
	public static int worldId;
	/** 1 for a members account; read as memberStatus * 1848443641. */
	public static int memberStatus;
	/** Cycle at which the message log changed; stored from cycle * -1752274081. */
	public static int messageCycle;
	/** Cycle of the last flagged update; stored from cycle * -904266871. */
	public static int updateCycle;
	/** Cycle at which the friends or ignore list changed; stored from cycle * 1460458651. */
	public static int socialChangeCycle;
	/** Loaders of the cache archives, by archive index 0 to 20. */
	public static PageLoader[] pageLoaders = new PageLoader[21];
	/** Frame sets waiting to be loaded, by frame set id. */
	public static Set<Integer> pendingFrameSets = new HashSet<>();
	/** Base added to the tween seed; read as tweenBase * 435268177. */
	public static int tweenBase;
	/** Threshold of the interface volume check; read as threshold * -1788542515. */
	public static int threshold;
	/** Set when the music must start again once the music playing now has stopped. */
	public static boolean musicRestartPending;
	/** Set while the username is remembered on the login screen. */
	public static boolean rememberUsername;
	/** Locks the login form against input. */
	public static boolean formLocked;

	// --- Network ---

	/** The game server connection: packets in and out, ciphered with connection.cipher. */
	public static ServerConnection connection;
	/** The Grand Exchange offers of the account, by offer slot. */
	public static GrandExchangeOfferImpl[] grandExchangeOffers = new GrandExchangeOfferImpl[8];

	// --- World views, region and scene ---

	/** The client's world views (each an EntityList), keyed by id. */
	public static WorldViewStore worldView = new WorldViewStore();
	/** Id of the active world view; read as activeViewId * 1276664445. */
	public static int activeViewId;
	/** Id of the selected world view; read as selectedViewId * 1276664445. */
	public static int selectedViewId;
	/** Index of the encoder used by world views; read as encoderIndex * 1094621461. */
	public static int encoderIndex;
	public static int altEncoderIndex;
	/** Notified when a world view is removed; the host may set it. */
	public static WorldViewListener worldViewListener;
	/** Packed chunk of each plane and 8x8 zone of the region, -1 for none. */
	public static int[][][] regionChunks = new int[4][13][13];
	/** Set once loadRegion has filled the region's tables. */
	public static boolean regionLoaded;
	/** Level cache of the scene being shown. */
	public static LevelCache levelCache;
	/** Scene build state and whether a scene is shown. */
	public static SceneState sceneState = new SceneState();
	public static boolean sceneActive;
	/** Count of pending scene updates; read as pendingCount * -1768378009. */
	public static int pendingCount;
	/** Frame-event listener that the scene's spot animations step their frames with. */
	public static LocationState frameContext = new LocationState();
	/** Indexes of the players in the world views, in count/keys form. */
	public static IndexList nameIndex = new IndexList();
	/** Draw mode of the scene; game objects are drawn only in mode 0. */
	public static int drawMode;
	/** Flags of what may be interacted with; read as interactFlags * 2119449893. */
	public static int interactFlags;

	// --- Camera ---

	/** Camera position; read as cameraX * 2107480755, cameraY (height) * -1771009949, cameraZ * -139590033. */
	public static int cameraX;
	public static int cameraY;
	public static int cameraZ;
	/** Camera pitch and yaw in 2048 units per turn; read as cameraPitch * 631913163 and cameraYaw * 2141292215. */
	public static int cameraPitch;
	public static int cameraYaw;
	/** Yaw step that the camera turns to and the cycles left to do it. */
	public static int targetYaw;
	public static int yawTimer;
	/** Follow height above the focus; read as cameraFollowHeight * -1883016301. */
	public static int cameraFollowHeight;
	/** Map zoom factor, kept within 2 to 8. */
	public static double cameraZoom = 4.0D;
	public static boolean zoomEnabled = true;
	public static boolean cameraAngleLocked;
	/** Scripted camera: sources of the position, pitch and yaw, read once a cycle while scripted. */
	public static boolean scriptedCameraPosition;
	public static boolean scriptedCameraAngle;
	public static boolean absoluteCameraHeight;
	public static CameraPositionSource cameraPositionSource;
	public static CameraAngleSource pitchSource;
	public static CameraAngleSource yawSource;
	/** Set when the camera must be re-focused on the local player. */
	public static boolean focusResetPending;
	/** Viewport size and zoom; read as viewportWidth * 1154674157, viewportHeight * -59579967, viewportZoom * 1182407033. */
	public static int viewportWidth;
	public static int viewportHeight;
	public static int viewportZoom;
	/** Minimap state (below 3 the minimap is drawn rotated); read as minimapState * -1178249461. */
	public static int minimapState;

	// --- Canvas and input ---

	/** Canvas height; read as canvasHeight * -984168365. */
	public static int canvasHeight;
	/** Set in resizable display mode. */
	public static boolean resizable;
	/** Time of the last click, for the click packet. */
	public static long lastClickTime;
	/** Mouse wheel rotation of this cycle; read as mouseWheelRotation * 1650377937. */
	public static int mouseWheelRotation;
	/** Scrollbar drag state. */
	public static boolean scrollbarDragging;
	public static int scrollbarDragSlack;

	// --- Interfaces and menus ---

	/** Interface slots to redraw. */
	public static boolean[] componentDirty = new boolean[100];
	/** Widget slots updated this cycle. */
	public static boolean[] updatedSlots = new boolean[100];
	/** Selected child slot; read as selectedSlot * -1958907021. */
	public static int selectedSlot;
	/** Component laid out with id 1337. */
	public static Actor2 layoutTarget;
	/** Script events waiting to run, oldest first; each tick runs them all. */
	public static LinkedNodeList eventQueue = new LinkedNodeList();
	/** Open interface nodes, and cached frame entries, keyed by id. */
	public static NodeHashTable widgetNodes = new NodeHashTable(8);
	public static NodeHashTable entryCache = new NodeHashTable(16);
	/** Set while the right-click menu is open. */
	public static boolean menuOpen;
	/** Option groups that OPTION_SELECT picks from. */
	public static OptionGroup[] optionGroups = new OptionGroup[8];
	/** Config slot table, and whether updates to it are ignored. */
	public static SlotTable slotTable = new SlotTable();
	public static boolean slotUpdatesDisabled;

	// --- The running instance ---

	/** Host callbacks, handed in by the host before init(). */
	private Callbacks callbacks;
	/** Login state; LoaderThreadFactory.isLoggedIn reads it as loginState * -1197662661. */
	int loginState;

	private Canvas canvas;
	/** The frame clock that paces the loop. */
	private AbstractHandler frameClock;
	private PixelCanvas pixelCanvas;
	/** The game loop thread; the loop runs while it is this field's thread. */
	private volatile Thread loopThread;

	@Override
	public Callbacks getCallbacks() {
		return callbacks;
	}

	/**
	 * Called by the host before init().
	 */
	public void setCallbacks(Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	// --- What the host reads through its Client interface ---

	/**
	 * The scene of the top-level world view, or null before one exists.
	 */
	@Override
	public Scene getScene() {
		return GameContext.current == null ? null : GameContext.current.scene;
	}

	/**
	 * The plane that the top-level world view is drawn on.
	 */
	@Override
	public int getPlane() {
		return GameContext.current == null ? 0 : GameContext.current.getPlane(0);
	}

	@Override
	public int getCameraX() {
		return cameraX * 2107480755;
	}

	/**
	 * The camera's position along the scene's y axis (the client keeps it in cameraZ).
	 */
	@Override
	public int getCameraY() {
		return cameraZ * -139590033;
	}

	/**
	 * The camera height (the client keeps it in cameraY).
	 */
	@Override
	public int getCameraZ() {
		return cameraY * -1771009949;
	}

	@Override
	public int getCameraPitch() {
		return cameraPitch * 631913163;
	}

	@Override
	public int getCameraYaw() {
		return cameraYaw * 2141292215;
	}

	@Override
	public int getScale() {
		return viewportZoom * 1182407033;
	}

	@Override
	public int getViewportWidth() {
		return viewportWidth * 1154674157;
	}

	@Override
	public int getViewportHeight() {
		return viewportHeight * -59579967;
	}

	/**
	 * Where the local player stands in the top-level world view, or null without one.
	 */
	@Override
	public LocalPoint getLocalPlayerLocation() {
		ByteEncoder player = GlobalState.localPlayer;
		if (player == null) {
			return null;
		}
		return new LocalPoint(player.localX * -678502515, player.localY * 502098815, -1);
	}

	/**
	 * This client draws in software only.
	 */
	public boolean isGpu() {
		return false;
	}

	/**
	 * The world list last fetched, sorted, or null before the first fetch.
	 */
	@Override
	public WorldEntry[] getWorldList() {
		return WorldEntry.worlds;
	}

	/**
	 * The component with the given packed id (interface << 16 | index), or null when its
	 * interface is not loaded.
	 */
	public Actor2 lookupWidget(int packedId) {
		return GameState.interfaceLoader == null ? null : GameState.interfaceLoader.get(packedId, 0);
	}

	/**
	 * The definition of the given item.
	 */
	public ItemDefinition lookupItem(int itemId) {
		return ItemDefinition.getItem(itemId);
	}

	/**
	 * True while the right-click menu is open.
	 */
	public boolean isMenuOpen() {
		return menuOpen;
	}

	/**
	 * The frame set of the given frame group, loaded once and then kept; null while it is still
	 * loading.
	 */
	public AnimationSet loadFrames(int frameGroupId) {
		return AnimationDefinition.getAnimationSet(frameGroupId);
	}

	@Override
	public void init() {
		ClientHolder.client = this;
		ClientHolder.frame = findFrame();
		AppletHost.applet = this;
		CanvasInfo.setCanvasWidth(FIXED_WIDTH);
		canvasHeight = FIXED_HEIGHT * CANVAS_HEIGHT_ENCODER;
		canvas = new Canvas();
		canvas.setPreferredSize(new Dimension(FIXED_WIDTH, FIXED_HEIGHT));
		canvas.setIgnoreRepaint(true);
		setLayout(new BorderLayout());
		add(canvas, BorderLayout.CENTER);
		validate();
		// login screen: the mouse state that it reads, and the URL requester of the world list
		ClientInput mouse = new ClientInput();
		canvas.addMouseListener(mouse);
		canvas.addMouseMotionListener(mouse);
		// input: keys and focus to the input field's session, wheel notches to the wheel counter
		startInput();
		if (ObjectStateHolder.urlRequester == null) {
			ObjectStateHolder.urlRequester = new FetchSink();
		}
		// cache: the disk store, the requester to the cache server and the master table
		openCache();
		// game session: the top-level world view (104 x 104 tiles) that the region packet fills
		if (GameContext.current == null) {
			GameContext.current = worldView.createSelected(104, 104, 0, (byte) 0);
		}
		// preferences (the world views read their scene setting from them): loaded once
		if (SocialManager.preferences == null) {
			PreferenceStore.load();
		}
		// sound: the sound engine thread, which mixes into the audio output
		startSound();
	}

	/**
	 * The window that holds the applet, or null when it is not inside one.
	 */
	private Frame findFrame() {
		Container parent = getParent();
		while (parent != null && !(parent instanceof Frame)) {
			parent = parent.getParent();
		}
		return (Frame) parent;
	}

	@Override
	public synchronized void start() {
		if (loopThread != null) {
			return;
		}
		Thread thread = new Thread(this, "Game loop");
		thread.setDaemon(true);
		loopThread = thread;
		thread.start();
	}

	@Override
	public void stop() {
		Thread thread;
		synchronized (this) {
			thread = loopThread;
			loopThread = null;
		}
		if (thread != null && thread != Thread.currentThread()) {
			thread.interrupt();
			try {
				thread.join(2000L);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	public void destroy() {
		stop();
	}

	/**
	 * The game loop: the frame clock sleeps until the next tick is due and says how many ticks
	 * passed, the cycle advances by that many, and one frame is drawn and presented.
	 */
	@Override
	public void run() {
		frameClock = new FrameTimer();
		pixelCanvas = new PixelCanvas(FIXED_WIDTH, FIXED_HEIGHT, canvas, false);
		while (Thread.currentThread() == loopThread) {
			int ticks = frameClock.readValue(TICK_MILLIS, MIN_SLEEP_MILLIS);
			for (int i = 0; i < ticks; i++) {
				tick();
			}
			drawFrame(pixelCanvas.pixels, pixelCanvas.getWidth(), pixelCanvas.getHeight());
			if (canvas.isShowing() && callbacks != null) {
				// Hands the frame to the host's draw callback, which paints it at 0, 0.
				pixelCanvas.drawHorizontalLine(0, 0, 0);
			}
		}
	}

	/**
	 * Runs one game tick: the cycle advances by one and the queued script events run; at its end the
	 * host delivers the events deferred during it.
	 */
	void tick() {
		cycle = (cycle * 939764361 + 1) * CYCLE_ENCODER;
		// cache: loads the archives, then hands them to the definition classes
		loadCache();
		// game session: logs in once the login screen asks (state 20), then applies and sends packets
		ServerConnection.loginFromScreen();
		ServerConnection.tick();
		// world views: entities step along their legs, graphics objects play their frames
		stepWorldViews();
		// login screen: the click of this cycle, the world list fetch, and the login screen's clicks
		tickLoginScreen();
		// sound: the music tasks, the one-shot effects and the ambient sounds
		tickSound();
		// input and interfaces: opens the start interface, then keys, wheel and scrolling
		tickInput();
		for (CacheNode node = eventQueue.takeFirst(); node != null; node = eventQueue.takeFirst()) {
			node.unlinkSelf();
			runScript((ScriptEventImpl) node);
		}
		if (callbacks != null) {
			callbacks.tick();
		}
	}

	/**
	 * Draws the start frame: a dark background and the scene. Until the game state reaches 25 it
	 * draws the login screen instead, once its fonts and sprites are in; while the archives load
	 * before that, their load progress.
	 */
	static void drawFrame(int[] pixels, int width, int height) {
		// login screen: drawn through MainScreenTask, with the load progress while the archives load
		if (drawLoginScreen(pixels, width, height)) {
			return;
		}
		// cache: the load progress, until the archives are in
		if (cacheProgress < 100) {
			drawLoadProgress(pixels, width, height);
			return;
		}
		int background = 0x101820;
		for (int i = 0; i < width * height; i++) {
			pixels[i] = background;
		}
		// scene: once a region is loaded, the top-level scene through the projection renderer
		drawScene();
	}

	// --- Called by the program's files ---

	/**
	 * Converts an angle in radians to 2048 units per turn, 0 to 2047.
	 */
	static int toAngle(double radians) {
		return (int) Math.round(radians * 2048.0D / (2.0D * Math.PI)) & 2047;
	}

	/**
	 * Runs a script event. The client holds no script interpreter, so running one hands it to the
	 * host, which sees each script event as it runs.
	 */
	static void runScript(ScriptEventImpl event) {
		client running = ClientHolder.client;
		if (running != null && running.callbacks != null) {
			running.callbacks.post(event);
		}
	}

	/**
	 * Marks the region as not loaded while loadRegion reads it.
	 */
	static void beforeRegionLoad(EntityList list, BitBuffer buffer) {
		regionLoaded = false;
	}

	/**
	 * Moves the camera to the middle of the tile (128 units a tile), keeping its height and angles.
	 */
	static void moveCamera(int tileX, int tileY, int mouseX, int mouseY) {
		cameraX = ((tileX << 7) + 64) * -551246725;
		cameraZ = ((tileY << 7) + 64) * 365959311;
	}

	// The methods below are change hooks: the files call them after changing the named state. They
	// do nothing: the client posts nothing for them and keeps no more state.

	static void afterRegionLoad(EntityList list, BitBuffer buffer) {
	}

	static void onFocusXChanged(int index) {
	}

	static void onFocusYChanged(int index) {
	}

	static void onFocusHeightChanged(int index) {
	}

	static void updateCameraPitch(int index) {
	}

	static void setYawStep(int yawStep) {
	}

	static void setFlag(int index) {
	}

	static void update(int index) {
	}

	static void updateLoginScreen(int index) {
	}

	static void refreshTables(int index) {
	}

	static void handleList(EntityList list, int first, int second, int third, int fourth, int fifth,
			int sixth, int seventh, int eighth, int ninth, boolean enabled, int guard) {
	}

	// --- Cache: the disk store, the requester to the cache server, one loader per archive ---

	/** Archive ids of the cache (the text under cache-src/ makes them). */
	public static final int ARCHIVE_CONFIG = 0;
	public static final int ARCHIVE_FRAMES = 1;
	public static final int ARCHIVE_SKELETONS = 2;
	public static final int ARCHIVE_SPRITES = 3;
	public static final int ARCHIVE_TEXTURES = 4;
	public static final int ARCHIVE_FONTS = 5;
	public static final int ARCHIVE_SCRIPTS = 6;
	public static final int ARCHIVE_DB_INDEXES = 7;
	public static final int ARCHIVE_MAPS = 8;
	public static final int ARCHIVE_MODELS = 9;
	public static final int ARCHIVE_SOUND_EFFECTS = 10;
	public static final int ARCHIVE_MUSIC = 11;
	public static final int ARCHIVE_INTERFACES = 12;
	static final int ARCHIVE_COUNT = 13;
	/** Size of a texture's pixel square. */
	static final int TEXTURE_SIZE = 64;
	/** The requester of groups from the cache server; null until openCache. */
	static Physics cacheRequester;
	/** The disk copy of each archive. */
	static PageSource[] cacheSources;
	/** Load progress of the archives in percent; 100 once they are handed to the definition classes. */
	public static volatile int cacheProgress;

	/**
	 * Opens the disk store in the cache folder (setting cache.dir), creates the requester to the
	 * cache server (cache.host, cache.port) and asks it for the master table of archive CRCs.
	 */
	static void openCache() {
		java.io.File folder = new java.io.File(System.getProperty("cache.dir", "target/client-cache"));
		folder.mkdirs();
		try {
			BufferedRandomAccess data = new BufferedRandomAccess(
					new CacheFile(new java.io.File(folder, "cache.dat"), "rw", 1L << 30), 5200, 5200);
			cacheSources = new PageSource[ARCHIVE_COUNT];
			for (int id = 0; id < ARCHIVE_COUNT; id++) {
				cacheSources[id] = new PageSource(id, data, new BufferedRandomAccess(
						new CacheFile(new java.io.File(folder, "cache.idx" + id), "rw", 1L << 20), 6000, 6000), 1 << 24);
			}
			Stores.master = new PageSource(255, data, new BufferedRandomAccess(
					new CacheFile(new java.io.File(folder, "cache.idx255"), "rw", 1L << 20), 6000, 6000), 1 << 20);
		} catch (java.io.IOException e) {
			throw new IllegalStateException("cache folder " + folder, e);
		}
		cacheProgress = 0;
		cacheRequester = new Physics(System.getProperty("cache.host", "localhost"), Integer.getInteger("cache.port", 43600));
		cacheRequester.requestMaster();
	}

	/**
	 * One step of loading: once the master table is in, creates the loaders and has each fetch
	 * its index (from disk when its CRC matches, else from the server); once an index is in and
	 * its groups are checked on disk, asks for every group (disk first, else the server). When all
	 * are in, hands the archives to the definition classes.
	 */
	static void loadCache() {
		if (cacheRequester == null || cacheProgress == 100) {
			return;
		}
		byte[] master = cacheRequester.master;
		if (master == null) {
			return;
		}
		if (pageLoaders[ARCHIVE_CONFIG] == null) {
			for (int id = 0; id < ARCHIVE_COUNT && id * 8 + 8 <= master.length; id++) {
				PageLoader loader = new PageLoader(cacheSources[id], Stores.master, cacheRequester, id, false, true, false, false, false);
				loader.setExpectedCrc(Compression.readInt(master, id * 8), Compression.readInt(master, id * 8 + 4), 0);
			}
		}
		int percent = 0;
		boolean done = true;
		for (int id = 0; id < ARCHIVE_COUNT; id++) {
			PageLoader loader = pageLoaders[id];
			if (loader == null || loader.pageData == null || !loader.isReady()) {
				done = false;
				continue;
			}
			percent += loader.totalPercent(0);
			done &= loader.verify();
		}
		percent /= ARCHIVE_COUNT;
		if (done) {
			handArchivesOut();
			// game session: logs in at once when the settings name a user (client.login.user), now
			// that the definitions the first packets need are in
			ServerConnection.loginFromSettings();
		}
		percent = Math.min(percent, done ? 100 : 99);
		if (percent != cacheProgress) {
			System.out.println("loading archives: " + percent + "%");
		}
		cacheProgress = percent;
	}

	/** Hands each definition class, and the image and text code, its archive. */
	static void handArchivesOut() {
		Archive config = pageLoaders[ARCHIVE_CONFIG];
		Globals.gameEngine = config;
		ItemDefinition.archive = config;
		SpriteDef.setLoader(config);
		StructDefinition.archive = config;
		DbRowConfig.archive = config;
		CacheStore.setArchive(config);
		UserPreferences.loadModelDefinitions(config, pageLoaders[ARCHIVE_SPRITES], (byte) 6);
		// player look and world map: the kit count, the models and the map areas
		loadLookAndMap(config, pageLoaders[ARCHIVE_MODELS]);
		// the map labels' font: the small font, as the interfaces' input fields have it
		CanvasState.textFont = TextSource.load(pageLoaders[ARCHIVE_SPRITES], pageLoaders[ARCHIVE_FONTS], "small");
		DefinitionLoader.indexArchive = pageLoaders[ARCHIVE_DB_INDEXES];
		ArchiveStore.scriptsArchive = pageLoaders[ARCHIVE_SCRIPTS];
		FrameArchives.frames = pageLoaders[ARCHIVE_FRAMES];
		ArchiveGroup.loader = pageLoaders[ARCHIVE_SKELETONS];
		Archives.archiveCache = pageLoaders[ARCHIVE_SPRITES];
		MapArchives.maps = pageLoaders[ARCHIVE_MAPS];
		// sound: the effects archive, and the song sample cache over the music archive
		Archives.soundEffects = pageLoaders[ARCHIVE_SOUND_EFFECTS];
		ListManager.frameSprite = new ResourceCache(pageLoaders[ARCHIVE_MUSIC], pageLoaders[ARCHIVE_SOUND_EFFECTS]);
		Rasterizer.textureProvider = new TextureManager(pageLoaders[ARCHIVE_TEXTURES], pageLoaders[ARCHIVE_SPRITES], 20, 0.8D, TEXTURE_SIZE);
		// interfaces: the loader of the interface archive, which gives the client its widgets
		GameState.interfaceLoader = new InterfaceLoader(pageLoaders[ARCHIVE_INTERFACES], pageLoaders[ARCHIVE_INTERFACES].getGroupCount(0));
	}

	/**
	 * Draws the load progress: a bar whose filled part is the percentage loaded.
	 */
	static void drawLoadProgress(int[] pixels, int width, int height) {
		java.util.Arrays.fill(pixels, 0, width * height, 0);
		int left = width / 2 - 152;
		int top = height / 2 - 18;
		for (int y = top; y < top + 34; y++) {
			for (int x = left; x < left + 304; x++) {
				boolean border = y == top || y == top + 33 || x == left || x == left + 303;
				boolean filled = x - left - 2 < cacheProgress * 3 && y > top + 1 && y < top + 32 && x > left + 1;
				pixels[y * width + x] = border ? 0x8c1111 : filled ? 0x8c1111 : 0;
			}
		}
	}

	// --- Game session through the host's Client interface ---
	// The host calls these from its own thread; they hold the lock that ServerConnection.tick holds.

	@Override
	public int getGameState() {
		return gameState * 1500592321;
	}

	@Override
	public net.runelite.api.FriendContainer getFriendContainer() {
		synchronized (ServerConnection.class) {
			return Constants.defaultTable == null ? null : Constants.defaultTable.friendList;
		}
	}

	@Override
	public net.runelite.api.NameableContainer getIgnoreContainer() {
		synchronized (ServerConnection.class) {
			return Constants.defaultTable == null ? null : Constants.defaultTable.ignoreList;
		}
	}

	@Override
	public net.runelite.api.FriendsChatManager getFriendsChatManager() {
		return Pending.instance;
	}

	@Override
	public net.runelite.api.GrandExchangeOffer[] getGrandExchangeOffers() {
		synchronized (ServerConnection.class) {
			return grandExchangeOffers.clone();
		}
	}

	/**
	 * The distinct regions of the last region packet, in the order loadRegion listed them.
	 */
	@Override
	public int[] getMapRegions() {
		return ProjectionRenderer.sceneSlots;
	}

	@Override
	public int[][] getXteaKeys() {
		return ZoneData.regionKeys;
	}

	@Override
	public void addFriend(String name) {
		synchronized (ServerConnection.class) {
			if (connection != null) {
				SocialManager.addNameToList(Constants.defaultTable, name);
			}
		}
	}

	@Override
	public void removeFriend(String name) {
		synchronized (ServerConnection.class) {
			if (connection != null) {
				SocialManager.removeFriendEntry(Constants.defaultTable, name, (byte) 0);
			}
		}
	}

	@Override
	public void addIgnore(String name) {
		synchronized (ServerConnection.class) {
			if (connection != null) {
				SocialManager.addIgnoreChecked(Constants.defaultTable, name);
			}
		}
	}

	@Override
	public void removeIgnore(String name) {
		synchronized (ServerConnection.class) {
			if (connection != null) {
				SocialManager.addFriendWithNote(Constants.defaultTable, name, true, 1014669790);
			}
		}
	}

	@Override
	public java.util.List<String> getChatLines() {
		java.util.List<String> lines = new java.util.ArrayList<>();
		synchronized (ServerConnection.class) {
			for (Object node : ObjectRegistry.queue) {
				CacheEntry entry = (CacheEntry) node;
				lines.add(entry.prefix == null || entry.prefix.isEmpty() ? entry.text : entry.prefix + ": " + entry.text);
			}
		}
		return lines;
	}

	// --- Host API: the cache's definitions, sprites and textures by id ---
	// Each returns the decoded fields by name (multiplied fields read back), the code's own
	// default for an id that the cache does not hold, or null where the code gives none.

	/** Config group of the curves in this cache (no code reads curves by id). */
	static final int CURVE_GROUP = 60;

	/** The fields as name, value pairs, in order; arrays are shown as text. */
	private static java.util.Map<String, Object> fields(Object... namesAndValues) {
		java.util.Map<String, Object> fields = new java.util.LinkedHashMap<>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			Object value = namesAndValues[i + 1];
			if (value != null && value.getClass().isArray()) {
				value = java.util.Arrays.deepToString(new Object[] {value});
				value = ((String) value).substring(1, ((String) value).length() - 1);
			}
			fields.put((String) namesAndValues[i], value);
		}
		return fields;
	}

	private static void requireArchives() {
		if (cacheProgress < 100) {
			throw new IllegalStateException("the archives are still loading (" + cacheProgress + "%)");
		}
	}

	@Override
	public java.util.Map<String, Object> getItemDefinition(int id) {
		requireArchives();
		ItemDefinition item = ItemDefinition.getItem(id);
		return fields("id", id, "members", item.members);
	}

	@Override
	public java.util.Map<String, Object> getParamDefinition(int id) {
		requireArchives();
		SpriteDef param = SpriteDef.fetch(id);
		return fields("id", id, "type", param.kind == 0 ? "none" : String.valueOf(param.kind), "defaultInt", param.getCount(), "defaultString", param.name,
				"visible", param.visible);
	}

	@Override
	public java.util.Map<String, Object> getDbTable(int id) {
		requireArchives();
		StructDefinition table = StructDefinition.loadScene(id);
		return fields("id", id, "columnTypes", table.getIntData(), "columnDefaults", table.getObjData());
	}

	@Override
	public java.util.Map<String, Object> getDbRow(int id) {
		requireArchives();
		DbRowConfig row = DbRowConfig.load(id);
		return fields("id", id, "table", row.getTableID(), "columnTypes", row.valueTypes, "columnValues", row.values);
	}

	@Override
	public java.util.Map<String, Object> getDbIndex(int id) {
		requireArchives();
		LookupTable2 index = DefinitionLoader.loadLookupTable(id, 0);
		if (index == null) {
			return null;
		}
		int[] keyTypes = new int[index.entries.length];
		for (int i = 0; i < keyTypes.length; i++) {
			keyTypes[i] = index.entries[i].getId();
		}
		return fields("id", id, "keyTypes", keyTypes, "rowsByKey", String.valueOf(index.maps));
	}

	@Override
	public java.util.Map<String, Object> getFloorColour(int id) {
		requireArchives();
		HslColor colour = HslColor.load(id);
		return fields("id", id, "rgb", String.format("%06x", colour.state * -687498565), "hue", colour.getHue(),
				"saturation", colour.getSaturation(), "lightness", colour.getLightness(), "chroma", colour.chroma * 1322351421);
	}

	@Override
	public java.util.Map<String, Object> getFloorDefinition(int id) {
		requireArchives();
		ObjectDefinition2 floor = ObjectDefinition2.getDefinition(id);
		return fields("id", id, "rgb", String.format("%06x", floor.getModelId()), "value", floor.getOpcodeTwoValue(),
				"visible", floor.visible, "targetRgb", floor.getColorIndex() == -1 ? "none" : String.format("%06x", floor.getColorIndex()),
				"hue", floor.getHue(), "saturation", floor.getSaturation(), "lightness", floor.getLightness(),
				"targetHue", floor.getTargetHue(), "targetSaturation", floor.getTargetSaturation(),
				"targetLightness", floor.getTargetLightness());
	}

	@Override
	public java.util.Map<String, Object> getWorldEntityType(int id) {
		requireArchives();
		CacheStore type = CacheStore.getDefinition(id);
		return fields("id", id, "name", type.name, "members", type.members, "actions", type.actions, "size", type.getSizeRaw(),
				"health", type.getHealth(), "scale", type.getScaleRaw(), "baseX", type.baseX * -304469001,
				"baseY", type.baseY * 30479619, "offsetX", type.offsetX * 467270011, "offsetY", type.offsetY * -1940682735);
	}

	@Override
	public java.util.Map<String, Object> getMapElement(int id) {
		requireArchives();
		MapElementDefinition element = MapElementDefinition.getDefinition(id);
		return fields("id", element.getId(), "sprite", element.spriteId * 259744139, "name", element.name,
				"iconSize", element.iconSize * 552725831, "priority", element.priority * 594870277, "showIcon", element.showIcon,
				"interactive", element.interactive, "actions", element.actions, "label", element.label,
				"category", element.getCategory());
	}

	@Override
	public java.util.Map<String, Object> getClientScript(int id) {
		requireArchives();
		LandscapeHeights script = LandscapeHeights.loadScriptById(id);
		if (script == null) {
			return null;
		}
		return fields("id", id, "name", script.name, "opcodes", script.getInstructions(), "intOperands", script.getIntOperands(),
				"stringOperands", script.stringOperands, "intLocals", script.intLocalCount * -815446267,
				"stringLocals", script.stringLocalCount * -1844842555, "intArguments", script.getArgCount(),
				"floatArguments", script.getFloatArgCount(), "switches", script.switchTables == null ? 0 : script.switchTables.length);
	}

	@Override
	public java.util.Map<String, Object> getCurve(int id) {
		requireArchives();
		byte[] data = Globals.gameEngine.getFile(CURVE_GROUP, id, 0);
		if (data == null) {
			return null;
		}
		Constants curve = new Constants();
		curve.loadCurve(new PacketBuffer2(data), 0, 1842642305);
		java.util.List<String> points = new java.util.ArrayList<>();
		for (CurvePoint point : curve.segments) {
			points.add("(position " + point.index * -1696998483 + ", time " + point.time + ", min " + point.minValue + ", max "
					+ point.maxValue + ", middle " + point.midValue + ", tangent " + point.tangent + ")");
		}
		return fields("id", id, "mode", curve.interpolationMode.getId(), "type", curve.curveType.getId(), "looping", curve.looping, "points", points);
	}

	@Override
	public java.util.Map<String, Object> getSequence(int id) {
		requireArchives();
		AnimationDefinition sequence = AnimationDefinition.getById(id);
		int[] frameGroups = null;
		int[] frameFiles = null;
		if (sequence.frameData != null) {
			frameGroups = new int[sequence.frameData.length];
			frameFiles = new int[sequence.frameData.length];
			for (int i = 0; i < frameGroups.length; i++) {
				frameGroups[i] = sequence.frameData[i] >> 16;
				frameFiles[i] = sequence.frameData[i] & 0xffff;
			}
		}
		return fields("id", id, "frameLengths", sequence.getFrameLengths(), "frameGroups", frameGroups, "frameFiles", frameFiles,
				"frameStep", sequence.getFrameStep(), "priority", sequence.priority * -563251451,
				"loopCount", sequence.loopCount * -426065809, "maxDelay", sequence.maxDelay * -1502412247,
				"restartMode", sequence.getRestartMode(), "frames", sequence.getNumFrames(), "duration", sequence.getDuration());
	}

	@Override
	public java.util.Map<String, Object> getFrameSet(int id) {
		requireArchives();
		// a group the frame archive lacks has no file list, which AnimationSet.tryLoad needs
		AnimationSet set = FrameArchives.frames.getFileIds(id, 0) == null ? null : AnimationDefinition.getAnimationSet(id);
		if (set == null) {
			return null;
		}
		java.util.List<String> frames = new java.util.ArrayList<>();
		FrameGroup skeleton = null;
		for (int file = 0; file < set.frames.length; file++) {
			AnimFrameSet frame = set.frames[file];
			if (frame != null) {
				skeleton = frame.skeleton;
				frames.add("frame " + file + ": groups " + java.util.Arrays.toString(frame.groupIds) + " x "
						+ java.util.Arrays.toString(frame.transformX) + " y " + java.util.Arrays.toString(frame.transformY) + " z "
						+ java.util.Arrays.toString(frame.transformZ));
			}
		}
		return fields("id", id, "skeleton", skeleton == null ? null : skeleton.id, "groupTypes", skeleton == null ? null : skeleton.types,
				"groupLabels", skeleton == null ? null : skeleton.labels, "frames", frames);
	}

	@Override
	public java.util.Map<String, Object> getSpriteGroup(int id) {
		requireArchives();
		DecodedImage[] sprites = SpriteSheetLoader.loadSpriteSheets(pageLoaders[ARCHIVE_SPRITES], id, 0, 0);
		if (sprites == null) {
			return null;
		}
		java.util.List<String> shown = new java.util.ArrayList<>();
		for (DecodedImage sprite : sprites) {
			java.util.Set<String> colours = new java.util.TreeSet<>();
			for (int pixel : sprite.pixels) {
				colours.add(String.format("%06x", pixel));
			}
			shown.add(sprite.width + "x" + sprite.height + " at " + sprite.offsetX + "," + sprite.offsetY + " in "
					+ sprite.maxWidth + "x" + sprite.maxHeight + ", colours " + colours);
		}
		return fields("id", id, "sprites", shown);
	}

	@Override
	public java.util.Map<String, Object> getTexture(int id) {
		requireArchives();
		TextureManager textures = Rasterizer.textureProvider;
		if (id < 0 || id >= textures.textures.length || textures.textures[id] == null) {
			return null;
		}
		SpriteTexture texture = textures.textures[id];
		int[] pixels = textures.getPixels(id, 0);
		java.util.Map<Integer, Integer> colours = new java.util.TreeMap<>();
		if (pixels != null) {
			for (int pixel : pixels) {
				colours.merge(pixel, 1, Integer::sum);
			}
		}
		java.util.List<String> shown = new java.util.ArrayList<>();
		colours.forEach((colour, count) -> shown.add(String.format("%06x x%d", colour, count)));
		return fields("id", id, "sprites", texture.spriteIds, "transparent", texture.transparent,
				"direction", texture.animationDirection, "speed", texture.animationSpeed,
				"pixels", pixels == null ? 0 : pixels.length, "colours", shown);
	}

	// --- World views, graphics objects, the player's look and the world map ---
	// Each tick steps the world entities along their legs and plays the graphics objects; the
	// host reads them, the scene's tiles, the local player's look and the world map through these.

	/** Config group of the world map areas in this cache (no code names their group). */
	static final int WORLD_MAP_AREA_GROUP = 36;
	/** The world map areas read from the cache, in id order; empty until the archives are in. */
	static java.util.List<WorldMapArea> worldMapAreas = new java.util.ArrayList<>();
	/** The local player's look, from the appearance packet; null until one arrives. */
	static PlayerAppearance localAppearance;

	/**
	 * Hands the archives to the look, the graphics objects and the world map: the kit count, the
	 * model archive that kits, items, NPCs and spot animations build from, and the map areas.
	 */
	static void loadLookAndMap(Archive config, Archive models) {
		KitConfig.count = Archive.getFileCount(config, KitDefinition.GROUP, 0) * -450522687;
		KitDefinition.archive = models;
		ItemDefinition2.secondaryArchive = models;
		NpcDefinitionLoader.modelArchive = models;
		FrameGroup.modelArchive = models;
		java.util.List<WorldMapArea> areas = new java.util.ArrayList<>();
		for (int id = 0; id < Archive.getFileCount(config, WORLD_MAP_AREA_GROUP, 0); id++) {
			byte[] data = config.getFile(WORLD_MAP_AREA_GROUP, id, 0);
			if (data != null) {
				WorldMapArea area = new WorldMapArea();
				WorldMapArea.readWorldMap(area, new PacketBuffer2(data), id, 0);
				areas.add(area);
			}
		}
		worldMapAreas = areas;
	}

	/**
	 * One tick of the world views: each world entity steps along its leg, and each graphics object
	 * whose start cycle has come plays one tick of its sequence; one that has ended leaves its view.
	 */
	static void stepWorldViews() {
		synchronized (ServerConnection.class) {
			int time = cycle * 939764361;
			for (Object entry : worldView) {
				EntityList view = (EntityList) entry;
				for (Object entity : view.entities) {
					((WorldEntityActor) entity).advanceRoute(time);
				}
				for (java.util.Iterator<SpotAnimation> it = view.graphicsObjects.iterator(); it.hasNext();) {
					SpotAnimation graphic = it.next();
					if (graphic.getStartCycle() <= time) {
						graphic.advance(1);
					}
					if (graphic.finished()) {
						it.remove();
					}
				}
			}
		}
	}

	/**
	 * The graphics-object packet: u16 spot animation, u8 level, u16 x and u16 y in local units,
	 * u16 height and u16 delay in ticks. The object joins the top-level view (its creation is
	 * posted to the host).
	 */
	static void readGraphicsObject(PacketBuffer2 buffer) {
		int id = buffer.readUnsignedShort(0);
		int level = buffer.readUnsignedByte((byte) 5);
		int x = buffer.readUnsignedShort(0);
		int y = buffer.readUnsignedShort(0);
		int height = buffer.readUnsignedShort(0);
		int delay = buffer.readUnsignedShort(0);
		EntityList view = GameContext.current;
		view.graphicsObjects.add(new SpotAnimation(view, id, level, x, y, height, cycle * 939764361, delay));
	}

	/**
	 * The local player's appearance packet, in the layout PlayerAppearance.encode writes: the
	 * gender, one i16 per body part (-1 for none, else the id less 256) and five colours.
	 */
	static void readLocalAppearance(PacketBuffer2 buffer) {
		int gender = buffer.readUnsignedByte((byte) 5);
		int[] ids = new int[12];
		for (int part = 0; part < 7; part++) {
			int id = PacketBuffer2.readSignedShortStatic(buffer, 0);
			ids[SoundTaskDataProvider.slotMap[part]] = id == -1 ? 0 : id + 256;
		}
		int[] colours = new int[5];
		for (int i = 0; i < colours.length; i++) {
			colours[i] = buffer.readUnsignedByte((byte) 5);
		}
		PlayerAppearance look = new PlayerAppearance();
		look.setAppearance(ids.clone(), ids, colours, gender, -1, 0);
		localAppearance = look;
	}

	@Override
	public java.util.Map<String, Object> getTileInfo(int plane, int x, int y) {
		synchronized (ServerConnection.class) {
			EventSink scene = GameContext.current == null ? null : GameContext.current.scene;
			if (scene == null || plane < 0 || plane >= scene.levels || x < 0 || x >= scene.width || y < 0 || y >= scene.height) {
				return null;
			}
			SceneTile tile = new SceneTile(scene, scene.pack(plane, x, y));
			java.util.List<String> items = new java.util.ArrayList<>();
			java.util.List<?> groundItems = tile.getGroundItems();
			if (groundItems != null) {
				for (Object item : groundItems) {
					items.add(((Decoration) item).itemId * -672817003 + " x" + ((Decoration) item).quantity * -5181231);
				}
			}
			return fields("world", tile.getWorldLocation(), "heights", new int[] {scene.heights[plane][x][y],
					scene.heights[plane][x + 1][y], scene.heights[plane][x + 1][y + 1], scene.heights[plane][x][y + 1]},
					"paint", tile.getSceneTilePaint() != null, "model", tile.getSceneTileModel() != null,
					"wall", tile.getWallObject() != null, "groundItems", items);
		}
	}

	@Override
	public java.util.List<java.util.Map<String, Object>> getWorldEntities() {
		synchronized (ServerConnection.class) {
			java.util.List<java.util.Map<String, Object>> shown = new java.util.ArrayList<>();
			for (Object entry : worldView) {
				for (Object node : ((EntityList) entry).entities) {
					WorldEntityActor entity = (WorldEntityActor) node;
					CoordBuffer at = entity.position;
					CoordBuffer target = entity.getActivePosition(0);
					shown.add(fields("id", entity.index * 96143285, "inView", ((EntityList) entry).getId(),
							"x", at.getX(0), "y", at.getY(0), "angle", at.getAngle((short) 0), "level", at.getLevelValue((short) 0),
							"targetX", target.getX(0), "targetY", target.getY(0), "targetAngle", target.getAngle((short) 0)));
				}
			}
			return shown;
		}
	}

	@Override
	public java.util.Map<String, Object> getLocalAppearance() {
		synchronized (ServerConnection.class) {
			PlayerAppearance look = localAppearance;
			if (look == null) {
				return null;
			}
			PacketBuffer2 encoded = new PacketBuffer2(new byte[20]);
			look.encode(encoded);
			StringBuilder hex = new StringBuilder();
			for (byte b : encoded.buffer) {
				hex.append(String.format("%02x", b & 0xff));
			}
			Model2 model = cacheProgress == 100 ? look.getModel(null, -1, null, -1, (byte) -1) : null;
			return fields("gender", look.getGender(), "equipment", look.getEquipmentIds(), "colours", look.getColors(),
					"encoded", hex.toString(), "model", model == null ? null : model.vertexCount + " vertices, "
							+ model.faceCount + " faces");
		}
	}

	@Override
	public java.util.Map<String, Object> changeLocalAppearance(boolean colour, int index, boolean forward) {
		synchronized (ServerConnection.class) {
			if (localAppearance == null) {
				return null;
			}
			if (colour) {
				localAppearance.cycleColor(index, forward, 527489290);
			} else {
				localAppearance.cycleKit(index, forward, 1004964981);
			}
		}
		return getLocalAppearance();
	}

	@Override
	public java.util.List<java.util.Map<String, Object>> getGraphicsObjectInfo() {
		synchronized (ServerConnection.class) {
			java.util.List<java.util.Map<String, Object>> shown = new java.util.ArrayList<>();
			for (Object entry : worldView) {
				for (SpotAnimation graphic : ((EntityList) entry).graphicsObjects) {
					shown.add(fields("id", graphic.getId(), "level", graphic.getLevel(), "x", graphic.localX(),
							"y", graphic.localY(), "height", graphic.getZ(), "startCycle", graphic.getStartCycle(),
							"frame", graphic.getAnimationFrame(), "finished", graphic.finished()));
				}
			}
			return shown;
		}
	}

	@Override
	public java.util.List<java.util.Map<String, Object>> getWorldMapAreas(int x, int y) {
		java.util.List<java.util.Map<String, Object>> shown = new java.util.ArrayList<>();
		for (WorldMapArea area : worldMapAreas) {
			Coordinate tile = WorldMapArea.isInsideBoundsStatic(area, x, y) ? WorldMapArea.getBoundsStatic(area, x, y) : null;
			shown.add(fields("id", area.getId(0), "name", area.name, "layers", area.layers.size(),
					"shows", tile != null, "tile", tile == null ? null : (tile.plane * 1891528233) + "," + (tile.x * -37082139)
							+ "," + (tile.y * -118146823)));
		}
		return shown;
	}

	@Override
	public boolean hitsWorldMapIcon(int element, int x, int y) {
		requireArchives();
		MapElementDefinition definition = MapElementDefinition.getDefinition(element);
		TrigUtil label = CanvasState.textFont == null ? null : new CacheUtil(CanvasState.textFont).fetch(definition, 0);
		Coordinate point = new Coordinate(0, 0, 0);
		return new WorldMapAreaIcon(point, point, element, label).hitsNear(x, y);
	}

	// --- Login screen and world list ---

	/** Guard value that lets MainScreenTask.drawMainScreen draw a whole frame. */
	static final int DRAW_WHOLE_FRAME = 199364772;
	/** Ticks to wait before asking again for a world list that could not be fetched. */
	static final int WORLD_LIST_RETRY_TICKS = 250;
	/** The login screen's fonts, from the cache; null until the sprite and font archives are in. */
	static TextSource largeFont;
	static TextSource smallFont;
	static TextSource tacticalFont;
	/** Set once the login screen's sprites are loaded. */
	static boolean loginSpritesLoaded;
	/** Set once the world list is fetched and its event posted; cleared to fetch it again. */
	static boolean worldListLoaded;
	/** Cycle before which no new world list fetch starts. */
	static int worldListRetryCycle;

	/**
	 * True when the loader of the archive has its index and all its groups.
	 */
	static boolean archiveLoaded(PageLoader loader) {
		return loader != null && loader.pageData != null && loader.isReady() && loader.totalPercent(0) == 100;
	}

	/**
	 * Loads the login screen's fonts and sprites once the sprite and font archives are in; true once
	 * all are loaded.
	 */
	static boolean loadLoginScreen() {
		PageLoader sprites = pageLoaders[ARCHIVE_SPRITES];
		PageLoader fonts = pageLoaders[ARCHIVE_FONTS];
		if (!archiveLoaded(sprites) || !archiveLoaded(fonts)) {
			return false;
		}
		if (largeFont == null || smallFont == null || tacticalFont == null) {
			largeFont = TextSource.load(sprites, fonts, "large");
			smallFont = TextSource.load(sprites, fonts, "small");
			tacticalFont = TextSource.load(sprites, fonts, "tactical");
		}
		if (!loginSpritesLoaded) {
			loginSpritesLoaded = LoginScreen.loadSprites(sprites);
		}
		return largeFont != null && smallFont != null && tacticalFont != null && loginSpritesLoaded;
	}

	/**
	 * Draws the login screen, or the world selector when it is open, through MainScreenTask while the
	 * game state is below 25; while the archives load, with their progress in the loading bar. Once
	 * they are in, the game state moves from 0 to 10 (the login screen). False, drawing nothing, while
	 * the fonts or sprites are not loaded or the game state is 25 or more.
	 */
	static boolean drawLoginScreen(int[] pixels, int width, int height) {
		if (gameState * 1500592321 >= 25 || !loadLoginScreen()) {
			return false;
		}
		if (cacheProgress == 100 && gameState * 1500592321 == 0) {
			Scheduler.setState(10, 0);
		}
		LoginScreen.setLoadingPercent(cacheProgress);
		LoginScreen.loadingText = cacheProgress + "%";
		Rasterizer.setRasterTarget(pixels, width, height, null);
		Rasterizer.fillRect(0, 0, width, height, 0);
		MainScreenTask.drawMainScreen(largeFont, smallFont, tacticalFont, DRAW_WHOLE_FRAME);
		return true;
	}

	/** Longest wait of loadManifest, in ms. */
	static final long MANIFEST_WAIT_MILLIS = 10000L;

	@Override
	public java.util.Map<String, Object> loadManifest(String url, String source) {
		ConfigLoader loader = new ConfigLoader();
		if (loader.requestUrl(url, source, ObjectStateHolder.urlRequester)) {
			long end = System.currentTimeMillis() + MANIFEST_WAIT_MILLIS;
			while ((loader.getStatus() == 0 || loader.getStatus() == 1) && System.currentTimeMillis() < end) {
				loader.dispatchTick(ObjectStateHolder.urlRequester);
				FrameTimer.sleepMillis(10L);
			}
		}
		java.util.Map<String, Object> fields = new java.util.LinkedHashMap<>();
		fields.put("state", loader.getStatus());
		if (loader.isLoaded(0)) {
			java.util.List<String> entries = new java.util.ArrayList<>();
			for (Object entry : loader.getEntryList()) {
				byte[] data = ((ConfigEntry) entry).request == null ? null : ((ConfigEntry) entry).request.getResult(0);
				entries.add(((ConfigEntry) entry).url + (data == null ? " (no data)" : " (" + data.length + " bytes)"));
			}
			fields.put("label", loader.getLabel());
			fields.put("title", loader.getTitle());
			fields.put("entries", entries);
			fields.put("items", String.valueOf(loader.getPrimaryItems()));
			fields.put("secondaryItems", String.valueOf(loader.getSecondaryItems()));
			fields.put("strings", String.valueOf(loader.data.stringValues));
			fields.put("ints", String.valueOf(loader.data.intValues));
			fields.put("floats", java.util.Arrays.toString(loader.getFloatValues()));
		}
		return fields;
	}

	/**
	 * Fetches an image by URL through a SpriteHolder and waits, as loadManifest does, until it
	 * is decoded or the request has ended; the sprite's size, or null when no image came.
	 */
	@Override
	public java.util.Map<String, Object> loadSpriteFromUrl(String url) {
		SpriteHolder holder = new SpriteHolder(url, ObjectStateHolder.urlRequester);
		long end = System.currentTimeMillis() + MANIFEST_WAIT_MILLIS;
		DecodedImage sprite = holder.getSprite(0);
		while (sprite == null && holder.loader != null && System.currentTimeMillis() < end) {
			FrameTimer.sleepMillis(10L);
			sprite = holder.getSprite(0);
		}
		if (sprite == null) {
			return null;
		}
		java.util.Map<String, Object> fields = new java.util.LinkedHashMap<>();
		fields.put("width", sprite.width);
		fields.put("height", sprite.height);
		return fields;
	}

	/**
	 * One tick of the login screen: takes the click of this cycle, fetches the world list until it is
	 * in (sorted as the world selector sorts, posting WorldListLoad), and hands a left click to the
	 * login screen while it is drawn. Opening the world selector fetches the list again; a list that
	 * fails to load leaves the one before it (or none) in place.
	 */
	static void tickLoginScreen() {
		ClientInput.nextCycle();
		if (!worldListLoaded && cycle * 939764361 >= worldListRetryCycle && ObjectStateHolder.urlRequester != null) {
			WorldEntry[] previous = WorldEntry.worlds;
			int previousCount = WorldEntry.worldCount;
			worldListLoaded = WorldEntry.loadWorldListC();
			if (worldListLoaded && WorldEntry.worlds.length > 0) {
				WorldEntry.resortAllA(WorldEntry.sortKeys[0], WorldEntry.sortOrders[0] == 0, WorldEntry.sortKeys[1], WorldEntry.sortOrders[1] == 0);
				WorldEntry.worlds[WorldEntry.worlds.length - 1].fireWorldListLoad(0);
			} else if (!worldListLoaded && ClientHolder.worldListRequest == null) {
				WorldEntry.worlds = previous;
				WorldEntry.worldCount = previousCount;
				worldListRetryCycle = cycle * 939764361 + WORLD_LIST_RETRY_TICKS;
			}
		}
		if (ClientInput.clickState * -570635915 == 1 && gameState * 1500592321 < 25 && largeFont != null && loginSpritesLoaded
				&& LoginScreen.click(ClientInput.clickX * -134735055, ClientInput.clickY * 2120075361)) {
			worldListLoaded = false;
			worldListRetryCycle = 0;
		}
	}

	// --- Sound: the engine thread, the per-cycle servicing and the sound packets ---

	/** Setting: the song (group of the music archive) that fades in once the archives are in; -1 none. */
	static final String SONG_PROPERTY = "client.music.song";
	/** True once the start song's tasks are built. */
	static boolean songStarted;

	/**
	 * Starts the sound engine thread over the audio output (setting client.audio.out); without an
	 * output the client runs silent.
	 */
	static void startSound() {
		try {
			SoundSystem.start();
		} catch (java.io.IOException e) {
			System.out.println("no audio output: " + e.getMessage());
		}
	}

	/**
	 * One cycle of sound, once the archives are in: the first music task steps (the start song is
	 * queued once), the queued one-shot effects play, and the ambient sounds follow the listener,
	 * the local player in the top-level view.
	 */
	static void tickSound() {
		if (Archives.soundEffects == null || SocialManager.preferences == null) {
			return;
		}
		if (!songStarted) {
			songStarted = true;
			int song = Integer.getInteger(SONG_PROPERTY, 0);
			if (song >= 0 && MusicConfig.isEnabled(0)) {
				java.util.ArrayList<Overlay> songs = new java.util.ArrayList<>();
				songs.add(new Overlay(ListManager.frameSprite, song, 0, SocialManager.preferences.getMusicVolumeInternal(0)));
				ImageDecoder.buildSceneOverlays(songs, 0, 0, FIXED_WIDTH, FIXED_HEIGHT, false, -1379003321);
			}
		}
		ListManager.processTasks();
		synchronized (ServerConnection.class) {
			EntityList view = GameContext.current;
			ByteEncoder player = GlobalState.localPlayer;
			if (view == null || player == null) {
				return;
			}
			// The camera's view (activeViewId) is the top-level one, and the local player is its
			// encoder, where the effect queue looks for the listener.
			if (view.getEncoder(encoderIndex * 1094621461, 0) == null) {
				activeViewId = view.id * 1326880253 * 1748463317;
				view.players.putNode(player, encoderIndex * 1094621461);
			}
			SpotEffectQueue.updateSpots();
			Vec3 listener = SceneMath.toScenePoint(view, player.getX(0), player.getY((byte) 0), 0);
			int x = (int) listener.x;
			int y = (int) listener.y;
			listener.recycle((byte) 0);
			AmbientSound.updateAllInArea(null, player.tileX * -1060680325, x, y, 1);
		}
	}

	@Override
	public java.util.Map<String, Object> setSoundVolume(String kind, int volume) {
		UserPreferences preferences = SocialManager.preferences;
		if ("music".equals(kind)) {
			preferences.setMusicVolumeInternal(volume, (byte) 0);
			// the song playing now follows at once
			if (!ListManager.activeOverlays.isEmpty()) {
				((Overlay) ListManager.activeOverlays.get(0)).view.setFrame(volume, (byte) 0);
			}
		} else if ("effects".equals(kind)) {
			preferences.setSoundEffectVolumeInternal(volume, 0);
		} else if ("area".equals(kind)) {
			preferences.setAreaVolumeInternal(volume, 0);
		} else if (kind != null) {
			throw new IllegalArgumentException("no such volume: " + kind + " (music, effects or area)");
		}
		java.util.Map<String, Object> volumes = new java.util.LinkedHashMap<>();
		volumes.put("music", preferences.getMusicVolumeInternal(0));
		volumes.put("effects", preferences.getSoundEffectVolumeInternal(0));
		volumes.put("area", preferences.getAreaVolumeInternal(0));
		return volumes;
	}

	/**
	 * The sound packet: u16 sound effect id, u8 loops, u16 delay in cycles. The effect plays once
	 * (repeated loops times) at the sound-effect volume.
	 */
	static void readSoundEffect(PacketBuffer2 buffer) {
		int id = buffer.readUnsignedShort(0);
		int loops = buffer.readUnsignedByte((byte) 5);
		int delay = buffer.readUnsignedShort(0);
		SpotEffectQueue.playSpotLocal(id, loops, delay);
	}

	/**
	 * The loc packet: u16 object id, u8 plane, u8 tile x, u8 tile y, u8 orientation. An object
	 * with an ambient sound registers it in the top-level view, where it follows the listener.
	 */
	static void readLocAdd(PacketBuffer2 buffer) {
		int id = buffer.readUnsignedShort(0);
		int plane = buffer.readUnsignedByte((byte) 5);
		int x = buffer.readUnsignedByte((byte) 5);
		int y = buffer.readUnsignedByte((byte) 5);
		int orientation = buffer.readUnsignedByte((byte) 5);
		EntityList view = GameContext.current;
		ObjectDefinition definition = ObjectDefinition.get(id);
		if (definition.ambientSoundId * 1439603373 >= 0 || definition.ambientSoundIds != null) {
			EntityList.getNodes(view, 969255450).addLast(new AmbientSound(view.id * 1326880253, plane, x, y, orientation, definition));
		}
	}

	// --- Sign-in by token: OAuthApi, called by the host ---
	// The host holds the account's refresh token; its requesters reach the sign-in service. A request
	// starts an exchange, a submit takes its answer once it is in, a clear drops the token.

	/** The token requesters that the host handed in. */
	private com.allabex.oldscape.pub.RefreshAccessTokenRequester refreshRequester;
	private com.allabex.oldscape.pub.OtlTokenRequester otlRequester;
	/** Answers on their way from the sign-in service; null when none is asked for. */
	private java.util.concurrent.Future<String> pendingAccessToken;
	private java.util.concurrent.Future<String> pendingOtlToken;
	/** The access token, when it expires (ms since 1970) and the account it is for. */
	private String accessToken;
	private long tokenExpiry;
	private long accountHash;
	/** The last one-time login token. */
	String otlToken;
	/** State of the sign-in, as the host sets it. */
	int authState;
	/** Times a refused request is asked again, and the times left of the request under way. */
	private int retryCount;
	private int retriesLeft;

	@Override
	public void setAuthState(int state) {
		authState = state;
	}

	/**
	 * Sets the login state (1 logged in, as LoaderThreadFactory.isLoggedIn reads it).
	 */
	@Override
	public void setLoginState(int state) {
		loginState = state * 1579813619;
	}

	@Override
	public long getAccountHash() {
		return accountHash;
	}

	@Override
	public long getTokenExpiry() {
		return tokenExpiry;
	}

	@Override
	public void setRefreshTokenRequester(com.allabex.oldscape.pub.RefreshAccessTokenRequester requester) {
		refreshRequester = requester;
	}

	@Override
	public void setOtlTokenRequester(com.allabex.oldscape.pub.OtlTokenRequester requester) {
		otlRequester = requester;
	}

	@Override
	public void setRetryCount(int retryAttempts) {
		retryCount = retryAttempts;
	}

	/**
	 * Asks for a new access token: a form with grant_type=refresh_token, through the given requester
	 * or, for null, the one handed in.
	 */
	@Override
	public synchronized void requestRefreshToken(com.allabex.oldscape.pub.RefreshAccessTokenRequester requester) {
		retriesLeft = retryCount;
		sendRefreshRequest(requester != null ? requester : refreshRequester);
	}

	private void sendRefreshRequest(com.allabex.oldscape.pub.RefreshAccessTokenRequester requester) {
		java.util.Map<String, String> form = new java.util.LinkedHashMap<>();
		form.put("grant_type", "refresh_token");
		try {
			pendingAccessToken = requester.requestAccessToken(MimeType.FORM_URL_ENCODED.getValue(), new FormBody(form).getFormBytes());
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Once the answer to the token request is in, takes its access token, expiry and account hash;
	 * a refused request is asked again while retries are left.
	 */
	@Override
	public synchronized void submitRefreshToken(com.allabex.oldscape.pub.RefreshAccessTokenRequester requester) {
		String answer = takeAnswer(pendingAccessToken);
		if (pendingAccessToken == null || !pendingAccessToken.isDone()) {
			return;
		}
		pendingAccessToken = null;
		if (answer == null) {
			if (retriesLeft-- > 0) {
				sendRefreshRequest(requester != null ? requester : refreshRequester);
			}
			return;
		}
		org.json.JSONObject json = new org.json.JSONObject(answer);
		accessToken = json.getString("access_token");
		tokenExpiry = System.currentTimeMillis() + json.getLong("expires_in") * 1000L;
		accountHash = json.getLong("account_hash");
	}

	/** The answer of a finished request, or null while it runs or when it was refused. */
	private static String takeAnswer(java.util.concurrent.Future<String> request) {
		if (request == null || !request.isDone()) {
			return null;
		}
		try {
			return request.get();
		} catch (java.util.concurrent.ExecutionException | java.util.concurrent.CancellationException e) {
			return null;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}

	@Override
	public synchronized void clearRefreshToken(com.allabex.oldscape.pub.RefreshAccessTokenRequester requester) {
		if (pendingAccessToken != null) {
			pendingAccessToken.cancel(true);
			pendingAccessToken = null;
		}
		accessToken = null;
		tokenExpiry = 0L;
	}

	/**
	 * Asks for a one-time login token, authorized by the access token, through the given requester
	 * or, for null, the one handed in; nothing without an access token.
	 */
	@Override
	public synchronized void requestOtlToken(com.allabex.oldscape.pub.OtlTokenRequester requester) {
		if (hasAccessToken()) {
			retriesLeft = retryCount;
			sendOtlRequest(requester);
		}
	}

	private void sendOtlRequest(com.allabex.oldscape.pub.OtlTokenRequester requester) {
		pendingOtlToken = (requester != null ? requester : otlRequester).requestOtlToken(AuthScheme.BEARER.getValue() + " " + accessToken);
	}

	/**
	 * Once the one-time token is in, it becomes the login's credential and, on the login screen,
	 * the login starts (game state 20); a refused request is asked again while retries are left.
	 */
	@Override
	public synchronized void submitOtlToken(com.allabex.oldscape.pub.OtlTokenRequester requester) {
		String answer = takeAnswer(pendingOtlToken);
		if (pendingOtlToken == null || !pendingOtlToken.isDone()) {
			return;
		}
		pendingOtlToken = null;
		if (answer == null) {
			if (retriesLeft-- > 0 && hasAccessToken()) {
				sendOtlRequest(requester);
			}
			return;
		}
		otlToken = answer;
		synchronized (ServerConnection.class) {
			if (isOnLoginScreen()) {
				LoginScreen.password = answer;
				Scheduler.setState(20, 0);
			}
		}
	}

	@Override
	public synchronized void clearOtlToken(com.allabex.oldscape.pub.OtlTokenRequester requester) {
		if (pendingOtlToken != null) {
			pendingOtlToken.cancel(true);
			pendingOtlToken = null;
		}
		otlToken = null;
	}

	@Override
	public synchronized boolean hasAccessToken() {
		return accessToken != null && System.currentTimeMillis() < tokenExpiry;
	}

	/**
	 * Sets the world to log in to.
	 */
	@Override
	public void setClient(int world) {
		worldId = world * -2044139413;
	}

	/**
	 * True in the login screen's states (10 and 11).
	 */
	@Override
	public boolean isOnLoginScreen() {
		int state = gameState * 1500592321;
		return state == 10 || state == 11;
	}

	// --- Input, interfaces, the menu, the message log and URLs ---
	// The canvas's keys and focus go through KeyInput (as TriggerConditions) to the session of the
	// focused input field, and its wheel notches to a WheelRotationCounter. Once the archives are
	// in, the start interface is opened: laid out, its input field focused, its layers scrolled.

	/** Setting: the interface (group of the interface archive) opened at the start; -1 for none. */
	static final String INTERFACE_PROPERTY = "client.interface";
	/** Guard values that let DateUtils.layoutComponent, TextEditor.applyFontOf and WindowSetting.openUrl pass. */
	static final int LAYOUT_GUARD = -1056768743;
	static final int APPLY_FONT_GUARD = 825160067;
	static final int OPEN_URL_GUARD = 834324396;
	/** Encoder of mouseWheelRotation (inverse of its readers' 1650377937). */
	static final int WHEEL_ENCODER = 1270617137;
	/** The canvas's keyboard input, and the session that holds the focused input field. */
	static final KeyInput keyInput = new KeyInput();
	static final SessionController sessionController = new SessionController();
	/** The components of the open interface by index, null until it is open. */
	static Actor2[] openComponents;
	/** Set once the start interface is open, or is none. */
	static boolean interfaceOpened;

	/**
	 * Registers the key, focus and wheel listeners on the canvas; a click gives the canvas the
	 * keyboard focus.
	 */
	private void startInput() {
		canvas.addKeyListener(keyInput);
		canvas.addFocusListener(keyInput);
		canvas.setFocusTraversalKeysEnabled(false);
		canvas.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mousePressed(java.awt.event.MouseEvent event) {
				canvas.requestFocusInWindow();
			}
		});
		WheelRotationCounter wheel = new WheelRotationCounter();
		wheel.attachWheelListener(canvas);
		RegionSetting.wheelSource = wheel;
		canvas.requestFocusInWindow();
	}

	/**
	 * One cycle of input: opens the start interface once its archive is in, takes the wheel
	 * notches of the cycle, replays the queued keys to the focused field, scrolls the layers, runs
	 * the map input and turns the camera's yaw.
	 */
	static void tickInput() {
		if (!interfaceOpened && GameState.interfaceLoader != null) {
			int group = Integer.getInteger(INTERFACE_PROPERTY, 0);
			interfaceOpened = group < 0 || openInterface(group);
		}
		if (RegionSetting.wheelSource != null) {
			mouseWheelRotation = RegionSetting.wheelSource.takeWheelRotation() * WHEEL_ENCODER;
		}
		synchronized (ServerConnection.class) {
			// click packet: while logged in, the click of this cycle goes to the game server
			if (connection != null) {
				ReverseComparator.sendCameraPacket(ClientHolder.client);
			}
			keyInput.dispatch(sessionController);
			if (openComponents != null) {
				focusClickedField(ClientInput.clickState * -570635915, ClientInput.clickX * -134735055, ClientInput.clickY * 2120075361);
				scrollLayers(ClientInput.mouseX * 1356785139, ClientInput.mouseY * -1953188989);
				// map widgets: the wheel zooms and clicks act on each map component
				tickMapInput();
			}
		}
		// camera: the yaw turns to the step of a direction click on the map over the cycles of yawTimer
		int yawCycles = yawTimer * 695491477;
		if (yawCycles > 0) {
			int yaw = cameraYaw * 2141292215;
			yaw += ((targetYaw * 541268227 * 128 - yaw + 1024 & 2047) - 1024) / yawCycles;
			cameraYaw = (yaw & 2047) * -495175929;
			yawTimer = (yawCycles - 1) * -974776387;
		}
	}

	/**
	 * Opens an interface: lays out each component in its parent (a root in the canvas), gives each
	 * input field the small font and its view size, and focuses the first. False while its group
	 * has not arrived.
	 */
	static boolean openInterface(int group) {
		InterfaceLoader loader = GameState.interfaceLoader;
		if (!loader.load(group, 0)) {
			return false;
		}
		Actor2[] components = loader.components[group];
		TextSource font = smallFont != null ? smallFont
				: TextSource.load(pageLoaders[ARCHIVE_SPRITES], pageLoaders[ARCHIVE_FONTS], "small");
		synchronized (ServerConnection.class) {
			for (Actor2 component : components) {
				if (component == null) {
					continue;
				}
				Actor2 parent = parentOf(component);
				DateUtils.layoutComponent(component, parent == null ? FIXED_WIDTH : parent.getWidth(),
						parent == null ? FIXED_HEIGHT : parent.getHeight(), true, LAYOUT_GUARD);
				TextEditor editor = component.getEditor(0);
				if (editor != null) {
					if (font != null) {
						TextEditor.applyFontOf(editor, font, APPLY_FONT_GUARD);
					}
					editor.setViewSize(component.getWidth(), component.getHeight(), (byte) 1);
					if (sessionController.getSession() == null) {
						sessionController.attachSession(component);
					}
				}
			}
			openComponents = components;
			// open-interface node: the interface's node in widgetNodes
			openInterfaceNode(group);
		}
		return true;
	}

	/** A left click on an input field of the open interface gives it the focus. */
	static void focusClickedField(int button, int clickX, int clickY) {
		if (button != 1) {
			return;
		}
		for (Actor2 component : openComponents) {
			if (component != null && component.getEditor(0) != null) {
				int[] position = canvasPosition(component);
				if (clickX >= position[0] && clickY >= position[1] && clickX < position[0] + component.getWidth()
						&& clickY < position[1] + component.getHeight()) {
					sessionController.attachSession(component);
				}
			}
		}
	}

	/** The parent of a component, or null for a root. */
	static Actor2 parentOf(Actor2 component) {
		int parentId = component.parentId * -8451855;
		return parentId == -1 ? null : GameState.interfaceLoader.get(parentId, 0);
	}

	/** Where a component lies on the canvas: its parents' places less their scroll, plus its own. */
	static int[] canvasPosition(Actor2 component) {
		int x = component.x * -1685529277;
		int y = component.y * 1382257165;
		for (Actor2 parent = parentOf(component); parent != null; parent = parentOf(parent)) {
			x += parent.x * -1685529277;
			y += parent.y * 1382257165 - parent.scrollY * -58877143;
		}
		return new int[] {x, y};
	}

	/** The height of a layer's content: the lowest bottom edge of its children. */
	static int contentHeight(Actor2 layer) {
		int height = 0;
		for (Actor2 component : openComponents) {
			if (component != null && parentOf(component) == layer) {
				height = Math.max(height, component.y * 1382257165 + component.getHeight());
			}
		}
		return height;
	}

	/**
	 * Scrolls each layer whose content is higher than itself through its scrollbar (the arrows, the
	 * thumb and the wheel over the layer), kept within its content.
	 */
	static void scrollLayers(int mouseX, int mouseY) {
		for (Actor2 layer : openComponents) {
			if (layer == null || layer.type * -1300290173 != 0) {
				continue;
			}
			int scrollHeight = contentHeight(layer);
			int height = layer.getHeight();
			if (scrollHeight <= height) {
				continue;
			}
			int[] position = canvasPosition(layer);
			ObjectDefinition2.handleScrollbar(layer, position[0] + layer.getWidth(), position[1], height, scrollHeight, mouseX, mouseY, 0);
			int scrollY = Math.max(0, Math.min(scrollHeight - height, layer.scrollY * -58877143));
			layer.scrollY = scrollY * Actor2.SCROLL_Y_KEY;
		}
	}

	@Override
	public net.runelite.api.Menu getMenu() {
		return MenuTable.menu;
	}

	/**
	 * Adds a message to the message log, as the game's own messages are (GlobalState2.post).
	 */
	@Override
	public void addChatMessage(int type, String name, String message) {
		synchronized (ServerConnection.class) {
			GlobalState2.post(type, name, message, null, (byte) 0);
		}
	}

	/**
	 * Sends a chat line to the game server (NodeList.sendMessage); false without a game session.
	 */
	@Override
	public boolean sendChatLine(String text) {
		synchronized (ServerConnection.class) {
			if (connection == null) {
				return false;
			}
			NodeList.sendMessage(text, (byte) 1);
			return true;
		}
	}

	@Override
	public boolean openUrl(String url, int mode) {
		return WindowSetting.openUrl(url, mode, "openurl", OPEN_URL_GUARD);
	}

	/**
	 * The text of the focused input field, or null when none has the focus.
	 */
	@Override
	public String getFocusedText() {
		synchronized (ServerConnection.class) {
			Actor2 field = sessionController.getSession();
			TextEditor editor = field == null ? null : field.getEditor(0);
			return editor == null ? null : editor.buffer.getText(0);
		}
	}

	/**
	 * The components of the open interface: id, type, parent, place on the canvas, laid-out size,
	 * scroll, and the text, caret and selection of an input field.
	 */
	@Override
	public java.util.List<java.util.Map<String, Object>> getInterfaceComponents() {
		java.util.List<java.util.Map<String, Object>> rows = new java.util.ArrayList<>();
		synchronized (ServerConnection.class) {
			if (openComponents == null) {
				return rows;
			}
			for (Actor2 component : openComponents) {
				if (component == null) {
					continue;
				}
				int id = component.id * -1992961173;
				int parentId = component.parentId * -8451855;
				int[] position = canvasPosition(component);
				java.util.Map<String, Object> row = fields("id", (id >>> 16) + ":" + (id & 0xffff), "type", component.type * -1300290173,
						"parent", parentId == -1 ? "-" : (parentId >>> 16) + ":" + (parentId & 0xffff), "x", position[0], "y", position[1],
						"width", component.getWidth(), "height", component.getHeight(), "scrollY", component.scrollY * -58877143);
				// map widgets: a map component shows the zoom
				if (component.componentId * -690426589 == MAP_CONTENT_TYPE) {
					row.put("zoom", cameraZoom);
				}
				TextEditor editor = component.getEditor(0);
				if (editor != null) {
					row.put("text", editor.buffer.getText(0));
					row.put("anchor", editor.anchorColumn * 1490520249);
					row.put("caret", editor.caretColumn * 187195165);
					row.put("focused", sessionController.getSession() == component);
				}
				rows.add(row);
			}
		}
		return rows;
	}

	// --- Scene drawing and ground items ---
	// Each frame, once a region is loaded, the top-level scene's tile paints and tile models are
	// projected through a ProjectionRenderer (its rasterizer is the renderer stand-in) from the
	// client's camera. The ground-item packets fill and empty the piles that the tiles show.

	/** The renderer the scene was last drawn through, with the camera of that frame. */
	static ProjectionRenderer sceneRenderer;

	/**
	 * Draws the top-level scene from the camera in cameraX, cameraY (height) and cameraZ, turned by
	 * cameraPitch (down from level) and cameraYaw (0 faces north, 1536 east), both 2048 a turn:
	 * every level up to the scene's mode, each tile's paint and then its model.
	 */
	static void drawScene() {
		synchronized (ServerConnection.class) {
			EntityList view = GameContext.current;
			if (!regionLoaded || view == null) {
				return;
			}
			Transform transform = new Transform();
			AppletHost.LevelOrientation turn = new AppletHost.LevelOrientation();
			turn.y = (float) (-(cameraYaw * 2141292215 & 2047) * Math.PI / 1024.0D);
			float pitch = (float) (-(cameraPitch * 631913163 & 2047) * Math.PI / 1024.0D);
			RenderUtil.applyTransform(transform.position, turn, pitch, 0.0F, (byte) 0);
			transform.rotation.set(cameraX * 2107480755, cameraY * -1771009949, cameraZ * -139590033, 0);
			Camera2 camera = Layout.create(0);
			camera.attach(transform, 0);
			transform.reset(0);
			ProjectionRenderer renderer = new ProjectionRenderer(camera);
			EventSink scene = view.scene;
			int levels = scene.mode == 0 ? scene.levels : Math.min(scene.mode, scene.levels);
			for (int plane = 0; plane < levels; plane++) {
				for (int x = 0; x < scene.width; x++) {
					for (int y = 0; y < scene.height; y++) {
						int packed = scene.pack(plane, x, y);
						if (scene.paints[packed] != null) {
							renderer.drawScenePaint(scene, scene.paints[packed], plane, x, y);
						}
						if (scene.tileModels[packed] != null) {
							renderer.drawSceneTileModel(scene, scene.tileModels[packed], plane, scene.tileFlags[packed]);
						}
					}
				}
			}
			camera.release((byte) 0);
			sceneRenderer = renderer;
		}
	}

	/**
	 * The ground-item packet: u8 level, u8 x and u8 y of the tile in the top-level view, u16 item
	 * and i32 quantity. The item joins the bottom of the tile's list and the tile's pile is rebuilt.
	 */
	static void readGroundItemAdd(PacketBuffer2 buffer) {
		int plane = buffer.readUnsignedByte((byte) 5);
		int x = buffer.readUnsignedByte((byte) 5);
		int y = buffer.readUnsignedByte((byte) 5);
		int item = buffer.readUnsignedShort(0);
		int quantity = PacketBuffer2.readInt(buffer, (byte) 5);
		EntityList view = GameContext.current;
		if (view.groundItems[plane][x][y] == null) {
			view.groundItems[plane][x][y] = new LinkedNodeList();
		}
		view.groundItems[plane][x][y].addLast(new Decoration(item, quantity));
		TileUpdater.refresh(view, plane, x, y, (byte) 17);
	}

	/**
	 * The ground-item removal packet, in the add packet's layout: the first item of the tile with
	 * that id and quantity leaves it (Hitmark.removeDecoration).
	 */
	static void readGroundItemRemove(PacketBuffer2 buffer) {
		int plane = buffer.readUnsignedByte((byte) 5);
		int x = buffer.readUnsignedByte((byte) 5);
		int y = buffer.readUnsignedByte((byte) 5);
		int item = buffer.readUnsignedShort(0);
		int quantity = PacketBuffer2.readInt(buffer, (byte) 5);
		Hitmark.removeDecoration(GameContext.current, plane, x, y, item, quantity, (byte) 0);
	}

	// --- Map widgets, the click packet and open-interface nodes ---
	// While logged in, each input cycle's click goes to the game server (ReverseComparator.sendCameraPacket).
	// A component of content type MAP_CONTENT_TYPE is a map: the wheel over it zooms (cameraZoom) and
	// clicks on its round mask act through ItemDefinition.handleMenuInput. Opening an interface puts
	// its node in widgetNodes.

	/** Content type that marks a map component in the interface archive. */
	static final int MAP_CONTENT_TYPE = 1340;
	/** Encoder of WidgetNodeImpl.widgetId (inverse of its readers' -993511513). */
	static final int WIDGET_ID_ENCODER = 1581580311;
	/** Key of the node of an interface opened at the top, in no component (as a root's parent id is -1). */
	static final long TOP_LEVEL_KEY = -1L;

	/**
	 * Runs the map input for each map component of the open interface, at its place on the canvas;
	 * its mask is the ellipse that fills its laid-out size.
	 */
	static void tickMapInput() {
		for (Actor2 component : openComponents) {
			if (component == null || component.componentId * -690426589 != MAP_CONTENT_TYPE) {
				continue;
			}
			int width = component.getWidth();
			int height = component.getHeight();
			SpriteMask mask = component.spriteMask;
			if (mask == null || mask.getWidth() != width || mask.getHeight() != height) {
				component.spriteMask = roundMask(width, height);
			}
			int[] position = canvasPosition(component);
			ItemDefinition.handleMenuInput(component, position[0], position[1], 0);
		}
	}

	/** The mask of the ellipse that fills a width x height box: one run of pixels a row. */
	static SpriteMask roundMask(int width, int height) {
		int[] offsets = new int[height];
		int[] widths = new int[height];
		for (int row = 0; row < height; row++) {
			double dy = (row + 0.5D) * 2.0D / height - 1.0D;
			int half = (int) Math.round(width / 2.0D * Math.sqrt(1.0D - dy * dy));
			offsets[row] = width / 2 - half;
			widths[row] = 2 * half;
		}
		return new SpriteMask(width, height, offsets, widths);
	}

	/**
	 * Puts the node of an interface opened at the top (modal mode 0) in widgetNodes, in place of
	 * the one opened there before.
	 */
	static void openInterfaceNode(int group) {
		CacheNode previous = widgetNodes.removeNode(TOP_LEVEL_KEY);
		if (previous != null) {
			previous.unlinkSelf();
		}
		WidgetNodeImpl node = new WidgetNodeImpl();
		node.widgetId = group * WIDGET_ID_ENCODER;
		widgetNodes.putNode(node, TOP_LEVEL_KEY);
	}

	/**
	 * The open interfaces (the nodes in widgetNodes): the interface, the component it is open in
	 * ("-" at the top) and its modal mode.
	 */
	@Override
	public java.util.List<java.util.Map<String, Object>> getOpenInterfaces() {
		java.util.List<java.util.Map<String, Object>> rows = new java.util.ArrayList<>();
		synchronized (ServerConnection.class) {
			for (CacheNode node = widgetNodes.firstNode(); node != null; node = widgetNodes.nextNode()) {
				if (node instanceof WidgetNodeImpl) {
					WidgetNodeImpl open = (WidgetNodeImpl) node;
					int in = (int) open.hashKey;
					rows.add(fields("interface", open.getId(), "in", in == -1 ? "-" : (in >>> 16) + ":" + (in & 0xffff),
							"modalMode", open.getModalMode()));
				}
			}
		}
		return rows;
	}
}
