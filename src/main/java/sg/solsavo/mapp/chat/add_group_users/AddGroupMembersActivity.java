/*
 * Screen for adding people to an existing chat group: it reads the group id and the ids of current
 * members from its intent, shows candidate users in a list, and collects picks as chips in the
 * input field. Typing in the field drives a user search through the presenter, clearing it reloads
 * recent users, and the presenter pushes results back through showMembers. The toolbar menu icon
 * sends every chip to the presenter, which closes this screen once the add request returns.
 */
package sg.solsavo.mapp.chat.add_group_users;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.chat.conversation.ChatMember;
import sg.solsavo.mapp.chat.widgets.ChipsEditText;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.mvp.activities.BaseApiActivity;

public class AddGroupMembersActivity extends BaseApiActivity<AddGroupMembersView, AddGroupMembersPresenter> implements AddGroupMembersView {

    AppToolbar tb;
    ChipsEditText mChipsEditText;
    RecyclerView mRecyclerView;

    private MembersAdapter membersAdapter;

    /**
     * The extra keys written here are the ones onCreate reads back, and the id list travels as a
     * Serializable extra.
     */
    public static void start(Context context, String groupId, ArrayList<Long> ids) {
        Intent intent = new Intent(context, AddGroupMembersActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("group_members_ids", ids);
        context.startActivity(intent);
    }

    @Override
    public void showMembers(List<ChatMember> members) {
        membersAdapter.setMembers(members);
    }

    @Override
    public void close() {
        AddGroupMembersActivity.this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_add_group_members);

        ToolbarBuilder toolbarBuilder = tb.getToolbarBuilder();
        toolbarBuilder.setNavigationIconClickListener(view -> finish());
        toolbarBuilder.setNavigationMenuIconClickListener(view -> {
            // With no chips the tap does nothing, so no empty add request is sent.
            if (mChipsEditText.getTokensList().size() > 0) {
                getPresenter().addMembers(getIntent().getStringExtra("groupId"), mChipsEditText.getTokensList());
            }
        });

        mChipsEditText.setFocusableInTouchMode(true);
        mChipsEditText.setFocusable(true);
        // The value 4 matches the length searchUsers requires before it sends a query.
        mChipsEditText.setMinimalFilterLength(4);
        mChipsEditText.setSearchListener(new ChipsSearchListener(this));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        membersAdapter = new MembersAdapter(this, new ArrayList<>(),
                (ArrayList<Long>) getIntent().getSerializableExtra("group_members_ids"), mChipsEditText);
        mRecyclerView.setAdapter(membersAdapter);
    }

    @Override
    public AddGroupMembersPresenter createPresenter() {
        return new AddGroupMembersPresenter(new ActivityApiView(this), new ApiErrorHandler(this));
    }
}
