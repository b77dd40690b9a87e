/*
 * Checks the API request layer against a local MockWebServer. It covers the 401 handling of the
 * authenticated chat client, and how RequestManager turns token-server errors, server errors and
 * timeouts into ErrorListener callbacks. setUp points the three base URL properties at the server,
 * clears the cached client singletons, resets the shared failure counter and stores an old token
 * pair, so every test starts from the same state. Dispatchers answer token requests by their form
 * body and API requests by their Authorization header. run() enqueues a call and pumps the main
 * looper until the recorder logs onAllFinished, and tests compare the order of the recorded
 * events.
 */
package sg.solsavo.mapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;


import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import retrofit2.Call;
import retrofit2.Response;

import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.ApiClient;
import sg.solsavo.mapp.api.client.AuthClient;
import sg.solsavo.mapp.api.client.AuthenticatedApiClient;
import sg.solsavo.mapp.api.client.PublicClient;
import sg.solsavo.mapp.api.endpoints.AppApi;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.model.TokenResponse;
import sg.solsavo.mapp.api.request.RequestManager;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.listener.PagingController;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.chat.network.ChatApiClient;
import sg.solsavo.mapp.utils.auth.TokenStore;
import sg.solsavo.mapp.utils.credentials.CredentialStore;

/**
 * Rules of the request layer against a MockWebServer on 127.0.0.1: token server at "/", chat API
 * (an AuthenticatedApiClient) at "/chat/", mobile/public API at "/api/".
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    /**
     * The path token requests arrive on; the dispatcher and the request tally in the cap test both
     * split traffic on it.
     */
    private static final String TOKEN_PATH = "/connect/token";
    /**
     * A fresh server for each test instance; it is started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The callback log, in arrival order. A copy-on-write list lets callbacks add entries while
     * the polling loop in run() reads it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; server.url() then yields the real addresses
        // used below.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Each base URL ends in a slash, as Retrofit requires for relative endpoint paths.
        System.setProperty("mapp.url.auth", server.url("/").toString());
        System.setProperty("mapp.url.chat", server.url("/chat/").toString());
        System.setProperty("mapp.url.api", server.url("/api/").toString());
        // The clients read their base URL once, when the lazy singleton is built, and offer no
        // reset: drop the singletons by reflection so each test builds them against this server.
        for (Class<?> c : new Class<?>[]{AuthClient.class, PublicClient.class, ChatApiClient.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // The failure count is static state that the cap test drives up, so resetting it keeps one
        // test's count from cutting short another's retries.
        AuthenticatedApiClient.resetFailureCount();
        // Seeds the pair that the first API call and the first refresh grant are expected to
        // carry.
        TokenStore.saveTokens(token("old-access", "old-refresh"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // --- 401 authenticator (AuthenticatedApiClient) ---

    @Test
    public void unauthorizedRefreshesOnceAndRetriesWithNewToken() throws Exception {
        // The token server always grants a new pair, and the API accepts only new-access. Trace:
        // the call with old-access gets 401, the refresh sends old-refresh, the retry with
        // new-access gets 200, for three requests in all.
        server.setDispatcher(dispatcher(grant -> json(200, "{\"access_token\":\"new-access\",\"refresh_token\":\"new-refresh\"}"),
                auth -> auth.equals("Bearer new-access") ? json(200, "{\"success\":true}") : json(401, "{}")));

        Response<?> response = ChatApiClient.getApi().getUserState().execute();

        assertEquals(200, response.code());
        assertEquals(3, server.getRequestCount());
        // takeRequest hands back recorded requests in arrival order: API call, refresh grant,
        // retry.
        assertEquals("Bearer old-access", server.takeRequest().getHeader("Authorization"));
        String refresh = server.takeRequest().getBody().readUtf8();
        assertTrue(refresh, refresh.contains("grant_type=refresh_token") && refresh.contains("refresh_token=old-refresh"));
        assertEquals("Bearer new-access", server.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void capEndsRetriesAfterSessionManagerFails() throws Exception {
        // Saves an email and password so that a password grant can be attempted once refreshing no
        // longer helps.
        App.getInstance().getAppManager().setLoginEmail("user@example.com");
        CredentialStore.savePasswordAction("secret").run();
        // Password grants fail with 400 while refresh grants succeed, but the API answers 401 to
        // every token, so only the failure cap can end the loop.
        server.setDispatcher(dispatcher(grant -> grant.contains("grant_type=password")
                        ? json(400, "{\"error\":\"invalid_grant\",\"error_description\":\"Bad credentials\"}")
                        : json(200, "{\"access_token\":\"a\",\"refresh_token\":\"r\"}"),
                auth -> json(401, "{}")));

        Response<?> response = ChatApiClient.getApi().getUserState().execute();

        // The final 401 comes back to the caller as a response rather than as an exception.
        assertEquals(401, response.code());
        int refreshGrants = 0, passwordGrants = 0, apiCalls = 0;
        // Drains every recorded request, sorting it into API call, password grant or refresh
        // grant.
        for (int i = server.getRequestCount(); i > 0; i--) {
            RecordedRequest r = server.takeRequest();
            String body = r.getBody().readUtf8();
            if (!r.getPath().equals(TOKEN_PATH)) apiCalls++;
            else if (body.contains("grant_type=password")) passwordGrants++;
            else refreshGrants++;
        }
        // The counts pin the cap: twelve API attempts, twelve refresh grants and exactly one
        // password grant, after which no further retries are made.
        assertEquals(12, refreshGrants);
        assertEquals(1, passwordGrants);
        assertEquals(12, apiCalls);
    }

    // --- RequestManager routing to the ErrorListener ---

    @Test
    public void tokenServer400ReachesCallerAsErrorMessage() throws Exception {
        // With no dispatcher set, enqueued responses are served first in, first out; this single
        // one answers the token request.
        server.enqueue(json(400, "{\"error\":\"invalid_grant\",\"error_description\":\"Wrong password\"}"));

        run(AuthClient.getInstance().requestToken(TokenStore.passwordParams("user@example.com", "x")), ApiAction.FORCE_RELOGIN);

        // The error_description from the body reaches onErrorMessage before the generic onError,
        // and onAllFinished comes last.
        assertEquals("[onErrorMessage FORCE_RELOGIN Wrong password, onError FORCE_RELOGIN, onAllFinished]", events.toString());
    }

    @Test
    public void serverErrorReachesOnServerError() throws Exception {
        server.enqueue(json(500, "{}"));

        run(PublicClient.getInstance().getConfigurations(), ApiAction.GET_CONFIGURATIONS);

        // A 500 is routed to onServerError; the empty JSON body adds no message callback.
        assertEquals("[onServerError GET_CONFIGURATIONS, onError GET_CONFIGURATIONS, onAllFinished]", events.toString());
    }

    @Test
    public void timeoutReachesOnTimeout() throws Exception {
        // NO_RESPONSE accepts the request but never answers, so only the client's read time-out
        // can end the call.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));

        // The client with the 500 ms read time-out keeps this test short.
        run(new ShortTimeoutClient().api().getConfigurations(), ApiAction.GET_CONFIGURATIONS);

        assertEquals("[onTimeout GET_CONFIGURATIONS, onError GET_CONFIGURATIONS, onAllFinished]", events.toString());
    }

    // --- helpers ---

    /** The app's shared client setup with a read time-out short enough for a test. */
    static class ShortTimeoutClient extends ApiClient<AppApi> {
        ShortTimeoutClient() {
            super(AppApi.class);
        }

        AppApi api() {
            return getService();
        }

        @Override
        protected String getBaseUrl() {
            return getDefaultBaseUrl();
        }

        @Override
        protected OkHttpClient createHttpClient() {
            // Builds on the app's shared builder and changes only the read time-out, so the
            // time-out surfaces after half a second.
            return createHttpClientBuilder().readTimeout(500, TimeUnit.MILLISECONDS).build();
        }
    }

    /** Enqueues through RequestManager and runs the main looper until the last request finishes. */
    private void run(Call call, ApiAction action) throws InterruptedException {
        Recorder recorder = new Recorder();
        // The recorder serves both as the ErrorListener and as the PagingController, so every
        // callback lands in the same log.
        new RequestManager().enqueue(call, action, recorder, new ApiCallbackImpl(), recorder);
        // Ten-second upper bound; the assertion after the loop reports the events seen so far if
        // the request never finished.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!events.contains("onAllFinished") && System.currentTimeMillis() < deadline) {
            // Runs the tasks posted to the main looper, where the callbacks are delivered; the
            // short sleep lets the network thread make progress between passes.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("request never finished: " + events, events.contains("onAllFinished"));
    }

    /**
     * Builds a response from one string: the form body for token requests, the Authorization
     * header for API requests.
     */
    private interface Reply {
        MockResponse to(String value);
    }

    /** Token requests are answered from the form body, API requests from the Authorization header. */
    private static Dispatcher dispatcher(Reply tokenServer, Reply api) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().equals(TOKEN_PATH)
                        ? tokenServer.to(request.getBody().clone().readUtf8())
                        : api.to(String.valueOf(request.getHeader("Authorization")));
            }
        };
    }

    /**
     * The JSON content type lets the client's converter parse the body.
     */
    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body);
    }

    private static TokenResponse token(String access, String refresh) {
        TokenResponse t = new TokenResponse();
        t.accessToken = access;
        t.refreshToken = refresh;
        return t;
    }

    /**
     * Logs each callback as its name and action; onErrorMessage puts the message after the action,
     * and onAllFinished is logged bare so run() can match it exactly.
     */
    private class Recorder implements ErrorListener, PagingController {
        private void add(String event, Object action) {
            events.add(event + " " + action);
        }

        @Override public void onNoInternet(ApiAction a) { add("onNoInternet", a); }
        @Override public void onTimeout(ApiAction a) { add("onTimeout", a); }
        @Override public void onException(ApiAction a, Throwable e) { add("onException " + e, a); }
        @Override public void onServerError(ApiAction a) { add("onServerError", a); }
        @Override public void onErrorMessage(ApiAction a, String message) { add("onErrorMessage", a + " " + message); }
        @Override public ErrorListener self() { return this; }
        @Override public ErrorListener unwrap() { return this; }
        @Override public void onData(long startTime, ApiAction a, ApiResponse<?> data) { add("onData", a); }
        @Override public void onSuccess(ApiAction a, ApiResponse<?> response) { add("onSuccess", a); }
        @Override public void onError(ApiAction a, retrofit2.Response response) { add("onError", a); }
        @Override public void onAllFinished() { events.add("onAllFinished"); }
    }
}
