package sg.solsavo.mapp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.client.AuthClient;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.client.PublicClient;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.chat.SignalRService;
import sg.solsavo.mapp.chat.network.ChatApiClient;
import sg.solsavo.mapp.mvp.activities.LoginActivity;
import sg.solsavo.mapp.mvp.activities.MainActivity;
import sg.solsavo.mapp.mvp.activities.StartupActivity;
import sg.solsavo.mapp.custom_views.bottom_navigation.BottomNavItemView;
import sg.solsavo.mapp.custom_views.validatable_edit_text.TCEditText;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.utils.auth.TokenStore;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;
import sg.solsavo.mapp.utils.credentials.CredentialStore;

/**
 * The backend stand-in for the tests: the app logged in through its own clients, other
 * seed users acting over plain HTTP, and a bounded wait that runs the main looper.
 */
public final class Fixture implements TestRule {

    public static final String ANNA = "anna.tan@northwind.example", ANNA_PW = "Northwind#1";
    public static final long ANNA_ID = 1001;
    public static final String RAJ = "raj.kumar@northwind.example", RAJ_PW = "Northwind#2";
    public static final String BEN = "ben.keller@eastbay.example", BEN_PW = "Eastbay#1";
    public static final String GRETA = "guest@eastbay.example", GRETA_PW = "Eastbay#9";
    public static final long GRETA_ID = 2002;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final OkHttpClient http = new OkHttpClient();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ServiceController<SignalRService> chatService;
    public Backend backend;

    /**
     * As a rule of a test class, each test gets a backend and an app pointed at it, closed with its
     * screens once the test and its @After methods are over.
     */
    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                open();
                try {
                    base.evaluate();
                } finally {
                    close();
                }
            }
        };
    }

    private void open() throws Exception {
        backend = Backend.start(0).setSystemProperties();
        for (Class<?> c : new Class<?>[]{MobileClient.class, PublicClient.class, AuthClient.class, ChatApiClient.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // The app's storage is new for each test, the tokens cached in memory are not.
        TokenStore.clearTokens();
        // ButterKnife's debounced clicks re-enable through the main looper, whose queue is dropped
        // between tests: a click left pending would block every later one.
        Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // Likewise the toasts' cool-down, so each test sees its own messages.
        Field toasts = sg.solsavo.mapp.utils.ToastHelper.class.getDeclaredField("canShow");
        toasts.setAccessible(true);
        toasts.set(sg.solsavo.mapp.utils.ToastHelper.getInstance(), true);
    }

    public void close() throws IOException {
        for (ActivityController<?> c : screens) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        if (chatService != null) chatService.destroy();
        backend.close();
    }

    /**
     * Starts the app from its launcher as a user does and returns the screen it ends on (login,
     * or main when a session is stored, e.g. after loginApp).
     */
    public Activity launch() throws InterruptedException {
        show(StartupActivity.class, null);
        return follow(Activity.class);
    }

    /**
     * Creates and shows a screen (intent may be null); it is closed with the fixture.
     */
    public <A extends Activity> A show(Class<A> type, Intent intent) {
        if (type == MainActivity.class && chatService == null) {
            // Main binds the chat service; the platform would hand it the service's own binder.
            chatService = Robolectric.buildService(SignalRService.class).create();
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(RuntimeEnvironment.getApplication(), SignalRService.class), chatService.get().onBind(new Intent()));
        }
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    /**
     * Starts the app from its launcher and logs in on the login screen; returns the main screen.
     */
    public MainActivity startApp(String email, String password) throws InterruptedException {
        Activity first = launch();
        if (!(first instanceof LoginActivity)) throw new AssertionError("Start opened " + first);
        ((TCEditText) first.findViewById(R.id.activity_login_email_tcet)).setText(email);
        ((TCEditText) first.findViewById(R.id.activity_login_password_tcet)).setText(password);
        first.findViewById(R.id.activity_login_login_btn).performClick();
        return follow(MainActivity.class);
    }

    /**
     * Starts the app with the user's session stored (as after an earlier login) and returns the
     * main screen the launcher opens.
     */
    public MainActivity startWithSession(String email, String password) throws Exception {
        loginApp(email, password);
        return (MainActivity) launch();
    }

    /**
     * Taps the main screen's bottom-bar item of the tab (its menu key) and returns the tab's fragment.
     */
    public static <F extends androidx.fragment.app.Fragment> F openTab(MainActivity main, String key) throws InterruptedException {
        // A user taps a tab once main has shown, by when it has stored the dropdown items the tabs read.
        waitFor("dropdown items", () -> CommodityCache.loadCommodityTree() != null);
        ViewGroup bar = main.findViewById(R.id.activity_main_bottom_nav);
        for (int i = 0; i < bar.getChildCount(); i++) {
            BottomNavItemView item = (BottomNavItemView) bar.getChildAt(i);
            if (key.equals(item.getMenuItem().getKey())) item.performClick();
        }
        waitFor(key, () -> main.getSupportFragmentManager().findFragmentByTag(key) != null);
        @SuppressWarnings("unchecked")
        F tab = (F) main.getSupportFragmentManager().findFragmentByTag(key);
        return tab;
    }

    /**
     * Opens the profile tab and taps the menu row with that label (e.g. "SEARCH OFFERS").
     */
    public static void tapMenuItem(MainActivity main, String label) throws InterruptedException {
        openTab(main, "profile_tab");
        waitFor(label, () -> main.findViewById(R.id.tab_hamburger_items_layout) != null
                && showsText(main.findViewById(R.id.tab_hamburger_items_layout), label));
        ViewGroup menu = main.findViewById(R.id.tab_hamburger_items_layout);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView row = menu.getChildAt(i).findViewById(R.id.item_hamburger_tab_tv);
            if (row != null && label.contentEquals(row.getText())) menu.getChildAt(i).performClick();
        }
    }

    /**
     * Waits for the next screen the app starts (from any screen), creates and shows it, and
     * returns it; it is closed with the fixture.
     */
    public <A extends Activity> A follow(Class<A> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("a screen to open", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Activity opened = show(activityClass(next[0]), next[0]);
        if (!type.isInstance(opened)) throw new AssertionError("Opened " + opened + ", not a " + type.getSimpleName());
        return type.cast(opened);
    }

    /**
     * Recreates a screen shown by the fixture as the system does on rotation; returns the new one.
     */
    public <A extends Activity> A recreate(A screen) {
        for (ActivityController<?> c : screens) {
            if (c.get() == screen) {
                @SuppressWarnings("unchecked")
                A turned = (A) c.recreate().get();
                return turned;
            }
        }
        throw new AssertionError(screen + " was not shown by the fixture");
    }

    /**
     * Destroys the screens that called finish(), as the system does (their onDestroy runs).
     */
    public void closeFinished() {
        for (ActivityController<?> c : screens) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /**
     * Taps the shown text view under root whose text is the given one (or its nearest clickable
     * parent, e.g. a list row); false when none shows it.
     */
    public static boolean tapText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.performClick();
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (tapText(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs the app in as the login screen does: tokens from the token server, then the user.
     */
    public User loginApp(String email, String password) throws IOException {
        TokenStore.clearTokens();
        AuthClient.getInstance().requestToken(TokenStore.passwordParams(email, password)).execute();
        User user = MobileClient.getInstance().getUser().execute().body().getData();
        UserCache.saveUser(user);
        // What the login screen keeps besides: the address, the password, no forced re-login.
        App.getInstance().getAppManager().setLoginEmail(email);
        App.getInstance().getAppManager().setNeedForceRelogin(false);
        CredentialStore.savePasswordAction(password).run();
        return user;
    }

    /**
     * An access token of another seed user.
     */
    public String token(String email, String password) throws IOException {
        RequestBody form = new FormBody.Builder().add("client_id", "mobile_client").add("grant_type", "password")
                .add("username", email).add("password", password).add("scope", "api1 chat offline_access openid").build();
        try (Response r = http.newCall(new Request.Builder().url(backend.url() + "/auth/connect/token").post(form).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
    }

    /**
     * A mobile API call as that user: GET without a body, POST with one; returns "data".
     */
    public JsonElement api(String token, String path, String jsonBody) throws IOException {
        Request.Builder b = new Request.Builder().url(backend.url() + "/api/V4/" + path).header("Authorization", "Bearer " + token);
        if (jsonBody != null) b.post(RequestBody.create(JSON, jsonBody));
        try (Response r = http.newCall(b.build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            if (!o.get("success").getAsBoolean()) throw new IllegalStateException(path + ": " + o);
            return o.get("data");
        }
    }

    /**
     * An offer of the token's user sent to one user: a sale (negotiation 1) or a request for sale
     * (2) of Copper cathode, 100 to 200 mt, delivered to Singapore in June 2030.
     */
    public long createOffer(String token, String name, int negotiation, long recipientId) throws IOException {
        return createOffer(token, name, negotiation, negotiation == 1 ? 1 : 3, recipientId);
    }

    /**
     * The same with the offer type: 1 indication, 2 firm offer, 3 request for sale, 4 firm bid.
     */
    public long createOffer(String token, String name, int negotiation, int typeId, long... recipientIds) throws IOException {
        StringBuilder users = new StringBuilder();
        for (long id : recipientIds) users.append(users.length() == 0 ? "" : ",").append("{\"id\":").append(id).append("}");
        String body = "{\"name\":\"" + name + "\",\"negotiationTypeID\":" + negotiation + ",\"typeID\":" + typeId
                + ",\"qualityItems\":[{\"name\":\"" + name + " grade A\",\"commodities\":[{\"id\":101,\"name\":\"Copper cathode\",\"parentID\":10}]}]"
                + ",\"quantityFrom\":100,\"quantityTo\":200,\"quantityUnit\":{\"id\":1,\"name\":\"mt\"}"
                + ",\"deliveryItems\":[{\"country\":{\"id\":702,\"name\":\"Singapore\"}}]"
                + ",\"basesDateFrom\":\"2030-06-01T00:00:00\",\"basesDateTo\":\"2030-06-30T00:00:00\""
                + ",\"validityDate\":\"2030-05-01T12:00:00\",\"validityTimeZoneID\":1"
                + ",\"users\":[" + users + "]}";
        return api(token, "createOffer", body).getAsLong();
    }

    public long askToBeInvited(String token, long offerId) throws IOException {
        return api(token, "askToBeInvited", "{\"OfferID\":" + offerId + ",\"OfferQualityName\":\"grade A\"}").getAsLong();
    }

    /**
     * Runs the main looper, moving its clock on, until the condition holds or about 10 s pass.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("Timed out waiting for " + what);
    }

    /**
     * Waits for the latest dialog to show the text and returns it.
     */
    public static Dialog dialogShowing(String text) throws InterruptedException {
        waitFor("dialog with \"" + text + "\"", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The view of the app's dialog (AppDialog) shown over the screen, or null until it shows.
     */
    public static View dialog(Activity screen) {
        android.app.DialogFragment d = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("AppDialog");
        return d == null || d.getDialog() == null ? null : d.getDialog().getWindow().getDecorView();
    }

    /**
     * Whether a visible text view under root shows text containing the given part.
     */
    public static boolean showsText(View root, String part) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (showsText(g.getChildAt(i), part)) return true;
            }
        }
        return false;
    }
}
