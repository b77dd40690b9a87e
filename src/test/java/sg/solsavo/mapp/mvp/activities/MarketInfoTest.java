/*
 * Drives the market info screens through Robolectric. Each test signs in through the Fixture rule,
 * taps the profile menu's market info item, and waits in openNews until the news list shows a
 * first page of four headlines. From there, one test switches the category tab and types keywords
 * into the search view. Another opens the second article and its read-more link, and the third
 * follows the toolbar's navigation icon to the prices screen. The headlines and text helpers read
 * the displayed adapter items and nested row views that the assertions compare against.
 */
package sg.solsavo.mapp.mvp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.solsavo.mapp.testing.Fixture.ANNA;
import static sg.solsavo.mapp.testing.Fixture.ANNA_PW;
import static sg.solsavo.mapp.testing.Fixture.tapMenuItem;
import static sg.solsavo.mapp.testing.Fixture.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.medal_news_data.MetalNewsData;
import sg.solsavo.mapp.testing.Fixture;

/**
 * From the profile menu's market info item: the news list of a category and keyword (from
 * the hub), an article and its link, the LME prices.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketInfoTest {

    /**
     * Each test uses this rule instance to start a session and to follow the activity that a tap
     * has just started.
     */
    @Rule
    public final Fixture fx = new Fixture();

    /** The news screen the menu's market info item opens, once its first page is shown. */
    private MetalNewsActivity openNews() throws Exception {
        // The menu item is chosen by its label as shown in the menu, and follow then picks up the
        // activity that this tap started.
        tapMenuItem(fx.startWithSession(ANNA, ANNA_PW), "MARKET INFO");
        MetalNewsActivity news = fx.follow(MetalNewsActivity.class);
        assertEquals("Metal news", news.tb.getToolbarViews().getTitleView().getText().toString());
        // Four headlines is the size of the first page here. Waiting for it keeps later taps and
        // text changes from racing the initial load, and headlines returns an empty list while the
        // list is hidden, so this wait cannot pass early.
        waitFor("first page", () -> headlines(news).size() == 4);
        return news;
    }

    @Test
    public void newsListFollowsTheCategoryTabAndTheKeyword() throws Exception {
        MetalNewsActivity news = openNews();
        ViewGroup tabs = news.findViewById(R.id.news_metal_types_tt);
        // The tab layout's first child holds the tab views, and index 2 is the third tab. Its
        // label is checked before the click, so a reordered tab bar fails here rather than in the
        // headline wait.
        TextView rawMaterials = (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(2);
        assertEquals("Raw materials", rawMaterials.getText().toString());
        rawMaterials.performClick();
        // List.equals also compares order, so the category must give exactly these two headlines
        // in this order.
        waitFor("raw materials", () -> headlines(news).equals(
                List.of("Scrap copper discounts widen in Europe", "Zinc concentrate treatment charges settle lower")));

        // Setting the text alone starts the search and no submit is pressed, so the waits poll
        // until the filtered list arrives.
        news.sv.getFormView().getEditText().setText("zinc");
        waitFor("zinc", () -> headlines(news).equals(List.of("Zinc concentrate treatment charges settle lower")));
        news.sv.getFormView().getEditText().setText("nickel");
        // With no match the list is hidden, which makes headlines empty, and the no-result label
        // becomes visible with the keyword quoted.
        waitFor("no results", () -> news.noResultTV.getVisibility() == View.VISIBLE);
        assertEquals("No results for \"nickel\".", news.noResultTV.getText().toString());
    }

    @Test
    public void articleOpensFromTheListAndReadMoreOpensItsLink() throws Exception {
        MetalNewsActivity news = openNews();
        // Row 1 is the second headline of the first page, and the assertions below check that it
        // opened that article.
        news.rv.getChildAt(1).performClick();
        NewsDetailsActivity article = fx.follow(NewsDetailsActivity.class);
        assertEquals("Zinc concentrate treatment charges settle lower", article.headingTv.getText().toString());
        assertEquals("Smelters accepted lower terms for the second half.", article.contentTv.getText().toString());
        // Only the time part is checked with contains, so this test does not fix the rest of the
        // date text.
        assertTrue(article.dateTv.getText().toString().contains("07:05"));

        article.readMoreBtn.performClick();
        // Robolectric records the started intent instead of launching a browser. The read-more
        // button must start an ACTION_VIEW intent that carries the article's link as its data.
        Intent link = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://news.example/n-1003", link.getDataString());
    }

    @Test
    public void pricesShowBidAndAskOfEachContract() throws Exception {
        MetalNewsActivity news = openNews();
        // On the news screen the toolbar's navigation icon leads to the prices screen instead of
        // going back.
        news.tb.getToolbarViews().getNavigationMenuIcon().performClick();
        PricesActivity prices = fx.follow(PricesActivity.class);
        assertEquals("LME prices", prices.tb.getToolbarViews().getTitleView().getText().toString());
        // Both conditions are needed: three contracts in the adapter, and at least one laid-out
        // row, since getChildAt(0) below reads a bound view.
        waitFor("prices", () -> prices.adapter.getDisplayedItems().size() == 3 && prices.rv.getChildCount() > 0);

        View copper = prices.rv.getChildAt(0);
        // Each price row groups its cells in placeholder layouts, and the cash and diff groups
        // reuse the same bid and ask ids, so the group id decides which pair is read.
        assertEquals("Copper", text(copper, R.id.item_price_element_ph, R.id.item_price_element_tv));
        assertEquals("5123.5", text(copper, R.id.item_price_cash_ph, R.id.item_price_bid_value_tv));
        assertEquals("5124", text(copper, R.id.item_price_cash_ph, R.id.item_price_ask_value_tv));
        assertEquals("26.5", text(copper, R.id.item_price_diff_ph, R.id.item_price_bid_value_tv));
        assertEquals("27", text(copper, R.id.item_price_diff_ph, R.id.item_price_ask_value_tv));
    }

    /** The headlines the list shows (none while it is hidden). */
    private static List<String> headlines(MetalNewsActivity news) {
        List<String> out = new ArrayList<>();
        // A hidden list counts as empty even if the adapter still holds items, so a wait for a new
        // result cannot match stale rows.
        if (news.rv.getVisibility() != View.VISIBLE) return out;
        for (MetalNewsData item : news.adapter.getDisplayedItems()) out.add(item.getHeadline());
        return out;
    }

    /**
     * The cell is looked up in two steps, group first, because the same inner id appears in
     * several groups of a row. A missing id throws a NullPointerException and fails the test.
     */
    private static String text(View row, int group, int id) {
        return ((TextView) row.findViewById(group).findViewById(id)).getText().toString();
    }
}
