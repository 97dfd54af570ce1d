/**
 * A song: its sample, taken from the song sample cache on first use, and the channel that plays
 * it in the mixer while it is started. The volume is set through setFrame.
 */
public class MusicTrack {
    final ResourceCache samples;
    final int group;
    final int file;
    SizedBlock sample;
    SoundChannel channel;
    /** Position to start from, in samples. */
    int offsetX;
    /** Users of the track, stored multiplied; read as counter * -739832509. */
    int counter;

    MusicTrack(ResourceCache samples, int group, int file) {
        this.samples = samples;
        this.group = group;
        this.file = file;
    }

    /** True once the sample has been read; tries to read it when not. */
    boolean isReady(int unused) {
        if (sample == null && samples != null) {
            sample = ResourceCache.loadDataStatic(samples, group, file, null);
        }
        return sample != null;
    }

    boolean isLoaded(int unused) {
        return isReady(unused);
    }

    /** Sets the playing volume, starting the song (looping) at the first call. */
    void setFrame(int volume, byte unused) {
        if (channel == null) {
            refresh(0);
        }
        if (channel != null) {
            channel.setVolume(volume);
        }
    }

    /** Stops the song and takes it out of the mixer. */
    void resetState(int unused) {
        if (channel != null) {
            SoundSystem.mixer.detachChild(channel);
            channel = null;
        }
    }

    /** Moves the playing position to the given sample. */
    void setOffset(int position, byte unused) {
        offsetX = position;
        if (channel != null) {
            channel.position = position << 8;
        }
    }

    /** Starts the song from offsetX, silent until a volume is set, when it is not playing. */
    void refresh(int unused) {
        if (channel == null && isReady(0)) {
            channel = SoundChannel.create(sample, 100, 0);
            if (channel != null) {
                channel.setLoopCount(-1);
                channel.position = offsetX << 8;
                SoundSystem.mixer.addChild(channel);
            }
        }
    }

    /** State 0 stops the song; any other state starts it. */
    void setState(int state, byte unused) {
        if (state == 0) {
            resetState(0);
        } else {
            refresh(0);
        }
    }

    boolean isPlaying() {
        return channel != null && channel.isActive();
    }
}
