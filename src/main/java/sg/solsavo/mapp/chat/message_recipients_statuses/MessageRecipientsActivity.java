package sg.solsavo.mapp.chat.message_recipients_statuses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.conversation.ChatMember;
import sg.solsavo.mapp.chat.conversation.UserLists;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.utils.image.ImageLoader;

/**
 * The members who received, or read, one message.
 */
public class MessageRecipientsActivity extends AppCompatActivity {

    /**
     * Holds a parcelable UserLists, read back with getParcelableExtra.
     */
    private static final String EXTRA_LISTS = "lists";
    private static final String EXTRA_READ = "read";

    /**
     * @param lists    the delivered users (memberList) and the readers (removedMemberList)
     * @param showRead true shows the readers, false the users it was delivered to; the message
     *                 rows pass true from their "read" line
     */
    public static void start(Activity activity, UserLists lists, boolean showRead) {
        Intent intent = new Intent(activity, MessageRecipientsActivity.class);
        intent.putExtra(EXTRA_LISTS, lists);
        intent.putExtra(EXTRA_READ, showRead);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_recipients);

        // If the lists are missing, or the chosen list is null, the screen shows the empty text
        // instead of failing.
        UserLists lists = getIntent().getParcelableExtra(EXTRA_LISTS);
        boolean showRead = getIntent().getBooleanExtra(EXTRA_READ, false);
        // The same flag picks both this list and the title below, so the two always match.
        List<ChatMember> members = lists == null ? null : showRead ? lists.getRemovedMemberList() : lists.getMemberList();
        if (members == null) {
            members = new ArrayList<>();
        }

        AppToolbar toolbar = findViewById(R.id.message_recipients_tb);
        toolbar.getToolbarBuilder()
                .setTitle(showRead ? R.string.chat_recipients_read : R.string.chat_recipients_received)
                .setNavigationIconClickListener(v -> finish());

        RecyclerView list = findViewById(R.id.message_recipients_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecipientsAdapter(members));
        // The empty text shows only when there are no rows; the list itself stays in place.
        findViewById(R.id.message_recipients_empty_tv).setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the list it is given without copying it; the rows never change after creation.
     */
    static class RecipientsAdapter extends RecyclerView.Adapter<RecipientsAdapter.Holder> {
        private final List<ChatMember> members;

        RecipientsAdapter(List<ChatMember> members) {
            this.members = members;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_contact, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ChatMember member = members.get(position);
            holder.name.setText(member.getDisplayNameValue());
            String title = member.getUserPosition();
            String company = member.getCompanyNameValue();
            // Title T and company C give "T, C"; if only one is present, that one is shown alone.
            // Only null counts as missing, so an empty title still gives a leading ", ".
            holder.workInfo.setText(title == null ? company : company == null ? title : title + ", " + company);
            // With no avatar the placeholder is set explicitly. Otherwise a recycled row would
            // keep the previous member's picture.
            if (member.getUserAvatarUrlValue() != null) {
                ImageLoader.loadImageWithPlaceholder(member.getUserAvatarUrlValue(), holder.image, R.drawable.ic_placeholder_user);
            } else {
                holder.image.setImageResource(R.drawable.ic_placeholder_user);
            }
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        /**
         * Looks up the three views once per row instead of on every bind.
         */
        static class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView name;
            final TextView workInfo;

            Holder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.item_select_contact_user_image_iv);
                name = itemView.findViewById(R.id.item_select_contact_name_tv);
                workInfo = itemView.findViewById(R.id.item_select_contact_work_info_tv);
            }
        }
    }
}
