// Stand-in for the host's API type net.runelite.api.Client: only the members this client uses.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.hooks.Callbacks;

/**
 * The running client as the host sees it. Angles are in 2048ths of a turn; positions are local
 * units (128 to a tile) of the top-level scene.
 */
public interface Client {
	/**
	 * The host callbacks that the host handed to the client.
	 */
	Callbacks getCallbacks();

	/**
	 * The top-level scene.
	 */
	Scene getScene();

	/**
	 * The plane the local player is on.
	 */
	int getPlane();

	int getCameraX();

	int getCameraY();

	/**
	 * The camera height, in the same units and direction as the tile heights.
	 */
	int getCameraZ();

	int getCameraPitch();

	int getCameraYaw();

	/**
	 * The viewport zoom: the distance, in pixels, at which one local unit spans one pixel.
	 */
	int getScale();

	int getViewportWidth();

	int getViewportHeight();

	/**
	 * Where the local player stands, or null when there is no local player.
	 */
	LocalPoint getLocalPlayerLocation();

	// --- Game session: social lists, friends chat, offers and region ---

	/**
	 * The game state: 10 the login screen, 30 logged in, 25 once a region packet has been read.
	 */
	int getGameState();

	/**
	 * The friends list, or null before the first login.
	 */
	FriendContainer getFriendContainer();

	/**
	 * The ignore list, or null before the first login.
	 */
	NameableContainer getIgnoreContainer();

	/**
	 * The friends chat channel the player is in, or null outside one.
	 */
	FriendsChatManager getFriendsChatManager();

	/**
	 * The Grand Exchange offers by slot; a slot the server has not filled is null.
	 */
	GrandExchangeOffer[] getGrandExchangeOffers();

	/**
	 * The ids of the regions loaded last, and their XTEA keys in the same order.
	 */
	int[] getMapRegions();

	int[][] getXteaKeys();

	/**
	 * Asks the server to add or remove a name on the friends or ignore list, after the client's
	 * own checks (which show a chat line instead when the name can't be added).
	 */
	void addFriend(String name);

	void removeFriend(String name);

	void addIgnore(String name);

	void removeIgnore(String name);

	/**
	 * The lines of the chat message log, oldest first, as "name: text" (or the text alone).
	 */
	java.util.List<String> getChatLines();

	// --- The cache's definitions, sprites and textures by id. Each gives the decoded
	// fields by name, or null where the cache holds nothing for the id and the client has no
	// default. They throw IllegalStateException while the archives are still loading.

	java.util.Map<String, Object> getItemDefinition(int id);

	java.util.Map<String, Object> getParamDefinition(int id);

	java.util.Map<String, Object> getDbTable(int id);

	java.util.Map<String, Object> getDbRow(int id);

	java.util.Map<String, Object> getDbIndex(int id);

	/** A floor colour of the first kind (one colour). */
	java.util.Map<String, Object> getFloorColour(int id);

	/** A floor colour of the second kind (a colour and a target colour). */
	java.util.Map<String, Object> getFloorDefinition(int id);

	java.util.Map<String, Object> getWorldEntityType(int id);

	java.util.Map<String, Object> getMapElement(int id);

	java.util.Map<String, Object> getClientScript(int id);

	java.util.Map<String, Object> getCurve(int id);

	/** An animation sequence. */
	java.util.Map<String, Object> getSequence(int id);

	/** The frames of one frame group, with their skeleton. */
	java.util.Map<String, Object> getFrameSet(int id);

	java.util.Map<String, Object> getSpriteGroup(int id);

	java.util.Map<String, Object> getTexture(int id);
	// --- The scene, world entities, the player's look, graphics objects and the world map. Each
	// gives the fields by name; positions are local units (128 to a tile) unless named.

	/** A tile of the top-level scene and its ground items, or null outside the scene. */
	java.util.Map<String, Object> getTileInfo(int plane, int sceneX, int sceneY);

	/** The world entities of every world view: where each is and the target it moves to. */
	java.util.List<java.util.Map<String, Object>> getWorldEntities();

	/** The local player's look with its encoded form, or null before the server sent one. */
	java.util.Map<String, Object> getLocalAppearance();

	/** Steps a body part's kit (or, with colour, a body colour) of the local player's look. */
	java.util.Map<String, Object> changeLocalAppearance(boolean colour, int index, boolean forward);

	/** The graphics objects (spot animations) playing in the world views. */
	java.util.List<java.util.Map<String, Object>> getGraphicsObjectInfo();

	/** The world map areas, each with whether it shows map point (x, y), and the game tile (plane, x, y) there. */
	java.util.List<java.util.Map<String, Object>> getWorldMapAreas(int x, int y);

	/** Whether an icon of the map element is hit at (x, y), measured from the icon's point. */
	boolean hitsWorldMapIcon(int element, int x, int y);

	// --- The world list and JSON manifests ---

	/**
	 * The world list last fetched, sorted as the world selector shows it, or null before the first
	 * fetch.
	 */
	World[] getWorldList();

	/**
	 * Fetches the JSON manifest at the URL through the client's manifest loader and builds the
	 * manifest named source from it (a version-2 manifest holds several by name), waiting up to 10 s.
	 * Gives the loader's state (2 loaded, 4 fetch failed, 5 no entry gave data, 6 malformed, 7 no
	 * such source) and, once built, the manifest's fields by name.
	 */
	java.util.Map<String, Object> loadManifest(String url, String source);

	/**
	 * Fetches an image by URL and decodes it as a sprite: its width and height, or null when no image
	 * came.
	 */
	java.util.Map<String, Object> loadSpriteFromUrl(String url);

	// --- Sound ---

	/**
	 * Sets the volume (0 mutes, 127 is the default, up to 255) of one kind of sound, "music",
	 * "effects" or "area", in the preferences (saved with them), and the playing song's; a null
	 * kind changes nothing. Gives the three volumes by name.
	 */
	java.util.Map<String, Object> setSoundVolume(String kind, int volume);

	// --- Input, interfaces, the menu, the message log and URLs ---

	/**
	 * The client's menu: its rows can be read, changed and added to.
	 */
	Menu getMenu();

	/**
	 * Adds a message of the given type (0 a game message) to the chat message log.
	 */
	void addChatMessage(int type, String name, String message);

	/**
	 * Sends a chat line to the game server; false without a game session.
	 */
	boolean sendChatLine(String text);

	/**
	 * Opens a URL, relative to the code base: mode 1 through the page's script, 2 in a new browser
	 * window, 3 in place of the page, 0 by the system's command (Windows only). True when handed on.
	 */
	boolean openUrl(String url, int mode);

	/**
	 * The text of the focused input field, or null when none has the focus.
	 */
	String getFocusedText();

	/**
	 * The components of the open interface, each with its id, type, parent, place on the canvas,
	 * laid-out size and scroll, and an input field's text, caret and selection anchor.
	 */
	java.util.List<java.util.Map<String, Object>> getInterfaceComponents();

	// --- Open interfaces ---

	/**
	 * The open interfaces, each with its interface id, the component it is open in ("-" at the top)
	 * and its modal mode.
	 */
	java.util.List<java.util.Map<String, Object>> getOpenInterfaces();
}
