/*
 * Inflates layout_quantity_section in init, which each constructor calls, and starts from a
 * QuantityData holding a 0-to-0 range and empty text. Each child view gets a callback that writes
 * its value into data and then calls notifyItemChanged. setData fills the views from a new model,
 * filled with defaults for null parts, while onItemChangedListener is set to null, so the filling
 * sends nothing out. Both validity checks join their parts with a non-short-circuit &, so every
 * part is checked and marks its own error. The deviation field has no setChanged of its own, so
 * the checks and applyChanges set its background directly.
 */
package sg.solsavo.mapp.custom_views.app_quantity_section;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.custom_views.TcSimpleSpinner;
import sg.solsavo.mapp.custom_views.app_range_input.RangeInput;
import sg.solsavo.mapp.custom_views.app_range_input.RangeValue;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextData;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.DecimalEdittext;
import sg.solsavo.mapp.pojos.DropDownItems;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.utils.NumberUtils;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;

/**
 * Quantity section: an amount (or from/to range when the range box is ticked), its unit, an
 * optional +/- deviation in percent and a clarification. Edits are written straight into the held
 * QuantityData.
 */
public class QuantitySection extends SectionFrameLayout<QuantityData> {

    /**
     * A deviation is a share of the quantity, so it cannot exceed 100 percent.
     */
    public static final double MAX_DEVIATION = 100;

    TextView titleTv;
    RangeInput rangeInput;
    CheckBox rangeCb;
    TcSimpleSpinner<DropDownOption> unitSpinner;
    DecimalEdittext deviationEt;
    FreeTextInputLayout freeTextInputLayout;

    public QuantitySection(Context context, int detailsTitleRes, int hintRes) {
        super(context, detailsTitleRes, hintRes);
        init();
    }

    public QuantitySection(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuantitySection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Starts with a range and a text so that both are non-null before any input.
        data = new QuantityData();
        data.setRange(new RangeValue(0, 0));
        data.setFreeText(FreeTextData.of(""));
        // Inflated without attaching; addView below adds it.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_quantity_section, this, false);
        titleTv = v.findViewById(R.id.layout_quantity_title_tv);
        rangeInput = v.findViewById(R.id.layout_quantity_range);
        rangeCb = v.findViewById(R.id.layout_quantity_range_cb);
        unitSpinner = v.findViewById(R.id.layout_quantity_unit);
        deviationEt = v.findViewById(R.id.layout_quantity_deviation_et);
        freeTextInputLayout = v.findViewById(R.id.layout_quantity_free_text);
        addView(v);

        rangeInput.initSection(RangeValue.class, range -> {
            // A missing value is stored as 0, so a typed 5 with an empty second field is stored as
            // 5 to 0.
            data.setRange(new RangeValue(range.getFirstValue() == null ? 0 : range.getFirstValue(),
                    range.getSecondValue() == null ? 0 : range.getSecondValue()));
            notifyItemChanged(data);
        });
        rangeInput.setShowHint(true);
        // Starts as a single amount; the checkbox switches the second field on and off.
        rangeInput.getViewHolder().disableRange();
        rangeCb.setOnCheckedChangeListener((button, checked) -> {
            // Only the second field of the view changes here; the range in data is left as it is.
            if (checked) rangeInput.getViewHolder().enableRange();
            else rangeInput.getViewHolder().disableRange();
        });

        // The units come from the cached dropdown items of the start screen.
        DropDownItems items = CommodityCache.loadCommodityTree();
        // When the cache has no units, the spinner is not set up and data keeps a null unit, which
        // makes checkIsValidStrict fail.
        if (items != null && items.getUnits() != null && !items.getUnits().isEmpty()) {
            unitSpinner.initSpinner(DropDownOption.class, items.getUnits(), items.getDefaultSelectedUnitID(), unit -> {
                data.setSpinner(unit);
                notifyItemChanged(data);
            });
            // Stores the spinner's starting item, so data has a unit before the user picks one.
            data.setSpinner(unitSpinner.getDataItem());
        }

        RxTextView.textChanges(deviationEt)
                .skipInitialValue()
                .subscribe(text -> {
                    // Commas are removed before parsing, so "1,250.5" is read as 1250.5.
                    data.setPercent(NumberUtils.parseDoubleOrNull(text.toString().replace(",", "")));
                    // Typing clears any error shown on the field.
                    deviationEt.setBackgroundResource(R.drawable.section_background);
                    notifyItemChanged(data);
                });

        freeTextInputLayout.initSection(FreeTextData.class, text -> {
            data.setFreeText(text);
            notifyItemChanged(data);
        });
        // readOnly is the base class's flag, applied again now that the child views exist.
        setReadOnly(readOnly);
    }

    /**
     * Marks the parts the counterpart changed.
     */
    public void applyChanges(boolean rangeChanged, boolean unitChanged, boolean percentChanged,
                             boolean freeTextChanged) {
        // The section as a whole is marked when any one part changed.
        super.setChanged(rangeChanged || unitChanged || percentChanged || freeTextChanged);
        rangeInput.setChanged(rangeChanged);
        unitSpinner.setChanged(unitChanged);
        deviationEt.setBackgroundResource(UiUtils.getChangedSectionBackground(percentChanged));
        freeTextInputLayout.setChanged(freeTextChanged);
    }

    /**
     * Light: a from/to range must rise and a deviation must be a percentage. Strict also needs an
     * amount above 0 and a unit. Every part is checked, so each shows its own error.
     */
    @Override
    public boolean checkIsValidLight() {
        // & instead of && means the deviation is still checked and coloured when the range fails.
        return rangeInput.checkIsValidLight() & isDeviationValid();
    }

    @Override
    public boolean checkIsValidStrict() {
        // A unit counts only when an option is chosen and it has a value.
        boolean unitValid = data.getSpinner() != null && data.getSpinner().getValue() != null;
        return rangeInput.checkIsValidStrict() & isDeviationValid() & unitValid;
    }

    private boolean isDeviationValid() {
        // A null percent means no deviation and is valid; for example 100 is valid, while 100.5
        // and -1 are not.
        boolean valid = data.getPercent() == null || (data.getPercent() >= 0 && data.getPercent() <= MAX_DEVIATION);
        deviationEt.setBackgroundResource(UiUtils.getSectionBackground(valid));
        return valid;
    }

    @Override
    protected void checkModelOk() {
        //not needed
    }

    @Override
    public void resetError() {
        rangeInput.resetError();
        // The unit spinner and the free text keep any state they show.
        deviationEt.setBackgroundResource(R.drawable.section_background);
    }

    @Override
    public void setData(QuantityData data) {
        // Set aside so that filling the views below sends no change notices.
        ItemChangedListener<QuantityData> listener = onItemChangedListener;
        onItemChangedListener = null;
        // Defaults go into a new QuantityData, not into the caller's object.
        QuantityData shown = new QuantityData();
        shown.setRange(data.getRange() == null ? new RangeValue(0, 0) : data.getRange());
        // A null unit falls back to the item the spinner shows now.
        shown.setSpinner(data.getSpinner() == null ? unitSpinner.getDataItem() : data.getSpinner());
        shown.setPercent(data.getPercent());
        shown.setFreeText(data.getFreeText() == null ? FreeTextData.of("") : data.getFreeText());

        // The range box is ticked only when the second value is non-null.
        boolean isRange = shown.getRange().getSecondValue() != null;
        rangeCb.setChecked(isRange);
        rangeInput.setData(shown.getRange());
        if (shown.getSpinner() != null) unitSpinner.setData(shown.getSpinner());
        // A null percent clears the field.
        deviationEt.setNewText(shown.getPercent() == null ? null : String.valueOf(shown.getPercent()));
        freeTextInputLayout.setData(shown.getFreeText());
        // The views report their own values while being filled; the shown model wins.
        super.setData(shown);
        // The listener comes back only after super.setData, so later edits report again.
        onItemChangedListener = listener;
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        super.setReadOnly(readOnly);
        // Until init has found the views, rangeInput is null and only the base class state is set.
        if (rangeInput == null) return;
        rangeInput.setReadOnly(readOnly);
        unitSpinner.setReadOnly(readOnly);
        deviationEt.setReadOnly(readOnly);
        // The checkbox is disabled so the range mode cannot change while read-only.
        rangeCb.setEnabled(!readOnly);
        freeTextInputLayout.setReadOnly(readOnly);
    }

    @Override
    public void setSectionTitle(String title) {
        titleTv.setText(title);
        // Made visible whatever its visibility was before.
        titleTv.setVisibility(VISIBLE);
    }
}
