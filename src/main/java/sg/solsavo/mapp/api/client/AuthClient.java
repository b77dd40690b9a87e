/*
 * Serves the token endpoint and rewrites its replies into the app's standard ApiResponse JSON. An
 * interceptor added on top of the shared builder checks each reply. A 200 body is parsed as token
 * data, saved through TokenStore and re-serialized, and a 400 body is parsed as error data and
 * re-serialized. Both come back with status 200, so callers parse one shape. Any other status
 * passes through unchanged.
 */
package sg.solsavo.mapp.api.client;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import sg.solsavo.mapp.api.endpoints.AuthService;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.model.ErrorResponse;
import sg.solsavo.mapp.api.model.TokenResponse;
import sg.solsavo.mapp.utils.auth.TokenStore;

public class AuthClient extends ApiClient<AuthService> {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AuthClient instance;

    AuthClient() {
        super(AuthService.class);
    }

    /**
     * Convert Authorization Server error response to a standard API response
     *
     * @return standardized API response
     */
    private static String convertErrorBody(String body) {
        // A plain Gson is used here rather than createConverter, so no @Expose filtering applies
        // to these bodies.
        Gson gsonClient = new Gson();

        ErrorResponse errorResponse = gsonClient.fromJson(body, ErrorResponse.class);
        ApiResponse apiResponse = errorResponse.toApiResponse();

        return gsonClient.toJson(apiResponse, ApiResponse.class);
    }

    /**
     * Convert Authorization Server success token response to a standard API response
     *
     * @return standardized API response
     */
    private String convertSuccessBody(String body) {
        Gson gsonClient = new Gson();

        TokenResponse tokenResponse = gsonClient.fromJson(body, TokenResponse.class);
        // Saving here is how the refresh in AuthenticatedApiClient gets its new token, since that
        // caller ignores the call's result.
        TokenStore.saveTokens(tokenResponse);
        ApiResponse apiResponse = tokenResponse.toApiResponse();

        return gsonClient.toJson(apiResponse, ApiResponse.class);
    }

    private Response interceptResponse(Response response) throws IOException {
        String newBody = null;
        // string() consumes the body, which is why a new ResponseBody is built below instead of
        // reusing the original.
        switch (response.code()) {
            case 200:
                newBody = convertSuccessBody(response.body().string());
                break;
            case 400:
                newBody = convertErrorBody(response.body().string());
                break;
        }

        if (newBody != null) {
            // Return the converted body with a non-error response status
            ResponseBody body = ResponseBody.create(response.body().contentType(), newBody);
            return response.newBuilder()
                    .body(body)
                    .code(200)
                    .build();
        }

        // For example, a 401 or 500 reply keeps its code and original body.
        return response;
    }

    public static AuthService getInstance() {
        if (instance == null) {
            instance = new AuthClient();
        }
        return instance.getService();
    }

    @Override
    public String getBaseUrl() {
        return System.getProperty("mapp.url.auth", "https://auth.offerhub.example/");
    }

    @Override
    protected OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = createHttpClientBuilder();

        // Configure HttpClient
        builder.retryOnConnectionFailure(false);

        // setup methods
        builder.addInterceptor(chain -> {
            Request rawRequest = chain.request();
            Request.Builder interceptedRequest = rawRequest.newBuilder();

            interceptedRequest.method(rawRequest.method(), rawRequest.body());

            return interceptResponse(chain.proceed(interceptedRequest.build()));
        });

        return builder.build();
    }

}
