package sg.solsavo.mapp.utils.display;

import java.util.Date;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.DateUtils;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.CachedTextHolder;

public class ReplyByText extends CachedTextHolder<ReplyByText.ReplyByTextArgs> {

    public ReplyByText(ReplyByTextArgs args) {
        super(args);
    }

    private String formatDateLine() {
        return !isDateMissing()
                ? DateUtils.formatDateWithLabel(get().date, get().suffix)
                : UiUtils.getNotSpecified();
    }

    private String getLabel() {
        return UiUtils.getString(get().validity ? R.string.validity : R.string.reply_by);
    }

    private boolean isDateMissing() {
        return get().date == null;
    }

    @Override
    protected String computeText() {
        return String.format("%s: %s", getLabel(), formatDateLine());
    }

    public static class ReplyByTextArgs {
        public Date date;
        public boolean validity;
        public String suffix;

        public ReplyByTextArgs(Date date, boolean validity, String suffix) {
            this.date = date;
            this.validity = validity;
            // A null suffix becomes "", so formatDateWithLabel never receives null from this
            // class.
            this.suffix = suffix == null ? "" : suffix;
        }
    }
}
