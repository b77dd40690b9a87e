/*
 * Declares an empty interface; ViewHolder implements it together with TriggerTabProvider.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab.app_trigger_tab_labeled;

public interface TabLabelHolder {
}
