/*
 * Exposes a TriggerTab; TriggerTabLabeled.getHolder returns its ViewHolder through this type.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab.app_trigger_tab_labeled;

import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTab;

public interface TriggerTabProvider {
    TriggerTab getTriggerTab();
}
