/*
 * Builds a SmoothDateRangePickerFragment from a Config collected by the nested Builder. The
 * Builder's setters pass values to a Config.ConfigBuilder; setters that take a Date either split
 * it into day, month and year through DateUtils or wrap it in a Calendar. build makes a new helper
 * and calls init. init completes the end date, creates the fragment with the start date, and
 * adapts the app's OnDateSetListener when no range listener is set. It also applies the bounds
 * and, when start and end differ, sets the fragment's private end date and calls its private
 * highlight method by reflection. Last, it posts delayed main-thread tasks that hide the duration
 * view and set the button labels once the fragment's views exist.
 */
package sg.solsavo.mapp.custom_views.app_range_date_picker;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment.OnDateRangeSetListener;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.utils.DateUtils;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

public class DateRangePickerHelper {

    /**
     * Also used as the fragment tag in Builder.show.
     */
    private static final String TAG = "SmoothDateRangePickerFragment";
    /**
     * These name private members of the picker fragment, found by reflection. If the fragment
     * class has no member with that name, the step only prints the exception. FIELD_HIGH_LITE
     * names a method, not a field.
     */
    private static final String FIELD_DURATION_VIEW = "mDurationView";
    private static final String FIELD_END_DATE = "mCalendarEnd";
    private static final String FIELD_HIGH_LITE = "updateHighlightDays";
    private SmoothDateRangePickerFragment positiveButtonText;

    /**
     * Reads the private duration view field 10 ms after each post. While the field is null, the
     * method posts itself again, so it keeps checking until the view exists and then sets it to
     * GONE.
     */
    private void disableDurationView(SmoothDateRangePickerFragment rangePickerFragment) {
        App.getInstance().getMainHandler().postDelayed(() -> {
            try {
                Field field = rangePickerFragment.getClass().getDeclaredField(FIELD_DURATION_VIEW);
                field.setAccessible(true);
                if (field.get(rangePickerFragment) == null) {
                    disableDurationView(rangePickerFragment);
                } else {
                    ((View) field.get(rangePickerFragment)).setVisibility(View.GONE);
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // After a reflection failure the task is not posted again.
                e.printStackTrace();
            }
        }, 10);
    }

    private SmoothDateRangePickerFragment init(Config config) {
        // Must run before isDatesEquals and initEndDate so that an unset end becomes the start
        // date.
        config.initEndDay();

        // The range listener may be null here; the start date is passed to the fragment as day,
        // month and year.
        SmoothDateRangePickerFragment rangePickerFragment = SmoothDateRangePickerFragment
                .newInstance(config.getOnDateRangeSetListener(),
                        config.getStartYear(), config.getStartMonth(), config.getStartDay());

        // The app's Date-based listener is adapted only when no range listener is set. When both
        // are set, only the range listener is used.
        if (config.getOnDateRangeSetListener() == null && config.getOnDateSetListener() != null) {
            rangePickerFragment.setOnDateSetListener(
                    (view, startYear, startMonth, startDay, endYear, endMonth, endDay) -> {
                        // Calendar.getInstance starts at the current moment, so the Dates keep the
                        // current time of day; only year, month and day are replaced. The month
                        // goes into Calendar.MONTH unchanged.
                        Calendar startCal = Calendar.getInstance();
                        startCal.set(DAY_OF_MONTH, startDay);
                        startCal.set(MONTH, startMonth);
                        startCal.set(YEAR, startYear);
                        Calendar endCal = Calendar.getInstance();
                        endCal.set(DAY_OF_MONTH, endDay);
                        endCal.set(MONTH, endMonth);
                        endCal.set(YEAR, endYear);
                        config.getOnDateSetListener().onDateRangeSet(startCal.getTime(), endCal.getTime());
                    });
        }

        // Without a bound, the fragment keeps its own default limits.
        if (config.getMinDate() != null) {
            rangePickerFragment.setMinDate(config.getMinDate());
        }
        if (config.getMaxDate() != null) {
            rangePickerFragment.setMaxDate(config.getMaxDate());
        }

        // With a single date, for example from setSingleDate, the fragment keeps its own end date
        // and no reflection runs.
        if (!config.isDatesEquals()) {
            initEndDate(rangePickerFragment, config);
            initHighLiteColor(rangePickerFragment);
        }

        // These run later on the main handler, because the fragment's views do not exist yet when
        // init returns.
        disableDurationView(rangePickerFragment);
        setPickerButtonText(rangePickerFragment, R.id.cancel, R.string.cancel);
        setPickerButtonText(rangePickerFragment, R.id.ok, R.string.ok);
        return rangePickerFragment;
    }

    /**
     * Sets year, month and day on a Calendar taken at the current moment and writes it straight
     * into the fragment's private end field. init does not use the returned fragment.
     */
    private SmoothDateRangePickerFragment initEndDate(SmoothDateRangePickerFragment rangePickerFragment,
            Config config) {
        Calendar endDate = Calendar.getInstance();
        endDate.set(YEAR, config.getEndYear());
        endDate.set(MONTH, config.getEndMonth());
        endDate.set(DAY_OF_MONTH, config.getEndDay());


        try {
            Field field = rangePickerFragment.getClass().getDeclaredField(FIELD_END_DATE);
            field.setAccessible(true);
            field.set(rangePickerFragment, endDate);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return rangePickerFragment;
    }

    /**
     * Calls the fragment's private no-argument method so the highlighted days match the end date
     * that was just written. It must run after initEndDate.
     */
    private SmoothDateRangePickerFragment initHighLiteColor(SmoothDateRangePickerFragment rangePickerFragment) {
        try {
            Method method = rangePickerFragment.getClass().getDeclaredMethod(FIELD_HIGH_LITE);
            method.setAccessible(true);
            method.invoke(rangePickerFragment);
        } catch (InvocationTargetException | IllegalAccessException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        return rangePickerFragment;
    }

    /**
     * Makes one try 10 ms after posting. If the fragment has no view by then, the text is not set
     * and there is no retry, unlike disableDurationView. Any exception, such as a missing button
     * id, is only printed.
     */
    public void setPickerButtonText(SmoothDateRangePickerFragment rangePickerFragment, int buttonId, int textId) {
        App.getInstance().getMainHandler().postDelayed(() -> {
            try {
                if (rangePickerFragment != null && rangePickerFragment.getView() != null) {
                    Button button = rangePickerFragment.getView().findViewById(buttonId);
                    button.setText(textId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 10);
    }

    /**
     * Chained front end over Config.ConfigBuilder. Obtain one with builder(), then finish with
     * build or show.
     */
    public static class Builder {

        private Config.ConfigBuilder configBuilder;

        private Builder() {
            this.configBuilder = Config.builder();
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Each call makes a new helper and a new Config from the builder's current values.
         */
        public SmoothDateRangePickerFragment build() {
            DateRangePickerHelper dateRangePickerHelper = new DateRangePickerHelper();
            return dateRangePickerHelper.init(configBuilder.build());
        }

        /**
         * Uses the current moment, including the time of day, as the lower bound.
         */
        public Builder minDateIsToday() {
            setMinDate(Calendar.getInstance().getTime());
            return this;
        }

        /**
         * The array from DateUtils.toDayMonthYear is read as index 0 for day, 1 for month and 2
         * for year.
         */
        public Builder setEndDate(Date date) {
            int[] dayMonthYear = DateUtils.toDayMonthYear(date);
            setEndDay(dayMonthYear[0]);
            setEndMonth(dayMonthYear[1]);
            setEndYear(dayMonthYear[2]);
            return this;
        }

        public Builder setEndDay(int endDay) {
            this.configBuilder.endDay(endDay);
            return this;
        }

        public Builder setEndMonth(int endMonth) {
            this.configBuilder.endMonth(endMonth);
            return this;
        }

        public Builder setEndYear(int endYear) {
            this.configBuilder.endYear(endYear);
            return this;
        }

        /**
         * Wraps the Date in a Calendar at that exact moment.
         */
        public Builder setMaxDate(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            this.configBuilder.maxDate(calendar);
            return this;
        }

        public Builder setMinDate(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            this.configBuilder.minDate(calendar);
            return this;
        }

        public Builder setOnDateRangeSetListener(OnDateRangeSetListener onDateRangeSetListener) {
            this.configBuilder.onDateRangeSetListener(onDateRangeSetListener);
            return this;
        }

        public Builder setOnDateSetListener(OnDateSetListener onDateSetListener) {
            this.configBuilder.onDateSetListener(onDateSetListener);
            return this;
        }

        /**
         * Start and end are the same, so init treats the config as a single date.
         */
        public Builder setSingleDate(Date date) {
            this.setStartDate(date);
            this.setEndDate(date);
            return this;
        }

        public Builder setStartDate(Date date) {
            int[] dayMonthYear = DateUtils.toDayMonthYear(date);
            setStartDay(dayMonthYear[0]);
            setStartMonth(dayMonthYear[1]);
            setStartYear(dayMonthYear[2]);
            return this;
        }

        public Builder setStartDay(int startDay) {
            this.configBuilder.startDay(startDay);
            return this;
        }

        public Builder setStartMonth(int startMonth) {
            this.configBuilder.startMonth(startMonth);
            return this;
        }

        public Builder setStartYear(int startYear) {
            this.configBuilder.startYear(startYear);
            return this;
        }

        /**
         * Shows the fragment through the activity's framework FragmentManager under TAG and
         * returns it, so the caller can keep a reference.
         */
        public SmoothDateRangePickerFragment show(Activity activity) {
            SmoothDateRangePickerFragment rangePickerFragment = build();
            rangePickerFragment.show(activity.getFragmentManager(), TAG);
            return rangePickerFragment;
        }

        /**
         * Uses today's day, month and year as the start date.
         */
        public Builder startDateIsToday() {
            setStartDate(Calendar.getInstance().getTime());
            return this;
        }
    }
}
