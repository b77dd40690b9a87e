/*
 * Drives three tabs of MainActivity against the fixture's backend: the deal alerts tab's paging,
 * server-side search, tap and removal; the searches tab's sent and received invitation requests;
 * and the profile menu's navigation and its refusal for a user without access. Each test seeds
 * data through fx API calls under one user's token, then opens the app as another user through
 * openMain. openMain also records the activity in main, so the tests can read the intents it
 * starts. Results are checked on screen and again by querying the backend.
 */
package sg.solsavo.mapp.mvp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.solsavo.mapp.testing.Fixture.ANNA;
import static sg.solsavo.mapp.testing.Fixture.ANNA_ID;
import static sg.solsavo.mapp.testing.Fixture.ANNA_PW;
import static sg.solsavo.mapp.testing.Fixture.BEN;
import static sg.solsavo.mapp.testing.Fixture.BEN_PW;
import static sg.solsavo.mapp.testing.Fixture.GRETA;
import static sg.solsavo.mapp.testing.Fixture.GRETA_ID;
import static sg.solsavo.mapp.testing.Fixture.GRETA_PW;
import static sg.solsavo.mapp.testing.Fixture.RAJ;
import static sg.solsavo.mapp.testing.Fixture.RAJ_PW;
import static sg.solsavo.mapp.testing.Fixture.openTab;
import static sg.solsavo.mapp.testing.Fixture.showsText;
import static sg.solsavo.mapp.testing.Fixture.tapMenuItem;
import static sg.solsavo.mapp.testing.Fixture.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.DealAlertViewHolder;
import sg.solsavo.mapp.custom_views.app_multi_spinner.MultiSpinner;
import sg.solsavo.mapp.testing.Fixture;
import sg.solsavo.mapp.mvp.activities.MainActivity;
import sg.solsavo.mapp.mvp.activities.DraftsActivity;
import sg.solsavo.mapp.mvp.activities.MetalNewsActivity;
import sg.solsavo.mapp.mvp.activities.ReceivedSentOfferActivity;
import sg.solsavo.mapp.mvp.activities.SingleReceivedRequestActivity;

/** The deal alerts, searches and profile menu tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public final Fixture fx = new Fixture();
    /**
     * Set by openMain to the screen opened last; later calls overwrite it, so a test that opens
     * two screens keeps each in its own local.
     */
    private MainActivity main;

    /** The app started from its launcher with the user's session stored. */
    private MainActivity openMain(String email, String password) throws Exception {
        main = fx.startWithSession(email, password);
        return main;
    }

    /**
     * Presses the positive button of the most recent dialog; that dialog must be an appcompat
     * AlertDialog or the cast fails.
     */
    private static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void dealAlertsTabPagesFiltersAndRemovesAlerts() throws Exception {
        String ben = fx.token(BEN, BEN_PW);
        // 21 copper lots plus the zinc lot make 22 alerts, two more than one page. The zinc lot is
        // created last, so it is the newest and heads the list.
        for (int i = 1; i <= 21; i++) fx.createOffer(ben, "Copper lot " + i, 1, ANNA_ID);
        fx.createOffer(ben, "Zinc lot", 1, ANNA_ID);
        TabNotificationsFragment tab = openTab(openMain(ANNA, ANNA_PW), "notifications_tab");

        // Pages of 20: the newest 20 first, the other 2 once the list is scrolled to its end.
        waitFor("first page", () -> tab.adapter.getDeals().size() == 20);
        assertEquals("Zinc lot", tab.adapter.getDeals().get(0).getDealName());
        // Scrolling to row 19, the last row of the first page, is what the test relies on to load
        // the second page.
        tab.rv.scrollToPosition(19);
        waitFor("second page", () -> tab.adapter.getDeals().size() == 22);

        // The search text is sent to the server, which filters the alerts.
        EditText search = tab.sv.findViewById(R.id.search_view_search_et);
        search.setText("zinc");
        // Only the zinc lot matches "zinc", so the list drops from 22 rows to 1.
        waitFor("filtered list", () -> tab.adapter.getDeals().size() == 1);
        assertEquals("Zinc lot", tab.adapter.getDeals().get(0).getDealName());
        // The reply came within the list's fade: the list shows once the fade is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(showsText(tab.rv, "Zinc lot"));

        // "Remove alert" in the row menu deletes the alert on the server.
        waitFor("row", () -> tab.rv.findViewHolderForAdapterPosition(0) instanceof DealAlertViewHolder);
        View row = tab.rv.findViewHolderForAdapterPosition(0).itemView;
        // A tap opens the alert's offer.
        row.performClick();
        assertEquals(ReceivedSentOfferActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((MultiSpinner) row.findViewById(R.id.item_deal_alert_menu_ms)).setSelection(0);
        // Item 0 of the row's menu spinner is the removal; with the one filtered row gone, the
        // adapter is empty.
        waitFor("removed", () -> tab.adapter.getDeals().isEmpty());
        // The server is asked again with the same keyword, so a removal that happened only in the
        // adapter would still fail the test.
        JsonArray left = fx.api(fx.token(ANNA, ANNA_PW), "getNotifications", "{\"keyword\":\"zinc\"}")
                .getAsJsonObject().getAsJsonArray("list");
        assertEquals(0, left.size());
    }

    @Test
    public void searchesTabListsRequestsOpensOneAndDeclinesAnother() throws Exception {
        String ben = fx.token(BEN, BEN_PW);
        // BEN's offer; ANNA and then RAJ ask to be invited to it, which gives BEN two received
        // requests.
        long offer = fx.createOffer(ben, "Cathode tender", 1, GRETA_ID);
        fx.askToBeInvited(fx.token(ANNA, ANNA_PW), offer);
        fx.askToBeInvited(fx.token(RAJ, RAJ_PW), offer);
        TabSearchesFragment tab = openTab(openMain(BEN, BEN_PW), "search_tab");

        SentSearchesFragment sent = (SentSearchesFragment) tab.getTabFragments().get(0);
        ReceivedRequestsFragment received = (ReceivedRequestsFragment) tab.getTabFragments().get(1);
        // BEN has sent no requests himself, so the sent tab shows its empty text. The null check
        // covers a fragment whose views are not created yet.
        waitFor("no sent requests", () -> sent.emptyTV != null && sent.emptyTV.getVisibility() == View.VISIBLE);
        // Waiting for position 1 makes sure both request rows are bound before either is used.
        waitFor("received rows", () -> received.rv != null && received.rv.findViewHolderForAdapterPosition(1) != null);

        // Newest first: Raj's request, then Anna's. A tap opens the request's own screen.
        received.rv.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_received_invitation_root_container_rl).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SingleReceivedRequestActivity.class.getName(), opened.getComponent().getClassName());

        // "Decline" in the row menu declines after a confirmation; the other request stays pending.
        View rajRow = received.rv.findViewHolderForAdapterPosition(0).itemView;
        ((MultiSpinner) rajRow.findViewById(R.id.item_received_invitation_menu_spinner)).setSelection(0);
        // Confirms the decline in the dialog that the menu choice opened.
        clickPositive();
        // Each requester's status is read from their own sent requests, so the declined request
        // and the untouched one are both checked on the backend.
        waitFor("declined", () -> "Declined".equals(sentStatus(RAJ, RAJ_PW)));
        assertEquals("Pending", sentStatus(ANNA, ANNA_PW));
    }

    /** The status of the user's newest sent request, as the backend has it. */
    private String sentStatus(String email, String password) {
        // An IOException from fx.api becomes an AssertionError, which fails the test and lets the
        // method be called inside a waitFor condition.
        try {
            // Reads entry 0 of the list as the newest request; an empty list throws.
            return fx.api(fx.token(email, password), "getSentRequests", "{}").getAsJsonObject()
                    .getAsJsonArray("list").get(0).getAsJsonObject().get("statusDisplayName").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void profileMenuOpensEachItemsScreenAndShowsWhyAnItemIsDisabled() throws Exception {
        MainActivity anna = openMain(ANNA, ANNA_PW);
        TabHamburgerFragment tab = openTab(anna, "profile_tab");
        // Waits for the header to show both the name and the job title, which load from the
        // backend.
        waitFor("header", () -> showsText(tab.getView(), "Anna Tan") && showsText(tab.getView(), "Head of Trading"));
        tapMenuItem(anna, "MARKET INFO");
        assertEquals(MetalNewsActivity.class.getName(), shadowOf(anna).getNextStartedActivity().getComponent().getClassName());
        tapMenuItem(anna, "DRAFTS");
        assertEquals(DraftsActivity.class.getName(), shadowOf(anna).getNextStartedActivity().getComponent().getClassName());

        // The guest's templates item is disabled (subscription expired): it opens nothing and says why.
        MainActivity guest = openMain(GRETA, GRETA_PW);
        tapMenuItem(guest, "QUALITY TEMPLATES");
        // The message is found by a contact address that it must contain.
        waitFor("no-access message", () -> ShadowDialog.getLatestDialog() != null
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ben.keller@eastbay.example"));
        // No started intent shows that the disabled item opened nothing.
        assertNull(shadowOf(guest).getNextStartedActivity());
    }
}
