/*
 * Chat tab screen whose presenter loads the conversation and deal lists and hands them back
 * through the ChatView callbacks. onCreateView builds four lists (all, general, deals and help
 * desk), each with its own adapter. It hooks paging to the first three and search filters to All
 * and General, and adds the tab switcher. onViewCreated then chooses what to show from the cached
 * user's chat availability. selectedTab is the shared state: selecting a tab shows its view and
 * reloads its list, and showing the fragment or a change in chat availability reloads the same
 * tab, or the help-desk list for users without chat.
 */
package sg.solsavo.mapp.mvp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapters.list.ConversationAdapter;
import app.presenter.TabChatPresenter;
import trade.views.ChatView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.chat.PageScrollListener;
import sg.solsavo.mapp.chat.chat_messages.ChatMessagesActivity;
import sg.solsavo.mapp.chat.conversation.ChatSummary;
import sg.solsavo.mapp.chat.conversation.ConversationOffer;
import sg.solsavo.mapp.chat.create_group.CreateGroupActivity;
import sg.solsavo.mapp.chat.events.TimedKey;
import sg.solsavo.mapp.chat.select_offer.OfferAdapter;
import sg.solsavo.mapp.custom_views.app_search_view.AppSearchView;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTab;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTabManager;
import sg.solsavo.mapp.pojos.MenuItem;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

/**
 * The chat tab: all conversations, general ones and the deals with conversations, each paged by
 * the time of the last change; All and General can be searched and filtered. Users without chat
 * see the help-desk conversations only. The two toolbar buttons open the tab's "start single chat"
 * and "start group chat" menu items.
 */
public class TabChatFragment extends TabBaseFragment<ChatView, TabChatPresenter> implements ChatView {

    /**
     * Keys of the switcher's items, and the values that selectTab, showTabView and
     * reloadSelectedTab compare against.
     */
    static final int TAB_ALL = 0;
    static final int TAB_GENERAL = 1;
    static final int TAB_DEALS = 2;

    TriggerTab tt;
    LinearLayout mAllView;
    LinearLayout mGeneralView;
    LinearLayout mDealView;
    LinearLayout mNoPermissionView;
    AppSearchView allSV;
    AppSearchView generalSV;

    private View tabsContainer;
    private View createGroupButton;
    private View newMessageButton;
    private TextView allEmptyText;
    private TextView generalEmptyText;
    private TextView dealEmptyText;
    private TextView helpdeskEmptyText;

    private ConversationAdapter allAdapter;
    private ConversationAdapter generalAdapter;
    private ConversationAdapter helpdeskAdapter;
    private OfferAdapter offerAdapter;

    /**
     * Starts on All and is kept while the fragment is hidden, so showing it again reloads the same
     * list.
     */
    private int selectedTab = TAB_ALL;

    public static TabChatFragment newInstance(Bundle extras, String menuItemId) {
        TabChatFragment f = new TabChatFragment();
        // The arguments carry the extras plus the menu item key, which getMenuItemId reads to find
        // this tab's sub-items.
        f.setArguments(withMenuItemId(extras, menuItemId));
        return f;
    }

    @Override
    public TabChatPresenter createPresenter() {
        return new TabChatPresenter(new ApiCallbackImpl(), new ApiErrorHandler(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateLayout(R.layout.fragment_tab_chat, inflater, container);

        tabsContainer = v.findViewById(R.id.fragment_tab_chat_tabs_ll);
        createGroupButton = v.findViewById(R.id.fragment_tab_chat_toolbar_create_group_iv);
        newMessageButton = v.findViewById(R.id.fragment_tab_chat_toolbar_create_new_message_iv);
        allEmptyText = v.findViewById(R.id.fragment_tab_chat_all_empty_tv);
        generalEmptyText = v.findViewById(R.id.fragment_tab_chat_general_empty_tv);
        dealEmptyText = v.findViewById(R.id.fragment_tab_chat_deal_empty_tv);
        helpdeskEmptyText = v.findViewById(R.id.fragment_tab_chat_helpdesk_empty_tv);

        allAdapter = new ConversationAdapter(this::openConversation);
        generalAdapter = new ConversationAdapter(this::openConversation);
        // All three conversation lists open a tapped row the same way, as a group chat by its
        // conversation id.
        helpdeskAdapter = new ConversationAdapter(this::openConversation);
        // Starts with an empty list; showOffers and appendOffers fill it.
        offerAdapter = new OfferAdapter(getActivity(), new ArrayList<>());

        // The page and total passed by the scroll listener are ignored; the presenter is only
        // asked for more.
        setupList(v.findViewById(R.id.fragment_tab_chat_all_rv), allAdapter,
                (page, total) -> presenter.loadMoreConversations());
        setupList(v.findViewById(R.id.fragment_tab_chat_general_rv), generalAdapter,
                (page, total) -> presenter.loadMoreGeneralConversations());
        setupList(v.findViewById(R.id.fragment_tab_chat_deal_rv), offerAdapter,
                (page, total) -> presenter.loadMoreOffers());
        // A null listener adds no scroll listener, so the help-desk list never asks for further
        // pages.
        setupList(v.findViewById(R.id.fragment_tab_chat_helpdesk_rv), helpdeskAdapter, null);

        // Filter ids: 0 none, 1 unread, 2 pending (the order of chat_search_filters).
        allSV.getSearchController().setFilterListenerWithDelay(
                (text, filter) -> presenter.loadAllConversationsFromCursor(text, filter.getSelectedId()), 500L);
        // Both search boxes pass the search text and the selected filter id to the presenter after
        // the same 500L delay.
        generalSV.getSearchController().setFilterListenerWithDelay(
                (text, filter) -> presenter.loadGeneralConversationsFromCursor(text, filter.getSelectedId()), 500L);

        TriggerTabManager manager = tt.getManager();
        manager.addItems(Arrays.asList(
                new TabItemData(R.string.chat_tab_all, TAB_ALL),
                new TabItemData(R.string.chat_tab_general, TAB_GENERAL),
                new TabItemData(R.string.chat_tab_deals, TAB_DEALS)));
        manager.commit();
        // Added after commit, so the first selection (All, loaded when the presenter starts)
        // sends no request of its own.
        manager.addListener((item, position) -> selectTab(item.getKey()));

        return v;
    }

    /**
     * Each list gets its own vertical LinearLayoutManager, which is also handed to
     * PageScrollListener when paging is wanted.
     */
    private void setupList(RecyclerView list, RecyclerView.Adapter<?> adapter, PageScrollListener.OnLoadMoreListener more) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        if (more != null) {
            list.addOnScrollListener(new PageScrollListener(layoutManager, more));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied once the view exists, because it sets the visibility of views found in
        // onCreateView.
        applyChatAvailability();
    }

    /**
     * Shows the tabs to users with chat, and only the help-desk conversations to the others.
     */
    private void applyChatAvailability() {
        User user = UserCache.getUser();
        // A missing cached user counts as having no chat, so such a session sees only the
        // help-desk list.
        boolean available = user != null && user.isChatAvailable();

        tabsContainer.setVisibility(available ? View.VISIBLE : View.GONE);
        createGroupButton.setVisibility(available ? View.VISIBLE : View.GONE);
        newMessageButton.setVisibility(available ? View.VISIBLE : View.GONE);
        mNoPermissionView.setVisibility(available ? View.GONE : View.VISIBLE);
        if (available) {
            // For users with chat only the view is switched here; the list itself comes from the
            // presenter's start or from reloadSelectedTab.
            showTabView(selectedTab);
        } else {
            mAllView.setVisibility(View.GONE);
            mGeneralView.setVisibility(View.GONE);
            mDealView.setVisibility(View.GONE);
            // Users without chat have the three tab views hidden and their help-desk list loaded
            // at once.
            presenter.loadHelpdeskConversations();
        }
    }

    /**
     * Called by the switcher with an item key. It stores the key first, so later reloads from
     * onFragmentShown or onUserChanged hit the same list.
     */
    void selectTab(int tab) {
        selectedTab = tab;
        showTabView(tab);
        reloadSelectedTab();
    }

    private void showTabView(int tab) {
        mAllView.setVisibility(tab == TAB_ALL ? View.VISIBLE : View.GONE);
        mGeneralView.setVisibility(tab == TAB_GENERAL ? View.VISIBLE : View.GONE);
        mDealView.setVisibility(tab == TAB_DEALS ? View.VISIBLE : View.GONE);
    }

    private void reloadSelectedTab() {
        // Any key other than General or Deals, TAB_ALL included, reloads All.
        switch (selectedTab) {
            case TAB_GENERAL:
                presenter.reloadGeneralConversations();
                break;
            case TAB_DEALS:
                presenter.loadOffers();
                break;
            default:
                presenter.reloadAllConversations();
                break;
        }
    }

    private void openConversation(ChatSummary conversation) {
        ChatMessagesActivity.launchGroupChat(getActivity(), conversation.getConversationId());
    }

    /**
     * The buttons stand for the tab's own menu items: an available one opens the new-chat screen,
     * the main screen explains why another is not available.
     */
    void onCreateGroupClick() {
        openMenuItem(MenuItem.KEY_START_GROUP_CHAT);
    }

    void onNewMessageClick() {
        openMenuItem(MenuItem.KEY_START_SINGLE_CHAT);
    }

    private void openMenuItem(String key) {
        // The key is looked up among this tab's sub-items, set in TabBaseFragment. With no such
        // item, or no attached main screen, the tap does nothing.
        MenuItem item = MenuItem.getItemById(menuItems, key);
        if (item == null || mainActivityView == null) {
            return;
        }
        if (!item.isTabEnabled()) {
            mainActivityView.onNoAccess(item);
        } else if (MenuItem.KEY_START_GROUP_CHAT.equals(key)) {
            CreateGroupActivity.startGroup(getActivity());
        } else {
            CreateGroupActivity.startPersonal(getActivity());
        }
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        // The tab can be shown before its view or presenter exists; in that case only the badge
        // reload in super runs.
        if (presenter != null && getView() != null) {
            User user = UserCache.getUser();
            // This is the same availability test as applyChatAvailability, but only data is
            // reloaded here; view visibility is left as it was.
            if (user != null && user.isChatAvailable()) {
                reloadSelectedTab();
            } else {
                presenter.loadHelpdeskConversations();
            }
        }
    }

    @Override
    public void onUserChanged(User user) {
        // Only a change in chat availability, as the presenter reports it, redraws the tab; any
        // other user reload does nothing here.
        if (presenter != null && getView() != null && presenter.checkChatAvailabilityChanged()) {
            applyChatAvailability();
            // applyChatAvailability already loads the help-desk list for users without chat. For
            // users with chat it only switches views, so their selected list is reloaded here.
            if (user.isChatAvailable()) {
                reloadSelectedTab();
            }
        }
    }

    /**
     * A conversation was moved to a deal: the lists it appears in change.
     */
    @Override
    public void onTimedKey(TimedKey key) {
        presenter.refreshAllChatLists();
    }

    @Override
    public void showAllConversations(List<ChatSummary> conversations) {
        allAdapter.setConversations(conversations);
        // Only full lists update the empty text; appended pages leave it as the last full list set
        // it.
        showEmpty(allEmptyText, allSV, conversations.isEmpty());
    }

    @Override
    public void appendAllConversations(List<ChatSummary> conversations) {
        allAdapter.addConversations(conversations);
    }

    @Override
    public void showGeneralConversations(List<ChatSummary> conversations) {
        generalAdapter.setConversations(conversations);
        showEmpty(generalEmptyText, generalSV, conversations.isEmpty());
    }

    @Override
    public void appendGeneralConversations(List<ChatSummary> conversations) {
        generalAdapter.addConversations(conversations);
    }

    @Override
    public void showHelpdeskConversations(List<ChatSummary> conversations) {
        // The adapter gets its own copy, so later changes to the list passed in do not reach it.
        helpdeskAdapter.setConversations(new ArrayList<>(conversations));
        // The help-desk empty text is fixed in the layout, unlike All and General, whose text
        // depends on the search.
        helpdeskEmptyText.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOffers(List<ConversationOffer> offers) {
        offerAdapter.setOffers(offers);
        dealEmptyText.setVisibility(offers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void appendOffers(List<ConversationOffer> offers) {
        offerAdapter.addOffers(offers);
    }

    /**
     * With search text, the empty text names it.
     */
    private void showEmpty(TextView emptyText, AppSearchView searchView, boolean empty) {
        if (!empty) {
            emptyText.setVisibility(View.GONE);
            return;
        }
        // For example, with "abc" typed, the text is no_search_results formatted with "abc"; with
        // an empty box it is chat_no_conversations.
        emptyText.setText(searchView.isSearchEmpty()
                ? getString(R.string.chat_no_conversations)
                : getString(R.string.no_search_results, searchView.getSearchText()));
        emptyText.setVisibility(View.VISIBLE);
    }
}
