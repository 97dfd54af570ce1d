/*
 * Abstract base for world map icons, exposed through RuneLite's WorldMapIcon interface, with hit
 * tests for an x,y point. Subclasses supply the kind, sizes and sprite definitions. isInsideSprite
 * aligns a width by height box to the anchor (baseX, baseY) using the MapElementDefinition of the
 * icon's kind. isInsideRegion tests a label rectangle built from the sprite definition. The hits*
 * methods try the sprite box first and fall back to the label rectangle. stackPointer is the
 * shared int stack pointer used by script handlers such as WorldMapAreaIcon.runScriptOp.
 */
import java.util.ArrayList;
import java.util.Iterator;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapIcon;

/**
 * getCoordinate reads position, not anchor.
 */
public abstract class WorldMapIconBase implements WorldMapIcon {
    public final Coordinate position;
    public final Coordinate anchor;
    /**
     * Anchor x, read by the main hit tests as baseX * 1746122407; not assigned in this class, so
     * it stays 0 until set from outside.
     */
    int baseX;
    /**
     * Anchor y, read by the main hit tests as baseY * -1428722323; not assigned in this class
     * either.
     */
    int baseY;
    /**
     * Shared script int-stack pointer; WorldMapAreaIcon.runScriptOp adjusts it in steps of
     * 286155393 and indexes ScriptRuntime.intStack with it times -1396170113.
     */
    static int stackPointer;

    /**
     * Label-rectangle test with ax = baseX * 1746122407 and ay = baseY * -1428722323, and the
     * definition's width w and height h each times a constant. The point must satisfy ax - w/2 <=
     * x <= ax + w/2 and ay <= y <= ay + h. For example, ax 100, w 40, ay 50 and h 10 accept x
     * 80..120 and y 50..60. With no definition the result is false. On most paths dummy <= 1
     * throws IllegalStateException, and every caller here passes more.
     */
    public static boolean isInsideRegion(WorldMapIconBase icon, int x, int y, byte dummy) {
        if (icon == null) {
            icon.hitsAtLogged(x, x, dummy);
        }

        try {
            TrigUtil def = icon.getSpriteDef((byte) 9);
            if (def == null) {
                if (dummy <= 1)
                    throw new IllegalStateException();
                return false;
            } else if (x >= 1746122407 * icon.baseX - 1655134729 * def.width / 2) {
                if (x <= 1655134729 * def.width / 2 + 1746122407 * icon.baseX) {
                    if (y >= icon.baseY * -1428722323) {
                        if (dummy <= 1)
                            throw new IllegalStateException();
                        else
                            return y <= -1428722323 * icon.baseY + def.height * -2090456849;
                    } else {
                        return false;
                    }
                } else if (dummy <= 1)
                    throw new IllegalStateException();
                else
                    return false;
            } else
                return false;
        } catch (RuntimeException runtimeexception) {
            throw SolverMode.decorateException(runtimeexception, "lk.az(" + ')');
        }
    }

    /**
     * Instance form of the label-rectangle test on the definition from getSpriteDef, with its own
     * multipliers on baseX and the definition height.
     */
    boolean hitsAt(int x, int y) {
        TrigUtil def = this.getSpriteDef((byte) -13);
        if (def == null) {
            return false;
        } else if (x >= -2126582359 * baseX - 1655134729 * def.width / 2) {
            if (x <= 1655134729 * def.width / 2 + -690082390 * baseX) {
                if (y >= baseY * -1428722323)
                    return y <= -1428722323 * baseY + def.height * 527224308;
                else
                    return false;
            } else
                return false;
        } else
            return false;
    }

    /**
     * True when the subclass reports a non-negative kind; isActive and isEnabled compute the same.
     */
    boolean isValid() {
        return getIconKind(43009635) >= 0;
    }

    abstract TrigUtil getLabelDefBase();

    /**
     * Its width and height size the label rectangle; a null return makes every label test return
     * false.
     */
    abstract TrigUtil getSpriteDef(byte dumy);

    /**
     * Width of the aligned sprite box used by isInsideSprite, isPointInside and isInsideAligned.
     */
    abstract int getWidth(byte dumy);

    /**
     * A negative kind means untyped: isTyped, isValid, isActive and isEnabled all test for >= 0,
     * and getType returns it directly.
     */
    public abstract int getIconKind(int i);

    /**
     * True for a non-negative kind, but throws IllegalStateException when the kind qualifies and i
     * is -733285916 or more. Callers therefore pass values below that, as isInsideSprite and
     * isPointInside do.
     */
    boolean isTyped(int i) {
        try {
            if (this.getIconKind(43009635) >= 0) {
                if (i >= -733285916)
                    throw new IllegalStateException();
                return true;
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw SolverMode.decorateException(runtimeexception, "lk.aq(" + ')');
        }
    }

    /**
     * Static label-rectangle variant using its own multipliers on the width, baseY and height;
     * false when there is no definition.
     */
    public static boolean isInsideBox(WorldMapIconBase icon, int x, int y) {
        if (icon == null) {
            return icon.isInsideRectAlt(x, x);
        }
        TrigUtil def = icon.getSpriteDef((byte) 25);
        if (def == null)
            return false;
        else if (x >= 1746122407 * icon.baseX - -811348630 * def.width / 2) {
            if (x <= 607995359 * def.width / 2 + 1746122407 * icon.baseX) {
                if (y >= icon.baseY * -1428722323)
                    return y <= -551055342 * icon.baseY + def.height * -2090456849;
                else
                    return false;
            } else
                return false;
        } else
            return false;
    }

    /**
     * Aligned sprite-box test: an untyped icon misses; otherwise the icon's MapElementDefinition
     * and sprite size are fetched, then x and y are checked in turn. Each switch breaks when the
     * point is inside the band and returns false otherwise, and a product outside 0..2 leaves that
     * axis unconstrained. dummy <= -1396170113 throws IllegalStateException, and all callers here
     * pass larger values.
     */
    public static boolean isInsideSprite(WorldMapIconBase icon, int x, int y, int dummy) {
        if (icon == null) {
            return icon.isInsideAligned(x, x, x);
        }

        try {
            if (!icon.isTyped(-1996837476)) {
                if (dummy <= -1396170113)
                    throw new IllegalStateException();
                return false;
            }
            MapElementDefinition element = MapElementDefinition.getDefinition(icon.getIconKind(43009635));
            int spriteWidth = icon.getWidth((byte) -28);
            int spriteHeight = icon.getHeight(-1977770397);
            // horizontal alignment of the sprite around the anchor
            switch (element.iconType.code * 2087013143) {
            // Box starts at the anchor: with ax = baseX * 1746122407 at 100 and width 20, x
            // 100..119 hit, the right edge exclusive.
            case 0:
                if (x >= icon.baseX * 1746122407) {
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                    if (x < icon.baseX * 1746122407 + spriteWidth)
                        break;
                }
                return false;
            // Centered: ax 100 and width 20 accept x 90..110, both ends inclusive; an odd width
            // loses its remainder in the division by 2.
            case 1:
                if (x >= 1746122407 * icon.baseX - spriteWidth / 2) {
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                    if (x <= 1746122407 * icon.baseX + spriteWidth / 2)
                        break;
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                }
                return false;
            // Box ends at the anchor: ax 100 and width 20 accept x 81..100, the left edge
            // exclusive.
            case 2:
                if (x > 1746122407 * icon.baseX - spriteWidth) {
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                    if (x <= 1746122407 * icon.baseX)
                        break;
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                }
                return false;
            default:
                break;
            }
            // vertical alignment of the sprite around the anchor
            switch (1489769599 * element.renderMode.code) {
            // Centered on ay = baseY * -1428722323: ay 50 and height 10 accept y 45..55.
            case 0:
                if (y >= icon.baseY * -1428722323 - spriteHeight / 2) {
                    if (y <= -1428722323 * icon.baseY + spriteHeight / 2)
                        break;
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                }
                return false;
            // Box ends at the anchor: ay 50 and height 10 accept y 41..50.
            case 1:
                if (y > icon.baseY * -1428722323 - spriteHeight) {
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                    if (y <= -1428722323 * icon.baseY)
                        break;
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                }
                return false;
            // Box starts at the anchor: ay 50 and height 10 accept y 50..59.
            case 2:
                if (y >= icon.baseY * -1428722323) {
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                    if (y < icon.baseY * -1428722323 + spriteHeight)
                        break;
                }
                return false;
            default:
                break;
            }
            // Both axes passed, or a default case left them unconstrained.
            return true;
        } catch (RuntimeException runtimeexception) {
            throw SolverMode.decorateException(runtimeexception, "lk.ao(" + ')');
        }
    }

    public abstract int getDepth();

    abstract int getHeightBase();

    public abstract int getSortOrder();

    /**
     * Returns the raw kind, negative for an untyped icon.
     */
    public int getType() {
        return getIconKind(43009635);
    }

    public abstract int getRank();

    abstract TrigUtil getPrimarySpriteBase();

    abstract TrigUtil getSecondarySpriteBase();

    public abstract int getPriority();

    /**
     * Builds a new RuneLite WorldPoint on each call, multiplying position's x, y and plane by
     * fixed constants.
     */
    public WorldPoint getCoordinate() {
        Coordinate coord = getPosition();
        return new WorldPoint(-37082139 * coord.x, -118146823 * coord.y, coord.plane * 1891528233);
    }

    abstract int getHeight(int i);

    abstract int getWidthScaled();

    /**
     * Sprite box first, label rectangle second. hitsAtFast, hitsWithin, hitsNear2 and hitsOver
     * differ only in the guard values they pass, and all of those values clear both guards.
     */
    boolean hitsNear(int x, int y) {
        if (WorldMapIconBase.isInsideSprite(this, x, y, 533495883)) {
            return true;
        }
        if (WorldMapIconBase.isInsideRegion(this, x, y, (byte) 57)) {
            return true;
        }
        return false;
    }

    boolean isActive() {
        return getIconKind(43009635) >= 0;
    }

    boolean hitsAtFast(int x, int y) {
        if (WorldMapIconBase.isInsideSprite(this, x, y, -58245193)) {
            return true;
        }
        if (WorldMapIconBase.isInsideRegion(this, x, y, (byte) 105)) {
            return true;
        }
        return false;
    }

    boolean hitsWithin(int x, int y) {
        if (WorldMapIconBase.isInsideSprite(this, x, y, 407178580)) {
            return true;
        }
        if (WorldMapIconBase.isInsideRegion(this, x, y, (byte) 33)) {
            return true;
        }
        return false;
    }

    boolean hitsNear2(int x, int y) {
        if (WorldMapIconBase.isInsideSprite(this, x, y, -101472399)) {
            return true;
        }
        if (WorldMapIconBase.isInsideRegion(this, x, y, (byte) 126)) {
            return true;
        }
        return false;
    }

    boolean hitsOver(int x, int y) {
        if (WorldMapIconBase.isInsideSprite(this, x, y, 1983906864)) {
            return true;
        }
        if (WorldMapIconBase.isInsideRegion(this, x, y, (byte) 127)) {
            return true;
        }
        return false;
    }

    /**
     * Same two-stage test, but a hit throws IllegalStateException instead of returning true when
     * dummy is 73; a miss returns false for any dummy. hitsAtLogged is identical.
     */
    boolean hitsAtChecked(int x, int y, byte dummy) {
        try {
            if (WorldMapIconBase.isInsideSprite(this, x, y, 1013173931)) {
                if (dummy == 73)
                    throw new IllegalStateException();
                return true;
            }
            if (WorldMapIconBase.isInsideRegion(this, x, y, (byte) 31)) {
                if (dummy == 73)
                    throw new IllegalStateException();
                return true;
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw SolverMode.decorateException(runtimeexception, "lk.ax(" + ')');
        }
    }

    /**
     * Stores the two coordinates as given; baseX and baseY start at Java's default of 0.
     */
    WorldMapIconBase(Coordinate anchor, Coordinate position) {
        this.anchor = anchor;
        this.position = position;
    }

    boolean isEnabled() {
        return getIconKind(43009635) >= 0;
    }

    public Coordinate getPosition() {
        return this.position;
    }

    /**
     * Instance form of the aligned sprite-box test without a guard argument: an untyped icon
     * misses, and each axis switches on a property of the element definition, with its own
     * multipliers on baseX and baseY per bound. A product outside 0..2 leaves that axis
     * unconstrained.
     */
    boolean isPointInside(int x, int y) {
        if (!isTyped(-926065053)) {
            return false;
        }
        MapElementDefinition element = MapElementDefinition.getDefinition(getIconKind(43009635));
        int spriteWidth = getWidth((byte) -67);
        int spriteHeight = getHeight(-1977770397);
        switch (element.iconType.value * 1640976143) {
        case 0:
            if (x >= this.baseX * -1372228036 && x < this.baseX * 1746122407 + spriteWidth) {
                break;
            }
            return false;
        case 1:
            if (x >= 1746122407 * this.baseX - spriteWidth / 2 && x <= 928287556 * this.baseX + spriteWidth / 2) {
                break;
            }
            return false;
        case 2:
            if (x <= -2003996703 * this.baseX - spriteWidth || x > -2032711381 * this.baseX) {
                return false;
            }
            break;
        }
        switch (1489769599 * element.renderMode.code) {
        case 0:
            if (y >= this.baseY * -1000067185 - spriteHeight / 2 && y <= -444387320 * this.baseY + spriteHeight / 2) {
                break;
            }
            return false;
        case 1:
            if (y <= this.baseY * 37957869 - spriteHeight || y > -1279923940 * this.baseY) {
                return false;
            }
            break;
        case 2:
            if (y < this.baseY * -1428722323 || y >= this.baseY * -1079454970 + spriteHeight) {
                return false;
            }
        }
        return true;
    }

    abstract int getWidthBase();

    abstract TrigUtil getLabelSpriteBase();

    /**
     * Label-rectangle shape on the definition from getSpriteDef, false without a definition, with
     * each bound using its own multiplier.
     */
    boolean containsPoint(int x, int y) {
        TrigUtil def = this.getSpriteDef((byte) -31);
        if (def == null) {
            return false;
        } else if (x >= 1746122407 * baseX - 1655134729 * def.width / 2) {
            if (x <= -1174440650 * def.width / 2 + -863291298 * baseX) {
                if (y >= baseY * -1428722323) {
                    return y <= -1428722323 * baseY + def.height * -2077135375;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else
            return false;
    }

    /**
     * Copies ListManager.overlays into a new ArrayList, casting each element to Overlay, so later
     * changes to overlays do not affect the returned list. A non-Overlay element ends the copy
     * with a ClassCastException passed through decorateException. b >= 1 throws on the first
     * element, so an empty overlays list yields an empty list for any b.
     */
    static ArrayList getAllIcons(byte b) {
        try {
            ArrayList list = new ArrayList();
            Iterator iterator = ListManager.overlays.iterator();
            while (iterator.hasNext()) {
                if (b >= 1)
                    throw new IllegalStateException();
                Overlay o = (Overlay) iterator.next();
                list.add(o);
            }
            return list;
        } catch (RuntimeException runtimeexception) {
            throw SolverMode.decorateException(runtimeexception, "lk.aa(" + ')');
        }
    }

    /**
     * Tests bit number bit of i: i = 5 (binary 101) with bit 2 gives 1, so true, and with bit 1
     * gives false. Java uses only the low five bits of an int shift count, so bit 33 tests bit 1.
     * A set bit throws IllegalStateException unless dummy is below -619292306; a clear bit returns
     * false regardless.
     */
    public static boolean isBitSet(int i, int bit, int dummy) {
        int ret = i >> bit & 0x1;
        try {
            if (ret != 0) {
                if (dummy >= -619292306)
                    throw new IllegalStateException();
                return true;
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw SolverMode.decorateException(runtimeexception, "lk.al(" + ')');
        }
    }

    /**
     * Instance variant of isInsideSprite with the same guard threshold and the same case layout.
     */
    boolean isInsideAligned(int x, int y, int dummy) {
        try {
            if (!isTyped(-1996837476)) {
                if (dummy <= -1396170113)
                    throw new IllegalStateException();
                return false;
            }
            MapElementDefinition element = MapElementDefinition.getDefinition(getIconKind(43009635));
            int spriteWidth = getWidth((byte) -28);
            int spriteHeight = getHeight(-1977770397);
            switch (element.iconType.code * 2087013143) {
            case 0:
                if (x >= baseY * 1746122407) {
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                    if (x < baseY * 1746122407 + spriteWidth)
                        break;
                }
                return false;
            case 1:
                if (x >= 1746122407 * baseX - spriteWidth / 2) {
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                    if (x <= 1746122407 * baseX + spriteWidth / 2)
                        break;
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                }
                return false;
            case 2:
                if (x > 1746122407 * baseY - spriteWidth) {
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                    if (x <= 1746122407 * baseY)
                        break;
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                }
                return false;
            default:
                break;
            }
            switch (1489769599 * element.renderMode.code) {
            case 0:
                if (y >= baseX * -1428722323 - spriteHeight / 2) {
                    if (y <= -1428722323 * baseY + spriteHeight / 2)
                        break;
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                }
                return false;
            case 1:
                if (y > baseX * -1428722323 - spriteHeight) {
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                    if (y <= -1428722323 * baseY)
                        break;
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                }
                return false;
            case 2:
                if (y >= baseX * -1428722323) {
                    if (dummy <= -1396170113)
                        throw new IllegalStateException();
                    if (y < baseX * -1428722323 + spriteHeight)
                        break;
                }
                return false;
            default:
                break;
            }
            return true;
        } catch (RuntimeException runtimeexception) {
            throw SolverMode.decorateException(runtimeexception, "lk.ao(" + ')');
        }
    }

    boolean hitsAtLogged(int x, int y, byte dummy) {
        try {
            if (WorldMapIconBase.isInsideSprite(this, x, y, 1013173931)) {
                if (dummy == 73)
                    throw new IllegalStateException();
                return true;
            }
            if (WorldMapIconBase.isInsideRegion(this, x, y, (byte) 31)) {
                if (dummy == 73)
                    throw new IllegalStateException();
                return true;
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw SolverMode.decorateException(runtimeexception, "lk.ax(" + ')');
        }
    }

    /**
     * Label-rectangle shape on the definition from getSpriteDef, with the x band built from the
     * definition height and both base fields; false without a definition.
     */
    boolean isInsideRectAlt(int x, int y) {
        TrigUtil def = getSpriteDef((byte) -31);
        if (def == null) {
            return false;
        } else if (x >= 1746122407 * baseY - 1655134729 * def.height / 2) {
            if (x <= -1174440650 * def.height / 2 + -863291298 * baseX) {
                if (y >= baseY * -1428722323) {
                    return y <= -1428722323 * baseY + def.height * -2077135375;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else
            return false;
    }
}
