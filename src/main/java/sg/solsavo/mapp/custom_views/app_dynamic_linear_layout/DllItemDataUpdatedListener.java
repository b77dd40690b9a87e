/*
 * Callback told which row changed: its request id, the updated model and the row view itself.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import sg.solsavo.mapp.pojos.data.SectionItem;

public interface DllItemDataUpdatedListener<M extends SectionItem> {

    void onItemDataUpdated(Integer requestId, M model, DynamicLinearLayoutItem<M> view);

}
