/*
 * Declares the contract for account OAuth handling. It covers auth and login state, the account
 * hash and token expiry, and registering, requesting, submitting or clearing refresh and Otl
 * tokens through requester objects. It also covers the retry count and the world choice.
 */
package com.allabex.oldscape.pub;

public interface OAuthApi {
	void setAuthState(int state);

	void setLoginState(int state);

	long getAccountHash();

	long getTokenExpiry();

	void setRefreshTokenRequester(RefreshAccessTokenRequester refreshRequester);

	void setOtlTokenRequester(OtlTokenRequester otlRequester);

	void requestRefreshToken(RefreshAccessTokenRequester refreshRequester);

	void submitRefreshToken(RefreshAccessTokenRequester refreshRequester);

	void setRetryCount(int retryAttempts);

	void clearRefreshToken(RefreshAccessTokenRequester refreshRequester);

	void clearOtlToken(OtlTokenRequester otlRequester);

	void submitOtlToken(OtlTokenRequester otlRequester);

	boolean hasAccessToken();

	void setClient(int world);

	boolean isOnLoginScreen();

	void requestOtlToken(OtlTokenRequester otlRequester);
}
