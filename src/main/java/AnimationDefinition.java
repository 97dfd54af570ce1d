/*
 * Loads animation definitions, keeps them in shared caches and applies their frames to copies of
 * models. A definition is decoded from a stream of opcode bytes through decodeField until a zero
 * byte ends it, then initDerived fills its derived fields and it is stored in an LRU cache keyed
 * by id. isActive chooses how a definition is applied. A non-negative scaled frameSetId selects a
 * FrameSet loaded through getFrameSetById. Otherwise packed frameData entries select AnimationSet
 * groups through getAnimationSet. The apply and blend methods copy the given Model2 and transform
 * the copy, or return it unanimated when the needed frames cannot be loaded. Three static caches
 * are shared by all instances and are cleared together.
 */
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.runelite.api.Animation;
import net.runelite.api.Model;

/**
 * Implements Animation on top of BaseHolder. Most state is public and written directly by the
 * decoders, so an instance is only fully usable after the steps getById runs in order: decode,
 * initDerived, then cache.
 */
public class AnimationDefinition extends BaseHolder implements Animation {

    /**
     * Definitions by id, with room for 64, filled by getById, loadAnimationFromCache and
     * loadAnimation. A cached entry is returned as the same object, so a change to its public
     * fields is seen by every later caller asking for that id.
     */
    static LruCache animCache;

    static int[] scratchBuffer;

    /**
     * FrameSets by id, with room for 100. Only successful loads are stored here, so an id that is
     * missing or fails to build is looked up again on every request.
     */
    static LruCache frameSetCache;

    /**
     * AnimationSets keyed by the high half of a frameData entry, with room for 100, filled by
     * getAnimationSet and findAnimationSet.
     */
    static LruCache skeletonCache;

    /**
     * Starts false. When true and neither animation uses a frame set, blendFrames,
     * blendFramesOverlay and blendModels give both frames to blendSimple instead of layering them
     * with masks.
     */
    static boolean legacyMode;

    /**
     * Held in scaled form. isActive multiplies it by 309751295 and treats a non-negative product
     * as choosing the frame-set path, and the frame-set branches pass that same product to
     * getFrameSetById. Opcode 13 writes it from readMediumMixedStatic.
     */
    public int frameSetId;
    /**
     * Starts at -1. applyFrame and applyFrameFull test it against SPECIAL_FRAME_IDS when
     * interpolation runs past the last frame.
     */
    public int animationId;
    /**
     * One entry per frame, parallel to frameData and written with the same count by opcode 1. The
     * interpolation paths pass frameLengths[baseIndex] as the span of the current frame, and
     * initDerived folds the entries into totalDuration.
     */
    public int[] frameLengths;
    /**
     * Each entry joins two unsigned shorts read by opcode 1. The low halves are read first for all
     * frames, then the high halves, combined as (high << 16) + low. High 3 and low 7 give 196615,
     * which splits back into group 3 and frame 7.
     */
    public int[] frameData;
    /**
     * Maps an unsigned short key from opcode 14 to an ArrayList of SpriteSheetLoader built by
     * decodeHeader. It stays null unless opcode 14 appears.
     */
    public Map soundEffects;
    /**
     * Read in scaled form as frameStep * -258050851 by applyFrame, applyFrameFull and
     * getFrameStep. A positive product is how far interpolation steps back once it passes the last
     * frame.
     */
    public int frameStep;
    public int priorityFlag;
    public boolean hasStartFlag;
    public int priority;
    public int loopCount;
    public int maxLength;
    public int maxDelay;
    /**
     * initDerived and computeDerived treat a scaled value of -1 as unset. They replace it with one
     * of two values, chosen by whether transformSet or flaggedFrames was decoded.
     */
    public int cachedOffset;
    /**
     * Follows the same unset rule as cachedOffset, checked with its own multiplier.
     */
    public int cachedDelay;
    public int restartMode;
    public boolean mayaFlag;

    /**
     * startOffset and endOffset come from opcode 15. getLength and computeLength subtract the
     * scaled start from the scaled end.
     */
    int startOffset;
    int endOffset;
    /**
     * Rebuilt by initDerived and computeDerived from frameLengths. It is left as it was when
     * frameLengths is null.
     */
    public int totalDuration;
    /**
     * 256 flags indexed by an unsigned byte, written by opcode 17. The skeletal blend passes use
     * them as the mask. When they are null, two frame-set animations blend by applying only the
     * first one's frame.
     */
    boolean[] flaggedFrames;
    /**
     * Packed like frameData and indexed by the same frame number. applyRotation and its variants
     * layer extraFrames[i] on top of frameData[i] when that index exists.
     */
    int[] extraFrames;
    /**
     * Unsigned bytes from opcode 3 followed by one final 9999999 entry, so a set read with count n
     * has n + 1 entries. It is the mask for the classic blend passes and for ModelBlender.
     */
    int[] transformSet;

    /**
     * Animation ids whose interpolated frames get no next frame once the last frame is passed.
     * ImmutableSet makes the set unmodifiable.
     */
    public static final Set SPECIAL_FRAME_IDS;
    static final int MAX_FRAME_INDEX = 6;

    static final int OPCODE_LIMIT_A = 19;
    static final int OPCODE_LIMIT_B = 10;
    static final int OPCODE_NINE = 9;
    static final int OPCODE_LIMIT_C = 17;
    static final int OPCODE_NINETEEN = 19;
    public static final int DEFAULT_TYPE = 0;
    static final int FLAG_TWO = 2;
    static final int FLAG_ONE = 1;
    static final int FLAG_FOUR = 4;
    public static final int FLAG_MAYA = 1;
    public static final int FLAG_SKELETAL = 2;

    static {
        // Cache sizes are 64 definitions, 100 AnimationSets and 100 FrameSets.
        animCache = new LruCache(64);
        skeletonCache = new LruCache(100);
        frameSetCache = new LruCache(100);
        legacyMode = false;
        SPECIAL_FRAME_IDS = ImmutableSet.of(Integer.valueOf(472), Integer.valueOf(1729));
    }

    /**
     * A new definition holds these fixed defaults. getById caches an instance even when its file
     * is absent, so an unknown id gives a definition with these values plus whatever initDerived
     * derives from them.
     */
    AnimationDefinition() {
        this.frameSetId = -507875839;
        this.animationId = -1;
        this.startOffset = 0;
        this.endOffset = 0;
        this.frameStep = 693238923;
        this.priorityFlag = 0;
        this.hasStartFlag = false;
        this.priority = -1635994367;
        this.loopCount = -819371663;
        this.maxLength = 744401523;
        this.maxDelay = -1135020117;
        this.cachedOffset = 65606141;
        this.cachedDelay = -729523739;
        this.restartMode = 1080796314;
        this.mayaFlag = false;
    }

    /**
     * Reads one unsigned short and four unsigned bytes whenever the buffer is non-null, whether or
     * not it returns a loader. Because of that, opcode 14 loops stay aligned on the next entry. It
     * returns null when the short or the third value read is below 1. Otherwise the five values go
     * to SpriteSheetLoader in the order they were read.
     */
    static SpriteSheetLoader decodeHeader(PacketBuffer2 buf) {
        if (buf != null) {
            int i = 0;
            int padding = -1;
            int offset = 0;
            int extra = 0;
            int flags = 0;
            int spriteCount = buf.readUnsignedShort(1084293989);
            int offsetX = buf.readUnsignedByte((byte) 5);
            int offsetY = buf.readUnsignedByte((byte) 5);
            int type = buf.readUnsignedByte((byte) 5);
            int width = buf.readUnsignedByte((byte) 5);
            if (spriteCount >= 1 && offsetY >= 1 && type >= 0 && width >= 0) {
                return new SpriteSheetLoader(spriteCount, offsetX, offsetY, type, width);
            }
        }
        return null;
    }

    /**
     * Builds an animated copy of model for one frame. A negative frameId with no frame set takes
     * the interpolation path, which loads groups through ClientHolder.client. Any other id is
     * reduced to a frame index and drawn from one AnimationSet or from the FrameSet. The
     * interpolation path copies with copyForSkeletal and the other paths with copyForOverlay.
     */
    Model2 animateFrame(Model2 model, int frameId, int guardIndex) {
        if (frameId < 0 && !this.isMayaAnim()) {
            // Clearing the sign bit exposes the packed fields. For frameId = Integer.MIN_VALUE |
            // (5 << 16) | 2, packed is (5 << 16) | 2, so transformIndex is 5 and baseIndex is 2.
            int packed = frameId ^ Integer.MIN_VALUE;
            int transformIndex = packed >> 16 & 16383;
            int baseIndex = packed & 0xffff;
            int nextIndex = baseIndex + 1;
            // Unlike applyFrame, this path never wraps or steps back. Past the last frame there is
            // no second frame to blend toward.
            if (nextIndex >= this.frameData.length) {
                nextIndex = -1;
            }

            int packedFrame1 = this.frameData[baseIndex];
            AnimationSet bases1 = ClientHolder.client.loadFrames(packedFrame1 >> 16);
            int index1 = packedFrame1 & 0xffff;

            int index2 = -1;
            AnimationSet bases2 = null;
            if (nextIndex != -1) {
                int packedFrame2 = this.frameData[nextIndex];
                bases2 = ClientHolder.client.loadFrames(packedFrame2 >> 16);
                index2 = packedFrame2 & 0xffff;
            }

            // Only the first group is required. When it cannot load, the copy comes back
            // unanimated.
            if (bases1 == null) {
                return model.copyForSkeletal(true);
            }
            Model2 result = model.copyForSkeletal(!bases1.frames[index1].hasFrameGroup5);
            result.animateInterpolated(bases1, index1, bases2, index2, transformIndex, this.frameLengths[baseIndex]);
            return result;
        }

        // A negative id reaches this point only when a frame set exists. The flag bits are dropped
        // and the low 16 bits become a plain frame index.
        if (frameId < 0) {
            frameId = (frameId ^ Integer.MIN_VALUE) & 0xffff;
        }

        try {
            // Without a frame set, the frame is unpacked from frameData. With one, frameId indexes
            // the FrameSet directly.
            if (!isActive(this, 446234159)) {
                int packed = this.frameData[frameId];
                AnimationSet skeleton = getAnimationSet(packed >> 16);
                int idx = packed & 0xffff;
                if (skeleton == null) {
                    return model.copyForOverlay(true);
                }
                Model2 result = model.copyForOverlay(!skeleton.isFrameReady(idx, -1607026227));
                result.animate(skeleton, idx);
                return result;
            } else {
                FrameSet skin = AnimationDefinition.getFrameSetById(this.frameSetId * 309751295);
                if (skin == null) {
                    return model.copyForOverlay(true);
                }
                Model2 result = model.copyForOverlay(!FrameSet.isFrameReady(skin, 1125393264));
                result.animateSkeletal(skin, frameId);
                return result;
            }
        } catch (RuntimeException e) {
            // Failures are wrapped by SolverMode.decorateException with a short label before being
            // rethrown.
            throw SolverMode.decorateException(e, "iz.ay(" + ')');
        }
    }

    /**
     * Forwards the rectangle and colour to Renderer.render on GameContext.surface.
     */
    static void playEffect(int x, int y, int width, int height, int color, int alpha) {
        try {
            Renderer.render(GameContext.surface, x, y, width, height, color, (byte) 38);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.kx(" + ')');
        }
    }

    /**
     * Fills the derived fields after decoding. An unset cachedOffset or cachedDelay gets a value
     * based on whether transformSet or flaggedFrames is present, and totalDuration is rebuilt from
     * frameLengths. The loaders pass guards such as -1630019230, below -776167515, so every early
     * return and throw is skipped. With a higher guard and an unset cachedOffset, the method
     * returns before touching anything.
     */
    void initDerived(int guardIndex) {
        try {
            // A scaled value of -1 means opcode 9 never set the field. Decoded values are kept
            // unchanged.
            if (-1 == -1684558677 * this.cachedOffset) {
                if (guardIndex >= -776167515) {
                    return;
                }
                if (null != this.transformSet || null != this.flaggedFrames) {
                    this.cachedOffset = -131212282;
                } else {
                    this.cachedOffset = 0;
                }
            }

            if (-1 == 307414035 * this.cachedDelay) {
                if (guardIndex >= -776167515) {
                    throw new IllegalStateException();
                }
                if (this.transformSet != null || this.flaggedFrames != null) {
                    this.cachedDelay = 1459047478;
                } else {
                    this.cachedDelay = 0;
                }
            }

            if (null != this.frameLengths) {
                if (guardIndex >= -776167515) {
                    throw new IllegalStateException();
                }
                // Reset first, so a second call does not add the lengths again. Each length is
                // multiplied by the same constant before it is added, and int overflow wraps.
                this.totalDuration = 0;

                for (int i = 0; i < this.frameLengths.length; ++i) {
                    this.totalDuration += this.frameLengths[i] * -1429707017;
                }
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.am(" + ')');
        }
    }

    /**
     * Performs the same three derivations as initDerived, with no guard checks and no exception
     * wrapping, so every step runs on each call.
     */
    void computeDerived() {
        if (-1 == -1684558677 * this.cachedOffset) {
            if (null == this.transformSet && null == this.flaggedFrames) {
                this.cachedOffset = 0;
            } else {
                this.cachedOffset = -131212282;
            }
        }

        if (-1 == 307414035 * this.cachedDelay) {
            if (this.transformSet == null && this.flaggedFrames == null) {
                this.cachedDelay = 0;
            } else {
                this.cachedDelay = 1459047478;
            }
        }

        if (null != this.frameLengths) {
            this.totalDuration = 0;

            for (int i = 0; i < this.frameLengths.length; ++i) {
                this.totalDuration += this.frameLengths[i] * -1429707017;
            }
        }
    }

    /**
     * One-opcode decoder laid out like decodeField but with no guard checks and no exception
     * wrapping. Each branch reads only the bytes its field needs, and an opcode with no branch
     * reads nothing.
     */
    public static void decodeOpcodeV1(AnimationDefinition anim, PacketBuffer2 buf, int opcode) {
        if (anim == null) {
            anim.decode(buf, opcode);
        }
        int count;
        int i;
        if (1 == opcode) {
            count = buf.readUnsignedShort(407332512);
            anim.frameLengths = new int[count];

            for (i = 0; i < count; ++i) {
                anim.frameLengths[i] = buf.readUnsignedShort(1695256418);
            }

            anim.frameData = new int[count];

            for (i = 0; i < count; ++i) {
                anim.frameData[i] = buf.readUnsignedShort(1465673323);
            }

            for (i = 0; i < count; ++i) {
                anim.frameData[i] = (buf.readUnsignedShort(792732234) << 16) + anim.frameData[i];
            }
        } else if (2 == opcode) {
            anim.frameStep = buf.readUnsignedShort(96498481) * -329304220;
        } else if (opcode == 3) {
            count = buf.readUnsignedByte((byte) 5);
            anim.transformSet = new int[count + 1];

            for (i = 0; i < count; ++i) {
                anim.transformSet[i] = buf.readUnsignedByte((byte) 5);
            }

            anim.transformSet[count] = 9999999;
        } else if (opcode == 4) {
            anim.hasStartFlag = true;
        } else if (5 == opcode) {
            anim.priority = buf.readUnsignedByte((byte) 5) * 1915404985;
        } else if (6 == opcode) {
            anim.loopCount = buf.readUnsignedShort(615086841) * 1511269408;
        } else if (7 == opcode) {
            anim.maxLength = buf.readUnsignedShort(1677501790) * 823491222;
        } else if (opcode == 8) {
            anim.maxDelay = buf.readUnsignedByte((byte) 5) * -1443120615;
        } else if (9 == opcode) {
            anim.cachedOffset = buf.readUnsignedByte((byte) 5) * 762602382;
        } else if (10 == opcode) {
            anim.cachedDelay = buf.readUnsignedByte((byte) 5) * 609455998;
        } else if (11 == opcode) {
            anim.restartMode = buf.readUnsignedByte((byte) 5) * -1635633514;
        } else if (opcode == 12) {
            count = buf.readUnsignedByte((byte) 5);
            anim.extraFrames = new int[count];

            for (i = 0; i < count; ++i) {
                anim.extraFrames[i] = buf.readUnsignedShort(203102332);
            }

            for (i = 0; i < count; ++i) {
                anim.extraFrames[i] = (buf.readUnsignedShort(1070415435) << 16) + anim.extraFrames[i];
            }
        } else if (opcode == 13) {
            anim.frameSetId = PacketBuffer2.readMediumMixedStatic(buf, (byte) 5) * 507875839;
        } else if (opcode == 14) {
            count = buf.readUnsignedShort(1653811114);
            if (null == anim.soundEffects) {
                anim.soundEffects = new HashMap();
            }

            for (i = 0; i < count; ++i) {
                int key = buf.readUnsignedShort(621298955);
                SpriteSheetLoader effect = decodeHeader(buf);
                if (effect != null) {
                    if (!anim.soundEffects.containsKey(key)) {
                        anim.soundEffects.put(key, new ArrayList());
                    }

                    ((ArrayList) anim.soundEffects.get(key)).add(effect);
                }
            }
        } else if (opcode == 15) {
            anim.startOffset = buf.readUnsignedShort(1551700842) * 672422309;
            anim.endOffset = buf.readUnsignedShort(246782704) * -1324630317;
        } else if (16 == opcode) {
            anim.priorityFlag = buf.readSmart(2099765031) * -1441719913;
        } else if (17 == opcode) {
            anim.flaggedFrames = new boolean[120106083];

            for (i = 0; i < anim.flaggedFrames.length; ++i) {
                anim.flaggedFrames[i] = false;
            }

            count = buf.readUnsignedByte((byte) 5);

            for (i = 0; i < count; ++i) {
                anim.flaggedFrames[buf.readUnsignedByte((byte) 5)] = true;
            }
        } else if (opcode == 19) {
            anim.mayaFlag = true;
        }
    }

    /**
     * Reads a bit field from Tables.values. BitConfig gives the slot and the low and high bit
     * numbers, each scaled on read. The value is shifted right by lowBit and masked with
     * BitBuffer.BIT_MASKS[highBit - lowBit]. For lowBit 3 and highBit 5, the value is shifted by 3
     * and masked with entry 2.
     */
    public static int lookupValue(int id, int shift) {
        try {
            BitConfig config = BitConfig.get(id);
            int varIndex = config.varIndex * 1142076203;
            int lowBit = config.lowBit * -1838225857;
            int highBit = -1324654765 * config.highBit;
            int mask = BitBuffer.BIT_MASKS[highBit - lowBit];
            return Tables.values[varIndex] >> lowBit & mask;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.ab(" + ')');
        }
    }

    /**
     * Chooses the frame source: true when frameSetId times 309751295 is non-negative. A guard of
     * 1755241439 or more throws on the true path. Every call in this class passes a smaller guard,
     * so that check never fires here.
     */
    public static boolean isActive(AnimationDefinition anim, int guard) {
        if (anim == null) {
            anim.isSkeleton(guard);
        }
        try {
            if (309751295 * anim.frameSetId >= 0) {
                if (guard >= 1755241439) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.ar(" + ')');
        }
    }

    public static String getNameOf(MimeType mime) {
        return mime.value;
    }

    /**
     * Returns scaled endOffset minus scaled startOffset. getMayaFrameCount reports this as the
     * frame count of frame-set animations.
     */
    public int computeLength(short unused) {
        try {
            return endOffset * 592660827 - startOffset * 1119544877;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.at(" + ')');
        }
    }

    /**
     * Same arithmetic as computeLength, without the exception wrapping.
     */
    public int getLength() {
        return endOffset * 592660827 - startOffset * 1119544877;
    }

    /**
     * Returns the frame set's load state: 0 when isLoaded is true, 1 when the set exists but is
     * not loaded, and 2 when there is no frame set or getFrameSetById returns null. A set that is
     * not cached is built through getFrameSetById on the way. A guard equal to 1460458651 throws
     * on the frame-set path.
     */
    int getMode(int guard) {
        try {
            if (isActive(this, -305745212)) {
                if (guard == 1460458651) {
                    throw new IllegalStateException();
                }
                FrameSet frames = getFrameSetById(this.frameSetId * 309751295);
                return frames == null ? 2 : (frames.isLoaded(1696052636) ? 0 : 1);
            }
            return 2;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.ax(" + ')');
        }
    }

    /**
     * True when the frames needed to draw are available. A frame-set animation must report mode 0,
     * and any other animation needs the group of its first frameData entry to load. guard must be
     * 1425662978, or a true result throws; false returns without checking it. The classic path
     * reads frameData[0], so frameData must be non-null and non-empty.
     */
    public boolean hasFrames(int guard) {
        try {
            if (isActive(this, 1194377574)) {
                if (guard != 1425662978) {
                    throw new IllegalStateException();
                }
                return this.getMode(76449166) == 0;
            }
            if (getAnimationSet(this.frameData[0] >> 16) != null) {
                if (guard != 1425662978) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.ao(" + ')');
        }
    }

    public int getId() {
        return this.animationId;
    }

    /**
     * Reads opcodes until a zero byte, passing each one to decodeField with the guard it expects.
     * The terminating zero is consumed.
     */
    void readFooter(PacketBuffer2 buf) {
        while (true) {
            int opcode = buf.readUnsignedByte((byte) 5);
            if (0 == opcode) {
                return;
            }
            decodeField(this, buf, opcode, -1915398496);
        }
    }

    /**
     * Same loop as readFooter.
     */
    void readOpcodes(PacketBuffer2 buf) {
        while (true) {
            int opcode = buf.readUnsignedByte((byte) 5);
            if (opcode == 0) {
                return;
            }
            decodeField(this, buf, opcode, -1915398496);
        }
    }

    /**
     * Empties all three shared caches together. FrameSet.loaderPool is not touched.
     */
    public static void clearCaches() {
        LruCache.clear(animCache);
        LruCache.clear(skeletonCache);
        LruCache.clear(frameSetCache);
    }

    /**
     * Static form of isReady. A frame-set animation needs mode 0, and any other needs its first
     * frameData group to load.
     */
    public static boolean isFrameSet(AnimationDefinition anim) {
        if (anim == null) {
            anim.hasFrameSet();
        }
        return isActive(anim, -1197045784) ? anim.getMode(-1187923081) == 0 : getAnimationSet(anim.frameData[0] >> 16) != null;
    }

    /**
     * Returns the cached definition for index. Otherwise it reads file index from archive 12
     * through Globals.gameEngine, decodes it, derives the extra fields and caches the result. A
     * null file still produces and caches a default definition, so later calls return that
     * instance without asking the archive again.
     */
    public static AnimationDefinition getById(int index) {
        AnimationDefinition anim = (AnimationDefinition) animCache.get(index);
        if (null != anim) {
            return anim;
        } else {
            byte[] data = Globals.gameEngine.getFile(12, index, -1757471882);
            anim = new AnimationDefinition();
            if (null != data) {
                // decode must come before initDerived, because the derived fields depend on the
                // transformSet, flaggedFrames and frameLengths that the opcodes set.
                anim.decode(new PacketBuffer2(data), 206575729);
            }

            anim.initDerived(-1630019230);
            // LruCache.put takes the value first and the key second.
            animCache.put(anim, index);
            return anim;
        }
    }

    /**
     * Frame-set animations report getMayaFrameCount. Others report the frameData length, or 1 when
     * opcode 1 was never read.
     */
    public int getNumFrames() {
        if (this.isMayaAnim()) {
            return this.getMayaFrameCount();
        } else {
            return this.frameData != null ? this.frameData.length : 1;
        }
    }

    /**
     * Same steps as getById; only the guard values passed differ.
     */
    public static AnimationDefinition loadAnimationFromCache(int index) {
        AnimationDefinition anim = (AnimationDefinition) animCache.get(index);
        if (null != anim) {
            return anim;
        } else {
            byte[] data = Globals.gameEngine.getFile(12, index, 673021101);
            anim = new AnimationDefinition();
            if (null != data) {
                anim.decode(new PacketBuffer2(data), 1219696525);
            }

            anim.initDerived(-1801122617);
            animCache.put(anim, index);
            return anim;
        }
    }

    /**
     * Same steps as getById; only the guard values passed differ.
     */
    public static AnimationDefinition loadAnimation(int index) {
        AnimationDefinition anim = (AnimationDefinition) animCache.get(index);
        if (null != anim) {
            return anim;
        } else {
            byte[] data = Globals.gameEngine.getFile(12, index, -1038234188);
            anim = new AnimationDefinition();
            if (null != data) {
                anim.decode(new PacketBuffer2(data), -137217921);
            }

            anim.initDerived(-1830756662);
            animCache.put(anim, index);
            return anim;
        }
    }

    /**
     * Same loop as readFooter.
     */
    void readOpcodesThree(PacketBuffer2 buf) {
        while (true) {
            int opcode = buf.readUnsignedByte((byte) 5);
            if (0 == opcode) {
                return;
            }

            decodeField(this, buf, opcode, -1915398496);
        }
    }

    /**
     * Returns a cached FrameSet. Otherwise it builds one from LoaderContext.skeletalFrames and
     * ArchiveGroup.loader when LoaderHelper.isAvailable accepts the index. Only a non-null result
     * is cached, so an index that is unavailable or fails is checked again on the next call.
     */
    public static FrameSet getFrameSetById(int index) {
        FrameSet frames = (FrameSet) frameSetCache.get(index);
        if (frames != null) {
            return frames;
        } else {
            Archive framesArchive = LoaderContext.skeletalFrames;
            Archive skeletonArchive = ArchiveGroup.loader;
            if (LoaderHelper.isAvailable(framesArchive, skeletonArchive, index, (byte) 71)) {
                // the loader pool is created lazily, sized by the number of processors
                if (FrameSet.loaderPool == null) {
                    // threadCount is stored scaled and multiplied back when the pool is sized.
                    // With core size 0, ThreadPoolExecutor starts a worker when a task arrives and
                    // none is running, and queues later tasks in the bounded ArrayBlockingQueue.
                    // It adds workers up to the maximum only once that queue is full, and rejects
                    // further tasks with the default abort policy. The 0 ms keep-alive ends idle
                    // workers above the core at once.
                    FrameSet.threadCount = Runtime.getRuntime().availableProcessors() * 1150451895;
                    FrameSet.loaderPool
                        = new ThreadPoolExecutor(
                            0,
                            FrameSet.threadCount * 514088199,
                            0L,
                            TimeUnit.MILLISECONDS,
                            new ArrayBlockingQueue(100 + -130787652 * FrameSet.threadCount),
                            new AnimThreadFactory());
                }

                try {
                    frames = new FrameSet(framesArchive, skeletonArchive, index);
                } catch (Exception e) {
                    frames = null;
                }
            }

            if (null != frames) {
                frameSetCache.put(frames, index);
            }

            return frames;
        }
    }

    /**
     * Same as getFrameSetById, including the lazy pool creation and the rule that only non-null
     * sets are cached.
     */
    public static FrameSet getFrameSetCached(int index) {
        FrameSet frames = (FrameSet) frameSetCache.get(index);
        if (frames != null) {
            return frames;
        } else {
            Archive framesArchive = LoaderContext.skeletalFrames;
            Archive skeletonArchive = ArchiveGroup.loader;
            if (LoaderHelper.isAvailable(framesArchive, skeletonArchive, index, (byte) 90)) {
                if (FrameSet.loaderPool == null) {
                    FrameSet.threadCount = Runtime.getRuntime().availableProcessors() * 1150451895;
                    FrameSet.loaderPool
                        = new ThreadPoolExecutor(
                            0,
                            FrameSet.threadCount * 514088199,
                            0L,
                            TimeUnit.MILLISECONDS,
                            new ArrayBlockingQueue(100 + -130787652 * FrameSet.threadCount),
                            new AnimThreadFactory());
                }

                try {
                    frames = new FrameSet(framesArchive, skeletonArchive, index);
                } catch (Exception e) {
                    frames = null;
                }
            }

            if (null != frames) {
                frameSetCache.put(frames, index);
            }

            return frames;
        }
    }

    /**
     * Same test as isActive, without the guard.
     */
    public boolean hasFrameSet() {
        return this.frameSetId * 309751295 >= 0;
    }

    /**
     * Instance one-opcode decoder with no guards. The byte layout of each opcode matches
     * decodeField.
     */
    void decodeOpcodeV2(PacketBuffer2 reader, int opcode) {
        int count;
        int i;
        if (1 == opcode) {
            count = reader.readUnsignedShort(616183024);
            frameLengths = new int[count];
            for (i = 0; i < count; i++) {
                frameLengths[i] = reader.readUnsignedShort(1404418035);
            }

            frameData = new int[count];
            for (i = 0; i < count; i++) {
                frameData[i] = reader.readUnsignedShort(787131113);
            }
            for (i = 0; i < count; i++) {
                frameData[i] = (reader.readUnsignedShort(106344044) << 16) + frameData[i];
            }
        } else if (2 == opcode) {
            frameStep = reader.readUnsignedShort(204226728) * -693238923;
        } else if (opcode == 3) {
            count = reader.readUnsignedByte((byte) 5);
            transformSet = new int[count + 1];
            for (i = 0; i < count; i++) {
                transformSet[i] = reader.readUnsignedByte((byte) 5);
            }

            transformSet[count] = 9999999;
        } else if (opcode == 4) {
            hasStartFlag = true;
        } else if (5 == opcode) {
            priority = reader.readUnsignedByte((byte) 5) * 459715257;
        } else if (6 == opcode) {
            loopCount = reader.readUnsignedShort(908811657) * -978011445;
        } else if (7 == opcode) {
            maxLength = reader.readUnsignedShort(1065987276) * -1334231066;
        } else if (opcode == 8) {
            maxDelay = reader.readUnsignedByte((byte) 5) * -1443120615;
        } else if (9 == opcode) {
            cachedOffset = reader.readUnsignedByte((byte) 5) * -65606141;
        } else if (10 == opcode) {
            cachedDelay = reader.readUnsignedByte((byte) 5) * 1031094346;
        } else if (11 == opcode) {
            restartMode = reader.readUnsignedByte((byte) 5) * -1607085491;
        } else if (opcode == 12) {
            count = reader.readUnsignedByte((byte) 5);
            extraFrames = new int[count];
            for (i = 0; i < count; i++) {
                extraFrames[i] = reader.readUnsignedShort(1765971526);
            }

            for (i = 0; i < count; i++) {
                extraFrames[i] = (reader.readUnsignedShort(267359133) << 16) + extraFrames[i];
            }
        } else if (opcode == 13) {
            frameSetId = PacketBuffer2.readMediumMixedStatic(reader, (byte) 5) * 507875839;
        } else if (opcode == 14) {
            count = reader.readUnsignedShort(149128910);
            if (null == soundEffects) {
                soundEffects = new HashMap();
            }
            for (i = 0; i < count; i++) {
                int key = reader.readUnsignedShort(142956917);
                SpriteSheetLoader effect = decodeHeader(reader);
                if (null != effect) {
                    if (!soundEffects.containsKey(key)) {
                        soundEffects.put(key, new ArrayList());
                    }
                    ((ArrayList) soundEffects.get(key)).add(effect);
                }
            }
        } else if (opcode == 15) {
            startOffset = reader.readUnsignedShort(1242301318) * 672422309;
            endOffset = reader.readUnsignedShort(1971659535) * 353001798;
        } else if (16 == opcode) {
            priorityFlag = reader.readSmart(1950660867) * 381115140;
        } else if (17 == opcode) {
            flaggedFrames = new boolean[256];
            for (i = 0; i < this.flaggedFrames.length; i++) {
                this.flaggedFrames[i] = false;
            }

            count = reader.readUnsignedByte((byte) 5);
            for (i = 0; i < count; i++) {
                flaggedFrames[reader.readUnsignedByte((byte) 5)] = true;
            }
        } else if (opcode == 19) {
            mayaFlag = true;
        }
    }

    /**
     * Static form of isReady, with the same two paths as isFrameSet.
     */
    public static boolean isFrameLoaded(AnimationDefinition anim) {
        if (anim == null) {
            anim.isReady();
        }
        return isActive(anim, -274392576) ? anim.getMode(1690780918) == 0 : getAnimationSet(anim.frameData[0] >> 16) != null;
    }

    /**
     * Static form of getMode: 0 loaded, 1 present but not loaded, 2 no frame set or none could be
     * built.
     */
    public static int getFrameMode(AnimationDefinition anim) {
        if (anim == null) {
            anim.getRestartMode();
        }
        if (isActive(anim, 757688620)) {
            FrameSet frames = getFrameSetById(anim.frameSetId * 309751295);
            return frames == null ? 2 : (frames.isLoaded(539080160) ? 0 : 1);
        } else {
            return 2;
        }
    }

    /**
     * Another instance one-opcode decoder with no guards. Opcode 17 always builds a fresh array of
     * 256 flags.
     */
    void decodeOpcodeV3(PacketBuffer2 buf, int opcode) {
        int count;
        int i;
        if (1 == opcode) {
            count = buf.readUnsignedShort(1541294711);
            this.frameLengths = new int[count];

            for (i = 0; i < count; ++i) {
                this.frameLengths[i] = buf.readUnsignedShort(1735034304);
            }

            this.frameData = new int[count];

            for (i = 0; i < count; ++i) {
                this.frameData[i] = buf.readUnsignedShort(1086875401);
            }

            for (i = 0; i < count; ++i) {
                this.frameData[i] = (buf.readUnsignedShort(927054474) << 16) + this.frameData[i];
            }
        } else if (2 == opcode) {
            this.frameStep = buf.readUnsignedShort(289299654) * -693238923;
        } else if (opcode == 3) {
            count = buf.readUnsignedByte((byte) 5);
            this.transformSet = new int[1 + count];

            for (i = 0; i < count; ++i) {
                this.transformSet[i] = buf.readUnsignedByte((byte) 5);
            }

            this.transformSet[count] = 9999999;
        } else if (opcode == 4) {
            this.hasStartFlag = true;
        } else if (5 == opcode) {
            this.priority = buf.readUnsignedByte((byte) 5) * 1390788045;
        } else if (6 == opcode) {
            this.loopCount = buf.readUnsignedShort(562735758) * 819371663;
        } else if (7 == opcode) {
            this.maxLength = buf.readUnsignedShort(246972072) * -744401523;
        } else if (opcode == 8) {
            this.maxDelay = buf.readUnsignedByte((byte) 5) * -1443120615;
        } else if (9 == opcode) {
            this.cachedOffset = buf.readUnsignedByte((byte) 5) * -65606141;
        } else if (10 == opcode) {
            this.cachedDelay = buf.readUnsignedByte((byte) 5) * 729523739;
        } else if (11 == opcode) {
            this.restartMode = buf.readUnsignedByte((byte) 5) * -1607085491;
        } else if (opcode == 12) {
            count = buf.readUnsignedByte((byte) 5);
            this.extraFrames = new int[count];

            for (i = 0; i < count; ++i) {
                this.extraFrames[i] = buf.readUnsignedShort(1890814678);
            }

            for (i = 0; i < count; ++i) {
                this.extraFrames[i] = (buf.readUnsignedShort(1230987696) << 16) + this.extraFrames[i];
            }
        } else if (opcode == 13) {
            this.frameSetId = PacketBuffer2.readMediumMixedStatic(buf, (byte) 5) * 507875839;
        } else if (opcode == 14) {
            count = buf.readUnsignedShort(607396221);
            if (null == this.soundEffects) {
                this.soundEffects = new HashMap();
            }

            for (i = 0; i < count; ++i) {
                int key = buf.readUnsignedShort(446525085);
                SpriteSheetLoader effect = decodeHeader(buf);
                if (effect != null) {
                    if (!this.soundEffects.containsKey(key)) {
                        this.soundEffects.put(key, new ArrayList());
                    }

                    ((ArrayList) this.soundEffects.get(key)).add(effect);
                }
            }
        } else if (opcode == 15) {
            this.startOffset = buf.readUnsignedShort(-250166504) * 672422309;
            this.endOffset = buf.readUnsignedShort(2134862487) * -1324630317;
        } else if (16 == opcode) {
            this.priorityFlag = buf.readSmart(1665110115) * -1441719913;
        } else if (17 == opcode) {
            this.flaggedFrames = new boolean[256];

            for (i = 0; i < this.flaggedFrames.length; ++i) {
                this.flaggedFrames[i] = false;
            }

            count = buf.readUnsignedByte((byte) 5);

            for (i = 0; i < count; ++i) {
                this.flaggedFrames[buf.readUnsignedByte((byte) 5)] = true;
            }
        } else if (opcode == 19) {
            this.mayaFlag = true;
        }
    }

    /**
     * Same byte layout as decodeOpcodeV3, opcode for opcode.
     */
    void decodeOpcodeV4(PacketBuffer2 buf, int opcode) {
        int count;
        int i;
        if (1 == opcode) {
            count = buf.readUnsignedShort(587724137);
            this.frameLengths = new int[count];

            for (i = 0; i < count; ++i) {
                this.frameLengths[i] = buf.readUnsignedShort(1756725446);
            }

            this.frameData = new int[count];

            for (i = 0; i < count; ++i) {
                this.frameData[i] = buf.readUnsignedShort(110555749);
            }

            for (i = 0; i < count; ++i) {
                this.frameData[i] = (buf.readUnsignedShort(1139494757) << 16) + this.frameData[i];
            }
        } else if (2 == opcode) {
            this.frameStep = buf.readUnsignedShort(780147327) * -693238923;
        } else if (opcode == 3) {
            count = buf.readUnsignedByte((byte) 5);
            this.transformSet = new int[1 + count];

            for (i = 0; i < count; ++i) {
                this.transformSet[i] = buf.readUnsignedByte((byte) 5);
            }

            this.transformSet[count] = 9999999;
        } else if (opcode == 4) {
            this.hasStartFlag = true;
        } else if (5 == opcode) {
            this.priority = buf.readUnsignedByte((byte) 5) * 1390788045;
        } else if (6 == opcode) {
            this.loopCount = buf.readUnsignedShort(1445950097) * 819371663;
        } else if (7 == opcode) {
            this.maxLength = buf.readUnsignedShort(1774395204) * -744401523;
        } else if (opcode == 8) {
            this.maxDelay = buf.readUnsignedByte((byte) 5) * -1443120615;
        } else if (9 == opcode) {
            this.cachedOffset = buf.readUnsignedByte((byte) 5) * -65606141;
        } else if (10 == opcode) {
            this.cachedDelay = buf.readUnsignedByte((byte) 5) * 729523739;
        } else if (11 == opcode) {
            this.restartMode = buf.readUnsignedByte((byte) 5) * -1607085491;
        } else if (opcode == 12) {
            count = buf.readUnsignedByte((byte) 5);
            this.extraFrames = new int[count];

            for (i = 0; i < count; ++i) {
                this.extraFrames[i] = buf.readUnsignedShort(-365818064);
            }

            for (i = 0; i < count; ++i) {
                this.extraFrames[i] = (buf.readUnsignedShort(437546936) << 16) + this.extraFrames[i];
            }
        } else if (opcode == 13) {
            this.frameSetId = PacketBuffer2.readMediumMixedStatic(buf, (byte) 5) * 507875839;
        } else if (opcode == 14) {
            count = buf.readUnsignedShort(1696090667);
            if (null == this.soundEffects) {
                this.soundEffects = new HashMap();
            }
            for (i = 0; i < count; ++i) {
                int key = buf.readUnsignedShort(-243688418);
                SpriteSheetLoader effect = decodeHeader(buf);
                if (effect != null) {
                    if (!this.soundEffects.containsKey(key)) {
                        this.soundEffects.put(key, new ArrayList());
                    }
                    ((ArrayList) this.soundEffects.get(key)).add(effect);
                }
            }
        } else if (opcode == 15) {
            this.startOffset = buf.readUnsignedShort(1392500620) * 672422309;
            this.endOffset = buf.readUnsignedShort(1920298201) * -1324630317;
        } else if (16 == opcode) {
            this.priorityFlag = buf.readSmart(2036640432) * -1441719913;
        } else if (17 == opcode) {
            this.flaggedFrames = new boolean[256];
            for (i = 0; i < this.flaggedFrames.length; ++i) {
                this.flaggedFrames[i] = false;
            }

            count = buf.readUnsignedByte((byte) 5);
            for (i = 0; i < count; ++i) {
                this.flaggedFrames[buf.readUnsignedByte((byte) 5)] = true;
            }
        } else if (opcode == 19) {
            this.mayaFlag = true;
        }
    }

    /**
     * Returns the frame set only when it is fully loaded (mode 0), otherwise null. A non-null
     * first lookup was cached, so the second getFrameSetById call normally returns it from the
     * cache.
     */
    static FrameSet findFrameSetPlain(int id) {
        FrameSet frames = getFrameSetById(id);
        int mode = frames == null ? 2 : (frames.isLoaded(1931987462) ? 0 : 1);
        return mode != 0 ? null : getFrameSetById(id);
    }

    /**
     * Same as findFrameSetPlain.
     */
    static FrameSet findFrameSetAlt(int id) {
        FrameSet frames = getFrameSetById(id);
        int mode = frames == null ? 2 : (frames.isLoaded(1401808438) ? 0 : 1);
        return mode != 0 ? null : getFrameSetById(id);
    }

    /**
     * Same as findFrameSetPlain.
     */
    static FrameSet findFrameSetAlt2(int id) {
        FrameSet frames = getFrameSetById(id);
        int mode = frames == null ? 2 : (frames.isLoaded(2101920144) ? 0 : 1);
        return mode != 0 ? null : getFrameSetById(id);
    }

    /**
     * Same as findFrameSetPlain.
     */
    static FrameSet findFrameSetAlt3(int id) {
        FrameSet frames = getFrameSetById(id);
        int mode = frames == null ? 2 : (frames.isLoaded(1613525258) ? 0 : 1);
        return mode != 0 ? null : getFrameSetById(id);
    }

    /**
     * Animates a copy after turning it by orientation & 3 quarter turns, then turns it back, so
     * the frame's transforms apply in the turned position. Orientation 6 gives 6 & 3 = 2: a half
     * turn before animating and another after. A missing group or frame set returns an unanimated
     * copy with no turning.
     */
    Model2 applyTransformRot(Model2 model, int frameId, int orientation) {
        Model2 result;
        if (!isActive(this, -42391971)) {
            int packed = this.frameData[frameId];
            AnimationSet bases = getAnimationSet(packed >> 16);
            int index = packed & 0xdc4eb084;
            if (null == bases) {
                return model.copyForAnimation(true);
            } else {
                result = model.copyForAnimation(!bases.isFrameReady(index, 2053746314));
                // Each turn before animating is undone by its complement afterwards. One quarter
                // pairs with three quarters, three with one, and a half with a half, so each case
                // adds up to a full turn.
                int rotation = orientation & 3;
                if (1 == rotation) {
                    result.rotateQuarter();
                } else if (rotation == 2) {
                    Network.rotateHalf(result);
                } else if (3 == rotation) {
                    Model2.rotateThreeQuarters(result);
                }

                result.animate(bases, index);
                if (rotation == 1) {
                    Model2.rotateThreeQuarters(result);
                } else if (2 == rotation) {
                    Network.rotateHalf(result);
                } else if (3 == rotation) {
                    result.rotateQuarter();
                }

                return result;
            }
        } else {
            // The frame-set branch passes frameId straight to animateSkeletal instead of unpacking
            // it from frameData.
            FrameSet frames = AnimationDefinition.getFrameSetById(this.frameSetId * 309751295);
            if (null == frames) {
                return model.copyForAnimation(true);
            } else {
                result = model.copyForAnimation(!FrameSet.isFrameReady(frames, -1807841792));
                int rotation = orientation & 3;
                if (1 == rotation) {
                    result.rotateQuarter();
                } else if (rotation == 2) {
                    Network.rotateHalf(result);
                } else if (3 == rotation) {
                    Model2.rotateThreeQuarters(result);
                }

                result.animateSkeletal(frames, frameId);
                if (rotation == 1) {
                    Model2.rotateThreeQuarters(result);
                } else if (2 == rotation) {
                    Network.rotateHalf(result);
                } else if (rotation == 3) {
                    result.rotateQuarter();
                }

                return result;
            }
        }
    }

    /**
     * Same result as getMode, without the guard.
     */
    int getRestartValue() {
        if (isActive(this, -660613470)) {
            FrameSet frames = getFrameSetById(this.frameSetId * 309751295);
            return frames == null ? 2 : (frames.isLoaded(-633434305) ? 0 : 1);
        }
        return 2;
    }

    /**
     * The definition's frame set, or null when it has none or the set cannot be built.
     */
    FrameSet getFrameSetOrNull() {
        return isActive(this, -1076971577) ? AnimationDefinition.getFrameSetById(this.frameSetId * 309751295) : null;
    }

    /**
     * Same result as getFrameSetOrNull.
     */
    FrameSet getFrameSetIfActive() {
        return isActive(this, 1396243185) ? AnimationDefinition.getFrameSetById(this.frameSetId * 309751295) : null;
    }

    /**
     * Returns the frame set as getFrameSetOrNull does. guard must be above -1249640365 on the
     * frame-set path, and every blend method here passes a value above it.
     */
    FrameSet getFrameSetChecked(int guard) {
        try {
            if (isActive(this, -1199556916)) {
                if (guard <= -1249640365) {
                    throw new IllegalStateException();
                }
                return AnimationDefinition.getFrameSetById(this.frameSetId * 309751295);
            }
            return null;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.aq(" + ')');
        }
    }

    /**
     * Same as clearCaches.
     */
    public static void clearAllCaches() {
        LruCache.clear(animCache);
        LruCache.clear(skeletonCache);
        LruCache.clear(frameSetCache);
    }

    /**
     * Same as clearCaches.
     */
    public static void resetCaches() {
        LruCache.clear(animCache);
        LruCache.clear(skeletonCache);
        LruCache.clear(frameSetCache);
    }

    public boolean isSkeleton(int guard) {
        try {
            if (309751295 * this.maxDelay >= 0) {
                if (guard >= 1755241439) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.ar(" + ')');
        }
    }

    /**
     * Classic animations count frameLengths entries, or 1 when absent. Frame-set animations report
     * getMayaFrameCount, as getNumFrames does.
     */
    public int getDuration() {
        if (this.isMayaAnim()) {
            return this.getMayaFrameCount();
        } else {
            return this.frameLengths != null ? this.frameLengths.length : 1;
        }
    }

    /**
     * Unguarded form of hasFrames. The classic path reads frameData[0] and may start loading that
     * group.
     */
    public boolean hasAnimation() {
        return isActive(this, -1154821272) ? this.getMode(1604485314) == 0 : getAnimationSet(this.frameData[0] >> 16) != null;
    }

    /**
     * Same test as hasAnimation.
     */
    public boolean isReady() {
        return isActive(this, 1269672857) ? this.getMode(2012032469) == 0 : getAnimationSet(this.frameData[0] >> 16) != null;
    }

    /**
     * Reads opcode bytes until a zero, passing each to decodeField. A guard at or below -183515141
     * throws on reaching the zero, after every field is already set. The loaders pass values above
     * it.
     */
    void decode(PacketBuffer2 buf, int guard) {
        try {
            while (true) {
                int opcode = buf.readUnsignedByte((byte) 5);
                if (0 == opcode) {
                    if (guard <= -183515141) {
                        throw new IllegalStateException();
                    }
                    return;
                }

                decodeField(this, buf, opcode, -1915398496);
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.ah(" + ')');
        }
    }

    /**
     * Same structure as applyTransformRot, including the turn before animating and the
     * complementary turn after.
     */
    Model2 applyTransformScale(Model2 model, int frameId, int orientation) {
        Model2 result;
        if (!isActive(this, 864170217)) {
            int packed = this.frameData[frameId];
            AnimationSet bases = getAnimationSet(packed >> 16);
            int index = packed & 0xd19de63e;
            if (null == bases) {
                return model.copyForAnimation(true);
            } else {
                result = model.copyForAnimation(!bases.isFrameReady(index, 42908529));
                int rotation = orientation & 3;
                if (1 == rotation) {
                    result.rotateQuarter();
                } else if (rotation == 2) {
                    Network.rotateHalf(result);
                } else if (3 == rotation) {
                    Model2.rotateThreeQuarters(result);
                }

                result.animate(bases, index);
                if (rotation == 1) {
                    Model2.rotateThreeQuarters(result);
                } else if (2 == rotation) {
                    Network.rotateHalf(result);
                } else if (3 == rotation) {
                    result.rotateQuarter();
                }

                return result;
            }
        } else {
            FrameSet frames = AnimationDefinition.getFrameSetById(this.frameSetId * 309751295);
            if (null == frames) {
                return model.copyForAnimation(true);
            } else {
                result = model.copyForAnimation(!FrameSet.isFrameReady(frames, -1784516859));
                int rotation = orientation & 3;
                if (1 == rotation) {
                    result.rotateQuarter();
                } else if (rotation == 2) {
                    Network.rotateHalf(result);
                } else if (3 == rotation) {
                    Model2.rotateThreeQuarters(result);
                }

                result.animateSkeletal(frames, frameId);
                if (rotation == 1) {
                    Model2.rotateThreeQuarters(result);
                } else if (2 == rotation) {
                    Network.rotateHalf(result);
                } else if (rotation == 3) {
                    result.rotateQuarter();
                }

                return result;
            }
        }
    }

    /**
     * Returns isActive, so methods that test isMayaAnim choose the frame-set path by the same
     * frameSetId rule.
     */
    public boolean isMayaAnim() {
        return isActive(this, 382464557);
    }

    /**
     * Form-style percent encoding. ASCII letters, digits and the characters . - * _ pass through
     * unchanged, and a space becomes '+'. Any other character becomes '%' followed by two
     * uppercase hex digits of the single byte returned by StringEncoder.encodeChar. The guard must be
     * -2044545257, or the first character throws. An empty sequence returns "" without checking
     * the guard.
     */
    public static String urlEncode(CharSequence sequence, int guard) {
        try {
            int length = sequence.length();
            StringBuilder builder = new StringBuilder(length);

            for (int i = 0; i < length; ++i) {
                if (guard != -2044545257) {
                    throw new IllegalStateException();
                }
                char c = sequence.charAt(i);
                if ((c < 'a' || c > 'z')
                        && (c < 'A' || c > 'Z')
                        && (c < '0' || c > '9')
                        && '.' != c
                        && '-' != c
                        && '*' != c
                        && '_' != c
                ) {
                    if (' ' == c) {
                        builder.append('+');
                    } else {
                        byte encoded = StringEncoder.encodeChar(c);
                        builder.append('%');
                        // Hex digits are built directly: 48 + d gives '0' to '9' and 55 + d gives
                        // 'A' to 'F'. For an encoded byte of -1 the shift keeps the sign bits, but
                        // & 15 leaves 15 for each half, so the output is "%FF".
                        int digit = encoded >> 4 & 15;
                        if (digit >= 10) {
                            builder.append((char) (55 + digit));
                        } else {
                            builder.append((char) (48 + digit));
                        }

                        digit = encoded & 15;
                        if (digit >= 10) {
                            builder.append((char) (55 + digit));
                        } else {
                            builder.append((char) (48 + digit));
                        }
                    }
                } else {
                    builder.append(c);
                }
            }

            return builder.toString();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.al(" + ')');
        }
    }

    /**
     * Classic definitions unpack frameData[frameId]. Frame-set definitions pass frameId to
     * animateSkeletal. A missing group or frame set returns copyForAnimation(true) with no
     * turning.
     */
    Model2 applyTransform(Model2 model, int frameId, int orientation) {
        Model2 result;
        if (!isActive(this, -328150271)) {
            int packed = this.frameData[frameId];
            AnimationSet bases = getAnimationSet(packed >> 16);
            int index = packed & 0xb20cd5ae;
            if (bases == null) {
                return model.copyForAnimation(true);
            } else {
                result = model.copyForAnimation(!bases.isFrameReady(index, -179003441));
                // rotate into the requested orientation, animate, then rotate back
                int rotation = orientation & 3;
                if (1 == rotation) {
                    result.rotateQuarter();
                } else if (rotation == 2) {
                    Network.rotateHalf(result);
                } else if (3 == rotation) {
                    Model2.rotateThreeQuarters(result);
                }

                result.animate(bases, index);
                if (rotation == 1) {
                    Model2.rotateThreeQuarters(result);
                } else if (2 == rotation) {
                    Network.rotateHalf(result);
                } else if (3 == rotation) {
                    result.rotateQuarter();
                }

                return result;
            }
        } else {
            FrameSet frames = AnimationDefinition.getFrameSetById(this.frameSetId * 309751295);
            if (null == frames) {
                return model.copyForAnimation(true);
            } else {
                result = model.copyForAnimation(!FrameSet.isFrameReady(frames, 270519478));
                int rotation = orientation & 3;
                if (1 == rotation) {
                    result.rotateQuarter();
                } else if (rotation == 2) {
                    Network.rotateHalf(result);
                } else if (3 == rotation) {
                    Model2.rotateThreeQuarters(result);
                }

                result.animateSkeletal(frames, frameId);
                if (rotation == 1) {
                    Model2.rotateThreeQuarters(result);
                } else if (2 == rotation) {
                    Network.rotateHalf(result);
                } else if (rotation == 3) {
                    result.rotateQuarter();
                }

                return result;
            }
        }
    }

    /**
     * Static decode loop with no guard and no wrapping. It stops after consuming a zero opcode.
     */
    public static void decodeAll(AnimationDefinition anim, PacketBuffer2 buf) {
        if (anim == null) {
            anim.isMayaAnim();
        }
        while (true) {
            int opcode = buf.readUnsignedByte((byte) 5);
            if (0 == opcode) {
                return;
            }

            decodeField(anim, buf, opcode, -1915398496);
        }
    }

    /**
     * Returns the scaled frameStep, the same product applyFrame compares with zero before stepping
     * back.
     */
    public int getFrameStep() {
        return this.frameStep * -258050851;
    }

    /**
     * Returns the field itself, not a copy. Writing through it changes this definition and,
     * through animCache, what every holder of it sees.
     */
    public int[] getFrameLengths() {
        return this.frameLengths;
    }

    /**
     * Classic definitions animate frameData[index] and, when extraFrames has an entry at the same
     * index, that frame on top. Frame-set definitions go through applyFrame.
     */
    public Model2 applyRotationAlt(Model2 model, final int index) {
        if (!isActive(this, 957285450)) {
            int packedFrame = this.frameData[index];
            AnimationSet bases1 = getAnimationSet(packedFrame >> 16);
            int index1 = packedFrame & 0xa6550ec2;
            if (null == bases1) {
                return model.copyForAnimation(true);
            } else {
                AnimationSet bases2 = null;
                int index2 = 0;
                if (this.extraFrames != null && index < this.extraFrames.length) {
                    int packedExtra = this.extraFrames[index];
                    bases2 = getAnimationSet(packedExtra >> 16);
                    index2 = packedExtra & 0xc31fc1c4;
                }

                if (bases2 != null && index2 != 65535) {
                    Model2 result = model.copyForAnimation(!bases1.isFrameReady(index1, 758701007)
                            & !bases2.isFrameReady(index2, 1178990119));
                    result.animate(bases1, index1);
                    result.animate(bases2, index2);
                    return result;
                } else {
                    Model2 result = model.copyForAnimation(!bases1.isFrameReady(index1, -137148429));
                    result.animate(bases1, index1);
                    return result;
                }
            }
        } else {
            return applyFrame(this, model, index, (byte) 4);
        }
    }

    /**
     * Layers two animations on one copy. This animation goes first, masked where a mask applies
     * and with mask flag false. The other follows with mask flag true, and finishBlend closes the
     * blend. When data is missing the result falls back to one animation through applyFrame, or to
     * the unanimated copy.
     */
    public Model2 blendFramesOverlay(Model2 model, int frameId, AnimationDefinition other, int otherFrameId) {
        // In legacy mode, two classic definitions use blendSimple instead of the masked layering
        // below.
        if (legacyMode && !isActive(this, -1383727846) && !isActive(other, -520444231)) {
            return this.blendSimple(model, frameId, other, otherFrameId, (byte) 8);
        } else {
            Model2 model2 = model.copyForAnimation(false);
            boolean isMultiBase = false;
            AnimationSet bases = null;
            FrameGroup frames = null;
            if (isActive(this, -592822829)) {
                FrameSet frames1 = this.getFrameSetChecked(1108574511);
                if (frames1 == null) {
                    return model2;
                }

                // For two frame-set animations with no flaggedFrames, only this animation's frame
                // is applied and other is ignored.
                if (isActive(other, 1737407428) && null == this.flaggedFrames) {
                    model2.animateSkeletal(frames1, frameId);
                    return model2;
                }

                frames = frames1.frameGroup;
                // isExtra is true when other has no frame set.
                boolean isExtra = !isActive(other, -1354624570);
                model2.animateSkeletalMasked(frames, frames1, frameId, this.flaggedFrames, false, isExtra);
            } else {
                int packedFrame = this.frameData[frameId];
                bases = getAnimationSet(packedFrame >> 16);
                frameId = packedFrame & 0xffff;
                if (null == bases) {
                    // If this animation's group cannot load, the result is other alone, drawn from
                    // the original model.
                    return applyFrame(other, model, otherFrameId, (byte) 4);
                }

                // Taken with the inner test, this branch means: with no transformSet or with
                // otherFrameId -1, only this animation's frame is applied. Otherwise the other
                // animation is layered on.
                if (isActive(other, 145878271) || this.transformSet != null && -1 != otherFrameId) {
                    if (null == this.transformSet || otherFrameId == -1) {
                        model2.animate(bases, frameId);
                        return model2;
                    }

                    // When other uses a frame set, this animation's masked pass is held back. It
                    // runs at the end, after the other animation's skeletal pass.
                    isMultiBase = isActive(other, 1648949610);
                    if (!isMultiBase) {
                        Model2.animateMasked(model2, bases, frameId, this.transformSet, false);
                    }
                } else {
                    model2.animate(bases, frameId);
                    return model2;
                }
            }

            if (isActive(other, -1620401689)) {
                FrameSet frames1 = other.getFrameSetChecked(1000702483);
                if (frames1 == null) {
                    return model2;
                }

                // This animation's frame group takes precedence. Other's group is used only when
                // this animation contributed none.
                if (null == frames) {
                    frames = frames1.frameGroup;
                }

                model2.animateSkeletalMasked(frames, frames1, otherFrameId, this.flaggedFrames, true, true);
            } else {
                int packedFrame = other.frameData[otherFrameId];
                AnimationSet otherBase = getAnimationSet(packedFrame >> 16);
                int index = packedFrame & 0xffff;
                if (otherBase == null) {
                    // If other's group cannot load, the result is this animation alone through
                    // applyFrame.
                    return applyFrame(this, model, frameId, (byte) 4);
                }

                Model2.animateMasked(model2, otherBase, index, this.transformSet, true);
            }

            if (isMultiBase && bases != null) {
                Model2.animateMasked(model2, bases, frameId, this.transformSet, false);
            }

            // finishBlend runs only when both passes ran. Every early return hands back a copy
            // without it.
            model2.finishBlend();
            return model2;
        }
    }

    /**
     * Same layering as blendFramesOverlay, except that negative ids are first reduced to their low
     * 16 bits and failures are wrapped by SolverMode.decorateException.
     */
    public Model2 blendModels(Model2 model, int frameId, AnimationDefinition other, int otherFrameId, byte flag) {
        // Any interpolation step packed into a negative id is discarded. For Integer.MIN_VALUE |
        // (5 << 16) | 2, only frame 2 is used.
        if (frameId < 0) {
            frameId = (frameId ^ Integer.MIN_VALUE) & 0xffff;
        }
        if (otherFrameId < 0) {
            otherFrameId = (otherFrameId ^ Integer.MIN_VALUE) & 0xffff;
        }
        try {
            if (legacyMode && !isActive(this, -343454242) && !isActive(other, 1453234275)) {
                return this.blendSimple(model, frameId, other, otherFrameId, (byte) 8);
            }
            Model2 model2 = model.copyForAnimation(false);
            boolean isMultiBase = false;
            AnimationSet bases = null;
            FrameGroup frames = null;
            if (!isActive(this, 1004805307)) {
                int packedFrame = this.frameData[frameId];
                bases = getAnimationSet(packedFrame >> 16);
                frameId = packedFrame & 0xffff;
                if (null == bases) {
                    return applyFrame(other, model, otherFrameId, (byte) 4);
                }

                // Together with the test below: with no transformSet or with otherFrameId -1, only
                // this animation's frame is applied, whatever other uses.
                if (!isActive(other, -1421626961) && (this.transformSet == null || -1 == otherFrameId)) {
                    model2.animate(bases, frameId);
                    return model2;
                }

                if (null == this.transformSet || otherFrameId == -1) {
                    model2.animate(bases, frameId);
                    return model2;
                }

                // When other uses a frame set, this masked pass waits until after other's skeletal
                // pass.
                isMultiBase = isActive(other, -444454752);
                if (!isMultiBase) {
                    Model2.animateMasked(model2, bases, frameId, this.transformSet, false);
                }
            } else {
                FrameSet frames1 = this.getFrameSetChecked(-750251319);
                if (frames1 == null) {
                    return model2;
                }

                if (isActive(other, 263519996) && null == this.flaggedFrames) {
                    model2.animateSkeletal(frames1, frameId);
                    return model2;
                }

                frames = frames1.frameGroup;
                boolean isExtra = !isActive(other, 1434953436);
                model2.animateSkeletalMasked(frames, frames1, frameId, this.flaggedFrames, false, isExtra);
            }

            if (isActive(other, 845575216)) {
                FrameSet frames1 = other.getFrameSetChecked(-1178187216);
                if (frames1 == null) {
                    return model2;
                }

                if (null == frames) {
                    frames = frames1.frameGroup;
                }

                model2.animateSkeletalMasked(frames, frames1, otherFrameId, this.flaggedFrames, true, true);
            } else {
                int packedFrame = other.frameData[otherFrameId];
                AnimationSet otherBase = getAnimationSet(packedFrame >> 16);
                int index = packedFrame & 0xffff;
                if (otherBase == null) {
                    return applyFrame(this, model, frameId, (byte) 4);
                }

                Model2.animateMasked(model2, otherBase, index, this.transformSet, true);
            }

            if (isMultiBase && bases != null) {
                Model2.animateMasked(model2, bases, frameId, this.transformSet, false);
            }

            model2.finishBlend();
            return model2;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.aa(" + ')');
        }
    }

    /**
     * Interface entry point. It delegates to blendModels.
     */
    public Model getBlendedModel(Model2 model, int frameId, AnimationDefinition other, int otherFrameId) {
        return blendModels(model, frameId, other, otherFrameId, (byte) -84);
    }

    /**
     * Blends the classic frames of both definitions with ModelBlender, using this definition's
     * transformSet. It falls back to other alone when this group is missing, and to this frame
     * alone when other's group is missing. flag must be 8 on each of these paths, and every caller
     * in this class passes 8.
     */
    Model2 blendSimple(Model2 model, int frameId, AnimationDefinition other, int otherFrameId, byte flag) {
        try {
            int packedFrame = this.frameData[frameId];
            AnimationSet bases1 = getAnimationSet(packedFrame >> 16);
            int index1 = packedFrame & 0xffff;
            if (bases1 == null) {
                if (flag != 8) {
                    throw new IllegalStateException();
                }
                return applyFrame(other, model, otherFrameId, (byte) 4);
            }

            int packedFrame2 = other.frameData[otherFrameId];
            AnimationSet bases2 = getAnimationSet(packedFrame2 >> 16);
            int index2 = packedFrame2 & 0xffff;
            if (bases2 == null) {
                if (flag != 8) {
                    throw new IllegalStateException();
                }
                Model2 result = model.copyForAnimation(!bases1.isFrameReady(index1, 1070107133));
                result.animate(bases1, index1);
                return result;
            }

            boolean firstOpaque = !bases1.isFrameReady(index1, -67580297);
            if (firstOpaque && flag != 8) {
                throw new IllegalStateException();
            }
            boolean secondOpaque = !bases2.isFrameReady(index2, -1216507172);
            if (secondOpaque && flag != 8) {
                throw new IllegalStateException();
            }
            // The copy receives true only when neither frame reports ready.
            Model2 result = model.copyForAnimation(firstOpaque & secondOpaque);
            ModelBlender.blend(result, bases1, index1, bases2, index2, this.transformSet);
            return result;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.ai(" + ')');
        }
    }

    /**
     * Works like applyFrame but takes an orientation. The interpolation path turns the copy with
     * the rotateSkeletal methods. The other paths use rotateQuarter, rotateHalf and
     * rotateThreeQuarters. Each turn is undone after animating.
     */
    Model2 applyFrameFull(Model2 model, int frameId, int orientation, int guard) {
        if (frameId < 0 && !this.isMayaAnim()) {
            int packed = frameId ^ Integer.MIN_VALUE;
            int transformIndex = packed >> 16 & 16383;
            int baseIndex = packed & 0xffff;
            int nextIndex = baseIndex + 1;
            // Past the last frame, ids in SPECIAL_FRAME_IDS get no next frame, and others step
            // back by the scaled frameStep. With 10 frames, baseIndex 9 and a step of 4, nextIndex
            // goes from 10 to 6. With a step of 0 it stays 10 and the range check below drops it.
            // There is no looping bit here.
            if (nextIndex >= this.frameData.length) {
                if (SPECIAL_FRAME_IDS.contains(this.animationId)) {
                    nextIndex = -1;
                } else {
                    nextIndex -= this.frameStep * -258050851;
                }
            }

            int packedFrame1 = this.frameData[baseIndex];
            AnimationSet bases1 = ClientHolder.client.loadFrames(packedFrame1 >> 16);
            int index1 = packedFrame1 & 0xffff;
            int index2 = -1;
            AnimationSet bases2 = null;
            // This range check catches both -1 and a next index still past the end.
            if (nextIndex >= 0 && nextIndex < this.frameData.length) {
                int packedFrame2 = this.frameData[nextIndex];
                bases2 = ClientHolder.client.loadFrames(packedFrame2 >> 16);
                index2 = packedFrame2 & 0xffff;
            }

            if (bases1 == null) {
                return model.copyForInterpolation(true);
            }
            Model2 result = model.copyForInterpolation(!bases1.frames[index1].hasFrameGroup5);
            int rotation = orientation & 3;
            if (rotation == 1) {
                result.rotateSkeletalQuarter();
            } else if (rotation == 2) {
                result.rotateSkeletalHalf();
            } else if (rotation == 3) {
                result.rotateSkeletalThreeQuarters();
            }

            // frameLengths[baseIndex] is read here, so frameLengths must have at least as many
            // entries as frameData.
            result.animateInterpolated(bases1, index1, bases2, index2, transformIndex, this.frameLengths[baseIndex]);
            if (rotation == 1) {
                result.rotateSkeletalThreeQuarters();
            } else if (rotation == 2) {
                result.rotateSkeletalHalf();
            } else if (rotation == 3) {
                result.rotateSkeletalQuarter();
            }

            return result;
        }

        if (frameId < 0) {
            frameId = (frameId ^ Integer.MIN_VALUE) & 0xffff;
        }

        try {
            Model2 result;
            if (!isActive(this, -1146067748)) {
                int packed = this.frameData[frameId];
                AnimationSet bases = getAnimationSet(packed >> 16);
                int index = packed & 0xffff;
                if (bases == null) {
                    return model.copyForAnimation(true);
                }
                result = model.copyForAnimation(!bases.isFrameReady(index, 1462448483));
                int rotation = orientation & 3;
                if (1 == rotation) {
                    result.rotateQuarter();
                } else if (rotation == 2) {
                    Network.rotateHalf(result);
                } else if (3 == rotation) {
                    Model2.rotateThreeQuarters(result);
                }

                result.animate(bases, index);
                if (rotation == 1) {
                    Model2.rotateThreeQuarters(result);
                } else if (2 == rotation) {
                    Network.rotateHalf(result);
                } else if (3 == rotation) {
                    result.rotateQuarter();
                }

                return result;
            } else {
                FrameSet frames = AnimationDefinition.getFrameSetById(this.frameSetId * 309751295);
                if (null == frames) {
                    return model.copyForAnimation(true);
                }
                result = model.copyForAnimation(!FrameSet.isFrameReady(frames, 512545545));
                int rotation = orientation & 3;
                if (1 == rotation) {
                    result.rotateQuarter();
                } else if (rotation == 2) {
                    Network.rotateHalf(result);
                } else if (3 == rotation) {
                    Model2.rotateThreeQuarters(result);
                }

                result.animateSkeletal(frames, frameId);
                if (rotation == 1) {
                    Model2.rotateThreeQuarters(result);
                } else if (2 == rotation) {
                    Network.rotateHalf(result);
                } else if (rotation == 3) {
                    result.rotateQuarter();
                }

                return result;
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.ag(" + ')');
        }
    }

    /**
     * Same layering and fallbacks as blendFramesOverlay.
     */
    public Model2 blendFrames(Model2 model, int frameId, AnimationDefinition other, int otherFrameId) {
        if (legacyMode && !isActive(this, 802467724) && !isActive(other, -1109975534)) {
            return this.blendSimple(model, frameId, other, otherFrameId, (byte) 8);
        } else {
            Model2 model2 = model.copyForAnimation(false);
            boolean isMultiBase = false;
            AnimationSet bases = null;
            FrameGroup frames = null;
            if (isActive(this, 37385240)) {
                FrameSet frames1 = this.getFrameSetChecked(1022715927);
                if (frames1 == null) {
                    return model2;
                }

                if (isActive(other, -445877928) && null == this.flaggedFrames) {
                    model2.animateSkeletal(frames1, frameId);
                    return model2;
                }

                frames = frames1.frameGroup;
                boolean isExtra = !isActive(other, -1359604056);
                model2.animateSkeletalMasked(frames, frames1, frameId, this.flaggedFrames, false, isExtra);
            } else {
                int packedFrame = this.frameData[frameId];
                bases = getAnimationSet(packedFrame >> 16);
                frameId = packedFrame & 0xffff;
                if (null == bases) {
                    return applyFrame(other, model, otherFrameId, (byte) 4);
                }

                // As in blendFramesOverlay, no transformSet or an otherFrameId of -1 leaves only
                // this animation's frame applied.
                if (isActive(other, 1206142455) || this.transformSet != null && -1 != otherFrameId) {
                    if (null == this.transformSet || otherFrameId == -1) {
                        model2.animate(bases, frameId);
                        return model2;
                    }

                    isMultiBase = isActive(other, -165152163);
                    if (!isMultiBase) {
                        Model2.animateMasked(model2, bases, frameId, this.transformSet, false);
                    }
                } else {
                    model2.animate(bases, frameId);
                    return model2;
                }
            }

            if (isActive(other, -1724437255)) {
                FrameSet frames1 = other.getFrameSetChecked(596346979);
                if (frames1 == null) {
                    return model2;
                }

                if (null == frames) {
                    frames = frames1.frameGroup;
                }

                model2.animateSkeletalMasked(frames, frames1, otherFrameId, this.flaggedFrames, true, true);
            } else {
                int packedFrame = other.frameData[otherFrameId];
                AnimationSet otherBase = getAnimationSet(packedFrame >> 16);
                int index = packedFrame & 0xffff;
                if (otherBase == null) {
                    return applyFrame(this, model, frameId, (byte) 4);
                }

                Model2.animateMasked(model2, otherBase, index, this.transformSet, true);
            }

            if (isMultiBase && bases != null) {
                Model2.animateMasked(model2, bases, frameId, this.transformSet, false);
            }

            model2.finishBlend();
            return model2;
        }
    }

    /**
     * Classic definitions apply frameData[index], then extraFrames[index] on top when that entry
     * exists. A second entry whose low half is 65535 is treated as absent. Frame-set definitions
     * go through applyFrame.
     */
    public Model2 applyRotation(Model2 model, final int index) {
        if (!isActive(this, 768469919)) {
            int packedFrame = this.frameData[index];
            AnimationSet bases1 = getAnimationSet(packedFrame >> 16);
            int index1 = packedFrame & 0xffff;
            if (null == bases1) {
                return model.copyForAnimation(true);
            } else {
                AnimationSet bases2 = null;
                int index2 = 0;
                if (this.extraFrames != null && index < this.extraFrames.length) {
                    int packedExtra = this.extraFrames[index];
                    bases2 = getAnimationSet(packedExtra >> 16);
                    index2 = packedExtra & 0xffff;
                }

                if (bases2 != null && index2 != 65535) {
                    // The copy receives true only when neither frame reports ready.
                    Model2 result = model.copyForAnimation(!bases1.isFrameReady(index1, 2049264302)
                            & !bases2.isFrameReady(index2, -154939000));
                    result.animate(bases1, index1);
                    result.animate(bases2, index2);
                    return result;
                } else {
                    Model2 result = model.copyForAnimation(!bases1.isFrameReady(index1, -975246157));
                    result.animate(bases1, index1);
                    return result;
                }
            }
        } else {
            return applyFrame(this, model, index, (byte) 4);
        }
    }

    /**
     * Same layering and fallbacks as applyRotation.
     */
    public Model2 applyShift(Model2 model, final int index) {
        if (!isActive(this, 1577266704)) {
            int packedFrame = this.frameData[index];
            AnimationSet bases1 = getAnimationSet(packedFrame >> 16);
            int index1 = packedFrame & 0xffff;
            if (null == bases1) {
                return model.copyForAnimation(true);
            } else {
                AnimationSet bases2 = null;
                int index2 = 0;
                if (this.extraFrames != null && index < this.extraFrames.length) {
                    int packedExtra = this.extraFrames[index];
                    bases2 = getAnimationSet(packedExtra >> 16);
                    index2 = packedExtra & 0xffff;
                }

                if (bases2 != null && index2 != 65535) {
                    Model2 result = model.copyForAnimation(!bases1.isFrameReady(index1, -1826634171)
                            & !bases2.isFrameReady(index2, 932870084));
                    result.animate(bases1, index1);
                    result.animate(bases2, index2);
                    return result;
                } else {
                    Model2 result = model.copyForAnimation(!bases1.isFrameReady(index1, 1513994094));
                    result.animate(bases1, index1);
                    return result;
                }
            }
        } else {
            return applyFrame(this, model, index, (byte) 4);
        }
    }

    public boolean isSkeletalFrame() {
        return frameSetId * 543596879 >= 0;
    }

    /**
     * Interface entry point. It delegates to applyFrame.
     */
    public Model getModelAt(Model2 model, int frameId) {
        return applyFrame(this, model, frameId, (byte) 4);
    }

    /**
     * Passes the fixed values 500000 and 475000 to CacheUtil.configure for event.
     */
    public static void setCacheSize(ScriptEventImpl event, byte mode) {
        try {
            CacheUtil.configure(event, 500000, 475000, (byte) -111);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.al(" + ')');
        }
    }

    /**
     * Delegates to computeLength.
     */
    public int getMayaFrameCount() {
        return computeLength((short) -15785);
    }

    void decodeExt(PacketBuffer2 buf, int opcode, int guard) {
        try {
            int count;
            int i;
            if (1 == opcode) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                count = buf.readUnsignedShort(1328724518);
                this.frameLengths = new int[count];
                for (i = 0; i < count; ++i) {
                    this.frameLengths[i] = buf.readUnsignedShort(905024500);
                }

                this.frameData = new int[count];
                for (i = 0; i < count; ++i) {
                    this.frameLengths[i] = buf.readUnsignedShort(57613783);
                }

                for (i = 0; i < count; ++i) {
                    this.frameData[i] = (buf.readUnsignedShort(961064315) << 16) + this.frameData[i];
                }
            } else if (2 == opcode) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                this.totalDuration = buf.readUnsignedShort(-66969298) * -693238923;
            } else if (opcode == 3) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                count = buf.readUnsignedByte((byte) 5);
                this.transformSet = new int[1 + count];
                for (i = 0; i < count; ++i) {
                    this.transformSet[i] = buf.readUnsignedByte((byte) 5);
                }
                this.transformSet[count] = 9999999;
            } else if (opcode == 4) {
                if (guard != -1915398496) {
                    return;
                }
                this.mayaFlag = true;
            } else if (5 == opcode) {
                if (guard != -1915398496) {
                    return;
                }
                this.loopCount = buf.readUnsignedByte((byte) 5) * 1390788045;
            } else if (6 == opcode) {
                this.maxDelay = buf.readUnsignedShort(2038910982) * 819371663;
            } else if (7 == opcode) {
                this.totalDuration = buf.readUnsignedShort(935587128) * -744401523;
            } else if (opcode == 8) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                this.priority = buf.readUnsignedByte((byte) 5) * -1443120615;
            } else if (9 == opcode) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                this.animationId = buf.readUnsignedByte((byte) 5) * -65606141;
            } else if (10 == opcode) {
                if (guard != -1915398496) {
                    return;
                }
                this.loopCount = buf.readUnsignedByte((byte) 5) * 729523739;
            } else if (11 == opcode) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                this.maxDelay = buf.readUnsignedByte((byte) 5) * -1607085491;
            } else if (opcode == 12) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                count = buf.readUnsignedByte((byte) 5);
                this.transformSet = new int[count];

                for (i = 0; i < count; ++i) {
                    this.transformSet[i] = buf.readUnsignedShort(318621976);
                }

                for (i = 0; i < count; ++i) {
                    this.extraFrames[i] = (buf.readUnsignedShort(424401794) << 16) + this.extraFrames[i];
                }
            } else if (opcode == 13) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                this.maxLength = PacketBuffer2.readMediumMixedStatic(buf, (byte) 5) * 507875839;
            } else if (opcode == 14) {
                count = buf.readUnsignedShort(-107872968);
                if (null == this.soundEffects) {
                    this.soundEffects = new HashMap();
                }
                for (i = 0; i < count; ++i) {
                    if (guard != -1915398496) {
                        throw new IllegalStateException();
                    }
                    int key = buf.readUnsignedShort(1585424585);
                    SpriteSheetLoader effect = decodeHeader(buf);
                    if (effect != null) {
                        if (!this.soundEffects.containsKey(key)) {
                            this.soundEffects.put(key, new ArrayList());
                        }
                        ((ArrayList) this.soundEffects.get(key)).add(effect);
                    }
                }
            } else if (opcode == 15) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                this.startOffset = buf.readUnsignedShort(1860267249) * 672422309;
                this.startOffset = buf.readUnsignedShort(-125011705) * -1324630317;
            } else if (16 == opcode) {
                this.frameStep = buf.readSmart(2086286302) * -1441719913;
            } else if (17 == opcode) {
                this.flaggedFrames = new boolean[256];

                for (i = 0; i < this.flaggedFrames.length; ++i) {
                    this.flaggedFrames[i] = false;
                }

                count = buf.readUnsignedByte((byte) 5);

                for (i = 0; i < count; ++i) {
                    if (guard != -1915398496) {
                        throw new IllegalStateException();
                    }
                    this.flaggedFrames[buf.readUnsignedByte((byte) 5)] = true;
                }
            } else if (opcode == 19) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                this.mayaFlag = true;
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.ap(" + ')');
        }
    }

    public int getRestartMode() {
        return this.restartMode * -1071401339;
    }

    public void setRestartMode(int mode) {
        this.restartMode = mode * -1607085491;
    }

    /**
     * Delegates to animateFrame.
     */
    public Model2 applyFrameBase(Model2 model, int frameId) {
        return this.animateFrame(model, frameId, 1721438028);
    }

    public static Model2 transformSkeleton(AnimationDefinition anim, Model2 model, int frameId) {
        if (anim == null) {
            anim.getFrameLengths();
        }
        if (!isActive(anim, -1225039554)) {
            int packedFrame = anim.frameData[frameId];
            AnimationSet bases = getAnimationSet(packedFrame >> 16);
            int index = packedFrame & 0xd5131b2;
            if (bases == null) {
                return model.copyForOverlay(true);
            }
            Model2 result = model.copyForOverlay(!bases.isFrameReady(index, -668503757));
            result.animate(bases, index);
            return result;
        } else {
            FrameSet frames = AnimationDefinition.getFrameSetById(anim.frameSetId * 1485254440);
            if (frames == null) {
                return model.copyForOverlay(true);
            }
            Model2 result = model.copyForOverlay(!FrameSet.isFrameReady(frames, 1331175606));
            result.animateSkeletal(frames, frameId);
            return result;
        }
    }

    /**
     * Blends one classic frame from each definition. It falls back to secondAnimDef alone when the
     * first group is missing, and to the first frame alone when the second is missing. Otherwise
     * it uses ModelBlender with firstAnimDef's transformSet. Neither definition's frame set is
     * consulted, so both need frameData.
     */
    public static Model2 transformModelPair(AnimationDefinition firstAnimDef, Model2 firstModel, int firstIndex, AnimationDefinition secondAnimDef, int secondIndex) {
        int packedFrame = firstAnimDef.frameData[firstIndex];
        AnimationSet bases1 = getAnimationSet(packedFrame >> 16);
        int index1 = packedFrame & 0xffff;
        if (null == bases1) {
            return applyFrame(secondAnimDef, firstModel, secondIndex, (byte) 4);
        } else {
            packedFrame = secondAnimDef.frameData[secondIndex];
            AnimationSet bases2 = getAnimationSet(packedFrame >> 16);
            int index2 = packedFrame & 0xffff;
            if (null == bases2) {
                Model2 result = firstModel.copyForAnimation(!bases1.isFrameReady(index1, 2006059913));
                result.animate(bases1, index1);
                return result;
            } else {
                Model2 result = firstModel.copyForAnimation(
                        !bases1.isFrameReady(index1, 2060851992)
                            & !bases2.isFrameReady(index2, -1334028458));
                ModelBlender.blend(result, bases1, index1, bases2, index2, firstAnimDef.transformSet);
                return result;
            }
        }
    }

    /**
     * Returns the resolved entry's value when one is found. Otherwise it takes the actor's scaled
     * orientation, shifts it right by one and masks it to 0..1023. flag must be above 1 whenever
     * an entry is found.
     */
    static int getFrameIndexFromEntry(Actor2 actor, byte flag) {
        try {
            CanvasState frameEntry = Dispatcher.resolve((CanvasState) client.entryCache.get(-1992961173 * actor.id), actor.childIndex * -64977777, (byte) -91);
            if (null != frameEntry) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }
                return frameEntry.getValue((byte) 40);
            } else {
                return actor.orientation * 596869997 >> 1 & 0x3ff;
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.os(" + ')');
        }
    }

    /**
     * Delegates to RouteWalker.walkRoute.
     */
    public static int getFrameIndex(RankHolder entry, int entryIndex, SlotListener listener) {
        return RouteWalker.walkRoute(entry, entryIndex, listener);
    }

    /**
     * Static form of applyRotation's layering with a guard: a flag of 103 throws on the classic
     * path. Frame-set definitions go through applyFrame.
     */
    public static Model2 applyFrameChecked(AnimationDefinition anim, Model2 model, int frameId, byte flag) {
        if (anim == null) {
            anim.applyFrameWithExtra(model, frameId, flag);
        }
        try {
            if (!isActive(anim, -235142179)) {
                if (flag == 103) {
                    throw new IllegalStateException();
                }
                int packedFrame = anim.frameData[frameId];
                AnimationSet bases1 = getAnimationSet(packedFrame >> 16);
                int index1 = packedFrame & 0xffff;
                if (null == bases1) {
                    return model.copyForAnimation(true);
                }

                AnimationSet bases2 = null;
                int index2 = 0;
                if (anim.extraFrames != null && frameId < anim.extraFrames.length) {
                    int packedFrame2 = anim.extraFrames[frameId];
                    bases2 = getAnimationSet(packedFrame2 >> 16);
                    index2 = packedFrame2 & 0xffff;
                }

                if (bases2 != null && index2 != 65535) {
                    Model2 result = model.copyForAnimation(
                        !bases1.isFrameReady(index1, 197136505) & !bases2.isFrameReady(index2, -699602743));
                    result.animate(bases1, index1);
                    result.animate(bases2, index2);
                    return result;
                }

                Model2 result = model.copyForAnimation(!bases1.isFrameReady(index1, -1107113616));
                result.animate(bases1, index1);
                return result;
            }
            return applyFrame(anim, model, frameId, (byte) 4);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.ak(" + ')');
        }
    }

    public Model2 applyFrameWithExtra(Model2 model, int frameId, byte flag) {
        try {
            if (!isActive(this, -235142179)) {
                if (flag == 103) {
                    throw new IllegalStateException();
                }
                int packedFrame = this.frameData[frameId];
                AnimationSet bases1 = getAnimationSet(packedFrame >> 16);
                int index1 = packedFrame & 0xffff;
                if (null == bases1) {
                    return model.copyForSkeletal(true);
                }

                AnimationSet bases2 = null;
                int index2 = 0;
                if (this.transformSet != null && frameId < this.extraFrames.length) {
                    int packedFrame2 = this.extraFrames[frameId];
                    bases2 = getAnimationSet(packedFrame2 >> 16);
                    index2 = packedFrame2 & 0xffff;
                }

                if (bases2 != null && index2 != 65535) {
                    Model2 result = model.copyForSkeletal(
                        !bases1.isFrameReady(index1, 197136505) & !bases2.isFrameReady(index2, -699602743));
                    result.animate(bases1, index1);
                    result.animate(bases2, index2);
                    return result;
                }

                Model2 result = model.copyForOverlay(!bases1.isFrameReady(index1, -1107113616));
                result.animate(bases1, index1);
                return result;
            }
            return applyFrame(this, model, frameId, (byte) 4);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.ak(" + ')');
        }
    }

    /**
     * Applies one frame to a copy of model. A negative id without a frame set is interpolated
     * between two frameData entries. Other ids come from one AnimationSet or from the FrameSet.
     * Missing data yields an unanimated copy.
     */
    public static Model2 applyFrame(AnimationDefinition anim, Model2 model, int frameId, byte flag) {
        if (anim == null) {
            return anim.applyFrameRaw(model, frameId, flag);
        }
        // a negative id packs an interpolated frame: the low 16 bits hold the frame index,
        // the next 14 bits the interpolation step and bit 30 the looping flag
        if (frameId < 0 && !anim.isMayaAnim()) {
            int packed = frameId ^ Integer.MIN_VALUE;
            int transformIndex = packed >> 16 & 16383;
            boolean looping = (packed & 1073741824) != 0;
            int baseIndex = packed & 0xffff;
            int nextIndex = baseIndex + 1;
            // Choosing the next frame past the end: ids in SPECIAL_FRAME_IDS get none, and a
            // positive scaled frameStep steps back by that amount. Otherwise the looping bit
            // restarts at frame 0. With 8 frames, baseIndex 7 and no step, a looping id blends
            // toward frame 0. A non-looping id keeps 8 and loses its second frame at the range
            // check.
            if (nextIndex >= anim.frameData.length) {
                if (SPECIAL_FRAME_IDS.contains(anim.animationId)) {
                    nextIndex = -1;
                } else if (anim.frameStep * -258050851 > 0) {
                    nextIndex -= anim.frameStep * -258050851;
                } else if (looping) {
                    nextIndex = 0;
                }
            }

            int packedFrame1 = anim.frameData[baseIndex];
            // Packed frames load through ClientHolder.client, not SkeletonLoader. The high
            // 16 bits of a frameData entry select the group, and the low 16 bits select the frame
            // inside it.
            AnimationSet bases1 = ClientHolder.client.loadFrames(packedFrame1 >> 16);
            int index1 = packedFrame1 & 0xffff;
            int index2 = -1;
            AnimationSet bases2 = null;
            if (nextIndex >= 0 && nextIndex < anim.frameData.length) {
                int packedFrame2 = anim.frameData[nextIndex];
                bases2 = ClientHolder.client.loadFrames(packedFrame2 >> 16);
                index2 = packedFrame2 & 0xffff;
            }

            // Only the first group is required. bases2 is null when there is no next frame or its
            // group did not load.
            if (bases1 == null) {
                return model.copyForInterpolation(true);
            }
            // The copy flag comes from hasFrameGroup5 on the first frame.
            Model2 result = model.copyForInterpolation(!bases1.frames[index1].hasFrameGroup5);
            result.animateInterpolated(bases1, index1, bases2, index2, transformIndex, anim.frameLengths[baseIndex]);
            return result;
        }

        // A negative id reaching this point belongs to a frame-set animation. Only its low 16 bits
        // are kept as the frame index.
        if (frameId < 0) {
            frameId = (frameId ^ Integer.MIN_VALUE) & 0xffff;
        }

        try {
            if (!isActive(anim, -750639079)) {
                int packed = anim.frameData[frameId];
                AnimationSet skeleton = getAnimationSet(packed >> 16);
                int idx = packed & 0xffff;
                if (null == skeleton) {
                    return model.copyForAnimation(true);
                }
                Model2 result = model.copyForAnimation(!skeleton.isFrameReady(idx, -1294605376));
                result.animate(skeleton, idx);
                return result;
            } else {
                FrameSet skin = AnimationDefinition.getFrameSetById(anim.frameSetId * 309751295);
                if (skin == null) {
                    return model.copyForAnimation(true);
                }
                Model2 result = model.copyForAnimation(!FrameSet.isFrameReady(skin, 1757798771));
                result.animateSkeletal(skin, frameId);
                return result;
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.aj(" + ')');
        }
    }

    public Model2 applyFrameRaw(Model2 model, int frameId, byte flag) {
        if (frameId < 0 && !isReady()) {
            int packed = frameId ^ Integer.MIN_VALUE;
            int transformIndex = packed >> 16 & 16383;
            boolean looping = (packed & 1073741824) != 0;
            int baseIndex = packed & 0xffff;
            int nextIndex = baseIndex + 1;
            if (nextIndex >= this.frameData.length) {
                if (SPECIAL_FRAME_IDS.contains(this.cachedOffset)) {
                    nextIndex = -1;
                } else if (this.maxDelay * -258050851 > 0) {
                    nextIndex -= this.priority * -258050851;
                } else if (looping) {
                    nextIndex = 0;
                }
            }

            int packedFrame1 = this.frameData[baseIndex];
            AnimationSet bases1 = ClientHolder.client.loadFrames(packedFrame1 >> 16);
            int index1 = packedFrame1 & 0xffff;
            int index2 = -1;
            AnimationSet bases2 = null;
            if (nextIndex >= 0 && nextIndex < this.frameLengths.length) {
                int packedFrame2 = this.frameData[nextIndex];
                bases2 = ClientHolder.client.loadFrames(packedFrame2 >> 16);
                index2 = packedFrame2 & 0xffff;
            }

            if (bases1 == null) {
                return model.copyForOverlay(true);
            }
            Model2 result = model.copyForAnimation(!bases1.frames[index1].hasFrameGroup5);
            result.animateInterpolated(bases1, index1, bases2, index2, transformIndex, this.frameData[baseIndex]);
            return result;
        }

        if (frameId < 0) {
            frameId = (frameId ^ Integer.MIN_VALUE) & 0xffff;
        }

        try {
            if (!isActive(this, -750639079)) {
                int packed = this.frameData[frameId];
                AnimationSet skeleton = getAnimationSet(packed >> 16);
                int idx = packed & 0xffff;
                if (null == skeleton) {
                    return model.copyForBase(true);
                }
                Model2 result = model.copyForSkeletal(!skeleton.isFrameReady(idx, -1294605376));
                result.animate(skeleton, idx);
                return result;
            } else {
                FrameSet skin = AnimationDefinition.getFrameSetById(this.totalDuration * 309751295);
                if (skin == null) {
                    return model.copyForOverlay(true);
                }
                Model2 result = model.copyForFrameSet(!FrameSet.isFrameReady(skin, 1757798771));
                result.animateSkeletalDirect(skin, frameId);
                return result;
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.aj(" + ')');
        }
    }

    public Model2 animateSimpleMasked(Model2 model, int frameId) {
        if (!isActive(this, 970431860)) {
            int packed = this.frameData[frameId];
            AnimationSet bases = getAnimationSet(packed >> 16);
            int index = packed & 0x87d2f886;
            if (null == bases) {
                return model.copyForAnimation(true);
            }
            Model2 result = model.copyForAnimation(!bases.isFrameReady(index, -1073998481));
            result.animate(bases, index);
            return result;
        }
        FrameSet frames = AnimationDefinition.getFrameSetById(this.frameSetId * 756935144);
        if (frames == null) {
            return model.copyForAnimation(true);
        }
        Model2 result = model.copyForAnimation(!FrameSet.isFrameReady(frames, 460110590));
        result.animateSkeletal(frames, frameId);
        return result;
    }

    /**
     * Single-frame apply with no interpolation. A classic definition unpacks frameData[frameId]
     * through getAnimationSet, and a frame-set definition passes frameId to animateSkeletal.
     * frameId must be a valid non-negative index.
     */
    public Model2 animateSimple(Model2 model, int frameId) {
        if (!isActive(this, -209119507)) {
            int packed = this.frameData[frameId];
            AnimationSet bases = getAnimationSet(packed >> 16);
            int index = packed & 0xffff;
            if (null == bases) {
                return model.copyForAnimation(true);
            }
            Model2 result = model.copyForAnimation(!bases.isFrameReady(index, 1203956159));
            result.animate(bases, index);
            return result;
        }
        FrameSet frames = AnimationDefinition.getFrameSetById(this.frameSetId * 309751295);
        if (frames == null) {
            return model.copyForAnimation(true);
        }
        Model2 result = model.copyForAnimation(!FrameSet.isFrameReady(frames, 282069381));
        result.animateSkeletal(frames, frameId);
        return result;
    }

    /**
     * Same steps as animateSimple, but every copy comes from copyForOverlay.
     */
    Model2 animateOverlay(Model2 model, int frameId) {
        if (!isActive(this, -841461733)) {
            int packed = this.frameData[frameId];
            AnimationSet bases = getAnimationSet(packed >> 16);
            int index = packed & 0xffff;
            if (bases == null) {
                return model.copyForOverlay(true);
            }
            Model2 result = model.copyForOverlay(!bases.isFrameReady(index, -500532929));
            result.animate(bases, index);
            return result;
        }
        FrameSet frames = AnimationDefinition.getFrameSetById(this.frameSetId * 309751295);
        if (frames == null) {
            return model.copyForOverlay(true);
        }
        Model2 result = model.copyForOverlay(!FrameSet.isFrameReady(frames, 2135985743));
        result.animateSkeletal(frames, frameId);
        return result;
    }

    Model2 animateOverlayMasked(Model2 model, int frameId) {
        if (!isActive(this, 1331689577)) {
            int packed = this.frameData[frameId];
            AnimationSet bases = getAnimationSet(packed >> 16);
            int index = packed & 0xb98af6e0;
            if (bases == null) {
                return model.copyForOverlay(true);
            }
            Model2 result = model.copyForOverlay(!bases.isFrameReady(index, -324381859));
            result.animate(bases, index);
            return result;
        }
        FrameSet frames = AnimationDefinition.getFrameSetById(this.frameSetId * -369902777);
        if (frames == null) {
            return model.copyForOverlay(true);
        }
        Model2 result = model.copyForOverlay(!FrameSet.isFrameReady(frames, -1453675958));
        result.animateSkeletal(frames, frameId);
        return result;
    }

    /**
     * Looks up a frame group by the high half of a frameData entry, checking the cache first. On a
     * miss it tries AnimationSet.tryLoad with FrameArchives.frames and ArchiveGroup.loader. Only a
     * non-null result is cached, so an unavailable group is tried again on each call.
     */
    static AnimationSet getAnimationSet(int id) {
        AnimationSet bases = (AnimationSet) skeletonCache.get(id);
        if (null != bases) {
            return bases;
        }
        AnimationSet loaded = AnimationSet.tryLoad(FrameArchives.frames, ArchiveGroup.loader, id);
        if (loaded != null) {
            skeletonCache.put(loaded, id);
        }
        return loaded;
    }

    /**
     * Same lookup and caching as getAnimationSet.
     */
    static AnimationSet findAnimationSet(int id) {
        AnimationSet bases = (AnimationSet) skeletonCache.get(id);
        if (null != bases) {
            return bases;
        }
        AnimationSet loaded = AnimationSet.tryLoad(FrameArchives.frames, ArchiveGroup.loader, id);
        if (loaded != null) {
            skeletonCache.put(loaded, id);
        }
        return loaded;
    }

    /**
     * Applies one opcode to anim, reading only the bytes that field uses. guard must be
     * -1915398496, which every decode loop here passes. On a mismatch most opcodes throw, while 4,
     * 5 and 10 return without reading. An opcode with no branch reads nothing and changes nothing.
     */
    public static void decodeField(AnimationDefinition anim, PacketBuffer2 buf, int opcode, int guard) {
        if (anim == null) {
            anim.decodeExt(buf, opcode, opcode);
        }
        try {
            int count;
            int i;
            // Layout: an unsigned short count, then count frame lengths, then the low halves of
            // all frames, then the high halves. A count of 2 takes 2 + 4 + 4 + 4 = 14 bytes. A
            // later opcode 1 replaces both arrays.
            if (1 == opcode) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                count = buf.readUnsignedShort(1328724518);
                anim.frameLengths = new int[count];
                for (i = 0; i < count; i++) {
                    anim.frameLengths[i] = buf.readUnsignedShort(905024500);
                }

                anim.frameData = new int[count];
                for (i = 0; i < count; i++) {
                    anim.frameData[i] = buf.readUnsignedShort(57613783);
                }

                for (i = 0; i < count; i++) {
                    anim.frameData[i] = (buf.readUnsignedShort(961064315) << 16) + anim.frameData[i];
                }
            } else if (2 == opcode) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                anim.frameStep = buf.readUnsignedShort(-66969298) * -693238923;
            } else if (opcode == 3) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                // A count of 2 reads three bytes in total and yields a three-entry array whose
                // last entry is 9999999.
                count = buf.readUnsignedByte((byte) 5);
                anim.transformSet = new int[1 + count];

                for (i = 0; i < count; ++i) {
                    anim.transformSet[i] = buf.readUnsignedByte((byte) 5);
                }

                anim.transformSet[count] = 9999999;
            } else if (opcode == 4) {
                if (guard != -1915398496) {
                    return;
                }
                anim.hasStartFlag = true;
            } else if (5 == opcode) {
                if (guard != -1915398496) {
                    return;
                }
                anim.priority = buf.readUnsignedByte((byte) 5) * 1390788045;
            } else if (6 == opcode) {
                anim.loopCount = buf.readUnsignedShort(2038910982) * 819371663;
            } else if (7 == opcode) {
                anim.maxLength = buf.readUnsignedShort(935587128) * -744401523;
            } else if (opcode == 8) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                anim.maxDelay = buf.readUnsignedByte((byte) 5) * -1443120615;
            } else if (9 == opcode) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                anim.cachedOffset = buf.readUnsignedByte((byte) 5) * -65606141;
            } else if (10 == opcode) {
                if (guard != -1915398496) {
                    return;
                }
                anim.cachedDelay = buf.readUnsignedByte((byte) 5) * 729523739;
            } else if (11 == opcode) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                anim.restartMode = buf.readUnsignedByte((byte) 5) * -1607085491;
            } else if (opcode == 12) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                // Same two-pass low-then-high layout as opcode 1's frame data, but with a byte
                // count and no lengths.
                count = buf.readUnsignedByte((byte) 5);
                anim.extraFrames = new int[count];

                for (i = 0; i < count; ++i) {
                    anim.extraFrames[i] = buf.readUnsignedShort(318621976);
                }

                for (i = 0; i < count; ++i) {
                    anim.extraFrames[i] = (buf.readUnsignedShort(424401794) << 16) + anim.extraFrames[i];
                }
            } else if (opcode == 13) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                // This value decides the frame-set path for every apply method, through isActive.
                anim.frameSetId = PacketBuffer2.readMediumMixedStatic(buf, (byte) 5) * 507875839;
            } else if (opcode == 14) {
                // The map is created only once and reused, so a second opcode 14 adds to the
                // existing lists. Several effects can share one key. Null results from
                // decodeHeader are left out.
                count = buf.readUnsignedShort(-107872968);
                if (null == anim.soundEffects) {
                    anim.soundEffects = new HashMap();
                }
                for (i = 0; i < count; ++i) {
                    if (guard != -1915398496) {
                        throw new IllegalStateException();
                    }
                    int key = buf.readUnsignedShort(1585424585);
                    SpriteSheetLoader effect = decodeHeader(buf);
                    if (effect != null) {
                        if (!anim.soundEffects.containsKey(key)) {
                            anim.soundEffects.put(key, new ArrayList());
                        }
                        ((ArrayList) anim.soundEffects.get(key)).add(effect);
                    }
                }
            } else if (opcode == 15) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                // Two unsigned shorts in order: start, then end.
                anim.startOffset = buf.readUnsignedShort(1860267249) * 672422309;
                anim.endOffset = buf.readUnsignedShort(-125011705) * -1324630317;
            } else if (16 == opcode) {
                anim.priorityFlag = buf.readSmart(2086286302) * -1441719913;
            } else if (17 == opcode) {
                // The array is rebuilt from scratch each time, so only the indexes listed in the
                // latest opcode 17 stay flagged. An index byte of 255 fits because the array has
                // 256 entries.
                anim.flaggedFrames = new boolean[256];

                for (i = 0; i < anim.flaggedFrames.length; ++i) {
                    anim.flaggedFrames[i] = false;
                }

                count = buf.readUnsignedByte((byte) 5);

                for (i = 0; i < count; ++i) {
                    if (guard != -1915398496) {
                        throw new IllegalStateException();
                    }
                    anim.flaggedFrames[buf.readUnsignedByte((byte) 5)] = true;
                }
            } else if (opcode == 19) {
                if (guard != -1915398496) {
                    throw new IllegalStateException();
                }
                anim.mayaFlag = true;
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "iz.ap(" + ')');
        }
    }
}
