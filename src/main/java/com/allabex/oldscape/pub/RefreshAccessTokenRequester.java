package com.allabex.oldscape.pub;

import java.util.concurrent.Future;

/**
 * Handed in by the host, which holds the account's refresh token: sends the client's token request to
 * the sign-in service and gives its answer.
 */
public interface RefreshAccessTokenRequester {
	/**
	 * Starts the exchange of the refresh token for a new access token; body is the request form, of
	 * the given content type. The future gives the service's JSON answer: access_token, expires_in
	 * (seconds) and account_hash; it fails when the service refuses.
	 */
	Future<String> requestAccessToken(String contentType, byte[] body);
}
