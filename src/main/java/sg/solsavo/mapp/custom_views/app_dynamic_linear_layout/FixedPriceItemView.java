/*
 * Row view for a fixed price: a currency spinner, a numeric figure field and a unit spinner, all
 * backed by a PriceData.PriceItem. init wires the spinners and the text field to write each edit
 * into data. Spinner picks are also reported through notifyDataChanged; figure edits are not.
 * setData copies an item into the views, including its changed markers and deleted state, while
 * setItemPosition sets the lettered header that removal titles wrap. Strict validation needs both
 * spinners valid and a non-empty figure.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.TcSimpleSpinner;
import sg.solsavo.mapp.custom_views.new_trade_views.DecimalEdittext;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.data.PriceData;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;

public class FixedPriceItemView extends DynamicLinearLayoutItem<PriceData.PriceItem> {

    TcSimpleSpinner<DropDownOption> currencySp;

    DecimalEdittext figure;

    TcSimpleSpinner<DropDownOption> unitSp;

    View root;

    TextView headerTv;

    View space;

    /**
     * Set only by setItemPosition; the deleted titles wrap this value and recovery restores it.
     */
    private String originalHeaderTitle;

    public FixedPriceItemView(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.dll_item_price_fixed;
    }

    @Override
    public void setItemPosition(int totalPosition, int visiblePosition) {
        super.setItemPosition(totalPosition, visiblePosition);
        // The header hides for the first visible row or when headers are off. The spacer hides for
        // the first visible row or for total position 0. For total 2, visible 2 with headers on,
        // both show.
        this.headerTv.setVisibility(visiblePosition != 1 && hasHeader ? VISIBLE : GONE);
        this.space.setVisibility(visiblePosition != 1 && totalPosition != 0 ? VISIBLE : GONE);
        this.headerTv.setText(getHeaderByPosition(R.string.dll_item_price_position));
        originalHeaderTitle = headerTv.getText().toString();
    }

    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public List<View> getViewsToFade() {
        List<View> views = new ArrayList<>();
        views.add(root);
        return views;
    }

    @Override
    protected void init() {
        // Binds the views first, because the spinners below need them.
        super.init();

        // The lambdas read this field when they run, so once setData replaces it, edits go into
        // the loaded item.
        data = new PriceData.PriceItem();

        currencySp.initSpinner(DropDownOption.class, CommodityCache.getCategories(),
                CommodityCache.loadCommodityTree().getDefaultSelectedCurrencyID(), selectedItem -> {
                    data.setCurrency(selectedItem);
                    notifyDataChanged(getId(), data);
                });

        unitSp.initSpinner(DropDownOption.class, CommodityCache.getLabeledItems(),
                CommodityCache.loadCommodityTree().getDefaultSelectedUnitID(), selectedItem -> {
                    data.setUnit(selectedItem);
                    notifyDataChanged(getId(), data);
                });

        // Each text change writes the price and resets the figure's background; no listener is
        // notified.
        RxTextView.textChanges(figure).doOnNext(text -> {
            data.setPrice(text.toString());
            figure.setBackgroundResource(R.drawable.section_background);
        }).subscribe();

        // readOnly is read only here, so setReadOnly must come before init to have an effect.
        if (readOnly) {
            initReadOnlyMode();
        }
    }

    private void initReadOnlyMode() {
        currencySp.setReadOnly(true);
        unitSp.setReadOnly(true);
        figure.setFocusable(false);
        figure.setFocusableInTouchMode(false);
    }

    /**
     * Starts a blank item from the spinners' initial picks and an empty price, then reports it
     * once.
     */
    @Override
    public void initDefaultData() {
        data = new PriceData.PriceItem();
        currencySp.selectInitialItem();
        data.setCurrency(currencySp.getDataItem());
        data.setPrice("");
        unitSp.selectInitialItem();
        data.setUnit(unitSp.getDataItem());

        notifyDataChanged(getId(), data);
    }

    private void disableHints() {
        unitSp.setShowHint(false);
        figure.setHint("");
        currencySp.setShowHint(false);
    }

    /**
     * Adds the faded root and the deleted header to the base marking.
     */
    @Override
    public void initDeleted() {
        super.initDeleted();
        root.setAlpha(DELETED_ITEM_ALPHA);
        headerTv.setText(getHeaderDeletedTitle(originalHeaderTitle));
    }

    /**
     * Also locks the inputs, so a removed row cannot be edited until it is recovered.
     */
    @Override
    public void fakeRemove() {
        super.fakeRemove();
        headerTv.setText(getHeaderDeletedTitle(originalHeaderTitle));
        initReadOnlyMode();
    }

    /**
     * Lowers the parent count here, matching the increment in the base fakeRemove.
     */
    @Override
    public void recoverFakeRemove() {
        super.recoverFakeRemove();
        getParentDll().decrementDeletedItemCount();
        headerTv.setText(originalHeaderTitle);
        disableReadOnlyMode();
    }

    private void disableReadOnlyMode() {
        currencySp.setReadOnly(false);
        unitSp.setReadOnly(false);
        figure.setFocusable(true);
        figure.setFocusableInTouchMode(true);
    }

    @Override
    public void resetError() {
        figure.setBackgroundResource(R.drawable.section_background);
    }

    /**
     * Uses & rather than && so every check runs, and the figure gets its background even when a
     * spinner has already failed.
     */
    @Override
    public boolean checkIsValidStrict() {
        return currencySp.isSectionValid()
                & unitSp.isSectionValid()
                & isFigureValid();
    }

    /**
     * Any text counts as valid: "0" passes, while an empty field fails and gets the background for
     * the invalid state.
     */
    private boolean isFigureValid() {
        boolean result = figure.getText().length() > 0;
        figure.setBackgroundResource(UiUtils.getSectionBackground(result));
        return result;
    }

    @Override
    public void setData(PriceData.PriceItem priceItem) {
        super.setData(priceItem);
        currencySp.setData(priceItem.getCurrency());
        currencySp.setChanged(priceItem.isCurrencyChanged());
        unitSp.setData(priceItem.getUnit());
        unitSp.setChanged(priceItem.isUnitChanged());
        figure.setTextIfValid(priceItem.getPrice(), true);
        figure.setBackgroundResource(UiUtils.getChangedSectionBackground(priceItem.isPriceChanged()));

        // Deleted items are marked after the fields are filled, so the loaded values show faded
        // under the deleted header.
        if (priceItem.isDeleted()) {
            initDeleted();
        }

        // Hints are only ever removed here; a row set to have them keeps its current hints.
        if (!hasHint) {
            disableHints();
        }
    }

    /**
     * Blanks the inputs and clears their changed markers after the base clears the data's id.
     */
    @Override
    public void cleanData() {
        super.cleanData();
        currencySp.setData(null);
        unitSp.setData(null);
        figure.setNewText("");
        currencySp.setChanged(false);
        unitSp.setChanged(false);
        figure.setBackgroundResource(UiUtils.getChangedSectionBackground(false));
    }
}
