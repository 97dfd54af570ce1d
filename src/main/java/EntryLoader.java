/**
 * Keeps a capped table of SceneNode entries, keyed by pairs of MemberKey values built with one
 * shared OptionType. Three decoders (readRecords, decodeRecords, decodeEntries) read tagged
 * records from a PacketBuffer2 until the scaled buffer position reaches end. Tag 4 records pass a
 * display name to SocialManager, and other records either relink an existing node found by its
 * first or second key or insert a new node while fewer than 400 exist. The factory overrides give
 * NodeTable SceneNode instances and arrays. The static renderItemIcon draws an item model into a
 * new DecodedImage by borrowing the shared Rasterizer state, and caches 36x32 icons that are not
 * noted.
 */
public class EntryLoader extends NodeTable {
    /**
     * Equal to the literal 400 used as the table size in the constructor and as the insertion cap
     * in the decoders; those sites use the literal, so editing this field alone changes neither.
     */
    static final int maxCount = 400;
    public static final int limit = 100;
    /**
     * Passed to every MemberKey the decoders build, so all keys read by one loader share this
     * context.
     */
    final OptionType context;

    /**
     * Computes constant + x*xFactor + y*yFactor + z*zFactor from the camera's coefficients, a
     * linear function of the point.
     */
    public static float evaluate(Camera2 camera, float x, float y, float z) {
        if (camera == null) {
            camera.set(x, x, x);
        }
        // Example: constant 1, xFactor 2, yFactor 3, zFactor 4 and point (1, 1, 1) give 1 + (3 + 2
        // + 4) = 10.
        return camera.constant + (y * camera.yFactor + camera.xFactor * x + z * camera.zFactor);
    }

    /**
     * Reads records until end; each record begins with an unsigned byte tag that selects its
     * layout.
     */
    public void readRecords(PacketBuffer2 buffer, int end) {
        // The bound is checked only before each record, so a record that starts below end is read
        // in full even if it runs past end.
        while (-602712499 * buffer.position < end) {
            int tag = buffer.readUnsignedByte((byte) 5);
            // Tag 4 records carry a single name and change nothing in this table.
            if (tag == 4) {
                MemberKey key = new MemberKey(PacketBuffer2.readString(buffer, (byte) -45), context);
                // An invalid key throws, which abandons every record still in the buffer.
                if (!MemberKey.isValid(key, (byte) -8)) {
                    throw new IllegalStateException();
                }
                // Hands the key's display text to SocialManager for Constants.defaultTable, with
                // false as the flag.
                SocialManager.addFriendWithNote(Constants.defaultTable, MemberKey.toDisplayText(key, -1797967383), false, 1014669790);
                continue;
            }
            // Only bit 0 of the tag is examined here; for example, tag 5 sets hasSecond and tag 2
            // does not.
            int hasSecond = 0 != (tag & 1) ? 1 : 0;
            MemberKey key = new MemberKey(PacketBuffer2.readString(buffer, (byte) 59), context);
            MemberKey key1 = new MemberKey(PacketBuffer2.readString(buffer, (byte) 99), context);
            // A third string is read and discarded, so the buffer position still lands on the next
            // record's tag.
            PacketBuffer2.readString(buffer, (byte) -83);
            if (!MemberKey.isValid(key, (byte) -12)) {
                throw new IllegalStateException();
            }
            // The primary key is looked up first; key1 is searched only when the tag's low bit is
            // set.
            SceneNode node = (SceneNode) NodeTable.findByKey(this, key, -2137282958);
            if (hasSecond != 0) {
                SceneNode node1 = (SceneNode) NodeTable.findByKey(this, key1, -2139951654);
                // When both keys match different nodes, the primary-key node is kept and the other
                // is removed, which leaves one entry. When only key1 matches, that node is reused.
                if (node1 != null && node1 != node) {
                    if (node != null) {
                        remove(node1, -434671274);
                    } else {
                        node = node1;
                    }
                }
            }
            if (node != null) {
                // A matched node takes the new key pair instead of a second entry being inserted,
                // so the table never holds two nodes for the same record.
                relinkNodeKeys(node, key, key1, 1814509231);
                continue;
            }
            // At 400 entries, new records are dropped without error, while relinks of existing
            // nodes still happen.
            if (countOf(17895425) < 400) {
                // The count is read before insertion, so the first inserted node is stamped from
                // count 0, the next from 1, and so on.
                int count = countOf(17895425);
                ((SceneNode) insertEntry(key, key1, (byte) 1)).insertionOrder = count * -481468454;
            }
        }
    }

    @Override
    NameRecord createNode(byte b) {
        // Runtime failures are rethrown through SolverMode.decorateException with a short tag
        // string appended.
        try {
            return new SceneNode();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, new StringBuilder().append("sy.al(").append(')').toString());
        }
    }

    @Override
    NameRecord[] allocArray(int size, byte b) {
        try {
            return new SceneNode[size];
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, new StringBuilder().append("sy.ab(").append(')').toString());
        }
    }

    /**
     * The super call sizes the underlying NodeTable with 400.
     */
    public EntryLoader(OptionType context) {
        super(400);
        this.context = context;
    }

    @Override
    NameRecord createEmptyNode() {
        return new SceneNode();
    }

    /**
     * Static form of the same record format, with the table passed in as loader; mode must equal
     * 52953698 or IllegalStateException is thrown once a record is read.
     */
    public static void decodeRecords(EntryLoader loader, PacketBuffer2 buffer, int end, int mode) {
        if (loader == null) {
            loader.decodeEntries(buffer, end, end);
        }
        try {
            while (-602712499 * buffer.position < end) {
                // The mode is checked per record, so an empty range (position already at end)
                // returns without checking it.
                if (mode != 52953698) {
                    throw new IllegalStateException();
                }
                int tag = buffer.readUnsignedByte((byte) 5);
                // As in readRecords, tag 4 forwards a display name to SocialManager and inserts
                // nothing.
                if (tag == 4) {
                    if (mode != 52953698) {
                        throw new IllegalStateException();
                    }
                    MemberKey key = new MemberKey(PacketBuffer2.readString(buffer, (byte) -40), loader.context);
                    if (!MemberKey.isValid(key, (byte) -84)) {
                        if (mode != 52953698) {
                            throw new IllegalStateException();
                        }
                        throw new IllegalStateException();
                    }
                    SocialManager.addFriendWithNote(Constants.defaultTable, MemberKey.toDisplayText(key, -1797967383), false, 512707352);
                    continue;
                }
                int second;
                if (0 != (tag & 1)) {
                    if (mode != 52953698) {
                        throw new IllegalStateException();
                    }
                    second = 1;
                } else {
                    second = 0;
                }
                int hasSecond = second;
                // The key, key1 and skipped third string are read in this order whatever the tag,
                // which keeps later records aligned.
                MemberKey key = new MemberKey(PacketBuffer2.readString(buffer, (byte) -65), loader.context);
                MemberKey key1 = new MemberKey(PacketBuffer2.readString(buffer, (byte) -106), loader.context);
                PacketBuffer2.readString(buffer, (byte) 53);
                if (!MemberKey.isValid(key, (byte) -55)) {
                    if (mode != 52953698) {
                        throw new IllegalStateException();
                    }
                    throw new IllegalStateException();
                }
                // Lookup, merge and relink follow readRecords, so the table ends in the same state
                // for the same input.
                SceneNode node = (SceneNode) NodeTable.findByKey(loader, key, -2147051722);
                if (hasSecond != 0) {
                    if (mode != 52953698) {
                        return;
                    }
                    SceneNode node1 = (SceneNode) NodeTable.findByKey(loader, key1, -2134082963);
                    if (node1 != null && node1 != node) {
                        if (mode != 52953698) {
                            throw new IllegalStateException();
                        }
                        if (node != null) {
                            if (mode != 52953698) {
                                throw new IllegalStateException();
                            }
                            loader.remove(node1, -604971991);
                        } else {
                            node = node1;
                        }
                    }
                }
                if (node != null) {
                    loader.relinkNodeKeys(node, key, key1, 1452149456);
                    continue;
                }
                // Insertion is capped at 400 entries; the count read before insertEntry stamps
                // insertionOrder.
                if (loader.countOf(17895425) < 400) {
                    if (mode != 52953698) {
                        throw new IllegalStateException();
                    }
                    int count = loader.countOf(17895425);
                    ((SceneNode) loader.insertEntry(key, key1, (byte) 1)).insertionOrder = count * -278993763;
                }
            }
        } catch (RuntimeException e) {
            // All runtime exceptions, including the IllegalStateException for an invalid key,
            // leave wrapped by decorateException.
            throw SolverMode.decorateException(e, new StringBuilder().append("sy.ac(").append(')').toString());
        }
    }

    /**
     * Instance form of decodeRecords, with this as the table; the same mode value 52953698 is
     * required per record.
     */
    public void decodeEntries(PacketBuffer2 buffer, int end, int mode) {
        try {
            while (-602712499 * buffer.position < end) {
                if (mode != 52953698) {
                    throw new IllegalStateException();
                }
                int tag = buffer.readUnsignedByte((byte) 5);
                if (tag == 4) {
                    if (mode != 52953698) {
                        throw new IllegalStateException();
                    }
                    MemberKey key = new MemberKey(PacketBuffer2.readString(buffer, (byte) -40), context);
                    if (!MemberKey.isValid(key, (byte) -84)) {
                        if (mode != 52953698) {
                            throw new IllegalStateException();
                        }
                        throw new IllegalStateException();
                    }
                    SocialManager.addFriendWithNote(Constants.defaultTable, MemberKey.toDisplayText(key, -1797967383), false, 512707352);
                    continue;
                }
                int second;
                if (0 != (tag & 1)) {
                    if (mode != 52953698) {
                        throw new IllegalStateException();
                    }
                    second = 1;
                } else {
                    second = 0;
                }
                int hasSecond = second;
                MemberKey key = new MemberKey(PacketBuffer2.readString(buffer, (byte) -65), context);
                MemberKey key1 = new MemberKey(PacketBuffer2.readString(buffer, (byte) -106), context);
                PacketBuffer2.readString(buffer, (byte) 53);
                if (!MemberKey.isValid(key, (byte) -55)) {
                    if (mode != 52953698) {
                        throw new IllegalStateException();
                    }
                    throw new IllegalStateException();
                }
                SceneNode node = (SceneNode) NodeTable.findByKey(this, key, -2147051722);
                if (hasSecond != 0) {
                    if (mode != 52953698) {
                        return;
                    }
                    SceneNode node1 = (SceneNode) NodeTable.findByKey(this, key1, -2134082963);
                    if (node1 != null && node1 != node) {
                        if (mode != 52953698) {
                            throw new IllegalStateException();
                        }
                        if (node != null) {
                            if (mode != 52953698) {
                                throw new IllegalStateException();
                            }
                            remove(node1, -604971991);
                        } else {
                            node = node1;
                        }
                    }
                }
                if (node != null) {
                    relinkNodeKeys(node, key, key1, 1452149456);
                    continue;
                }
                if (countOf(17895425) < 400) {
                    if (mode != 52953698) {
                        throw new IllegalStateException();
                    }
                    int count = countOf(17895425);
                    ((SceneNode) insertEntry(key, key1, (byte) 1)).insertionOrder = count * -278993763;
                }
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, new StringBuilder().append("sy.ac(").append(')').toString());
        }
    }

    /**
     * Array factory without the byte argument; like allocArray, it returns SceneNode storage.
     */
    @Override
    NameRecord[] allocArrayOf(int size) {
        return new SceneNode[size];
    }

    /**
     * Each guard <= 4 check throws IllegalStateException, so callers must pass guard above 4; the
     * recursive calls here pass 63, 36 and 21.
     */
    public static final DecodedImage renderItemIcon(int itemId, int quantity, int shade, int tint, int mode, boolean noted, int width, int height, byte guard) {
        try {
            // Mode is normalised first: any size other than 36x32 forces 0, quantity -1 forces 0,
            // and mode 2 becomes 1 unless quantity is exactly 1.
            if (36 == width) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                if (height == 32) {
                    if (quantity == -1) {
                        if (guard <= 4) {
                            throw new IllegalStateException();
                        }
                        mode = 0;
                    } else if (2 == mode) {
                        if (guard <= 4) {
                            throw new IllegalStateException();
                        }
                        if (quantity != 1) {
                            if (guard <= 4) {
                                throw new IllegalStateException();
                            }
                            mode = 1;
                        }
                    }
                } else {
                    if (guard <= 4) {
                        throw new IllegalStateException();
                    }
                    mode = 0;
                }
            } else {
                mode = 0;
            }
            // Cache key packs id, quantity, shade, mode and tint into one long
            long key = ((long) tint << 42) + (((long) mode << 40) + (itemId + ((long) quantity << 16) + ((long) shade << 38)));
            // Only unnoted 36x32 icons are read from iconCache, so other sizes and noted renders
            // are redrawn on every call. Example key: itemId 995, quantity 1, shade 1, mode 0,
            // tint 0 gives 995 + (1 << 16) + (1 << 38).
            if (!noted) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                if (width == 36) {
                    if (guard <= 4) {
                        throw new IllegalStateException();
                    }
                    if (32 == height) {
                        if (guard <= 4) {
                            throw new IllegalStateException();
                        }
                        DecodedImage cached = (DecodedImage) ItemDefinition2.iconCache.get(key);
                        if (cached != null) {
                            if (guard <= 4) {
                                throw new IllegalStateException();
                            }
                            return cached;
                        }
                    }
                }
            }
            ItemDefinition2 definition = ItemLoader.lookup(itemId, 2089438108);
            // Stack variants are considered only for quantity above 1 and only when the definition
            // has countObjectIds.
            if (quantity > 1) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                if (definition.countObjectIds != null) {
                    int bestId = -1;
                    // All 10 slots are scanned, and the last slot whose nonzero threshold is at
                    // most quantity wins. Example: thresholds {2, 5, 0, ...} with quantity 7
                    // select slot 1's id.
                    for (int slot = 0; slot < 10; slot++) {
                        if (guard <= 4) {
                            throw new IllegalStateException();
                        }
                        if (quantity >= definition.countThresholds[slot]) {
                            if (guard <= 4) {
                                throw new IllegalStateException();
                            }
                            if (definition.countThresholds[slot] != 0) {
                                if (guard <= 4) {
                                    throw new IllegalStateException();
                                }
                                bestId = definition.countObjectIds[slot];
                            }
                        }
                    }
                    if (bestId != -1) {
                        if (guard <= 4) {
                            throw new IllegalStateException();
                        }
                        definition = ItemLoader.lookup(bestId, 2129167136);
                    }
                }
            }
            // A missing model returns null before any Rasterizer state is changed, so nothing
            // needs restoring.
            Model2 model = definition.getModel(1, -1737059839);
            if (model == null) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                return null;
            }
            DecodedImage image = null;
            // At most one template base image is rendered by recursion. The noted branch renders
            // with quantity 10, shade 1 and noted true, so that inner render neither reads nor
            // writes the cache.
            if (-1 != -1013268529 * definition.notedTemplate) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                image = renderItemIcon(definition.notedId * 7689281, 10, 1, 0, 0, true, width, height, (byte) 63);
                if (null == image) {
                    if (guard <= 4) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
            } else if (545240291 * definition.variantTemplate != -1) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                image = renderItemIcon(-1392128885 * definition.variantId, quantity, shade, tint, 0, false, width, height, (byte) 36);
                if (null == image) {
                    return null;
                }
            } else if (-1 != definition.placeholderTemplate * 350698355) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                image = renderItemIcon(definition.placeholderId * 81357237, quantity, 0, 0, 0, false, width, height, (byte) 21);
                if (image == null) {
                    if (guard <= 4) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
            }
            // The current raster target, depth buffer and clip are saved here and put back just
            // before the normal return.
            int[] savedPixels = Rasterizer.pixels;
            int savedWidth = Rasterizer.width;
            int savedHeight = Rasterizer.height;
            float[] savedDepth = Rasterizer.depthBuffer;
            int[] savedRegion = new int[4];
            Rasterizer.saveClip(savedRegion);
            DecodedImage result = new DecodedImage(width, height);
            // The new image becomes the draw target with a null depth buffer, matching useDepth
            // being turned off below.
            Rasterizer.setRasterTarget(result.pixels, width, height, null);
            Rasterizer.resetClip();
            Rasterizer.resetClip();
            // Both centre coordinates use half the height, so the projection centre lies on the
            // image's vertical midpoint in each axis.
            int half = height >> 1;
            ColorMath.setCenter(half, half);
            ColorMath.rasterizer.useDepth = false;
            // The placeholder base image is drawn before the model, so the model appears over it.
            if (-1 != 350698355 * definition.placeholderTemplate) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                image.drawAt(0, 0);
            }
            // Zoom is rescaled for widths other than 36 as 32*size/width; for example, zoom 2000
            // at width 72 gives 888.
            int size = definition.iconZoom * -906466857;
            if (36 != width) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                size = 32 * size / width;
            }
            // Noted icons are zoomed by 1.5 and shade 2 by 1.04; noted takes precedence, so both
            // never apply.
            if (noted) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                size = (int) (size * 1.5);
            } else if (2 == shade) {
                size = (int) (size * 1.04);
            }
            // The camera offsets come from the sine and cosine tables at iconPitch, multiplied by
            // size and shifted right by 16.
            int offsetX = ColorMath.sine[definition.iconPitch * -1560888575] * size >> 16;
            int offsetY = size * ColorMath.cosine[-1560888575 * definition.iconPitch] >> 16;
            // Bounds are computed before drawing because the draw's vertical argument adds half of
            // model.modelHeight.
            PointCloudOps.computeBounds(model);
            model.draw(0, definition.iconYaw * 878972275, -477879985 * definition.iconRoll, definition.iconPitch * -1560888575, definition.iconOffsetX * 787716311,
                    definition.iconOffsetY * -1340763403 + (model.modelHeight * 1899900991 / 2 + offsetX), -1340763403 * definition.iconOffsetY + offsetY);
            // The variant base image is drawn after the model, on top of it.
            if (definition.variantTemplate * 545240291 != -1) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                image.drawAt(0, 0);
            }
            // Shade 1 adds an outline in colour 1, and shade 2 also adds a second outline in
            // 0xFFFFFF, applied after the first.
            if (shade >= 1) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                result.outline(1);
            }
            if (shade >= 2) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                result.outline(16777215);
            }
            // A nonzero tint adds a shadow in that colour after the outlines.
            if (0 != tint) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                DecodedImage.applyShadow(result, tint);
            }
            Rasterizer.setRasterTarget(result.pixels, width, height, null);
            // The noted template image is drawn last, over the model, outlines and shadow.
            if (-1 != -1013268529 * definition.notedTemplate) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                image.drawAt(0, 0);
            }
            // The quantity label is drawn when mode is 1, or when mode is 2 and the definition's
            // scaled stackMode equals 1; other modes skip the block.
            done: {
                if (mode != 1) {
                    if (mode != 2) {
                        break done;
                    }
                    if (guard <= 4) {
                        throw new IllegalStateException();
                    }
                    if (1 != 170263685 * definition.stackMode) {
                        break done;
                    }
                    if (guard <= 4) {
                        throw new IllegalStateException();
                    }
                }
                ClippedSpriteRenderer renderer = CanvasState.textFont;
                String label;
                // Labels under 100000 show the exact count in yellow, and counts under 10000000
                // show thousands in white, e.g. 250000 becomes 250 plus thousandSuffix. Larger
                // counts show millions in green, e.g. 12345678 becomes 12 plus millionSuffix.
                if (quantity < 100000) {
                    if (guard <= 4) {
                        throw new IllegalStateException();
                    }
                    label = new StringBuilder().append("<col=ffff00>").append(quantity).append("</col>").toString();
                } else if (quantity < 10000000) {
                    if (guard <= 4) {
                        throw new IllegalStateException();
                    }
                    label = new StringBuilder().append("<col=ffffff>").append(quantity / 1000).append(MarkerSprites.thousandSuffix).append("</col>")
                            .toString();
                } else {
                    label = new StringBuilder().append("<col=00ff80>").append(quantity / 1000000).append(MarkerSprites.millionSuffix).append("</col>")
                            .toString();
                }
                // The label is drawn at x 0 and baseline y 9 in the icon's top-left corner.
                renderer.drawString(label, 0, 9, 16776960, 1);
            }
            // The store condition repeats the lookup condition, so only unnoted 36x32 icons enter
            // iconCache, under the key packed above.
            if (!noted) {
                if (guard <= 4) {
                    throw new IllegalStateException();
                }
                if (36 == width) {
                    if (guard <= 4) {
                        throw new IllegalStateException();
                    }
                    if (32 == height) {
                        if (guard <= 4) {
                            throw new IllegalStateException();
                        }
                        ItemDefinition2.iconCache.put(result, key);
                    }
                }
            }
            // The saved target, clip and depth flag are restored before returning, so the caller's
            // drawing surface is as it was.
            Rasterizer.setRasterTarget(savedPixels, savedWidth, savedHeight, savedDepth);
            Rasterizer.restoreClip(savedRegion);
            Rasterizer.resetClip();
            ColorMath.rasterizer.useDepth = true;
            return result;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, new StringBuilder().append("sy.ac(").append(')').toString());
        }
    }

    static final int groupSize = 4;
}
