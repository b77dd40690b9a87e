/*
 * A form section where the user picks a reply-by date, a time of day and a time zone, and the
 * values are kept in a ReplyBySectionData. init inflates the layout into a ViewHolder and wires
 * the pickers, the clear buttons and the zone chooser. Each picker callback writes the data item
 * first and then repaints its text view. setLocked and resetErrorIfLocked share the sectionLocked
 * flag, so while locked any edit clears the error backgrounds. setData pushes a model into the
 * views, and the two check methods judge validity by the texts shown, not by the stored values.
 */
package sg.solsavo.mapp.custom_views.app_reply_by_section;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.utils.DateUtils;
import sg.solsavo.mapp.utils.DialogHelper;

public class ReplyBySection extends SectionFrameLayout<ReplyBySectionData> {
    ViewHolder viewHolder;
    /**
     * When true, every edit made through a picker or the zone chooser clears the error backgrounds
     * via resetErrorIfLocked.
     */
    private boolean sectionLocked = false;

    public ReplyBySection(Context context, int sectionTitle, int replyBy) {
        super(context, sectionTitle, replyBy);
        init();
    }

    public ReplyBySection(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReplyBySection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Open date picker
     */
    private void openDatePicker(View view) {
        Calendar currentCal = DialogHelper.toCalendar(getDataItem().getDate());
        DialogHelper.showDatePicker((FragmentActivity) view.getContext(), currentCal,
                (dialog, year, monthOfYear, dayOfMonth) -> {
                    // The picker opens on the stored date, but the callback starts from a fresh
                    // Calendar set to now. Only year, month and day come from the dialog, and the
                    // time of day keeps the current clock value.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    // monthOfYear goes straight into Calendar.MONTH, which counts from zero.
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    getDataItem().setDate(calendar.getTime());
                    // The error reset runs first, and the background line below then paints the
                    // date view as a normal section in either case.
                    resetErrorIfLocked();
                    viewHolder.getDateTV().setText(DateUtils.formatShortDate(getDataItem().getDate()));
                    viewHolder.getDateTV().setBackgroundResource(R.drawable.section_background);
                    // The clear button is offered only when the section is editable. applyReadOnly
                    // hides it but never shows it again, so it is shown here.
                    if (!readOnly)
                        viewHolder.getDateClearBtn().setVisibility(View.VISIBLE);
                });
    }

    /**
     * Open time picker
     */
    private void openTimePicker(View view) {
        DialogHelper.showTimePicker(view.getContext(),
                DialogHelper.toCalendar(getDataItem().getTime()).get(Calendar.HOUR_OF_DAY),
                DialogHelper.toCalendar(getDataItem().getTime()).get(Calendar.MINUTE),
                (timePicker, hourOfDay, minute) -> {
                    // The starting hour and minute come from the stored time. The callback keeps
                    // today's date and the current seconds and replaces only the hour and minute.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    cal.set(Calendar.MINUTE, minute);
                    getDataItem().setTime(cal.getTime());
                    resetErrorIfLocked();

                    viewHolder.getTimeTV().setText(DateUtils.formatClockOnly(getDataItem().getTime()));
                    viewHolder.getTimeTV().setBackgroundResource(R.drawable.section_background);
                    if (!readOnly)
                        viewHolder.getTimeClearBtn().setVisibility(View.VISIBLE);
                });
    }

    /**
     * Checks and paints the date field; it is valid when the date text is not empty.
     */
    private boolean applyDateBackground() {
        // Validity is read from the displayed text, not from the data item, so a value stored
        // without updating the view still counts as empty.
        boolean isValid = viewHolder.getDateTV().getText().length() > 0;
        viewHolder.getDateTV().setBackgroundResource(getSectionBackground(isValid));
        return isValid;
    }

    /**
     * Checks and paints the time field; it is valid when the time text is not empty.
     */
    private boolean applyTimeBackground() {
        boolean isValid = viewHolder.getTimeTV().getText().length() > 0;
        viewHolder.getTimeTV().setBackgroundResource(getSectionBackground(isValid));
        return isValid;
    }

    private void clearDate() {
        viewHolder.getDateTV().setText("");
        // This writes through the data field directly, and the field's background is left as it
        // was.
        data.setDate(null);
        viewHolder.getDateClearBtn().setVisibility(View.GONE);
    }

    private void clearTime() {
        viewHolder.getTimeTV().setText("");
        data.setTime(null);
        viewHolder.getTimeClearBtn().setVisibility(View.GONE);
    }

    private void init() {
        // A blank data item exists before any setData call, so a picker opened early has somewhere
        // to write.
        data = new ReplyBySectionData();

        viewHolder = new ViewHolder(inflate(getContext(), R.layout.layout_reply_by, this));

        viewHolder.getTimeTV().setOnClickListener(this::openTimePicker);
        viewHolder.getDateTV().setOnClickListener(this::openDatePicker);

        viewHolder.getDateClearBtn().setOnClickListener(view -> clearDate());

        viewHolder.getTimeClearBtn().setOnClickListener(view -> clearTime());

        // Zone choices come from the GET_TIME_ZONE action. A choice is stored in the data item and
        // clears the errors when the section is locked.
        viewHolder.getValueLabelModelCV().initChooser(DropDownOption.class, ApiAction.GET_TIME_ZONE,
                dropDownOption -> {
                    ((ReplyBySectionData) data).setTimeZone(dropDownOption);
                    resetErrorIfLocked();
                });
        viewHolder.getValueLabelModelCV().setHasValidation(true);

        // This runs after the wiring, so read-only mode can turn off the clickable views and hide
        // the clear buttons.
        setReadOnly(readOnly);

        if (!showHint) {
            hideHints();
        }
    }

    public void setLocked(boolean locked) {
        sectionLocked = locked;
        // Locking paints all three fields with the background for an invalid value,
        // getSectionBackground(false), and unlocking paints them as valid.
        viewHolder.getTimeTV().setBackgroundResource(getSectionBackground(!locked));
        viewHolder.getDateTV().setBackgroundResource(getSectionBackground(!locked));
        viewHolder.getValueLabelModelCV().updateBackground(!locked);
    }

    public void updateChanged(boolean isTimeChanged, boolean isTimeZoneChanged,
                              boolean isDateChanged) {
        // The section counts as changed when any one of its three parts changed, for example only
        // the zone.
        super.setChanged(isTimeChanged || isTimeZoneChanged || isDateChanged);

        viewHolder.applyChanged(isTimeChanged, isTimeZoneChanged, isDateChanged);
    }

    public void hideHints() {
        viewHolder.getTimeTV().setHint("");
        viewHolder.getDateTV().setHint("");
        viewHolder.getValueLabelModelCV().setShowHint(false);
    }

    @Override
    protected void checkModelOk() {
    }

    @Override
    public void resetError() {
        viewHolder.getValueLabelModelCV().resetError();
        viewHolder.getTimeTV().setBackgroundResource(R.drawable.section_background);
        viewHolder.getDateTV().setBackgroundResource(R.drawable.section_background);
    }

    @Override
    public void setData(ReplyBySectionData dataModel) {
        // super.setData runs first, so getDataItem below returns the new model.
        super.setData(dataModel);

        viewHolder.getTimeTV().setText(DateUtils.formatClockOnly(getDataItem().getTime()));
        // Clear buttons show only for the parts that hold a value.
        viewHolder.getTimeClearBtn().setVisibility(getDataItem().getTime() == null ? View.GONE : View.VISIBLE);

        viewHolder.getDateTV().setText(DateUtils.formatShortDate(getDataItem().getDate()));
        viewHolder.getDateClearBtn()
                .setVisibility(getDataItem().getDate() == null ? View.GONE : View.VISIBLE);

        viewHolder.getValueLabelModelCV().setData(dataModel.getTimeZone());
        updateChanged(dataModel.isTimeChanged(),
                dataModel.isTimeZoneChanged(),
                dataModel.isDateChanged());

        // This is repeated last because the lines above may make clear buttons visible, and
        // read-only mode must hide them again.
        setReadOnly(readOnly);
    }

    @Override
    public void setReadOnly(boolean isReadOnly) {
        super.setReadOnly(isReadOnly);

        viewHolder.applyReadOnly(isReadOnly);
    }

    public void resetErrorIfLocked() {
        if (sectionLocked)
            resetError();
    }

    @Override
    public void setSectionTitle(String replyByTitle) {
        viewHolder.getLabelTV().setText(replyByTitle);
        viewHolder.getLabelTV().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Bindings are released before the parent detaches, and the holder's view fields are null
        // afterwards.
        viewHolder.releaseBindings();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean checkIsValidLight() {
        boolean isTimeValid = applyTimeBackground();
        boolean isDateValid = applyDateBackground();
        boolean isZoneValid = viewHolder.getValueLabelModelCV().isSectionValid();

        // When all three parts are empty, the section counts as valid and the error colors just
        // painted by the two calls above are wiped, so an untouched section passes. A partly
        // filled one, for example a date only, returns false.
        if ((!isDateValid && !isTimeValid) && !isZoneValid) {
            resetError();
            return true;
        }

        return isDateValid && isTimeValid && isZoneValid;
    }

    @Override
    public boolean checkIsValidStrict() {
        // The non-short-circuit & makes every check run and paint its field, even after an earlier
        // one fails.
        return
                viewHolder.getValueLabelModelCV().isSectionValid()
                        & applyTimeBackground()
                        & applyDateBackground();
    }
}
