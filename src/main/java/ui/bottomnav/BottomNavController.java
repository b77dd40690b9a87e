package ui.bottomnav;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import trade.views.TradeActionView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.bottom_navigation.BottomNavBar;
import sg.solsavo.mapp.mvp.fragments.TabBaseFragment;
import sg.solsavo.mapp.mvp.fragments.TabChatFragment;
import sg.solsavo.mapp.mvp.fragments.TabHamburgerFragment;
import sg.solsavo.mapp.mvp.fragments.TabNotificationsFragment;
import sg.solsavo.mapp.mvp.fragments.TabSearchesFragment;
import sg.solsavo.mapp.pojos.MenuItem;
import sg.solsavo.mapp.pojos.User;

/**
 * Keeps one fragment per tab tag and shows or hides them instead of replacing them, so a tab keeps
 * its state between selections.
 */
public class BottomNavController implements BottomNavBar.OnItemSelectedListener {

    private FragmentManager fragmentManager;
    /**
     * Holds at most one fragment per tag; entries are added and never removed.
     */
    private Map<String, TabBaseFragment> fragmentsByTag = new HashMap<>(); // stores references to the fragments

    private TabBaseFragment currentFragment;
    private TabBaseFragment previousFragment;

    private Bundle arguments;
    private TradeActionView menuHandler;

    public BottomNavController(FragmentManager fragmentManager, Bundle arguments, TradeActionView menuHandler)
    {
        this.fragmentManager = fragmentManager;
        this.arguments = arguments;
        this.menuHandler = menuHandler;
    }

    /**
     * <h1>SwitchTab</h1>
     *
     * The function will switch from the previous tab to the new current tab.
     */
    private void switchTab(String newTabTag, String previousTabTag) {
        // Begin the transaction
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // A tag with no stored fragment is skipped, so the call can still hide the previous tab.
        currentFragment = fragmentsByTag.get(newTabTag);
        // Call respective functions of the tabs to inform them about the life cycle
        if (currentFragment != null) {
            ft.show(currentFragment);
            currentFragment.onFragmentShown();
        }

        // When the new and previous tags are the same, the same fragment is shown and then hidden
        // within one transaction.
        previousFragment = fragmentsByTag.get(previousTabTag);

        if (previousFragment != null) {
            ft.hide(previousFragment);
            previousFragment.onFragmentHidden();
        }
        // End the transaction
        ft.commitNow();
    }

    /**
     * <h1>AddTab</h1>
     * The function will be called whenever a new tab is selected for the first time ie
     * it hasn't been initialized before.
     * the fragment corresponding to the tag is added to the activity.
     * */
    private void addTab(String tabTag) {
        // Add a new fragment if it doesn't exist
        if (!fragmentsByTag.containsKey(tabTag)) {
            // An unknown tag still gets a profile fragment, but it is stored under the unknown tag
            // while the fragment itself is told "profile_tab".
            TabBaseFragment newFragment = createFragment(tabTag);
            fragmentsByTag.put(tabTag, newFragment);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.activity_main_container, newFragment, tabTag);
            ft.setTransition(4096);
            ft.commitNow();
        }
    }

    private TabBaseFragment createFragment(String tabTag) {
        TabBaseFragment selectedFragment;
        switch (tabTag) {
            case "messages_tab":
                selectedFragment = TabChatFragment.newInstance(arguments, tabTag);
                break;
            case "search_tab":
                selectedFragment = TabSearchesFragment.newInstance(arguments, tabTag);
                break;
            case "notifications_tab":
                selectedFragment = TabNotificationsFragment.newInstance(arguments, tabTag);
                break;
            case "profile_tab":
                selectedFragment = TabHamburgerFragment.newInstance(arguments, tabTag);
                break;
            default:
                selectedFragment = TabHamburgerFragment.newInstance(arguments, "profile_tab");
                break;
        }
        return selectedFragment;
    }

    /**
     * Does nothing if the tab has never been opened.
     */
    public void refreshTab(String tabName){
        TabBaseFragment fragment = fragmentsByTag.get(tabName);
        if(fragment != null)
            fragment.notifyMainView();
    }

    @Override
    public void onItemSelected(String newTabTag, String previousTabTag, MenuItem item) {
        //a disabled tab is handed to the menu handler instead of being shown
        if(!item.isTabEnabled()){
            menuHandler.onNoAccess(item);
            return;
        }
        // The tab must be added before switching, otherwise switchTab finds no fragment to show.
        addTab(newTabTag);
        switchTab(newTabTag, previousTabTag);
    }

    public void updateMenuItems(List<MenuItem> tabs){
        // Only tabs that have already been opened receive the new menu items.
        for(Map.Entry<String, TabBaseFragment> entry : fragmentsByTag .entrySet()){
            TabBaseFragment f = entry.getValue();
            if(f != null)
                f.loadMenuItems(tabs);
        }
    }

    public void updateUser(User user){
        // Only tabs that have already been opened are told about the user change.
        for(Map.Entry<String, TabBaseFragment> entry : fragmentsByTag .entrySet()){
            TabBaseFragment f = entry.getValue();
            if(f != null)
                f.onUserChanged(user);
        }
    }





}
