/*
 * Wraps the two decimal fields of a range input and tracks whether range mode is on. ButterKnife
 * fills root, firstET, secondET and rangeView in the constructor; they are null between
 * releaseBindings and restoreBindings. Range mode shows the second field and its divider, single
 * mode hides them, and each switch notifies the OnRangeModeListener. When a field loses focus, a
 * check runs 100 ms later unless focus moved to the other field, so moving between From and To
 * does not flag a half-typed range. A failed check shows a toast and clears the second field.
 * getValue copies the fields into one RangeValue that the holder keeps.
 */
package sg.solsavo.mapp.custom_views.app_range_input;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.new_trade_views.DecimalEdittext;
import sg.solsavo.mapp.utils.NumberUtils;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.ToastHelper;
import sg.solsavo.mapp.utils.UiUtils;

public class ViewHolder {

    /**
     * Starts false and changes only in enableRange and disableRange.
     */
    private boolean rangeEnabled;

    OnRangeModeListener listener;

    private boolean hintShown;

    /**
     * Set when resetFields switches to single mode and cleared after the next focus-loss check of
     * the second field, so it skips at most one check.
     */
    private boolean skipValidation;

    DecimalEdittext firstET;
    View rangeView;
    DecimalEdittext secondET;
    View root;

    private RangeValue value;
    private View view;
    private Unbinder unbinder;

    /**
     * While true, both focus listeners return at once, so focusedView is not updated either.
     */
    private boolean suppressFocus = false;
    /**
     * The field that last gained focus. scheduleFocusCheck clears it, and the delayed task reads
     * it.
     */
    private View focusedView;

    public ViewHolder(View view) {
        this(view, false);
    }

    public ViewHolder(View view, boolean isReadonly) {
        this.view = view;
        // Binding has to come before the listeners are attached, because the fields are null until
        // bind runs. setReadOnly(false) below changes nothing.
        unbinder = ButterKnife.bind(this, view);
        secondET.setOnFocusChangeListener(this::onSecondFocusChanged);
        firstET.setOnFocusChangeListener(this::onFirstFocusChanged);
        value = new RangeValue(0d, 0d);

        setReadOnly(isReadonly);
    }

    private void onFirstFocusChanged(View view, boolean hasFocus) {
        if (suppressFocus) {
            return;
        }
        if (hasFocus) {
            focusedView = view;
            return;
        }
        // Runs only in range mode, and only if the second field has not taken focus within the
        // delay.
        scheduleFocusCheck(secondET, () -> {
            if (isRangeEnabled()) {
                if (!isFirstLessThanSecond()) {
                    showRangeError();
                }
            }
        });
    }

    private void onSecondFocusChanged(View view, boolean hasFocus) {
        if (suppressFocus) {
            return;
        }
        if (hasFocus) {
            focusedView = view;
        } else {
            // This check has no range-mode test; it is controlled by skipValidation instead.
            scheduleFocusCheck(firstET, () -> {
                if (!isFirstLessThanSecond() && !skipValidation) {
                    showRangeError();
                }
                skipValidation = false;
            });
        }
    }

    /**
     * Example: moving from the first field to the second clears focusedView, then the second
     * field's focus sets focusedView to secondET. After 100 ms focusedView equals the given
     * secondET, so the closure does not run.
     */
    private void scheduleFocusCheck(EditText editText, Runnable closure) {
        focusedView = null;
        SafeExecutor.runIfNonNull(editText, () -> {
            editText.postDelayed(() -> SafeExecutor.runIfNonNull(editText, () -> {
                if (focusedView == null || !focusedView.equals(editText)) {
                    closure.run();
                }
            }), 100);
        });
    }

    /**
     * Empty text counts as 0, and equal values fail, matching checkIsValidLight.
     */
    private boolean isFirstLessThanSecond() {
        double firstTotalQuantity = NumberUtils
                .parseDoubleOrDefault(firstET.getText().toString(), 0);
        double secondTotalQuantity = NumberUtils
                .parseDoubleOrDefault(secondET.getText().toString(), 0);
        return firstTotalQuantity < secondTotalQuantity;
    }

    /**
     * Switches to single mode, which also sets skipValidation, then empties both fields through
     * setNewText.
     */
    public void clear() {
        resetFields(false);
        firstET.setNewText("");
        secondET.setNewText("");
    }

    public void setListener(OnRangeModeListener updateBtnListener) {
        this.listener = updateBtnListener;
    }

    /**
     * The mode comes from secondValue alone. String.valueOf writes doubles such as "5.0", and the
     * second field is filled even in single mode, for example with "0.0".
     */
    public void setValue(RangeValue value) {
        boolean useRangeInput = value.secondValue != 0.0;
        resetFields(useRangeInput);

        firstET.setNewText(String.valueOf(value.firstValue));
        secondET.setNewText(String.valueOf(value.secondValue));

        this.value = value;
    }

    public void updateBackground(boolean isChanged) {
        this.root.setBackgroundResource(UiUtils.getChangedSectionBackground(isChanged));
    }

    /**
     * Changes and returns the same RangeValue object each time, so callers share it. Values are
     * set directly without the constructor, so equal From and To in range mode stay as they are.
     * In single mode the second value is forced to 0.
     */
    public RangeValue getValue() {
        value.setFirstValue(NumberUtils.parseDoubleOrDefault(firstET.getText().toString(), 0));
        if (rangeEnabled) {
            value.setSecondValue(NumberUtils.parseDoubleOrDefault(secondET.getText().toString(), 0));
        }
        else {
            value.setSecondValue(0d);
        }
        return value;
    }

    public void setSuppressFocus(boolean value) {
        this.suppressFocus = value;
    }

    public DecimalEdittext getFirstEditText() {
        return firstET;
    }

    /**
     * Both fields are emptied before the mode changes, so disableRange sees an empty first field
     * and can apply the hint.
     */
    public void resetFields(boolean useRangeInput) {
        SafeExecutor.runIfNonNull(firstET, () -> {
            firstET.setText("");
        });
        SafeExecutor.runIfNonNull(secondET, () -> {
            secondET.setText("");
        });
        if (useRangeInput) {
            enableRange();
        } else {
            // the next focus loss of the second field skips the range check
            skipValidation = true;
            disableRange();
        }
    }

    public DecimalEdittext getSecondEditText() {
        return secondET;
    }

    /**
     * Removing the key listener stops typing. Passing false does nothing, so read-only is not
     * undone here.
     */
    public void setReadOnly(boolean isReadonly) {
        if (isReadonly) {
            firstET.setKeyListener(null);
            secondET.setKeyListener(null);
        }
    }

    /**
     * The hint is replaced only when the first field is empty and hints are on.
     */
    public void disableRange() {
        this.rangeEnabled = false;
        if (firstET.getText().toString().isEmpty() && hintShown) {
            firstET.setHint(R.string.total_to_be_contracted);
        }
        secondET.setVisibility(View.GONE);
        rangeView.setVisibility(View.GONE);

        notifyListener();
    }

    public void setShowHint(boolean hintShown) {
        this.hintShown = hintShown;
    }

    public boolean isRangeEnabled() {
        return rangeEnabled;
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onRangeModeChanged(rangeEnabled);
        }
    }

    /**
     * unbind sets the bound views to null. Dropping the unbinder lets restoreBindings bind again
     * and keeps a second unbind from reaching ViewHolder_ViewBinding, which throws on a repeat
     * call.
     */
    public void releaseBindings() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Binds the fields again after releaseBindings, as when a detached view is attached again.
     */
    public void restoreBindings() {
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, view);
        }
    }

    /**
     * Package-private because RangeInput also calls it after a failed light check.
     */
    void showRangeError() {
        ToastHelper.getInstance().show(R.string.incorrect_value_range_error, Toast.LENGTH_LONG);
        SafeExecutor.runIfNonNull(secondET, () -> {
            secondET.setText("");
        });
    }

    /**
     * The first field's hint becomes "0" in range mode.
     */
    public void enableRange() {
        rangeEnabled = true;
        firstET.setHint("0");
        secondET.setVisibility(View.VISIBLE);
        rangeView.setVisibility(View.VISIBLE);

        notifyListener();
    }
}
