/*
 * Callback run after a tab becomes selected, with its data and index.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab;

public interface TabSelectedListener {
    void onTabSelected(final TabItemData data, int position);
}
