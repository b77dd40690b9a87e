/*
 * Shows a paged, searchable and filterable list of metal news as the view for MetalNewsPresenter.
 * onCreate wires the progress bar to the presenter's API callback and sets up the list with its
 * endless-scroll listener. It then connects the search field and filter, sets up the toolbar and
 * finally asks for the first news. After that the presenter drives the screen through the
 * NewsListView methods. Calls that reload, prepend or remove items first reset the scroll
 * listener, while appended pages keep its state.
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

import app.adapters.list.MetalNewsAdapter;
import app.presenter.MetalNewsPresenter;
import trade.views.NewsListView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;
import sg.solsavo.mapp.custom_views.app_multyrow_trigger_tab.MultiRowTriggerTab;
import sg.solsavo.mapp.custom_views.app_multyrow_trigger_tab.TabManager;
import sg.solsavo.mapp.custom_views.app_search_view.AppSearchView;
import sg.solsavo.mapp.custom_views.app_search_view.SearchController;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;
import sg.solsavo.mapp.pojos.MenuItem;
import sg.solsavo.mapp.pojos.medal_news_data.MetalNewsData;
import sg.solsavo.mapp.utils.Lazy;
import sg.solsavo.mapp.utils.Maybe;
import sg.solsavo.mapp.utils.ResourceUtils;
import sg.solsavo.mapp.utils.ViewUtils;

public class MetalNewsActivity extends BaseActivity<NewsListView, MetalNewsPresenter> implements NewsListView {

    AppToolbar tb;
    MultiRowTriggerTab tt;
    AppSearchView sv;
    RecyclerView rv;
    TextView noResultTV;
    ProgressBar pb;

    /**
     * Null until setupRecyclerView creates it in onCreate; every list callback below writes
     * through it.
     */
    MetalNewsAdapter adapter;

    /**
     * Empty until setupRecyclerView stores the listener, so resetScrollListener does nothing
     * before then.
     */
    private Maybe<EndlessRecyclerScrollListener> scrollListenerHolder = Maybe.empty();

    private Lazy<String> emptySearchMessage = new Lazy<>(
            () -> getString(R.string.no_search_results));

    private void setupRecyclerView() {
        final LinearLayoutManager llm = new LinearLayoutManager(this);
        // A tap on a row goes to the presenter, which opens the article.
        adapter = new MetalNewsAdapter(presenter);
        rv.setLayoutManager(llm);
        rv.setAdapter(adapter);
        // The listener gets this activity and the list's own layout manager. It is kept in the
        // holder so later list changes can reset it.
        scrollListenerHolder = Maybe.of(new MetalNewsScrollListener(this, llm));
        rv.addOnScrollListener(scrollListenerHolder.get());
    }

    public static void start(final Context context, final String toolbarTitleKey) {
        Intent intent = new Intent(context, MetalNewsActivity.class);
        intent.putExtra("TITLE_KEY", toolbarTitleKey);
        context.startActivity(intent);
    }

    /**
     * Starts from the news_title string and takes the name of a sub-item keyed market_info_news.
     * The loop does not stop at a match, so with two such items the last one wins. A null menu
     * item or a null item list keeps the default.
     */
    public static String getNewsTitle(MenuItem menuItem) {
        String title = ResourceUtils.getString(R.string.news_title);
        if (menuItem != null) {
            final List<MenuItem> menuItems = menuItem.getItems();

            if (menuItems != null) {
                for (MenuItem item : menuItems) {
                    if ("market_info_news".equals(item.key)) {
                        title = item.name;
                    }
                }
            }
        }
        return title;
    }

    @Override
    public void showNews(List<MetalNewsData> metalNewsDataList) {
        resetScrollListener();
        adapter.replaceItems(metalNewsDataList);
    }

    @Override
    public void openNewsDetails(MetalNewsData mnd) {
        NewsDetailsActivity.start(this, mnd);
    }

    @Override
    public void showFilteredNews(List<MetalNewsData> filteredList) {
        resetScrollListener();
        adapter.replaceItems(filteredList);
    }

    @Override
    public void showResults() {
        rv.setVisibility(View.VISIBLE);
        noResultTV.setVisibility(View.GONE);
    }

    @Override
    public void appendNews(List<MetalNewsData> metalNewsDataList) {
        adapter.appendItems(metalNewsDataList);
    }

    @Override
    public void showNoResults() {
        rv.setVisibility(View.GONE);
        // With search text present, the no_search_results string goes through String.format with
        // that text as its argument; with an empty search, the generic no_records_found text is
        // shown.
        if (!sv.getSearchText()
               .isEmpty()) {
            noResultTV.setText(String.format(this.emptySearchMessage.getValue(),
                    sv.getSearchText()));
        } else {
            noResultTV.setText(R.string.no_records_found);
        }
        noResultTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefreshedNews(List<MetalNewsData> metalNewsDataList) {
        resetScrollListener();
        adapter.replaceItems(metalNewsDataList);
    }

    @Override
    public void resetScrollListener() {
        // showNews, showFilteredNews, showRefreshedNews, prependNews and removeNews call this
        // before changing the adapter; appendNews and clearNews do not.
        scrollListenerHolder.ifPresent(EndlessRecyclerScrollListener::reset);
    }

    @Override
    public void showTabs(final List<TabItemData> tabItems) {
        // Tabs are set and committed before the presenter is told, so it is notified only after
        // the tab view holds the new list.
        final TabManager tabManager = tt.getTabManager();
        tabManager.setTabs(tabItems);
        tabManager.commit();
        presenter.onTabsUpdated();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_news);
        // Reads pb, which must already be bound at this point; the progress bar is then driven by
        // the presenter's API calls.
        presenter.setApiCallback((ApiCallback) new ViewVisibilityController(pb));
        // Creates the adapter that the news callbacks write to, and must precede
        // attachRecyclerView and loadInitialNews below.
        setupRecyclerView();

        final SearchController controller = sv.getSearchController();
        controller.attachRecyclerView(rv);
        controller.setItems(presenter.searchItems);
        // The keyword and the metal picked in the filter menu narrow the news of the selected tab.
        controller.setFilterListener((text, filter) -> presenter.searchNews(text, filter.getId()));

        final ToolbarBuilder builder = tb.getToolbarBuilder();
        // The TITLE_KEY extra holds the title text that start() was given, and it is shown as-is.
        builder.setTitleText(getIntent().getStringExtra("TITLE_KEY"));
        builder.setNavigationIconClickListener((v) -> finish());
        // The market info menu's prices entry, when enabled for the user, opens the LME prices.
        final MenuItem prices = PricesActivity.findMenuItem();
        // The prices icon appears only when the menu item exists and is enabled; otherwise the
        // toolbar gets no second icon.
        if (prices != null && prices.isTabEnabled()) {
            builder.setNavigationMenuIcon(R.drawable.ic_menu_markets_price);
            builder.setNavigationMenuIconClickListener(v -> PricesActivity.start(this, prices.getName()));
        }
        ViewUtils.setAutoSizeText(tb.getToolbarViews()
                                    .getTitleView());
        // Requested last, once the adapter, search controller and toolbar are ready.
        presenter.loadInitialNews();
    }

    @Override
    public void clearNews() {
        // Hides both the list and the no-results text; only showResults makes the list visible
        // again, and only showNoResults does so for the text.
        rv.setVisibility(View.GONE);
        noResultTV.setVisibility(View.GONE);
        adapter.clearItems();
    }

    @Override
    public void clearSearchText() {
        sv.getFormView()
          .getEditText()
          .setText("");
    }

    @Override
    public void prependNews(List<MetalNewsData> metalNewsDataList) {
        resetScrollListener();
        adapter.prependItems(metalNewsDataList);
    }

    @Override
    public MetalNewsPresenter createPresenter() {
        return new MetalNewsPresenter(this, new ApiErrorHandler(this));
    }

    @Override
    public void removeNews(List<MetalNewsData> metalNewsDataList) {
        resetScrollListener();
        adapter.removeItems(metalNewsDataList);
    }
}
