package sg.solsavo.mapp.mvp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.testing.Fixture;

/**
 * Blocked users (J44) against the backend stand-in, logged in as Anna, whose company blocks.
 */
@RunWith(RobolectricTestRunner.class)

public class BlockedUsersActivityTest {

    private Fixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new Fixture();
        fx.loginApp(Fixture.ANNA, Fixture.ANNA_PW);
    }

    @After
    public void tearDown() throws Exception {
        fx.close();
    }

    /**
     * Anna's company blocks the user, as the server records it: the user asks to be invited to an
     * offer of Anna, who blocks the request.
     */
    private void block(String email, String password) throws Exception {
        String anna = fx.token(Fixture.ANNA, Fixture.ANNA_PW);
        long offerId = fx.createOffer(anna, "Copper", 1, 1002);
        long requestId = fx.askToBeInvited(fx.token(email, password), offerId);
        fx.api(anna, "blockInvitation/" + requestId, null);
    }

    @Test
    public void listsTheBlockedUsersAndRefreshes() throws Exception {
        block(Fixture.BEN, Fixture.BEN_PW);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BlockedUsersActivity.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        BlockedUsersActivity screen = Robolectric.buildActivity(BlockedUsersActivity.class, intent).setup().get();

        Fixture.waitFor("first page", () -> screen.adapter.getDisplayedItems().size() == 1);
        RecyclerView list = screen.findViewById(R.id.activity_blocked_users_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.item_select_contact_name_tv);
        TextView work = list.getChildAt(0).findViewById(R.id.item_select_contact_work_info_tv);
        assertEquals("Ben Keller", name.getText().toString());
        assertTrue(work.getText().toString(), work.getText().toString().contains("Eastbay Alloys GmbH"));
        assertEquals(View.GONE, screen.findViewById(R.id.activity_blocked_users_progress).getVisibility());

        // Pull to refresh (the layout's refresh listener) brings a user blocked meanwhile.
        block(Fixture.GRETA, Fixture.GRETA_PW);
        screen.getPresenter().refresh();
        Fixture.waitFor("refreshed page", () -> screen.adapter.getDisplayedItems().size() == 2);
        assertEquals("Greta Vogel", screen.adapter.getDisplayedItems().get(1).getFullName());
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.activity_blocked_users_srl)).isRefreshing());
    }
}
