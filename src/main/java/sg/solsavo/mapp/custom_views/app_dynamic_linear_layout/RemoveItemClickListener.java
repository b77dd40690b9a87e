package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

/**
 * Told when the remove (or recover) button of a row is tapped.
 */
public interface RemoveItemClickListener {

    /**
     * Receives the tapped row itself, for both remove and recover.
     */
    void onRemoveBtnClick(DynamicLinearLayoutItem view);
}
