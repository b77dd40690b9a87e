/*
 * Fluent interface for filling and styling a TriggerTab. Setters and add methods return the
 * manager so calls chain, and commit ends the chain by attaching the tab views and selecting the
 * first tab.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab;

import java.util.List;

public interface TriggerTabManager {
    TriggerTabManager setTextSize(float size);

    /**
     * Takes a drawable resource id; the implementation ignores 0.
     */
    TriggerTabManager setCenterTabSelectedBackground(int background);

    TriggerTabManager addItems(List<TabItemData> itemData);

    TriggerTabManager setClickListener(final TabClickListener listener);

    TriggerTabManager addListener(TabSelectedListener listener);

    TriggerTabManager setFillWidth(final boolean fillWidth);

    TriggerTabManager addTitles(final CharSequence... titles);

    TriggerTabManager setRightTabUnSelectedBackground(int background);

    TriggerTabManager setLeftTabUnSelectedBackground(int background);

    TriggerTabManager clear();

    void commit();

    TriggerTabManager setRightTabSelectedBackground(int background);

    TriggerTabManager setCenterTabUnSelectedBackground(int background);
}
