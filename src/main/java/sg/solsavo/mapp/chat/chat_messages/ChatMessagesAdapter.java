package sg.solsavo.mapp.chat.chat_messages;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.DateFormatter;
import sg.solsavo.mapp.chat.chat_messages.selection.SelectionCounter;
import sg.solsavo.mapp.chat.chat_messages.selection.SelectionCounts;
import sg.solsavo.mapp.chat.conversation.ChatMember;
import sg.solsavo.mapp.chat.conversation.ChatMessage;
import sg.solsavo.mapp.chat.conversation.Conversation;
import sg.solsavo.mapp.chat.conversation.ConversationFile;
import sg.solsavo.mapp.chat.conversation.MessageReceipts;
import sg.solsavo.mapp.chat.conversation.MessageStatusUpdate;
import sg.solsavo.mapp.chat.conversation.UserLists;
import sg.solsavo.mapp.chat.model.request.MessageStatusRequest;
import sg.solsavo.mapp.chat.message_recipients_statuses.MessageRecipientsActivity;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;
import sg.solsavo.mapp.utils.image.ImageLoader;
import sg.solsavo.mapp.utils.UiUtils;

public class ChatMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    List<ChatMessageItem> items;
    private long currentUserId;
    private Conversation chatRoom;
    ChatMessagesActivity activity;
    private boolean showCreatorInfo;

    private SelectionCounter statusTracker;

    public ChatMessagesAdapter(ChatMessagesActivity activity, Conversation chatRoom, long currentUserId, boolean showCreatorInfo)
    {
        this.activity = activity;
        this.chatRoom = chatRoom;
        this.currentUserId = currentUserId;
        this.items = new ArrayList<>();
        this.showCreatorInfo = showCreatorInfo;
        // The tracker is built from the room's members at construction. Receipt counts and the
        // recipient list filter depend on what it has selected.
        this.statusTracker = new SelectionCounter(this.chatRoom.getMembers());
    }

    /**
     * Without a URL, the generic attachment icon is shown directly. With a URL, it is used as the
     * placeholder while the image loads.
     */
    private void loadAttachmentImage(final ImageView imageView, String url)
    {
        if (url != null)
        {
            BitmapTypeRequest<String> request =

            Glide.with(activity)
                    .load(url)
                    .asBitmap();
            request.centerCrop();
            request.placeholder(R.drawable.ic_attach_file);
            request.into(new BitmapImageTarget(this, imageView, imageView));
        }
        else
        {
            imageView.setImageResource(R.drawable.ic_attach_file);
        }
    }

    private void setAttachmentIcon(ImageView imageView, ConversationFile attachment)
    {
        // Types 0 to 2 use fixed icons, and type 3 loads the thumbnail. Any other type leaves
        // whatever image the view already had.
        Glide.clear(imageView);
        switch (attachment.getAttachmentType())
        {
            case 0:
                imageView.setImageResource(R.drawable.ic_pdf_file);
                break;

            case 1:
                imageView.setImageResource(R.drawable.ic_word);
                break;

            case 2:
                imageView.setImageResource(R.drawable.ic_excel);
                break;

            case 3:
                loadAttachmentImage(imageView, attachment.getThumbnailUrl());
                break;
        }
    }

    /**
     * Sorts in place only the first topItemsCount entries, or fewer when the list is shorter. The
     * rest keep their order.
     */
    private <T extends Comparable<T>> void sortTopItems(List<T> list, int topItemsCount)
    {
        Collections.sort(list.subList(0, Math.min(list.size(), topItemsCount)));
    }

    /**
     * Duplicates are detected by user id, not by object identity.
     */
    private void addRecipientIfAbsent(List<ChatMember> list, ChatMember member)
    {
        for(ChatMember other: list)
        {
            if (other.getUserIdValue() == member.getUserIdValue()) {
                return;
            }
        }

        list.add(member);
    }

    /**
     * Shows the delivered and read lists without the creator. Entries are replaced by the chat
     * room's member objects, and only members the tracker has selected are kept. Users no longer
     * in the room are dropped.
     */
    void showRecipientsDialog(ChatMessage item, boolean isReceivedList)
    {
        List<ChatMember> deliveredUsers = new ArrayList<>();
        List<ChatMember> readUsers = new ArrayList<>();

        for(ChatMember other: item.getStatusValue().getDeliveredUsers())
        {
            if (other.getUserIdValue() != item.getCreatorUser().getUserIdValue())
            {
                other = findUserById(other.getUserIdValue());
                if (other != null && this.statusTracker.isSelected(other))
                {
                    deliveredUsers.add(other);
                }
            }
        }

        for(ChatMember other: item.getStatusValue().getReadUsers())
        {
            if (other.getUserIdValue() != item.getCreatorUser().getUserIdValue())
            {
                other = findUserById(other.getUserIdValue());
                if (other != null && this.statusTracker.isSelected(other))
                {
                    readUsers.add(other);
                }
            }
        }

        UserLists lists = new UserLists(deliveredUsers, readUsers);
        MessageRecipientsActivity.start(activity, lists, isReceivedList);
    }

    private void bindDateHeader(final DateHeaderHolder holder, ChatMessageItem item, int position)
    {
        Date currentDate = new Date();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        if (DateFormatter.isSameDay(currentDate, item.getDate()))
        {
            holder.dateHeader.setText("TODAY");
        }
        else if (DateFormatter.isSameDay(yesterday.getTime(), item.getDate()))
        {
            holder.dateHeader.setText("YESTERDAY");
        }
        else
        {
            SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
            holder.dateHeader.setText(format.format(item.getDate()));
        }
    }

    private void bindIncomingMessage(final IncomingMessageHolder holder, ChatMessageItem item, int position)
    {
        holder.text.setText(item.getMessage().getData());
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        holder.time.setText(timeFormat.format(new Date(item.getMessage().getCreatedOn())).toLowerCase());
        RelativeLayout.LayoutParams params;

        if (isSenderSameAsNext(item.getMessage().getCreatorUser().getUserIdValue(), position))
        {
            holder.contentLayout.setBackgroundResource(R.drawable.incoming_second_bg);
            params = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            params.topMargin = UiUtils.dpToPx(5);
            holder.contentLayout.setLayoutParams(params);
        }
        else
        {
            holder.contentLayout.setBackgroundResource(R.drawable.incoming_bg);
            params = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            params.topMargin = UiUtils.dpToPx(15);
            holder.contentLayout.setLayoutParams(params);
        }

        if (showCreatorInfo)
        {
            holder.creatorInfo.setVisibility(View.VISIBLE);
            holder.creatorInfo.setText(item.getMessage().getCreatorUser().getDisplayNameValue());
        }
        else
        {
            holder.creatorInfo.setVisibility(View.GONE);
        }

        // Receipt rows are only shown on outgoing messages.
        holder.statusesContainer.setVisibility(View.GONE);
        // Message type 4 carries an attachment
        if (item.getMessage().getMessageTypeCode() == 4)
        {
            holder.attachmentThumbnail.setVisibility(View.VISIBLE);
            setAttachmentIcon(holder.attachmentThumbnail, item.getMessage().getAttachment());
        }
        else
        {
            holder.attachmentThumbnail.setVisibility(View.GONE);
        }
    }

    private void bindNewMessagesHeader(final NewMessagesHeaderHolder holder)
    {
        // A single unread message gets the singular header text. Zero leaves the text unchanged.
        if (chatRoom.getUnreadTotal() > 1)
        {
            holder.header.setText(R.string.chat_new_messages_header);
        }
        else if (chatRoom.getUnreadTotal() == 1)
        {
            holder.header.setText(R.string.chat_new_message_header);
        }
    }

    private void bindOutgoingReadStatus(final OutgoingMessageHolder holder, MessageReceipts status, final ChatMessageItem item, SelectionCounts counter)
    {
        holder.sendingLayout.setVisibility(View.GONE);

        // 1. Received status
        if (counter.getFirstCount() < 2)
        {
            // Remain hidden
            holder.receivedLayout.setVisibility(View.GONE);
        }
        else
        {
            holder.receivedLayout.setVisibility(View.VISIBLE);
            // When the count equals the member count, every member, creator included, has received
            // the message.
            if (counter.getFirstCount() == chatRoom.getMembers().size())
            {
                holder.receivedText.setText(R.string.message_status_received_by_all);
                holder.receivedIcon.setVisibility(View.GONE);
                holder.receivedCount.setVisibility(View.GONE);
            }
            else if (counter.getFirstCount() == 2)
            {
                // Received by one besides the creator
                holder.receivedText.setText(R.string.message_status_received);
                holder.receivedIcon.setVisibility(View.VISIBLE);
                holder.receivedCount.setVisibility(View.GONE);

                long userId = -1L;
                // Use the first delivered user who is not the creator. If only the creator is
                // listed, userId stays -1 and no avatar is loaded.
                for(ChatMember member: status.getDeliveredUsers())
                {
                    if (member.getUserIdValue() != item.getMessage().getCreatorUser().getUserIdValue())
                    {
                        userId = member.getUserIdValue();
                        break;
                    }
                }

                ChatMember user = findUserById(userId);
                if (user != null)
                {
                    BitmapTypeRequest<GlideUrl> request = Glide.with(activity)
                            .load(ImageLoader.buildUrlIfPresent(user.getUserAvatarUrlValue()))
                            .asBitmap();

                    request.centerCrop();
                    request.placeholder(R.drawable.ic_placeholder_user);
                    request.into(new RoundedAvatarTarget(this, holder.receivedIcon, holder));
                }
            }
            else
            {
                // Received by few
                holder.receivedText.setText(R.string.message_status_received);
                holder.receivedIcon.setVisibility(View.GONE);
                // The creator is left out of the displayed number. For example, a count of 5 shows
                // 4.
                holder.receivedCount.setText(String.valueOf(counter.getFirstCount() - 1));
                holder.receivedCount.setVisibility(View.VISIBLE);
            }
        }

        // 2. Read status
        if (counter.getSecondCount() < 2)
        {
            // Remain hidden
            holder.readLayout.setVisibility(View.GONE);
        }
        else
        {
            holder.readLayout.setVisibility(View.VISIBLE);
            if (counter.getSecondCount() == chatRoom.getMembers().size())
            {
                holder.readText.setText(R.string.message_status_read_by_all);
                holder.readIcon.setVisibility(View.GONE);
                holder.readCount.setVisibility(View.GONE);

                // Read by all implies received by all, so the received status is hidden
                holder.receivedLayout.setVisibility(View.GONE);
            }
            else
            {
                // Any read status short of read-by-all keeps the received status visible next to
                // it, even if the received branch above hid it.
                holder.receivedLayout.setVisibility(View.VISIBLE);
                if (counter.getSecondCount() == 2)
                {
                    // Read by one besides the creator
                    holder.readText.setText(R.string.message_status_read);
                    holder.readIcon.setVisibility(View.VISIBLE);
                    holder.readCount.setVisibility(View.GONE);

                    long userId = -1L;
                    for(ChatMember member: status.getReadUsers())
                    {
                        if (member.getUserIdValue() != item.getMessage().getCreatorUser().getUserIdValue())
                        {
                            userId = member.getUserIdValue();
                            break;
                        }
                    }

                    ChatMember user = findUserById(userId);
                    if (user != null)
                    {
                        BitmapTypeRequest<GlideUrl> request = Glide.with(activity)
                                .load(ImageLoader.buildUrlIfPresent(user.getUserAvatarUrlValue()))
                                .asBitmap();

                        request.centerCrop();
                        request.placeholder(R.drawable.ic_placeholder_user);
                        request.into(new RoundedPhotoTarget(this, holder.readIcon, holder));
                    }
                }
                else
                {
                    // Read by few
                    holder.readText.setText(R.string.message_status_read);
                    holder.readIcon.setVisibility(View.GONE);
                    // The creator is left out here too. For example, a read count of 3 shows 2.
                    holder.readCount.setText(String.valueOf(counter.getSecondCount() - 1));
                    holder.readCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void bindOutgoingMessage(final OutgoingMessageHolder holder, ChatMessageItem item, int position)
    {
        holder.text.setText(item.getMessage().getData());
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        holder.time.setText(timeFormat.format(new Date(item.getMessage().getCreatedOn())).toLowerCase());
        RelativeLayout.LayoutParams params;

        if (isSenderSameAsNext(item.getMessage().getCreatorUser().getUserIdValue(), position))
        {
            holder.contentLayout.setBackgroundResource(R.drawable.outcoming_second_bg);
            params = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            params.topMargin = UiUtils.dpToPx(5);
            holder.contentLayout.setLayoutParams(params);
        }
        else
        {
            holder.contentLayout.setBackgroundResource(R.drawable.outcoming_bg);
            params = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            params.topMargin = UiUtils.dpToPx(15);
            holder.contentLayout.setLayoutParams(params);
        }

        if (showCreatorInfo)
        {
            bindReadStatusForSent(holder, item);
        }
        else
        {
            bindSendingStatus(holder, item);
        }

        // Message type 4 carries an attachment
        if (item.getMessage().getMessageTypeCode() == 4)
        {
            holder.attachmentThumbnail.setVisibility(View.VISIBLE);
            setAttachmentIcon(holder.attachmentThumbnail, item.getMessage().getAttachment());
        }
        else
        {
            holder.attachmentThumbnail.setVisibility(View.GONE);
        }
    }

    private void bindSystemMessage(final SystemMessageHolder holder, ChatMessageItem item, int position)
    {
        holder.text.setText(item.getMessage().getData());
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        holder.time.setText(timeFormat.format(new Date(item.getMessage().getCreatedOn())).toLowerCase());

        // Only join (2) and leave (3) set an icon. Type 1 keeps the view's current icon.
        switch (item.getMessage().getMessageTypeCode())
        {
            case 2:
                holder.icon.setImageResource(R.drawable.ic_join_group);
                break;

            case 3:
                holder.icon.setImageResource(R.drawable.ic_left_group);
                break;
        }
    }

    private void bindUnsentMessage(final UnsentMessageHolder holder, ChatMessageItem item)
    {
        holder.text.setText(item.getMessage().getData());
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        // The time comes from the item date rather than the message's creation time.
        holder.time.setText(timeFormat.format(item.getDate()).toLowerCase());
    }

    /**
     * False when the position is past the end or holds a date header or separator, so the caller
     * then adds a header.
     */
    private boolean isSameDayAsItem(int position, Date time)
    {
        if(items.size() <= position)
        {
            return false;
        }

        if (items.get(position).getMessage() != null)
        {
            return DateFormatter.isSameDay(time, new Date(items.get(position).getMessage().getCreatedOn()));
        }

        return false;
    }

    /**
     * Compares with the item after this position. A following message from the same sender gets
     * the "second" bubble and a 5dp top margin. Otherwise the full bubble and a 15dp margin are
     * used. A non-message item or the end of the list counts as a different sender.
     */
    private boolean isSenderSameAsNext(long userId, int position)
    {
        if (items.size() <= position + 1)
        {
            return false;
        }
        if (items.get(position + 1).getMessage() != null)
        {
            return (items.get(position + 1).getMessage().getCreatorUser().getUserIdValue() == userId);
        }

        return false;
    }

    private boolean hasRecipient(ChatMessage message, long userId)
    {
        for(ChatMember user: message.getStatusValue().getReadUsers())
        {
            if (user.getId() == userId)
            {
                return true;
            }
        }

        return false;
    }

    private boolean bindPendingStatus(final OutgoingMessageHolder holder, final ChatMessageItem item)
    {
        return tryShowSentStatus(holder, item, null);
    }

    /**
     * Ids must match exactly. Items without a message or without an id are skipped.
     */
    private int indexOfMessageId(String messageId)
    {
        int index = -1;
        for(ChatMessageItem message: items)
        {
            index++;
            if(message.getMessage() != null &&
               message.getMessage().getId() != null &&
               message.getMessage().getId().contentEquals(messageId))
            {
                return index;
            }
        }

        return -1;
    }

    /**
     * The counter is computed asynchronously. The callback shows either the sent status or the
     * detailed receipts.
     */
    private void bindReadStatusForSent(final OutgoingMessageHolder holder, final ChatMessageItem item)
    {
        statusTracker.count(item.getMessage().getStatusValue(), selection -> {
            if(tryShowSentStatus(holder, item, selection)){
                return;
            }
            bindOutgoingReadStatus(holder, item.getMessage().getStatusValue(), item, statusTracker);
        });
    }


    /**
     * try to show the status as sending or sent
     * */
    private boolean tryShowSentStatus(final OutgoingMessageHolder holder, final ChatMessageItem item, SelectionCounts counter){
        MessageReceipts status = item.getMessage().getStatusValue();
        // Status 0 means the message is still being sent
        if (status.getStatus() == 0)
        {
            holder.sendingLayout.setVisibility(View.VISIBLE);
            holder.sendingText.setText(R.string.message_status_sending);
            holder.sendingIcon.setImageResource(R.drawable.ic_sending);
        }
        else
        {
            int delevered, read;
            if(counter != null){
                delevered = counter.getFirstCount();
                read = counter.getSecondCount();
            }else{
                delevered = status.getDeliveredUsers().size();
                read = status.getReadUsers().size();
            }
            // One delivered user and one read user means only the creator is listed, so the
            // message counts as sent but not yet received by anyone else.
            if (delevered == 1 && read == 1)
            {
                holder.sendingLayout.setVisibility(View.VISIBLE);
                holder.sendingText.setText(R.string.message_status_sent);
                holder.sendingIcon.setImageResource(R.drawable.ic_sent);
            }
            else
            {
                return false;
            }
        }

        // Sending and sent replace the receipt rows, so both are hidden.
        holder.readLayout.setVisibility(View.GONE);
        holder.receivedLayout.setVisibility(View.GONE);

        return true;
    }

    /**
     * Temporary ids match without regard to case. A null id never matches.
     */
    private int indexOfTempId(String tempId)
    {
        if (tempId == null)
        {
            return -1;
        }

        int index = -1;
        for(ChatMessageItem message: items)
        {
            index++;
            if(message.getMessage() != null &&
                    message.getMessage().getTempId() != null &&
                    message.getMessage().getTempId().equalsIgnoreCase(tempId))
            {
                return index;
            }
        }

        return -1;
    }

    /**
     * Turns messages, newest first, into adapter items and appends them. Each day's messages are
     * followed by one date header item, and at most one new-messages separator goes between the
     * last message the current user hasn't read and the first one they have read. The list must
     * not be empty, because the first message is read unconditionally.
     */
    private void buildItems(List<ChatMessage> messages)
    {
        // The batch can only hold unread messages if its newest message lacks a read receipt from
        // the current user.
        boolean hasUnread = !hasRecipient(messages.get(0), this.currentUserId);
        boolean hasInserted = false; // Only one new messages separator allowed

        for (int i = 0; i < messages.size(); ++i)
        {
            ChatMessage currentMessage = messages.get(i);
            items.add(new ChatMessageItem(currentMessage));

            // For the last message, close the batch. If no separator was placed between messages,
            // the whole batch is unread and the separator goes at the end. A date header always
            // ends the batch.
            if (messages.size() <= (i + 1))
            {
                if (hasUnread && !hasInserted)
                {
                    items.add(new ChatMessageItem());
                }

                items.add(new ChatMessageItem(currentMessage.getCreatedOn()));
                continue;
            }

            ChatMessage nextItem = messages.get(i + 1);
            // The separator goes where an unread message is directly followed by a read one. The
            // hasInserted flag keeps a second place from getting another separator.
            if (hasUnread && !hasRecipient(currentMessage, this.currentUserId) && hasRecipient(nextItem, this.currentUserId))
            {
                hasInserted = true;

                // Separator between the unread and the read messages
                items.add(new ChatMessageItem());
            }

            // A date header is added only where the day changes between this message and the next.
            if (!DateFormatter.isSameDay(new Date(currentMessage.getCreatedOn()), new Date(nextItem.getCreatedOn())))
            {
                items.add(new ChatMessageItem(currentMessage.getCreatedOn()));
            }
        }
    }

    /**
     * Used when creator info is hidden. Lists larger than 1 mean someone besides the sender
     * appears. Read takes priority over received.
     */
    private void bindSendingStatus(final OutgoingMessageHolder holder, final ChatMessageItem item)
    {
        MessageReceipts status = item.getMessage().getStatusValue();
        if (bindPendingStatus(holder, item))
        {
            return;
        }
        else if(status.getReadUsers().size() > 1)
        {
            holder.sendingLayout.setVisibility(View.GONE);

            // Read status covers delivered status
            holder.readLayout.setVisibility(View.VISIBLE);
            holder.readCount.setVisibility(View.GONE);
            holder.readIcon.setVisibility(View.VISIBLE);
            holder.readText.setText(R.string.message_status_read);

            long userId = -1L;
            // Use the first reader who is not the current user for the avatar.
            for (ChatMember member : status.getReadUsers())
            {
                if(member.getUserIdValue() != currentUserId){
                    userId = member.getUserIdValue();
                    break;
                }
            }
            ChatMember user = findUserById(userId);
            if(user != null){
                BitmapTypeRequest<GlideUrl> request = Glide.with(activity)
                    .load(ImageLoader.buildUrlIfPresent(user.getUserAvatarUrlValue()))
                    .asBitmap();

                request.centerCrop();
                request.placeholder(R.drawable.ic_placeholder_user);

                request.into(
                    new RoundedThumbnailTarget(this, holder.readIcon, holder));
            }
            holder.receivedLayout.setVisibility(View.GONE);

        }
        else if(status.getDeliveredUsers().size() > 1)
        {
            holder.sendingLayout.setVisibility(View.GONE);
            // Read status covers delivered status
            holder.readLayout.setVisibility(View.GONE);

            holder.receivedLayout.setVisibility(View.VISIBLE);
            holder.receivedCount.setVisibility(View.GONE);
            holder.receivedIcon.setVisibility(View.VISIBLE);
            holder.receivedIcon.setImageResource(R.drawable.ic_received);
            holder.receivedText.setText(R.string.message_status_received);
        }
    }

    /**
     * Returns null when the room has no member list or no member has this id.
     */
    public ChatMember findUserById(long id)
    {
        if (chatRoom.getMembers() != null)
        {
            for(ChatMember u: chatRoom.getMembers())
            {
                if (u.getId() == id)
                {
                    return u;
                }
            }
        }
        return null;
    }

    /**
     * No change notification is sent here.
     */
    public void clear()
    {
        items.clear();
    }

    /**
     * Does nothing if no item has the id. Neighbouring headers are left as they are.
     */
    public void removeItemById(String messageId)
    {
        int index = indexOfMessageId(messageId);

        if (index == -1)
        {
            return;
        }
        items.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Appends an older batch after the current items. Reversing changes the caller's list in
     * place.
     */
    public void addMessages(List<ChatMessage> messages, boolean reversedOrder)
    {
        if (reversedOrder)
        {
            Collections.reverse(messages);
        }
        // buildItems ends every batch with a date header and may add a separator. Before
        // appending, drop the trailing header if the new batch starts on the same day, so that day
        // gets only one header.
        if (!items.isEmpty())
        {
            int index = items.size() - 1;
            Date lastDate = items.get(index).getDate();
            if (DateFormatter.isSameDay(new Date(messages.get(0).getCreatedOn()), lastDate))
            {
                items.remove(index);
                notifyItemRemoved(index);
            }

            // If the new batch starts with an unread message, it brings its own separator, so the
            // existing one is removed to keep a single separator.
            if (!hasRecipient(messages.get(0), this.currentUserId))
            {
                removeTempItem();
            }
        }

        int startIndex = items.size();
        buildItems(messages);
        // The notification covers only the new items. Any removals were already reported one by
        // one above.
        notifyItemRangeInserted(startIndex, items.size() - startIndex);
    }

    public void addMessage(ChatMessage message)
    {
        String id = message.getId();

        if(indexOfMessageId(id) != -1)
        {
            // Already present
            return;
        }

        insertMessage(message);
    }

    /**
     * Rebinds the item that now carries newId, after message.updateTempMessageId. Does nothing if no item
     * has that id.
     */
    public void updateMessageId(ChatMessage message, String newId)
    {
        message.updateTempMessageId(newId);
        int index = indexOfMessageId(newId);
        if (index == -1)
        {
            return;
        }

        // Status 1 marks a message that failed to send
        if (message.getStatusValue().getStatus() != 1)
        {
            ChatMessageItem newItem = new ChatMessageItem(message);

            ChatMessageItem oldItem = items.get(index);
            // The old status is carried over only when the old message has status text, so its
            // receipts aren't lost in the new item.
            if (oldItem.getMessage().hasStatusText())
            {
                newItem.getMessage().updateStatus(oldItem.getMessage().getStatusValue());
            }
            items.set(index, newItem);
        }
        else
        {
            ChatMessageItem oldMessage = items.get(index);
            oldMessage.setMessage(message);
            oldMessage.getMessage().updateCreatedOn(oldMessage.getDate().getTime());
        }

        notifyItemChanged(index);
    }

    /**
     * Looks the message up by its server id first, then by its temporary id.
     */
    public void onStatusUpdate(MessageStatusUpdate update)
    {
        Log.d("testtTempId", "update status " + update.getTempMessageId());
        int index = indexOfMessageId(update.getMessageId());
        boolean foundByTempId = false;
        if (index == -1)
        {
            Log.d("testtTempId", "status Not found by ID");
            index = indexOfTempId(update.getTempMessageId());
            foundByTempId = true;
        }

        if(index == -1)
        {
            Log.e("testtTempId", "Not found at all");
            return;
        }

        ChatMessage message = items.get(index).getMessage();
        if (message == null)
        {
            Log.e("testtTempId", "message == null");
            return;
        }

        // A match by temporary id means the message only just got confirmed. Its receipts are
        // reset, and the current user is added to both lists so the counts include the creator, as
        // the status rules above expect.
        if (foundByTempId)
        {
            Log.d("testtTempId", "foundByTempId " + message.getData());
            message.getStatusValue().resetStatus();

            ChatMember member = new ChatMember();
            member.setUserIdValue(UserCache.getUser().getId());
            addRecipientIfAbsent(message.getStatusValue().getDeliveredUsers(), member);
            addRecipientIfAbsent(message.getStatusValue().getReadUsers(), member);
        }
        Log.d("testtTempId", "-------------------------------------------------");
        ChatMember member = new ChatMember();
        member.setUserIdValue(update.getUserId());
        // A read update also records delivery, so the read count never exceeds the delivered count
        // for that user. Other status values change nothing but still refresh the row.
        if(update.getStatus() == MessageStatusRequest.STATUS_READ)
        {
            // Read implies delivered
            addRecipientIfAbsent(message.getStatusValue().getDeliveredUsers(), member);

            addRecipientIfAbsent(message.getStatusValue().getReadUsers(), member);
        }
        else if(update.getStatus() == MessageStatusRequest.STATUS_SENT)
        {
            addRecipientIfAbsent(message.getStatusValue().getDeliveredUsers(), member);
        }

        notifyItemChanged(index);
    }

    /**
     * An update with no receipts at all is ignored, so it cannot wipe the receipts already shown.
     */
    public void onDeliveryUpdate (MessageReceipts status)
    {
        if(status.getReadUsers().size() == 0 && status.getDeliveredUsers().size() == 0)
        {
            return;
        }

        int index = indexOfMessageId(status.getMessageId());
        if (index == -1)
        {
            return;
        }

        ChatMessage message = items.get(index).getMessage();
        if (message == null)
        {
            return;
        }

        message.updateStatus(status);
        notifyItemChanged(index);
    }

    /**
     * The new-messages separator is the only item with neither a message nor a date.
     */
    public int indexOfTempItem()
    {
        for(int i = 0; i < items.size(); ++i)
        {
            ChatMessageItem item = items.get(i);
            if(item.getMessage() == null && item.getDate() == null)
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Changes which members count toward receipt numbers and appear in the recipient lists.
     */
    public void setRecipients(List<ChatMember> recipients)
    {
        statusTracker.setSelected(recipients);
    }

    /**
     * Inserts a new message at the top, newest first. A date header goes in first when the current
     * top item is not on the same day, so it ends up after the message.
     */
    public void insertMessage(ChatMessage message)
    {
        ChatMessageItem dateItem = null;
        if(!isSameDayAsItem(0, new Date(message.getCreatedOn())))
        {
            dateItem = new ChatMessageItem(message.getCreatedOn());
            items.add(0, dateItem);
        }

        ChatMessageItem newItem = new ChatMessageItem(message);
        // An item equal to the new one is already present, so nothing more is added.
        if (items.contains(newItem))
        {
            return;
        }

        items.add(0, newItem);

        // Only the first 100 items are re-sorted using ChatMessageItem's ordering. Indexes are
        // looked up after sorting, so each notification gives the final position.
        if (!newItem.getMessage().isPendingOrRead())
        {
            sortTopItems(items, 100);
        }

        if (dateItem != null)
        {
            notifyItemInserted(items.indexOf(dateItem));
        }

        notifyItemInserted(items.indexOf(newItem));
    }

    public void removeTempItem()
    {
        int tempItemIndex = indexOfTempItem();

        if (tempItemIndex != -1)
        {
            items.remove(tempItemIndex);
            notifyItemRemoved(tempItemIndex);
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Type codes are 0 incoming, 1 outgoing, 2 system, 3 unsent, 4 date header and 5 separator.
     * System types are checked first. A message with status 0 shows as outgoing whoever its
     * creator is, and status 1 shows as unsent.
     */
    @Override
    public int getItemViewType(int position)
    {
        ChatMessageItem item = items.get(position);
        if (item.getMessage() != null)
        {
            ChatMessage message = item.getMessage();
            // Message types 1, 2 and 3 are system messages
            if (message.getMessageTypeCode() == 1
                    || message.getMessageTypeCode() == 2
                    || message.getMessageTypeCode() == 3)
            {
                return 2;
            }

            else if (message.getStatusValue().getStatus() == 0)
            {
                return 1;
            }
            else if (message.getStatusValue().getStatus() == 1)
            {
                return 3;
            }
            else if (message.getCreatorUser().getUserIdValue() == currentUserId)
            {
                return 1;
            }

            return 0;
        }
        else if (item.getDate() != null)
        {
            return 4;
        }

        // New messages separator
        return 5;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ChatMessageItem item = items.get(position);

        if(item == null)
        {
            return;
        }

        // Switches on the holder's type, which onCreateViewHolder built from getItemViewType, so
        // each cast matches its holder class.
        switch (holder.getItemViewType())
        {
            case 0:
                bindIncomingMessage((IncomingMessageHolder) holder, item, position);
                break;

            case 1:
                bindOutgoingMessage((OutgoingMessageHolder) holder, item, position );
                break;

            case 2:
                bindSystemMessage((SystemMessageHolder) holder, item, position);
                break;

            case 3:
                bindUnsentMessage((UnsentMessageHolder) holder, item);
                break;

            case 4:
                bindDateHeader((DateHeaderHolder) holder, item, position);
                break;

            case 5:
                bindNewMessagesHeader((NewMessagesHeaderHolder) holder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v;
        switch (viewType)
        {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_incoming_message_item, parent, false);
                return new IncomingMessageHolder(v);

            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_outgoing_message_item, parent, false);
                return new OutgoingMessageHolder(v);

            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_system_message_item, parent, false);
                return new SystemMessageHolder(v);

            case 3:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_unsent_message_item, parent, false);
                return new UnsentMessageHolder(v);

            case 4:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_messages_date_item, parent, false);
                return new DateHeaderHolder(v);

            case 5:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_new_messages_separator_item, parent, false);
                return new NewMessagesHeaderHolder(v);
        }

        // Reached only for a type code outside 0 to 5, which getItemViewType never returns.
        return null;
    }

    public class SystemMessageHolder extends RecyclerView.ViewHolder
    {
        public TextView time;
        public TextView text;
        public ImageView icon;

        public SystemMessageHolder(View v)
        {
            super(v);

            time = v.findViewById(R.id.system_message_time);
            text = v.findViewById(R.id.system_message_text);
            icon = v.findViewById(R.id.system_message_icon);
        }
    }

    public class DateHeaderHolder extends RecyclerView.ViewHolder
    {
        public TextView dateHeader;

        public DateHeaderHolder(View v)
        {
            super(v);
            dateHeader = v.findViewById(R.id.chat_messages_date_header);
        }
    }

    public class UnsentMessageHolder extends RecyclerView.ViewHolder
    {
        /** The adapter that created this holder, for the click listeners. */
        final ChatMessagesAdapter adapter = ChatMessagesAdapter.this;
        public TextView time;
        public TextView text;

        public UnsentMessageHolder(View v)
        {
            super(v);
            time = v.findViewById(R.id.message_time);
            text = v.findViewById(R.id.message_text);
            // Tapping an unsent message opens its menu through the listener, which gets both the
            // holder and this adapter.
            v.setOnClickListener(new UnsentMessageMenuClickListener(UnsentMessageHolder.this, ChatMessagesAdapter.this));
        }
    }

    public class NewMessagesHeaderHolder extends RecyclerView.ViewHolder
    {
        public TextView header;

        public NewMessagesHeaderHolder (View v)
        {
            super(v);
            header = v.findViewById(R.id.chat_new_messages_header);
        }
    }

    public class IncomingMessageHolder extends RecyclerView.ViewHolder
    {
        /** The adapter that created this holder, for the click listeners. */
        final ChatMessagesAdapter adapter = ChatMessagesAdapter.this;
        public TextView time;
        public TextView text;
        public TextView creatorInfo;
        public ImageView attachmentThumbnail;
        public LinearLayout statusesContainer;
        public TextView readText;
        public TextView readCount;
        public ImageView readIcon;
        public LinearLayout readLayout;
        public TextView receivedText;
        public ImageView receivedIcon;
        public TextView receivedCount;
        public LinearLayout receivedLayout;
        public LinearLayout contentLayout;

        public IncomingMessageHolder(View v)
        {
            super(v);

            time = v.findViewById(R.id.message_time);
            creatorInfo = v.findViewById(R.id.message_creator_info);
            text = v.findViewById(R.id.message_text);
            attachmentThumbnail = v.findViewById(R.id.message_attachment_thumbnail);
            statusesContainer = v.findViewById(R.id.message_statuses_container);
            receivedLayout = v.findViewById(R.id.message_status_received_ll);
            receivedText = v.findViewById(R.id.message_status_received_tv);
            receivedCount = v.findViewById(R.id.message_status_received_count_tv);
            receivedIcon = v.findViewById(R.id.message_status_received_iv);

            readLayout = v.findViewById(R.id.message_status_read_ll);
            readText = v.findViewById(R.id.message_status_read_tv);
            readCount = v.findViewById(R.id.message_status_read_count_tv);
            readIcon = v.findViewById(R.id.message_status_read_iv);
            contentLayout = v.findViewById(R.id.message_content_layout);

            receivedLayout.setOnClickListener(new MessageItemClickListener(IncomingMessageHolder.this, ChatMessagesAdapter.this));
            readLayout.setOnClickListener(new MessageItemFlaggedClickListener (IncomingMessageHolder.this, ChatMessagesAdapter.this));
            v.setOnClickListener(new MessageContentClickListener(IncomingMessageHolder.this, ChatMessagesAdapter.this));
        }
    }

    public class OutgoingMessageHolder extends RecyclerView.ViewHolder
    {
        /** The adapter that created this holder, for the click listeners. */
        final ChatMessagesAdapter adapter = ChatMessagesAdapter.this;
        public TextView time;
        public TextView text;
        public ImageView attachmentThumbnail;
        public LinearLayout statusesContainer;
        public LinearLayout sendingLayout;
        public TextView sendingText;
        public ImageView sendingIcon;
        public TextView readText;
        public ImageView readIcon;
        public TextView readCount;
        public LinearLayout readLayout;
        public TextView receivedText;
        public LinearLayout receivedLayout;
        public TextView receivedCount;
        public ImageView receivedIcon;
        public LinearLayout contentLayout;

        public OutgoingMessageHolder(View v)
        {
            super(v);

            time = v.findViewById(R.id.message_time);
            text = v.findViewById(R.id.message_text);
            attachmentThumbnail = v.findViewById(R.id.message_attachment_thumbnail);
            contentLayout = v.findViewById(R.id.message_content_layout);
            statusesContainer = v.findViewById(R.id.message_statuses_container);
            sendingLayout = v.findViewById(R.id.message_status_sending_ll);
            sendingText = v.findViewById(R.id.message_status_sending_tv);
            sendingIcon = v.findViewById(R.id.message_status_sending_iv);

            receivedLayout = v.findViewById(R.id.message_status_received_ll);
            receivedText = v.findViewById(R.id.message_status_received_tv);
            receivedCount = v.findViewById(R.id.message_status_received_count_tv);
            receivedIcon = v.findViewById(R.id.message_status_received_iv);

            readLayout = v.findViewById(R.id.message_status_read_ll);
            readText = v.findViewById(R.id.message_status_read_tv);
            readCount = v.findViewById(R.id.message_status_read_count_tv);
            readIcon = v.findViewById(R.id.message_status_read_iv);

            receivedLayout.setOnClickListener(new AttachmentClickListener(OutgoingMessageHolder.this, ChatMessagesAdapter.this));
            readLayout.setOnClickListener(new AttachmentFlaggedClickListener(OutgoingMessageHolder.this, ChatMessagesAdapter.this));
            v.setOnClickListener(new AttachmentContentClickListener(OutgoingMessageHolder.this, ChatMessagesAdapter.this));
        }
    }
}
