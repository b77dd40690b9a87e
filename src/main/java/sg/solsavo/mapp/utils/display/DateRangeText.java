package sg.solsavo.mapp.utils.display;

import java.util.Date;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.DateUtils;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.CachedTextHolder;

public class DateRangeText extends CachedTextHolder<DateRangeText.DateRangeTextArgs> {

    public DateRangeText(DateRangeTextArgs args) {
        super(args);
    }

    private String appendDetails(String text) {
        StringBuilder sb = new StringBuilder(text);
        if (!isDetailsEmpty()) {
            sb.append(',').append(" ").append(UiUtils.getString(R.string.text_details));
        }
        return sb.append(',').append(" ").append(basisTypeLabel()).toString();
    }

    /**
     * Basis types 1, 2 and 3 map to the shipment, release and arrival strings; null or any other
     * value gives an empty label.
     */
    private String basisTypeLabel() {
        if (get().basisType != null) {
            switch (get().basisType) {
                case 1:
                    return UiUtils.getString(R.string.basis_type_shipment);
                case 2:
                    return UiUtils.getString(R.string.basis_type_release);
                case 3:
                    return UiUtils.getString(R.string.basis_type_arrival);
            }
        }
        return "";
    }

    private boolean isDetailsEmpty() {
        return get().details == null || get().details.isEmpty();
    }

    private boolean isStartMissing() {
        return get().startDate == null;
    }

    private boolean isEndMissing() {
        return get().endDate == null;
    }

    // More than one day between start and end
    private boolean isMultiDayRange() {
        return !isStartMissing() && !isEndMissing() && DateUtils.isGapExceeding(get().startDate, get().endDate, android.text.format.DateUtils.DAY_IN_MILLIS);
    }

    private boolean hasStartDate() {
        return !isStartMissing();
    }

    @Override
    protected String computeText() {
        // Two dates two days apart give "start - end", both in short date format, while equal
        // dates fall to the start-only branch. An end date without a start is ignored and reaches
        // the last branch.
        if (isMultiDayRange()) {
            return appendDetails(String.format("%s - %s", DateUtils.formatShortDate(get().startDate), DateUtils.formatShortDate(get().endDate)));
        } else if (hasStartDate()) {
            return appendDetails(DateUtils.formatShortDate(get().startDate));
        } else {
            // Without a start date the details marker still carries the basis label, but the
            // not-specified text does not.
            if (!isDetailsEmpty()) {
                return String.format("%s, %s", UiUtils.getString(R.string.text_details), basisTypeLabel());
            } else {
                return UiUtils.getString(R.string.not_specified);
            }
        }
    }

    public static class DateRangeTextArgs {
        private Date startDate;
        private Date endDate;
        private Integer basisType;
        private String details;

        public DateRangeTextArgs(Date startDate, Date endDate, Integer basisType, String details) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.basisType = basisType;
            this.details = details;
        }
    }
}
