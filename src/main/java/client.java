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
public class client extends Applet implements Client, Runnable {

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
	 * Runs one game tick: the cycle advances by one and the queued script events run.
	 */
	void tick() {
		cycle = (cycle * 939764361 + 1) * CYCLE_ENCODER;
		for (CacheNode node = eventQueue.takeFirst(); node != null; node = eventQueue.takeFirst()) {
			node.unlinkSelf();
			runScript((ScriptEventImpl) node);
		}
	}

	/**
	 * Draws the start frame: a dark background with a bar whose length follows the cycle, so
	 * that each frame differs. Later issues draw the login screen here instead.
	 */
	static void drawFrame(int[] pixels, int width, int height) {
		int background = 0x101820;
		for (int i = 0; i < width * height; i++) {
			pixels[i] = background;
		}
		int frame = cycle * 939764361;
		int barWidth = Math.floorMod(frame * 4, width);
		int barTop = height / 2 - 15;
		for (int y = barTop; y < barTop + 30; y++) {
			int row = y * width;
			for (int x = 0; x < barWidth; x++) {
				pixels[row + x] = 0xc08020;
			}
		}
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

	// The methods below are change hooks: the files call them after changing the named state, so
	// that a host observing the client can follow. The client itself keeps no more state for them.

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

	static void moveCamera(int tileX, int tileY, int mouseX, int mouseY) {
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
}
