/*
 * A form section that takes either a single amount or a From–To range of numbers, with RangeValue
 * as its model in SectionFrameLayout. Each constructor inflates the layout into this view and
 * wraps it in a ViewHolder. The ViewHolder owns the two decimal fields and the range mode, and
 * this class passes its work on to it. After initSection, any text change in either field sends
 * the ViewHolder's current value through notifyItemChanged, which also clears the error
 * background. Validation reads the raw field text rather than the model: the light check applies
 * only in range mode, and the strict check adds that the first field must be nonzero.
 */
package sg.solsavo.mapp.custom_views.app_range_input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.utils.NumberUtils;

public class RangeInput extends SectionFrameLayout<RangeValue> {

    /**
     * Set by init in every constructor.
     */
    ViewHolder viewHolder;

    public RangeInput(Context context, int styleAttr, int styleRes) {
        super(context, styleAttr, styleRes);
        init();
    }

    public RangeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RangeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToRoot true the layout's children join this view, and inflate returns this
        // view, which the ViewHolder binds against.
        final View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_range_view, this, true);
        viewHolder = new ViewHolder(root);
    }

    @Override
    public void notifyItemChanged(RangeValue rangeValue) {
        super.notifyItemChanged(rangeValue);
        resetError();
    }

    /**
     * Makes both fields' focus listeners return at once, so leaving a field shows no range error.
     */
    public void suppressFocusValidation() {
        viewHolder.setSuppressFocus(true);
    }

    /**
     * In range mode, empty or unparsable text counts as 0 and the first value must be strictly
     * below the second. For example, 5 and 10 pass; 10 and 10 fail; 5 and empty fail because 5
     * minus 0 is not below 0. A failure posts showRangeError after 300 ms, which shows a toast and
     * clears the second field.
     */
    @Override
    public boolean checkIsValidLight() {
        if (!viewHolder.isRangeEnabled()) {
            return true;
        }
        boolean allCorrect = NumberUtils
                               .parseDoubleOrDefault(viewHolder.getFirstEditText().getText().toString(), 0) -
                               NumberUtils.parseDoubleOrDefault(viewHolder.getSecondEditText().getText().toString(),
                                       0) < 0;
        if (!allCorrect) {
            postDelayed(viewHolder::showRangeError, 300);
        }
        return allCorrect;
    }

    @Override
    public boolean checkIsValidStrict() {
        // Runs the light check first, so a range failure shows the same toast and returns before
        // the background changes.
        boolean isValid = checkIsValidLight();
        double firstTotalQuantity = NumberUtils
                .parseDoubleOrDefault(viewHolder.getFirstEditText().getText().toString(), 0);
        double secondTotalQuantity = NumberUtils
                .parseDoubleOrDefault(viewHolder.getSecondEditText().getText().toString(), 0);
        if (!isValid) {
            return false;
        }
        // An empty or 0 first field (the amount, or the range's From) is rejected in strict mode
        // even when the light check passed.
        if (firstTotalQuantity == 0) {
            isValid = false;
        }
        if (!isValid) {
            // Only the zero-first-field case reaches this line with isValid false, so only that
            // case gets the error background.
            viewHolder.root.setBackgroundResource(getSectionBackground(false));
        }
        return isValid;
    }

    @Override
    protected void checkModelOk() {

    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Subscribes after the super call. RxTextView.textChanges emits the current text at
     * subscription, so each field sends one notification right away, and later programmatic text
     * changes notify as well.
     */
    @Override
    public void initSection(Class<RangeValue> rangeValueClass,
            SectionFrameLayout.ItemChangedListener<RangeValue> listener) {
        super.initSection(rangeValueClass, listener);
        Observable.merge(RxTextView.textChanges(viewHolder.getFirstEditText()),
                RxTextView.textChanges(viewHolder.getSecondEditText()))
               .subscribe(aCharSequence -> notifyItemChanged(viewHolder.getValue()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds the views again after the super call, reversing the release done on detach.
        viewHolder.restoreBindings();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Bindings are released before the super call, and bound again when the view is attached
        // again.
        viewHolder.releaseBindings();
        super.onDetachedFromWindow();
    }

    @Override
    public void resetError() {
        // Sets the section background for the valid state, undoing the error background set by
        // checkIsValidStrict.
        viewHolder.root.setBackgroundResource(getSectionBackground(true));
    }

    @Override
    public void setChanged(boolean changed) {
        super.setChanged(changed);
        // Sets the changed or unchanged background chosen by UiUtils.
        viewHolder.updateBackground(changed);
    }

    @Override
    public void setData(RangeValue rangeValue) {
        super.setData(rangeValue);
        // clear first empties both fields and switches to single mode; setValue then picks the
        // mode from the new value.
        viewHolder.clear();
        viewHolder.setValue(rangeValue);
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        super.setReadOnly(readOnly);
        viewHolder.setReadOnly(readOnly);
    }

    @Override
    public void setSectionHint(String hint) {
        // Only the first field gets this hint. disableRange may replace it with its own hint when
        // hints are shown.
        viewHolder.getFirstEditText().setHint(hint);
    }

    @Override
    public void setShowHint(boolean showHint) {
        super.setShowHint(showHint);
        viewHolder.setShowHint(showHint);
    }
}
