package sg.solsavo.mapp.custom_views.app_trigger_tab;

/**
 * This instance will be used in {@link TriggerTabManagerImpl} to decide if a clicked tab may be selected or not
 */
public interface TabSelectionFilter {
    /**
     * This function will be called each time a tab other than the selected one is clicked
     * @param data info about the tab item
     * @param position the position of the clicked item
     * @return true if the tab should be selected, false otherwise
     */
    boolean canSelect(final TabItemData data, int position);
}
