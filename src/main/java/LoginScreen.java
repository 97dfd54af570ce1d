/**
 * State of the login screen and the world selector. Int fields are stored multiplied: each is read
 * as field * K (xPadding by 1123335267, loginBoxX by -1249640365, loginIndex by -565834461,
 * currentField by -1061282721, fieldCursor by 1818581031, linkMode by 870328619, messageVariant
 * by -655582147, loadingBarWidth by -2060560115, hoveredWorld by -853645697, worldScroll by
 * -592512357, maxWorldScroll by -983693715), so a writer stores value * K' with K' the inverse of
 * K; the setters below do that.
 */
public class LoginScreen {
    /** Half of the canvas width beyond the 765-pixel screen. */
    static int xPadding;
    /** Left edge of the login box. */
    static int loginBoxX;
    /** Which login panel is shown. */
    static int loginIndex;
    /** 0 while the username field is edited, 1 for the password. */
    static int currentField;
    /** Box of the eight-box code form that shows the cursor. */
    static int fieldCursor;
    /** 2 selects the alternate link text under the login form. */
    static int linkMode;
    /** Selects one of the three notice texts on panel 14. */
    static int messageVariant;
    /** Width in pixels (0 to 300) of the filled part of the loading bar. */
    static int loadingBarWidth;
    /** Slot of the world under the mouse in the selector, -1 for none. */
    static int hoveredWorld = 650684033;
    /** First visible column of the world grid. */
    static int worldScroll;
    /** Largest value worldScroll may take. */
    static int maxWorldScroll;
    static boolean worldSelectOpen;
    static boolean checkboxChecked;
    static boolean rememberCheckboxHovered;
    static boolean hideCheckboxHovered;
    static String username = "";
    static String password = "";
    static String headerText = "";
    static String messageLine1 = "";
    static String messageLine2 = "";
    static String messageLine3 = "";
    static String statusText = "";
    static String loadingText = "";
    /** The eight values of the code form. */
    static String[] fieldValues = new String[8];
    /** Bounds of the link under the login form, rebuilt on every frame that draws it. */
    static Rect linkBounds;
    /** The login box background. */
    static DecodedImage loginBoxSprite;

    static void setLoginIndex(int index) {
        loginIndex = index * 1387694731;
    }

    /** Sets the loading bar to percent (0 to 100) of its 300-pixel width. */
    static void setLoadingPercent(int percent) {
        loadingBarWidth = percent * 3 * -495247931;
    }

    static int getHoveredWorld() {
        return hoveredWorld * -853645697;
    }

    static int getWorldScroll() {
        return worldScroll * -592512357;
    }

    static int getMaxWorldScroll() {
        return maxWorldScroll * -983693715;
    }

    static void setWorldScroll(int column) {
        worldScroll = column * -404530285;
    }

    static int getXPadding() {
        return xPadding * 1123335267;
    }

    /**
     * Shows a message in the three message lines of the login box.
     */
    static void setMessage(String line1, String line2, String line3) {
        messageLine1 = line1;
        messageLine2 = line2;
        messageLine3 = line3;
    }

    /**
     * Loads the login screen's sprites from the sprite archive, each group by name: login_box,
     * login_button, title_left, title_right, logo, title_logo, progress, checkbox_on, checkbox_off,
     * checkbox_on_hover, checkbox_off_hover and sound_icons (two frames: muted, on). Returns true
     * once every required one is loaded; call it again until it does.
     */
    static boolean loadSprites(Archive sprites) {
        loginBoxSprite = loadOnce(loginBoxSprite, sprites, "login_box");
        ButtonSprites.buttonSprite = loadOnce(ButtonSprites.buttonSprite, sprites, "login_button");
        BackgroundLeft.leftBackground = loadOnce(BackgroundLeft.leftBackground, sprites, "title_left");
        BackgroundRight.rightBackground = loadOnce(BackgroundRight.rightBackground, sprites, "title_right");
        LogoHolder.context = loadOnce(LogoHolder.context, sprites, "logo");
        SpriteStore.titleLogo = loadOnce(SpriteStore.titleLogo, sprites, "title_logo");
        ProgressSprites.pool = loadOnce(ProgressSprites.pool, sprites, "progress");
        CheckboxOn.checkedSprite = loadOnce(CheckboxOn.checkedSprite, sprites, "checkbox_on");
        CheckboxOff.uncheckedSprite = loadOnce(CheckboxOff.uncheckedSprite, sprites, "checkbox_off");
        Checkboxes.hoveredCheckedSprite = loadOnce(Checkboxes.hoveredCheckedSprite, sprites, "checkbox_on_hover");
        Checkboxes.hoveredUncheckedSprite = loadOnce(Checkboxes.hoveredUncheckedSprite, sprites, "checkbox_off_hover");
        if (SoundIcons.muteIcons == null) {
            SoundIcons.muteIcons = ServerLink.findEntries(sprites, "sound_icons", "", -1632808231);
        }
        return loginBoxSprite != null && ButtonSprites.buttonSprite != null && BackgroundLeft.leftBackground != null
                && BackgroundRight.rightBackground != null && LogoHolder.context != null && SpriteStore.titleLogo != null
                && ProgressSprites.pool != null && CheckboxOn.checkedSprite != null && CheckboxOff.uncheckedSprite != null
                && SoundIcons.muteIcons != null;
    }

    static DecodedImage loadOnce(DecodedImage current, Archive sprites, String name) {
        return current != null ? current : SpriteLoader.loadSprite(sprites, name, "", 681297179);
    }

    /**
     * Handles a click at x, y on the login screen: while the world selector is open it goes to
     * clickWorldSelect; past game state 5, a click on the world button (drawn by MainScreenTask at
     * 5, 463, 100 x 35, right of the padding) opens the selector once a world list with worlds is
     * loaded (MainScreenTask's grid layout has no answer for none). Returns true when it opened it.
     */
    static boolean click(int x, int y) {
        if (worldSelectOpen) {
            clickWorldSelect(x, y);
            return false;
        }
        int buttonX = 5 + getXPadding();
        if (client.gameState * 1500592321 > 5 && WorldEntry.worldCount * -1879435535 > 0 && x >= buttonX && x < buttonX + 100 && y >= 463 && y < 463 + 35) {
            worldSelectOpen = true;
            return true;
        }
        return false;
    }

    /**
     * Handles a click at x, y on the world selector, as laid out by MainScreenTask.drawMainScreen:
     * a header arrow sorts by its column (left arrow order 0, right arrow order 1; ties by the column
     * sorted by before), the cancel box closes the selector, the scroll arrows move one column, and a
     * hovered world is selected and the selector closed.
     */
    static void clickWorldSelect(int x, int y) {
        int left = getXPadding();
        if (y >= 4 && y < 20) {
            for (int column = 0; column < 4; column++) {
                int sortX = left + 280 + column * 110;
                if (x >= sortX && x < sortX + 30) {
                    if (WorldEntry.worlds != null) {
                        WorldEntry.setSortKeyA(column, x < sortX + 15 ? 0 : 1);
                        WorldEntry.resortAllA(column, x < sortX + 15, WorldEntry.sortKeys[1], WorldEntry.sortOrders[1] == 0);
                    }
                    return;
                }
            }
            if (x >= left + 708 && x < left + 758) {
                worldSelectOpen = false;
                return;
            }
        }
        int canvasWidth = CanvasInfo.canvasWidth * -1448943647;
        if (SharedSprites.sharedLayout != null && x >= 8 && x < 8 + SharedSprites.sharedLayout.width && getWorldScroll() > 0) {
            setWorldScroll(getWorldScroll() - 1);
            return;
        }
        if (RightArrow.rightArrowSprite != null && x >= canvasWidth - RightArrow.rightArrowSprite.width - 8 && x < canvasWidth - 8
                && getWorldScroll() < getMaxWorldScroll()) {
            setWorldScroll(getWorldScroll() + 1);
            return;
        }
        int hovered = getHoveredWorld();
        if (hovered >= 0 && WorldEntry.worlds != null && hovered < WorldEntry.worlds.length) {
            client.worldId = WorldEntry.worlds[hovered].getId() * -2044139413;
            worldSelectOpen = false;
        }
    }
}
