package sg.solsavo.mapp.mvp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.solsavo.mapp.testing.Fixture.ANNA;
import static sg.solsavo.mapp.testing.Fixture.ANNA_ID;
import static sg.solsavo.mapp.testing.Fixture.ANNA_PW;
import static sg.solsavo.mapp.testing.Fixture.BEN;
import static sg.solsavo.mapp.testing.Fixture.BEN_PW;
import static sg.solsavo.mapp.testing.Fixture.showsText;
import static sg.solsavo.mapp.testing.Fixture.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.testing.Fixture;
import sg.solsavo.mapp.utils.OfferViewBtnConfig;

/** The replies to a sent offer (as My trades opens it); a reply opens the counter it is. */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailsListTest {

    /** A counter of the offer with the given id, at 9100 USD. */
    private static final String COUNTER = "{\"offerID\":%d,\"typeID\":5,\"name\":\"Cathode offer\","
            + "\"priceItems\":[{\"price\":9100,\"currencyName\":\"USD\"}]}";

    @Rule
    public final Fixture fx = new Fixture();

    /** The first view with the id under root that shows the text. */
    private static View rowWith(View root, int id, String text) {
        if (root.getId() == id && showsText(root, text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) root).getChildAt(i), id, text);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** Anna's replies to her offer, opened once Ben's reply shows. */
    private SentOfferDetailsActivity openReplies(long offer) throws Exception {
        fx.loginApp(ANNA, ANNA_PW);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SentOfferDetailsActivity.start(from, offer, ANNA_ID, "Cathode offer");
        SentOfferDetailsActivity details = Robolectric.buildActivity(SentOfferDetailsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor("Ben's reply", () -> showsText(details.getWindow().getDecorView(), "Ben Keller"));
        return details;
    }

    @Test
    public void sentOfferShowsTheCounterAndOpensIt() throws Exception {
        long offer = fx.createOffer(fx.token(ANNA, ANNA_PW), "Cathode offer", 1, 2001);
        long counter = fx.api(fx.token(BEN, BEN_PW), "createCounter", String.format(COUNTER, offer)).getAsLong();

        SentOfferDetailsActivity details = openReplies(offer);
        View root = details.getWindow().getDecorView();
        assertTrue(showsText(details.findViewById(R.id.trade_details_header_root_container_rl), "Cathode offer"));

        rowWith(root, R.id.my_sales_details_item_root, "Ben Keller").performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(ReceivedSentOfferActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(counter, open.getLongExtra("sg.solsavo.mapp.Offer_OfferId", 0));
        OfferViewBtnConfig config = Parcels.unwrap(open.getParcelableExtra(
                "sg.solsavo.mapp.mvp.activities.ReceivedSentOfferActivity_offerViewBtnConfig"));
        // Ben's counter waits for Anna, who sent the offer: her answer buttons are not locked.
        assertFalse(config.isCurrentUserAction());
        assertFalse(config.isForceDisableAllActions());
    }

    /** Once the offer is opened, the list reloads on its event, also when another offer's event came first. */
    @Test
    public void repliesReloadOnTheOffersEventAfterAnotherOffersEvent() throws Exception {
        long offer = fx.createOffer(fx.token(ANNA, ANNA_PW), "Cathode offer", 1, 1, 2001, 2003);
        fx.api(fx.token(BEN, BEN_PW), "createCounter", String.format(COUNTER, offer));
        SentOfferDetailsActivity details = openReplies(offer);
        // The header opens the offer, and the list follows the offer's events from then on.
        details.findViewById(R.id.trade_details_header_root_container_rl).performClick();

        RxBus.getInstance().postEvent(offer + 1);
        fx.api(fx.token("lena.park@eastbay.example", "Eastbay#3"), "createCounter", String.format(COUNTER, offer));
        RxBus.getInstance().postEvent(offer);
        waitFor("Lena's reply", () -> showsText(details.getWindow().getDecorView(), "Lena Park"));
    }
}
