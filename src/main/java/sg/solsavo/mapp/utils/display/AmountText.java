package sg.solsavo.mapp.utils.display;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.NumberFormatter;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.CachedTextHolder;

public class AmountText extends CachedTextHolder<AmountText.AmountTextArgs> {

    public AmountText(AmountTextArgs args) {
        super(args);
    }

    /**
     * A newline precedes text_details only when the amount line is non-empty, so a note-only value
     * starts directly with the marker.
     */
    private String appendDetails(String text) {
        StringBuilder sb = new StringBuilder(text);
        if (!hasNoNote()) {
            sb.append(text.isEmpty() ? "" : "\n").append(UiUtils.getString(R.string.text_details));
        }
        if (get().showMore) {
            sb.append("\n").append(UiUtils.getString(R.string.more));
        }
        return sb.toString();
    }

    private String formatAmount() {
        // A non-null perUnit switches to the format that puts "/" before it.
        return String.format(get().perUnit == null ? "%s %s %s" : "%s %s /%s",
                NumberFormatter.formatDecimalOrEmpty(get().amount), UiUtils.orEmpty(get().unit), UiUtils.orEmpty(get().perUnit));
    }

    /**
     * Reached only after isAmountZero is false, so amount is non-null here. The sign is written
     * apart from the absolute value: -2.5 gives "-" followed by the formatted 2.5, and a positive
     * amount gets "+".
     */
    private String formatSignedAmount() {
        boolean negative = get().amount.doubleValue() < 0;
        String sign = negative ? "-" : "+";
        return String.format(get().perUnit == null ? "%s %s%s %s %s" : "%s %s%s %s /%s",
                UiUtils.orEmpty(get().label), sign, NumberFormatter.formatDecimal(Math.abs(get().amount.doubleValue())),
                UiUtils.orEmpty(get().unit), UiUtils.orEmpty(get().perUnit));
    }

    /**
     * Types other than 1 and 2, including null, give an empty line, which then carries only the
     * note and more markers.
     */
    private String formatAmountLine() {
        if (isTypeTwo()) {
            return formatSignedAmount();
        } else if (isTypeOne()) {
            return formatAmount();
        }
        return "";
    }

    private boolean isAmountZero() {
        return get().amount == null || get().amount.doubleValue() == 0;
    }

    private boolean hasNoNote() {
        return get().note == null || get().note.isEmpty();
    }

    private boolean isTypeOne() {
        return get().type != null && 1 == get().type;
    }

    private boolean isTypeTwo() {
        return get().type != null && 2 == get().type;
    }

    /**
     * For example, amount 0 with note "x" yields just the text_details string, plus the more
     * string if set. Amount 0 with no note returns the not-specified text without any markers.
     */
    @Override
    protected String computeText() {
        String line;
        if (!isAmountZero()) {
            line = formatAmountLine();
        } else if (!hasNoNote()) {
            line = "";
        } else {
            return UiUtils.getNotSpecified();
        }
        return appendDetails(line);
    }

    public static class AmountTextArgs {
        private Integer type;
        private Double amount;
        private String label;
        private String unit;
        private String perUnit;
        private String note;
        private boolean showMore;

        public AmountTextArgs(Integer type, Double amount, String label, String unit, String perUnit, String note, boolean showMore) {
            this.type = type;
            this.amount = amount;
            this.label = label;
            this.unit = unit;
            this.perUnit = perUnit;
            this.note = note;
            this.showMore = showMore;
        }
    }
}
