package sg.solsavo.mapp.chat.deal_conversations;

import java.util.ArrayList;
import java.util.List;

import app.presenter.OfferBasePresenter;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.chat.DateFormatter;
import sg.solsavo.mapp.chat.conversation.ChatSummary;
import sg.solsavo.mapp.chat.network.ChatApiClient;

/**
 * Pages through an offer's conversations, newest change first; the cursor of the next page is the
 * change time of the last loaded one.
 */
public class DealConversationsPresenter extends OfferBasePresenter<DealConversationsView> {

    private static final int PAGE_SIZE = 20;

    private long offerId;
    /** Shared with the view's adapter, which appends every further page to it. */
    private List<ChatSummary> conversations = new ArrayList<>();

    public DealConversationsPresenter(ApiCallback callback, ErrorListener errorListener) {
        super(callback, errorListener);
    }

    public void loadConversations(long offerId) {
        this.offerId = offerId;
        // The first page starts at the current time. It asks for PAGE_SIZE rows, or for as many as
        // are loaded if that is more. E.g. after two further pages, a reload asks for 60 rows
        // instead of 20.
        sendRequest(ChatApiClient.getApi().getOfferConversationsLite(offerId, DateFormatter.currentTimestamp(),
                Math.max(PAGE_SIZE, conversations.size())), ApiAction.GET_OFFER_CONVERSATIONS);
    }

    public void loadMoreConversations() {
        // Before the first page arrives there is no cursor, so scrolling sends nothing.
        if (conversations.isEmpty()) {
            return;
        }
        // The cursor is the change time of the oldest row shown, so the next page continues below
        // it.
        long from = conversations.get(conversations.size() - 1).getModifyDate();
        sendRequestWithCallbacks(ChatApiClient.getApi().getOfferConversationsLite(offerId, from, PAGE_SIZE),
                ApiAction.GET_MORE_OFFERS_CONVERSATIONS, null, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(ApiAction action, ApiResponse<?> response) {
        // An answer with no data, or one that arrives after the view is gone, is dropped.
        if (response == null || response.getData() == null || !isViewAttached()) {
            return;
        }
        List<ChatSummary> page = (List<ChatSummary>) response.getData();
        if (action == ApiAction.GET_OFFER_CONVERSATIONS) {
            // The first page replaces the list, so a reload discards the pages appended before it.
            conversations = page;
            getView().showConversations(conversations);
        } else if (action == ApiAction.GET_MORE_OFFERS_CONVERSATIONS) {
            getView().appendConversations(page);
        }
    }

    @Override
    public String getPresenterName() {
        return "DealConversationsPresenter";
    }
}
