/*
 * Links approval push clicks to offer reads so that the matching notification can be marked read
 * on the server. onApprovePushClick posts a click on RxBus under id 1502. The instance created by
 * attach picks it up, stores the push data by deal id, and subscribes under that deal id. When
 * onReadEvent later posts an OfferStatus under its offer id, the stored push supplies the
 * notification id for a set-read request. A successful reply posts id 1503, which runs the actions
 * given to listeners from provideListener and refreshes the tabs.
 */
package approvals;

import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import app.tabs.TabRouter;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.ApiRequest;
import sg.solsavo.mapp.api.builders.RequestBuilder;
import sg.solsavo.mapp.api.request.listener.PagingController;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.chat.rx.EventData;
import sg.solsavo.mapp.chat.rx.RxEventHandlerProvider;
import sg.solsavo.mapp.mvp.activities.MainActivity;
import sg.solsavo.mapp.pojos.data.OfferStatus;
import sg.solsavo.mapp.pojos.notifications.NotificationAlert;
import sg.solsavo.mapp.utils.Maybe;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.functional.ops.consumers.Action;
import sg.solsavo.mapp.utils.push.PushNotData;

/** Tracks approval pushes and marks their notifications as read once the related offer is read. */
public class ApprovedReadHandler implements PagingController, Disposable {

    /**
     * Pending push data keyed by deal id. An entry is added when an approval click is registered
     * and removed once the set-read request for that deal is enqueued.
     */
    private final Maybe<androidx.collection.ArrayMap<Long, PushNotData>> pushDataByDealId = Maybe.empty();
    private RxEventHandlerProvider eventBus;
    private ApiRequest apiClient;

    private ApprovedReadHandler(RxEventHandlerProvider eventBus, ApiRequest apiClient) {
        this.eventBus = eventBus;
        this.apiClient = apiClient;
        // Subscribed at construction, so an approval click posted after attach reaches
        // onApproveClickEvent2 through id 1502, the same id onApprovePushClick posts under.
        eventBus.getEventHandler().subscribeWithOptions(EventData.class, rxEvent ->
                EventData.dispatchAny(
                        1502L,
                        rxEvent,
                        this::onApproveClickEvent2
                ), false, false, false, false);
    }

    private void registerForReadEvent(long dealId, PushNotData pushNotData) {
        // The entry is written before the subscription, so the push data is already in place when
        // the offer read arrives. A second click for the same deal replaces the stored push.
        getPendingPushData().put(dealId, pushNotData);
        // The deal id is used as the event id here, matching onReadEvent, which posts each
        // OfferStatus under its offer id.
        eventBus.getEventHandler().subscribeWithOptions(EventData.class, rxEvent ->
                EventData.dispatchAny(
                        dealId,
                        rxEvent,
                        this::onReadEventReceived
                ), false, false, true, false);
        UiUtils.ignore("ApprovedReadHandler", "registerForReadEvent: dealId= " + dealId + " pushNotData= " + pushNotData.toString());
    }

    /** Required call to handle invitation reads. Registers a handler with the activity's presenter. */
    public static void attach(MainActivity activity) {
        SafeExecutor.runIfAllNonNull(
                () -> {
                    // The presenter is passed both as the event bus and as the API client.
                    ApprovedReadHandler handler = new ApprovedReadHandler(activity.getPresenter(), activity.getPresenter());
                    activity.getPresenter().register(handler);
                },
                activity,
                activity.getPresenter()
        );
    }

    /** Returns a listener that runs a client {@link Action} once an approval read succeeds. */
    public static ApprovedReadListener provideListener(RxEventHandlerProvider approveEventBus) {
        return SafeExecutor.callOrNull(
                approveEventBus,
                () -> ApprovedReadHandler.buildListener(approveEventBus)
        );
    }

    /**
     * Posts the offer status on the bus, using the offer id as the event id.
     */
    public static void onReadEvent(OfferStatus offerStatus) {
        UiUtils.ignore("ApprovedReadHandler", "onReadEvent: offerStatus.toString()= " + offerStatus.toString());
        // Because the offer id is the event id, the status reaches the per-deal subscription made
        // in registerForReadEvent when the offer id equals a registered deal id.
        SafeExecutor.runIfNonNull(offerStatus, () ->
                RxBus.getInstance().postEventWithData(offerStatus.getOfferId(), offerStatus));
    }

    /** Listener friendly static wrapper. Use this method from listener invoker to
     * propagate the approve event.*/
    public static void onApprovePushClick(PushNotData pushNotData) {
        UiUtils.ignore("ApprovedReadHandler", "onApprovePushClick " + pushNotData.toString());
        SafeExecutor.runIfAllNonNull(() -> {
            // Notifications that are not of an approval type stop here, so this method never posts
            // them under 1502.
            if(NotificationAlert.isApprovalType(pushNotData.getNotificationTypeAsInt())) {
                RxBus.getInstance().postEventWithData(1502L, pushNotData);
                UiUtils.ignore("ApprovedReadHandler", "onApprovePushClickpushNotData.toString()= " + pushNotData.toString());
            }
                },
                        pushNotData,
                        pushNotData.getNotificationTypeAsInt()
        );

    }

    private static ApprovedReadListener buildListener(RxEventHandlerProvider eventBus) {
        // The returned lambda subscribes only when onApprove is called. Each call adds a
        // subscription to 1503, the id that notifyInvitationRead posts after a successful set-read
        // request.
        return (Action action) -> {
            // Run the client's 'action' once the read success event arrives.
            eventBus.getEventHandler().subscribeWithOptions(EventData.class, rxEvent ->
                    EventData.dispatchAny(
                            1503L,
                            rxEvent,
                            approveSuccessEvent -> SafeExecutor
                                    .acceptIfNonNull(action, Action::apply)
                    ), false, false, false, true);
        };
    }

    private void onApproveClickEvent2(EventData rxEvent) {
        UiUtils.ignore("ApprovedReadHandler", "onApproveClickEventrxEvent.getEventId()= " + rxEvent.getId());
        SafeExecutor.runIfAllNonNull(
                () -> {
                    UiUtils.ignore("ApprovedReadHandler", "onApproveClickEventrxEvent,rxEvent.getEventData() are not null");
                    // Payloads of other types are ignored, and a deal id of -1 counts as absent,
                    // so such clicks register nothing.
                    if (rxEvent.getPayload() instanceof PushNotData) {
                        PushNotData pushNotData = (PushNotData) rxEvent.getPayload();
                        long dealId = pushNotData.getDealIdAsLong();
                        UiUtils.ignore("ApprovedReadHandler", "onApproveClickEvent(rxEvent.getEventData() instanceof PushNotData)= true");
                        if (dealId != -1) {
                            UiUtils.ignore("ApprovedReadHandler", "dealId != -1");
                            registerForReadEvent(dealId, pushNotData);
                        }
                    }
                },
                rxEvent,
                rxEvent.getPayload()
        );
    }

    private void onReadEventReceived(EventData offerStatusRxEvent) throws Exception {
        UiUtils.ignore("ApprovedReadHandler", "onReadEventReceived: offerStatusRxEvent.getEventId()= " + offerStatusRxEvent.getId());

        OfferStatus offerStatus = (OfferStatus) offerStatusRxEvent.getPayload();
        long dealId = offerStatus.getOfferId();
        PushNotData pushNotData = getPendingPushData().get(dealId);

        // Example: a click with deal id 42 and notification id 7 stores {42: push}. onReadEvent
        // for offer 42 finds it, enqueues a set-read request for 7 and removes key 42. A read for
        // an unregistered deal sends nothing. A push whose notification id is -1 also sends
        // nothing, and its entry stays.
        if (pushNotData != null) {
            UiUtils.ignore("ApprovedReadHandler", "onReadEventReceived pushNotData!=null");
            long notificationId = pushNotData.getNotificationIdAsLong();
            if (notificationId != -1){
                UiUtils.ignore("ApprovedReadHandler", "onReadEventReceived notificationId != -1");
                // The handler itself is passed as the listener, so the reply lands in onSuccess or
                // onError below.
                apiClient.getPayload().enqueue(
                        RequestBuilder.getInstance().buildSetReadRequest(notificationId),
                        ApiAction.SET_RECEIVED_SEARCH_READ,
                        this
                );
                UiUtils.ignore("ApprovedReadHandler", "onReadEventReceived makeRequest notificationId= " + notificationId);
                // clear it for later usage.
                getPendingPushData().remove(pushNotData.getDealIdAsLong());
            }
        }
    }

    private androidx.collection.ArrayMap<Long,PushNotData> getPendingPushData() {
        // Every access to pending push data goes through this accessor, so no other method touches
        // the Maybe field.
        return pushDataByDealId.orElseSet(new androidx.collection.ArrayMap<>());
    }

    private void notifyInvitationRead() {
        RxBus.getInstance().postEvent(1503L);
        UiUtils.ignore("ApprovedReadHandler","notifyApproveInvitationSuccessfullyRead");
    }

    @Override
    public boolean isDisposed() {
        // True only after dispose() has released both references.
        return eventBus == null && apiClient == null;
    }

    @Override
    public void dispose() {
        this.eventBus = null;
        this.apiClient = null;
    }

    /**
     * Response data is not read. Only onSuccess and onError act on the set-read reply.
     */
    @Override
    public void onData(long notificationId, ApiAction action, ApiResponse<?> response) throws Throwable {

    }

    @Override
    public void onError(ApiAction action, Response error) {
        UiUtils.ignore("ApprovedReadHandler", "onRequestFailed "+action);
    }

    @Override
    public void onAllFinished() {

    }
    @Override
    public void onSuccess(ApiAction action, ApiResponse<?> response) throws Throwable {
        UiUtils.ignore("ApprovedReadHandler", "onRequestSuccess "+action);
        // The 1503 event is posted before the tabs refresh. It reaches each listener built by
        // provideListener whose onApprove has subscribed.
        notifyInvitationRead();
        TabRouter.refreshTabs();
    }

    public interface ApprovedReadListener {
        /**
         * Called with the {@link Action} to run once a read event succeeds.
         * @param action code to be executed when an event read succeeds.
         */
        void onApprove(Action action);
    }
}
