/*
 * Robolectric tests that drive the new-trade form through the app's own screens against the
 * Fixture backend. openForm goes through the profile menu and the side chosen in its dialog,
 * formOf waits for the form's list rows and fetches the fragment by its class-name tag, and
 * fillTerms, pickRecipient and pick fill it in as a user would. setUp creates a quality template
 * through the API as ANNA before each test, and terms() embeds its id, so terms() only works after
 * setUp. Assertions check both what the screens show and what the backend holds, read through the
 * API as another seed user.
 */
package sg.solsavo.mapp.mvp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.solsavo.mapp.testing.Fixture.ANNA;
import static sg.solsavo.mapp.testing.Fixture.ANNA_PW;
import static sg.solsavo.mapp.testing.Fixture.BEN;
import static sg.solsavo.mapp.testing.Fixture.BEN_PW;
import static sg.solsavo.mapp.testing.Fixture.RAJ;
import static sg.solsavo.mapp.testing.Fixture.RAJ_PW;
import static sg.solsavo.mapp.testing.Fixture.showsText;
import static sg.solsavo.mapp.testing.Fixture.tapText;
import static sg.solsavo.mapp.testing.Fixture.waitFor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.client.ApiClient;
import sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.trader_selector.TraderSelectorActivity;
import sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.user_selector.UserSelectorActivity;
import sg.solsavo.mapp.custom_views.app_range_input.RangeInput;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.mvp.activities.DetailsTemplateActivity;
import sg.solsavo.mapp.mvp.activities.DraftsActivity;
import sg.solsavo.mapp.mvp.activities.MainActivity;
import sg.solsavo.mapp.mvp.activities.NewTradeActivity;
import sg.solsavo.mapp.mvp.activities.TcSimpleChooserActivity;
import sg.solsavo.mapp.mvp.activities.TradesActivity;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.testing.Fixture;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;

/**
 * From the profile menu: a sell offer and a request for sale made in the new trade
 * form, with the recipient from the user picker, a draft saved and finished later, and both trades
 * in my trades; the form's pickers and a chosen quality template's details. Raj and Anna
 * (Northwind) trade with Ben (Eastbay).
 */
@RunWith(RobolectricTestRunner.class)
public class NewTradeTest {

    @Rule
    public final Fixture fx = new Fixture();
    /**
     * Access token of ANNA, used for direct API calls (templates, drafts) that bypass the app's
     * own login.
     */
    private String anna;
    /**
     * Id returned by createTemplate; terms() puts it in the quality row, so the form refers to a
     * template that exists on this test's backend.
     */
    private long qualityId;

    /**
     * Runs inside the rule's statement, so the backend is already up when the token and template
     * are requested.
     */
    @Before
    public void setUp() throws Exception {
        anna = fx.token(ANNA, ANNA_PW);
        qualityId = fx.api(anna, "createTemplate", "{\"name\":\"Cathode LME grade A\",\"privacyID\":3}").getAsLong();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pickers' labels measured with real fonts
    public void sellOfferIsCheckedSentToThePickedBuyerAndListedInMyTrades() throws Exception {
        // startApp fails with an AssertionError unless the launcher lands on the login screen, so
        // no session may be stored before this call.
        MainActivity main = fx.startApp(RAJ, RAJ_PW);
        NewTradeBaseFragment form = openForm(main, "Sell offer");
        // The reply-by time zone is picked from the time zones.
        form.replyBySection.findViewById(R.id.layout_tc_chooser_tv).performClick();
        // follow fails unless the next started activity is the chooser; finishing it without a
        // choice leaves the form's zone unset, which fillTerms fills later.
        Activity zones = fx.follow(TcSimpleChooserActivity.class);
        waitFor("the time zones", () -> showsText(zones.getWindow().getDecorView(), "(UTC+08:00) Singapore"));
        zones.finish();
        // The form would send the one delivery row it shows, none of the rows kept in reserve.
        assertEquals(1, form.collectOffer().deliveryItems.size());

        // Sending an empty form names the first missing section and sends nothing.
        form.createBtn.performClick();
        // Nothing has been filled yet, so the quality check is the one that speaks first; the
        // latest toast must match that string resource.
        assertEquals(form.getString(R.string.new_trade_error_quality), ShadowToast.getTextOfLatestToast());
        fillTerms(form);
        pickRecipient(form, "Keller", "Ben Keller");
        // The second tap succeeds only because fillTerms and pickRecipient completed every section
        // the first tap rejected.
        form.createBtn.performClick();

        TradesActivity trades = fx.follow(TradesActivity.class);
        waitFor("the offer in the sent offers", () -> showsText(trades.getWindow().getDecorView(), "Cathode LME grade A"));
        // Raj sees his colleagues' trades too; the trader filter (its picker) narrows them to Anna's.
        pick(trades.findViewById(R.id.trades_ts), TraderSelectorActivity.class, "Anna", "Anna Tan");
        // The offer was made by RAJ, not ANNA, so its name disappearing shows the list has
        // reloaded with the trader filter applied.
        waitFor("the list of Anna's offers", () -> !showsText(trades.getWindow().getDecorView(), "Cathode LME grade A"));
        // Backend check from BEN's side: negotiation type 1 matches the sale side chosen in the
        // form.
        JsonArray received = fx.api(fx.token(BEN, BEN_PW), "searchReceivedTrades", "{\"negotiationTypeIDs\":[1]}")
                .getAsJsonObject().getAsJsonArray("list");
        // Exactly one item means the offer reached the picked buyer once.
        assertEquals(1, received.size());
        assertEquals("Cathode LME grade A", received.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void requestForSaleSavedAsDraftIsFinishedFromDrafts() throws Exception {
        MainActivity main = fx.startApp(ANNA, ANNA_PW);
        NewTradeBaseFragment form = openForm(main, "Request for sale");
        fillTerms(form);
        pickRecipient(form, "Keller", "Ben Keller");
        // A draft is kept as it is, without the reply-by time it still lacks.
        form.replyBySection.setData(new sg.solsavo.mapp.custom_views.app_reply_by_section.ReplyBySectionData());
        form.saveDraftBtn.performClick();
        // Saving a draft ends the form screen, so isFinishing turning true marks the save as done.
        waitFor("draft saved", () -> form.getActivity().isFinishing());
        // Destroys the finished form so its onDestroy runs before the drafts screen is opened.
        fx.closeFinished();

        Fixture.tapMenuItem(main, "DRAFTS");
        DraftsActivity drafts = fx.follow(DraftsActivity.class);
        waitFor("the draft listed", () -> showsText(drafts.getWindow().getDecorView(), "Cathode LME grade A"));
        // findViewById returns the first row with that id, which is the only draft this test
        // created.
        drafts.findViewById(R.id.item_trade_root_container_rl).performClick();
        NewTradeBaseFragment reopened = formOf(fx.follow(NewTradeActivity.class));
        // The recipient's name appearing in the reopened form shows the draft's data has loaded.
        waitFor("the draft in the form", () -> showsText(reopened.userSelector, "Ben Keller"));
        assertTrue(reopened instanceof BuyTradeFragment);

        // The draft was saved without a reply-by time, so it is set again from the same terms
        // before sending.
        reopened.replyBySection.setData(terms().getReplyBySectionData());
        reopened.createBtn.performClick();
        TradesActivity trades = fx.follow(TradesActivity.class);
        waitFor("the request in the sent requests", () -> showsText(trades.getWindow().getDecorView(), "Cathode LME grade A"));
        // Back in the drafts, the sent draft has left the list.
        Activity sent = reopened.getActivity();
        // Hands the sent form's result code to the drafts screen as the platform does when
        // returning to it; the reload asserted next depends on that result.
        shadowOf(drafts).receiveResult(sent.getIntent(), shadowOf(sent).getResultCode(), null);
        waitFor("the drafts reloaded", () -> !showsText(drafts.getWindow().getDecorView(), "Cathode LME grade A"));
        // The backend must hold no drafts for ANNA either, not only the list on screen.
        assertEquals(0, fx.api(anna, "searchDrafts", "{}").getAsJsonObject().getAsJsonArray("list").size());
    }

    @Test
    public void pickersAreTitledByTheirSectionsAndAChosenQualityShowsItsDetails() throws Exception {
        // A second template carrying a specification and a commodity, whose values the details
        // screen is expected to show.
        fx.api(anna, "createTemplate", "{\"name\":\"Cathode spec\",\"privacyID\":3,\"specificationInfo\":\"Cu 99.99%\""
                + ",\"commodities\":[{\"id\":101,\"name\":\"Copper cathode\",\"parentID\":10}]}");
        MainActivity main = fx.startApp(ANNA, ANNA_PW);
        NewTradeBaseFragment form = openForm(main, "Sell offer");
        // The country, time-zone and payment pickers open with the title of their section.
        int[][] pickers = {{R.id.item_delivery_country, R.string.offer_section_delivery},
                {R.id.reply_by_time_zone_cv, R.string.title_reply_by}, {R.id.layout_payment_chooser, R.string.offer_section_payment}};
        for (int[] picker : pickers) {
            form.getView().findViewById(picker[0]).findViewById(R.id.layout_tc_chooser_tv).performClick();
            Activity chooser = fx.follow(TcSimpleChooserActivity.class);
            assertTrue(showsText(chooser.findViewById(R.id.tc_simple_chooser_tb), form.getString(picker[1])));
            chooser.finish();
            // Destroys the finished chooser so no picker screen stays alive into the next pass.
            fx.closeFinished();
        }

        // A chosen quality template's details open from its row, readable on the light screen.
        View quality = form.getView().findViewById(R.id.item_quality_root);
        quality.findViewById(R.id.layout_tc_chooser_tv).performClick();
        Activity chooser = fx.follow(TcSimpleChooserActivity.class);
        // tapText returns false until the row with that label is shown, so waitFor keeps retrying
        // until the list has loaded and the tap lands.
        waitFor("quality templates", () -> tapText(chooser.findViewById(R.id.tc_simple_chooser_rv), "Copper cathode - Cathode spec"));
        fx.closeFinished();
        // The details button of the quality row opens the chosen template's details screen.
        quality.findViewById(R.id.item_dll_details_btn).performClick();
        DetailsTemplateActivity details = fx.follow(DetailsTemplateActivity.class);
        waitFor("details", () -> showsText(details.getWindow().getDecorView(), "Cu 99.99%"));
        assertTrue(showsText(details.findViewById(R.id.show_template_name_tv), "Cathode spec"));
        assertTrue(showsText(details.findViewById(R.id.show_template_subtypes_tv), "Copper cathode"));
        // Both text colours must differ from white, so the name and subtypes stay readable on the
        // light background.
        assertNotEquals(Color.WHITE, ((TextView) details.findViewById(R.id.show_template_name_tv)).getCurrentTextColor());
        assertNotEquals(Color.WHITE, ((TextView) details.findViewById(R.id.show_template_subtypes_tv)).getCurrentTextColor());
    }

    @Test
    public void priceFigureKeepsTheZerosTypedInItsFraction() throws Exception {
        NewTradeBaseFragment form = openForm(fx.startApp(ANNA, ANNA_PW), "Sell offer");
        EditText figure = form.getView().findViewById(R.id.item_price_fixed_figure_et);
        // Each key is appended on its own, as typed, so any formatting the field applies after
        // each change runs between keys.
        for (String key : new String[]{"1", ".", "0", "0", "5"}) figure.append(key);
        // With "1", ".", "0", "0", "5" the text must read 1.005, keeping the zeros typed after the
        // point.
        assertEquals("1.005", figure.getText().toString());
    }

    /** The quantity field taken off the screen and put back, as a recycled view is, still reads its amount. */
    @Test
    public void quantityFieldPutBackOnTheScreenStillReadsItsAmount() throws Exception {
        NewTradeBaseFragment form = openForm(fx.startApp(ANNA, ANNA_PW), "Sell offer");
        RangeInput range = form.getView().findViewById(R.id.layout_quantity_range);
        ViewGroup parent = (ViewGroup) range.getParent();
        int at = parent.indexOfChild(range);
        // Detaching and re-adding at the same index mimics a recycled view leaving the screen and
        // coming back.
        parent.removeView(range);
        parent.addView(range, at);
        range.getViewHolder().getFirstEditText().setText("500");
        // getValue reads the amount from the edit text; a delta of 0 demands exactly 500.
        assertEquals(500d, range.getViewHolder().getValue().getFirstValue(), 0);
        // Detached again so the view leaves the screen at the end of the test.
        parent.removeView(range);
    }

    @Test
    public void formRecreatedAsOnRotationShowsOneForm() throws Exception {
        NewTradeBaseFragment form = openForm(fx.startApp(ANNA, ANNA_PW), "Sell offer");
        // A second screen built from the form's intent, outside the fixture's list, so it is
        // destroyed by hand at the end.
        ActivityController<NewTradeActivity> screen = Robolectric.buildActivity(NewTradeActivity.class, form.getActivity().getIntent()).setup();
        formOf(screen.get());
        screen.recreate();
        formOf(screen.get());
        // Idles 100 ms so any fragment transactions queued by the recreation run before the
        // fragments are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Exactly one form fragment must remain after recreation.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NewTradeBaseFragment).count());
        screen.pause().stop().destroy();
    }

    @Test
    public void aQualityTemplateAlreadyInTheListIsRefusedInASecondRow() throws Exception {
        MainActivity main = fx.startApp(ANNA, ANNA_PW);
        NewTradeBaseFragment form = openForm(main, "Sell offer");
        // The list's header button adds a row; the test expects at least two rows after it.
        form.qualityItemViewLayout.findViewById(R.id.dll_header_btn).performClick();
        List<? extends View> rows = form.qualityItemViewLayout.getViewItems();
        for (View row : rows) {
            // Waits until the row does not show the template name before opening its picker.
            waitFor("the row ready", () -> !showsText(row, "Cathode LME grade A"));
            row.findViewById(R.id.layout_tc_chooser_tv).performClick();
            Activity chooser = fx.follow(TcSimpleChooserActivity.class);
            // The same template is chosen in every row, so the second choice duplicates the first.
            waitFor("quality templates", () -> tapText(chooser.findViewById(R.id.tc_simple_chooser_rv), "Cathode LME grade A"));
            fx.closeFinished();
        }
        // The second row is told so and goes back to blank; the template would be sent once.
        Activity screen = form.getActivity();
        // dialog returns null until the app dialog is attached, hence the null check before its
        // text is read.
        waitFor("the warning", () -> Fixture.dialog(screen) != null
                && showsText(Fixture.dialog(screen), form.getString(R.string.warning_quality_template_not_unique)));
        assertTrue(showsText(rows.get(0), "Cathode LME grade A"));
        assertFalse(showsText(rows.get(1), "Cathode LME grade A"));
        // collectOffer must carry the template once, even though two rows were filled.
        assertEquals(1, form.collectOffer().qualityItems.size());
    }

    @Test
    public void theGeneralTermsTemplateIsKeptWhenItsTabIsLeftAndChosenAgain() throws Exception {
        MainActivity main = fx.startApp(ANNA, ANNA_PW);
        NewTradeBaseFragment form = openForm(main, "Sell offer");
        View gtc = form.gtcSectionLayout;
        // tapText returns true only if a shown view with that text was clicked, here the seller's
        // terms tab.
        assertTrue(tapText(gtc, form.getString(R.string.general_terms_sellers)));
        gtc.findViewById(R.id.layout_tc_chooser_tv).performClick();
        Activity chooser = fx.follow(TcSimpleChooserActivity.class);
        waitFor("general terms templates", () -> tapText(chooser.findViewById(R.id.tc_simple_chooser_rv), "Standard GTC 2020"));
        fx.closeFinished();
        // A look at the trade standard terms, then back to the seller's terms, still showing the template.
        assertTrue(tapText(gtc, form.getString(R.string.general_terms_tds)));
        assertTrue(tapText(gtc, form.getString(R.string.general_terms_sellers)));
        assertTrue(showsText(gtc, "Standard GTC 2020"));
        // The collected offer must still carry template id 601 after the tab round trip.
        assertEquals(Long.valueOf(601), form.collectOffer().gtcTemplateID);
    }

    /** Profile menu, "New trade", then the side in its dialog; returns the form once shown. */
    private NewTradeBaseFragment openForm(MainActivity main, String side) throws InterruptedException {
        // The form's lists (units, currencies, time zones) are the main screen's dropdown items.
        waitFor("dropdown items", () -> CommodityCache.loadCommodityTree() != null);
        // tapMenuItem opens the profile tab first, then taps the row with that label.
        Fixture.tapMenuItem(main, "NEW TRADE");
        // Waits until the dialog is attached and shows the requested side before tapping it.
        waitFor("new trade dialog", () -> Fixture.dialog(main) != null && showsText(Fixture.dialog(main), side));
        tapText(Fixture.dialog(main), side);
        return formOf(fx.follow(NewTradeActivity.class));
    }

    private static NewTradeBaseFragment formOf(NewTradeActivity screen) throws InterruptedException {
        // The rows of the quality, delivery and price lists are built off the main thread.
        waitFor("form", () -> screen.findViewById(R.id.fragment_new_trade_quality_dll) != null
                && screen.findViewById(R.id.item_quality_root) != null && screen.findViewById(R.id.item_delivery_root) != null
                && screen.findViewById(R.id.item_price_fixed_root) != null && screen.findViewById(R.id.item_price_premium_root) != null);
        // The fragment is looked up by its class name as tag; the method returns null if the form
        // was added under another tag.
        return (NewTradeBaseFragment) screen.getSupportFragmentManager().findFragmentByTag(NewTradeBaseFragment.class.getName());
    }

    /**
     * The terms the user enters: the quality from the template library, 500 mt, CIF Singapore,
     * mutual general terms, a 1 % commission, reply by 1 May 2030 Singapore time.
     */
    private Offer terms() {
        // Parsed with the app's own converter so the Offer fields map exactly as the app maps
        // them; qualityId must already be set by setUp.
        return ApiClient.createConverter().fromJson("{\"qualityItems\":[{\"qualityTemplateID\":" + qualityId
                + ",\"name\":\"Cathode LME grade A\"}],\"quantityFrom\":500,\"quantityTo\":500,\"quantityUnit\":{\"id\":1,\"name\":\"mt\"}"
                + ",\"deliveryItems\":[{\"incotermID\":1,\"country\":{\"id\":702,\"name\":\"Singapore\"},\"location\":\"Jurong port\"}]"
                + ",\"generalTermsAndConditionsTypeID\":3,\"companyCommission\":1"
                + ",\"validityDate\":\"2030-05-01T12:00:00\",\"validityTimeZoneID\":1}", Offer.class);
    }

    private void fillTerms(NewTradeBaseFragment form) {
        Offer terms = terms();
        // The terms are written into the form through the fragment's own setter, as a loaded offer
        // would be.
        form.setOfferData(terms, false);
        // The reply-by section is set on its own from the same Offer's reply-by data.
        form.replyBySection.setData(terms.getReplyBySectionData());
    }

    /** The recipients field opens the user picker; a search from the typed text, a tap, done. */
    private void pickRecipient(NewTradeBaseFragment form, String typed, String name) throws InterruptedException {
        // After the picker closes, the form must show the picked name before any further step.
        pick(form.userSelector, UserSelectorActivity.class, typed, name);
        waitFor("recipient in the form", () -> showsText(form.userSelector, name));
    }

    /**
     * Shared by the user and trader pickers, both of which use the same user-selector ids.
     */
    private void pick(View selector, Class<? extends Activity> pickerType, String typed, String name) throws InterruptedException {
        selector.findViewById(R.id.array_selector_content_container_fl).performClick();
        Activity picker = fx.follow(pickerType);
        // The search field lies inside the tokenizer view, so the first EditText under it takes
        // the typed text.
        firstEditText(picker.findViewById(R.id.activity_user_selector_ti)).setText(typed);
        View results = picker.findViewById(R.id.activity_user_selector_rv);
        // Results come from a search, so the test waits for the name instead of reading the list
        // at once.
        waitFor("search results", () -> showsText(results, name));
        // The typing field, where the chosen users' tokens go, shows beside or under the label.
        assertTrue(picker.findViewById(R.id.tokenizer_row_layout_container_rl).getWidth() > 0);
        assertTrue(tapText(results, name));
        ((AppToolbar) picker.findViewById(R.id.activity_user_selector_tb)).getToolbarViews().getNavigationMenuIcon().performClick();
        fx.closeFinished();
    }

    /**
     * Depth-first search in child order; returns root itself if it is an EditText, or null if no
     * EditText lies under it.
     */
    private static EditText firstEditText(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText found = firstEditText(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
