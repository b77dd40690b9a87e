package sg.solsavo.mapp.chat.create_group;

import sg.solsavo.mapp.chat.add_group_users.AddGroupMembersView;

/**
 * The new-chat screen: the user list of the add-members screen, plus opening the new group.
 */
public interface CreateGroupView extends AddGroupMembersView {

    void openConversation(String conversationId);
}
