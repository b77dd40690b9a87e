/*
 * Drives one chat screen between the presenter and the list adapter. The three launch helpers each
 * set one intent extra, and onCreate reads them to make a single presenter call: load by
 * conversation id, or have the API create a deal or personal conversation. The presenter answers
 * through the ChatMessagesView callbacks. The adapter stays null until showConversation builds it,
 * so every list callback, the send button, typing and the options menu do nothing before the first
 * load. Each added message and each status change also goes to PendingMessageTracker, which asks
 * the presenter for fresh receipts. The main-thread handler times how long a received typing
 * notice replaces the subtitle.
 */
package sg.solsavo.mapp.chat.chat_messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import io.reactivex.disposables.Disposable;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.create_group.GroupImage;
import sg.solsavo.mapp.chat.PageScrollListener;
import sg.solsavo.mapp.chat.SignalRService;
import sg.solsavo.mapp.chat.attachments.AttachmentOpener;
import sg.solsavo.mapp.chat.attachments.ConversationAttachmentsActivity;
import sg.solsavo.mapp.chat.group_info.GroupInfoActivity;
import sg.solsavo.mapp.chat.select_offer.SelectOfferActivity;
import sg.solsavo.mapp.chat.conversation.ChatMember;
import sg.solsavo.mapp.chat.conversation.ChatMessage;
import sg.solsavo.mapp.chat.conversation.Conversation;
import sg.solsavo.mapp.chat.conversation.MessageReceipts;
import sg.solsavo.mapp.chat.conversation.MessageStatusUpdate;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.chat.events.StringPair;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.mvp.activities.BaseApiActivity;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

/**
 * One conversation: its history from the chat API (older pages while scrolling up), messages sent
 * and received through the chat hub with their delivered and read receipts, typing notices, image
 * attachments, unsent messages with resend and delete, and the conversation's options (mark as
 * pending, leave or delete).
 */
public class ChatMessagesActivity extends BaseApiActivity<ChatMessagesView, ChatMessagesPresenter> implements ChatMessagesView {

    /**
     * Checked in this order in onCreate: a group id wins, then an offer id above zero, and
     * otherwise a personal conversation with the user id.
     */
    private static final String EXTRA_GROUP_ID = "groupId";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_OFFER_ID = "offerId";
    /**
     * Request code for the image picker, the only result that onActivityResult handles.
     */
    private static final int REQUEST_IMAGE = 2001;
    /**
     * Request code passed to SelectOfferActivity when moving the conversation to a deal.
     */
    private static final int REQUEST_MOVE_TO_DEAL = 2002;
    /** While the user types, a typing notice goes out at most this often. */
    private static final long TYPING_NOTICE_INTERVAL = 3000L;
    /** How long a received typing notice is shown. */
    private static final long TYPING_SHOWN = 4000L;

    AppToolbar toolbar;
    /**
     * Takes the first toolbar title and image posted on the bus (ConversationStatusConsumer).
     */
    Disposable signalSubscription;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ChatMessagesAdapter adapter;
    private ProgressBar progressBar;
    private TextView noticeText;
    private View inputLayout;
    private EditText inputText;
    /**
     * Built once in onCreate from this activity and handed out through getNavigator.
     */
    private AttachmentOpener navigator;
    private PendingMessageTracker pendingTracker;
    private Handler handler;

    /**
     * Starts as the intent extra, which is null for personal and offer launches, and is replaced
     * by the loaded conversation's id in showConversation.
     */
    private String groupId;
    /**
     * The subtitle that hideTypingNotice puts back when a typing notice runs out, so it must be
     * kept current whenever the members change.
     */
    private String membersLine;
    /**
     * Starts at 0, so the first keystroke always sends a typing notice.
     */
    private long lastTypingNoticeSent;
    /**
     * A single Runnable instance, so removeCallbacks can cancel the one posted earlier before a
     * new one is posted.
     */
    private final Runnable hideTypingNotice = () -> setSubtitle(membersLine);

    /**
     * Opens the conversation with this id.
     */
    public static void launchGroupChat(Context context, String conversationId) {
        Intent intent = new Intent(context, ChatMessagesActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, conversationId);
        start(context, intent);
    }

    /**
     * Opens the personal conversation with the user, which the chat API creates on first use.
     */
    public static void launchPersonalChat(Context context, long userId) {
        Intent intent = new Intent(context, ChatMessagesActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        start(context, intent);
    }

    /**
     * Opens the conversation with the user about the offer, which the chat API creates on first
     * use.
     */
    public static void startForOffer(Context context, long userId, long offerId) {
        Intent intent = new Intent(context, ChatMessagesActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_OFFER_ID, offerId);
        start(context, intent);
    }

    /**
     * Shared by the launch helpers and adds FLAG_ACTIVITY_NEW_TASK only for a non-activity
     * context, because Android needs a new task to start an activity from outside one.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The id of the open conversation; null until a conversation started for an offer is loaded.
     */
    public String getGroupId() {
        return groupId;
    }

    public AttachmentOpener getNavigator() {
        return navigator;
    }

    @Override
    public ChatMessagesPresenter createPresenter() {
        return new ChatMessagesPresenter(getLocalClient(), requestWindowTransitions());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_chat_messages);
        // Bound to the main looper so the typing timer runs on the UI thread, where views may be
        // touched.
        handler = new Handler(Looper.getMainLooper());

        toolbar = findViewById(R.id.chat_messages_tb);
        recyclerView = findViewById(R.id.chat_messages_rv);
        progressBar = findViewById(R.id.chat_messages_progress);
        noticeText = findViewById(R.id.chat_messages_notice_tv);
        inputLayout = findViewById(R.id.chat_messages_input_ll);
        inputText = findViewById(R.id.chat_messages_input_et);

        toolbar.getToolbarBuilder()
                .setNavigationIconClickListener(v -> finish())
                .setNavigationMenuIcon(R.drawable.ic_menu)
                .setNavigationMenuIconClickListener(this::showOptions);

        navigator = AttachmentOpener.create(this);
        // Own messages without receipts are looked up again two seconds after a change.
        pendingTracker = new PendingMessageTracker(ids -> presenter.updateMessageStatuses(ids));

        // Items are newest first, so the newest message sits at the bottom.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        // With reverseLayout set, position 0 is the newest message, and scrolling up reaches the
        // older ones.
        recyclerView.setLayoutManager(layoutManager);
        // The page and total passed by the listener are ignored, and the presenter decides which
        // older page to fetch.
        recyclerView.addOnScrollListener(new PageScrollListener(layoutManager, (page, total) -> presenter.loadOlderMessages()));

        findViewById(R.id.chat_messages_send_iv).setOnClickListener(v -> sendMessage());
        findViewById(R.id.chat_messages_attach_iv).setOnClickListener(v -> pickImage());
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTyping(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Input stays hidden until showConversation knows whether this user may send, or until a
        // notice replaces it.
        setInputEnabled(false);

        // Toolbar title and image events from the bus go to ConversationStatusConsumer, and the
        // subscription is disposed in onDestroy.
        signalSubscription = RxBus.getInstance().subscribe(StringPair.class, new ConversationStatusConsumer(this));

        Intent intent = getIntent();
        groupId = intent.getStringExtra(EXTRA_GROUP_ID);
        // A missing extra reads as 0, and an offer id of 0 means the launch was not for an offer.
        long userId = intent.getLongExtra(EXTRA_USER_ID, 0);
        long offerId = intent.getLongExtra(EXTRA_OFFER_ID, 0);
        if (groupId != null) {
            presenter.getConversation(groupId);
        } else if (offerId > 0) {
            presenter.createDealConversation(userId, offerId);
        } else {
            presenter.createPersonalConversation(userId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Receipts of the messages that arrived while the app was in the background.
        if (presenter.connected) {
            // Called only while the presenter reports a connection, so nothing is flushed before
            // the hub is bound.
            presenter.flushQueuedMessages();
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, including a queued hideTypingNotice, so it
        // cannot touch the toolbar after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (signalSubscription != null && !signalSubscription.isDisposed()) {
            signalSubscription.dispose();
        }
        super.onDestroy();
    }

    ////////////////////////////////////////Input///////////////////////////////////////////////////

    /**
     * Text typed while the chat service is not bound stays in the field; the presenter binds it
     * again.
     */
    void sendMessage() {
        // Surrounding spaces are trimmed, so a whitespace-only message is never sent.
        String text = inputText.getText().toString().trim();
        if (text.isEmpty() || adapter == null) {
            return;
        }
        // The connection state is read before the send, so the field is cleared only if the
        // message went out over a hub that was already bound.
        boolean sending = presenter.connected;
        presenter.sendMessage(text);
        if (sending) {
            inputText.setText("");
        }
    }

    private void onTyping(CharSequence text) {
        // Empty text, such as the field being cleared after a send, and conversations the user
        // can't write to send no notice.
        if (adapter == null || text.length() == 0 || !presenter.canSendMessages()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Example: with a notice sent at 10000 ms, keystrokes at 11000 and 12500 are skipped and
        // the one at 13000 sends again, because 13000 − 10000 = 3000 is not below the interval.
        if (now - lastTypingNoticeSent >= TYPING_NOTICE_INTERVAL) {
            lastTypingNoticeSent = now;
            // The typing notice goes out through sendConversationJoin.
            presenter.sendConversationJoin();
        }
    }

    private void setInputEnabled(boolean enabled) {
        inputLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared by the removed, deleted and closed cases, and shows the given text where the input
     * row was.
     */
    private void showNotice(int textRes) {
        setInputEnabled(false);
        noticeText.setText(textRes);
        noticeText.setVisibility(View.VISIBLE);
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/png", "image/jpeg"});
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked content is copied into a cache file with this prefix, and only its path goes
        // to the presenter. A null result means the content could not be read.
        File file = GroupImage.copyToCache(this, data.getData(), "chat_attachment_");
        if (file == null) {
            showErrorResource(R.string.chat_image_not_readable);
            return;
        }
        presenter.sendAttachment(file.getPath());
    }

    ////////////////////////////////////////Options/////////////////////////////////////////////////

    private void showOptions(View anchor) {
        if (adapter == null) {
            return;
        }
        Conversation conversation = presenter.getCurrentConversation();
        // Type 1 is handled as a personal conversation and every other type as a group, and only
        // type 3 offers group info.
        boolean group = conversation.getType() != 1;
        // A missing creator counts as not the creator, so such a group offers leaving but not
        // deleting.
        boolean creator = conversation.getCreator() != null
                && conversation.getCreator().getUserIdValue() == UserCache.getUser().getId();

        PopupMenu popup = new PopupMenu(this, anchor);
        popup.getMenuInflater().inflate(R.menu.menu_chat_messages, popup.getMenu());
        popup.getMenu().findItem(R.id.menu_chat_messages_mark_pending)
                .setTitle(conversation.isActionRequired() ? R.string.unmark_pending : R.string.mark_pending);
        // A group's creator may only delete it and other members may only leave it. A personal
        // conversation offers delete instead.
        popup.getMenu().findItem(R.id.menu_chat_messages_leave_group).setVisible(group && !creator);
        popup.getMenu().findItem(R.id.menu_chat_messages_delete_group).setVisible(group && creator);
        popup.getMenu().findItem(R.id.menu_chat_messages_delete_conversation).setVisible(!group);
        popup.getMenu().findItem(R.id.menu_chat_messages_group_info).setVisible(conversation.getType() == 3);
        // Only open conversations that are not about a deal yet can be moved to one.
        popup.getMenu().findItem(R.id.menu_chat_messages_move_to_deal)
                .setVisible(conversation.getOfferId() == 0 && presenter.canSendMessages());
        popup.setOnMenuItemClickListener(item -> {
            // The conversation is captured when the menu opens, so the action uses that id even if
            // another load happens while the menu is open.
            onOption(item.getItemId(), conversation.getId());
            return true;
        });
        popup.show();
    }

    /**
     * Leaving, deleting a group and deleting a personal conversation go through confirm, while the
     * other items act at once.
     */
    void onOption(int itemId, String conversationId) {
        if (itemId == R.id.menu_chat_messages_mark_pending) {
            presenter.toggleMarkAsPending();
        } else if (itemId == R.id.menu_chat_messages_leave_group) {
            confirm(R.string.chat_confirm_leave_group, () -> presenter.leaveGroup(conversationId));
        } else if (itemId == R.id.menu_chat_messages_delete_group) {
            confirm(R.string.chat_confirm_delete_group, () -> presenter.deleteGroup(conversationId));
        } else if (itemId == R.id.menu_chat_messages_group_info) {
            GroupInfoActivity.start(this, conversationId);
        } else if (itemId == R.id.menu_chat_messages_attachments) {
            ConversationAttachmentsActivity.start(this, conversationId);
        } else if (itemId == R.id.menu_chat_messages_move_to_deal) {
            SelectOfferActivity.start(this, REQUEST_MOVE_TO_DEAL, conversationId, -1L);
        } else if (itemId == R.id.menu_chat_messages_delete_conversation) {
            confirm(R.string.chat_confirm_delete_conversation, () -> presenter.deletePersonal(conversationId));
        }
    }

    /**
     * The action runs only on the positive button, and cancel just closes the dialog.
     */
    private void confirm(int messageRes, Runnable action) {
        new AlertDialog.Builder(this)
                .setMessage(messageRes)
                .setPositiveButton(R.string.chat_confirm_yes, (dialog, which) -> action.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    ////////////////////////////////////////Toolbar/////////////////////////////////////////////////

    private void setSubtitle(String text) {
        TextView subtitle = toolbar.getToolbarViews().getSubtitleView();
        // Null or empty text hides the subtitle view, and non-empty text is set through the
        // toolbar builder.
        if (text == null || text.isEmpty()) {
            subtitle.setVisibility(View.GONE);
        } else {
            toolbar.getToolbarBuilder().setSubtitleText(text);
        }
    }

    /**
     * Groups show their member count, personal conversations the other member's company.
     */
    private String membersLine(Conversation conversation, List<ChatMember> members) {
        // No member list gives no subtitle.
        if (members == null) {
            return null;
        }
        if (conversation.getType() != 1) {
            // Example: a group with five members gets chat_members_count formatted with 5.
            return getString(R.string.chat_members_count, members.size());
        }
        long me = UserCache.getUser().getId();
        // Returns the company of the first member who is not the current user. If every member is
        // the current user, the result is null and the subtitle is hidden.
        for (ChatMember member : members) {
            if (member.getUserIdValue() != me) {
                return member.getCompanyNameValue();
            }
        }
        return null;
    }

    ////////////////////////////////////////ChatMessagesView////////////////////////////////////////

    @Override
    public void showConversation(Conversation conversation) {
        // For offer and personal launches this is the first time the id is known, so a later
        // reload in showTypingIndicator can use it.
        groupId = conversation.getId();
        toolbar.getToolbarBuilder().setTitleText(conversation.getTitle());
        membersLine = membersLine(conversation, conversation.getMembers());
        setSubtitle(membersLine);

        // Senders are named in groups; personal conversations show receipts instead.
        adapter = new ChatMessagesAdapter(this, conversation, UserCache.getUser().getId(), conversation.getType() != 1);
        recyclerView.setAdapter(adapter);

        noticeText.setVisibility(View.GONE);
        // When this is false, the input row stays hidden.
        setInputEnabled(presenter.canSendMessages());
    }

    @Override
    public void addMessages(List<ChatMessage> messages) {
        if (adapter == null) {
            return;
        }
        // An empty adapter means this is the first page. Only then does the list jump to the
        // newest message, so loading older pages keeps the reader's place.
        boolean firstPage = adapter.getItemCount() == 0;
        adapter.addMessages(messages, false);
        // Lets the tracker find own messages still without receipts in this page.
        pendingTracker.classifyAll(messages);
        if (firstPage) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void addMessage(ChatMessage message, boolean newMessage) {
        if (adapter == null) {
            return;
        }
        adapter.addMessage(message);
        pendingTracker.onMessageAdded(message);
        // Position 0 is the newest row, so every new message scrolls the list to the bottom.
        recyclerView.scrollToPosition(0);
    }

    /**
     * The hub's answer to a sent message: the server copy replaces the local one, found by the
     * temporary id; an unsent copy (status 1) turns the row into an unsent message.
     */
    @Override
    public void showMessageError(ChatMessage message, String tempMessageId) {
        if (adapter == null) {
            return;
        }
        // The row is found by the temporary id and takes the server copy's id and status.
        adapter.updateMessageId(message, tempMessageId);
        pendingTracker.onMessageAdded(message);
    }

    /**
     * The hub refused a message: its row, found by the temporary id, becomes an unsent message
     * that can be sent again or deleted. The presenter shows the reason.
     */
    @Override
    public void showNotification(String tempMessageId) {
        if (adapter == null || tempMessageId == null) {
            return;
        }
        // A linear scan that stops at the first row whose message id equals the temporary id. If
        // none matches, nothing changes.
        for (int i = 0; i < adapter.items.size(); i++) {
            ChatMessage message = adapter.items.get(i).getMessage();
            if (message != null && tempMessageId.equals(message.getId())) {
                // Status 1 is the unsent state that showMessageError also relies on, and only that
                // row is redrawn.
                message.updateStatus(new MessageReceipts(1));
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void updateMessageStatus(MessageStatusUpdate status) {
        if (adapter == null) {
            return;
        }
        adapter.onStatusUpdate(status);
        // The tracker sees the same update so it can stop or schedule a receipt lookup for that
        // message.
        pendingTracker.onStatusChanged(status);
    }

    @Override
    public void updateMessageStatusList(List<MessageReceipts> statuses) {
        if (adapter == null || statuses == null) {
            return;
        }
        // Each receipt entry is applied to the adapter on its own.
        for (MessageReceipts receipts : statuses) {
            adapter.onDeliveryUpdate(receipts);
        }
    }

    /**
     * The member list changed: receipts count the current members only.
     */
    @Override
    public void showReceipts(List<ChatMember> members) {
        if (adapter == null) {
            return;
        }
        adapter.setRecipients(members);
        // Every row is redrawn because receipt counts in all rows depend on the member list.
        adapter.notifyDataSetChanged();
        // Kept in membersLine as well, so an expiring typing notice restores the new member line.
        membersLine = membersLine(presenter.getCurrentConversation(), members);
        setSubtitle(membersLine);
    }

    /**
     * Another member is typing.
     */
    @Override
    public void updateLastReadTime(long userId) {
        // Typing notices about the current user are ignored.
        if (adapter == null || userId == UserCache.getUser().getId()) {
            return;
        }
        ChatMember member = adapter.findUserById(userId);
        // Falls back to the generic text when the member is not in the adapter or has no display
        // name.
        setSubtitle(member != null && member.getDisplayNameValue() != null
                ? getString(R.string.chat_typing, member.getDisplayNameValue())
                : getString(R.string.chat_someone_typing));
        // Cancelling before posting restarts the timer. Example: notices at 0 and 3000 ms keep the
        // text until 7000 ms, not 4000 ms.
        handler.removeCallbacks(hideTypingNotice);
        handler.postDelayed(hideTypingNotice, TYPING_SHOWN);
    }

    /**
     * The conversation was moved to a deal: it is loaded again.
     */
    @Override
    public void showTypingIndicator() {
        // Does nothing while the conversation id is still unknown.
        if (groupId != null) {
            presenter.getConversation(groupId);
        }
    }

    /**
     * The current user was removed from the group.
     */
    @Override
    public void showTypingStopped() {
        showNotice(R.string.chat_removed_notice);
    }

    /**
     * The conversation was deleted.
     */
    @Override
    public void refreshStatus() {
        showNotice(R.string.chat_deleted_notice);
    }

    @Override
    public void showClosed() {
        showNotice(R.string.chat_closed_notice);
    }

    @Override
    public void onPersonalDeleted() {
        finish();
    }

    @Override
    public void onGroupDeleted() {
        finish();
    }

    @Override
    public void onLeftGroup() {
        finish();
    }

    @Override
    public void bindSignalRService(ServiceConnection serviceConnection) {
        // BIND_AUTO_CREATE starts the service if it is not running, and the presenter owns the
        // connection object it later unbinds.
        bindService(new Intent(this, SignalRService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void unbindSignalRService(ServiceConnection serviceConnection) {
        unbindService(serviceConnection);
    }

    @Override
    public void hideProgress() {
        // The progress bar is only ever hidden here and never shown again.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResource(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
