/*
 * Builds one Retrofit proxy for the service interface a subclass passes in, with a Gson converter
 * and an OkHttp client that the subclass supplies. The constructor calls the subclass hooks
 * getBaseUrl and createHttpClient, so those overrides run before any subclass field is set and
 * must not depend on one. createHttpClientBuilder gives subclasses a shared starting point that
 * sets timeouts and stamps platform, version and device headers on each request. It also adds the
 * bearer token when the instance is an AuthenticatedApiClient.
 */
package sg.solsavo.mapp.api.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import sg.solsavo.mapp.api.DateDeserializer;
import sg.solsavo.mapp.api.DateSerializer;
import sg.solsavo.mapp.api.RequestTag;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.utils.auth.TokenStore;

public abstract class ApiClient<S> implements RequestTag {

	/**
	 * Created once in the constructor; subclasses reach it only through getService.
	 */
	private S service;

	protected ApiClient(Class<S> serviceInterface) {
		Retrofit.Builder builder = new Retrofit.Builder();
		builder.baseUrl(getBaseUrl());
		builder.addConverterFactory(GsonConverterFactory.create(createConverter()));
		builder.client(createHttpClient());
		Retrofit retrofit = builder.build();
		service = retrofit.create(serviceInterface);
	}

	public static String getDefaultBaseUrl() {
		// Falls back to the built-in address when the system property is not set.
		return System.getProperty("mapp.url.api", "https://mobileapi.offerhub.example/api/V4/");
	}

	protected abstract String getBaseUrl();

	protected abstract OkHttpClient createHttpClient();

	protected OkHttpClient.Builder createHttpClientBuilder() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		// Connections may use only modern TLS settings or plain cleartext.
		builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));

		// setup the custom session header
		builder.addInterceptor(chain -> {
			Request rawRequest = chain.request();
			Request.Builder interceptedRequest = rawRequest.newBuilder()
					.header("X-Platform", App.getInstance().getOsVersion())
					.header("X-ClientVersion", App.getInstance().getVersionName())
					.header("X-DeviceID", App.getInstance().getAndroidId());

			// Checked against the runtime class for each request, so only AuthenticatedApiClient
			// subclasses send Authorization, and the header is read fresh from TokenStore each
			// time.
			if (this instanceof AuthenticatedApiClient)
				interceptedRequest.header("Authorization", TokenStore.getBearerHeader());

			// Keeps the original method and body on the rebuilt request.
			interceptedRequest.method(rawRequest.method(), rawRequest.body());

			return chain.proceed(interceptedRequest.build());
		});

		// setup timeouts
		builder.readTimeout(60, TimeUnit.SECONDS)
				.writeTimeout(60, TimeUnit.SECONDS)
				.connectTimeout(10, TimeUnit.SECONDS);

		return builder;
	}

	protected S getService() {
		return service;
	}

	public static Gson createConverter() {
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithModifiers(Modifier.STATIC);
		// Only fields marked with @Expose are read or written, and static fields are skipped even
		// when marked.
		builder.excludeFieldsWithoutExposeAnnotation();
		builder.registerTypeAdapter(Date.class, new DateDeserializer());
		builder.registerTypeAdapter(Date.class, new DateSerializer());
		return builder.create();
	}

}
