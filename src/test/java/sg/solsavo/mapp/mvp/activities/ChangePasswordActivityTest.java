package sg.solsavo.mapp.mvp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.validatable_edit_text.TCEditText;
import sg.solsavo.mapp.testing.Fixture;
import sg.solsavo.mapp.utils.auth.TokenStore;
import sg.solsavo.mapp.utils.credentials.CredentialStore;

/**
 * Change password (J43) against the backend stand-in, logged in as Anna.
 */
@RunWith(RobolectricTestRunner.class)

public class ChangePasswordActivityTest {

    private static final String NEW_PASSWORD = "Copper#2026";

    private Fixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new Fixture();
        fx.loginApp(Fixture.ANNA, Fixture.ANNA_PW);
        CredentialStore.savePasswordAction(Fixture.ANNA_PW).run();
    }

    @After
    public void tearDown() throws Exception {
        fx.close();
    }

    @Test
    public void changedPasswordIsStoredAndLogsIn() throws Exception {
        ChangePasswordActivity screen = open();
        View submit = submitIcon(screen);
        type(screen, R.id.activity_change_password_current_et, Fixture.ANNA_PW);
        type(screen, R.id.activity_change_password_new_et, NEW_PASSWORD);
        assertEquals(View.GONE, submit.getVisibility());
        type(screen, R.id.activity_change_password_confirm_et, NEW_PASSWORD);
        assertEquals(View.VISIBLE, submit.getVisibility());

        submit.performClick();
        Fixture.waitFor("new password stored", () -> NEW_PASSWORD.equals(CredentialStore.getPassword()));

        TokenStore.clearTokens();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TCEditText) login.findViewById(R.id.activity_login_email_tcet)).setText(Fixture.ANNA);
        ((TCEditText) login.findViewById(R.id.activity_login_password_tcet)).setText(NEW_PASSWORD);
        login.findViewById(R.id.activity_login_login_btn).performClick();
        Fixture.waitFor("main screen opened", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(TokenStore.getAccessToken());
    }

    @Test
    public void brokenRulesAndRefusedChangesKeepThePassword() throws Exception {
        ChangePasswordActivity screen = open();
        EditText confirm = type(screen, R.id.activity_change_password_confirm_et, NEW_PASSWORD + "x");
        type(screen, R.id.activity_change_password_current_et, Fixture.ANNA_PW);
        type(screen, R.id.activity_change_password_new_et, NEW_PASSWORD);

        // The confirmation differs: shown on its field, nothing is sent.
        submitIcon(screen).performClick();
        assertNotNull(confirm.getError());
        assertFalse(screen.isFinishing());

        // A wrong current password is refused by the server: the stored password stays and the
        // screen closes.
        EditText current = type(screen, R.id.activity_change_password_current_et, "not-my-password");
        type(screen, R.id.activity_change_password_confirm_et, NEW_PASSWORD);
        submitIcon(screen).performClick();
        assertNull(confirm.getError());
        assertNull(current.getError());
        Fixture.waitFor("screen closed", screen::isFinishing);
        assertEquals(Fixture.ANNA_PW, CredentialStore.getPassword());
    }

    /**
     * Through the Intent the app builds.
     */
    private static ChangePasswordActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ChangePasswordActivity.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
    }

    private static View submitIcon(ChangePasswordActivity screen) {
        AppToolbar toolbar = screen.findViewById(R.id.activity_change_password_tb);
        return toolbar.getToolbarViews().getNavigationMenuIcon();
    }

    private static EditText type(ChangePasswordActivity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        return field;
    }
}
