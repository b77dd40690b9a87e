/*
 * Callback told whether a range input switched into or out of range mode.
 */
package sg.solsavo.mapp.custom_views.app_range_input;

public interface OnRangeModeListener {
    void onRangeModeChanged(boolean isRangeEnabled);
}
