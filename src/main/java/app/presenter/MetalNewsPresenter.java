package app.presenter;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.recycler.base.ItemAdapter;
import trade.views.NewsListView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.ApiClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;
import sg.solsavo.mapp.pojos.ChooserResponseModel;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.medal_news_data.MetalNewsData;
import sg.solsavo.mapp.pojos.medal_news_data.MetalNewsRequestBody;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.Foreground;
import sg.solsavo.mapp.utils.ResourceUtils;
import sg.solsavo.mapp.utils.SignalRManager;
import sg.solsavo.mapp.utils.paging_helper.PagingContract;
import sg.solsavo.mapp.utils.paging_helper.PagingHelper;

/**
 * Metal news by category tab, keyword and metal (the search view's filter), page by page. Pages are
 * asked of the SignalR hub with a MetalNewsRequestBody and arrive as a plain list through a
 * MetalNewsCallback; the pager keeps the paging state and drops pages of superseded requests. One
 * page request is with the hub at a time: a newer one waits for it, and replaces any older one still
 * waiting. While the hub is not connected the latest request waits for the connection. The list is
 * fetched again when the app returns to the foreground.
 */
public class MetalNewsPresenter extends OfferBasePresenter<NewsListView>
        implements ItemAdapter.OnItemClickListener<MetalNewsData>, SignalRManager.ConnectionListener {

    /**
     * Hub method: MetalNewsRequestBody (KeyWord, CategoryID, SubCategoryID, pageNumber, pageSize)
     * in, one page of MetalNewsData out.
     */
    static final String HUB_METHOD_NEWS = "GetMetalNews";
    /**
     * Passed to SignalRManager.create as the hub to connect to.
     */
    static final String HUB_NAME = "conversationHubTcm";

    /**
     * Category ids go out as CategoryID; 0 asks for all categories.
     */
    static final int CATEGORY_ALL = 0;
    static final int CATEGORY_REFINED_METALS = 1;
    static final int CATEGORY_RAW_MATERIALS = 2;
    /**
     * Metal ids go out as SubCategoryID; 0 asks for all metals.
     */
    static final int METAL_COPPER = 10;
    static final int METAL_ALUMINIUM = 20;
    static final int METAL_ZINC = 30;

    /**
     * The category tabs, keyed by CategoryID; the first one (all categories) is the one the
     * default request asks for.
     */
    final List<TabItemData> tabItems;

    /**
     * Entries of the search view's filter menu, valued by SubCategoryID.
     */
    public final List<DropDownOption> searchItems;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ProgressRelay listProgress = new ProgressRelay();
    private final RefreshCallback refreshCallback = new RefreshCallback(this);
    private final SignalRManager hub;
    private PagingContract<MetalNewsData> pager;

    /**
     * The request with the hub, and the latest one waiting to be sent. Main thread only.
     */
    private PageCall inFlight;
    private PageCall waiting;

    /**
     * Never null: searchNews turns a null keyword into "".
     */
    private String keyword = "";
    private int categoryId = CATEGORY_ALL;
    /**
     * 0 until a metal is picked in the filter.
     */
    private long subCategoryId;

    public MetalNewsPresenter(Context context, ErrorListener errorListener) {
        super(new ApiCallbackImpl(), errorListener);
        // Each tab's click calls onCategorySelected with that tab's id.
        tabItems = Arrays.asList(
                categoryTab(R.string.news_category_all, CATEGORY_ALL),
                categoryTab(R.string.news_category_refined_metals, CATEGORY_REFINED_METALS),
                categoryTab(R.string.news_category_raw_materials, CATEGORY_RAW_MATERIALS));
        searchItems = new ArrayList<>();
        for (TabItemData metal : Arrays.asList(
                new TabItemData(R.string.news_metal_copper, METAL_COPPER),
                new TabItemData(R.string.news_metal_aluminium, METAL_ALUMINIUM),
                new TabItemData(R.string.news_metal_zinc, METAL_ZINC))) {
            searchItems.add(DropDownOption.create(metal));
        }

        // The application context is used, so the hub and the foreground listener do not hold a
        // screen.
        Context app = context.getApplicationContext();
        hub = SignalRManager.create(app, System.getProperty("mapp.url.hub", "https://hub.example"), HUB_NAME,
                ApiClient.createConverter(), this, null);
        // Foreground is registered only for an Application context; onDestroy copes when it was
        // never set up.
        if (app instanceof Application) {
            Foreground.init((Application) app).addListener(refreshCallback);
        }
    }

    private TabItemData categoryTab(int titleResId, int id) {
        return new TabItemData(ResourceUtils.getString(titleResId), id, v -> onCategorySelected(id), null);
    }

    @Override
    public String getPresenterName() {
        return "MetalNewsPresenter";
    }

    /**
     * Indicator of the first page and of searches.
     */
    public void setApiCallback(ApiCallback callback) {
        listProgress.setTarget(callback);
    }

    /**
     * Connects to the hub and shows the tabs; the first page follows once they are in place.
     */
    public void loadInitialNews() {
        // Connecting starts before the first page is asked for. A page asked for before the
        // connection is up waits and is sent from onConnected.
        hub.startConnecting();
        runOnUiThread(view -> view.showTabs(tabItems));
    }

    /**
     * The tabs are shown with the first one selected, the one the default request asks for.
     */
    public void onTabsUpdated() {
        // Returns to the first tab's key, the same category the default request asks for.
        categoryId = tabItems.get(0).getKey();
        getPager().firstPage();
    }

    void onCategorySelected(int categoryId) {
        this.categoryId = categoryId;
        search();
    }

    /**
     * From the search view: the keyword and the id of the metal picked in its filter (0 for all).
     */
    public void searchNews(String keyword, long subCategoryId) {
        this.keyword = keyword == null ? "" : keyword;
        this.subCategoryId = subCategoryId;
        search();
    }

    private void search() {
        // The old rows are cleared first, so they do not stay on screen while the new search
        // loads.
        runOnUiThread(NewsListView::clearNews);
        // Narrowed to int for the request body; the metal ids are 10, 20 and 30.
        getPager().search(new MetalNewsRequestBody(keyword, categoryId, (int) subCategoryId));
    }

    /**
     * The next page, with the list's footer as its progress view; ignored while a page is asked
     * for or when the last one was not full.
     */
    public void loadMoreNews(View footer) {
        getPager().onViewEvent(footer);
    }

    /**
     * Fetches the first page of the current search again and replaces the list with it.
     */
    public void fetchData() {
        getPager().refresh();
    }

    @Override
    public void onItemClick(MetalNewsData news, int position) {
        runOnUiThread(view -> view.openNewsDetails(news));
    }

    @SuppressWarnings("unchecked")
    PagingContract<MetalNewsData> getPager() {
        if (pager == null) {
            pager = PagingHelper.Builder.<MetalNewsRequestBody, MetalNewsData>newBuilder()
                    .withPresenter(this)
                    .withErrorListener(listCallback)
                    .withDefaultRequest(new MetalNewsRequestBody().getDefaultRequestBody())
                    .withOnMakeCallListener((body, action, requestId, isRemoved, isInserted, errorListener, progress) ->
                            send(new PageCall(body, action, requestId, PagingHelper.resolveRequest(action, errorListener), progress)))
                    .withOnGetFirstPageSuccessListener(news -> runOnUiThread(view -> view.showNews(news)))
                    .withOnSearchSuccessListener(news -> runOnUiThread(view -> view.showFilteredNews(news)))
                    .withOnRefreshSuccessListener(news -> runOnUiThread(view -> view.showRefreshedNews(news)))
                    .withOnLoadMoreSuccessListener(news -> runOnUiThread(view -> view.appendNews(news)))
                    .withOnEmptyResultListListener(() -> runOnUiThread(view -> {
                        view.clearNews();
                        view.showNoResults();
                    }))
                    .withOnFullResultListener(() -> runOnUiThread(NewsListView::showResults))
                    .withListProgressListener(listProgress)
                    .build();
        }
        return pager;
    }

    ////////////////////////////////////////Hub////////////////////////////////////////////////////

    private void send(PageCall call) {
        // Progress shows even when the call has to wait.
        call.showProgress();
        if (inFlight != null || !hub.isConnected()) {
            // Only the latest waiting call is kept. The one it replaces has its indicator hidden,
            // unless both share it, because the new call has just shown it. For example, two quick
            // searches while a page loads: the first is never sent.
            if (waiting != null && waiting.progress != call.progress) {
                waiting.hideProgress();
            }
            waiting = call;
            // Starts a connection attempt when the connection, not a busy hub, is what holds the
            // call back.
            hub.connectIfDisconnected();
            return;
        }
        // Set before invoke, so a request made while this one is out goes to waiting.
        inFlight = call;
        hub.invoke(HUB_METHOD_NEWS, call.body, new MetalNewsTypeToken(this), new MetalNewsCallback(this) {
            @Override
            public void onFailure(Throwable t) {
                // Posted to the main thread because inFlight and waiting are only touched there.
                mainHandler.post(() -> onPageFailed(t));
            }
        });
    }

    private void sendWaiting() {
        // Sends only when nothing is out and the hub is connected. This keeps one request with the
        // hub at a time.
        if (inFlight == null && waiting != null && hub.isConnected()) {
            PageCall next = waiting;
            // Cleared before send, so the call cannot end up both waiting and in flight.
            waiting = null;
            send(next);
        }
    }

    /**
     * Runs the action on a background thread; an error it throws goes to onError there.
     */
    public void runInBackgroundOrError(Action action, Consumer<Throwable> onError) {
        // Completion is ignored; only an error reaches onError.
        register(Completable.fromAction(action)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, onError));
    }

    /**
     * A page of the request with the hub, on a background thread: handed to the pager on the main
     * thread as the paged response it expects. A full page means there may be more.
     */
    void handleNews(List<MetalNewsData> news) {
        // A null page is treated as an empty one.
        List<MetalNewsData> page = news != null ? news : new ArrayList<>();
        mainHandler.post(() -> onPage(page));
    }

    private void onPage(List<MetalNewsData> news) {
        PageCall call = inFlight;
        inFlight = null;
        // A page with no request in flight is dropped.
        if (call == null) {
            return;
        }
        call.hideProgress();

        ChooserResponseModel<MetalNewsData> model = new ChooserResponseModel<>();
        model.list = news;
        // Load more counts the rows already held; first page, search and refresh count from 0.
        // With 20 held, pageSize 20 and a full page of 20, totalCount is 20 + 20 + 1 = 41, above
        // the 40 held, so more can be asked for. A page of 15 gives 35, equal to the rows held, so
        // paging stops.
        int loaded = call.action == ApiAction.PAGING_HELPER_GET_MORE ? getPager().getItems().size() : 0;
        model.totalCount = loaded + news.size() + (news.size() >= call.body.pageSize ? 1 : 0);
        ApiResponse<ChooserResponseModel<MetalNewsData>> response = new ApiResponse<>();
        response.success = true;
        response.data = model;
        try {
            // The pager drops the page if its request id was superseded. An error thrown here is
            // reported and swallowed, so the next waiting call is still sent.
            getPager().getPresenter().onData(call.requestId, call.action, response);
        } catch (Throwable t) {
            CrashReporter.ignoreException(t);
        }
        sendWaiting();
    }

    /**
     * A request lost with the connection waits for the next one, unless a newer one waits already;
     * other failures are shown.
     */
    private void onPageFailed(Throwable error) {
        PageCall call = inFlight;
        inFlight = null;
        if (call == null) {
            return;
        }
        call.hideProgress();
        if (!hub.isConnected()) {
            // A newer waiting request wins over the lost one.
            if (waiting == null) {
                waiting = call;
            }
        } else if (waiting == null && call.errorListener != null) {
            call.errorListener.onException(call.action, error);
        }
        sendWaiting();
    }

    @Override
    public void onConnected() {
        sendWaiting();
    }

    /**
     * Also called when a connection could not be made: a request waiting for one is told so.
     */
    @Override
    public void onDisconnected() {
        // Only a call that is waiting with nothing in flight is told. It stays in waiting, so
        // onConnected can still send it.
        if (waiting != null && inFlight == null) {
            waiting.hideProgress();
            if (waiting.errorListener != null) {
                waiting.errorListener.onNoInternet(waiting.action);
            }
        }
    }

    @Override
    public void onDestroy() {
        Foreground foreground = null;
        try {
            // Throws IllegalStateException when Foreground was never set up, as with a context
            // that is not an Application.
            foreground = Foreground.getInstance();
        } catch (IllegalStateException e) {
            CrashReporter.ignoreException(e);
        }
        if (foreground != null) {
            foreground.removeListener(refreshCallback);
        }
        hub.release();
        // Drops posted pages and failures, so none reaches the pager or the view after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * One page request as the pager made it.
     */
    private static final class PageCall {
        final MetalNewsRequestBody body;
        final ApiAction action;
        final long requestId;
        final ErrorListener errorListener;
        /**
         * May be null; showProgress and hideProgress then do nothing.
         */
        final ApiCallback progress;

        PageCall(MetalNewsRequestBody body, ApiAction action, long requestId, ErrorListener errorListener,
                 ApiCallback progress) {
            this.body = body;
            this.action = action;
            this.requestId = requestId;
            this.errorListener = errorListener;
            this.progress = progress;
        }

        void showProgress() {
            if (progress != null) {
                progress.show();
            }
        }

        void hideProgress() {
            if (progress != null) {
                progress.hide();
            }
        }
    }
}
