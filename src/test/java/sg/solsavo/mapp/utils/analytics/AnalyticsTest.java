/*
 * Checks the analytics events from a password login followed by a menu log out, using a recording
 * listener added to EventTracker. Event names and property bundles go into two parallel lists, so
 * index i in each belongs to the same event.
 */
package sg.solsavo.mapp.utils.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static sg.solsavo.mapp.testing.Fixture.ANNA;
import static sg.solsavo.mapp.testing.Fixture.ANNA_PW;

import android.os.Bundle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sg.solsavo.mapp.mvp.activities.LoginActivity;
import sg.solsavo.mapp.mvp.activities.MainActivity;
import sg.solsavo.mapp.testing.Fixture;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

/** The events the app tracks on login and log out reach the listeners EventTracker feeds. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Rule
    public final Fixture fx = new Fixture();
    /**
     * Parallel to properties: one entry per event, in the order the listener got them.
     */
    private final List<String> names = new ArrayList<>();
    private final List<Bundle> properties = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // As on a new install: no user kept from an earlier test in the cache's memory.
        UserCache.clearUser();
    }

    @Test
    public void loginAndLogoutEventsReachTheListeners() throws Exception {
        // Added after the App Center listener the app registers: events reach it only past that one.
        EventTracker.addListener((name, p) -> {
            // Recording both in the same call keeps names and properties index-aligned.
            names.add(name);
            properties.add(p);
        });

        // Logs in with a password and returns main; tapping LOG OUT should then lead to
        // LoginActivity.
        MainActivity main = fx.startApp(ANNA, ANNA_PW);
        Fixture.tapMenuItem(main, "LOG OUT");
        fx.follow(LoginActivity.class);

        // The password login stores the tokens before the user is known; the log out is Anna's.
        assertEquals(Arrays.asList("success_refresh_token", "login", "manual_logout", "cleared_token"), names);
        assertEquals("No Current User", properties.get(1).getString("tc_user_id"));
        // Index 2 is manual_logout, which carries user id 1001, an event_date ending with that id
        // in parentheses, and a device id.
        Bundle logout = properties.get(2);
        assertEquals("1001", logout.getString("tc_user_id"));
        assertTrue(logout.getString("event_date").endsWith(" tc_user_id(1001)"));
        assertNotNull(logout.getString("tc_device_id"));
    }
}
