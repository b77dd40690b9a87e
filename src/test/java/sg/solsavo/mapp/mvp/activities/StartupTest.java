package sg.solsavo.mapp.mvp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.solsavo.mapp.testing.Fixture.ANNA;
import static sg.solsavo.mapp.testing.Fixture.ANNA_ID;
import static sg.solsavo.mapp.testing.Fixture.ANNA_PW;
import static sg.solsavo.mapp.testing.Fixture.BEN;
import static sg.solsavo.mapp.testing.Fixture.BEN_PW;
import static sg.solsavo.mapp.testing.Fixture.GRETA;
import static sg.solsavo.mapp.testing.Fixture.GRETA_PW;
import static sg.solsavo.mapp.testing.Fixture.RAJ;
import static sg.solsavo.mapp.testing.Fixture.dialogShowing;
import static sg.solsavo.mapp.testing.Fixture.showsText;
import static sg.solsavo.mapp.testing.Fixture.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.client.AuthClient;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.custom_views.bottom_navigation.BottomNavItemView;
import sg.solsavo.mapp.custom_views.validatable_edit_text.TCEditText;
import sg.solsavo.mapp.testing.Fixture;
import sg.solsavo.mapp.utils.auth.TokenStore;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;
import sg.solsavo.mapp.utils.credentials.CredentialStore;

/** The app's start from the launcher, update check, login, terms, main screen, log out. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Rule
    public final Fixture fx = new Fixture();

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void fillIn(Activity login, String email, String password) {
        ((TCEditText) login.findViewById(R.id.activity_login_email_tcet)).setText(email);
        ((TCEditText) login.findViewById(R.id.activity_login_password_tcet)).setText(password);
    }

    private static BottomNavItemView tab(MainActivity main, String key) {
        ViewGroup bar = main.findViewById(R.id.activity_main_bottom_nav);
        for (int i = 0; i < bar.getChildCount(); i++) {
            BottomNavItemView item = (BottomNavItemView) bar.getChildAt(i);
            if (key.equals(item.getMenuItem().getKey())) return item;
        }
        throw new AssertionError("No tab " + key);
    }

    /** No session opens login; the right password opens main with the user's tabs and their counts. */
    @Test
    public void loginOpensMainWithTheUsersTabsAndCounts() throws Exception {
        fx.createOffer(fx.token(BEN, BEN_PW), "Copper lot", 1, ANNA_ID);

        MainActivity main = fx.startApp(ANNA, ANNA_PW);

        ViewGroup bar = main.findViewById(R.id.activity_main_bottom_nav);
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) keys.add(((BottomNavItemView) bar.getChildAt(i)).getMenuItem().getKey());
        assertEquals(Arrays.asList("messages_tab", "search_tab", "notifications_tab", "profile_tab"), keys);
        // Ben's offer is one unread deal alert on Anna's deal alerts tab.
        waitFor("deal alert count", () -> showsText(tab(main, "notifications_tab"), "1"));
        assertEquals(ANNA, App.getInstance().getAppManager().getLoginEmail());
        assertTrue(CredentialStore.hasCredentials());
    }

    /** A wrong password shows the token server's message; an empty email is refused before anything is sent. */
    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyEmailSendsNothing() throws Exception {
        Activity login = fx.launch();
        fillIn(login, "", ANNA_PW);
        login.findViewById(R.id.activity_login_login_btn).performClick();
        assertTrue(showsText(login.getWindow().getDecorView(), "This field is required."));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();

        fillIn(login, ANNA, "Northwind#0");
        login.findViewById(R.id.activity_login_login_btn).performClick();
        dialogShowing("Invalid user name or password");
        assertNull(TokenStore.getRefreshToken());
        assertNull(nextStarted());
    }

    /**
     * The message dialog shows only the buttons it was given; turned as on rotation, the login
     * screen comes back without it.
     */
    @Test
    public void loginErrorDialogShowsItsOwnButtonsAndIsDroppedWhenTheScreenTurns() throws Exception {
        Activity login = fx.launch();
        fillIn(login, ANNA, "Northwind#0");
        login.findViewById(R.id.activity_login_login_btn).performClick();
        Dialog error = dialogShowing("Invalid user name or password");
        assertEquals(View.GONE, error.findViewById(R.id.app_dialog_neutral_btn).getVisibility());

        Activity turned = fx.recreate(login);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(turned.getFragmentManager().findFragmentByTag("AppDialog"));
        assertTrue(turned.findViewById(R.id.activity_login_login_btn).isShown());
    }

    /** A stored session goes straight to main; an expired access token is refreshed first. */
    @Test
    public void storedSessionGoesToMainRefreshingTheExpiredToken() throws Exception {
        fx.loginApp(ANNA, ANNA_PW);
        fx.backend.setAccessTokenLifetime(-3600);
        AuthClient.getInstance().requestToken(TokenStore.refreshTokenParams(TokenStore.getRefreshToken())).execute();
        String expired = TokenStore.getAccessToken();
        fx.backend.setAccessTokenLifetime(3600);

        MainActivity main = (MainActivity) fx.launch();

        assertNotEquals(expired, TokenStore.getAccessToken());
        assertEquals("Anna Tan", UserCache.getUser().getFullName());
        assertFalse(main.isFinishing());
    }

    /** A stored session whose access token is still valid goes to main on that token, without renewing it. */
    @Test
    public void storedSessionWithAValidTokenIsNotRenewed() throws Exception {
        fx.loginApp(ANNA, ANNA_PW);
        String valid = TokenStore.getAccessToken();

        MainActivity main = (MainActivity) fx.launch();

        assertEquals(valid, TokenStore.getAccessToken());
        assertFalse(main.isFinishing());
    }

    /** A forced re-login with a stored password that is no longer valid ends at login. */
    @Test
    public void forcedReloginWithAnOutdatedPasswordOpensLogin() throws Exception {
        fx.loginApp(ANNA, ANNA_PW);
        App.getInstance().getAppManager().setNeedForceRelogin(true);
        CredentialStore.savePasswordAction("Northwind#0").run();

        assertTrue(fx.launch() instanceof LoginActivity);
    }

    /** During use, a 401 on an expired token renews the session, with the stored password when the refresh token is refused. */
    @Test
    public void expiredSessionDuringUseIsRenewed() throws Exception {
        MainActivity main = fx.startWithSession(ANNA, ANNA_PW);
        fx.createOffer(fx.token(BEN, BEN_PW), "Copper lot", 1, ANNA_ID);
        fx.backend.setAccessTokenLifetime(-3600);
        String expired = AuthClient.getInstance().requestToken(TokenStore.passwordParams(ANNA, ANNA_PW)).execute().body().getData().accessToken;
        TokenStore.saveRefreshToken("refresh-token-the-server-no-longer-knows");
        fx.backend.setAccessTokenLifetime(3600);

        main.refreshPresenter();

        // The chat service's connection may renew the session first; either way the counts load.
        waitFor("deal alert count", () -> showsText(tab(main, "notifications_tab"), "1"));
        assertNotEquals(expired, TokenStore.getAccessToken());
        assertFalse(main.isFinishing());
    }

    /** A session that can't be renewed ends with the session-expired message and returns to login. */
    @Test
    public void sessionThatCannotBeRenewedReturnsToLogin() throws Exception {
        MainActivity main = fx.startWithSession(ANNA, ANNA_PW);
        fx.backend.setAccessTokenLifetime(-3600);
        AuthClient.getInstance().requestToken(TokenStore.passwordParams(ANNA, ANNA_PW)).execute();
        TokenStore.saveRefreshToken("refresh-token-the-server-no-longer-knows");
        CredentialStore.clear();

        main.refreshPresenter();

        dialogShowing("Your session has expired").findViewById(R.id.app_dialog_positive_btn).performClick();
        fx.follow(LoginActivity.class);
        assertNull(TokenStore.getRefreshToken());
    }

    /** A required update sends the user to the store and comes back; the app never goes on. */
    @Test
    public void requiredUpdateStaysInForce() throws Exception {
        fx.backend.publishAppVersion(28, 27);
        fx.show(StartupActivity.class, null);

        Dialog update = dialogShowing("no longer supported");
        update.findViewById(R.id.app_dialog_positive_btn).performClick();
        assertEquals("https://appstore.huawei.com/app/C100933749", nextStarted().getDataString());

        dialogShowing("no longer supported").findViewById(R.id.app_dialog_positive_btn).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        assertNull(nextStarted());
    }

    /** An optional update can be put off; that version is not offered again. */
    @Test
    public void optionalUpdatePutOffIsNotOfferedAgain() throws Exception {
        fx.backend.publishAppVersion(27, 24);
        fx.show(StartupActivity.class, null);

        dialogShowing("A new version of the app is available.").findViewById(R.id.app_dialog_negative_btn).performClick();
        fx.follow(LoginActivity.class);
        assertEquals(27, App.getInstance().getAppManager().getUpdateVersion());

        ShadowDialog.reset();
        fx.launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Forgot password sends the reset mail to the address in the email field. */
    @Test
    public void forgotPasswordSendsTheResetMail() throws Exception {
        Activity login = fx.launch();
        fillIn(login, "nobody@northwind.example", "");
        login.findViewById(R.id.activity_login_forgot_password_tv).performClick();
        dialogShowing("There is no account with this e-mail address");

        fillIn(login, RAJ, "");
        login.findViewById(R.id.activity_login_forgot_password_tv).performClick();
        dialogShowing("A password reset link has been sent to " + RAJ);
    }

    /** Terms the user has not accepted end the stored session with the terms dialog; cancel goes to login. */
    @Test
    public void unacceptedTermsEndTheSession() throws Exception {
        fx.loginApp(ANNA, ANNA_PW);
        fx.backend.publishTerms(true);
        fx.show(StartupActivity.class, null);

        Dialog terms = dialogShowing("I agree");
        assertNull(TokenStore.getRefreshToken());
        terms.findViewById(R.id.app_dialog_negative_btn).performClick();
        fx.follow(LoginActivity.class);
    }

    /** Terms not yet accepted in the app are asked for at login: cancel keeps no session, agree is recorded and opens main. */
    @Test
    public void termsAcceptedAtLoginOpenMainFromThenOn() throws Exception {
        fx.backend.publishTerms(false);
        Activity login = fx.launch();
        fillIn(login, ANNA, ANNA_PW);
        login.findViewById(R.id.activity_login_login_btn).performClick();
        dialogShowing("I agree").findViewById(R.id.app_dialog_negative_btn).performClick();
        assertNull(TokenStore.getRefreshToken());
        assertNull(nextStarted());

        login.findViewById(R.id.activity_login_login_btn).performClick();
        dialogShowing("I agree").findViewById(R.id.app_dialog_positive_btn).performClick();
        fx.follow(MainActivity.class);

        assertTrue(fx.launch() instanceof MainActivity);
    }

    /** A tab the user may not use shows why instead of opening. */
    @Test
    public void disabledTabShowsTheNoAccessMessage() throws Exception {
        MainActivity main = fx.startApp(GRETA, GRETA_PW);
        tab(main, "messages_tab").performClick();
        dialogShowing(BEN);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("messages_tab"));
    }

    /** The profile tab shows the user; its log out clears the session and returns to login. */
    @Test
    public void profileTabShowsTheUserAndLogsOut() throws Exception {
        MainActivity main = fx.startApp(ANNA, ANNA_PW);
        Fixture.openTab(main, "profile_tab");
        waitFor("profile header", () -> showsText(main.getWindow().getDecorView(), "Head of Trading"));
        assertTrue(showsText(main.getWindow().getDecorView(), "Anna Tan"));

        Fixture.tapMenuItem(main, "LOG OUT");

        fx.follow(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertNull(TokenStore.getRefreshToken());
        assertFalse(CredentialStore.hasCredentials());
    }
}
