/*
 * A form section built on CustomSpinner that keeps the chosen OptionItem in data, shows its text,
 * and can show an arrow that flips with the dropdown. initSpinner loads the items and picks an
 * initial one; user picks arrive through onItemsSelected, while setData moves the spinner's
 * selection. A tap on the container opens the dropdown. When the soft keyboard is up, the tap
 * hides it first and the dropdown opens once the keyboard-visibility listener reports it gone.
 * That listener and the dropdown width are set again each time the view's visibility changes.
 */
package sg.solsavo.mapp.custom_views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.OptionItem;

public class TcSimpleSpinner<T extends OptionItem> extends SectionFrameLayout<T> implements KeyboardVisibilityEventListener {


    private Long defaultValue;
    private boolean showArrow;
    private List<T> items;
    /**
     * Set when a tap had to hide the keyboard first; onVisibilityChanged(boolean) consumes it.
     */
    private boolean pendingOpen = false;
    CustomSpinner spinner;
    TextView textView;
    TextView titleTv;
    ImageView arrowIv;
    View container;

    public TcSimpleSpinner(Context context, int sectionType, int showHintType) {
        super(context, sectionType, showHintType);
        init();
    }

    public TcSimpleSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TcSimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void resetTextIfEmpty() {
        if (showHint) return;
        if (data == null || data.getValue() == null) {
            textView.setText("");
        }
    }

    private void updateTextColor() {
        if (data != null && data.getValue() != null) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        }
    }

    private void init() {

        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_tc_simple_spinner, this, false);
        ButterKnife.bind(this, root);
        addView(root);
        // Uses showArrow as it stands at this point; when true, the arrow icon follows the
        // spinner's open and closed state.
        if (showArrow) {
            arrowIv.setVisibility(VISIBLE);
            spinner.setSpinnerEventsListener(open -> {
                if (open) arrowIv.setImageResource(R.drawable.ic_arrow_up);
                else arrowIv.setImageResource(R.drawable.ic_arrow_down);
            });
        }
        // Applies the inherited readOnly value to the container's clickability now that the
        // container is bound.
        setReadOnly(readOnly);
    }

    public void initSpinner(Class<T> modelClass, List<T> items, Long defaultValue, ItemChangedListener<T> itemChangedListener) {
        super.initSection(modelClass, itemChangedListener);
        this.items = items;
        ArrayAdapter<T> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_simple, R.id.item_spinner_simple_tv, items);
        spinner.setAdapter(adapter);
        this.defaultValue = defaultValue;
        // Must come after items and defaultValue are stored, since it reads both.
        selectInitialItem();
    }

    @Override
    public boolean checkIsValidStrict() {
        // Requires data to be non-null; it is valid only when its value is non-null.
        boolean valid = data.getValue() != null;
        textView.setBackgroundResource(getSectionBackground(valid));
        return valid;
    }

    @Override
    protected void checkModelOk() {
        checkMethodOverridden("toString");
        checkMethodOverridden("hashCode");
        checkMethodOverridden("equals", Object.class);
    }

    public void selectInitialItem() {
        if (defaultValue == null) {
            // With no default, the first item is stored directly instead of through setData; an
            // empty list throws IndexOutOfBoundsException.
            data = items.get(0);
            spinner.setSelection(0);
        } else {
            for (T item : items) {
                // Every item whose value equals defaultValue goes through setData, so the last
                // match wins; for example, with a default of 3 and item values 1, 3 and 5, only
                // the item with value 3 is set.
                if (defaultValue.equals(item.getValue())) setData(item);
            }
        }
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        super.initAttrs(attrs);
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TcSimpleSpinner, 0, 0);
        try {
            // Index 0 is the first attribute of the TcSimpleSpinner styleable; the arrow is off
            // unless the attribute is set.
            showArrow = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Same display update as setData in the chooser section: color from the new item, then
     * blanking when hints are off and the value is null.
     */
    void onItemsSelected(int position) {
        data = items.get(position);
        textView.setText(data.toString());
        updateTextColor();
        resetTextIfEmpty();
        notifyItemChanged(data);
    }

    /**
     * The cast requires the view's context to be an Activity for the keyboard check.
     */
    void onTextViewClick() {
        // with the keyboard shown, the spinner is opened once the keyboard is hidden
        if (KeyboardVisibilityEvent.isKeyboardVisible((Activity) getContext())) {
            pendingOpen = true;
            net.yslibrary.android.keyboardvisibilityevent.util.UIUtil.hideKeyboard(getContext(), this);
        } else {
            spinner.performClick();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Posted so the container has been measured; the keyboard listener is registered again on
        // every visibility change.
        container.post(() -> {
            spinner.setDropDownWidth(container.getWidth());
            KeyboardVisibilityEvent.setEventListener((Activity) getContext(), this);
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Acts only on a hide that follows a deferred tap; the flag is cleared so later hides
        // don't reopen the dropdown.
        if (!visible && pendingOpen) {
            spinner.performClick();
            pendingOpen = false;
        }
    }

    @Override
    public void resetError() {
        // Restores the background from the changed state rather than from a validity flag, the
        // same background setChanged uses.
        textView.setBackgroundResource(getSectionBackgroundChanged(changed));
    }

    @Override
    public void setChanged(boolean changed) {
        super.setChanged(changed);
        textView.setBackgroundResource(getSectionBackgroundChanged(changed));
    }

    @Override
    public void setData(T data) {
        super.setData(data);
        // A null item selects position 0; an item not in items gives indexOf -1.
        if (data == null) spinner.setSelection(0);
        else spinner.setSelection(items.indexOf(data));
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        super.setReadOnly(readOnly);
        // The container, not the text view, takes the taps that open the dropdown.
        container.setClickable(!readOnly);
    }

    @Override
    public void setSectionHint(String message) {
        // Shows the hint as actual text rather than a TextView hint, so a selection's text
        // replaces it.
        textView.setText(message);
    }

    @Override
    public void setSectionTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(VISIBLE);
    }
}
