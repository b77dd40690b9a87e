/*
 * One editable delivery row in a dynamic list: a type spinner, a country chooser and a location
 * field that together edit a DeliveryData. init starts from an empty model and wires each widget
 * so edits write into it; setData copies a model's values and change flags into the widgets.
 * Strict validation checks all three fields and marks invalid ones, light validation only the
 * country, and deleted rows are faded and locked.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.custom_views.TcSimpleChooserView;
import sg.solsavo.mapp.custom_views.TcSimpleSpinner;
import sg.solsavo.mapp.pojos.Country;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.data.DeliveryData;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;

public class DeliveryItemView extends DynamicLinearLayoutItem<DeliveryData> {

    View root;

    View deletedView;

    TcSimpleSpinner<DropDownOption> spinner;

    TcSimpleChooserView<Country> deliveryCountry;

    EditText deliveryLocation;

    Space bottomSpace;


    public DeliveryItemView(Context context) {
        super(context);
    }

    /**
     * Besides emptying values, the change markers are reset so a reused row shows no leftover
     * highlights.
     */
    @Override
    public void cleanData() {
        super.cleanData();

        spinner.setData(null);
        deliveryCountry.setData(null);
        deliveryLocation.setText("");

        spinner.setChanged(false);
        deliveryCountry.setChanged(false);
        deliveryLocation.setBackgroundResource(UiUtils.getChangedSectionBackground(false));
    }

    @Override
    public void init() {
        super.init();

        // The callbacks below read the data field when they run, so they write into whatever model
        // it holds at that time.
        data = new DeliveryData();
        spinner.initSpinner(DropDownOption.class, CommodityCache.getSegments(), CommodityCache.loadCommodityTree().getDefaultSelectedIncotermID(), dropDownOption -> {
            data.setType(dropDownOption);
            notifyDataChanged(getId(), data);
        });

        deliveryCountry.initChooser(Country.class, ApiAction.GET_ALL_COUNTRIES, country -> {
            data.setCountry(country);
            notifyDataChanged(getId(), data);
        });

        // Location edits update the model and clear any error background but, unlike the spinner
        // and chooser, send no notifyDataChanged.
        RxTextView.textChanges(deliveryLocation)
                .doOnNext(s -> {
                    data.setLocation(s.toString());
                    deliveryLocation.setBackgroundResource(R.drawable.section_background);
                })
                .subscribe();

        // readOnly and hasHint are read here, so they must be set before init runs.
        if (readOnly)
            initReadOnly();

        if (!hasHint)
            disableHints();
    }

    @Override
    public void initDeleted() {
        super.initDeleted();

        // The row is dimmed to 40% opacity, its deleted label shown and its inputs locked; the
        // remove button may be absent, hence the null check.
        root.setAlpha(0.4f);
        deletedView.setVisibility(VISIBLE);
        initReadOnly();
        if (removeBtn != null)
            removeBtn.setVisibility(GONE);
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.dll_item_delivery;
    }

    @Override
    public View getRootView() {
        return root;
    }

    /**
     * Unlike init, this reports right away, with the spinner's current item as the type.
     */
    @Override
    public void initDefaultData() {
        data = new DeliveryData();
        data.setType(spinner.getDataItem());
        notifyDataChanged(getId(), data);
    }

    @Override
    public void setHasValidation(boolean hasValidation) {
        super.setHasValidation(hasValidation);

        spinner.setHasValidation(hasValidation);
        deliveryCountry.setHasValidation(hasValidation);
    }

    @Override
    public void setData(DeliveryData model) {
        super.setData(model);

        spinner.setData(model.getType());
        spinner.setChanged(model.isTypeChanged());
        deliveryCountry.setData(model.getCountry());
        deliveryCountry.setChanged(model.isCountryChanged());
        deliveryLocation.setText(model.getLocation());
        deliveryLocation.setBackgroundResource(UiUtils.getChangedSectionBackground(model.isLocationChanged()));

        // Deleted models also get the faded, read-only look.
        if (model.isDeleted())
            initDeleted();
    }

    @Override
    public void resetError() {
        spinner.resetError();
        deliveryCountry.resetError();
        deliveryLocation.setBackgroundResource(R.drawable.section_background);
    }

    @Override
    public boolean checkIsValidStrict() {
        // Non-short-circuit & runs all three checks, so every invalid section is marked; for
        // example, an empty spinner and an empty location both show errors, not just the first.
        return spinner.isSectionValid() &
                deliveryCountry.isSectionValid() &
                isLocationValid();
    }

    @Override
    public boolean checkIsValidLight() {
        // Light validation looks only at the country, using its strict check.
        return deliveryCountry.checkIsValidStrict();
    }

    private boolean isLocationValid() {
        // Any non-empty text passes, even spaces; the background switches to the valid or error
        // look as a side effect.
        boolean isValid = deliveryLocation.getText().length() > 0;
        deliveryLocation.setBackgroundResource(UiUtils.getSectionBackground(isValid));
        return isValid;
    }

    private void initReadOnly() {
        spinner.setReadOnly(true);
        deliveryCountry.setReadOnly(true);
        // A null key listener stops keyboard input into the location field.
        deliveryLocation.setKeyListener(null);
        bottomSpace.setVisibility(VISIBLE);
    }

    private void disableHints() {
        deliveryCountry.setShowHint(false);
        deliveryLocation.setHint("");
        spinner.setShowHint(false);
    }

    @Override
    public List<View> getViewsToFade() {
        List<View> viewsToFade = new ArrayList<>();
        viewsToFade.add(root);
        return viewsToFade;
    }
}
