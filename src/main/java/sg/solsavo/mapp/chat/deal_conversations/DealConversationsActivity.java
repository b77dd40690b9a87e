package sg.solsavo.mapp.chat.deal_conversations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapters.list.ConversationAdapter;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.PageScrollListener;
import sg.solsavo.mapp.chat.chat_messages.ChatMessagesActivity;
import sg.solsavo.mapp.chat.conversation.ChatSummary;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.mvp.activities.BaseApiActivity;

/**
 * The conversations about one offer (a deal of the chat tab); a row opens its conversation. The
 * list is loaded again each time the screen starts, so it shows the latest messages.
 */
public class DealConversationsActivity extends BaseApiActivity<DealConversationsView, DealConversationsPresenter>
        implements DealConversationsView {

    private static final String EXTRA_OFFER_ID = "offerId";

    private ConversationAdapter adapter;
    private View emptyText;
    private AppToolbar toolbar;
    private long offerId;

    /**
     * The id travels as a long extra; onCreate reads it back with 0 as the default.
     */
    public static void startWithOffer(Context context, long offerId) {
        Intent intent = new Intent(context, DealConversationsActivity.class);
        intent.putExtra(EXTRA_OFFER_ID, offerId);
        context.startActivity(intent);
    }

    @Override
    public DealConversationsPresenter createPresenter() {
        return new DealConversationsPresenter(getLocalClient(), requestWindowTransitions());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_deal_conversations);
        // Without the extra the id is 0, and that id is what gets loaded.
        offerId = getIntent().getLongExtra(EXTRA_OFFER_ID, 0);

        toolbar = findViewById(R.id.deal_conversations_tb);
        toolbar.getToolbarBuilder()
                .setTitle(R.string.chat_deal_conversations_title)
                .setNavigationIconClickListener(v -> finish());
        emptyText = findViewById(R.id.deal_conversations_empty_tv);

        RecyclerView list = findViewById(R.id.deal_conversations_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new ConversationAdapter(conversation ->
                ChatMessagesActivity.launchGroupChat(this, conversation.getConversationId()));
        list.setAdapter(adapter);
        // The page and total from the listener are ignored; the presenter takes its cursor from
        // the last loaded row.
        list.addOnScrollListener(new PageScrollListener(layoutManager, (page, total) -> presenter.loadMoreConversations()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, not only the first. The presenter asks for at least as many
        // rows as are already shown, so coming back keeps the depth the user had scrolled to.
        presenter.loadConversations(offerId);
    }

    @Override
    public void showConversations(List<ChatSummary> conversations) {
        adapter.setConversations(conversations);
        emptyText.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        // The subtitle comes from the first row. With no rows, or no name on it, the earlier
        // subtitle stays.
        if (!conversations.isEmpty() && conversations.get(0).getOfferName() != null) {
            toolbar.getToolbarBuilder().setSubtitleText(conversations.get(0).getOfferName());
        }
    }

    @Override
    public void appendConversations(List<ChatSummary> conversations) {
        adapter.addConversations(conversations);
    }
}
