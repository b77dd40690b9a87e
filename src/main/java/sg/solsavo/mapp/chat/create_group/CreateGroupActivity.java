package sg.solsavo.mapp.chat.create_group;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.chat.add_group_users.AddGroupMembersView;
import sg.solsavo.mapp.chat.add_group_users.MembersAdapter;
import sg.solsavo.mapp.chat.chat_messages.ChatMessagesActivity;
import sg.solsavo.mapp.chat.conversation.ChatMember;
import sg.solsavo.mapp.chat.widgets.ChipsEditText;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.mvp.activities.BaseApiActivity;
import sg.solsavo.mapp.utils.DialogHelper;
import sg.solsavo.mapp.utils.ResourceUtils;

/**
 * New chat from the chat tab: recent users, and users found from four typed characters. For a new
 * group the chosen users become chips and the toolbar action creates the group with its title and
 * optional image; for a new message a tap on a user opens the personal conversation with them.
 */
public class CreateGroupActivity extends BaseApiActivity<AddGroupMembersView, CreateGroupPresenter> implements CreateGroupView {

    private static final String EXTRA_GROUP = "group";
    private static final int REQUEST_IMAGE = 2101;

    AppToolbar tb;
    ChipsEditText chipsEditText;
    EditText titleInput;
    ImageView imageView;

    private MembersAdapter membersAdapter;
    private File image;

    public static void startGroup(Context context) {
        context.startActivity(new Intent(context, CreateGroupActivity.class).putExtra(EXTRA_GROUP, true));
    }

    public static void startPersonal(Context context) {
        context.startActivity(new Intent(context, CreateGroupActivity.class).putExtra(EXTRA_GROUP, false));
    }

    @Override
    public CreateGroupPresenter createPresenter() {
        return new CreateGroupPresenter(new ActivityApiView(this), new ApiErrorHandler(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_create_group);
        boolean group = getIntent().getBooleanExtra(EXTRA_GROUP, true);

        tb = findViewById(R.id.create_group_tb);
        chipsEditText = findViewById(R.id.create_group_chips);
        titleInput = findViewById(R.id.create_group_title_et);
        imageView = findViewById(R.id.create_group_image_iv);

        tb.getToolbarBuilder()
                .setTitle(group ? R.string.chat_create_group : R.string.chat_new_message)
                .setNavigationIconClickListener(v -> finish());
        findViewById(R.id.create_group_header_ll).setVisibility(group ? View.VISIBLE : View.GONE);
        if (group) {
            tb.getToolbarBuilder()
                    .setNavigationMenuIcon(R.drawable.ic_done)
                    .setNavigationMenuIconClickListener(v -> createGroup());
            imageView.setOnClickListener(v -> startActivityForResult(GroupImage.pickIntent(), REQUEST_IMAGE));
        }

        // The presenter ignores shorter queries, and clearing the text shows recent users again.
        chipsEditText.setMinimalFilterLength(4);
        chipsEditText.setSearchListener(new ChipsEditText.SearchListener() {
            @Override
            public void onSearchCleared() {
                presenter.loadRecentUsers();
            }

            @Override
            public void onSearchTextChanged(String text) {
                presenter.searchUsers(ResourceUtils.normalize(text));
            }
        });

        RecyclerView recyclerView = findViewById(R.id.create_group_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        membersAdapter = group
                ? new MembersAdapter(this, new ArrayList<>(), new ArrayList<>(), chipsEditText)
                : new PersonalChatAdapter();
        recyclerView.setAdapter(membersAdapter);
    }

    void createGroup() {
        String title = titleInput.getText().toString().trim();
        if (title.isEmpty()) {
            DialogHelper.showMessageDialog(this, R.string.create_group_title_required);
        } else if (chipsEditText.getTokensList().isEmpty()) {
            DialogHelper.showMessageDialog(this, R.string.create_group_members_required);
        } else {
            presenter.createGroup(title, chipsEditText.getTokensList(), image);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        image = GroupImage.copyToCache(this, data.getData());
        if (image != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
        }
    }

    @Override
    public void showMembers(List<ChatMember> members) {
        membersAdapter.setMembers(members);
    }

    @Override
    public void openConversation(String conversationId) {
        ChatMessagesActivity.launchGroupChat(this, conversationId);
        finish();
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * The member rows without check boxes: a tap opens the conversation with that user.
     */
    private class PersonalChatAdapter extends MembersAdapter {
        private List<ChatMember> users = new ArrayList<>();

        PersonalChatAdapter() {
            super(CreateGroupActivity.this, new ArrayList<>(), null, chipsEditText);
        }

        @Override
        public void setMembers(List<ChatMember> list) {
            users = list;
            super.setMembers(list);
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MemberViewHolder holder = super.onCreateViewHolder(parent, viewType);
            holder.checkBox.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                ChatMessagesActivity.launchPersonalChat(CreateGroupActivity.this, users.get(holder.getAdapterPosition()).getUserIdValue());
                finish();
            });
            return holder;
        }
    }
}
