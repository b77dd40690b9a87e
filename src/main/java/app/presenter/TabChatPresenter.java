/*
 * Loads and pages the chat tab's lists for a chat view: all conversations, general conversations
 * and offers, or only helpdesk conversations when chat is unavailable. Each load writes a cursor
 * and page size into the list's SearchRequest, then sends a search or a plain listing depending on
 * the filter. onResult stores first-page results and passes later pages to the view. onStart
 * subscribes three bus listeners that refresh the lists or forward keys, and onStop disposes them,
 * so onStart must run first. useFallbackSource decides which error listener each request gets.
 */
package app.presenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import trade.views.ChatView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.impl.DefaultRequestListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.DateFormatter;
import sg.solsavo.mapp.chat.network.ChatApiClient;
import sg.solsavo.mapp.chat.conversation.ChatMessage;
import sg.solsavo.mapp.chat.conversation.ChatSummary;
import sg.solsavo.mapp.chat.conversation.ConversationOffer;
import sg.solsavo.mapp.chat.model.request.SearchRequest;
import sg.solsavo.mapp.chat.events.ConversationsChangedEvent;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.chat.events.TimedKey;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

public class TabChatPresenter extends BaseApiPresenter<ChatView> {

	/**
	 * Minimum take for reloads and the fixed take for every loadMore call.
	 */
	private final int pageSize = 20;

	/**
	 * These lists hold only first-page results. Their sizes set the next reload's take, and their
	 * last items give the loadMore cursors.
	 */
	private List<ChatSummary> allConversations = new ArrayList<>();
	private List<ChatSummary> generalConversations = new ArrayList<>();
	private List<ConversationOffer> offers = new ArrayList<>();

	/**
	 * Reused across loads: load methods write take and from into these objects, and the request
	 * lambdas read the fields when each request is built.
	 */
	private SearchRequest allFilter = SearchRequest.empty();
	private SearchRequest generalFilter = SearchRequest.empty();

	/**
	 * Created in onStart and disposed in onStop. onStop dereferences them without a null check.
	 */
	private Disposable conversationSub;
	private Disposable newMessageSub;
	private Disposable statusSub;
	/**
	 * Callbacks for the loadMore requests, set by addSubscription, setGeneralCallback and
	 * setOffersCallback. Each is null until set.
	 */
	private  ApiCallback allConversationsCallback;
	private ApiCallback generalCallback;
	private ApiCallback offersCallback;

	/**
	 * Chat availability as read in onStart. checkChatAvailabilityChanged compares it with the
	 * cache.
	 */
	private boolean chatAvailable;
	/**
	 * Created in onStart. It is the error listener whenever useFallbackSource is false.
	 */
	private ErrorListener defaultDataSource;
	private boolean useFallbackSource = false;

	public TabChatPresenter(ApiCallback requestCallback, ErrorListener responseCallback) {
		super(requestCallback, responseCallback);
	}

	// Consolidated API call helper
	private void sendRequest(ApiCallback callback, ApiAction action) {
		// With chat unavailable, nothing is sent, so no GET_ALL result arrives either.
		if (!UserCache.getUser().isChatAvailable()) return;
		// The first lambda searches with the whole filter. The second lists using only the from
		// and take cursor values.
		dispatchByFilter(allFilter, () -> sendRequestWithCallbacks(ChatApiClient.getApi().searchConversationsLite(allFilter), action, callback, selectDataSource()), () -> sendRequestWithCallbacks(ChatApiClient.getApi().getAllConversationsLite(allFilter.from, allFilter.take), action, callback, selectDataSource()));
	}

	// Searches when a filter or search text is set, otherwise lists everything
	private void dispatchByFilter(SearchRequest filter, Runnable action1, Runnable action2) {
		// Example: filterId 0 with null or empty text lists. A non-zero filterId, or filterId 0
		// with any non-empty text, searches.
		if (filter.filterId != 0 || (filter.searchText != null && !filter.searchText.isEmpty()))
			action1.run();
		else
			action2.run();
	}


	private void fetchGeneralConversations(ApiCallback callback, ApiAction action) {
		if (!UserCache.getUser().isChatAvailable()) return;
		dispatchByFilter(generalFilter, () -> sendRequestWithCallbacks(ChatApiClient.getApi().searchGeneralConversationsLite(generalFilter), action, callback, selectDataSource()), () -> sendRequestWithCallbacks(ChatApiClient.getApi().getGeneralConversationsLite(generalFilter.from, generalFilter.take), action, callback, selectDataSource()));
	}

	private ErrorListener selectDataSource() {
		// defaultDataSource is assigned in onStart, so before then a non-fallback request receives
		// null as its listener.
		return useFallbackSource ? responseCallback : defaultDataSource;
	}

	public void loadAllConversationsFromCursor(String text, long filter) {
		loadAllConversations(SearchRequest.forText(text, filter));
	}

	@Override
	public void onResult(ApiAction key, ApiResponse response) throws Throwable {
		// Results with null data are ignored for every action, and the stored lists keep their
		// previous contents.
		if (response == null || response.getData() == null) return;
		switch (key) {
			case GET_ALL_CONVERSATIONS:
				if (isViewAttached()) {
					// Replacing the stored list matters beyond display, because its size and last
					// item drive later reloads and loadMoreConversations.
					allConversations = (List<ChatSummary>) response.getData();
					getView().showAllConversations(allConversations);
				}
				break;
			case GET_GENERAL_CONVERSATIONS:
				if (isViewAttached()) {
					generalConversations = (List<ChatSummary>) response.getData();
					getView().showGeneralConversations(generalConversations);
				}
				break;
			case GET_OFFERS:
				if (isViewAttached()) {
					offers = (List<ConversationOffer>) response.getData();
					getView().showOffers(offers);
				}
				break;
			// Later pages go to the view only. The stored lists are not extended, so their sizes
			// still reflect the first page.
			case GET_MORE_ALL_CONVERSATIONS:
				if (isViewAttached())
					getView().appendAllConversations((List<ChatSummary>) response.getData());
				break;
			case GET_MORE_GENERAL_CONVERSATIONS:
				if (isViewAttached())
					getView().appendGeneralConversations((List<ChatSummary>) response.getData());
				break;
			case GET_MORE_OFFERS:
				if (isViewAttached())
					getView().appendOffers((List<ConversationOffer>) response.getData());
				break;
			case GET_HELPDESK_CONVERSATIONS:
				if (isViewAttached())
					getView().showHelpdeskConversations((List<ChatSummary>) response.getData());
				break;
		}
	}

	public void loadAllConversations(SearchRequest filter) {
		// The passed filter becomes the current one and is modified in place.
		allFilter = filter;
		// A reload fetches at least one page and never fewer than are already loaded: 8 loaded
		// gives take 20, and 35 loaded gives take 35.
		allFilter.take = allConversations.size() >= pageSize ? allConversations.size() : pageSize;
		// A full load restarts the cursor at the current timestamp, whereas loadMore continues
		// from the last stored item.
		allFilter.from = DateFormatter.currentTimestamp();
		sendRequest(new ApiCallbackImpl(), ApiAction.GET_ALL_CONVERSATIONS);
	}

	public void loadGeneralConversationsFromCursor(String text, long filter) {
		loadGeneralConversations(SearchRequest.forText(text, filter));
	}

	public void addSubscription(ApiCallback l) {
		allConversationsCallback = l;
	}

	public void loadGeneralConversations(SearchRequest filter) {
		generalFilter = filter;
		generalFilter.take = generalConversations.size() >= pageSize ? generalConversations.size() : pageSize;
		generalFilter.from = DateFormatter.currentTimestamp();
		fetchGeneralConversations(new ApiCallbackImpl(), ApiAction.GET_GENERAL_CONVERSATIONS);
	}

	public void setOffersCallback(ApiCallback l) {
		offersCallback = l;
	}

	public void setUseFallbackSource(boolean opt) {
		useFallbackSource = opt;
	}

	public void setGeneralCallback(ApiCallback callback) {
		generalCallback = callback;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Created before the first load, so that load's request already gets it as the error
		// listener.
		defaultDataSource = new DefaultRequestListener();
		chatAvailable = UserCache.getUser().isChatAvailable();
		reloadAllConversations();
		// ChatMessage and ConversationsChangedEvent both refresh all lists, while TimedKey is
		// forwarded to the view.
		conversationSub = RxBus.getInstance().subscribe(ChatMessage.class, new TabChatEventListener(this));
		newMessageSub = RxBus.getInstance().subscribe(ConversationsChangedEvent.class, new ChatConversationListener(this));
		statusSub = RxBus.getInstance().subscribe(TimedKey.class, new ChatMessageListener(this));
	}

	@Override
	public void onStop() {
		super.onStop();

		if (!conversationSub.isDisposed()) {
			conversationSub.dispose();
		}
		if (!newMessageSub.isDisposed()) {
			newMessageSub.dispose();
		}
		if (!statusSub.isDisposed()) {
			statusSub.dispose();
		}
	}

	@Override
	public String getPresenterName() {
		return "TabChatPresenter";
	}

	public void reloadAllConversations() {
		loadAllConversations(allFilter);
	}

	public void reloadGeneralConversations() {
		loadGeneralConversations(generalFilter);
	}

	public void loadHelpdeskConversations() {
		// There is no chat-availability check here, because refreshAllChatLists uses this path
		// exactly when chat is unavailable.
		sendRequestWithCallbacks(ChatApiClient.getApi().getHelpdeskConversationsLite(), ApiAction.GET_HELPDESK_CONVERSATIONS, new ApiCallbackImpl(), selectDataSource());
	}

	public void loadOffers() {
		// Sized like the conversation reloads: pageSize when fewer offers are loaded, otherwise
		// the current offer count.
		sendRequestWithCallbacks(
				offers.size() < pageSize
						? ChatApiClient.getApi().getOffers(DateFormatter.currentTimestamp(), pageSize)
						: ChatApiClient.getApi().getOffers(DateFormatter.currentTimestamp(), offers.size()),
				ApiAction.GET_OFFERS, new ApiCallbackImpl(), selectDataSource());
	}

	public boolean checkChatAvailabilityChanged() {
		// Reports each change once. The new value is stored, so the next call returns false until
		// availability changes again.
		boolean changed = !(chatAvailable == UserCache.getUser().isChatAvailable());
		if (changed) {
			chatAvailable = UserCache.getUser().isChatAvailable();
		}
		return changed;
	}

	public void loadMoreConversations() {
		// Continues from the last stored conversation's modify date. With no conversations loaded,
		// get(-1) throws IndexOutOfBoundsException.
		allFilter.take = pageSize;
		allFilter.from = allConversations.get(allConversations.size() - 1).getModifyDate();
		// Uses the callback from addSubscription rather than a new ApiCallbackImpl.
		sendRequest(allConversationsCallback, ApiAction.GET_MORE_ALL_CONVERSATIONS);
	}

	public void loadMoreGeneralConversations() {
		generalFilter.take = pageSize;
		generalFilter.from = generalConversations.get(generalConversations.size() - 1).getModifyDate();
		// Same cursor rule as loadMoreConversations, with the callback from setGeneralCallback.
		fetchGeneralConversations(generalCallback, ApiAction.GET_MORE_GENERAL_CONVERSATIONS);
	}

	public void loadMoreOffers() {
		// Needs at least one stored offer. The next page starts at that offer's modify time.
		long last = offers.get(offers.size() - 1).getModifyTime();
		sendRequestWithCallbacks(ChatApiClient.getApi().getOffers(last, pageSize), ApiAction.GET_MORE_OFFERS, offersCallback, selectDataSource());
	}

	public void refreshAllChatLists() {
		if (!UserCache.getUser().isChatAvailable()) {
			// chat unavailable: only helpdesk conversations are loaded
			loadHelpdeskConversations();
			return;
		}
		// With chat available, all three lists reload in turn, and each keeps its current filter.
		reloadAllConversations();
		reloadGeneralConversations();
		loadOffers();
	}
}
