package sg.solsavo.mapp.utils.display;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.NumberFormatter;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.CachedTextHolder;

public class RangeText extends CachedTextHolder<RangeText.RangeTextArgs> {

    public RangeText(RangeTextArgs args) {
        super(args);
    }

    private String appendDetails(String text) {
        StringBuilder sb = new StringBuilder(text);
        if (!isDetailsEmpty()) {
            sb.append(',').append(" ").append(UiUtils.getString(R.string.text_details));
        }
        return sb.toString();
    }

    private String getSuffix() {
        return get().suffix == null ? "" : get().suffix;
    }

    private boolean isDetailsEmpty() {
        return get().details == null || get().details.isEmpty();
    }

    private boolean isMinNonZero() {
        return get().min != 0;
    }

    private boolean isMinBelowMax() {
        return get().min < get().max;
    }

    @Override
    protected String computeText() {
        // Min 0, max 5 and suffix "t" give the formatted 0 and 5 around " - ", then "t", because 0
        // < 5 is checked before the zero test. Min 7 with max 3 shows only 7 and "t", dropping
        // max.
        if (isMinBelowMax()) {
            return appendDetails(String.format("%s - %s%s", NumberFormatter.formatDecimalOrEmpty(get().min),
                    NumberFormatter.formatDecimalOrEmpty(get().max), getSuffix()));
        }
        if (isMinNonZero()) {
            return appendDetails(String.format("%s%s", NumberFormatter.formatDecimalOrEmpty(get().min), getSuffix()));
        }
        // Reached only when min is 0 and max is not above it, e.g. both null; details then show as
        // the bare marker without a comma.
        if (!isDetailsEmpty()) {
            return UiUtils.getString(R.string.text_details);
        }
        return UiUtils.getString(R.string.not_specified);
    }

    public static class RangeTextArgs {
        public Double min;
        public Double max;
        public String details;
        public String suffix;

        public RangeTextArgs(Double min, Double max, String details, String suffix) {
            this.min = min;
            this.max = max;
            this.details = details;
            this.suffix = suffix;
            // Must run before any comparison, since isMinBelowMax and isMinNonZero unbox min and
            // max.
            defaultToZero();
        }

        private void defaultToZero() {
            if (min == null) {
                min = 0d;
            }
            if (max == null) {
                max = 0d;
            }
        }
    }
}
