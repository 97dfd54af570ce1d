package com.allabex.oldscape.pub;

import java.util.concurrent.Future;

/**
 * Handed in by the host: obtains a one-time login token from the sign-in service.
 */
public interface OtlTokenRequester {
	/**
	 * Starts the request, authorized by the given Authorization header value (scheme and access
	 * token); the future gives the one-time token, or fails when the service refuses.
	 */
	Future<String> requestOtlToken(String authorization);
}
