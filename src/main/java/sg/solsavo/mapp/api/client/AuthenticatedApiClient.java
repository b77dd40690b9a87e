/*
 * Adds token refresh for clients whose requests carry a bearer token. When OkHttp gets an
 * authentication challenge, the authenticator synchronously requests a new token through
 * AuthClient and retries the rejected request with the fresh Authorization header.
 */
package sg.solsavo.mapp.api.client;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import sg.solsavo.mapp.utils.analytics.EventTracker;
import sg.solsavo.mapp.utils.auth.TokenStore;
import sg.solsavo.mapp.utils.credentials.SessionManager;

public abstract class AuthenticatedApiClient<S> extends ApiClient<S> {

	/**
	 * Static, so it is shared by every subclass; it counts refresh attempts until it reaches the
	 * limit or resetFailureCount clears it.
	 */
	private static int failureCount;

	protected AuthenticatedApiClient(Class<S> serviceInterface) {
		super(serviceInterface);
	}

	public static void resetFailureCount() {
		failureCount = 0;
	}

	@Override
	protected OkHttpClient createHttpClient() {
		OkHttpClient.Builder builder = createHttpClientBuilder();

		// setup token refresh mechanism
		builder.authenticator((route, response) -> {
			// Refresh your access_token using a synchronous api request
			String refreshToken = TokenStore.getRefreshTokenOrEmpty();
			AuthClient.getInstance()
					.requestToken(TokenStore.refreshTokenParams(refreshToken))
					.execute();

			// Add new header to rejected request and retry it
			if (failureCount > 0) {
				EventTracker.logResponse(response);
			}
			failureCount += 1;

			// From the twelfth attempt on, if ensureLoggedIn returns false, returning null makes
			// OkHttp give up and hand the rejected response to the caller; the counter restarts at
			// zero.
			if (failureCount >= 12 && !SessionManager.ensureLoggedIn()) {
				EventTracker.logResponseWithRetry(response, failureCount);
				failureCount = 0;
				return null;
			}

			Request.Builder interceptedRequest = response.request().newBuilder()
					.header("Authorization", TokenStore.getBearerHeader());
			return interceptedRequest.build();
		});

		return builder.build();
	}

}
