import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.runelite.api.Preferences;
import net.runelite.api.events.VolumeChanged;

public class UserPreferences implements Preferences {
    /**
     * Held scaled: most setters multiply the plain level by -745447455, and every getter
     * multiplies the field by 1571234849 before returning it.
     */
    int musicVolume;
    static final int DEFAULT_WIDTH = 320;
    /**
     * Keys are hashes of lower-cased setting names from hashSettingKey, and values are plain ints.
     * LinkedHashMap keeps insertion order. The serializers write the entries in that order, and
     * the putters rely on it to evict the first-inserted entry once MAX_SETTINGS is reached.
     */
    final Map settings = new LinkedHashMap<>();
    /**
     * Saved as a 1 or 0 byte. On load only a byte of exactly 1 turns it on, so any other byte
     * value reads back as off.
     */
    boolean soundEnabled;
    boolean hideUsername = false;
    boolean ambientEnabled;
    boolean muted = false;
    /**
     * The only volume saved as a full int. getVoiceVolume, getAmbientVolume and
     * getAreaVolumeStatic all return it multiplied by -1328175181.
     */
    int voiceVolume;
    /**
     * A plain fraction, not scaled like the integer volumes. It is saved as the byte
     * (int)(masterVolume * 100) and loaded back divided by 100, so 0.8 round-trips as 80, but
     * 0.555 saves as 55 and reloads as 0.55.
     */
    double masterVolume = 0.8D;
    /**
     * Caps the settings map only in the putters. The loader in the buffer constructor adds every
     * saved pair without checking this limit.
     */
    static final int MAX_SETTINGS = 10;
    int soundEffectVolume;
    int areaSoundEffectVolume;
    int interfaceVolume;
    /**
     * May be null. Every serializer writes an empty string in its place, so a null never reaches
     * the saved record.
     */
    String rememberedUsername;
    /**
     * Held scaled, like the volumes: setters and the loader multiply by 2028849029, and
     * getDisplayMode multiplies by 783489357.
     */
    int displayMode;
    int sceneVolume;
    boolean chatEffectsEnabled;
    public static final int VERSION = 104;
    static int sharedCounter;

    /**
     * Defaults are assigned first, so any field that an older save version lacks keeps its
     * default. A null buffer, a null backing array, or a version byte outside 0 to 12 skips
     * parsing altogether and leaves every default in place.
     */
    UserPreferences(PacketBuffer2 buffer) {
        // Each default is written already scaled. The notify calls that follow post a
        // VolumeChanged event through ClientHolder.client, so constructing an instance
        // dereferences that client and needs it to be set.
        this.musicVolume = -182546273;
        this.notifyMusicVolumeChanged(-1);
        this.soundEffectVolume = -1102121383;
        this.notifySoundEffectVolumeChanged(-1);
        this.areaSoundEffectVolume = 1391398435;
        this.notifyAreaVolumeChanged(-1);
        this.interfaceVolume = -1204654783;
        this.rememberedUsername = null;
        this.displayMode = 2028849029;
        this.sceneVolume = -1251864797;
        this.chatEffectsEnabled = true;
        if (null != buffer && null != buffer.buffer) {
            // The record is read strictly in sequence, and each version gate only appends fields
            // after the earlier ones. For example, a version 4 record holds sound, ambient,
            // display mode and the settings pairs, then ends.
            int version = buffer.readUnsignedByte((byte) 5);
            if (version >= 0 && version <= 12) {
                // Read for every accepted version, including 0.
                if (buffer.readUnsignedByte((byte) 5) == 1) {
                    soundEnabled = true;
                }

                if (version > 1) {
                    this.ambientEnabled = buffer.readUnsignedByte((byte) 5) == 1;
                }

                if (version > 3) {
                    // Read before the settings block even though it is gated on a higher version.
                    // This matches the serializers, which write the display mode byte before the
                    // settings count.
                    this.displayMode = buffer.readUnsignedByte((byte) 5) * 2028849029;
                }

                if (version > 2) {
                    // One count byte, then that many pairs of 4-byte key and value ints. A
                    // repeated key in the record overwrites the earlier value, and a count of 0
                    // leaves the map empty.
                    int count = buffer.readUnsignedByte((byte) 5);

                    for (int index = 0; index < count; ++index) {
                        int key = PacketBuffer2.readInt(buffer, (byte) 5);
                        int value = PacketBuffer2.readInt(buffer, (byte) 5);
                        this.settings.put(key, value);
                    }
                }

                if (version > 4) {
                    this.rememberedUsername = buffer.readNullableString((byte) 54);
                }

                if (version > 5) {
                    this.hideUsername = PacketBuffer2.readBooleanStatic(buffer, (byte) -21);
                }

                if (version > 6) {
                    // For example, a stored byte of 80 becomes 0.8.
                    this.masterVolume = (double) buffer.readUnsignedByte((byte) 5) / 100.0D;
                    // Music, effects and area volumes each post their own VolumeChanged event
                    // right after being read, so listeners see each loaded value at once.
                    // Interface volume, read next, posts no event.
                    this.musicVolume = buffer.readUnsignedByte((byte) 5) * -745447455;
                    this.notifyMusicVolumeChanged(-1);
                    this.soundEffectVolume = buffer.readUnsignedByte((byte) 5) * 25140519;
                    this.notifySoundEffectVolumeChanged(-1);
                    this.areaSoundEffectVolume = buffer.readUnsignedByte((byte) 5) * 2107711581;
                    this.notifyAreaVolumeChanged(-1);
                }

                if (version > 7) {
                    this.interfaceVolume = buffer.readUnsignedByte((byte) 5) * 1204654783;
                }

                if (version > 8) {
                    this.muted = buffer.readUnsignedByte((byte) 5) == 1;
                }

                if (version > 9) {
                    // Voice volume is the only volume read as a full int rather than a byte. The
                    // writers match this with writeInt.
                    this.voiceVolume = PacketBuffer2.readInt(buffer, (byte) 5) * 284123003;
                }

                if (version > 10) {
                    // Stored with the same factor that setSceneVolume uses.
                    this.sceneVolume = buffer.readUnsignedByte((byte) 5) * 1152516251;
                }

                if (version > 11) {
                    // As with the sound flag, only a byte of exactly 1 enables chat effects. For a
                    // version below 12 the default of true stays.
                    this.chatEffectsEnabled = buffer.readUnsignedByte((byte) 5) == 1;
                }
            } else {
                // logInvalidSave has an empty body, so a rejected record simply leaves the
                // defaults set above.
                this.logInvalidSave(true, 1783444237);
            }
        } else {
            this.logInvalidSave(true, 1967913492);
        }
    }

    /**
     * Hashes the lower-cased key and tests the map, so "Foo" and "foo" find the same entry. Two
     * names with equal hashes would also share one entry.
     */
    public static boolean containsSettingStatic(UserPreferences prefs, String key, byte flag) {
        if (null == prefs) {
            return prefs.containsSettingKey(key, flag);
        } else {
            try {
                int hash = prefs.hashSettingKey(key, -1873035551);
                return prefs.settings.containsKey(hash);
            } catch (RuntimeException e) {
                // Each wrapper of this shape rethrows whatever SolverMode.decorateException
                // returns for the caught exception, together with a short method tag string.
                throw SolverMode.decorateException(e, "cf.bo(" + ')');
            }
        }
    }

    /**
     * Stores and saves but posts no VolumeChanged event. Only the music, effects and area paths
     * that call a notify method post one.
     */
    void setInterfaceVolume(int volume) {
        this.interfaceVolume = volume * 1204654783;
        writeSettingsFile();
    }

    /**
     * The public setters here store the value without saving the preferences and without posting
     * VolumeChanged. Use the notifying setters when listeners must react.
     */
    public void setAreaSoundEffectVolume(int volume) {
        this.areaSoundEffectVolume = volume * 2107711581;
    }

    /**
     * The flag argument is not read. This behaves the same as setInterfaceVolume.
     */
    void setInterfaceVolumeInternal(int volume, int flag) {
        try {
            this.interfaceVolume = volume * 1204654783;
            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.bj(" + ')');
        }
    }

    int getDisplayModeAlt(int flag) {
        try {
            return this.displayMode * 674096531;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.bv(" + ')');
        }
    }

    /**
     * Returns null when nothing was remembered, for example after loading a record older than
     * version 5.
     */
    String readUsername() {
        return this.rememberedUsername;
    }

    boolean isChatEffectsEnabled() {
        return this.chatEffectsEnabled;
    }

    boolean isChatEffectsEnabledAlt() {
        return this.chatEffectsEnabled;
    }

    boolean isMutedFlag() {
        return this.muted;
    }

    void setChatEffectsEnabled(boolean enabled, byte flag) {
        try {
            this.chatEffectsEnabled = enabled;
            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.bl(" + ')');
        }
    }

    /**
     * The body returns immediately and ignores both arguments. Both constructors call it on their
     * default path.
     */
    void logInvalidSave(boolean reset, int flag) {
        try {
            return;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.ac(" + ')');
        }
    }

    void setAmbientEnabled(boolean enabled, int flag) {
        try {
            this.ambientEnabled = enabled;
            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.aj(" + ')');
        }
    }

    /**
     * Despite its name this saves exactly as setChatEffectsEnabled does.
     */
    void setChatEffectsQuiet(boolean enabled) {
        this.chatEffectsEnabled = enabled;
        writeSettingsFile();
    }

    /**
     * Returns the unscaled fraction directly, because masterVolume is the one volume kept as a
     * plain double.
     */
    double getMasterVolumeInternal(byte flag) {
        try {
            return this.masterVolume;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.ar(" + ')');
        }
    }

    String copyUsername() {
        return this.rememberedUsername;
    }

    /**
     * The event is posted before the file write, so listeners run even when the save later fails,
     * since writeSettingsFile drops its errors.
     */
    void setMusicVolumeInternal(int volume, byte flag) {
        try {
            this.musicVolume = -745447455 * volume;
            this.notifyMusicVolumeChanged(-1);
            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.aq(" + ')');
        }
    }

    int getSoundEffectVolumeInternal(int flag) {
        try {
            return -41942377 * this.soundEffectVolume;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.ao(" + ')');
        }
    }

    /**
     * Same sequence as the music setter: store the scaled value, post an EFFECTS event, then save.
     */
    void setSoundEffectVolumeInternal(int volume, int flag) {
        try {
            this.soundEffectVolume = volume * 25140519;
            this.notifySoundEffectVolumeChanged(-1);
            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.az(" + ')');
        }
    }

    int getAreaVolumeInternal(int flag) {
        try {
            return this.areaSoundEffectVolume * 287814645;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.ad(" + ')');
        }
    }

    /**
     * Same sequence as the music setter, but it posts an AREA event.
     */
    void setAreaVolumeInternal(int volume, int flag) {
        try {
            this.areaSoundEffectVolume = volume * 2107711581;
            this.notifyAreaVolumeChanged(-1);
            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.aw(" + ')');
        }
    }

    /**
     * Stores a plain display mode of 2, using the same multiplier the loader uses. It neither
     * saves nor notifies, so the change stays in memory until another setter triggers a save.
     */
    public void resetDisplayMode() {
        this.displayMode = 2 * 2028849029;
    }

    /**
     * Reads voiceVolume with the same factor as getVoiceVolume.
     */
    int getAmbientVolume() {
        return -1328175181 * this.voiceVolume;
    }

    /**
     * A null username is allowed here. It is saved as an empty string.
     */
    void setUsernameInternal(String username, int flag) {
        try {
            this.rememberedUsername = username;
            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.an(" + ')');
        }
    }

    /**
     * Saves the shared preferences instance, SocialManager.preferences, to the store file. Any
     * failure is silently dropped, and no error reaches the caller.
     */
    static void writeSettingsFile() {
        // Declared outside the first try so the close step below still runs when serializing or
        // writing throws after the open succeeded.
        CacheFile file = null;

        try {
            file = ChatOwnerHolder.openFile("", ReflectionUtil.clientState.storeName, true, (byte) -22);
            // Passes 5, the only flag value under which toBufferChecked does not throw.
            PacketBuffer2 data = SocialManager.preferences.toBufferChecked((byte) 5);
            // Writes the backing array starting at offset 0, for a length taken from the buffer's
            // position.
            file.writeChecked(data.buffer, 0, -602712499 * data.position, (byte) 1);
        } catch (Exception e) {
            ;
        }

        // Closing is kept in its own try so a close failure is also swallowed. If opening failed,
        // file is still null and nothing is closed.
        try {
            if (null != file) {
                CacheFile.closeInternal(file, true, 2089739744);
            }

        } catch (Exception e) {
            ;
        }
    }

    public void setSoundEffectVolume(int i) {
        soundEffectVolume = i * 25140519;
    }

    public void setMusicVolume(int i) {
        musicVolume = i * -745447455;
    }

    /**
     * Flips the muted flag. Turning mute on requires a flag below -984168365 and otherwise throws
     * IllegalStateException, while turning it off ignores the flag. setMutedInternal then stores
     * the new value and saves it.
     */
    public static void toggleMutedStatic(UserPreferences prefs, int flag) {
        if (null == prefs) {
            prefs.toggleMutedInternal(flag);
        } else {
            try {
                boolean value;
                if (!prefs.muted) {
                    if (flag >= -984168365) {
                        throw new IllegalStateException();
                    }

                    value = true;
                } else {
                    value = false;
                }

                prefs.setMutedInternal(value, (byte) 85);
            } catch (RuntimeException e) {
                throw SolverMode.decorateException(e, "cf.ag(" + ')');
            }
        }
    }

    /**
     * The flag argument is not read.
     */
    void setHideUsernameValue(boolean hide, byte flag) {
        try {
            this.hideUsername = hide;
            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.ap(" + ')');
        }
    }

    public boolean isSoundOn() {
        return this.soundEnabled;
    }

    /**
     * Checks if the sound is enabled.
     */
    boolean checkSoundEnabled() {
        return this.soundEnabled;
    }

    /**
     * Same effect as setSoundEnabledAlt, setSoundEnabledAlt2 and setSoundEnabledFlag2.
     */
    void setSoundEnabledFlag(boolean enabled) {
        this.soundEnabled = enabled;
        writeSettingsFile();
    }

    /**
     * Stores the fraction unchanged with no range check. Only (int)(volume * 100) survives a save,
     * as described for masterVolume.
     */
    public static void setMasterVolumeStatic(UserPreferences prefs, double volume) {
        if (null == prefs) {
            prefs.setMasterVolumeInternal(volume);
        } else {
            try {
                prefs.masterVolume = volume;
                writeSettingsFile();
            } catch (RuntimeException e) {
                throw SolverMode.decorateException(e, "cf.at(" + ')');
            }
        }
    }

    void setSoundEnabledAlt(boolean enabled) {
        this.soundEnabled = enabled;
        writeSettingsFile();
    }

    void setSoundEnabledAlt2(boolean enabled) {
        this.soundEnabled = enabled;
        writeSettingsFile();
    }

    /**
     * Returns voiceVolume, not the area field, using the factor -1328175181.
     */
    public static int getAreaVolumeStatic(UserPreferences prefs, byte flag) {
        if (null == prefs) {
            return prefs.getDisplayModeValue(flag);
        } else {
            try {
                return -1328175181 * prefs.voiceVolume;
            } catch (RuntimeException e) {
                throw SolverMode.decorateException(e, "cf.ai(" + ')');
            }
        }
    }

    /**
     * Checks if the username should be hidden.
     */
    boolean isHideUsername() {
        return this.hideUsername;
    }

    /**
     * Uses the same factor as every other musicVolume reader, including the serializers.
     */
    public int getMusicVolume() {
        return musicVolume * 1571234849;
    }

    boolean isHideUsernameCopy() {
        return this.hideUsername;
    }

    /**
     * Saves but posts no VolumeChanged event.
     */
    void setMusicVolumeQuiet(int volume) {
        this.musicVolume = -311743140 * volume;
        writeSettingsFile();
    }

    boolean isAmbientEnabledCopy() {
        return this.ambientEnabled;
    }

    void setAmbientEnabledFlag(boolean enabled) {
        this.ambientEnabled = enabled;
        writeSettingsFile();
    }

    /**
     * Writes voiceVolume with the same factor as the loader and setAmbientVolumeInternal. It saves
     * but posts no event.
     */
    void setAmbientVolume(int volume) {
        this.voiceVolume = 284123003 * volume;
        writeSettingsFile();
    }

    /**
     * Lower-cases the key before hashing, matching hashSettingKey, so results line up with the
     * map's keys. A null key throws NullPointerException from toLowerCase.
     */
    public static int hashSettingStatic(UserPreferences prefs, String key) {
        if (null == prefs) {
            prefs.getAmbientVolume();
        }

        return StringHashing.hash(key.toLowerCase(), -369137649);
    }

    /**
     * Returns the remembered username.
     *
     * @return the remembered username
     */
    String readUsernameCopy() {
        return this.rememberedUsername;
    }

    double getMasterVolumeCopy() {
        return this.masterVolume;
    }

    /**
     * Same effect as setMutedAlt and setMutedInternal: store the flag, then save.
     */
    void setMutedFlag(boolean muted) {
        this.muted = muted;
        writeSettingsFile();
    }

    void setMutedAlt(boolean muted) {
        this.muted = muted;
        writeSettingsFile();
    }

    /**
     * Uses the same factor as the serializers when they write the voice int.
     */
    public int getVoiceVolume() {
        return voiceVolume * -1328175181;
    }

    /**
     * The flag argument is not read.
     */
    boolean isMutedInternal(int flag) {
        try {
            return this.muted;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.ay(" + ')');
        }
    }

    public int getAreaSoundEffectVolume() {
        return areaSoundEffectVolume * 287814645;
    }

    /**
     * Returns the music volume.
     *
     * @return the music volume
     */
    int getMusicVolumeInternal(int flag) {
        try {
            return this.musicVolume * 1571234849;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.ax(" + ')');
        }
    }

    double getMasterVolumeAlt() {
        return this.masterVolume;
    }

    public double getMasterVolume() {
        return this.masterVolume;
    }

    public boolean isMuted() {
        return this.muted;
    }

    boolean isMutedAlt() {
        return this.muted;
    }

    /**
     * The scene receives the volume of SocialManager.preferences, not this object's field
     * directly. The two agree only when this instance is the shared one.
     */
    void setSceneVolumeQuiet(int volume) {
        // The field is stored first. The scene is pushed a new volume only when a game context
        // exists, while the save runs in either case.
        this.sceneVolume = 1152516251 * volume;
        if (null != GameContext.current) {
            GameContext.current.scene.updateVolume(getSceneVolumeStatic(SocialManager.preferences, -1066338777));
        }

        writeSettingsFile();
    }

    int getMusicVolumeAlt() {
        return this.musicVolume * 1571234849;
    }

    int getMusicLevel() {
        return this.musicVolume * 1571234849;
    }

    /**
     * Saves without posting a MUSIC event, unlike setMusicVolumeInternal.
     */
    void setMusicVolumeFlag(int volume) {
        this.musicVolume = -745447455 * volume;
        writeSettingsFile();
    }

    /**
     * Builds a version 12 record in a buffer created with 419 as its first argument. Fields go in
     * the same order the constructor reads them: sound, ambient, display mode, settings count and
     * pairs, username, hide flag, master, music, effects, area and interface volumes, muted,
     * voice, scene and chat effects.
     */
    PacketBuffer2 toBufferFull() {
        PacketBuffer2 buffer = new PacketBuffer2(419, true);
        PacketBuffer2.writeByteStatic(buffer, 12, -1148374733);
        PacketBuffer2.writeByteStatic(buffer, this.soundEnabled ? 1 : 0, -922948217);
        PacketBuffer2.writeByteStatic(buffer, this.ambientEnabled ? 1 : 0, -1256823705);
        PacketBuffer2.writeByteStatic(buffer, -206270950 * this.displayMode, -2081854038);
        PacketBuffer2.writeByteStatic(buffer, this.settings.size(), -1531029410);

        Map.Entry entry;
        // The loop body writes each key and the for-update then writes its value, so every entry
        // comes out as a key followed by its value, in insertion order.
        for (Iterator iterator = this.settings.entrySet().iterator(); iterator.hasNext(); buffer.writeIntBackward((Integer) entry.getValue(), (byte) 122)) {
            entry = (Map.Entry) iterator.next();
            buffer.writeIntBackward((Integer) entry.getKey(), (byte) 87);
        }

        // A null username becomes an empty string.
        buffer.writeCString(null != this.rememberedUsername ? this.rememberedUsername : "", (byte) -110);
        buffer.writeBoolean(this.hideUsername, -480772055);
        // Truncates, so a master volume of 0.8 writes 80 and 0.555 writes 55.
        PacketBuffer2.writeByteStatic(buffer, (int) (this.masterVolume * 100.0D), -1195903967);
        PacketBuffer2.writeByteStatic(buffer, this.musicVolume * 1571234849, -1740332150);
        PacketBuffer2.writeByteStatic(buffer, this.soundEffectVolume * 639505372, -1113001621);
        PacketBuffer2.writeByteStatic(buffer, this.areaSoundEffectVolume * 287814645, -2080906574);
        PacketBuffer2.writeByteStatic(buffer, this.interfaceVolume * -772115984, -994747982);
        PacketBuffer2.writeByteStatic(buffer, this.muted ? 1 : 0, -1896262138);
        // The voice volume is the one volume written as an int rather than a byte.
        buffer.writeIntBackward(this.voiceVolume * -1604098526, (byte) 109);
        PacketBuffer2.writeByteStatic(buffer, this.sceneVolume * 356278917, -788187507);
        PacketBuffer2.writeByteStatic(buffer, this.chatEffectsEnabled ? 1 : 0, -1118548893);
        return buffer;
    }

    int getSoundEffectVolumeAlt() {
        return -41942377 * this.soundEffectVolume;
    }

    void setSoundEffectVolumeAlt(int volume) {
        this.soundEffectVolume = 25140519 * volume;
        writeSettingsFile();
    }

    void setSoundEffectVolumeAlt2(int volume) {
        this.soundEffectVolume = -1129474176 * volume;
        writeSettingsFile();
    }

    void setSoundEffectVolumeAlt3(int volume) {
        this.soundEffectVolume = 25140519 * volume;
        writeSettingsFile();
    }

    int getAreaVolumeAlt() {
        return this.areaSoundEffectVolume * 287814645;
    }

    public static boolean isDisabledAltStatic(UserPreferences prefs, int flag) {
        if (null == prefs) {
            prefs.isDisabledAlt(flag);
        }

        try {
            return prefs.hideUsername;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.ah(" + ')');
        }
    }

    boolean isAmbientEnabledAlt() {
        return this.ambientEnabled;
    }

    public static boolean isAmbientEnabledStatic(UserPreferences prefs) {
        return prefs.ambientEnabled;
    }

    void setAreaVolumeAlt(int volume) {
        this.areaSoundEffectVolume = volume * 2107711581;
        writeSettingsFile();
    }

    boolean isSoundEnabledInternal(int flag) {
        try {
            return this.soundEnabled;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.au(" + ')');
        }
    }

    /**
     * Used by writeSettingsFile. flag must be 5: any other value throws IllegalStateException as
     * soon as it meets a true sound or ambient flag, a settings entry, or a non-null username.
     * With all of those absent, a wrong flag still produces a record.
     */
    PacketBuffer2 toBufferChecked(byte flag) {
        try {
            PacketBuffer2 buffer = new PacketBuffer2(419, true);
            PacketBuffer2.writeByteStatic(buffer, 12, -2025448818);
            int soundValue;
            if (this.soundEnabled) {
                if (flag != 5) {
                    throw new IllegalStateException();
                }

                soundValue = 1;
            } else {
                soundValue = 0;
            }

            PacketBuffer2.writeByteStatic(buffer, soundValue, -1430775877);
            int ambientValue;
            if (this.ambientEnabled) {
                if (flag != 5) {
                    throw new IllegalStateException();
                }

                ambientValue = 1;
            } else {
                ambientValue = 0;
            }

            PacketBuffer2.writeByteStatic(buffer, ambientValue, -1295660107);
            // The display mode is written with the same factor getDisplayMode uses.
            PacketBuffer2.writeByteStatic(buffer, 783489357 * this.displayMode, -2096420524);
            PacketBuffer2.writeByteStatic(buffer, this.settings.size(), -1910731798);
            Iterator iterator = this.settings.entrySet().iterator();

            while (iterator.hasNext()) {
                if (flag != 5) {
                    throw new IllegalStateException();
                }

                Map.Entry entry = (Map.Entry) iterator.next();
                // Each key and value go out as writeInt pairs, in the order the constructor reads
                // them back with readInt.
                buffer.writeInt((Integer) entry.getKey(), (byte) 11);
                buffer.writeInt((Integer) entry.getValue(), (byte) 16);
            }

            String username = null;
            if (null != this.rememberedUsername) {
                if (flag != 5) {
                    throw new IllegalStateException();
                }

                // A null username is written as the empty string below, so the record always
                // carries a string here.
                username = this.rememberedUsername;
            } else {
                username = "";
            }

            buffer.writeCString(username, (byte) -126);
            buffer.writeBoolean(this.hideUsername, -480772055);
            // The master volume is written as a truncated percentage byte, as in the other
            // serializers.
            PacketBuffer2.writeByteStatic(buffer, (int) (this.masterVolume * 100.0D), -2129449196);
            PacketBuffer2.writeByteStatic(buffer, this.musicVolume * 1571234849, -1879252931);
            PacketBuffer2.writeByteStatic(buffer, this.soundEffectVolume * -41942377, -1634095666);
            PacketBuffer2.writeByteStatic(buffer, this.areaSoundEffectVolume * 287814645, -1903169214);
            PacketBuffer2.writeByteStatic(buffer, this.interfaceVolume * -473506497, -1020180145);
            PacketBuffer2.writeByteStatic(buffer, this.muted ? 1 : 0, -1799437986);
            buffer.writeInt(this.voiceVolume * -1328175181, (byte) 82);
            PacketBuffer2.writeByteStatic(buffer, this.sceneVolume * 674096531, -1990966110);
            PacketBuffer2.writeByteStatic(buffer, this.chatEffectsEnabled ? 1 : 0, -1009228369);
            return buffer;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.av(" + ')');
        }
    }

    void setUsernameAlt(String username) {
        this.rememberedUsername = username;
        writeSettingsFile();
    }

    /**
     * Synchronizes on Vec3.pool. With an empty pool it requires flag 1998995038, throwing
     * otherwise, and returns a new Vec3. With a non-empty pool it lowers the stored pool count by
     * one step, sets the slot at the new index to the given coordinates, and returns that same
     * array element, which stays referenced by the pool.
     */
    public static Vec3 createVectorFromPool(float x, float y, float z, int flag) {
        try {
            synchronized (Vec3.pool) {
                if (0 == 1522300705 * Vec3.poolSize) {
                    if (flag != 1998995038) {
                        throw new IllegalStateException();
                    } else {
                        return new Vec3(x, y, z);
                    }
                } else {
                    Vec3.pool[(Vec3.poolSize -= 751684833) * 1522300705].set(x, y, z, -2009074324);
                    return Vec3.pool[1522300705 * Vec3.poolSize];
                }
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.al(" + ')');
        }
    }

    void setInterfaceVolumeAlt(int volume) {
        this.interfaceVolume = volume * 1204654783;
        writeSettingsFile();
    }

    /**
     * The flag is ignored. It posts an AREA VolumeChanged through the client callbacks.
     */
    public void notifyAreaVolumeChanged(int flag) {
        ClientHolder.client.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.AREA));
    }

    void setInterfaceVolumeAlt2(int volume) {
        this.interfaceVolume = volume * 1204654783;
        writeSettingsFile();
    }

    /**
     * The flag argument is not read.
     */
    void setMutedInternal(boolean muted, byte flag) {
        try {
            this.muted = muted;
            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.aa(" + ')');
        }
    }

    /**
     * Same rule as toggleMutedStatic: turning mute on needs a flag below -984168365, and turning
     * it off does not check the flag.
     */
    void toggleMutedInternal(int flag) {
        try {
            boolean value;
            if (!this.muted) {
                if (flag >= -984168365) {
                    throw new IllegalStateException();
                }

                value = true;
            } else {
                value = false;
            }

            this.setMutedInternal(value, (byte) 85);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.ag(" + ')');
        }
    }

    void onSettingsChanged(boolean changed) {
    }

    /**
     * The flag argument is not read.
     */
    int getDisplayModeValue(byte flag) {
        try {
            return -1328175181 * this.displayMode;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.ai(" + ')');
        }
    }

    void setHideUsernameInternal(boolean hide) {
        this.hideUsername = hide;
        writeSettingsFile();
    }

    /**
     * Stores the flag and saves through writeSettingsFile.
     */
    public static void setSoundEnabledStatic(UserPreferences prefs, boolean enabled, int flag) {
        if (null == prefs) {
            prefs.setSoundEnabledInternal(enabled, flag);
        } else {
            try {
                prefs.soundEnabled = enabled;
                writeSettingsFile();
            } catch (RuntimeException e) {
                throw SolverMode.decorateException(e, "cf.as(" + ')');
            }
        }
    }

    void setMasterVolumeInternal(double volume) {
        try {
            this.masterVolume = volume;
            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.at(" + ')');
        }
    }

    /**
     * Returns the ambient flag. The flag argument is not read.
     */
    public static boolean isAmbientEnabledStaticAlt(UserPreferences prefs, byte flag) {
        if (null == prefs) {
            return prefs.getHideUsernameInternal(flag);
        }

        try {
            return prefs.ambientEnabled;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.am(" + ')');
        }
    }

    /**
     * Stores the mode with the same factor as the loader and resetDisplayMode, then saves. For
     * example, mode 2 gives the same stored value that resetDisplayMode writes.
     */
    public static void setDisplayModeStatic(UserPreferences prefs, int mode, int flag) {
        if (null == prefs) {
            prefs.setSceneVolumeInternal(mode, mode);
        } else {
            try {
                prefs.displayMode = mode * 2028849029;
                writeSettingsFile();
            } catch (RuntimeException e) {
                throw SolverMode.decorateException(e, "cf.bi(" + ')');
            }
        }
    }

    /**
     * Delegates with 5, the flag value that keeps toBufferChecked from throwing.
     */
    public PacketBuffer2 toBufferDefaultAlt() {
        return this.toBufferChecked((byte) 5);
    }

    /**
     * When the map already holds MAX_SETTINGS entries, a flag of 95 or more returns with no
     * change, even for a key already present. With a smaller flag and a new key, the
     * first-inserted entry is evicted. For example, with 10 entries and a new name, one entry is
     * removed and one added, so the size stays 10. Updating an existing key keeps its original
     * insertion position, so eviction order is by first insertion, not by last update.
     */
    void putSettingLimited(String key, int value, byte flag) {
        try {
            int hash = this.hashSettingKey(key, -1910050961);
            if (this.settings.size() >= MAX_SETTINGS) {
                if (flag >= 95) {
                    return;
                }

                if (!this.settings.containsKey(hash)) {
                    if (flag >= 95) {
                        return;
                    }

                    Iterator iterator = this.settings.entrySet().iterator();
                    iterator.next();
                    iterator.remove();
                }
            }

            this.settings.put(hash, value);
            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.bw(" + ')');
        }
    }

    /**
     * The flag argument is not read.
     */
    boolean containsSettingKey(String key, byte flag) {
        try {
            int hash = this.hashSettingKey(key, -1873035551);
            return this.settings.containsKey(hash);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.bo(" + ')');
        }
    }

    /**
     * Always returns false.
     */
    boolean isDisabledAlt(int flag) {
        return false;
    }

    /**
     * The same rules as putSettingLimited, applied to the given instance.
     */
    public static void putSettingStatic(UserPreferences prefs, String key, int value, byte flag) {
        if (null == prefs) {
            prefs.putSettingLimited(key, value, flag);
        } else {
            try {
                int hash = prefs.hashSettingKey(key, -1910050961);
                if (prefs.settings.size() >= MAX_SETTINGS) {
                    if (flag >= 95) {
                        return;
                    }

                    if (!prefs.settings.containsKey(hash)) {
                        if (flag >= 95) {
                            return;
                        }

                        Iterator iterator = prefs.settings.entrySet().iterator();
                        iterator.next();
                        iterator.remove();
                    }
                }

                prefs.settings.put(hash, value);
                writeSettingsFile();
            } catch (RuntimeException e) {
                throw SolverMode.decorateException(e, "cf.bw(" + ')');
            }
        }
    }

    /**
     * The flag argument is not read.
     */
    int getAmbientVolumeInternal(int flag) {
        try {
            return this.voiceVolume * 674096531;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.bv(" + ')');
        }
    }

    boolean getHideUsernameInternal(byte flag) {
        try {
            return this.hideUsername;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.am(" + ')');
        }
    }

    /**
     * When a game context exists and flag is not 432641517, it returns before pushing the volume
     * to the scene and before saving. The field assignment above it has already happened by then.
     */
    void setSceneVolumeInternal(int volume, int flag) {
        try {
            this.interfaceVolume = 1152516251 * volume;
            if (null != GameContext.current) {
                if (flag != 432641517) {
                    return;
                }

                GameContext.current.scene.updateVolumeAlt(getSceneVolumeStatic(SocialManager.preferences, -94554267));
            }

            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.bq(" + ')');
        }
    }

    /**
     * The flag argument is not read.
     */
    void setSoundEnabledInternal(boolean enabled, int flag) {
        try {
            this.soundEnabled = enabled;
            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.as(" + ')');
        }
    }

    /**
     * Uses 783489357, the same factor as getDisplayMode and the serializers.
     */
    int getDisplayModeInternal(int flag) {
        try {
            return this.displayMode * 783489357;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.bn(" + ')');
        }
    }

    /**
     * Returns true if ambient sounds are enabled.
     */
    public boolean isAmbientEnabled() {
        return this.ambientEnabled;
    }

    /**
     * Stores without saving.
     */
    public void setRememberedUsername(String username) {
        this.rememberedUsername = username;
    }

    /**
     * Writes the same version 12 field order as toBufferChecked, with no flag checks. The settings
     * pairs and voice volume go through writeIntBackward instead of writeInt.
     */
    PacketBuffer2 toBuffer() {
        PacketBuffer2 buffer = new PacketBuffer2(419, true);
        PacketBuffer2.writeByteStatic(buffer, 12, -1624870171);
        PacketBuffer2.writeByteStatic(buffer, this.soundEnabled ? 1 : 0, -1152780413);
        PacketBuffer2.writeByteStatic(buffer, this.ambientEnabled ? 1 : 0, -1674213990);
        PacketBuffer2.writeByteStatic(buffer, 783489357 * this.displayMode, -1494895036);
        PacketBuffer2.writeByteStatic(buffer, this.settings.size(), -1658467411);

        Map.Entry entry;
        for (Iterator iterator = this.settings.entrySet().iterator(); iterator.hasNext(); buffer.writeIntBackward((Integer) entry.getValue(), (byte) 54)) {
            entry = (Map.Entry) iterator.next();
            buffer.writeIntBackward((Integer) entry.getKey(), (byte) 43);
        }

        buffer.writeCString(null != this.rememberedUsername ? this.rememberedUsername : "", (byte) -3);
        buffer.writeBoolean(this.hideUsername, -480772055);
        PacketBuffer2.writeByteStatic(buffer, (int) (this.masterVolume * 100.0D), -965015682);
        PacketBuffer2.writeByteStatic(buffer, this.musicVolume * 1571234849, -1699155892);
        PacketBuffer2.writeByteStatic(buffer, this.soundEffectVolume * -41942377, -1913880254);
        PacketBuffer2.writeByteStatic(buffer, this.areaSoundEffectVolume * 287814645, -1195980384);
        PacketBuffer2.writeByteStatic(buffer, this.interfaceVolume * -473506497, -1388287290);
        PacketBuffer2.writeByteStatic(buffer, this.muted ? 1 : 0, -1345377732);
        buffer.writeIntBackward(this.voiceVolume * -1328175181, (byte) 118);
        PacketBuffer2.writeByteStatic(buffer, this.sceneVolume * 674096531, -1991000480);
        PacketBuffer2.writeByteStatic(buffer, this.chatEffectsEnabled ? 1 : 0, -1118260715);
        return buffer;
    }

    /**
     * Produces the same bytes as toBuffer, step for step.
     */
    PacketBuffer2 toBufferDefault() {
        PacketBuffer2 buffer = new PacketBuffer2(419, true);
        PacketBuffer2.writeByteStatic(buffer, 12, -873800421);
        PacketBuffer2.writeByteStatic(buffer, this.soundEnabled ? 1 : 0, -1594474353);
        PacketBuffer2.writeByteStatic(buffer, this.ambientEnabled ? 1 : 0, -897931293);
        PacketBuffer2.writeByteStatic(buffer, 783489357 * this.displayMode, -1215111872);
        PacketBuffer2.writeByteStatic(buffer, this.settings.size(), -1978314625);

        Map.Entry entry;
        for (Iterator iterator = this.settings.entrySet().iterator(); iterator.hasNext(); buffer.writeIntBackward((Integer) entry.getValue(), (byte) 121)) {
            entry = (Map.Entry) iterator.next();
            buffer.writeIntBackward((Integer) entry.getKey(), (byte) 69);
        }

        buffer.writeCString(null != this.rememberedUsername ? this.rememberedUsername : "", (byte) -11);
        buffer.writeBoolean(this.hideUsername, -480772055);
        PacketBuffer2.writeByteStatic(buffer, (int) (this.masterVolume * 100.0D), -1466315912);
        PacketBuffer2.writeByteStatic(buffer, this.musicVolume * 1571234849, -1877171802);
        PacketBuffer2.writeByteStatic(buffer, this.soundEffectVolume * -41942377, -977081729);
        PacketBuffer2.writeByteStatic(buffer, this.areaSoundEffectVolume * 287814645, -1384300104);
        PacketBuffer2.writeByteStatic(buffer, this.interfaceVolume * -473506497, -681792726);
        PacketBuffer2.writeByteStatic(buffer, this.muted ? 1 : 0, -1889935466);
        buffer.writeIntBackward(this.voiceVolume * -1328175181, (byte) 52);
        PacketBuffer2.writeByteStatic(buffer, this.sceneVolume * 674096531, -1013056381);
        PacketBuffer2.writeByteStatic(buffer, this.chatEffectsEnabled ? 1 : 0, -1650485021);
        return buffer;
    }

    /**
     * The flag is ignored. The constructors and setMusicVolumeInternal call this after changing
     * musicVolume.
     */
    public void notifyMusicVolumeChanged(int flag) {
        ClientHolder.client.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.MUSIC));
    }

    /**
     * Returns the interface volume with the same factor the serializers use.
     */
    public static int getInterfaceVolumeStatic(UserPreferences prefs, int flag) {
        if (null == prefs) {
            return prefs.getDisplayModeAlt(flag);
        }

        try {
            return -473506497 * prefs.interfaceVolume;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.ae(" + ')');
        }
    }

    /**
     * Checks if sound is on.
     */
    boolean isSoundEnabledFlag() {
        return this.soundEnabled;
    }

    /**
     * The flag is ignored. It posts an EFFECTS VolumeChanged through the client callbacks.
     */
    public void notifySoundEffectVolumeChanged(int flag) {
        ClientHolder.client.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.EFFECTS));
    }

    public int getInterfaceVolumeValue() {
        return this.interfaceVolume * -473506497;
    }

    int getInterfaceVolume() {
        return -473506497 * this.interfaceVolume;
    }

    /**
     * Same effect as setDisplayModeAlt and setDisplayModeStatic.
     */
    void setDisplayModeFlag(int mode) {
        this.displayMode = mode * 2028849029;
        writeSettingsFile();
    }

    void setAmbientVolumeInternal(int volume, byte flag) {
        try {
            this.voiceVolume = 284123003 * volume;
            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.ak(" + ')');
        }
    }

    /**
     * Stores the voice volume and saves, the same as setAmbientVolumeInternal.
     */
    public static void setAmbientVolumeStatic(UserPreferences prefs, int volume, byte flag) {
        if (null == prefs) {
            prefs.setAmbientVolumeInternal(volume, flag);
        }

        try {
            prefs.voiceVolume = 284123003 * volume;
            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.ak(" + ')');
        }
    }

    void setDisplayModeAlt(int mode) {
        this.displayMode = mode * 2028849029;
        writeSettingsFile();
    }

    /**
     * Matches the factor the serializers use when writing the display mode.
     */
    public int getDisplayMode() {
        return this.displayMode * 783489357;
    }

    String getUsernameInternal(int flag) {
        try {
            return this.rememberedUsername;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.af(" + ')');
        }
    }

    /**
     * Always returns false.
     */
    boolean isDisabled(int flag) {
        return false;
    }

    /**
     * Unlike putSettingLimited, it has no flag and so never refuses a write. An existing key is
     * updated in place without eviction.
     */
    void putSetting(String key, int value) {
        int hash = this.hashSettingKey(key, -2013022808);
        // Evict the oldest entry once the limit is reached.
        if (this.settings.size() >= MAX_SETTINGS && !this.settings.containsKey(hash)) {
            Iterator iterator = this.settings.entrySet().iterator();
            iterator.next();
            iterator.remove();
        }

        this.settings.put(hash, value);
        writeSettingsFile();
    }

    /**
     * The lookup is case-insensitive because the key is lower-cased before hashing.
     */
    boolean hasSetting(String key) {
        int hash = this.hashSettingKey(key, -2101668655);
        return this.settings.containsKey(hash);
    }

    void setSoundEnabledFlag2(boolean enabled) {
        this.soundEnabled = enabled;
        writeSettingsFile();
    }

    /**
     * A missing key returns 0, which looks the same as a stored 0. Use hasSetting to tell the two
     * apart.
     */
    int getSettingValueAlt(String key) {
        int hash = this.hashSettingKey(key, -1812859607);
        return !this.settings.containsKey(hash) ? 0 : (Integer) this.settings.get(hash);
    }

    public int getSoundEffectVolume() {
        return -41942377 * this.soundEffectVolume;
    }

    /**
     * Same lookup as getSettingValueAlt: a missing key yields 0.
     */
    int getSettingValueB(String key) {
        int hash = this.hashSettingKey(key, -2087322337);
        return !this.settings.containsKey(hash) ? 0 : (Integer) this.settings.get(hash);
    }

    /**
     * Same lookup as getSettingValueAlt.
     */
    int getSettingValueC(String key) {
        int hash = this.hashSettingKey(key, -1910939208);
        return !this.settings.containsKey(hash) ? 0 : (Integer) this.settings.get(hash);
    }

    /**
     * Same lookup as getSettingValueAlt.
     */
    int getSettingValueD(String key) {
        int hash = this.hashSettingKey(key, -1971643245);
        return !this.settings.containsKey(hash) ? 0 : (Integer) this.settings.get(hash);
    }

    /**
     * Same lookup as the other getters, and the flag argument is not read.
     */
    int getSettingValue(String key, int flag) {
        try {
            int hash = this.hashSettingKey(key, -1892431518);
            return !this.settings.containsKey(hash) ? 0 : (Integer) this.settings.get(hash);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.be(" + ')');
        }
    }

    /**
     * Lower-cases the key and hashes it like hashSettingKey.
     */
    int hashSettingKeyAlt(String key) {
        return StringHashing.hash(key.toLowerCase(), 1476049315);
    }

    int getSceneVolumeValue() {
        return this.sceneVolume * 674096531;
    }

    int getSceneVolumeValueAlt() {
        return this.sceneVolume * 674096531;
    }

    /**
     * Every settings lookup and put goes through this hash of the lower-cased key, which makes
     * setting names case-insensitive. The flag is not read, and a null key throws from
     * toLowerCase.
     */
    int hashSettingKey(String key, int flag) {
        try {
            return StringHashing.hash(key.toLowerCase(), 1029415490);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.bm(" + ')');
        }
    }

    void setAmbientEnabledAlt(boolean enabled) {
        this.ambientEnabled = enabled;
        writeSettingsFile();
    }

    /**
     * Stores the scene volume first. When a game context exists, a flag other than 432641517
     * returns before the scene update and before the save. Otherwise it pushes the shared
     * instance's scene volume and then saves.
     */
    void setSceneVolume(int volume, int flag) {
        try {
            this.sceneVolume = 1152516251 * volume;
            if (null != GameContext.current) {
                if (flag != 432641517) {
                    return;
                }

                GameContext.current.scene.updateVolume(getSceneVolumeStatic(SocialManager.preferences, -94554267));
            }

            writeSettingsFile();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.bq(" + ')');
        }
    }

    /**
     * Returns the remembered username.
     *
     * @return the remembered username
     */
    public String getRememberedUsername() {
        return this.rememberedUsername;
    }

    /**
     * Returns the scene volume with the same factor the serializers use.
     */
    public static int getSceneVolumeStatic(UserPreferences prefs, int flag) {
        if (null == prefs) {
            prefs.getAmbientVolumeInternal(flag);
        }

        try {
            return prefs.sceneVolume * 674096531;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.bv(" + ')');
        }
    }

    /**
     * Applies the same defaults and VolumeChanged posts as the buffer constructor without reading
     * any record. resetDisplayMode then replaces the display mode default assigned above, and
     * nothing is saved.
     */
    UserPreferences() {
        this.musicVolume = -182546273;
        this.notifyMusicVolumeChanged(-1);
        this.soundEffectVolume = -1102121383;
        this.notifySoundEffectVolumeChanged(-1);
        this.areaSoundEffectVolume = 1391398435;
        this.notifyAreaVolumeChanged(-1);
        this.interfaceVolume = -1204654783;
        this.rememberedUsername = null;
        this.displayMode = 2028849029;
        this.sceneVolume = -1251864797;
        this.chatEffectsEnabled = true;
        this.logInvalidSave(true, 1790624211);
        this.resetDisplayMode();
    }

    void setChatEffectsFlag(boolean enabled) {
        this.chatEffectsEnabled = enabled;
        writeSettingsFile();
    }

    /**
     * A cache hit requires guard above 1340131672 and otherwise throws. On a miss it fetches file
     * id from group 5 of ConfigType.archive and decodes it when data is present. The config is
     * cached even when no data was found, so a missing id later returns an empty config without
     * another fetch.
     */
    public static ConfigType loadGameSetting(int id, int guard) {
        try {
            ConfigType config = (ConfigType) ConfigType.cache.get(id);
            if (null != config) {
                if (guard <= 1340131672) {
                    throw new IllegalStateException();
                }

                return config;
            } else {
                byte[] data = ConfigType.archive.getFile(5, id, 1802055760);
                config = new ConfigType();
                if (null != data) {
                    if (guard <= 1340131672) {
                        throw new IllegalStateException();
                    }

                    ConfigType.decode(config, new PacketBuffer2(data), (short) 255);
                }

                ConfigType.cache.put(config, id);
                return config;
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.ab(" + ')');
        }
    }

    public boolean getHideUsername() {
        return this.hideUsername;
    }

    /**
     * archive2 becomes the definitions' archive, and the file count of group 35 in archive sizes
     * the array. With guard other than 6 the loop stops at once and every slot stays null.
     * Otherwise each index gets a definition, which is decoded and has its bounds updated only
     * when its file data exists.
     */
    public static void loadModelDefinitions(Archive archive, Archive archive2, byte guard) {
        try {
            MapElementDefinition.archive = archive2;
            MapElementDefinition.counter = Archive.getFileCount(archive, 35, -1403222422) * 890499453;
            MapElementDefinition.definitions = new MapElementDefinition[MapElementDefinition.counter * -1477128235];

            for (int i = 0; i < MapElementDefinition.counter * -1477128235; ++i) {
                if (guard != 6) {
                    break;
                }

                byte[] buffer = archive.getFile(35, i, 71795181);
                MapElementDefinition.definitions[i] = new MapElementDefinition(i);
                if (buffer != null) {
                    if (guard != 6) {
                        throw new IllegalStateException();
                    }

                    MapElementDefinition.decodeInto(MapElementDefinition.definitions[i], new PacketBuffer2(buffer), (byte) 102);
                    MapElementDefinition.definitions[i].updateBoundsChecked(-1409937382);
                }
            }

        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.al(" + ')');
        }
    }

    /**
     * Prepares the loader, sets the render bounds, and refreshes the main scene before the
     * per-entity loop. Each active id whose entity exists has its host scene refreshed, and
     * missing entities are skipped. With no active ids the guard is never checked. Otherwise a
     * guard other than 6638 throws on the first pass.
     */
    static final void refreshScene(int x, int y, int width, int height, short guard) {
        try {
            Loader.prepare(-1604750526);
            SceneRenderer.setBounds(x, y, width, height, 463708883);
            GameContext.current.scene.refresh();

            for (int index = 0; index < GameContext.current.activeIds.size(-1632193794); ++index) {
                if (guard != 6638) {
                    throw new IllegalStateException();
                }

                WorldEntityActor actor = (WorldEntityActor) GameContext.current.entities.get(GameContext.current.activeIds.get(index, (short) 222));
                if (actor != null) {
                    if (guard != 6638) {
                        break;
                    }

                    actor.host.scene.refresh();
                }
            }

        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "cf.it(" + ')');
        }
    }
}
