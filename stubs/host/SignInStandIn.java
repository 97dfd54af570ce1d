// Stand-in for the host's token requesters and the sign-in service behind them: the host holds the account's
// refresh token; the service mints access tokens for it and one-time login tokens for a valid access token.
package host;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import org.json.JSONObject;

import com.allabex.oldscape.pub.OtlTokenRequester;
import com.allabex.oldscape.pub.RefreshAccessTokenRequester;

/**
 * A refresh request must be a form (application/x-www-form-urlencoded) with grant_type=refresh_token; the
 * answer is JSON with a new access_token, expires_in and account_hash. A one-time token request must carry
 * "Bearer ACCESS_TOKEN" with an access token that this service issued and that has not expired. Anything
 * else fails the future. Settings: {@code signin.accounthash} (default 1234567890123), {@code signin.expiry}
 * (seconds an access token lasts, default 3600).
 */
public final class SignInStandIn implements RefreshAccessTokenRequester, OtlTokenRequester {
	private final long accountHash = Long.getLong("signin.accounthash", 1234567890123L);
	private final int expirySeconds = Integer.getInteger("signin.expiry", 3600);
	/** Access tokens issued, with the time (ms) each expires. */
	private final Map<String, Long> accessTokens = new ConcurrentHashMap<>();

	@Override
	public Future<String> requestAccessToken(String contentType, byte[] body) {
		return CompletableFuture.supplyAsync(() -> {
			Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
			System.out.println("sign-in service: token request " + contentType + " " + form);
			if (!"application/x-www-form-urlencoded".equals(contentType) || !"refresh_token".equals(form.get("grant_type"))) {
				throw new IllegalArgumentException("refused: not a refresh token form");
			}
			String token = "access-" + UUID.randomUUID();
			accessTokens.put(token, System.currentTimeMillis() + expirySeconds * 1000L);
			return new JSONObject().put("access_token", token).put("expires_in", expirySeconds)
					.put("account_hash", accountHash).toString();
		});
	}

	@Override
	public Future<String> requestOtlToken(String authorization) {
		return CompletableFuture.supplyAsync(() -> {
			System.out.println("sign-in service: one-time token request, Authorization " + authorization);
			String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
			Long expires = accessTokens.get(token);
			if (expires == null || expires < System.currentTimeMillis()) {
				throw new IllegalArgumentException("refused: no valid access token");
			}
			return "otl-" + UUID.randomUUID();
		});
	}

	/** The fields of a form body; a leading '?' is skipped. */
	static Map<String, String> form(String body) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : (body.startsWith("?") ? body.substring(1) : body).split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}
}
