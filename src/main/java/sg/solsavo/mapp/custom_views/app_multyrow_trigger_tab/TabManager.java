/*
 * commit rebuilds the MultiRowTriggerTab from the items list. It empties the layout, opens a
 * horizontal row every TABS_PER_ROW items, adds a weighted TextView for each item, pads the last
 * row with empty cells, and then selects the first tab. items and tabViews run in parallel, so
 * index i in both is the same tab, and select restyles every tab view in one pass. setTabs only
 * fills the list. Taps reach onTabClick, which ignores the tab already selected.
 */
package sg.solsavo.mapp.custom_views.app_multyrow_trigger_tab;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;
import sg.solsavo.mapp.utils.UiUtils;

/**
 * Items of a MultiRowTriggerTab, TABS_PER_ROW to a row. Tabs set here show only after commit, which
 * selects the first one without calling its listener; a click on another tab selects it and then
 * calls the item's click listener.
 */
public class TabManager {

    /**
     * With 3, seven items give rows of 3, 3 and 1, and the last row is padded with 2 empty cells.
     */
    static final int TABS_PER_ROW = 3;

    private final MultiRowTriggerTab layout;
    /**
     * setTabs copies the caller's list into this one, so later changes to that list do not change
     * the tabs.
     */
    private final List<TabItemData> items = new ArrayList<>();
    /**
     * Filled only by commit, in the same order as items.
     */
    private final List<TextView> tabViews = new ArrayList<>();
    /**
     * -1 while there are no tabs.
     */
    private int selectedPosition = -1;

    TabManager(MultiRowTriggerTab layout) {
        this.layout = layout;
    }

    public TabManager setTabs(List<TabItemData> tabItems) {
        // Cleared even for a null list, so setTabs(null) followed by commit leaves the layout
        // empty.
        items.clear();
        if (tabItems != null) {
            items.addAll(tabItems);
        }
        // Returns this so that commit can be chained.
        return this;
    }

    /**
     * Replaces the tabs on screen by the items set last.
     */
    public void commit() {
        layout.removeAllViews();
        tabViews.clear();
        // Stays -1 when there are no items, so getSelectedItem then returns null.
        selectedPosition = -1;

        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // A new row opens at indices 0, 3, 6 and so on; index 0 always opens one, so row is
            // never null in the addView below.
            if (i % TABS_PER_ROW == 0) {
                row = newRow();
                layout.addView(row);
            }
            TextView tab = newTab(items.get(i), i);
            tabViews.add(tab);
            row.addView(tab, weighted());
        }
        // Empty cells keep the tabs of the last row as wide as the others.
        for (int i = items.size(); row != null && i % TABS_PER_ROW != 0; i++) {
            // Example: with 4 items, i starts at 4 and adds cells at 4 and 5, then stops at 6. A
            // count that is a multiple of 3 adds none, and with no items row is null and nothing
            // is added.
            row.addView(new View(layout.getContext()), weighted());
        }

        if (!items.isEmpty()) {
            // Calls select directly, not onTabClick, so the first item's click listener is not
            // called.
            select(0);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public TabItemData getSelectedItem() {
        return selectedPosition < 0 ? null : items.get(selectedPosition);
    }

    private void onTabClick(int position, View view) {
        // A second tap on the selected tab neither restyles anything nor calls the listener.
        if (position == selectedPosition) {
            return;
        }
        // The selection changes before the listener runs, so the listener already sees the new
        // position in getSelectedPosition.
        select(position);
        View.OnClickListener listener = items.get(position).getClickListener();
        if (listener != null) {
            listener.onClick(view);
        }
    }

    private void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setBackgroundResource(selected
                    ? R.drawable.rectangular_trigger_tab_selected_background
                    : R.drawable.rectangular_trigger_tab_unselected_background);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(layout.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private TextView newTab(TabItemData item, int position) {
        TextView tab = new TextView(layout.getContext());
        tab.setText(item.getText());
        tab.setGravity(Gravity.CENTER);
        tab.setMaxLines(2);
        tab.setTextColor(ContextCompat.getColor(layout.getContext(), R.color.white));
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = UiUtils.dpToPx(6);
        tab.setPadding(padding, padding, padding, padding);
        // The position is fixed when the tab is built, so it matches the index in items and
        // tabViews from the same commit.
        tab.setOnClickListener(v -> onTabClick(position, v));
        return tab;
    }

    private static LinearLayout.LayoutParams weighted() {
        // A width of 0 with weight 1 splits each row evenly among its three cells, filler cells
        // included.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        int margin = UiUtils.dpToPx(2);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }
}
