/*
 * Keeps one authenticated client for OfferApi, so its calls carry a bearer token and get token
 * refresh.
 */
package sg.solsavo.mapp.api.client;

import sg.solsavo.mapp.api.endpoints.OfferApi;

public class MobileClient extends AuthenticatedApiClient<OfferApi> {

	private static MobileClient instance;

	MobileClient() {
		super(OfferApi.class);
	}

	public static OfferApi getInstance() {
		if (instance == null) {
			instance = new MobileClient();
		}
		return instance.getService();
	}

	@Override
	protected String getBaseUrl() {
		// Same property key and default as getDefaultBaseUrl.
		return System.getProperty("mapp.url.api", "https://mobileapi.offerhub.example/api/V4/");
	}
}
