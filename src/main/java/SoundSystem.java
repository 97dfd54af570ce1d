import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The sound output: the mixer that every channel is added to, the player that feeds it to the
 * output device, and the engine thread that runs the player. The output rate is the setting
 * "client.audio.rate" (default 22050).
 */
public class SoundSystem {
    static int sampleRate = Integer.getInteger("client.audio.rate", 22050);
    static final AudioStream mixer = new AudioStream();
    static SoundEngineThread engine;
    static ScheduledExecutorService scheduler;

    /**
     * The rate that samples are decoded for.
     */
    static int getAudioFormat(int unused) {
        return sampleRate;
    }

    /**
     * Opens the output device and starts the engine thread, which services the player every 10
     * milliseconds.
     */
    static synchronized void start() throws IOException {
        if (engine != null) {
            return;
        }
        SoundEngineThread newEngine = new SoundEngineThread();
        newEngine.engines[0] = new ScreenConfig(mixer, new AudioDevice(sampleRate));
        engine = newEngine;
        scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Sound Engine");
            thread.setDaemon(true);
            return thread;
        });
        scheduler.scheduleAtFixedRate(engine, 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * Takes every channel that has played to its end out of the mixer.
     */
    static void removeFinished() {
        ArrayList<SoundChannel> finished = new ArrayList<>();
        synchronized (mixer) {
            for (CacheNode node = mixer.children.sentinel.nextNode; node != mixer.children.sentinel; node = node.nextNode) {
                if (node instanceof SoundChannel && ((SoundChannel) node).finished) {
                    finished.add((SoundChannel) node);
                }
            }
            for (SoundChannel channel : finished) {
                mixer.detachChild(channel);
            }
        }
    }
}
