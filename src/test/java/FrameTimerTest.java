import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The frame clock's tick count for a given elapsed time, read through AbstractHandler. */
class FrameTimerTest {
	/** FrameTimer keeps its anchor multiplied by this constant. */
	private static final long ANCHOR_ENCODER = 7657290559138176327L;
	/** client.gameState is read multiplied by 1500592321; this stores 30. */
	private static final int GAME_STATE_30 = 30 * -1095280831;

	private final FrameTimer timer = new FrameTimer();
	private final AbstractHandler clock = timer;

	@AfterEach
	void resetClient() {
		client.useAdaptive = false;
		client.gameState = 0;
	}

	@Test
	void fixedModeTicksOncePerElapsedStepAndAtLeastOnce() {
		timer.anchorNanos = ANCHOR_ENCODER * (System.nanoTime() - 90_000_000L);
		// 90 ms behind with 20 ms ticks: four steps stay behind and the fifth passes now.
		assertEquals(5, clock.readValue(20, 1));
		// Caught up: the clock sleeps until the anchor and gives the one tick that is due.
		assertEquals(1, clock.readValue(20, 1));
	}

	@Test
	void fixedModeDropsTheBacklogPastTenTicks() {
		timer.anchorNanos = ANCHOR_ENCODER * (System.nanoTime() - 1_000_000_000L);
		assertEquals(10, clock.readValue(20, 1));
		// The anchor snapped to now, so only one tick follows instead of the other 40.
		assertEquals(1, clock.readValue(20, 1));
	}

	@Test
	void adaptiveModeCountsDueTicksAndInterpolatesBetweenThem() {
		client.useAdaptive = true;
		client.gameState = GAME_STATE_30;
		long now = System.nanoTime();
		timer.nextTickNanos = now - 45_000_000L;
		// Due ticks at -45, -25 and -5 ms.
		assertEquals(3, clock.readValue(20, 1));
		assertEquals(0.0, FrameTimer.interpolation, 0.05);

		timer.nextTickNanos = System.nanoTime() + 15_000_000L;
		timer.lastTickNanos = System.nanoTime() - 5_000_000L;
		assertEquals(0, clock.readValue(20, 1));
		assertEquals(0.25, FrameTimer.interpolation, 0.1);
	}

	@Test
	void adaptiveModeNeedsGameStateOf25() {
		client.useAdaptive = true;
		timer.nextTickNanos = System.nanoTime() + 15_000_000L;
		// Game state 0 keeps the fixed clock, which always gives at least one tick.
		assertEquals(1, clock.readValue(20, 1));
	}
}
