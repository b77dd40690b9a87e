/*
 * Shows a list of LME prices, loaded once when the screen is created. start passes an optional
 * title; onCreate sets the toolbar, attaches an empty PriceAdapter and asks the presenter for
 * prices. The presenter shares the progress controller and answers through showPrices or
 * showNoPrices. findMenuItem walks the cached user's menu tree three levels down.
 */
package sg.solsavo.mapp.mvp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapters.list.PriceAdapter;
import app.presenter.PricesPresenter;
import trade.views.PriceListView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.pojos.LmePriceData;
import sg.solsavo.mapp.pojos.MenuItem;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

/**
 * Market info → prices: the LME price of each contract with its bid and ask, cash, months and
 * difference, loaded once when the screen opens.
 */
public class PricesActivity extends BaseActivity<PriceListView, PricesPresenter> implements PriceListView {

    AppToolbar tb;
    RecyclerView rv;
    TextView noResultTv;
    ProgressBar pb;

    /**
     * Created in onCreate; showPrices replaces its items.
     */
    PriceAdapter adapter;

    /**
     * Shows the progress bar while the prices load; it gets the bar once the layout is bound.
     */
    private final ViewVisibilityController progress = new ViewVisibilityController();

    /**
     * The title travels under "TITLE_KEY", the same key onCreate reads.
     */
    public static void start(final Context context, final String title) {
        Intent intent = new Intent(context, PricesActivity.class);
        intent.putExtra("TITLE_KEY", title);
        context.startActivity(intent);
    }

    /**
     * The user's "market_info_prices" menu entry (under the profile tab's market info), or null
     * when the user's menu has none.
     */
    public static MenuItem findMenuItem() {
        User user = UserCache.getUser();
        // Each level is checked for null, so a missing user, menu list or parent entry gives null
        // instead of an exception; a null from getItemById is caught by the next level.
        MenuItem tab = user == null || user.getMenuItems() == null ? null
                : MenuItem.getItemById(user.getMenuItems(), MenuItem.KEY_TAB_HAMBURGER);
        MenuItem marketInfo = tab == null || tab.getItems() == null ? null
                : MenuItem.getItemById(tab.getItems(), MenuItem.KEY_MARKET_INFO);
        return marketInfo == null || marketInfo.getItems() == null ? null
                : MenuItem.getItemById(marketInfo.getItems(), MenuItem.KEY_MARKET_INFO_PRICES);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_prices);
        progress.setView(pb);

        final ToolbarBuilder builder = tb.getToolbarBuilder();
        String title = getIntent().getStringExtra("TITLE_KEY");
        // Without a title extra the toolbar falls back to the prices_title string.
        builder.setTitleText(title != null ? title : getString(R.string.prices_title));
        builder.setNavigationIconClickListener(v -> finish());

        adapter = new PriceAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        // The only load; nothing on this screen asks again, so the list shows what came back at
        // creation.
        presenter.loadPrices();
    }

    @Override
    public PricesPresenter createPresenter() {
        // The presenter gets the same controller instance that onCreate hands the bar to.
        return new PricesPresenter(progress, new ApiErrorHandler(this));
    }

    @Override
    public void showPrices(List<LmePriceData> prices) {
        noResultTv.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        // The list is shown and the empty text hidden before the items change, undoing an earlier
        // showNoPrices.
        adapter.replaceItems(prices);
    }

    @Override
    public void showNoPrices() {
        // The adapter keeps its previous items; only their visibility changes.
        rv.setVisibility(View.GONE);
        noResultTv.setVisibility(View.VISIBLE);
    }
}
