/*
 * Holds the views of the reply-by layout, which ButterKnife fills during construction, and applies
 * the read-only and changed looks to them. ReplyBySection reaches each view through the getters
 * and calls releaseBindings when it detaches.
 */
package sg.solsavo.mapp.custom_views.app_reply_by_section;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.TcSimpleChooserView;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.utils.UiUtils;

public class ViewHolder {

    Unbinder unbinder;
    View rootView;
    TextView timeTV;
    TcSimpleChooserView<DropDownOption> valueLabelModelCV;
    TextView dateTV;
    TextView labelTV;
    View dateClearBtn;
    View timeClearBtn;

    public ViewHolder(View rootView) {
        this.rootView = rootView;
        // Once bind returns, every field below is set, because a missing view makes the required
        // lookup throw.
        unbinder = ButterKnife.bind(this, rootView);
    }

    public View getDateClearBtn() {
        return dateClearBtn;
    }

    public void applyReadOnly(boolean readOnly) {
        timeTV.setClickable(!readOnly);
        valueLabelModelCV.setReadOnly(readOnly);

        dateTV.setClickable(!readOnly);

        // This only hides the clear buttons. Leaving read-only mode does not show them; callers do
        // that for the parts that hold a value.
        if (readOnly) {
            dateClearBtn.setVisibility(View.GONE);
            timeClearBtn.setVisibility(View.GONE);
        }
    }

    public void applyChanged(boolean isTimeChanged, boolean isTimeZoneChanged, boolean isDateChanged) {
        timeTV.setBackgroundResource(UiUtils.getChangedSectionBackground(isTimeChanged));
        valueLabelModelCV.setChanged(isTimeZoneChanged);
        dateTV.setBackgroundResource(UiUtils.getChangedSectionBackground(isDateChanged));

        // Changed fields get white compound drawables, and an unchanged field is not tinted back
        // here.
        if (isTimeChanged)
            UiUtils.tintCompoundDrawables(timeTV, R.color.white);
        if (isDateChanged)
            UiUtils.tintCompoundDrawables(dateTV, R.color.white);
    }

    public TextView getDateTV() {
        return dateTV;
    }

    public TextView getLabelTV() {
        return labelTV;
    }

    public View getTimeClearBtn() {
        return timeClearBtn;
    }

    public TextView getTimeTV() {
        return timeTV;
    }

    public TcSimpleChooserView<DropDownOption> getValueLabelModelCV() {
        return valueLabelModelCV;
    }

    public void releaseBindings() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
