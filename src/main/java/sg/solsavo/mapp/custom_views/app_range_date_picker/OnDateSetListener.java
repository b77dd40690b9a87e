/*
 * Callback that receives the start and end of a picked range as Date values.
 */
package sg.solsavo.mapp.custom_views.app_range_date_picker;

import java.util.Date;

public interface OnDateSetListener {
    void onDateRangeSet(Date startDate, Date endDate);
}
