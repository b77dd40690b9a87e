/*
 * One entry row in a dynamic list, holding a ValueItem whose item is the chosen quality template.
 * Chooser callbacks write into the current data model, remember the previous choice and report the
 * change by row id. The list can then call resetDataToPrevious to undo a choice. setData loads a
 * model and locks the row when the model is deleted, and validation, errors and fading go to the
 * chooser or the root view.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.custom_views.TcSimpleChooserView;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.data.ValueItem;

/**
 * One quality row: a quality template picked from the quality template chooser.
 */
public class QualityItemView extends DynamicLinearLayoutItem<ValueItem> {

    View root;

    View deletedView;

    TcSimpleChooserView<DropDownOption> qualityChooser;

    /**
     * The template held before the latest choice, restored by resetDataToPrevious. It is not
     * changed by setData.
     */
    DropDownOption previousItem;

    public QualityItemView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        root = findViewById(R.id.item_quality_root);
        deletedView = findViewById(R.id.item_quality_deleted_tv);
        qualityChooser = findViewById(R.id.item_quality_chooser);

        // A fresh model is made before the callback below captures it, so choices land in it.
        data = new ValueItem();
        // The callback reads the data field each time it runs, so after setData swaps in another
        // model, choices land in that model.
        qualityChooser.initChooser(DropDownOption.class, ApiAction.GET_QUALITY_TEMPLATES, option -> {
            previousItem = data.getItem();
            data.setItem(option);
            // A chosen template's details open from the row's details button.
            setDetailsBtnVisible(option != null && option.getValue() != null);
            // The change is reported under this row's view id.
            notifyDataChanged(getId(), data);
        });
        // The details button is shown only when a chosen template has a value, so it is not
        // offered for an empty row.
        detailsBtn.setOnClickListener(v -> qualityChooser.openDetails(data.getItem().getLabel(), null));

        // readOnly and hasHint come from the base item and must already be set when init runs.
        if (readOnly) qualityChooser.setReadOnly(true);
        if (!hasHint) qualityChooser.setShowHint(false);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.dll_item_quality;
    }

    @Override
    public void cleanData() {
        super.cleanData();
        // The chooser is emptied and its changed flag reset, so a cleaned row does not count as
        // edited.
        qualityChooser.setData(null);
        qualityChooser.setChanged(false);
    }

    @Override
    public void initDeleted() {
        super.initDeleted();
        // A deleted row stays visible but faded and locked.
        root.setAlpha(DELETED_ITEM_ALPHA);
        deletedView.setVisibility(VISIBLE);
        qualityChooser.setReadOnly(true);
        // Some row layouts have no remove button, hence the null check.
        if (removeBtn != null) removeBtn.setVisibility(GONE);
    }

    @Override
    public void initDefaultData() {
        // A fresh empty model, reported right away so the list holds data for the new row.
        data = new ValueItem();
        notifyDataChanged(getId(), data);
    }

    @Override
    public void setData(ValueItem model) {
        super.setData(model);
        qualityChooser.setData(model.getItem());
        // Loading a deleted model locks the row through initDeleted.
        if (model.isDeleted()) initDeleted();
    }

    @Override
    public void resetDataToPrevious() {
        // The chosen template was already used by another row: the row goes back to its own.
        data.setItem(previousItem);
        setDetailsBtnVisible(previousItem != null && previousItem.getValue() != null);
        qualityChooser.setData(previousItem);
    }

    @Override
    public void setHasValidation(boolean hasValidation) {
        super.setHasValidation(hasValidation);
        qualityChooser.setHasValidation(hasValidation);
    }

    @Override
    public boolean checkIsValidStrict() {
        return qualityChooser.checkIsValidStrict();
    }

    @Override
    public boolean checkIsValidLight() {
        // Extra rows must be filled in or removed, also without strict validation.
        return qualityChooser.checkIsValidStrict();
    }

    @Override
    public void resetError() {
        qualityChooser.resetError();
    }

    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public List<View> getViewsToFade() {
        List<View> viewsToFade = new ArrayList<>();
        // Only the root fades, and it covers the whole row.
        viewsToFade.add(root);
        return viewsToFade;
    }
}
