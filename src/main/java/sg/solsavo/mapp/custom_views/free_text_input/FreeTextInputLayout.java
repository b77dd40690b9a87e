/*
 * Lets the user write a free-text section and reports each edit upward. init inflates the title
 * and text field, caps the text at maxSymbols and subscribes to text changes; each edit replaces
 * data with a new FreeTextData and notifies the section listener. setData shows given text without
 * passing it on as an edit, and the validation and changed-state methods colour the text field's
 * background through the superclass helpers. The code-made constructor must store maxSymbols
 * before init runs, because init builds the length filter from it.
 */
package sg.solsavo.mapp.custom_views.free_text_input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.utils.UiUtils;

/**
 * Free-text section (introduction, clarifications, other conditions): an optional title over a
 * multi-line text field. Every edit is reported as a FreeTextData to the section listener.
 */
public class FreeTextInputLayout extends SectionFrameLayout<FreeTextData> {

    private static final int DEFAULT_MAX_SYMBOLS = 3000;

    TextView titleTv;

    EditText editText;

    private int maxSymbols = DEFAULT_MAX_SYMBOLS;

    /**
     * Section made in code (free text under a list of rows).
     */
    public FreeTextInputLayout(Context context, int detailsTitleRes, int hintRes, int maxSymbols) {
        super(context, detailsTitleRes, hintRes);
        // A zero or negative limit falls back to the default: 0 gives 3000, while 500 stays 500.
        this.maxSymbols = maxSymbols > 0 ? maxSymbols : DEFAULT_MAX_SYMBOLS;
        init();
    }

    public FreeTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FreeTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Starts with empty text so data is never null, even before any edit or setData.
        data = FreeTextData.of("");
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_free_text_input, this, false);
        titleTv = root.findViewById(R.id.layout_free_text_title_tv);
        editText = root.findViewById(R.id.layout_free_text_et);
        addView(root);

        // LengthFilter drops typed or pasted characters beyond maxSymbols, so with a limit of 3000
        // a paste that would make 3100 characters stops at 3000.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSymbols)});
        // The first emission is the current (empty) text; it is a change like any other.
        RxTextView.textChanges(editText)
                .skipInitialValue()
                .subscribe(text -> {
                    // Each edit builds a new FreeTextData from the field's whole current text and
                    // reports it through notifyItemChanged.
                    data = FreeTextData.of(text.toString());
                    notifyItemChanged(data);
                });
        // Pushes the read-only state already held by the superclass onto the text field, which did
        // not exist when that state was set.
        setReadOnly(readOnly);
    }

    /**
     * Separates the section from the row above it when it is added under a list in code.
     */
    public void applyTopMargin() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.free_text_top_margin);
        setLayoutParams(params);
    }

    public void clearText() {
        // setText fires the change subscription, so the listener is told of the empty text before
        // data is reset here as well.
        editText.setText("");
        data = FreeTextData.of("");
    }

    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public boolean checkIsValidStrict() {
        // Whitespace counts as empty: "  " trims to length 0 and the section is marked invalid.
        boolean valid = editText.getText().toString().trim().length() > 0;
        editText.setBackgroundResource(getSectionBackground(valid));
        return valid;
    }

    @Override
    protected void checkModelOk() {
        //not needed
    }

    @Override
    public void resetError() {
        // Uses the superclass changed flag, so clearing an error goes back to the changed or
        // unchanged background.
        editText.setBackgroundResource(getSectionBackgroundChanged(changed));
    }

    @Override
    public void setChanged(boolean changed) {
        super.setChanged(changed);
        editText.setBackgroundResource(getSectionBackgroundChanged(changed));
    }

    /**
     * Shows the text without reporting it as an edit.
     */
    @Override
    public void setData(FreeTextData data) {
        // A null argument is shown and stored as empty text.
        FreeTextData shown = data == null ? FreeTextData.of("") : data;
        ItemChangedListener<FreeTextData> listener = onItemChangedListener;
        // The listener is cleared while setText fires the change subscription and restored after,
        // so the shown text is not reported as an edit.
        onItemChangedListener = null;
        editText.setText(shown.getText());
        onItemChangedListener = listener;
        super.setData(shown);
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        super.setReadOnly(readOnly);
        // editText is null until init has inflated the layout, so a call arriving before that only
        // updates the superclass state.
        if (editText == null) return;
        editText.setFocusable(!readOnly);
        editText.setFocusableInTouchMode(!readOnly);
        editText.setCursorVisible(!readOnly);
    }

    @Override
    public void setSectionHint(String hint) {
        editText.setHint(hint);
    }

    @Override
    public void setSectionTitle(String title) {
        titleTv.setText(title);
        // The title only appears once a title is set.
        titleTv.setVisibility(VISIBLE);
    }
}
