package sg.solsavo.mapp.utils.display;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.CachedTextHolder;

public class AddressText extends CachedTextHolder<AddressText.AddressTextArgs> {

    public AddressText(AddressTextArgs args) {
        super(args);
    }

    /**
     * The text_details string goes on its own line only if address text precedes it, so
     * details-only input does not begin with a newline; the more string always gets a newline
     * before it.
     */
    private String appendDetailsAndMore(String text) {
        StringBuilder sb = new StringBuilder(text);
        if (!isDetailsMissing()) {
            if (text != null && !text.isEmpty()) {
                sb.append("\n");
            }
            sb.append(UiUtils.getString(R.string.text_details));
        }
        if (get().showMore) {
            sb.append("\n").append(UiUtils.getString(R.string.more));
        }
        return sb.toString();
    }

    /**
     * Lines are joined with spaces: line1 "12 Main St", a null line2 and line3 "Unit 5" give "12
     * Main St Unit 5".
     */
    private String joinAddress() {
        StringBuilder sb = new StringBuilder();
        if (get().line1 != null && !get().line1.isEmpty()) {
            sb.append(get().line1).append(" ");
        }
        if (get().line2 != null && !get().line2.isEmpty()) {
            sb.append(get().line2).append(" ");
        }
        if (get().line3 != null && !get().line3.isEmpty()) {
            sb.append(get().line3);
        }
        return appendDetailsAndMore(sb.toString());
    }

    /**
     * Details count here, so an address with details but no lines still goes through joinAddress
     * and shows only the details marker.
     */
    private boolean isAllEmpty() {
        return (get().line1 == null || get().line1.isEmpty())
                && (get().line2 == null || get().line2.isEmpty())
                && (get().line3 == null || get().line3.isEmpty())
                && (get().details == null || get().details.isEmpty());
    }

    private boolean isDetailsMissing() {
        return get().details == null || get().details.isEmpty();
    }

    @Override
    protected String computeText() {
        return !isAllEmpty() ? joinAddress() : UiUtils.getNotSpecified();
    }

    public static class AddressTextArgs {
        private String line1;
        private String line2;
        private String line3;
        private String details;
        private boolean showMore;

        public AddressTextArgs(String line1, String line2, String line3, String details, boolean showMore) {
            this.line1 = line1;
            this.line2 = line2;
            this.line3 = line3;
            this.details = details;
            this.showMore = showMore;
        }
    }
}
