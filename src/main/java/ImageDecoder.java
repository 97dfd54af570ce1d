/*
 * Turns encoded image bytes into DecodedImage pixel arrays through ImageIO and PixelGrabber. It
 * also holds static game routines: a region-building wrapper, a decoder for entity add, update and
 * remove messages read from a BitBuffer, and a builder that filters queued Overlay events into
 * ListManager's shared lists and then queues display tasks. The image path shares no state with
 * the other routines, which work through static client, GlobalState and ListManager state. Runtime
 * exceptions in the game routines are rethrown through SolverMode.decorateException with a tag for
 * the method.
 */
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageIO;

public class ImageDecoder {
    static final int ICON_SIZE = 90;
    static final int TILE_DEPTH = 57;
    static final int MAX_ENTRY_COUNT = 14;
    static final int MIN_ENTRY_COUNT = 10;

    static {
        // Turning the ImageIO cache off makes ImageIO.read keep stream data in memory instead of
        // creating temporary cache files on disk.
        ImageIO.setUseCache(false);
    }

    /**
     * Forwards to GlobalState.buildRegion on the current GameContext; the last int argument is not
     * passed on, and a fixed byte 6 goes in its place.
     */
    static void buildRegion(int x, int y, int z, int sizeX, int sizeY, short orientation, int type, short flags, int startCycle, int endCycle, int dummy) {
        try {
            GlobalState.buildRegion(GameContext.current, x, y, z, sizeX, sizeY, orientation, type, flags, startCycle, endCycle, (byte) 6);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "bo.ks(" + ')');
        }
    }

    /**
     * Decodes any format ImageIO has a reader for into row-major pixels, width entries per row.
     * Example: for a 3 by 2 image the array holds 6 ints, with pixel (x, y) at index y * 3 + x.
     * ImageIO.read returns null when no reader accepts the bytes. That case, a read error and an
     * interrupted grab all fall through to an empty 0 by 0 DecodedImage instead of throwing.
     */
    public static final DecodedImage decodeImage(byte[] bytes) {
        Object result = null;

        try {
            BufferedImage image;
            // Reads are serialized on the ImageIO class, so concurrent callers never decode at the
            // same time.
            synchronized (ImageIO.class) {
                image = ImageIO.read(new ByteArrayInputStream(bytes));
            }

            if (null != image) {
                int width = image.getWidth();
                int height = image.getHeight();
                int[] pixels = new int[width * height];
                // With offset 0 and scan size width, PixelGrabber writes default ARGB ints row by
                // row into the array; grabPixels blocks until done and can throw
                // InterruptedException.
                PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
                grabber.grabPixels();
                return new DecodedImage(pixels, width, height);
            }
        } catch (IOException e) {
            ;
        } catch (InterruptedException e) {
            ;
        }

        return new DecodedImage(0, 0);
    }

    /**
     * Constructing this class always throws, so it is used only through its static members.
     */
    ImageDecoder() throws Throwable {
        throw new Error();
    }

    /**
     * Performs the same decoding as decodeImage, with the same empty 0 by 0 result on unreadable
     * input or interruption.
     */
    public static final DecodedImage decodeImageCopy(byte[] bytes) {
        Object result = null;

        try {
            BufferedImage image;
            synchronized (ImageIO.class) {
                image = ImageIO.read(new ByteArrayInputStream(bytes));
            }

            if (null != image) {
                int width = image.getWidth();
                int height = image.getHeight();
                int[] pixels = new int[width * height];
                PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
                grabber.grabPixels();
                return new DecodedImage(pixels, width, height);
            }
        } catch (IOException e) {
            ;
        } catch (InterruptedException e) {
            ;
        }

        return new DecodedImage(0, 0);
    }

    /**
     * Applies one entity update message. A leading byte gives how many currently active ids the
     * message still covers, and each of those gets an update-type byte. Any bytes left in the
     * packet describe new entities. A state of 30 or below makes the guards throw
     * IllegalStateException, except in the type 0 branch, where it returns early. Example: with 5
     * active ids and a count of 3, the ids at positions 3 and 4 are released before the 3 updates
     * are read.
     */
    static void readEntityUpdates(EntityList entityList, BitBuffer buffer, byte state) {
        try {
            int removeCount = buffer.readUnsignedByte((byte) 5);
            int i;
            int entityId;
            WorldEntityActor entity;
            int updateType;
            // Entries beyond the received count are released.
            if (removeCount < entityList.activeIds.size(-1632193794)) {
                if (state <= 30) {
                    throw new IllegalStateException();
                }

                // Each id past the count loses its Cleanup entry, and its stored actor, if any, is
                // released.
                for (i = removeCount; i < entityList.activeIds.size(-1632193794); ++i) {
                    if (state <= 30) {
                        throw new IllegalStateException();
                    }

                    entityId = entityList.activeIds.get(i, (short) 222);
                    Cleanup.release(entityId, 1521413573);
                    entity = (WorldEntityActor) entityList.entities.get(entityId);
                    if (entity != null) {
                        if (state <= 30) {
                            throw new IllegalStateException();
                        }

                        entity.release();
                    }
                }
            }

            // A count above the number of active ids cannot be matched to existing entities, so
            // the message is rejected with a RuntimeException.
            if (removeCount > entityList.activeIds.size(-1632193794)) {
                if (state <= 30) {
                    throw new IllegalStateException();
                }

                throw new RuntimeException("");
            }

            // The id list is rebuilt below, and only ids whose update type is not 0 are added
            // back.
            entityList.activeIds.clear(784998682);
            CoordBuffer coords = new CoordBuffer();

            for (i = 0; i < removeCount; ++i) {
                if (state <= 30) {
                    throw new IllegalStateException();
                }

                entityId = entityList.activeIds.get(i, (short) 222);
                entity = (WorldEntityActor) entityList.entities.get(entityId);
                updateType = buffer.readUnsignedByte((byte) 5);
                // Type 0 removes the entity and type 1 keeps it unchanged. Type 2 decodes a
                // position and queues a move to it. Any other nonzero type decodes the same way
                // but resets the entity straight to that position.
                if (0 == updateType) {
                    Cleanup.release(entityId, -1311359035);
                    if (entity != null) {
                        if (state <= 30) {
                            return;
                        }

                        entity.release();
                    }
                } else {
                    entityList.activeIds.add(entityId, -2032746726);
                    if (1 != updateType) {
                        if (state <= 30) {
                            throw new IllegalStateException();
                        }

                        // coords is first filled from the entity's active position, then
                        // Codec.decode reads from the buffer into it.
                        CoordBuffer.copyInto(coords, entity.getActivePosition(1904559776), (short) 27818);
                        Codec.decode(buffer, coords, 1064399924);
                        if (updateType == 2) {
                            if (state <= 30) {
                                throw new IllegalStateException();
                            }

                            WorldEntityActor.queueMove(entity, coords, (byte) -12);
                        } else {
                            entity.resetTo(coords, (short) -256);
                        }
                    }
                }
            }

            // Remaining data describes newly added entities.
            while (buffer.getBytePos(client.connection.packetLength * -404162649, -945525384) > 0) {
                if (state <= 30) {
                    throw new IllegalStateException();
                }

                // Each new entry is read in order: an unsigned short id, two size bytes, a signed
                // short definition id, a position through Codec.decode, then a trailing byte that
                // selects a SolverMode. The id is added to activeIds, so the next message counts
                // it among the existing entities.
                entityId = buffer.readUnsignedShort(925143347);
                entityList.activeIds.add(entityId, -2032746726);
                int sizeX = buffer.readUnsignedByte((byte) 5);
                int sizeY = buffer.readUnsignedByte((byte) 5);
                // The size bytes are multiplied by 8 before the scene entry is created; sizes 2
                // and 3 give 16 by 24.
                EntityList aList = client.worldView.createEntry(entityId, sizeX * 8, sizeY * 8, UserPreferences.getSceneVolumeStatic(SocialManager.preferences, -228107546), ToggleMode.OFF, (byte) 45);
                entity = new WorldEntityActor(entityId, aList);
                entityList.entities.putNode(entity, entityId);
                entity.index = -1076171107 * entityId;
                entity.overrideId = entityList.id * 1551046841;
                entity.setSettings(CacheStore.getDefinition(PacketBuffer2.readSignedShortStatic(buffer, 1211282179)), 1409299948);
                CoordBuffer position = entity.position;
                // The position is reset to local 0,0 with height 0 and orientation 0 before
                // Codec.decode reads into it and the entity queues a move to the result.
                position.setCoordinates(Coordinate.toLocal(0, -751624576), Coordinate.toLocal(0, -751624576), -1229969979);
                position.setHeight(0, 1397338774);
                CoordBuffer.setOrientation(position, 0, (byte) -108);
                Codec.decode(buffer, position, 859240387);
                WorldEntityActor.queueMove(entity, entity.position, (byte) 58);
                // The byte is looked up among SolverMode values through ObjectLookup.findById.
                entity.assignContext((SolverMode) ObjectLookup.findById(SolverMode.values(), buffer.readUnsignedByte((byte) 5)), -1738804664);
            }

        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "bo.li(" + ')');
        }
    }

    /**
     * Rebuilds ListManager's overlay state from queued Overlay events. Active overlays and tasks
     * are cleared first, and persistent overlays only when singleFrame is false. An empty queue
     * returns before anything is cleared, while a queue whose events are all filtered out leaves
     * the lists cleared and queues no tasks. Any dummy other than -1379003321 makes the guards
     * throw IllegalStateException.
     */
    public static void buildSceneOverlays(ArrayList queue, int x, int y, int width, int height, boolean singleFrame, int dummy) {
        try {
            if (queue.isEmpty()) {
                return;
            }

            ListManager.activeOverlays.clear();
            ListManager.tasks.clear();
            // Listeners run after the lists are cleared and before the new events are collected.
            TriggerCondition.processListeners(singleFrame, 1329065212);
            if (!singleFrame) {
                if (dummy != -1379003321) {
                    throw new IllegalStateException();
                }

                ListManager.persistentOverlays.clear();
            }

            Iterator iter = queue.iterator();

            while (iter.hasNext()) {
                if (dummy != -1379003321) {
                    throw new IllegalStateException();
                }

                Overlay evt = (Overlay) iter.next();
                // Events whose id expression evaluates to -1 are dropped, and so are those whose
                // group expression evaluates to -1. The rest go into activeOverlays and, when
                // singleFrame is false, into persistentOverlays too.
                if (-1 != evt.id * -1905748077) {
                    if (dummy != -1379003321) {
                        throw new IllegalStateException();
                    }

                    if (-1 == -25074317 * evt.groupId) {
                        if (dummy != -1379003321) {
                            throw new IllegalStateException();
                        }

                        continue;
                    }

                    if (!singleFrame) {
                        if (dummy != -1379003321) {
                            throw new IllegalStateException();
                        }

                        ListManager.persistentOverlays.add(evt);
                    }

                    ListManager.activeOverlays.add(evt);
                }
            }

            if (ListManager.activeOverlays.isEmpty()) {
                return;
            }

            // Once at least one overlay is active, the bounds are set and tasks are queued in
            // order: a song swap, the frame sprite, then the fade sequence.
            Layout.setBounds(x, y, width, height, 1879895412);
            ListManager.tasks.add(new SongSwapTask(null));
            ListManager.tasks.add(new Sprite(null, ListManager.frameSprite, SettingBase.frameStyle, ChatOwnerHolder.frameOwner));
            ArrayList fadeTasks = new ArrayList();
            fadeTasks.add(new ArrayReleaser(new FadeInTask(null, 0, true, 2009020853 * ListManager.fadeInDuration)));
            // With ListManager.overlays non-empty, a delayed step runs the fade-in and a second
            // delayed step fades in a task over all world map icons. Otherwise a plain delay step
            // is queued ahead of the fade-in sequence.
            if (!ListManager.overlays.isEmpty()) {
                if (dummy != -1379003321) {
                    throw new IllegalStateException();
                }

                ArrayList steps = new ArrayList();
                steps.add(new StepBuffer(new TaskSequence(null, fadeTasks), ListManager.stepDelay * -410295905));
                ArrayList bufs = WorldMapIconBase.getAllIcons((byte) -126);
                steps.add(new StepBuffer(new FadeTask(new IconListTask(null, bufs), 0, false, -1187913633 * ListManager.fadeDuration), -1172703077 * ListManager.iconStepDelay));
                ListManager.tasks.add(new TaskSequence(null, steps));
            } else {
                ListManager.tasks.add(new StepBuffer(null, -410295905 * ListManager.stepDelay));
                ListManager.tasks.add(new TaskSequence(null, fadeTasks));
            }

        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "bo.ac(" + ')');
        }
    }
}
