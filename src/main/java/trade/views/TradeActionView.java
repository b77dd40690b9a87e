package trade.views;

import android.content.ServiceConnection;

import sg.solsavo.mapp.pojos.MenuItem;
import sg.solsavo.mapp.pojos.User;

/**
 * View of the main screen: tab badges, the user's menu, push routing and the chat service binding.
 */
public interface TradeActionView extends BaseView {

    /**
     * Sets the two badge numbers of the tab with the given key.
     */
    void updateTab(String key, int newNoteCount, int totalNoteCount);

    void showUser(User user);

    void showBlockedUsersWarning();

    void openReceivedRequest(Long receivedRequestId);

    void openSentRequest(Long sentRequestId);

    /**
     * Opens the offer a notification of the given type points at.
     */
    void openNotification(int type, long relatedId, int relatedItemTypeId);

    void openChatGroup(String groupId);

    void bindSignalRService(ServiceConnection serviceConnection);

    void unbindSignalRService(ServiceConnection serviceConnection);

    /**
     * Called for a menu item the user may not open.
     */
    void onNoAccess(MenuItem menuItem);

    void handleBackPress();

    void onLogout();

    /**
     * Opens what a menu item of a tab stands for; an item the user may not use shows why.
     */
    void openMenuItem(MenuItem menuItem);

    /**
     * Opens the conversations with the help desk.
     */
    void openHelpDesk();
}
