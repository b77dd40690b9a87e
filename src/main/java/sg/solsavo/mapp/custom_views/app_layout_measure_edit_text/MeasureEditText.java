/*
 * Inflates layout_measure_edit_text into itself and holds its views in a ViewHolder; most setters
 * pass straight to the DecimalEdittext or to the label. The box background depends on two inputs:
 * the changed flag, which setChanged stores, and the valid flag, which is passed to each setValid
 * call. setValid(false) shows the error background, while setValid(true) falls back to the changed
 * or plain background. For that reason setChanged must run before setValid if the restored
 * background is to show the change marker.
 */
package sg.solsavo.mapp.custom_views.app_layout_measure_edit_text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.new_trade_views.DecimalEdittext;
import sg.solsavo.mapp.utils.UiUtils;

/**
 * A number field with a label above it and its unit (percent) after it, in one framed box.
 */
public class MeasureEditText extends FrameLayout {

    private ViewHolder viewHolder;
    /**
     * Last value given to setChanged; setValid reads it so that clearing an error restores the
     * change marker and not always the plain background.
     */
    private boolean changed;

    public MeasureEditText(Context context) {
        this(context, null);
    }

    public MeasureEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasureEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout to this view, so ViewHolder finds the views under the root it
        // returns.
        viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_measure_edit_text, this, true));
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setValid(boolean valid) {
        // Example: after setChanged(true), setValid(false) shows the error background, and a later
        // setValid(true) shows the changed background again.
        viewHolder.containerLl.setBackgroundResource(valid
                ? UiUtils.getChangedSectionBackground(changed)
                : UiUtils.getSectionBackground(false));
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
        // Replaces whatever background is shown, an error one included.
        viewHolder.containerLl.setBackgroundResource(UiUtils.getChangedSectionBackground(changed));
    }

    public void setMaxNumbers(int maxNumbers) {
        viewHolder.decimalEdittext.setMaxNumbers(maxNumbers);
    }

    public void setMaxDecimal(int maxDecimal) {
        viewHolder.decimalEdittext.setMaxDecimal(maxDecimal);
    }

    public void setHasThousandSeparator(boolean hasThousandSeparator) {
        viewHolder.decimalEdittext.setHasThousandSeparator(hasThousandSeparator);
    }

    public void setHasDecimal(boolean hasDecimal) {
        viewHolder.decimalEdittext.setHasDecimal(hasDecimal);
    }

    public void setNewText(String text) {
        viewHolder.decimalEdittext.setNewText(text);
    }

    public void setLabelText(String label) {
        viewHolder.labelTv.setText(label);
    }

    /**
     * Only the number field becomes read-only; the label and the unit view keep their state.
     */
    public void disableEditing() {
        viewHolder.decimalEdittext.setReadOnly(true);
    }

    public void enableEditing() {
        viewHolder.decimalEdittext.setReadOnly(false);
    }

    /**
     * The views of the field, for callers that watch or style them directly.
     */
    public static class ViewHolder {
        public final LinearLayout containerLl;
        public final TextView labelTv;
        public final DecimalEdittext decimalEdittext;
        public final TextView measureTv;

        /**
         * No method here sets measureTv, so callers set the unit text through the holder.
         */
        ViewHolder(View root) {
            containerLl = root.findViewById(R.id.layout_measure_container_ll);
            labelTv = root.findViewById(R.id.layout_measure_label_tv);
            decimalEdittext = root.findViewById(R.id.layout_measure_et);
            measureTv = root.findViewById(R.id.layout_measure_unit_tv);
        }
    }
}
