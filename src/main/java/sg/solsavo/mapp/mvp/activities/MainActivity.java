/*
 * Hosts the app's bottom-navigation shell and serves as the view for MainPresenter. onCreate
 * builds a BottomNavController from the launch extras and the cached user's menu items. Half a
 * second later it asks the presenter for dropdown items, configurations and counts, and sends the
 * push token. onStart runs a delayed reload of companies and the user every time the screen
 * starts. The presenter calls back through the TradeActionView methods to switch tabs, set badge
 * counts, open detail screens and bind or unbind the chat service.
 */
package sg.solsavo.mapp.mvp.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import approvals.ApprovedReadHandler;
import app.presenter.MainPresenter;
import app.tabs.TabRouter;
import trade.views.MenuView;
import trade.views.TradeActionView;
import ui.bottomnav.BottomNavController;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.SignalRService;
import sg.solsavo.mapp.chat.chat_messages.ChatMessagesActivity;
import sg.solsavo.mapp.custom_views.bottom_navigation.BottomNavBar;
import sg.solsavo.mapp.pojos.MenuItem;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.pojos.primitives.Creator;
import sg.solsavo.mapp.utils.DialogHelper;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;
import sg.solsavo.mapp.utils.push.FirebaseTokenManager;
import sg.solsavo.mapp.utils.push.NotificationHelper;
import sg.solsavo.mapp.utils.push.PendingPushHolder;

public class MainActivity extends BaseApiActivity<TradeActionView, MainPresenter> implements TradeActionView {

    /**
     * Assigned from activity_main_bottom_nav by MainActivity_ViewBinding and read by nearly every
     * callback here, so it must be bound before setupBottomNav runs.
     */
    BottomNavBar bottomNavBar;

    private BottomNavController navigator;
    /**
     * Main-looper handler created in onCreate and reused by onStart, which the activity lifecycle
     * calls after onCreate.
     */
    private Handler handler;

    /**
     * A profile picture upload that succeeded (ProfileImageUploadService) reloads the user, so the
     * cached user carries the new picture.
     */
    private final BroadcastReceiver profileImageUploaded = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that lacks the success flag, or carries it as false, leaves the user as
            // it is.
            if (intent.getBooleanExtra("PROFILE_IMAGE_UPLOAD_SUCCESS_KEY", false)) {
                presenter.loadUser();
            }
        }
    };

    /**
     * Reads bottomNavBar and the cached user, so both must be set before onCreate calls this; the
     * extras passed to start() reach the controller through getIntent() here.
     */
    private void setupBottomNav() {

        navigator = new BottomNavController(getSupportFragmentManager(), getIntent().getExtras(), this);
        bottomNavBar.initMenu(UserCache.getUser().getMenuItems(), navigator);
        bottomNavBar.selectFirstActive();
    }


    /**
     * CLEAR_TOP with SINGLE_TOP finishes the activities above an existing MainActivity in the task
     * and delivers the intent to that instance instead of creating a new one.
     */
    public static void startNewTask(Activity activity){
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void start(Context context, Bundle extras){
        Intent intent = new Intent(context, MainActivity.class);
        if (extras != null) intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public void handleBackPress() {
        // On any other tab, back returns to the first active tab. Only from that tab does it reach
        // Activity's default back handling, and the super call goes there directly, skipping this
        // class's onBackPressed override.
        if (!bottomNavBar.isFirstActiveSelected()) {
            bottomNavBar.selectFirstActive();
        } else {
            super.onBackPressed();
        }
    }

    public void refreshPresenter() {
        presenter.loadCounts();
    }

    @Override
    public void showBlockedUsersWarning() {
        // Confirming the warning opens the list of the blocked users.
        DialogHelper.showMessageDialogWithAction(this, R.string.warning_company_blocked_users, (dialog, which) -> {
            dialog.dismiss();
            BlockedUsersActivity.start(this);
        });
    }

    @Override
    public void openNotification(int type, long relatedId, int relatedItemTypeId) {
        // Type 25 belongs to the search tab, every other type to the notifications tab
        String key = type == 25
                ? "search_tab"
                : "notifications_tab";

        // The matching tab is selected first, whatever the type, and the offer screen then opens
        // on top with the notification's type and related id.
        bottomNavBar.selectItem(MenuItem.getItemById(UserCache.getUser().getMenuItems(), key));

        ReceivedSentOfferActivity.startFromNotification(this, type, relatedId);
    }

    @Override
    public void bindSignalRService(ServiceConnection serviceConnection) {
        Intent intent = new Intent();
        intent.setClass(this, SignalRService.class);
        // BIND_AUTO_CREATE creates SignalRService if needed; the same connection object must later
        // reach unbindSignalRService, because unbindService accepts only a registered connection.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void openChatGroup(final String groupId) {
        bottomNavBar.selectItem(MenuItem.getItemById(UserCache.getUser().getMenuItems(), "messages_tab"));
        ChatMessagesActivity.launchGroupChat(this, groupId);
    }

    @Override
    public void updateTab(String key, int newNoteCount, int totalNoteCount) {
        bottomNavBar.setNoteCounts(key, newNoteCount, totalNoteCount);
    }

    @Override
    public void onNoAccess(MenuItem menuItem) {
        showMessage(menuItem.getNoAccessMessage());
    }

    @Override
    public void unbindSignalRService(ServiceConnection serviceConnection) {
        unbindService(serviceConnection);
    }

    @Override
    public void showUser(User user) {
        // The bar and the controller receive the same menu list, so the tabs shown and the tabs
        // routed to stay in step.
        bottomNavBar.updateMenuItems(user.getMenuItems());
        navigator.updateMenuItems(user.getMenuItems());
        navigator.updateUser(user);
    }

    @Override
    public void openReceivedRequest(Long reseivedRequestId) {
        // longValue() unboxes the id, so a null id throws here.
        SingleReceivedRequestActivity.start(this, reseivedRequestId.longValue());
    }

    @Override
    public void openSentRequest(Long sentRequestId) {
        SingleSentRequestActivity.start(this, sentRequestId);
    }

    @Override
    public void onBackPressed() {
        // This back press never leaves the screen; it only refreshes the current tab. Leaving
        // happens only through handleBackPress.
        navigator.refreshTab(bottomNavBar.getCurrentSelected());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_main);

        handler = new Handler(Looper.getMainLooper());

        setupBottomNav();

        // These loads and the token upload run 500 ms later on the main looper, not inside
        // onCreate itself.
        handler.postDelayed(() -> {
            presenter.loadDropdownItems();
            presenter.loadConfigurations();
            presenter.loadCounts();

            FirebaseTokenManager.sendToken();
        }, 500);

        NotificationHelper.getInstance().setActivity(this);

        // Runs after setupBottomNav, so anything the presenter does with the pending push finds
        // navigator and bottomNavBar already set.
        if (PendingPushHolder.hasPending()) {
            presenter.onEvent(PendingPushHolder.takePending(), false);
        }

        TabRouter.bind(this);

        // Registered once per instance here and unregistered in onDestroy, so the two calls pair
        // up.
        registerReceiver(profileImageUploaded, new IntentFilter("PROFILE_IMAGE_UPLOAD_BROADCAST"));

        ApprovedReadHandler.attach(this);

        // Any Creator event from the presenter's event handler switches to the messages tab.
        presenter.getEventHandler().subscribe(Creator.class, aEvent -> {
            presenter.onTabSelected("messages_tab");
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate set on NotificationHelper and removes the receiver before the base
        // class tears down.
        NotificationHelper.getInstance().clearActivity();
        unregisterReceiver(profileImageUploaded);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens, so companies and the user
        // reload each time after a 500 ms delay.
        handler.postDelayed(() -> {
            presenter.loadCompanies();
            presenter.loadUser();
        }, 500);
    }

    /**
     * Menu availability is checked here for every item: a disabled one only shows the no-access
     * message; the others go to the profile tab's menu, which opens their screens.
     */
    @Override
    public void openMenuItem(MenuItem menuItem) {
        if (!menuItem.isTabEnabled()) {
            onNoAccess(menuItem);
            return;
        }
        // If no fragment under the hamburger tag implements MenuView, including when none exists,
        // the item is dropped without any message.
        Fragment menu = getSupportFragmentManager().findFragmentByTag(MenuItem.KEY_TAB_HAMBURGER);
        if (menu instanceof MenuView) {
            ((MenuView) menu).onMenuItemSelected(menuItem);
        }
    }

    @Override
    public void openHelpDesk() {
        bottomNavBar.selectItem(MenuItem.getItemById(UserCache.getUser().getMenuItems(), MenuItem.KEY_TAB_CHAT));
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(getLocalClient(), requestWindowTransitions());
    }

    @Override
    public void onLogout() {
        logout();
    }
}
