/*
 * Lays out one item view per MenuItem and tracks which key is selected and which was selected
 * before it. initMenu must run first, and only its first call counts: it builds each
 * BottomNavItemView, indexes it by the item's key and makes the bar its click listener. Taps and
 * selectItem both go through setItemSelected, which moves the selected state between views, shifts
 * the current key into the previous one and reports to the listener. updateMenuItems only swaps
 * the MenuItem objects bound to existing views, so the set of views stays fixed.
 */
package sg.solsavo.mapp.custom_views.bottom_navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sg.solsavo.mapp.pojos.MenuItem;

public class BottomNavBar extends LinearLayout implements View.OnClickListener {

    private Map<String, BottomNavItemView> navItems;
    private OnItemSelectedListener listener;
    private boolean initialized;

    private String previousSelected;
    private String currentSelected;

    private List<MenuItem> menuItems;

    public BottomNavBar(Context context) {
        super(context);
    }

    public BottomNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomNavBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private BottomNavItemView createItemView(MenuItem menuItem) {

        // With LinearLayout's default horizontal orientation, zero width and weight 1 give every
        // item an equal share of the bar's width.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        BottomNavItemView itemView = new BottomNavItemView(getContext());
        itemView.setLayoutParams(params);
        itemView.bindMenuItem(menuItem);
        itemView.setOnClickListener(this);

        return itemView;
    }

    /**
     * Returns the first tab-enabled item in list order, or the first item when none is enabled; an
     * empty list makes get(0) throw IndexOutOfBoundsException.
     */
    private MenuItem getFirstActive() {
        for (MenuItem menuItem : menuItems) if (menuItem.isTabEnabled()) return menuItem;
        return menuItems.get(0);
    }

    private void setItemSelected(MenuItem menuItem) {
        // Reselecting the current key does nothing, not even a listener call.
        if (menuItem.getKey().equals(currentSelected)) return;

        // A disabled tab leaves the views and both keys unchanged, yet the listener below is still
        // called, with the old keys and the tapped item.
        if (menuItem.isTabEnabled()) {
            // On the first selection currentSelected is null, HashMap.get(null) returns null here,
            // and the null check skips deselecting.
            BottomNavItemView currentItem = navItems.get(currentSelected);
            if (currentItem != null) currentItem.setSelected(false);
            navItems.get(menuItem.getKey()).setSelected(true);
            previousSelected = currentSelected;
            currentSelected = menuItem.getKey();
        }

        if (listener != null)
            listener.onItemSelected(currentSelected, previousSelected, menuItem);
    }

    public void setNoteCounts(String menuKey, int note1, int note2) {
        BottomNavItemView itemView = navItems.get(menuKey);
        if (itemView == null) return;

        itemView.setNoteCounts(note1, note2);
    }

    /**
     * Replaces the MenuItem bound to each existing item view,
     * matched by the item's key.
     */
    public void updateMenuItems(List<MenuItem> menuItems) {
        // The stored list also drives getFirstActive, so changed tab-enabled flags affect what
        // selectFirstActive picks.
        this.menuItems = menuItems;

        for (MenuItem menuItem : menuItems) {
            BottomNavItemView itemView = navItems.get(menuItem.getKey());
            itemView.setMenuItem(menuItem);
        }
    }

    public void initMenu(List<MenuItem> menuItems, OnItemSelectedListener listener) {
        if (initialized) return;

        this.listener = listener;
        this.menuItems = menuItems;
        navItems = new HashMap<>();

        for (MenuItem menuItem : menuItems) {
            BottomNavItemView itemView = createItemView(menuItem);
            navItems.put(menuItem.getKey(), itemView);
            addView(itemView);
        }

        initialized = true;
    }

    public void selectItem(MenuItem menuItem) {
        // Ignores null and any key that initMenu did not create a view for.
        if (menuItem == null || !navItems.containsKey(menuItem.getKey())) return;
        setItemSelected(menuItem);
    }

    public boolean isFirstActiveSelected() {
        return getFirstActive().getKey().equals(currentSelected);
    }

    public void selectFirstActive() {
        selectItem(getFirstActive());
    }

    public String getCurrentSelected() {
        return currentSelected;
    }

    public String getPreviousSelected() {
        return previousSelected;
    }

    @Override
    public void onClick(View v) {
        // Only views made by createItemView register this listener, so the cast holds.
        MenuItem menuItem = ((BottomNavItemView) v).getMenuItem();
        setItemSelected(menuItem);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String currentKey, String previousKey, MenuItem menuItem);
    }
}
