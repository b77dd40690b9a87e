package app.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import trade.views.UserListView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.pojos.BlockedUsersRequestBody;
import sg.solsavo.mapp.utils.paging_helper.PagingContract;
import sg.solsavo.mapp.utils.paging_helper.PagingHelper;

/**
 * Paged list of the users that the user's company blocked. Pages go out with the pager's request
 * id and come back through onData to the pager, which drops pages of superseded requests.
 */
public class BlockedUsersPresenter extends OfferBasePresenter<UserListView> {

    private final ProgressRelay listProgress = new ProgressRelay();
    private final ProgressRelay refreshProgress = new ProgressRelay();
    private PagingContract<User> pager;

    public BlockedUsersPresenter(ErrorListener errorListener) {
        super(new ApiCallbackImpl(), errorListener);
    }

    /**
     * Indicator of the first page.
     */
    public void setCallback(ApiCallback listIndicator) {
        listProgress.setTarget(listIndicator);
    }

    /**
     * Indicator of pull to refresh; it also stops when the refresh fails.
     */
    public void setErrorListener(ApiCallback refreshIndicator) {
        refreshProgress.setTarget(refreshIndicator);
    }

    public void load() {
        getPager().firstPage();
    }

    /**
     * Pull to refresh: reloads from page 1.
     */
    public void refresh() {
        getPager().refresh();
    }

    /**
     * The next page, with the footer view shown while it loads; ignored while a page is on its way
     * or when every blocked user has arrived.
     */
    public void loadMore(View footer) {
        getPager().onViewEvent(footer);
    }

    @SuppressWarnings("unchecked")
    private PagingContract<User> getPager() {
        if (pager == null) {
            pager = PagingHelper.Builder.<BlockedUsersRequestBody, User>newBuilder()
                    .withPresenter(this)
                    .withErrorListener(listCallback)
                    .withDefaultRequest(new BlockedUsersRequestBody())
                    .withOnMakeCallListener((body, action, requestId, isRemoved, isInserted, errorListener, progress) ->
                            sendRequestForId(MobileClient.getInstance().getBlockedUsers(body), action, requestId,
                                    progress, PagingHelper.resolveRequest(action, errorListener)))
                    .withOnGetFirstPageSuccessListener(users -> runOnUiThread(view -> view.onUsersLoaded(users)))
                    .withOnRefreshSuccessListener(users -> runOnUiThread(view -> view.onUsersRefreshed(users)))
                    .withOnLoadMoreSuccessListener(users -> runOnUiThread(view -> view.addUsers(users)))
                    // Nobody is blocked (any more): the list shown before is emptied.
                    .withOnEmptyResultListListener(() -> runOnUiThread(view -> {
                        List<User> none = new ArrayList<>();
                        view.onUsersLoaded(none);
                        view.onEmpty();
                    }))
                    .withListProgressListener(listProgress)
                    .withSwipeRefreshProgressListener(refreshProgress)
                    .build();
        }
        return pager;
    }

    @Override
    public void onData(long requestId, ApiAction action, ApiResponse<?> response) throws Throwable {
        super.onData(requestId, action, response);
        getPager().getPresenter().onData(requestId, action, response);
    }

    @Override
    public String getPresenterName() {
        return "BlockedUsersPresenter";
    }
}
