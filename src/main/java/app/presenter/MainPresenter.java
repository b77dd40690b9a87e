/*
 * Drives the main tabbed screen. It loads feature configuration, the dropdown tree, companies, the
 * user and three badge counts. Each load sends a request tagged with an ApiAction, and onResult
 * dispatches on that tag. Caches and BadgeCounter are updated even when no view is attached, but
 * the view is touched only when it is attached. Selecting a tab re-requests that tab's count.
 * onStart binds the chat SignalR service through serviceConnection, and onStop unbinds it when
 * subscribed is set and stops any service that was handed in.
 */
package app.presenter;

import android.content.ServiceConnection;

import java.util.List;

import retrofit2.Response;
import retrofit2.Call;

import app.tabs.MessageCallback;
import trade.views.TradeActionView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.client.PublicClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.SignalRService;
import sg.solsavo.mapp.chat.network.ChatApiClient;
import sg.solsavo.mapp.chat.conversation.UserState;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.pojos.DropDownItems;
import sg.solsavo.mapp.pojos.FeatureFlags;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.pojos.UnreadCounts;
import sg.solsavo.mapp.pojos.notifications.NotificationAlert;
import sg.solsavo.mapp.pojos.notifications.NotificationCounts;
import sg.solsavo.mapp.utils.BadgeCounter;
import sg.solsavo.mapp.utils.analytics.EventTracker;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;
import sg.solsavo.mapp.utils.cache.helpers.ConfigStore;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;
import sg.solsavo.mapp.utils.push.PushNotData;

public class MainPresenter extends OfferBasePresenter<TradeActionView> implements MessageCallback {

    SignalRService signalService;
    /**
     * Package-visible flag read by onStop. It is true only after a successful bind has been
     * recorded elsewhere in the package, and onStop resets it after unbinding.
     */
    boolean subscribed = false;
    /**
     * Ensures the blocked-users warning appears at most once for this presenter.
     */
    private boolean blockedUsersShown = false;

    /**
     * The same connection object is used for binding and unbinding, so the unbind matches the
     * bind.
     */
    private final ServiceConnection serviceConnection = new ChatServiceConnection(this);

    public MainPresenter(ApiCallback apiCallback, ErrorListener listCallback) {
        super(apiCallback, listCallback);
    }

    /**
     * Maps a tab tag to its count request; unknown tags send nothing. For example, "search_tab"
     * sends getSearchesCount tagged GET_SEARCHES_COUNT, which onResult later turns into the search
     * tab badge.
     */
    @Override
    public void onTabSelected(String tabTag) {
        Call request;
        ApiAction action;

        if ("messages_tab".equals(tabTag)) {
            request = ChatApiClient.getApi().getUserState();
            action = ApiAction.GET_USER_STATE;
        } else if ("search_tab".equals(tabTag)) {
            request = MobileClient.getInstance().getSearchesCount();
            action = ApiAction.GET_SEARCHES_COUNT;
        } else if ("notifications_tab".equals(tabTag)) {
            request = MobileClient.getInstance().getNotificationsCount();
            action = ApiAction.GET_NOTIFICATIONS_COUNT;
        } else {
            return;
        }

        sendRequest(request, action);
    }

    @Override
    public void onError(ApiAction apiAction, Response error) {
        // Base error handling always runs first; only a failed user load is also logged to
        // analytics.
        super.onError(apiAction, error);

        if (apiAction == ApiAction.GET_USER) {
            EventTracker.logResponseFailure("MainActivityPresenter", error);
        }
    }

    @Override
    public void onResult(ApiAction apiAction, ApiResponse<?> response) throws Throwable {
        switch (apiAction) {
            case GET_DROPDOWN_ITEMS:
                // The first three cases only fill caches and never touch the view.
                CommodityCache.saveCommodityTree((DropDownItems) response.getData());
                return;
            case GET_COMPANIES:
                CommodityCache.saveCommodities((List) response.getData());
                return;
            case GET_CONFIGURATIONS:
                ConfigStore.saveConfigs((FeatureFlags) response.getData());
                return;
            case GET_USER_STATE:
                UserState userState = (UserState) response.getData();

                // The chat badge is set before the attach check, so it stays current even without
                // a view.
                BadgeCounter.setChatCount(userState.getUnreadConversationCount());

                if (!isViewAttached()) {
                    return;
                }

                // The messages tab gets the action-required count and the unread count.
                getView().updateTab("messages_tab",
                        userState.getActionRequiredConversationCount(),
                        userState.getUnreadConversationCount());
                return;
            case GET_SEARCHES_COUNT:
                UnreadCounts searchesCount = (UnreadCounts) response.getData();

                // Posts the counts on RxBus for other subscribers before updating the badge and
                // the tab.
                RxBus.getInstance().post(searchesCount);

                BadgeCounter.setRequestCount(searchesCount.getTotalUnreadCount());

                // Uses runOnUiThread rather than an attach check and passes 0 as the search tab's
                // first count.
                runOnUiThread(c -> c.updateTab("search_tab", 0,
                        searchesCount.getTotalUnreadCount()));
                return;
            case GET_NOTIFICATIONS_COUNT:
                NotificationCounts notificationsCount = (NotificationCounts) response.getData();

                BadgeCounter.setOfferCount(notificationsCount.unreadCount);

                if (!isViewAttached()) {
                    return;
                }

                // The notifications tab gets the pending count and the unread count.
                getView().updateTab("notifications_tab", notificationsCount.pendingCount,
                        notificationsCount.unreadCount);
                return;
            case GET_USER:
                User user = (User) response.getData();

                // The user is cached before the attach check, so the cache is updated even when no
                // view is shown.
                UserCache.saveUser(user);

                if (!isViewAttached()) {
                    return;
                }

                getView().showUser(user);

                // Example: the first user response with shouldShowBlockedUsers true shows the
                // warning and sets the flag. Later user loads skip it even when the value is still
                // true.
                if (!blockedUsersShown && user.shouldShowBlockedUsers()) {
                    blockedUsersShown = true;
                    getView().showBlockedUsersWarning();
                }
        }
    }

    /**
     * Opens the screen that matches a push notification's type. Types 23 and 24 open a received or
     * sent search request by its id. Type 25 and the NotificationAlert up-to-22 range open a deal
     * notification. The 100–103 range opens a chat conversation, and any other type does nothing.
     */
    public void onEvent(PushNotData notData, boolean isClicked) {
        if (!isViewAttached()) {
            return;
        }

        // Integer.valueOf throws NumberFormatException for a non-numeric type string, and the
        // Long.valueOf calls below do the same for ids.
        Integer type = Integer.valueOf(notData.getNotificationType());
        if (NotificationAlert.isTypeInRange23To25(type)) {
            switch (type) {
                case 23:
                    getView().openReceivedRequest(Long.valueOf(notData.getSearchRequestId()));
                    break;
                case 24:
                    getView().openSentRequest(Long.valueOf(notData.getSearchRequestId()));
                    break;
                case 25:
                    getView().openNotification(type, Long.valueOf(notData.getDealId()), 1);
                    break;
                default:
            }
        } else if (NotificationAlert.isTypeUpTo22(type)) {
            getView().openNotification(type, Long.valueOf(notData.getDealId()), 1);
        } else if (NotificationAlert.isTypeInRange100To103(type)) {
            getView().openChatGroup(notData.getConversationId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (isViewAttached()) {
            // Binding is skipped when no view is attached at start.
            getView().bindSignalRService(serviceConnection);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unbinding runs only after a bind has been marked as subscribed.
        if (subscribed) {
            getView().unbindSignalRService(serviceConnection);
            subscribed = false;
        }

        // signalService is set outside this class; it may still be null here.
        if (signalService != null) {
            signalService.stopSelf();
        }
    }

    @Override
    public String getPresenterName() {
        return "MainActivityPresenter";
    }

    /**
     * Configurations come from PublicClient; every other load here uses MobileClient or
     * ChatApiClient.
     */
    public void loadConfigurations() {
        sendRequest(PublicClient.getInstance().getConfigurations(), ApiAction.GET_CONFIGURATIONS);
    }

    public void loadDropdownItems() {
        sendRequest(MobileClient.getInstance().getDropdownItems(), ApiAction.GET_DROPDOWN_ITEMS);
    }

    /**
     * Sends three independent requests, so their responses can arrive in any order and each one is
     * handled by its own case in onResult.
     */
    public void loadCounts() {
        sendRequest(ChatApiClient.getApi().getUserState(), ApiAction.GET_USER_STATE);
        sendRequest(MobileClient.getInstance().getSearchesCount(), ApiAction.GET_SEARCHES_COUNT);
        sendRequest(MobileClient.getInstance().getNotificationsCount(), ApiAction.GET_NOTIFICATIONS_COUNT);
    }

    public void loadCompanies() {
        sendRequest(MobileClient.getInstance().getCompanies(), ApiAction.GET_COMPANIES);
    }

    public void loadUser() {
        sendRequest(MobileClient.getInstance().getUser(), ApiAction.GET_USER);
    }
}
