/*
 * Callbacks the presenter uses to show a filtered user list and to close the screen.
 */
package sg.solsavo.mapp.chat.add_group_users;

import java.util.List;

import trade.views.BaseView;

import sg.solsavo.mapp.chat.conversation.ChatMember;

public interface AddGroupMembersView extends BaseView {

    void showMembers(List<ChatMember> list);

    void close();

}
