/*
 * Edits one group conversation. onResume reloads the group through the presenter each time the
 * screen appears, and showGroup fills the title field, the image and the MemberRows adapter from
 * the result. A picked image is copied to a cache file and kept in the image field, which both
 * stops reloads from replacing the preview and is sent with the title on save. Member removal and
 * the add-members screen both work from the member list that the last load produced.
 */
package sg.solsavo.mapp.chat.group_info;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.chat.add_group_users.AddGroupMembersActivity;
import sg.solsavo.mapp.chat.conversation.ChatMember;
import sg.solsavo.mapp.chat.conversation.Conversation;
import sg.solsavo.mapp.chat.create_group.GroupImage;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.mvp.activities.BaseApiActivity;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;
import sg.solsavo.mapp.utils.image.ImageLoader;

/**
 * A group's title, image and members, from the conversation screen: the toolbar action saves a
 * changed title or image, "Add members" opens the add-members screen, and the group's creator
 * removes a member by tapping them. The group is read again whenever the screen comes back.
 */
public class GroupInfoActivity extends BaseApiActivity<GroupInfoView, GroupInfoPresenter> implements GroupInfoView {

    private static final String EXTRA_GROUP_ID = "groupId";
    /**
     * Request code for the image picker, the only result handled in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2102;

    private EditText titleInput;
    private ImageView imageView;
    private final MemberRows rows = new MemberRows();
    private String groupId;
    /**
     * Null until the user picks an image. Once set, it is sent with every save and keeps reloads
     * from replacing the preview.
     */
    private File image;

    public static void start(Context context, String groupId) {
        context.startActivity(new Intent(context, GroupInfoActivity.class).putExtra(EXTRA_GROUP_ID, groupId));
    }

    @Override
    public GroupInfoPresenter createPresenter() {
        return new GroupInfoPresenter(new ActivityApiView(this), new ApiErrorHandler(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_group_info);
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        titleInput = findViewById(R.id.group_info_title_et);
        imageView = findViewById(R.id.group_info_image_iv);

        AppToolbar tb = findViewById(R.id.group_info_tb);
        tb.getToolbarBuilder()
                .setNavigationIconClickListener(v -> finish())
                .setNavigationMenuIconClickListener(v -> save());
        imageView.setOnClickListener(v -> startActivityForResult(GroupImage.pickIntent(), REQUEST_IMAGE));
        findViewById(R.id.group_info_add_members_tv).setOnClickListener(v -> {
            // Collects the user ids of the members from the last load and passes them to the
            // add-members screen.
            ArrayList<Long> ids = new ArrayList<>();
            for (ChatMember member : rows.members) ids.add(member.getUserIdValue());
            AddGroupMembersActivity.start(this, groupId, ids);
        });

        RecyclerView list = findViewById(R.id.group_info_members_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(rows);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return, so the first load happens here and
        // members added on the other screen show up when it closes.
        presenter.loadGroup(groupId);
    }

    void save() {
        String title = titleInput.getText().toString().trim();
        // An empty or whitespace-only title sends nothing, so an image change alone is not saved.
        if (!title.isEmpty()) {
            presenter.editGroup(groupId, title, image);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A null result clears any earlier pick, and the bitmap preview updates only when the
            // copy succeeds.
            image = GroupImage.copyToCache(this, data.getData());
            if (image != null) imageView.setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
        }
    }

    @Override
    public void showGroup(Conversation group) {
        // Each load overwrites the title field, including unsaved typing, when the screen comes
        // back.
        titleInput.setText(group.getTitle());
        if (image == null) {
            ImageLoader.loadImageWithPlaceholder(group.getImageUrl(), imageView, R.drawable.ic_placeholder_group);
        }
        // A missing creator means nobody on this device can remove members.
        rows.creator = group.getCreator() != null && group.getCreator().getUserIdValue() == UserCache.getUser().getId();
        // A null member list is shown as an empty list.
        rows.members = group.getMembers() == null ? new ArrayList<>() : group.getMembers();
        rows.notifyDataSetChanged();
    }

    void confirmRemove(ChatMember member) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.group_info_confirm_remove, member.getDisplayNameValue()))
                .setPositiveButton(R.string.chat_confirm_yes, (dialog, which) -> presenter.removeMember(groupId, member.getUserIdValue()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Member rows (name and company); only the creator can tap another member to remove them.
     */
    private class MemberRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ChatMember> members = new ArrayList<>();
        boolean creator;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_group, parent, false);
            // Reuses the create-group row layout with its checkbox hidden.
            row.findViewById(R.id.item_create_group_cb).setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChatMember member = members.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_create_group_name_tv)).setText(member.getDisplayNameValue());
            ((TextView) holder.itemView.findViewById(R.id.item_create_group_work_info_tv)).setText(member.getCompanyNameValue());
            // The creator can't remove themselves.
            boolean removable = creator && member.getUserIdValue() != UserCache.getUser().getId();
            // Passing null clears a click listener left from a recycled row where removal was
            // allowed.
            holder.itemView.setOnClickListener(removable ? v -> confirmRemove(member) : null);
        }

        @Override
        public int getItemCount() {
            return members.size();
        }
    }
}
