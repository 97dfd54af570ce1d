import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.allabex.oldscape.pub.RefreshAccessTokenRequester;

import host.SignInStandIn;

/**
 * Sign-in by token through the client's OAuthApi, with the host's requesters and the
 * sign-in service stand-in (which refuses a request that isn't a refresh-token form, or a one-time
 * token request without a Bearer access token it issued). Needs a display (the client).
 */
class SignInTest {
	private final SignInStandIn signIn = new SignInStandIn();
	private client running;

	@BeforeEach
	void start() {
		TestClient.start();
		running = ClientHolder.client;
		running.setRefreshTokenRequester(signIn);
		running.setOtlTokenRequester(signIn);
	}

	@AfterEach
	void leave() {
		Scheduler.setState(0, 0);
		LoginScreen.password = "";
	}

	/**
	 * Polls the condition every 5 ms and fails the test once 5 seconds pass without it holding.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000L;
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(5L);
		}
	}

	@Test
	void tokensRequestedSubmittedAndCleared() throws Exception {
		long asked = System.currentTimeMillis();
		running.requestRefreshToken(null);
		await(() -> {
			running.submitRefreshToken(null);
			return running.hasAccessToken();
		});
		assertEquals(1234567890123L, running.getAccountHash());
		// The expiry is at least an hour past the time taken just before requestRefreshToken.
		assertTrue(running.getTokenExpiry() >= asked + 3600_000L);

		// State 10 puts the client on the login screen before the one-time token is asked for.
		Scheduler.setState(10, 0);
		assertTrue(running.isOnLoginScreen());
		running.requestOtlToken(null);
		await(() -> {
			running.submitOtlToken(null);
			return running.otlToken != null;
		});
		assertEquals(running.otlToken, LoginScreen.password, "the one-time token is the login's credential");
		assertEquals(20, client.gameState * 1500592321, "and the login starts");

		running.setLoginState(1);
		assertTrue(LoaderThreadFactory.isLoggedIn(running));

		running.clearRefreshToken(null);
		running.clearOtlToken(null);
		assertFalse(running.hasAccessToken());
		assertNull(running.otlToken);
		running.requestOtlToken(null);
		Thread.sleep(50L);
		running.submitOtlToken(null);
		assertNull(running.otlToken, "no one-time token without an access token");
	}

	@Test
	void refusedRequestIsAskedAgainWhileRetriesLeft() throws Exception {
		AtomicInteger calls = new AtomicInteger();
		RefreshAccessTokenRequester refusingOnce = (type, body) -> calls.getAndIncrement() == 0
				? CompletableFuture.failedFuture(new IllegalStateException("refused")) : signIn.requestAccessToken(type, body);
		running.setRetryCount(1);
		running.requestRefreshToken(refusingOnce);
		await(() -> {
			running.submitRefreshToken(refusingOnce);
			return running.hasAccessToken();
		});
		// One retry allowed: the refused call plus one accepted call makes two.
		assertEquals(2, calls.get());

		running.clearRefreshToken(null);
		calls.set(0);
		running.setRetryCount(0);
		running.requestRefreshToken(refusingOnce);
		// With no retries the single refused call is final: one submit, one call and no token.
		running.submitRefreshToken(refusingOnce);
		assertEquals(1, calls.get());
		assertFalse(running.hasAccessToken());
	}
}
