/*
 * Base screen for a trade's paged list of details, under a header that shows either an offer or
 * the last action; subclasses supply the adapter and both bindHeader variants. onCreate reads the
 * trade id, owner id and name from the Intent and sets up the toolbar, list and search. It then
 * subscribes to push events and header changes, passes the ids to the presenter and loads the
 * first page. The presenter feeds results back through the PagedView callbacks, while matching
 * pushes and header changes reapply the search view's filter.
 */
package sg.solsavo.mapp.mvp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import app.adapters.list.TradeDetailsAdapter;
import app.recycler.filter.FilterableFooterAdapter;
import app.recycler.filter.FilterableItem;
import app.recycler.filter.SimpleViewHolder;
import app.presenter.TradeDetailsPresenter;
import trade.views.PagedView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.TradeDetailsHeaderViewHolder;
import sg.solsavo.mapp.api.request.ui.SwipeRefreshIndicator;
import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.chat.chat_messages.ChatMessagesActivity;
import sg.solsavo.mapp.chat.rx.RxEventHandler;
import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;
import sg.solsavo.mapp.custom_views.app_search_view.AppSearchView;
import sg.solsavo.mapp.custom_views.app_search_view.SearchController;
import sg.solsavo.mapp.custom_views.app_section_control_layout.app_trade_details_section.item.TradeDetailsClickListener;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.pojos.search.action.LastAction;
import sg.solsavo.mapp.pojos.tradelist.TradeListDetailsItem;
import sg.solsavo.mapp.pojos.offer.OfferHeader;
import sg.solsavo.mapp.utils.AppBarScrollHelper;
import sg.solsavo.mapp.utils.AppBarScrollTracker;
import sg.solsavo.mapp.utils.Animations;
import sg.solsavo.mapp.utils.DialogHelper;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.ViewUtils;
import sg.solsavo.mapp.utils.push.PushNotData;

/**
 * Activity with a list and details/offers header
 */
public abstract class TradeDetailsListContentActivity<M extends FilterableItem, VH extends SimpleViewHolder<M>,
    P extends TradeDetailsPresenter<M>> extends BaseApiActivity<PagedView<M>, P>
    implements PagedView<M>, TradeDetailsClickListener, TradeDetailsAdapter.DetailsListener {

    public RelativeLayout rootRL;
    public AppBarLayout abl;
    public AppToolbar tb;
    public FrameLayout headerWrapperFL;
    public AppSearchView sv;
    public ProgressBar pb;
    public SwipeRefreshLayout srl;
    public TextView emptyTV;
    public RecyclerView rv;

    /**
     * Set to -1 when the Intent has no TRADE_ID_KEY, which checkTradeId reports with an error
     * dialog.
     */
    private long tradeId;
    private long ownerId;
    private String tradeName;
    /**
     * Created in onCreate. showHeader and onDetailsHeaderClick pass it the id of what the header
     * shows.
     */
    private RxEventHandler.RxEventListener headerListener;

    FilterableFooterAdapter<M, VH> adapter;

    protected TradeDetailsHeaderViewHolder headerViewHolder;

    /**
     * Called once, from setupRecycler during onCreate.
     */
    protected abstract FilterableFooterAdapter<M, VH> createAdapter();

    private EndlessRecyclerScrollListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_trade_details_list_content);
        tradeId = getIntent().getLongExtra("TRADE_ID_KEY", -1L);
        ownerId = getIntent().getLongExtra("OWNER_ID_KEY", -1L);
        tradeName = getIntent().getStringExtra("TRADE_NAME_KEY");

        // The check only shows a dialog; onCreate goes on with set-up and loading either way.
        checkTradeId();

        // Created before loading starts, since showOffer, onDetailsHeaderClick and
        // onDetailSelected read the offer from it.
        headerViewHolder = new TradeDetailsHeaderViewHolder(headerWrapperFL);

        ViewUtils.applyRefreshColors(srl);
        // Pull-to-refresh calls the presenter's loadMore.
        srl.setOnRefreshListener(presenter::loadMore);
        // bind common views and listeners
        setupToolbar();
        setupRecycler();
        setupSearch();

        // setup event handler
        presenter.getEventHandler().subscribeWithoutDisposal(PushNotData.class, messageReceived -> {
            // Pushes for other trades are ignored. For this trade, only pushes that
            // isRelevantEvent accepts reapply the filter.
            if (tradeId != messageReceived.getInitiatorIdAsLong()) {
                return;
            }
            if (isRelevantEvent(messageReceived)) {
                sv.reapplyFilter();
            }
        });

        // showHeader and onDetailsHeaderClick feed the shown id into the returned listener.
        headerListener = presenter.getEventHandler().createListener(history -> {
            // The search view can be null once views are unbound, so reapplyFilter runs only when
            // it is not null.
            SafeExecutor.runIfNonNull(sv, () -> sv.reapplyFilter());
        });

        // do initial load
        presenter.setTradeId(tradeId);
        presenter.setDetailsId(ownerId);
        presenter.setProgressCallback(new ViewVisibilityController(pb));
        presenter.setRefreshIndicator(new SwipeRefreshIndicator(srl));
        // Runs last, after the ids, progress callback and refresh indicator are set, so the first
        // request has all of them.
        presenter.loadInitialPage();
    }

    /**
     * By default every push is ignored; subclasses override this to choose which pushes refresh
     * the list.
     */
    protected boolean isRelevantEvent(PushNotData push) {
        return false;
    }

    protected abstract void bindHeader(LastAction action);

    protected abstract void bindHeader(OfferHeader action);

    private void checkTradeId() {
        if (tradeId == -1L) {
            DialogHelper.showGenericErrorDialog(this, true);
        }
    }


    protected String getNoRepliesText() {
        return getString(R.string.no_replies);
    }

    /**
     * Puts the three extras that onCreate reads; clazz picks the concrete subclass to start.
     */
    protected static <A extends TradeDetailsListContentActivity> void launch(Context context, long tradeId,
                                                                             long ownerId, String tradeName, Class<A> clazz)  {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("TRADE_ID_KEY", tradeId);
        intent.putExtra("OWNER_ID_KEY", ownerId);
        intent.putExtra("TRADE_NAME_KEY", tradeName);
        context.startActivity(intent);
    }

    protected void setupRecycler() {
        adapter = createAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Relies on the LinearLayoutManager set just above, so the two lines must stay in this
        // order.
        scrollListener = new TradeDetailsLoadMoreListener(this, (LinearLayoutManager) rv.getLayoutManager());
        rv.addOnScrollListener(scrollListener);
        rv.setAdapter(adapter);
        AppBarScrollTracker.of(abl).attachTo(rv);
        AppBarScrollHelper.of(abl).attach(rv);
    }

    @Override
    public void showOffer(OfferHeader offer) {
        Animations.collapse(rootRL);
        headerViewHolder.bindOffer(offer);
        presenter.refresh();
    }

    /**
     * Runs on a tap of the header container through the view binding. It reports the offer's id
     * when headerListener exists, then lets the subclass bind the header with that offer.
     */
    void onDetailsHeaderClick() {
        SafeExecutor.acceptIfNonNull(headerListener, listener -> listener.listen(headerViewHolder.getOffer().offerId));
        bindHeader(headerViewHolder.getOffer());
    }

    protected void setupSearch() {
        SearchController searchController = sv.getSearchController();
        searchController.setFilterListener((s, l) -> {
            presenter.search(s);
        });
        searchController.attachRecyclerView(rv);
    }

    protected void setupToolbar() {
        ToolbarBuilder tbBuilder = tb.getToolbarBuilder();
        tbBuilder.setNavigationIconClickListener(v -> finish());
        tbBuilder.setTitleText(tradeName);
        tb.getToolbarViews().getNavigationIcon().setOnClickListener(v -> {
            // abl is checked because unbind sets it to null.
            if (abl != null) {
                abl.setExpanded(true, true);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen when the child started with code 1004 returns RESULT_FIRST_USER; the
        // base class still gets every result.
        if (requestCode == 1004 && resultCode == RESULT_FIRST_USER) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void hideLoading() {
        // Starts with the no-replies message. If search text is present, it switches to the
        // no-search-results message with that text; the search view is hidden only when the search
        // is empty.
        String msg = String.format(getString(R.string.empty_result), getNoRepliesText());

        if (sv.isSearchEmpty()) {
            sv.setVisibility(View.GONE);
        } else {
            msg = String.format(getString(R.string.no_search_results), sv.getSearchText());
        }
        if (emptyTV != null && rv != null) {
            rv.setVisibility(View.GONE);
            emptyTV.setText(msg);
            emptyTV.setVisibility(View.VISIBLE);
        }
        // The app bar is disabled on every call, even when rv or emptyTV was null.
        abl.setEnabled(false);
    }

    @Override
    public void hideContent() {
        rv.setVisibility(View.GONE);
        emptyTV.setVisibility(View.GONE);
    }

    @Override
    public void showPage(List<M> data)  {
        // Each page update resets the scroll listener before changing the adapter.
        stopLoading();
        adapter.replaceItems(data);
    }

    @Override
    public void appendItems(List<M> data)  {
        stopLoading();
        adapter.appendItems(data);
    }

    @Override
    public void showEmptyState() {
        if (rv != null) {
            rv.setVisibility(View.VISIBLE);
        }
        if (emptyTV != null) {
            emptyTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void replaceItems(List<M> data)  {
        // Adds the items after the current ones through appendItems and, unlike the other updates,
        // does not call stopLoading.
        adapter.appendItems(data);
    }

    @Override
    public void prependItems(List<M> data)  {
        stopLoading();
        adapter.prependItems(data);
    }

    @Override
    public final void showHeader(LastAction history) {
        SafeExecutor.acceptIfNonNull(headerListener, listener -> listener.listen(history.id));
        bindHeader(history);
    }

    @Override
    public void onDetailSelected(TradeListDetailsItem details)  {
        // Opens a chat with the tapped trader about the offer currently shown in the header.
        ChatMessagesActivity.startForOffer(this, details.getTrader().getId(), headerViewHolder.getOffer().offerId);
    }

    @Override
    public void stopLoading() {
        // loading done
        if (scrollListener != null) {
            scrollListener.reset();
        }
    }

}
