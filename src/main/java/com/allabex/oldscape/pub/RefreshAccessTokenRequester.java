package com.allabex.oldscape.pub;

import java.util.concurrent.Future;

/**
 * Handed in by the host: exchanges a refresh token for a new access token at the sign-in service.
 */
public interface RefreshAccessTokenRequester {
	/**
	 * Starts the exchange; the future gives the new access token, or fails when the service
	 * refuses.
	 */
	Future<String> requestAccessToken(String refreshToken);
}
