/*
 * Shows chat summaries as RecyclerView rows and reports taps on them. setConversations replaces
 * the whole list, and addConversations grows it one page at a time. onBindViewHolder fills each
 * row from the summary at its position: title, preview text, date, offer name, pending icon,
 * unread badge, background and image. The click handler in the view holder reads the same list
 * when the tap happens, so row counts, binding and clicks all follow the single list the adapter
 * holds.
 */
package app.adapters.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.DateFormatter;
import sg.solsavo.mapp.chat.conversation.ChatSummary;
import sg.solsavo.mapp.utils.image.ImageLoader;

/**
 * Conversation rows of the chat lists. Like OfferAdapter it keeps the list it is given and appends
 * to that same list, so the presenter that handed it over sees every loaded page (its paging
 * cursor is the last item); the list must therefore be mutable.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder> {

    public interface ConversationClickListener {
        void onConversationClick(ChatSummary conversation);
    }

    /**
     * Starts empty, so getItemCount and addConversations work before any setConversations call.
     * After that call it is the caller's own list.
     */
    private List<ChatSummary> conversations = new ArrayList<>();
    /**
     * May be null, in which case taps on rows do nothing.
     */
    private final ConversationClickListener listener;

    public ConversationAdapter(ConversationClickListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the whole list, and notifyDataSetChanged rebinds every row. The argument must not be
     * null, since every other method uses the list directly.
     */
    public void setConversations(List<ChatSummary> conversations) {
        this.conversations = conversations;
        notifyDataSetChanged();
    }

    public void addConversations(List<ChatSummary> page) {
        // The old size is the first inserted position. With 20 rows and a page of 10, positions 20
        // to 29 are announced, so the existing rows are not rebound.
        int start = conversations.size();
        conversations.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    public List<ChatSummary> getConversations() {
        return conversations;
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false);
        return new ConversationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        ChatSummary conversation = conversations.get(position);

        holder.titleText.setText(conversation.getTitle());
        // The last message is preferred, and a conversation without one shows its description
        // instead.
        holder.lastMessageText.setText(conversation.getLastMessage() != null
                ? conversation.getLastMessage() : conversation.getDescription());
        holder.dateText.setText(formatDate(conversation.getModifyDate()));

        // Both branches set the visibility because holders are recycled. Otherwise a row could
        // keep the offer label of the conversation it showed before.
        if (conversation.getOfferName() != null) {
            holder.offerText.setText(conversation.getOfferName());
            holder.offerText.setVisibility(View.VISIBLE);
        } else {
            holder.offerText.setVisibility(View.GONE);
        }

        holder.pendingIcon.setVisibility(conversation.isActionRequired() ? View.VISIBLE : View.GONE);

        // A count of 3 shows "3" on the unread background. Zero or below hides the badge and also
        // resets the background left by an earlier binding.
        if (conversation.getUnreadCount() > 0) {
            holder.unreadCountText.setText(String.valueOf(conversation.getUnreadCount()));
            holder.unreadCountText.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.color.item_unread_background_color);
        } else {
            holder.unreadCountText.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.color.item_transparent_background_color);
        }

        // Type 1 is a conversation with one other user, the others are groups.
        int placeholder = conversation.getType() == 1 ? R.drawable.ic_placeholder_user : R.drawable.ic_placeholder_group;
        // Without a URL the placeholder is set directly, which replaces any image the recycled
        // view still holds.
        if (conversation.getImageUrl() != null) {
            ImageLoader.loadImageWithPlaceholder(conversation.getImageUrl(), holder.image, placeholder);
        } else {
            holder.image.setImageResource(placeholder);
        }
    }

    /**
     * The time for today's changes, the date for older ones; nothing when the time is unknown.
     */
    private static String formatDate(long time) {
        // Zero or negative times count as unknown.
        if (time <= 0) {
            return "";
        }
        Date date = new Date(time);
        // Compares the date with the current moment. A change from earlier today shows in the TIME
        // style, and anything else shows in FULL_DATE.
        return DateFormatter.isSameDay(date, new Date())
                ? DateFormatter.format(date, DateFormatter.DateStyle.TIME, false)
                : DateFormatter.format(date, DateFormatter.DateStyle.FULL_DATE, false);
    }

    /**
     * Not static, so the click handler can reach the adapter's current list and listener.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView titleText;
        final TextView dateText;
        final TextView offerText;
        final TextView lastMessageText;
        final ImageView pendingIcon;
        final TextView unreadCountText;

        ConversationViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_conversation_image_iv);
            titleText = itemView.findViewById(R.id.item_conversation_title_tv);
            dateText = itemView.findViewById(R.id.item_conversation_date_tv);
            offerText = itemView.findViewById(R.id.item_conversation_offer_tv);
            lastMessageText = itemView.findViewById(R.id.item_conversation_last_message_tv);
            pendingIcon = itemView.findViewById(R.id.item_conversation_pending_iv);
            unreadCountText = itemView.findViewById(R.id.item_conversation_unread_count_tv);

            // The position is read at click time, so it follows inserts made after binding.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A row that was removed, or whose data was reset and not yet laid out again, has
                // NO_POSITION. Taps on such a row are dropped.
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onConversationClick(conversations.get(position));
                }
            });
        }
    }
}
