/*
 * Tests offer search and the single received and sent request screens, all built around the tender
 * BEN creates in setUp with GRETA_ID as its recipient. Invitation requests are made and answered
 * through fx.api. tapPush builds the data map a push would carry and hands it to
 * NotificationClickedReceiver, so each screen opens the way a tapped notification opens it. answer
 * confirms or cancels the AlertDialog that guards each action, and annaSentRequest and unreadSent
 * read ANNA's side back from the API.
 */
package sg.solsavo.mapp.mvp.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sg.solsavo.mapp.testing.Fixture.ANNA;
import static sg.solsavo.mapp.testing.Fixture.ANNA_PW;
import static sg.solsavo.mapp.testing.Fixture.BEN;
import static sg.solsavo.mapp.testing.Fixture.BEN_PW;
import static sg.solsavo.mapp.testing.Fixture.GRETA_ID;
import static sg.solsavo.mapp.testing.Fixture.showsText;
import static sg.solsavo.mapp.testing.Fixture.tapMenuItem;
import static sg.solsavo.mapp.testing.Fixture.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.receivers.NotificationClickedReceiver;
import sg.solsavo.mapp.testing.Fixture;
import sg.solsavo.mapp.utils.push.PushNotData;

/** Offer search, the single received and sent request screens, approval read tracking. */
@RunWith(RobolectricTestRunner.class)
public class SearchRequestScreensTest {

    @Rule
    public final Fixture fx = new Fixture();
    private String ben;
    /**
     * The tender every test works with. ANNA is not among its recipients, so she has to ask to be
     * invited.
     */
    private long offer;

    @Before
    public void setUp() throws Exception {
        ben = fx.token(BEN, BEN_PW);
        offer = fx.createOffer(ben, "Cathode tender", 1, GRETA_ID);
    }

    /** The user taps a push of that type (as Firebase delivers it) while the main screen is open. */
    private static void tapPush(int type, long dealId, long requestId) {
        Map<String, String> push = new HashMap<>();
        // Values are stored as strings, as in a push's data map. DialID carries the deal id, and
        // the request id also fills NotificationID.
        push.put("NotificationType", String.valueOf(type));
        push.put("DialID", String.valueOf(dealId));
        push.put("RequestID", String.valueOf(requestId));
        push.put("NotificationID", String.valueOf(requestId));
        Intent tap = new Intent().putExtra("NotificationManager.Notification", PushNotData.fromMap(push));
        // onReceive is called directly, so the receiver's handling runs without a real broadcast.
        new NotificationClickedReceiver().onReceive(RuntimeEnvironment.getApplication(), tap);
    }

    /** Waits for the confirmation and taps its button. */
    private static void answer(int button) throws InterruptedException {
        // Only a showing AlertDialog satisfies the wait, so an older or different kind of dialog
        // does not.
        waitFor("confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling the main looper runs the work the click posted before the caller checks its
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject annaSentRequest() throws IOException {
        // Index 0 is taken as the request in question, since each test makes at most one sent
        // request for ANNA.
        return fx.api(fx.token(ANNA, ANNA_PW), "getSentRequests", "{}").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void offerSearchFromTheMenuFindsOffersAndAsksToBeInvited() throws Exception {
        // This second offer is the request for sale that the default search leaves out.
        fx.createOffer(ben, "Wanted cathode", 2, GRETA_ID);
        tapMenuItem(fx.startWithSession(ANNA, ANNA_PW), "SEARCH OFFERS");
        SearchActivity search = fx.follow(SearchActivity.class);
        // Asia appearing among the criteria shows the lookup lists have loaded before the search
        // is run.
        waitFor("lookups", () -> showsText(search.findViewById(R.id.search_criteria_container), "Asia"));

        // A buyer by default: the sale offer matches, the request for sale does not.
        search.findViewById(R.id.search_criteria_search_btn).performClick();
        RecyclerView results = search.findViewById(R.id.search_criteria_results_rv);
        waitFor("results", () -> results.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, results.getAdapter().getItemCount()); // the offer and the footer
        // The second action button on the result row asks to be invited.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_osr_action_btn_2).performClick();

        // The row shows Pending once the request has been sent, and the request is then read back
        // through the API.
        waitFor("asked", () -> showsText(results, "Pending"));
        JsonObject request = annaSentRequest();
        assertEquals(offer, request.get("offerID").getAsLong());
        assertEquals("Pending", request.get("statusDisplayName").getAsString());
    }

    @Test
    public void receivedRequestPushOpensItAndItIsAnsweredOnlyOnceConfirmed() throws Exception {
        long requestId = fx.askToBeInvited(fx.token(ANNA, ANNA_PW), offer);
        fx.startWithSession(BEN, BEN_PW);
        // Push type 23 with the request id leads to the received request screen, as the follow
        // below checks.
        tapPush(23, offer, requestId);
        SingleReceivedRequestActivity screen = fx.follow(SingleReceivedRequestActivity.class);
        // The wait needs both the requester's name and visibility, since the content may be filled
        // while still hidden.
        waitFor("request", () -> showsText(screen.content, "Anna Tan") && screen.content.getVisibility() == View.VISIBLE);

        // Block, then cancel in the confirmation: nothing is sent.
        screen.blockBtn.performClick();
        answer(Dialog.BUTTON_NEGATIVE);
        // Approve, confirmed: Anna receives the offer.
        screen.approveBtn.performClick();
        answer(Dialog.BUTTON_POSITIVE);
        // The approve button is hidden once the approval has gone through.
        waitFor("approved", () -> screen.approveBtn.getVisibility() == View.GONE);
        assertEquals("Approved", annaSentRequest().get("statusDisplayName").getAsString());
        JsonObject alert = fx.api(fx.token(ANNA, ANNA_PW), "getNotifications", "{}").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // ANNA's newest alert points at the tender she now receives.
        assertEquals(offer, alert.get("dealID").getAsLong());
    }

    @Test
    public void sentRequestPushShowsTheAnswerAndTheRequestIsDeleted() throws Exception {
        long requestId = fx.askToBeInvited(fx.token(ANNA, ANNA_PW), offer);
        // The request is approved through the API before ANNA opens the push, so the screen shows
        // the answer straight away.
        fx.api(ben, "approveInvitation/" + requestId, null);
        fx.startWithSession(ANNA, ANNA_PW);
        tapPush(24, offer, requestId);
        SingleSentRequestActivity screen = fx.follow(SingleSentRequestActivity.class);
        waitFor("request", () -> showsText(screen.content, "Approved"));
        // Once approved, the offer's name and owner show, and the offer can be opened.
        assertEquals("Cathode tender", screen.dealTV.getText().toString());
        assertEquals(View.VISIBLE, screen.offerBtn.getVisibility());

        screen.deleteBtn.performClick();
        // Deleting closes the screen, after which ANNA's sent request list is empty.
        waitFor("deleted", screen::isFinishing);
        assertEquals(0, fx.api(fx.token(ANNA, ANNA_PW), "getSentRequests", "{}").getAsJsonObject()
                .getAsJsonArray("list").size());
    }

    @Test
    public void approvalPushMarksTheRequestReadOnceItsOfferIsShown() throws Exception {
        long requestId = fx.askToBeInvited(fx.token(ANNA, ANNA_PW), offer);
        fx.api(ben, "approveInvitation/" + requestId, null);
        String anna = fx.token(ANNA, ANNA_PW);
        // One unread sent request before the push shows that the count drops because the offer is
        // opened.
        assertEquals(1, unreadSent(anna));
        fx.startWithSession(ANNA, ANNA_PW);

        // The approval push is tapped: its offer opens, and once shown the request counts as read.
        tapPush(25, offer, requestId);
        fx.follow(ReceivedSentOfferActivity.class);
        // Polled, since the request is marked read only after the offer has been shown.
        waitFor("read", () -> unreadSent(anna) == 0);
    }

    private int unreadSent(String token) {
        try {
            return fx.api(token, "getSearchesCount", null).getAsJsonObject().get("unreadSentCount").getAsInt();
        } catch (IOException e) {
            // Rethrown unchecked so unreadSent can be called from lambdas and assertions without a
            // throws clause; an API failure still fails the test.
            throw new AssertionError(e);
        }
    }
}
