// Stand-in for SmoothDateRangePicker (com.leavjenn.smoothdaterangepicker:library), which no registry serves: not the library; only the members the app calls.
package com.leavjenn.smoothdaterangepicker.date;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Dialog that lets the user pick a start and an end date with two DatePickers, and reports both to
 * an {@link OnDateRangeSetListener} when OK is pressed. The end date can never be before the start
 * date. The private members {@code mCalendarEnd}, {@code mDurationView} and
 * {@code updateHighlightDays()} keep the names of the library's, which callers reach by reflection.
 */
public class SmoothDateRangePickerFragment extends DialogFragment {

    /**
     * The callback used to indicate the user is done picking the range. Months are 0-11, as in
     * {@link Calendar}.
     */
    public interface OnDateRangeSetListener {
        void onDateRangeSet(SmoothDateRangePickerFragment view, int yearStart, int monthStart, int dayStart,
                int yearEnd, int monthEnd, int dayEnd);
    }

    private final Calendar mCalendar = Calendar.getInstance();
    private Calendar mCalendarEnd = Calendar.getInstance();
    private Calendar mMinDate;
    private Calendar mMaxDate;
    private OnDateRangeSetListener mCallBack;

    private DatePicker mStartPicker;
    private DatePicker mEndPicker;
    private LinearLayout mDurationView;
    private TextView mDurationTextView;

    public SmoothDateRangePickerFragment() {
        // Empty constructor required for dialog fragment.
    }

    /**
     * Creates the picker with both start and end set to the given date.
     */
    public static SmoothDateRangePickerFragment newInstance(OnDateRangeSetListener callBack, int year,
            int monthOfYear, int dayOfMonth) {
        SmoothDateRangePickerFragment fragment = new SmoothDateRangePickerFragment();
        fragment.mCallBack = callBack;
        fragment.mCalendar.set(year, monthOfYear, dayOfMonth);
        fragment.mCalendarEnd.set(year, monthOfYear, dayOfMonth);
        return fragment;
    }

    public void setOnDateSetListener(OnDateRangeSetListener listener) {
        mCallBack = listener;
    }

    public void setMinDate(Calendar calendar) {
        mMinDate = calendar;
    }

    public void setMaxDate(Calendar calendar) {
        mMaxDate = calendar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        Context context = getActivity();
        int padding = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        mDurationView = new LinearLayout(context);
        mDurationView.setGravity(Gravity.CENTER);
        mDurationView.setPadding(padding, padding, padding, 0);
        mDurationTextView = new TextView(context);
        mDurationView.addView(mDurationTextView);
        root.addView(mDurationView);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.VERTICAL);
        pickers.setPadding(padding, 0, padding, 0);

        mStartPicker = new DatePicker(context);
        mEndPicker = new DatePicker(context);
        applyBounds(mStartPicker, mMinDate);
        applyBounds(mEndPicker, mMinDate);
        mStartPicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH), (picker, year, month, day) -> {
                    mCalendar.set(year, month, day);
                    updateHighlightDays();
                });
        readPicker(mStartPicker, mCalendar);
        if (dayKey(mCalendarEnd) < dayKey(mCalendar)) {
            copyDay(mCalendar, mCalendarEnd);
        }
        mEndPicker.init(mCalendarEnd.get(Calendar.YEAR), mCalendarEnd.get(Calendar.MONTH),
                mCalendarEnd.get(Calendar.DAY_OF_MONTH), (picker, year, month, day) -> {
                    mCalendarEnd.set(year, month, day);
                    updateDuration();
                });

        pickers.addView(label(context, "From"));
        pickers.addView(mStartPicker);
        pickers.addView(label(context, "To"));
        pickers.addView(mEndPicker);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(pickers);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(padding, 0, padding, 0);
        Button cancelButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        cancelButton.setId(resourceId("cancel"));
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(v -> {
            if (getDialog() != null) {
                getDialog().cancel();
            }
        });
        cancelButton.setVisibility(isCancelable() ? View.VISIBLE : View.GONE);
        Button okButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        okButton.setId(resourceId("ok"));
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(v -> {
            readPicker(mStartPicker, mCalendar);
            readPicker(mEndPicker, mCalendarEnd);
            if (mCallBack != null) {
                mCallBack.onDateRangeSet(SmoothDateRangePickerFragment.this,
                        mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                        mCalendar.get(Calendar.DAY_OF_MONTH), mCalendarEnd.get(Calendar.YEAR),
                        mCalendarEnd.get(Calendar.MONTH), mCalendarEnd.get(Calendar.DAY_OF_MONTH));
            }
            dismiss();
        });
        buttons.addView(cancelButton);
        buttons.addView(okButton);
        root.addView(buttons);

        updateHighlightDays();
        return root;
    }

    /**
     * Keeps the end date at or after the start date and refreshes the end picker and the duration
     * from the current calendars. Does nothing to views that are not created yet.
     */
    private void updateHighlightDays() {
        if (dayKey(mCalendarEnd) < dayKey(mCalendar)) {
            copyDay(mCalendar, mCalendarEnd);
        }
        if (mEndPicker != null) {
            mEndPicker.setMinDate(mCalendar.getTimeInMillis());
            mEndPicker.updateDate(mCalendarEnd.get(Calendar.YEAR), mCalendarEnd.get(Calendar.MONTH),
                    mCalendarEnd.get(Calendar.DAY_OF_MONTH));
        }
        updateDuration();
    }

    private void updateDuration() {
        if (mDurationTextView != null) {
            long days = daysBetween(mCalendar, mCalendarEnd) + 1;
            mDurationTextView.setText(days + (days > 1 ? " days" : " day"));
        }
    }

    private void applyBounds(DatePicker picker, Calendar minDate) {
        if (minDate != null) {
            picker.setMinDate(minDate.getTimeInMillis());
        }
        if (mMaxDate != null) {
            picker.setMaxDate(mMaxDate.getTimeInMillis());
        }
    }

    private static void readPicker(DatePicker picker, Calendar target) {
        target.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
    }

    private static int dayKey(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static void copyDay(Calendar from, Calendar to) {
        to.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Whole calendar days from start to end, counted in UTC so daylight-saving shifts don't matter.
     */
    private static long daysBetween(Calendar start, Calendar end) {
        Calendar from = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        from.clear();
        copyDay(start, from);
        Calendar to = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        to.clear();
        copyDay(end, to);
        return TimeUnit.MILLISECONDS.toDays(to.getTimeInMillis() - from.getTimeInMillis());
    }

    private TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setPadding(0, dp(8), 0, 0);
        return label;
    }

    /**
     * The library's button ids are merged into the app's resources as R.id.ok / R.id.cancel; they
     * are looked up by name, with a generated id when the app does not declare them.
     */
    private int resourceId(String name) {
        int id = getResources().getIdentifier(name, "id", getActivity().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
