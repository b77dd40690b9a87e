package sg.solsavo.mapp.chat.group_info;

import trade.views.BaseView;

import sg.solsavo.mapp.chat.conversation.Conversation;

/**
 * The group info screen: shows the group as the chat API returns it.
 */
public interface GroupInfoView extends BaseView {

    /**
     * Called after the group is loaded and after each successful edit.
     */
    void showGroup(Conversation group);
}
