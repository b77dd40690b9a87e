/*
 * Callback for a tab click, given the tab's data and its index.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab;

public interface TabClickListener {
    void onTabClick(final TabItemData data, int position);
}
