package sg.solsavo.mapp.utils.display;

import java.util.Date;

import sg.solsavo.mapp.utils.DateUtils;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.CachedTextHolder;

/**
 * Shows a date as time then date, or the not-specified text when the date is null.
 */
public class DateTimeText extends CachedTextHolder<DateTimeText.DateTimeTextArgs> {

    public DateTimeText(DateTimeTextArgs args) {
        super(args);
    }

    @Override
    protected String computeText() {
        return get().date != null
                ? String.format("%s, %s", DateUtils.formatTime(get().date, true), DateUtils.formatDate(get().date, true))
                : UiUtils.getNotSpecified();
    }

    public static class DateTimeTextArgs {
        public Date date;

        public DateTimeTextArgs(Date date) {
            this.date = date;
        }
    }
}
