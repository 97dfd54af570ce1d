/**
 * Plays one sample (a SizedBlock of 16-bit PCM) into the mixer at a volume, looping between the
 * sample's loop points as many times as asked. Volume 256 leaves the samples as they are; the
 * callers pass volume settings from 0 to 255. The fade fields are kept for the fades that the
 * owner runs.
 */
public class SoundChannel extends AudioNode {
    final SizedBlock sample;
    /** Read position in 1/256 sample units. */
    int position;
    /** Position step per output sample, in 1/256 sample units. */
    final int step;
    int volume;
    /** Loops still to play: -1 for endless, 0 to stop at the end. */
    int loopsRemaining;
    boolean finished;

    long fadeStartTime;
    int fadeDuration;
    int fadeStartVolume;
    int fadeTargetVolume;
    FadeCurve fadeCurve;

    SoundChannel(SizedBlock sample, int ratePercent, int volume) {
        this.sample = sample;
        this.volume = volume;
        this.fadeStartVolume = volume;
        this.fadeTargetVolume = volume;
        this.fadeCurve = FadeCurve.DEFAULT;
        long rate = (long) sample.key * ratePercent * 256 / 100 / SoundSystem.sampleRate;
        this.step = (int) Math.max(1, rate);
    }

    /**
     * A channel for sample at ratePercent of its own rate (100 plays it as recorded), or null when
     * there is no sample.
     */
    static SoundChannel create(SizedBlock sample, int ratePercent, int volume) {
        if (sample == null || sample.data == null || sample.data.length == 0) {
            return null;
        }
        return new SoundChannel(sample, ratePercent, volume);
    }

    /** -1 loops forever, 0 plays once, n plays n more times after the first. */
    void setLoopCount(int loops) {
        this.loopsRemaining = loops;
    }

    /** Starts again from the beginning of the sample. */
    void start() {
        this.position = 0;
        this.finished = false;
    }

    int getVolume() {
        return this.volume;
    }

    void setVolume(int newVolume) {
        this.volume = newVolume;
    }

    int peekVolume() {
        return this.volume;
    }

    /** The volume the channel currently adds to the mix: 0 once it has finished. */
    int getOutput() {
        return this.finished ? 0 : this.volume;
    }

    int getLevel() {
        return getOutput();
    }

    /** The current position in samples. */
    int getPosition() {
        return this.position >> 8;
    }

    /** True while the channel still has samples to play. */
    boolean isActive() {
        return !this.finished;
    }

    int loopStart() {
        return this.sample.count > 0 && this.sample.count < this.sample.data.length ? this.sample.count : 0;
    }

    int loopEnd() {
        int end = this.sample.offset;
        return end > 0 && end <= this.sample.data.length ? end : this.sample.data.length;
    }

    @Override
    public void writeSamples(int[] samples, int offset, int length) {
        short[] data = this.sample.data;
        for (int i = 0; i < length && !this.finished; i++) {
            if (!advanceToValid()) {
                break;
            }
            samples[offset + i] += data[this.position >> 8] * this.volume >> 8;
            this.position += this.step;
        }
    }

    @Override
    public void writeByte(int length) {
        for (int i = 0; i < length && !this.finished; i++) {
            if (!advanceToValid()) {
                break;
            }
            this.position += this.step;
        }
    }

    /**
     * Wraps the position at the loop end, or marks the channel finished when no loops remain
     * (the engine then takes it out of the mixer). Returns false once finished.
     */
    boolean advanceToValid() {
        int end = loopEnd();
        if (this.position >> 8 < end) {
            return true;
        }
        if (this.loopsRemaining != 0) {
            if (this.loopsRemaining > 0) {
                this.loopsRemaining--;
            }
            this.position = (loopStart() << 8) + (this.position - (end << 8));
            if (this.position >> 8 >= end) {
                this.position = loopStart() << 8;
            }
            return true;
        }
        this.finished = true;
        return false;
    }
}
