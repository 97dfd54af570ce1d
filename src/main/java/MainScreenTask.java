/*
 * Builds SecureRandom generators that have already drawn one int, and draws the client's title
 * screen: either the world-selection grid or the login panel that matches the current game state
 * and login index. call() returns one such generator and rethrows any RuntimeException through
 * SolverMode.decorateException with a short label. The four createRandom helpers have identical
 * bodies, and loadLayoutA and loadLayoutB both delegate to createRandomA. drawMainScreen first
 * recomputes three horizontal layout statics in a fixed order. It then reads shared static state
 * such as sort settings, the world list, mouse position, login fields and the cycle counter, and
 * writes back the hovered world, scroll limit, link rectangles and any sprites it loads lazily.
 */
import java.security.SecureRandom;
import java.util.concurrent.Callable;

/**
 * Callable whose call() builds a seeded SecureRandom through createRandomA. The class also holds static
 * helpers, including the renderer for the world selector and the login panels.
 */
public class MainScreenTask implements Callable {
    static final int EIGHT_VALUE = 8;

    static final int TWENTY_SIX_VALUE = 26;

    public static final int TEN_VALUE = 10;

    static final int ONE_VALUE = 1;

    static final int BUFFER_SIZE = 512;

    /**
     * Drawing one int makes the generator seed itself now, inside this call, rather than on the
     * caller's first draw. The drawn value is thrown away; only the seeded generator is returned.
     */
    static SecureRandom createRandomA() {
        SecureRandom random = new SecureRandom();
        random.nextInt();
        return random;
    }

    /**
     * Each call returns a new generator from createRandomA, typed as Object; no instance state is
     * read or kept.
     */
    public Object loadLayoutA() {
        return createRandomA();
    }

    /**
     * Same result as loadLayoutA: a fresh, already-seeded generator from createRandomA, returned
     * as Object.
     */
    public Object loadLayoutB() {
        return createRandomA();
    }

    /**
     * Returns the entry's active flag as it stands; a null reference throws NullPointerException
     * on the field read.
     */
    public static boolean isLoaded(StatusEntry reference) {
        return reference.active;
    }

    /**
     * Package-private, so only classes in the same package can create instances, for example to
     * submit as a Callable.
     */
    MainScreenTask() {
    }

    /**
     * Same body as createRandomA: a new SecureRandom that has drawn one int so it is seeded before
     * being returned.
     */
    static SecureRandom createRandomB() {
        SecureRandom random = new SecureRandom();
        random.nextInt();
        return random;
    }

    /**
     * Each invocation returns a different generator. A RuntimeException from construction or the
     * first draw is passed to SolverMode.decorateException with the label "cu.call()", and
     * whatever that returns is thrown.
     */
    @Override
    public Object call() {
        try {
            return createRandomA();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, new StringBuilder().append("cu.call(").append(')').toString());
        }
    }

    /**
     * Identical to createRandomA and createRandomB: construct, draw one int to force seeding,
     * return.
     */
    static SecureRandom createRandomC() {
        SecureRandom random = new SecureRandom();
        random.nextInt();
        return random;
    }

    /**
     * Fourth copy of the same construct-and-draw sequence, returning the seeded generator.
     */
    static SecureRandom createRandomD() {
        SecureRandom random = new SecureRandom();
        random.nextInt();
        return random;
    }

    /**
     * Shifts value right by 22 and keeps the lowest bit, so the result is true exactly when bit 22
     * is set. For example, 4194304 (1 << 22) gives true and 4194303 gives false. Negative inputs
     * use their two's-complement bits, so -1 gives true. The byte argument is never read.
     */
    public static boolean isBit22Set(int value, byte unused) {
        try {
            return (value >> 22 & 1) != 0;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, new StringBuilder().append("cu.au(").append(')').toString());
        }
    }

    /**
     * Draws either the world selector or the current login screen state.
     */
    static void drawMainScreen(TextSource large, TextSource small, TextSource tactical, int nanoTime) {
        // xPadding is half of the canvas width value less client.FIXED_WIDTH, the left margin that
        // centres the fixed-width screen. Nearly every x coordinate drawn below adds this margin,
        // so it must be computed before any drawing.
        LoginScreen.xPadding = (-1448943647 * CanvasInfo.canvasWidth - client.FIXED_WIDTH) / 2 * 1391174987;

        // loginBoxX is derived from the xPadding just stored, so it has to follow the previous
        // line; the login panels use loginBoxX plus 180 as their centre line.
        LoginScreen.loginBoxX = -1656155727 * LoginScreen.xPadding + 1385794254;

        // centerX depends on loginBoxX, so the three layout assignments must keep this order.
        // Login index 2, the recovery link, index 7 and index 12 centre their text on it instead
        // of on loginBoxX plus 180.
        LoginLayout.centerX = -1169961004 + LoginScreen.loginBoxX * -1635843957;

        // The world selector replaces the whole login screen while it is open; otherwise the else
        // branch draws the backgrounds, logo and the panel for the current state.
        if (LoginScreen.worldSelectOpen) {
            // Each selector sprite set is loaded from the archive cache only while its static is
            // still null, so the loads happen on the first frames and later calls reuse the cached
            // arrays. The later draws check the same statics for null, so a failed load just
            // leaves that part undrawn.
            if (SpriteStore.worldBackgrounds == null) {
                SpriteStore.worldBackgrounds = ServerLink.findEntries(Archives.archiveCache, "sl_back", "", -1632808231);
            }

            if (null == FlagSprites.worldFlags) {
                FlagSprites.worldFlags = WorldEntityActor.loadSpriteSheets(Archives.archiveCache, "sl_flags", "", 1175007091);
            }

            if (ArrowSprites.sortArrows == null) {
                ArrowSprites.sortArrows = WorldEntityActor.loadSpriteSheets(Archives.archiveCache, "sl_arrows", "", 1175007091);
            }

            if (null == StarSprites.starSprites) {
                StarSprites.starSprites = WorldEntityActor.loadSpriteSheets(Archives.archiveCache, "sl_stars", "", 1175007091);
            }

            if (null == SharedSprites.sharedLayout) {
                SharedSprites.sharedLayout = SpriteLoader.loadSprite(Archives.archiveCache, "leftarrow", "", 681297179);
            }

            if (RightArrow.rightArrowSprite == null) {
                // When nanoTime is at most 199364771 the method returns here without loading the
                // sprite. The same comparison recurs at many points below, and each one ends the
                // frame early at that point with whatever was already drawn.
                if (nanoTime <= 199364771) {
                    return;
                }

                RightArrow.rightArrowSprite = SpriteLoader.loadSprite(Archives.archiveCache, "rightarrow", "", 681297179);
            }

            // Black area below the 23-pixel header bar, spanning the fixed width and 480 rows, so
            // no part of the previous frame shows between grid cells.
            Rasterizer.fillRect(LoginScreen.xPadding * 1123335267, 23, client.FIXED_WIDTH, 480, 0);

            // The header bar is two gradient strips: a 125-pixel-wide one behind the title and a
            // 640-pixel-wide one starting at x 125 behind the legend and sort controls.
            Rasterizer.fillGradient(LoginScreen.xPadding * 1123335267, 0, 125, 23, 12425273, 9135624);

            Rasterizer.fillGradient(1123335267 * LoginScreen.xPadding + 125, 0, 640, 23, 5197647, 2697513);

            // The title is centred at x 62, the middle of the first 125-pixel strip, with its
            // baseline at y 15.
            large.drawCentered(Strings.worldSelectTitle, LoginScreen.xPadding * 1123335267 + 62, 15, 0, -1);

            // The star legend uses two stacked sprites at x 140 (y 1 and y 12) with their captions
            // 12 pixels to the right, at baselines 10 and 21.
            if (StarSprites.starSprites != null) {
                Rasterizer.drawSprite(StarSprites.starSprites[1], 140 + LoginScreen.xPadding * 1123335267, 1);

                small.drawString(Strings.starLegendTop, 152 + LoginScreen.xPadding * 1123335267, 10, 16777215, -1);

                Rasterizer.drawSprite(StarSprites.starSprites[0], 140 + 1123335267 * LoginScreen.xPadding, 12);

                small.drawString(Strings.starLegendBottom, 1123335267 * LoginScreen.xPadding + 152, 21, 16777215, -1);
            }

            // Four sort columns follow, at x 280, 390, 500 and 610 past the margin. Each draws a
            // left arrow at sortX, a right arrow at sortX + 15 and its label at sortX + 32.
            if (ArrowSprites.sortArrows != null) {
                if (nanoTime <= 199364771) {
                    return;
                }

                // sortX is reused for each column; only sortKeys[0] and sortOrders[0], the primary
                // sort, decide which arrows are highlighted.
                int sortX = 280 + 1123335267 * LoginScreen.xPadding;

                // For the column whose index equals the primary sort key, order 0 swaps sprite 0
                // for the highlighted sprite 2 on the left arrow. Order 1 instead swaps sprite 1
                // for sprite 3 on the right arrow. Other columns show sprites 0 and 1.
                if (WorldEntry.sortKeys[0] == 0 && 0 == WorldEntry.sortOrders[0]) {
                    Rasterizer.drawSprite(ArrowSprites.sortArrows[2], sortX, 4);
                } else {
                    Rasterizer.drawSprite(ArrowSprites.sortArrows[0], sortX, 4);
                }

                // Right arrow of column 0: highlighted sprite 3 only when key 0 is sorted with
                // order 1; with key 0 and order 0 this stays sprite 1 while the left arrow is
                // highlighted.
                if (WorldEntry.sortKeys[0] == 0 && WorldEntry.sortOrders[0] == 1) {
                    if (nanoTime <= 199364771) {
                        return;
                    }

                    Rasterizer.drawSprite(ArrowSprites.sortArrows[3], 15 + sortX, 4);
                } else {
                    Rasterizer.drawSprite(ArrowSprites.sortArrows[1], sortX + 15, 4);
                }

                // Labels use the large font at baseline 17, inside the 23-pixel bar.
                large.drawString(Strings.firstSortLabel, sortX + 32, 17, 16777215, -1);

                // Column 1 repeats the same pattern 110 pixels further right, matching sort key 1.
                sortX = 390 + LoginScreen.xPadding * 1123335267;

                if (1 == WorldEntry.sortKeys[0] && WorldEntry.sortOrders[0] == 0) {
                    Rasterizer.drawSprite(ArrowSprites.sortArrows[2], sortX, 4);
                } else {
                    Rasterizer.drawSprite(ArrowSprites.sortArrows[0], sortX, 4);
                }

                if (1 == WorldEntry.sortKeys[0] && WorldEntry.sortOrders[0] == 1) {
                    Rasterizer.drawSprite(ArrowSprites.sortArrows[3], sortX + 15, 4);
                } else {
                    Rasterizer.drawSprite(ArrowSprites.sortArrows[1], sortX + 15, 4);
                }

                large.drawString(Strings.secondSortLabel, sortX + 32, 17, 16777215, -1);

                // Column 2, matching sort key 2.
                sortX = 500 + LoginScreen.xPadding * 1123335267;

                if (2 == WorldEntry.sortKeys[0] && WorldEntry.sortOrders[0] == 0) {
                    Rasterizer.drawSprite(ArrowSprites.sortArrows[2], sortX, 4);
                } else {
                    Rasterizer.drawSprite(ArrowSprites.sortArrows[0], sortX, 4);
                }

                if (WorldEntry.sortKeys[0] == 2 && 1 == WorldEntry.sortOrders[0]) {
                    Rasterizer.drawSprite(ArrowSprites.sortArrows[3], 15 + sortX, 4);
                } else {
                    Rasterizer.drawSprite(ArrowSprites.sortArrows[1], sortX + 15, 4);
                }

                large.drawString(Strings.thirdSortLabel, sortX + 32, 17, 16777215, -1);

                // Column 3, matching sort key 3; its right-arrow branch also carries the
                // early-return check.
                sortX = 1123335267 * LoginScreen.xPadding + 610;

                if (WorldEntry.sortKeys[0] == 3 && WorldEntry.sortOrders[0] == 0) {
                    Rasterizer.drawSprite(ArrowSprites.sortArrows[2], sortX, 4);
                } else {
                    Rasterizer.drawSprite(ArrowSprites.sortArrows[0], sortX, 4);
                }

                if (3 == WorldEntry.sortKeys[0] && WorldEntry.sortOrders[0] == 1) {
                    if (nanoTime <= 199364771) {
                        return;
                    }

                    Rasterizer.drawSprite(ArrowSprites.sortArrows[3], sortX + 15, 4);
                } else {
                    Rasterizer.drawSprite(ArrowSprites.sortArrows[1], sortX + 15, 4);
                }

                large.drawString(Strings.fourthSortLabel, 32 + sortX, 17, 16777215, -1);
            }

            // A 50 by 16 black box at x 708 holds the cancel text, centred 25 pixels in, at x 733.
            Rasterizer.fillRect(LoginScreen.xPadding * 1123335267 + 708, 4, 50, 16, 0);

            small.drawCentered(Strings.cancelText, 25 + (LoginScreen.xPadding * 1123335267 + 708), 16, 16777215, -1);

            // hoveredWorld is reset on every frame before the grid is drawn. A world therefore
            // stays hovered only while the mouse is over its cell in this frame, and if the
            // background sprites are missing the reset value remains.
            LoginScreen.hoveredWorld = 650684033;

            // The grid is drawn only once the world background sprites exist, because each cell's
            // background is indexed into that array.
            if (SpriteStore.worldBackgrounds != null) {
                if (nanoTime <= 199364771) {
                    return;
                }

                // Cells are 88 by 19 pixels. The first estimates allow one pixel of spacing per
                // cell: rows = 480 / 20 = 24, and columns = FIXED_WIDTH / 89 less one.
                int cellWidth = 88;

                int cellHeight = 19;

                int colsEst = client.FIXED_WIDTH / (1 + cellWidth) - 1;

                int rowsEst = 480 / (cellHeight + 1);

                int nextI;

                int nextJ;

                // Shrink the grid until it just fits all worlds.
                do {
                    // nextI and nextJ hold the previous rows and columns so the loop can stop once
                    // an iteration changes neither; after the loop they are reused as the
                    // horizontal and vertical gaps.
                    nextI = rowsEst;

                    nextJ = colsEst;

                    // Each pass drops a column if the remaining columns still hold every world,
                    // then drops up to two rows under the same test. Example with 24 rows, 9
                    // columns and 50 worlds: passes give 22x8, 20x7, 18x6, 16x5 and 14x4, then
                    // 13x4, where 13 x 3 = 39 and 4 x 12 = 48 are both below 50, so the grid
                    // settles at 13 rows by 4 columns.
                    if (rowsEst * (colsEst - 1) >= -1879435535 * WorldEntry.worldCount) {
                        colsEst--;
                    }

                    // Rows are checked against the column count already reduced above, so both
                    // dimensions shrink together instead of one collapsing first.
                    if (colsEst * (rowsEst - 1) >= -1879435535 * WorldEntry.worldCount) {
                        if (nanoTime <= 199364771) {
                            return;
                        }

                        rowsEst--;
                    }

                    // A second row drop in the same pass; it uses the same test as the one above
                    // after its decrement, so it removes another row only if that still leaves
                    // room for every world.
                    if ((rowsEst - 1) * colsEst >= WorldEntry.worldCount * -1879435535) {
                        rowsEst--;
                    }
                } while (nextI != rowsEst || nextJ != colsEst);

                if (nanoTime <= 199364771) {
                    return;
                }

                // The horizontal gap shares the spare width among columns + 1 gaps and is capped
                // at 5. In the 13 by 4 example any width above 387 gives a gap of at least 5, so
                // it is clamped to 5.
                nextI = (client.FIXED_WIDTH - colsEst * cellWidth) / (1 + colsEst);

                if (nextI > 5) {
                    nextI = 5;
                }

                // Vertical gap: in the 13 by 4 example (480 - 247) / 14 = 16, which is capped to
                // 5.
                nextJ = (480 - cellHeight * rowsEst) / (rowsEst + 1);

                if (nextJ > 5) {
                    nextJ = 5;
                }

                // tlx and tly centre the whole block, cells plus inner gaps (one fewer than the
                // cells), in the fixed area. For 13 rows with a 5-pixel gap: tly = (480 - 247 -
                // 60) / 2 = 86.
                int tlx = (client.FIXED_WIDTH - colsEst * cellWidth - nextI * (colsEst - 1)) / 2;

                int tly = (480 - cellHeight * rowsEst - (rowsEst - 1) * nextJ) / 2;

                // detx is the number of columns needed for all worlds, a ceiling division by the
                // row count. For 50 worlds and 13 rows: (50 + 12) / 13 = 4. With 300 worlds and 24
                // rows it is 323 / 24 = 13.
                int detx = (WorldEntry.worldCount * -1879435535 + rowsEst - 1) / rowsEst;

                // The scroll limit is the count of columns that do not fit: 4 - 4 = 0 in the first
                // example (no scrolling), 13 - 9 = 4 in the second.
                LoginScreen.maxWorldScroll = (detx - colsEst) * -1605962907;

                // The left arrow appears only when scrolled past the first column; it sits at x 8,
                // vertically centred on half the canvas height.
                if (null != SharedSprites.sharedLayout && LoginScreen.worldScroll * -592512357 > 0) {
                    if (nanoTime <= 199364771) {
                        return;
                    }

                    Rasterizer.drawSprite(SharedSprites.sharedLayout, 8,
                            -984168365 * client.canvasHeight / 2 - SharedSprites.sharedLayout.height / 2);
                }

                // The right arrow appears only while the scroll position is below the limit just
                // stored; it sits 8 pixels from the canvas's right edge and is centred the same
                // way.
                if (RightArrow.rightArrowSprite != null
                        && -592512357 * LoginScreen.worldScroll < LoginScreen.maxWorldScroll * -983693715) {
                    Rasterizer.drawSprite(RightArrow.rightArrowSprite,
                            -1448943647 * CanvasInfo.canvasWidth - RightArrow.rightArrowSprite.width - 8,
                            client.canvasHeight * -984168365 / 2 - RightArrow.rightArrowSprite.height / 2);
                }

                // Drawing starts at the top-left cell below the 23-pixel header. The first world
                // drawn is rows x scroll, the first entry of the first visible column.
                int ry = 23 + tly;

                int rx = LoginScreen.xPadding * 1123335267 + tlx;

                int gridSlot = 0;

                boolean found = false;

                // column counts the current column in absolute terms, so column minus the scroll
                // position is its index on screen; the loop ends after colsEst columns or at the
                // last world, whichever comes first.
                int column = LoginScreen.worldScroll * -592512357;

                int slot;

                for (slot = rowsEst * column; slot < WorldEntry.worldCount * -1879435535
                        && column - LoginScreen.worldScroll * -592512357 < colsEst; slot++) {
                    WorldEntry world = WorldEntry.worlds[slot];

                    // A player count of -1 shows the offline text and one above 1980 shows the
                    // full text. Either case clears loggedIn, so the cell can still be drawn but
                    // never becomes the hovered world.
                    boolean loggedIn = true;

                    String text = Integer.toString(-387466825 * world.playerCount);

                    if (world.playerCount * -387466825 == -1) {
                        text = Strings.offlineText;

                        loggedIn = false;
                    } else if (world.playerCount * -387466825 > 1980) {
                        text = Strings.fullText;

                        loggedIn = false;
                    }

                    // upTextColor stays 0 (black) for the world number unless the special-world
                    // branch sets it to 16711680, pure red in 0xRRGGBB.
                    WorldBackground activity = null;

                    int upTextColor = 0;

                    // The first matching flag in this chain picks the background pair, so a world
                    // with several flags takes the earliest one. Within each pair, hasMembersFlag
                    // selects the second listed type.
                    if (world.hasAddressFlag(2083937041)) {
                        activity = world.hasMembersFlag((byte) -59) ? WorldBackground.TYPE_7 : WorldBackground.TYPE_6;
                    } else if (world.hasFreeFlag((byte) 89)) {
                        activity = world.hasMembersFlag((byte) -127) ? WorldBackground.TYPE_15 : WorldBackground.TYPE_14;
                    } else if (WorldEntry.isSpecialWorld(world, (byte) 53)) {
                        upTextColor = 16711680;

                        if (world.hasMembersFlag((byte) -57)) {
                            if (nanoTime <= 199364771) {
                                return;
                            }

                            activity = WorldBackground.TYPE_5;
                        } else {
                            activity = WorldBackground.TYPE_4;
                        }
                    } else if (world.hasTypeFlag(-1468471796)) {
                        activity = world.hasMembersFlag((byte) -4) ? WorldBackground.TYPE_9 : WorldBackground.TYPE_8;
                    } else if (world.hasLocationFlag(-1569278338)) {
                        activity = world.hasMembersFlag((byte) -38) ? WorldBackground.TYPE_3 : WorldBackground.TYPE_2;
                    } else if (world.hasPrivilegeFlag((byte) 127)) {
                        if (world.hasMembersFlag((byte) -99)) {
                            if (nanoTime <= 199364771) {
                                return;
                            }

                            activity = WorldBackground.TYPE_11;
                        } else {
                            activity = WorldBackground.TYPE_10;
                        }
                    } else if (world.hasPvpFlag(2087555805)) {
                        activity = world.hasMembersFlag((byte) -19) ? WorldBackground.TYPE_13 : WorldBackground.TYPE_12;
                    }

                    // When no flag matched, or the chosen type's index lies beyond the loaded
                    // background array, the plain pair TYPE_1/TYPE_0 is used instead, which keeps
                    // the array index below in range for the other types.
                    if (null == activity || activity.ordinal * 1895118089 >= SpriteStore.worldBackgrounds.length) {
                        activity = world.hasMembersFlag((byte) -43) ? WorldBackground.TYPE_1 : WorldBackground.TYPE_0;
                    }

                    // Highlight the cell under the mouse.
                    if (1356785139 * ClientInput.mouseX >= rx && -1953188989 * ClientInput.mouseY >= ry
                            && ClientInput.mouseX * 1356785139 < rx + cellWidth) {
                        if (nanoTime <= 199364771) {
                            return;
                        }

                        // A cell is highlighted only when the mouse is inside its 88 by 19
                        // rectangle and the world is selectable. It is then drawn blended with
                        // white at level 128, hoveredWorld records this slot, and found enables
                        // the tooltip.
                        if (ClientInput.mouseY * -1953188989 < cellHeight + ry && loggedIn) {
                            LoginScreen.hoveredWorld = -650684033 * slot;

                            SpriteStore.worldBackgrounds[1895118089 * activity.ordinal].drawBlended(rx, ry, 128, 16777215);

                            found = true;
                        } else {
                            SpriteStore.worldBackgrounds[activity.ordinal * 1895118089].drawAt(rx, ry);
                        }
                    } else {
                        SpriteStore.worldBackgrounds[activity.ordinal * 1895118089].drawAt(rx, ry);
                    }

                    // The flag sprite index is the world's location plus 8 when the members flag
                    // is set, so the flag array holds a second block of sprites starting at 8; the
                    // flag sits 29 pixels into the cell.
                    if (null != FlagSprites.worldFlags) {
                        Rasterizer.drawSprite(FlagSprites.worldFlags[(world.hasMembersFlag((byte) -101) ? 8 : 0) + world.location * 2035366861],
                                rx + 29, ry);
                    }

                    // The world number is centred 15 pixels into the cell and the population text
                    // 60 pixels in, both with their baseline 5 below the cell's vertical middle (9
                    // + 5 = 14 for a 19-pixel cell).
                    large.drawCentered(Integer.toString(world.id * 1429075557),
                            15 + rx, ry + cellHeight / 2 + 5, upTextColor, -1);

                    small.drawCentered(text,
                            60 + rx, 5 + (ry + cellHeight / 2), 268435455, -1);

                    // Cells fill top to bottom: y steps by the cell height plus the vertical gap,
                    // and after rowsEst cells y returns to the top row while x advances one
                    // column.
                    ry += cellHeight + nextJ;

                    if (++gridSlot >= rowsEst) {
                        ry = 23 + tly;

                        rx += cellWidth + nextI;

                        gridSlot = 0;

                        column++;
                    }
                }

                // The tooltip is sized to the hovered world's activity text plus 6 pixels of width
                // and the font ascent plus 8 of height, and is centred on the mouse x.
                if (found) {
                    int tooltipWidth = small.textWidth(WorldEntry.worlds[-853645697 * LoginScreen.hoveredWorld].activity) + 6;

                    int tooltipY = small.ascent + 8;

                    // The box is placed 25 pixels below the mouse and flipped above it if it would
                    // pass y 480. Example: ascent 12 gives height 20; with the mouse at y 450, 475
                    // + 20 > 480, so boxY = 450 - 25 - 20 = 405.
                    int boxY = ClientInput.mouseY * -1953188989 + 25;

                    if (boxY + tooltipY > 480) {
                        boxY = ClientInput.mouseY * -1953188989 - 25 - tooltipY;
                    }

                    // The filled box is drawn before its black outline and the text, so the
                    // outline and text stay visible on top.
                    Rasterizer.fillRect(ClientInput.mouseX * 1356785139 - tooltipWidth / 2, boxY, tooltipWidth, tooltipY, 16777120);

                    Rasterizer.drawRect(ClientInput.mouseX * 1356785139 - tooltipWidth / 2, boxY, tooltipWidth, tooltipY, 0);

                    small.drawCentered(WorldEntry.worlds[-853645697 * LoginScreen.hoveredWorld].activity,
                            ClientInput.mouseX * 1356785139, small.ascent + boxY + 4, 0, -1);
                }
            }
        } else {
            // The login screen is two background halves, the right one starting 382 pixels in,
            // with the logo centred on x 382 at y 18.
            BackgroundLeft.leftBackground.drawAt(1123335267 * LoginScreen.xPadding, 0);

            BackgroundRight.rightBackground.drawAt(LoginScreen.xPadding * 1123335267 + 382, 0);

            Rasterizer.drawSprite(LogoHolder.context, 382 + LoginScreen.xPadding * 1123335267 - LogoHolder.context.width / 2, 18);

            // The loading bar is drawn as an outer 304 by 34 frame, an inner 302 by 32 frame, a
            // filled part loadingBarWidth wide, and a black remainder 300 minus that. The fill and
            // the remainder always cover the 300-pixel interior together. lift raises the whole
            // block by 20 pixels.
            if (1500592321 * client.gameState == 0 || 5 == client.gameState * 1500592321) {
                int lift = 20;

                // The loading title and text are centred on loginBoxX plus 180. The bar spans 150
                // pixels either side of that centre, so the filled and black parts always start at
                // centre - 150.
                large.drawCentered(Strings.loadingTitle, LoginScreen.loginBoxX * -1249640365 + 180,
                        245 - lift, 16777215, -1);

                int boxY = 253 - lift;

                // Example: a loadingBarWidth of 120 fills x centre-150 to centre-30 with the bar
                // colour and paints the remaining 180 pixels black.
                Rasterizer.drawRect(LoginScreen.loginBoxX * -1249640365 + 180 - 152, boxY, 304, 34, 9179409);

                Rasterizer.drawRect(LoginScreen.loginBoxX * -1249640365 + 180
                        - 151, 1 + boxY, 302, 32, 0);

                Rasterizer.fillRect(180 + -1249640365 * LoginScreen.loginBoxX - 150, boxY + 2,
                        -2060560115 * LoginScreen.loadingBarWidth, 30, 9179409);

                Rasterizer.fillRect(LoginScreen.loginBoxX * -1249640365 + 180 - 150 + LoginScreen.loadingBarWidth * -2060560115,
                        boxY + 2, 300 - LoginScreen.loadingBarWidth * -2060560115, 30, 0);

                large.drawCentered(LoginScreen.loadingText, -1249640365 * LoginScreen.loginBoxX + 180,
                        276 - lift,
                        16777215, -1);
            }

            if (1500592321 * client.gameState == 20) {
                Rasterizer.drawSprite(LoginScreen.loginBoxSprite,
                        LoginScreen.loginBoxX * -1249640365 + 180 - LoginScreen.loginBoxSprite.width / 2,
                        271 - LoginScreen.loginBoxSprite.height / 2);

                int y = 201;

                large.drawCentered(LoginScreen.messageLine1, -1249640365 * LoginScreen.loginBoxX + 180, y, 16776960, 0);

                y += 15;

                large.drawCentered(LoginScreen.messageLine2, 180 + LoginScreen.loginBoxX * -1249640365, y, 16776960, 0);

                y += 15;

                large.drawCentered(LoginScreen.messageLine3, LoginScreen.loginBoxX * -1249640365 + 180, y, 16776960, 0);

                y += 15;

                y += 7;

                // The username and password rows are drawn here except for login index 1, 4 or 10.
                if (4 != -565834461 * LoginScreen.loginIndex && LoginScreen.loginIndex * -565834461 != 10
                        && LoginScreen.loginIndex * -565834461 != 1) {
                    large.drawString(Strings.usernameLabel,
                            -1249640365 * LoginScreen.loginBoxX + 180 - 110, y, 16777215, 0);

                    // Both fields are limited to 200 pixels of the large font. The username loses
                    // characters from the end, so its start stays visible, and the masked password
                    // loses them from the front.
                    int maxWidth = 200;

                    String someValue = LoginScreen.username;

                    if (SocialManager.preferences.getHideUsername()) {
                        someValue = TextUtil.mask(LoginScreen.username, 1065817560);
                    }

                    String outName;

                    // The loop has an empty body: it only shortens outName until it fits, and an
                    // empty string always ends it because its width cannot exceed 200.
                    for (outName = someValue;
                         large.textWidth(outName) > maxWidth; outName = outName.substring(0, outName.length() - 1)) ;

                    large.drawString(Markup.escapeTags(outName),
                            -1249640365 * LoginScreen.loginBoxX + 180 - 70, y, 16777215, 0);

                    y += 15;

                    // The password is masked first and then trimmed, so its drawn length follows
                    // the mask text rather than the raw password.
                    for (outName = TextUtil.mask(LoginScreen.password, 1130420153);
                         large.textWidth(outName) > maxWidth; outName = outName.substring(1)) ;

                    large.drawString(new StringBuilder().append(Strings.passwordLabel).
                                    append(outName).toString(),
                            180 + LoginScreen.loginBoxX * -1249640365 - 108, y, 16777215, 0);

                    y += 15;
                }
            }

            // States 10, 11 and 50 place the login box sprite with its left edge at loginBoxX and
            // y 171, then draw the panel for loginIndex. An index with no branch below leaves just
            // the empty box.
            if (1500592321 * client.gameState == 10
                    || 1500592321 * client.gameState == 11 || 50 == 1500592321 * client.gameState) {
                Rasterizer.drawSprite(LoginScreen.loginBoxSprite, -1249640365 * LoginScreen.loginBoxX, 171);

                // Index 0 has two buttons 80 pixels either side of the box centre. Each button
                // sprite is drawn 73 left of and 20 above its anchor, and its text is wrapped into
                // the 144 by 40 area over it.
                if (-565834461 * LoginScreen.loginIndex == 0) {
                    int y = 251;

                    large.drawCentered(Strings.welcomeText, 180 + LoginScreen.loginBoxX * -1249640365, y, 16776960, 0);

                    y += 30;

                    int buttonX = LoginScreen.loginBoxX * -1249640365 + 180 - 80;

                    int buttonY = 291;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawLines(Strings.leftChoiceText, buttonX - 73, buttonY - 20, 144, 40,
                            16777215, 0, 1, 1, 0);

                    buttonX = 80 + (-1249640365 * LoginScreen.loginBoxX + 180);

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawLines(Strings.rightChoiceText, buttonX - 73, buttonY - 20, 144, 40,
                            16777215, 0, 1, 1, 0);
                } else if (-565834461 * LoginScreen.loginIndex == 1) {
                    // Index 1 has a header at 201, three message lines from 236 and
                    // continue/cancel buttons at y 321.
                    large.drawCentered(LoginScreen.headerText, 180 + LoginScreen.loginBoxX * -1249640365, 201,
                            16776960, 0);

                    int y = 236;

                    large.drawCentered(LoginScreen.messageLine1, 180 + -1249640365 * LoginScreen.loginBoxX, y, 16777215, 0);

                    y += 15;

                    large.drawCentered(LoginScreen.messageLine2, 180 + LoginScreen.loginBoxX * -1249640365, y, 16777215, 0);

                    y += 15;

                    large.drawCentered(LoginScreen.messageLine3, 180 + -1249640365 * LoginScreen.loginBoxX, y, 16777215, 0);

                    y += 15;

                    int buttonX = 180 + -1249640365 * LoginScreen.loginBoxX - 80;

                    int buttonY = 321;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.continueText, buttonX, 5 + buttonY, 16777215, 0);

                    buttonX = 180 + -1249640365 * LoginScreen.loginBoxX + 80;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.cancelText, buttonX, 5 + buttonY, 16777215, 0);
                } else if (2 == LoginScreen.loginIndex * -565834461) {
                    // Index 2 is the credentials form, laid out around LoginLayout.centerX rather
                    // than loginBoxX plus 180.
                    int y = 201;

                    large.drawCentered(LoginScreen.messageLine1, LoginLayout.centerX * 1700819033, y, 16776960, 0);

                    y += 15;

                    large.drawCentered(LoginScreen.messageLine2, 1700819033 * LoginLayout.centerX, y, 16776960, 0);

                    y += 15;

                    large.drawCentered(LoginScreen.messageLine3, LoginLayout.centerX * 1700819033, y, 16776960, 0);

                    y += 15;

                    y += 7;

                    large.drawString(Strings.usernameLabel,
                            LoginLayout.centerX * 1700819033 - 110, y, 16777215, 0);

                    int maxWidth = 200;

                    String shownName = LoginScreen.username;

                    if (SocialManager.preferences.getHideUsername()) {
                        shownName = TextUtil.mask(LoginScreen.username, 1189698288);
                    }

                    // Here the username is trimmed from the front, keeping its end visible beside
                    // the cursor; it is escaped for markup only after trimming, so the width test
                    // measures the raw text.
                    for (; large.textWidth(shownName) > maxWidth; shownName = shownName.substring(1)) ;

                    StringBuilder builder = new StringBuilder().append(Markup.escapeTags(shownName));

                    // currentField 0 means the username has focus and 1 the password; only the
                    // focused field gets a cursor.
                    boolean editingUsername = 0 == -1061282721 * LoginScreen.currentField;

                    boolean cursorVisible;

                    // The cursor blinks on the cycle counter: visible when cycle mod 40 is below
                    // 20, so 20 cycles on and 20 off. For example, cycle 55 gives 15 (shown) and
                    // 65 gives 25 (hidden).
                    if (client.cycle * 939764361 % 40 < 20) {
                        if (nanoTime <= 199364771) {
                            return;
                        }

                        cursorVisible = true;
                    } else {
                        cursorVisible = false;
                    }

                    String cursorText;

                    // The cursor is a colour tag followed by the cursor glyph, appended after the
                    // name so it marks the end of the text.
                    if (editingUsername & cursorVisible) {
                        if (nanoTime <= 199364771) {
                            return;
                        }

                        cursorText = new StringBuilder().append(AmbientSound.colorTag(16776960, 1099471127))
                                .append(Glyphs.cursor).toString();
                    } else {
                        cursorText = "";
                    }

                    large.drawString(builder.append(cursorText).toString(),
                            LoginLayout.centerX * 1700819033 - 70, y, 16777215, 0);

                    y += 15;

                    String shownPassword;

                    // Password row: masked, trimmed from the front to 200 pixels, then the label,
                    // the text and, when the password field has focus and the blink is on, the
                    // cursor.
                    for (shownPassword = TextUtil.mask(LoginScreen.password, 1893465155);
                         large.textWidth(shownPassword) > maxWidth; shownPassword = shownPassword.substring(1)) ;

                    large.drawString(new StringBuilder().append(Strings.passwordLabel).
                                    append(shownPassword).append((1 == LoginScreen.currentField * -1061282721)
                                            & 939764361 * client.cycle % 40 < 20 ?
                                            new StringBuilder().
                                                    append(AmbientSound.colorTag(16776960, -154903318)).
                                                    append(Glyphs.cursor).toString() :
                                            "").
                                    toString(),
                            LoginLayout.centerX * 1700819033 - 108, y, 16777215, 0);

                    y += 15;

                    // The checkbox row is pinned to y 277, whatever the running y has become.
                    y = 277;

                    // Remember-username sits at centre - 117 and hide-username at centre + 24.
                    // Each label starts 5 pixels right of its sprite's width, with its baseline 13
                    // below the sprite's top.
                    int checkboxX = 1700819033 * LoginLayout.centerX - 117;

                    DecodedImage checkbox = Checkboxes.checkboxSprite(client.rememberUsername, LoginScreen.rememberCheckboxHovered,
                            (byte) 79);

                    Rasterizer.drawSprite(checkbox, checkboxX, y);

                    checkboxX += 5 + checkbox.width;

                    small.drawString(Strings.rememberUsernameLabel, checkboxX, 13 + y, 16776960, 0);

                    checkboxX = 24 + LoginLayout.centerX * 1700819033;

                    checkbox = Checkboxes.checkboxSprite(SocialManager.preferences.getHideUsername(),
                            LoginScreen.hideCheckboxHovered, (byte) 41);

                    Rasterizer.drawSprite(checkbox, checkboxX, y);

                    checkboxX += checkbox.width
                            + 5;

                    small.drawString(Strings.hideUsernameLabel, checkboxX, 13 + y, 16776960, 0);

                    y += 15;

                    int buttonX = 1700819033 * LoginLayout.centerX - 80;

                    int buttonY = 321;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.loginButtonText, buttonX, buttonY + 5, 16777215, 0);

                    buttonX = 80 + LoginLayout.centerX * 1700819033;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.cancelText, buttonX, buttonY + 5, 16777215, 0);

                    y = 357;

                    // linkMode 2 selects the alternate link text; every other value gets the
                    // default text.
                    switch (LoginScreen.linkMode * 870328619) {
                        case 2:
                            LinkState.tag = Strings.alternateLinkText;

                            break;

                        default:
                            LinkState.tag = Strings.defaultLinkText;

                            break;
                    }

                    // Both link rectangles are rebuilt on each draw of this panel at y 357, 11
                    // high and as wide as their text in the small font, so they follow the current
                    // text. This method only writes them.
                    LoginScreen.linkBounds = new Rect(LoginLayout.centerX
                            * 1700819033,
                            y, small.textWidth(LinkState.tag), 11);

                    LinkBounds.secondaryLinkBounds = new Rect(1700819033 * LoginLayout.centerX, y,
                            small.textWidth(Strings.secondaryLinkText), 11);

                    small.drawCentered(LinkState.tag, 1700819033 * LoginLayout.centerX,
                            y, 16777215, 0);
                } else if (-565834461 * LoginScreen.loginIndex == 3) {
                    if (nanoTime <= 199364771) {
                        return;
                    }

                    // Index 3 shows a large first warning line and two small ones 20 apart, then
                    // two buttons stacked on the same x at y 276 and 326.
                    int y = 201;

                    large.drawCentered(Strings.warningLine1, LoginScreen.loginBoxX * -1249640365 + 180, y, 16776960, 0);

                    y += 20;

                    small.drawCentered(Strings.warningLine2, -1249640365 * LoginScreen.loginBoxX + 180, y, 16776960, 0);

                    y += 20;

                    small.drawCentered(Strings.warningLine3, LoginScreen.loginBoxX * -1249640365 + 180, y, 16776960, 0);

                    y += 15;

                    int buttonX = LoginScreen.loginBoxX * -1249640365 + 180;

                    int buttonY = 276;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    tactical.drawCentered(Strings.okText, buttonX, 5 + buttonY, 16777215, 0);

                    buttonX = 180 + LoginScreen.loginBoxX * -1249640365;

                    buttonY = 326;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    tactical.drawCentered(Strings.alternateActionText, buttonX, buttonY + 5, 16777215, 0);
                } else if (-565834461 * LoginScreen.loginIndex == 4) {
                    // Index 4 is the authenticator panel with a title at 201 and three message
                    // lines from 236.
                    large.drawCentered(Strings.authenticatorTitle, LoginScreen.loginBoxX * -1249640365 + 180, 201, 16776960, 0);

                    int y = 236;

                    large.drawCentered(LoginScreen.messageLine1, 180 + -1249640365 * LoginScreen.loginBoxX, y, 16777215, 0);

                    y += 15;

                    large.drawCentered(LoginScreen.messageLine2, 180 + -1249640365 * LoginScreen.loginBoxX, y, 16777215, 0);

                    y += 15;

                    large.drawCentered(LoginScreen.messageLine3, LoginScreen.loginBoxX * -1249640365 + 180, y, 16777215, 0);

                    y += 15;

                    // The code row always blinks its cursor, with no focus check, and shows the
                    // masked value.
                    large.drawString(new StringBuilder().append(Strings.codeLabel).
                                    append(TextUtil.mask(AuthState.threadName, 2119712359)).
                                    append(client.cycle * 939764361 % 40 < 20 ?
                                            new StringBuilder().
                                                    append(AmbientSound.colorTag(16776960, 1998481877)).
                                                    append(Glyphs.cursor).toString() :
                                            "").
                                    toString(),
                            180 + -1249640365 * LoginScreen.loginBoxX - 108, y, 16777215, 0);

                    // y moves back up 8 so the two checkbox caption lines start just above the
                    // code row's baseline.
                    y -= 8;

                    large.drawString(Strings.checkboxLine1,
                            LoginScreen.loginBoxX * -1249640365 + 180 - 9, y, 16776960, 0);

                    y += 15;

                    large.drawString(Strings.checkboxLine2,
                            LoginScreen.loginBoxX * -1249640365 + 180 - 9, y, 16776960, 0);

                    // The checkbox goes 15 pixels past the end of the second caption line.
                    // Subtracting the font ascent from the baseline puts its top level with the
                    // top of the text.
                    int checkboxX = -1249640365 * LoginScreen.loginBoxX + 180
                            - 9 + large.textWidth(Strings.checkboxLine2);

                    checkboxX += 15;

                    int checkboxY = y - large.ascent;

                    Rasterizer.drawSprite(LoginScreen.checkboxChecked ?
                            CheckboxOn.checkedSprite : CheckboxOff.uncheckedSprite, checkboxX, checkboxY);

                    y += 15;

                    int buttonX = 180 + -1249640365 * LoginScreen.loginBoxX - 80;

                    int buttonY = 321;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.continueText, buttonX, buttonY + 5, 16777215, 0);

                    buttonX = 80 + (-1249640365 * LoginScreen.loginBoxX + 180);

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.cancelText, buttonX, 5 + buttonY, 16777215, 0);

                    small.drawCentered(Strings.defaultLinkText, -1249640365 * LoginScreen.loginBoxX + 180, buttonY + 36, 16777215, 0);
                } else if (5 == LoginScreen.loginIndex * -565834461) {
                    if (nanoTime <= 199364771) {
                        return;
                    }

                    // Index 5 is recovery: a title at 201, three message lines in the third font
                    // from 221, and a single input row.
                    large.drawCentered(Strings.recoveryTitle,
                            -1249640365 * LoginScreen.loginBoxX + 180, 201, 16776960, 0);

                    int y = 221;

                    tactical.drawCentered(LoginScreen.messageLine1, 180
                            + LoginScreen.loginBoxX * -1249640365, y, 16776960, 0);

                    y += 15;

                    tactical.drawCentered(LoginScreen.messageLine2, LoginScreen.loginBoxX * -1249640365 + 180,
                            y, 16776960, 0);

                    y += 15;

                    tactical.drawCentered(LoginScreen.messageLine3, 180 + LoginScreen.loginBoxX * -1249640365,
                            y, 16776960, 0);

                    y += 15;

                    y += 14;

                    large.drawString(Strings.inputLabel,
                            180 + LoginScreen.loginBoxX * -1249640365 - 145, y, 16777215, 0);

                    // The input is limited to 174 pixels, trimmed from the front, then escaped,
                    // and its cursor blinks on the cycle counter without a focus check.
                    int maxWidth = 174;

                    String shownName = LoginScreen.username;

                    if (SocialManager.preferences.getHideUsername()) {
                        shownName = TextUtil.mask(LoginScreen.username, 1079147409);
                    }

                    String patBk;

                    for (patBk = shownName; large.textWidth(patBk) > maxWidth; patBk = patBk.substring(1)) ;

                    patBk = Markup.escapeTags(patBk);

                    if (client.cycle * 939764361 % 40 < 20) {
                        patBk = new StringBuilder().append(patBk).
                                append(AmbientSound.colorTag(16776960, 373246428)).
                                append(Glyphs.cursor).toString();
                    }

                    large.drawString(patBk,
                            LoginScreen.loginBoxX * -1249640365 + 180 - 34, y, 16777215, 0);

                    y += 15;

                    int buttonX = -1249640365 * LoginScreen.loginBoxX + 180 - 80;

                    int buttonY = 321;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.recoverButtonText, buttonX, buttonY + 5, 16777215, 0);

                    buttonX = 180 + -1249640365 * LoginScreen.loginBoxX + 80;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.backText, buttonX, buttonY + 5, 16777215, 0);

                    buttonY = 356;

                    small.drawCentered(Strings.secondaryLinkText, 1700819033 * LoginLayout.centerX, buttonY,
                            268435455, 0);
                } else if (LoginScreen.loginIndex * -565834461 == 6) {
                    // Index 6 shows three message lines and a single back button centred at y 321.
                    int y = 201;

                    large.drawCentered(LoginScreen.messageLine1, -1249640365 * LoginScreen.loginBoxX + 180, y, 16776960, 0);

                    y += 15;

                    large.drawCentered(LoginScreen.messageLine2, -1249640365 * LoginScreen.loginBoxX + 180, y, 16776960, 0);

                    y += 15;

                    large.drawCentered(LoginScreen.messageLine3, LoginScreen.loginBoxX * -1249640365 + 180, y, 16776960, 0);

                    y += 15;

                    int buttonX = 180 + LoginScreen.loginBoxX * -1249640365;

                    int buttonY = 321;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.backText, buttonX, buttonY + 5, 16777215, 0);
                } else if (7 == -565834461 * LoginScreen.loginIndex) {
                    // Index 7 shows the entry form only while the form is enabled and not locked;
                    // otherwise it shows the three restriction lines and two buttons.
                    if (FormState.inputFormEnabled && !client.formLocked) {
                        int y = 201;

                        large.drawCentered(LoginScreen.messageLine1,
                                LoginLayout.centerX * 1700819033, y, 16776960, 0);

                        y += 15;

                        large.drawCentered(LoginScreen.messageLine2,
                                1700819033 * LoginLayout.centerX, y, 16776960, 0);

                        y += 15;

                        large.drawCentered(LoginScreen.messageLine3,
                                LoginLayout.centerX * 1700819033, y, 16776960, 0);

                        // Eight 30 by 40 boxes start 150 left of the centre. Boxes advance 35
                        // pixels, but after boxes 1 and 3 they advance 50 and a "/" is drawn 13
                        // pixels left of the next box. That makes groups of 2, 2 and 4: boxes at
                        // centre -150, -115, -65, -30, +20, +55, +90 and +125, with slashes at -78
                        // and +7.
                        int fieldX = LoginLayout.centerX * 1700819033 - 150;

                        y += 10;

                        for (int i = 0; i < 8; i++) {
                            Rasterizer.drawSpriteScaled(ButtonSprites.buttonSprite, fieldX, y, 30, 40);

                            // textOffset is 1 only for the box at fieldCursor while the blink is
                            // on, so at most one box shows the cursor. A null value draws as an
                            // empty string.
                            int textOffset = (i == 1818581031 * LoginScreen.fieldCursor ? 1 : 0)
                                    & (client.cycle * 939764361 % 40 < 20 ? 1 : 0);

                            large.drawString(new StringBuilder().
                                            append(null == LoginScreen.fieldValues[i] ?
                                                    "" : LoginScreen.fieldValues[i]).
                                            append(textOffset != 0 ?
                                                    new StringBuilder().
                                                            append(AmbientSound.colorTag(16776960, -312957987)).
                                                            append(Glyphs.cursor).toString() :
                                                    "").
                                            toString(),
                                    10 + fieldX, y + 27,
                                    16777215, 0);

                            // Boxes other than 1 and 3 take the 35-pixel step and skip the slash;
                            // boxes 1 and 3 fall through to the wider step.
                            if (i != 1) {
                                if (nanoTime <= 199364771) {
                                    return;
                                }

                                if (3 != i) {
                                    fieldX += 35;

                                    continue;
                                }
                            }

                            fieldX += 50;

                            large.drawString(Markup.escapeTags("/"),
                                    fieldX - 13, y + 27, 16777215, 0);
                        }

                        // Submit and cancel buttons sit 80 pixels either side of centerX at y 321.
                        int buttonX = LoginLayout.centerX * 1700819033 - 80;

                        int buttonY = 321;

                        Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                        large.drawCentered("Submit", buttonX, buttonY + 5, 16777215, 0);

                        buttonX = 80 + LoginLayout.centerX * 1700819033;

                        Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                        large.drawCentered(Strings.cancelText, buttonX, buttonY + 5, 16777215, 0);
                    } else {
                        int y = 216;

                        large.drawCentered(Strings.restrictionLine1, -1249640365 * LoginScreen.loginBoxX + 180, y, 16776960, 0);

                        y += 15;

                        tactical.drawCentered(Strings.restrictionLine2, -1249640365 * LoginScreen.loginBoxX + 180, y, 16776960, 0);

                        y += 15;

                        tactical.drawCentered(Strings.restrictionLine3, 180
                                + LoginScreen.loginBoxX * -1249640365, y, 16776960, 0);

                        y += 15;

                        int buttonX = 180 + -1249640365 * LoginScreen.loginBoxX - 80;

                        int buttonY = 321;

                        Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                        large.drawCentered(Strings.restrictionButtonText, buttonX, buttonY + 5, 16777215, 0);

                        buttonX = 80 + (180 + -1249640365 * LoginScreen.loginBoxX);

                        Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                        large.drawCentered(Strings.backText, buttonX, buttonY + 5, 16777215, 0);
                    }
                } else if (LoginScreen.loginIndex * -565834461 == 8) {
                    // Index 8 is a notice: one large line and two smaller ones from 216, then a
                    // notice button and a back button.
                    int y = 216;

                    large.drawCentered(Strings.noticeLine1, LoginScreen.loginBoxX * -1249640365 + 180, y, 16776960, 0);

                    y += 15;

                    tactical.drawCentered(Strings.noticeLine2, -1249640365 * LoginScreen.loginBoxX + 180, y, 16776960, 0);

                    y += 15;

                    tactical.drawCentered(Strings.noticeLine3, 180 + LoginScreen.loginBoxX * -1249640365, y, 16776960, 0);

                    y += 15;

                    int buttonX = LoginScreen.loginBoxX * -1249640365 + 180 - 80;

                    int buttonY = 321;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.noticeButtonText, buttonX, 5 + buttonY, 16777215, 0);

                    buttonX = 80 + (180 + LoginScreen.loginBoxX * -1249640365);

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.backText, buttonX, buttonY + 5, 16777215, 0);
                } else if (9 == -565834461 * LoginScreen.loginIndex) {
                    int y = 221;

                    large.drawCentered(LoginScreen.messageLine1, 180 + LoginScreen.loginBoxX * -1249640365, y, 16776960, 0);

                    y += 25;

                    large.drawCentered(LoginScreen.messageLine2, -1249640365 * LoginScreen.loginBoxX + 180, y, 16776960, 0);

                    y += 25;

                    large.drawCentered(LoginScreen.messageLine3, -1249640365 * LoginScreen.loginBoxX + 180, y, 16776960, 0);

                    int buttonX = LoginScreen.loginBoxX * -1249640365 + 180;

                    int buttonY = 311;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.okText, buttonX, buttonY + 5, 16777215, 0);
                } else if (LoginScreen.loginIndex * -565834461 == 10) {
                    // Index 10 draws the welcome line, the title logo 109 left of centre and the
                    // progress sprite 48 left of centre.
                    int middle = 180 + LoginScreen.loginBoxX * -1249640365;

                    int y = 209;

                    large.drawCentered(Strings.welcomeText, LoginScreen.loginBoxX * -1249640365 + 180, y, 16776960, 0);

                    y += 20;

                    Rasterizer.drawSprite(SpriteStore.titleLogo, middle - 109, y);

                    // With no status text the progress sprite sits 18 below the logo line.
                    // Otherwise it moves up to 5 below, and the status text goes 53 below; with y
                    // 229 that is baseline 282.
                    if (LoginScreen.statusText.isEmpty()) {
                        Rasterizer.drawSprite(ProgressSprites.pool, middle - 48, 18 + y);
                    } else {
                        Rasterizer.drawSprite(ProgressSprites.pool, middle - 48, 5 + y);

                        large.drawCentered(LoginScreen.statusText, middle, 68 + y - 15,
                                16776960, 0);
                    }
                } else if (LoginScreen.loginIndex * -565834461 == 12) {
                    if (nanoTime <= 199364771) {
                        return;
                    }

                    int textX = 1700819033 * LoginLayout.centerX;

                    int y = 216;

                    tactical.drawCentered(Strings.infoLine1, textX
                            , y, 16777215, 0);

                    y += 17;

                    tactical.drawCentered(Strings.infoLine2, textX
                            , y, 16777215, 0);

                    y += 17;

                    tactical.drawCentered(Strings.infoLine3, textX
                            , y, 16777215, 0);

                    y += 17;

                    tactical.drawCentered(Strings.infoLine4, textX
                            , y, 16777215, 0);

                    textX = LoginLayout.centerX * 1700819033 - 80;

                    y = 311;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, textX - 73, y - 20);

                    large.drawCentered(Strings.infoAcceptText, textX, 5 + y, 16777215, 0);

                    textX = 1700819033 * LoginLayout.centerX + 80;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, textX - 73, y - 20);

                    large.drawCentered(Strings.infoDeclineText, textX, y + 5, 16777215, 0);
                } else if (LoginScreen.loginIndex * -565834461 == 13) {
                    int y = 231;

                    tactical.drawCentered(Strings.statusLine1, -1249640365 * LoginScreen.loginBoxX + 180, y, 16777215, 0);

                    y += 20;

                    tactical.drawCentered(Strings.statusLine2,
                            LoginScreen.loginBoxX * -1249640365 + 180, y, 16777215, 0);

                    int buttonX = 180 + -1249640365 * LoginScreen.loginBoxX;

                    y = 311;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, y - 20);

                    large.drawCentered(Strings.backText, buttonX, 5 + y, 16777215, 0);
                } else if (-565834461 * LoginScreen.loginIndex == 14) {
                    int y = 201;

                    String worldName = "";

                    String buttonText = "";

                    String buttonTextB = "";

                    // messageVariant 0, 1 or 2 picks three lines of text. Any other value calls
                    // LoginFlow.reset(false, ...) and leaves the three strings empty, so the panel
                    // still draws, but with blank lines.
                    switch (-655582147 * LoginScreen.messageVariant) {
                        case 0:
                            worldName = Strings.firstVariantLine1;
                            buttonText = Strings.firstVariantLine2;
                            buttonTextB = Strings.firstVariantLine3;
                            break;

                        case 1:
                            worldName = Strings.secondVariantLine1;
                            buttonText = Strings.secondVariantLine2;
                            buttonTextB = Strings.secondVariantLine3;
                            break;

                        case 2:
                            worldName = Strings.thirdVariantLine1;
                            buttonText = Strings.thirdVariantLine2;
                            buttonTextB = Strings.thirdVariantLine3;
                            break;

                        default:
                            LoginFlow.reset(false, 1937814728);
                            break;
                    }

                    large.drawCentered(worldName, 180
                            + -1249640365 * LoginScreen.loginBoxX, y, 16776960, 0);

                    y += 20;

                    large.drawCentered(buttonText,
                            LoginScreen.loginBoxX * -1249640365 + 180, y, 16776960, 0);

                    y += 20;

                    large.drawCentered(buttonTextB,
                            -1249640365 * LoginScreen.loginBoxX + 180, y, 16776960, 0);

                    int buttonX = -1249640365 * LoginScreen.loginBoxX + 180;

                    int buttonY = 276;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    // Only variant 1 uses its own label on the first button; every other variant,
                    // including the reset case, shares the generic label.
                    if (-655582147 * LoginScreen.messageVariant == 1) {
                        large.drawCentered(Strings.variantOneButtonText, buttonX, buttonY + 5, 16777215, 0);
                    } else {
                        large.drawCentered(Strings.variantButtonText, buttonX, 5 + buttonY, 16777215, 0);
                    }

                    buttonX = 180 + -1249640365 * LoginScreen.loginBoxX;

                    buttonY = 326;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.backText, buttonX, 5 + buttonY, 16777215, 0);
                } else if (-565834461 * LoginScreen.loginIndex == 24) {
                    int y = 221;

                    large.drawCentered(LoginScreen.messageLine1, -1249640365 * LoginScreen.loginBoxX + 180, y, 16777215, 0);

                    y += 15;

                    large.drawCentered(LoginScreen.messageLine2, 180 + -1249640365 * LoginScreen.loginBoxX, y, 16777215, 0);

                    y += 15;

                    large.drawCentered(LoginScreen.messageLine3, 180 + -1249640365 * LoginScreen.loginBoxX, y, 16777215, 0);

                    y += 15;

                    int buttonX = 180 + -1249640365 * LoginScreen.loginBoxX;

                    int buttonY = 301;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.confirmText, buttonX, 5 + buttonY, 16777215, 0);
                } else if (LoginScreen.loginIndex * -565834461 == 32) {
                    // Index 32 draws the same restriction lines and buttons as index 7 when its
                    // form is not shown.
                    int y = 216;

                    large.drawCentered(Strings.restrictionLine1, 180 + -1249640365 * LoginScreen.loginBoxX, y, 16776960, 0);

                    y += 15;

                    tactical.drawCentered(Strings.restrictionLine2, LoginScreen.loginBoxX * -1249640365 + 180, y, 16776960, 0);

                    y += 15;

                    tactical.drawCentered(Strings.restrictionLine3, -1249640365 * LoginScreen.loginBoxX + 180, y, 16776960, 0);

                    y += 15;

                    int buttonX = 180 + -1249640365 * LoginScreen.loginBoxX - 80;

                    int buttonY = 321;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.restrictionButtonText, buttonX, 5 + buttonY, 16777215, 0);

                    buttonX = 80 + (-1249640365 * LoginScreen.loginBoxX + 180);

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    large.drawCentered(Strings.backText, buttonX, buttonY + 5, 16777215, 0);
                } else if (33 == LoginScreen.loginIndex * -565834461) {
                    // Index 33 uses one large and two small yellow lines, then proceed and back
                    // buttons stacked at y 276 and 326 in the third font.
                    int y = 201;

                    large.drawCentered(LoginScreen.messageLine1, 180 + LoginScreen.loginBoxX * -1249640365, y, 16776960, 0);

                    y += 20;

                    small.drawCentered(LoginScreen.messageLine2, 180 + -1249640365 * LoginScreen.loginBoxX, y,
                            16776960, 0);

                    y += 20;

                    small.drawCentered(LoginScreen.messageLine3, 180 + -1249640365 * LoginScreen.loginBoxX,
                            y, 16776960, 0);

                    y += 15;

                    int buttonX = -1249640365 * LoginScreen.loginBoxX + 180;

                    int buttonY = 276;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    tactical.drawCentered(Strings.proceedText, buttonX, buttonY + 5, 16777215, 0);

                    buttonX = 180 + LoginScreen.loginBoxX * -1249640365;

                    buttonY = 326;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    tactical.drawCentered(Strings.backText, buttonX, buttonY + 5, 16777215, 0);
                } else if (34 == LoginScreen.loginIndex * -565834461) {
                    if (nanoTime <= 199364771) {
                        return;
                    }

                    int y = 201;

                    large.drawCentered(LoginScreen.messageLine1, -1249640365 * LoginScreen.loginBoxX + 180, y, 16776960, 0);

                    y += 20;

                    small.drawCentered(LoginScreen.messageLine2, LoginScreen.loginBoxX * -1249640365 + 180, y, 16776960, 0);

                    y += 20;

                    small.drawCentered(LoginScreen.messageLine3, LoginScreen.loginBoxX * -1249640365 + 180, y, 16776960, 0);

                    int buttonX = -1249640365 * LoginScreen.loginBoxX + 180;

                    int buttonY = 276;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    // Index 34's first button label shows the active text while a request is held
                    // and the other text when there is none.
                    String buttonLabel = RequestHolder.activeRequest != null ?
                            Strings.activeStatusText : Strings.inactiveActionText;

                    tactical.drawCentered(buttonLabel, buttonX,
                            5 + buttonY, 16777215, 0);

                    buttonX = -1249640365 * LoginScreen.loginBoxX + 180;

                    buttonY = 326;

                    Rasterizer.drawSprite(ButtonSprites.buttonSprite, buttonX - 73, buttonY - 20);

                    tactical.drawCentered(Strings.backText, buttonX, buttonY + 5, 16777215, 0);
                }
            }

            if (1500592321 * client.gameState >= Integer.MAX_VALUE) {
                int[] clip = new int[4];

                // The current clip is saved first and restored after the two animation frames, so
                // later drawing is not limited to the centred fixed-width area.
                Rasterizer.saveClip(clip);

                Rasterizer.setClip(1123335267 * LoginScreen.xPadding, 0, 1123335267 * LoginScreen.xPadding + client.FIXED_WIDTH,
                        client.canvasHeight * -984168365);

                // The side animation is drawn twice on the same cycle: once 22 pixels left of the
                // margin and once 128 - 22 pixels in from the right edge of the fixed area.
                Animations.sideAnimation.renderFrame(1123335267 * LoginScreen.xPadding - 22,
                        939764361 * client.cycle, (short) 15451);

                Animations.sideAnimation.renderFrame(LoginScreen.xPadding * 1123335267 + client.FIXED_WIDTH
                        + 22 - 128, 939764361 * client.cycle, (short) 8274);

                Rasterizer.restoreClip(clip);
            }

            // The mute icon uses sprite 1 when ambient sound is enabled and sprite 0 otherwise, 40
            // pixels from the fixed area's right edge at y 463.
            Rasterizer.drawSprite(SoundIcons.muteIcons[UserPreferences.isAmbientEnabledStaticAlt(SocialManager.preferences, (byte) 5) ? 1 : 0],
                    LoginScreen.xPadding * 1123335267 + client.FIXED_WIDTH - 40, 463);

            // The world button appears only after game state 5, and only when the client reference
            // is the default connection stage.
            if (client.gameState * 1500592321 > 5) {
                if (nanoTime <= 199364771) {
                    return;
                }

                if (ClientState.clientRef == ConnectionStage.defaultStage) {
                    if (null != WorldButton.worldButtonSprite) {
                        int buttonX = 5 + LoginScreen.xPadding * 1123335267;

                        int buttonY = 463;

                        int buttonWidth = 100;

                        int buttonHeight = 35;

                        Rasterizer.drawSprite(WorldButton.worldButtonSprite, buttonX, buttonY);

                        // The world label and number are centred in the 100 by 35 button, 2 pixels
                        // above its middle, with the status text 12 pixels below the middle.
                        large.drawCentered(new StringBuilder().append(Strings.worldLabel).append(" ").
                                        append(257721411 * client.worldId).toString(),
                                buttonWidth / 2 + buttonX, buttonY + buttonHeight / 2 - 2,
                                16777215, 0);

                        if (RequestHolder.activeRequest != null) {
                            if (nanoTime <= 199364771) {
                                return;
                            }

                            small.drawCentered(Strings.activeStatusText, buttonX + buttonWidth / 2,
                                    12 + (buttonHeight / 2 + buttonY), 16777215, 0);
                        } else {
                            small.drawCentered(Strings.inactiveStatusText, buttonX + buttonWidth / 2,
                                    buttonHeight / 2 + buttonY + 12, 16777215, 0);
                        }
                    } else {
                        // When the button sprite is not loaded yet, this call only loads it and
                        // draws nothing, so the button first appears on the next call.
                        WorldButton.worldButtonSprite = SpriteLoader.loadSprite(Archives.archiveCache, "sl_button", "", 681297179);
                    }
                }
            }
        }
    }

}
