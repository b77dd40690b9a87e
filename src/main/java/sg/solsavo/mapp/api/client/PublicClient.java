/*
 * Keeps one client for AppApi built only from the shared builder, so its calls carry device and
 * version headers but no Authorization header and no token refresh.
 */
package sg.solsavo.mapp.api.client;

import okhttp3.OkHttpClient;

import sg.solsavo.mapp.api.endpoints.AppApi;

public class PublicClient extends ApiClient<AppApi> {

	private static PublicClient instance;

	/**
	 * Private, so getInstance is the only way to create it.
	 */
	private PublicClient() {
		super(AppApi.class);
	}

	public static AppApi getInstance() {
		if (instance == null) {
			instance = new PublicClient();
		}
		return instance.getService();
	}

	@Override
	protected String getBaseUrl() {
		return System.getProperty("mapp.url.api", "https://mobileapi.offerhub.example/api/V4/");
	}

	@Override
	protected OkHttpClient createHttpClient() {
		OkHttpClient.Builder builder = createHttpClientBuilder();

		return builder.build();
	}

}
