/*
 * Holds the settings for a date range picker: start and end day, month and year, optional earliest
 * and latest Calendar bounds, and two callbacks. Values are set through the nested builder, whose
 * setters each store one value and return the builder for chaining; build hands them all to the
 * package-private constructor. Int parts that are never set stay 0 and objects stay null. Callers
 * run initEndDay before isDatesEquals, so a config with only a start date becomes a one-day range.
 */
package sg.solsavo.mapp.custom_views.app_range_date_picker;

import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment.OnDateRangeSetListener;

import java.util.Calendar;

import lombok.Getter;

/**
 * Lombok generates a getter for every field; DateRangePickerHelper reads the settings only through
 * these getters.
 */
@Getter
public class Config {

    int startDay;
    int startMonth;
    int startYear;
    int endDay;
    int endMonth;
    int endYear;
    Calendar minDate;
    Calendar maxDate;
    OnDateRangeSetListener onDateRangeSetListener;
    OnDateSetListener onDateSetListener;

    /**
     * Package-private, so outside this package a Config is only made through ConfigBuilder.build.
     */
    Config(int startDay, int startMonth, int startYear, int endDay, int endMonth, int endYear, Calendar minDate,
            Calendar maxDate, OnDateRangeSetListener onDateRangeSetListener, OnDateSetListener onDateSetListener) {
        this.startDay = startDay;
        this.startMonth = startMonth;
        this.startYear = startYear;
        this.endDay = endDay;
        this.endMonth = endMonth;
        this.endYear = endYear;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.onDateRangeSetListener = onDateRangeSetListener;
        this.onDateSetListener = onDateSetListener;
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    /**
     * The end date counts as unset only when all three end parts are 0. Example: start day 15,
     * month 4, end all 0 gives end day 15, month 4. If only endDay is set, nothing is copied and
     * end month and year stay 0.
     */
    public void initEndDay() {
        if (endDay == 0 && endMonth == 0 && endYear == 0) {
            endDay = startDay;
            endMonth = startMonth;
            endYear = startYear;
        }
    }

    /**
     * Compares all three parts. After initEndDay, an unset end always compares equal to the start.
     */
    public boolean isDatesEquals() {
        return startYear == endYear && startMonth == endMonth && startDay == endDay;
    }

    /**
     * Fields start at 0 or null and are only copied into a Config when build is called. The same
     * builder can be built more than once.
     */
    public static class ConfigBuilder {
        private int startDay;
        private int startMonth;
        private int startYear;
        private int endDay;
        private int endMonth;
        private int endYear;
        private Calendar minDate;
        private Calendar maxDate;
        private OnDateRangeSetListener onDateRangeSetListener;
        private OnDateSetListener onDateSetListener;

        ConfigBuilder() {
        }

        public Config build() {
            return new Config(startDay, startMonth, startYear, endDay, endMonth, endYear, minDate, maxDate,
                    onDateRangeSetListener, onDateSetListener);
        }

        public ConfigBuilder endDay(int endDay) {
            this.endDay = endDay;
            return this;
        }

        public ConfigBuilder endMonth(int endMonth) {
            this.endMonth = endMonth;
            return this;
        }

        public ConfigBuilder endYear(int endYear) {
            this.endYear = endYear;
            return this;
        }

        public ConfigBuilder maxDate(Calendar maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public ConfigBuilder minDate(Calendar minDate) {
            this.minDate = minDate;
            return this;
        }

        public ConfigBuilder onDateRangeSetListener(OnDateRangeSetListener onDateRangeSetListener) {
            this.onDateRangeSetListener = onDateRangeSetListener;
            return this;
        }

        public ConfigBuilder onDateSetListener(OnDateSetListener onDateSetListener) {
            this.onDateSetListener = onDateSetListener;
            return this;
        }

        public ConfigBuilder startDay(int startDay) {
            this.startDay = startDay;
            return this;
        }

        public ConfigBuilder startMonth(int startMonth) {
            this.startMonth = startMonth;
            return this;
        }

        public ConfigBuilder startYear(int startYear) {
            this.startYear = startYear;
            return this;
        }

        /**
         * Lists every builder field, with the Calendar and listener objects in their own string
         * form.
         */
        @Override
        public String toString() {
            return "Config.ConfigBuilder(startDay=" + this.startDay + ", startMonth=" + this.startMonth
                    + ", startYear=" + this.startYear + ", endDay=" + this.endDay + ", endMonth=" + this.endMonth
                    + ", endYear=" + this.endYear + ", minDate=" + this.minDate + ", maxDate=" + this.maxDate
                    + ", onDateRangeSetListener=" + this.onDateRangeSetListener + ", onDateSetListener="
                    + this.onDateSetListener + ")";
        }
    }
}
