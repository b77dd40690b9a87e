package sg.solsavo.mapp.mvp.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.presenter.BasePresenter;
import trade.views.LifecycleView;
import trade.views.TradeActionView;

import sg.solsavo.mapp.mvp.activities.MainActivity;
import sg.solsavo.mapp.pojos.MenuItem;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

/**
 * Base of the fragments of the main screen's bottom tabs. A tab knows the key of its menu item,
 * holds that item's sub-items, and reaches the main screen through mainActivityView.
 */
public abstract class TabBaseFragment<V extends LifecycleView, P extends BasePresenter<V>> extends BaseViewFragment<V, P> {

    private static final String MENU_ITEM_ID = "TabBaseFragment_menu_item_id";

    /**
     * The sub-items of this tab's menu item; empty when it has none.
     */
    protected List<MenuItem> menuItems = new ArrayList<>();

    /**
     * The main screen hosting the tab; null while the fragment is not attached.
     */
    protected TradeActionView mainActivityView;

    /**
     * A copy of the extras with the key of the tab's menu item added.
     */
    protected static Bundle withMenuItemId(Bundle extras, String menuItemId) {
        // The caller's bundle is copied, never changed; null extras give a bundle with only the
        // key.
        Bundle arguments = extras == null ? new Bundle() : new Bundle(extras);
        arguments.putString(MENU_ITEM_ID, menuItemId);
        return arguments;
    }

    public String getMenuItemId() {
        // Null when the fragment was created without arguments.
        return getArguments() == null ? null : getArguments().getString(MENU_ITEM_ID);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept only when the host implements TradeActionView; otherwise it stays null, and
        // showTabDisabled and exitApp need such a host.
        if (context instanceof TradeActionView) {
            mainActivityView = (TradeActionView) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set directly: the views that subclasses fill in loadMenuItems do not exist yet.
        User user = UserCache.getUser();
        // Without a cached user or menu, menuItems stays the empty list.
        if (user != null && user.getMenuItems() != null) {
            menuItems = itemsOf(user.getMenuItems(), getMenuItemId());
        }
    }

    @Override
    public void onDetach() {
        // Cleared before detaching, so the tab keeps no reference to the departing activity.
        mainActivityView = null;
        super.onDetach();
    }

    /**
     * Takes this tab's sub-items from the user's menu.
     */
    public void loadMenuItems(List<MenuItem> tabs) {
        menuItems = itemsOf(tabs, getMenuItemId());
    }

    private static List<MenuItem> itemsOf(List<MenuItem> tabs, String key) {
        MenuItem item = MenuItem.getItemById(tabs, key);
        // Never null: an unknown key or an item without sub-items gives a new empty list.
        return item == null || item.getItems() == null ? new ArrayList<>() : item.getItems();
    }

    /**
     * The tab became the selected one: its badge counts are loaded again.
     */
    public void onFragmentShown() {
        notifyMainView();
    }

    public void onFragmentHidden() {
    }

    /**
     * Asks the main screen to reload the counts shown on this tab.
     */
    public void notifyMainView() {
        FragmentActivity activity = getActivity();
        // Only a MainActivity whose presenter exists is told; other hosts are ignored.
        if (activity instanceof MainActivity && ((MainActivity) activity).getPresenter() != null) {
            ((MainActivity) activity).getPresenter().onTabSelected(getMenuItemId());
        }
    }

    /**
     * The menu item is not available to the user: the main screen says why.
     */
    public void showTabDisabled(MenuItem item) {
        mainActivityView.onNoAccess(item);
    }

    /**
     * The main screen ends the session and goes back to login.
     */
    public void exitApp(MenuItem item) {
        mainActivityView.onLogout();
    }

    /**
     * The user was loaded again; tabs that show user data override this.
     */
    public void onUserChanged(User user) {
    }
}
