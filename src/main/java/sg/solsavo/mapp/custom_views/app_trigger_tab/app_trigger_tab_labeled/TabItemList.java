/*
 * Wraps a list of tab items for TriggerTabLabeled.setItems; the constructor keeps the given list
 * reference rather than a copy.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab.app_trigger_tab_labeled;

import java.util.List;

import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;

public class TabItemList {

    List<TabItemData> items;

    public TabItemList(List<TabItemData> items) {
        this.items = items;
    }

    public List<TabItemData> getItems() {
        return items;
    }
}
