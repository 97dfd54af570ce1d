import java.io.IOException;

/**
 * An audio player: on each process call it mixes as many samples as the output device is ready
 * for from its stream, in blocks, and writes them to the device.
 */
public class ScreenConfig {
    final AudioNode stream;
    final AudioDevice device;
    final int[] block = new int[256];

    ScreenConfig(AudioNode stream, AudioDevice device) {
        this.stream = stream;
        this.device = device;
    }

    void process(int unused) throws IOException {
        int due = device.samplesDue();
        while (due > 0) {
            int length = Math.min(due, block.length);
            java.util.Arrays.fill(block, 0, length, 0);
            stream.mix(block, 0, length);
            device.write(block, length);
            due -= length;
        }
        SoundSystem.removeFinished();
    }

    /**
     * Sorts keys[low..high] ascending, moving each value with its key.
     */
    static void sort(float[] keys, int[] values, int low, int high, byte unused) {
        if (low >= high) {
            return;
        }
        int mid = (low + high) >>> 1;
        float pivot = keys[mid];
        swap(keys, values, mid, high);
        int store = low;
        for (int i = low; i < high; i++) {
            if (keys[i] < pivot) {
                swap(keys, values, i, store++);
            }
        }
        swap(keys, values, store, high);
        sort(keys, values, low, store - 1, unused);
        sort(keys, values, store + 1, high, unused);
    }

    static void swap(float[] keys, int[] values, int a, int b) {
        float key = keys[a];
        keys[a] = keys[b];
        keys[b] = key;
        int value = values[a];
        values[a] = values[b];
        values[b] = value;
    }
}
