package sg.solsavo.mapp.mvp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.solsavo.mapp.testing.Fixture.ANNA;
import static sg.solsavo.mapp.testing.Fixture.ANNA_PW;
import static sg.solsavo.mapp.testing.Fixture.BEN;
import static sg.solsavo.mapp.testing.Fixture.BEN_PW;
import static sg.solsavo.mapp.testing.Fixture.RAJ;
import static sg.solsavo.mapp.testing.Fixture.RAJ_PW;
import static sg.solsavo.mapp.testing.Fixture.openTab;
import static sg.solsavo.mapp.testing.Fixture.showsText;
import static sg.solsavo.mapp.testing.Fixture.waitFor;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_range_input.RangeInput;
import sg.solsavo.mapp.mvp.fragments.CounterFragment;
import sg.solsavo.mapp.mvp.fragments.TabNotificationsFragment;
import sg.solsavo.mapp.testing.Fixture;

/**
 * An offer opened from a deal alert with the buttons of its state, the counter-offer
 * sent from it, and a firm counter accepted with the choice about the other firm counters.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferDetailsTest {

    private static final long BEN_ID = 2001, RAJ_ID = 1002;

    @Rule
    public final Fixture fx = new Fixture();

    /** Ben opens his newest deal alert from the deal alerts tab. */
    private ReceivedSentOfferActivity openAlertAsBen(String name) throws Exception {
        return openAlert(BEN, BEN_PW, 0, name);
    }

    /** The user opens the deal alert at the position from the deal alerts tab. */
    private ReceivedSentOfferActivity openAlert(String email, String password, int position, String name) throws Exception {
        TabNotificationsFragment tab = openTab(fx.startWithSession(email, password), "notifications_tab");
        RecyclerView alerts = tab.getView().findViewById(R.id.deal_alert_rv);
        waitFor("the alert", () -> alerts.findViewHolderForAdapterPosition(position) != null);
        alerts.findViewHolderForAdapterPosition(position).itemView.performClick();
        ReceivedSentOfferActivity screen = fx.follow(ReceivedSentOfferActivity.class);
        waitFor("the offer", () -> showsText(screen.tb, name));
        return screen;
    }

    /** Taps the clickable view around the text view under root that shows the label. */
    private static boolean tap(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    private JsonObject details(String email, String password, String path, long id) throws IOException {
        return fx.api(fx.token(email, password), path, "{\"offerID\":" + id + "}").getAsJsonObject();
    }

    private static void tapDialogButton(int id) throws InterruptedException {
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** A firm counter to the offer on its terms, as a buyer. */
    private long firmCounter(String email, String password, long offer) throws IOException {
        String token = fx.token(email, password);
        JsonObject counter = fx.api(token, "getOffer/" + offer, null).getAsJsonObject();
        counter.addProperty("typeID", 6);
        counter.addProperty("negotiationTypeID", 2);
        counter.remove("id");
        return fx.api(token, "createCounter", counter.toString()).getAsLong();
    }

    @Test
    public void firmOfferFromDealAlertIsMarkedPendingThenDeclined() throws Exception {
        long offer = fx.createOffer(fx.token(ANNA, ANNA_PW), "Cathode firm offer", 1, 2, BEN_ID);
        ReceivedSentOfferActivity screen = openAlertAsBen("Cathode firm offer");
        // Opened, its alert is read.
        assertEquals(3, fx.api(fx.token(BEN, BEN_PW), "getNotifications", "{}").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("status").getAsInt());

        // A firm offer Ben can accept: accept, decline, reply and mark pending.
        assertEquals("Accept", screen.actionBtn1.getText().toString());
        assertEquals("Decline", screen.actionBtn2.getText().toString());
        assertEquals("Reply", screen.actionBtn3.getText().toString());
        assertEquals("Mark pending", screen.actionBtn4.getText().toString());

        screen.actionBtn4.performClick();
        waitFor("pending", () -> "Unmark pending".contentEquals(screen.actionBtn4.getText()));
        assertEquals(2, details(BEN, BEN_PW, "getOfferDetails", offer).get("status").getAsInt());

        screen.actionBtn2.performClick();
        tapDialogButton(R.id.app_dialog_positive_btn);
        waitFor("closed", screen::isFinishing);
        assertEquals(4, details(ANNA, ANNA_PW, "getOfferDetails", offer).get("status").getAsInt());

        // Anna, told of it, creates a similar offer: the form has Ben as its recipient.
        ReceivedSentOfferActivity declined = openAlert(ANNA, ANNA_PW, 0, "Cathode firm offer");
        assertEquals("Create similar deal", declined.actionBtn1.getText().toString());
        declined.actionBtn1.performClick();
        View similar = fx.follow(NewTradeActivity.class).getWindow().getDecorView();
        waitFor("the recipient", () -> showsText(similar, "Ben Keller"));
    }

    @Test
    public void replyOpensTheCounterFormFilledFromTheOfferAndSendsTheCounter() throws Exception {
        // The counter form checks its sections as the new trade form does: a quality from a template
        // and a complete delivery. The offer has a commission, as the new trade form requires.
        String anna = fx.token(ANNA, ANNA_PW);
        long grade = fx.api(anna, "createTemplate", "{\"name\":\"Cathode offer grade A\",\"privacyID\":1,\"commodities\":[{\"id\":101}]}").getAsLong();
        long offer = fx.api(anna, "createOffer", "{\"name\":\"Cathode offer\",\"negotiationTypeID\":1,\"typeID\":1,"
                + "\"qualityItems\":[{\"qualityTemplateID\":" + grade + "}],\"companyCommission\":1,\"quantityFrom\":100,\"quantityTo\":200,\"quantityUnit\":{\"id\":1},"
                + "\"deliveryItems\":[{\"incotermID\":1,\"country\":{\"id\":702,\"name\":\"Singapore\"},\"location\":\"Jurong Port\"}],"
                + "\"validityDate\":\"2030-05-01T12:00:00\",\"validityTimeZoneID\":1,\"users\":[{\"id\":" + BEN_ID + "}]}").getAsLong();
        // Turned before its commission section fills, the screen outlives the delayed fill.
        ReceivedSentOfferActivity screen = fx.recreate(openAlertAsBen("Cathode offer"));
        waitFor("the offer again", () -> showsText(screen.tb, "Cathode offer"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Reply", screen.actionBtn1.getText().toString());

        screen.actionBtn1.performClick();
        CounterActivity counter = fx.follow(CounterActivity.class);
        CounterFragment form = (CounterFragment) counter.getSupportFragmentManager()
                .findFragmentByTag(CounterFragment.class.getName());
        waitFor("the form", () -> form.getView() != null && showsText(form.getView(), "Anna Tan"));
        assertTrue(showsText(form.getView(), "Cathode offer grade A"));
        // A range without its From is refused, as the new trade form does.
        EditText from = ((RangeInput) form.getView().findViewById(R.id.layout_quantity_range)).getViewHolder().getFirstEditText();
        from.setText("");
        form.getView().findViewById(R.id.fragment_counter_reply_btn).performClick();
        waitFor("refused", () -> "Please enter the quantity and its unit.".equals(ShadowToast.getTextOfLatestToast()));
        from.setText("100");

        // Ben makes it a firm counter and replies.
        assertTrue(tap(form.getView().findViewById(R.id.fragment_counter_offer_type_tb), "Firm counter"));
        form.getView().findViewById(R.id.fragment_counter_reply_btn).performClick();
        waitFor("sent", counter::isFinishing);
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(counter).getResultCode());
        // The counter is Ben's reply to Anna's offer, an alert for Anna.
        String annaToken = fx.token(ANNA, ANNA_PW);
        JsonObject alert = fx.api(annaToken, "getNotifications", "{}").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("Ben Keller", alert.get("createdByUserName").getAsString());
        // A firm counter, as the app numbers alerts.
        assertEquals(3, alert.get("typeID").getAsInt());
        // It leads to the counter itself, which answers the offer and shows under the deal's name
        // with its quality.
        assertNotEquals(offer, alert.get("dealID").getAsLong());
        ReceivedSentOfferActivity reply = openAlert(ANNA, ANNA_PW, 0, "Cathode offer");
        waitFor("the quality", () -> showsText(reply.getWindow().getDecorView(), "Cathode offer grade A"));
    }

    @Test
    public void requestForSaleAndIndicationCounterAlertsOpenTheirScreens() throws Exception {
        String ben = fx.token(BEN, BEN_PW);
        long offer = fx.createOffer(fx.token(ANNA, ANNA_PW), "Cathode indication", 1, 1, BEN_ID);
        fx.api(ben, "createCounter", "{\"offerID\":" + offer + ",\"typeID\":5,\"name\":\"Cathode indication\"}");
        fx.createOffer(ben, "Cathode request for sale", 2, 3, Fixture.ANNA_ID);
        openAlert(ANNA, ANNA_PW, 0, "Cathode request for sale");
        assertTrue(showsText(openAlert(ANNA, ANNA_PW, 1, "Cathode indication").counterCompanySection, "Ben Keller"));
    }

    @Test
    public void firmCounterIsAcceptedAndTheOtherFirmCounterDeclined() throws Exception {
        long offer = fx.createOffer(fx.token(ANNA, ANNA_PW), "Cathode for two buyers", 1, 1, BEN_ID, RAJ_ID);
        long ben = firmCounter(BEN, BEN_PW, offer);
        long raj = firmCounter(RAJ, RAJ_PW, offer);

        // Anna taps the push about Ben's firm counter.
        fx.startWithSession(ANNA, ANNA_PW).openNotification(6, ben, 0);
        ReceivedSentOfferActivity screen = fx.follow(ReceivedSentOfferActivity.class);
        waitFor("the counter", () -> "Accept".contentEquals(screen.actionBtn1.getText()));
        assertTrue(showsText(screen.counterCompanySection, "Ben Keller"));

        screen.actionBtn1.performClick();
        AcceptFirmActivity accept = fx.follow(AcceptFirmActivity.class);
        accept.findViewById(R.id.activity_accept_firm_accept_btn).performClick();
        // Raj's firm counter is open too: Anna declines it rather than leaving it open.
        tapDialogButton(R.id.app_dialog_negative_btn);
        waitFor("accepted", accept::isFinishing);
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(accept).getResultCode());
        assertEquals(3, details(BEN, BEN_PW, "getCounterDetails", ben).get("status").getAsInt());
        assertEquals(4, details(RAJ, RAJ_PW, "getCounterDetails", raj).get("status").getAsInt());
    }
}
