/*
 * Builds a form section for a basis entry from a tab row of basis types, a date-range field with a
 * clear button and a free-text input, all writing into a BasisData model. init inflates the
 * layout, binds the child views through ButterKnife and registers listeners that copy each user
 * choice into the model from getDataItem. setData works the other way and pushes a stored model
 * into the tab, the date text and the free text. setChangedState only restyles views to mark the
 * parts that changed.
 */
package sg.solsavo.mapp.custom_views.new_trade_views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.Date;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.custom_views.app_range_date_picker.DateRangePickerHelper;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTab;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTabManager;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextData;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;
import sg.solsavo.mapp.pojos.data.BasisData;
import sg.solsavo.mapp.utils.AppHelper;
import sg.solsavo.mapp.utils.DateUtils;
import sg.solsavo.mapp.utils.cache.helpers.OptionLists;

public class BasisSectionLayout extends SectionFrameLayout<BasisData> {

    /**
     * These view fields are package-private so the binding class in the same package can assign
     * them during ButterKnife.bind in init; they stay null until init has run.
     */
    TextView titleTv;

    TriggerTab tab;

    TextView dateChooserTv;

    FreeTextInputLayout freeTextInputLayout;

    View clearDateBtn;


    public BasisSectionLayout(Context context, int minChildren, int maxChildren) {
        super(context, minChildren, maxChildren);
        init();
    }

    public BasisSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasisSectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Clears the text and hides the clear button first, then shows the formatted range and the
     * button only when a start date is set; the end date is passed as stored and may be null.
     */
    private void updateDateText(){
        dateChooserTv.setText("");
        clearDateBtn.setVisibility(GONE);

        if(getDataItem().getDateStart() != null) {
            dateChooserTv.setText(DateUtils.formatDateRange(getDataItem().getDateStart(), getDataItem().getDateEnd()));
            clearDateBtn.setVisibility(VISIBLE);
        }
    }

    private void init(){
        // A fresh model is set before the views are bound, so the section holds one even if
        // setData is never called.
        data = new BasisData();
        // Inflated without attaching so the views can be bound before the root is added to this
        // layout at the end.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_basis_section, this, false);
        ButterKnife.bind(this, v);

        freeTextInputLayout.initSection(FreeTextData.class, e-> getDataItem().setFreeText(e.getText()));

        // Items and the listener are registered before commit; each tab selection stores the
        // chosen item as the model's basis type.
        TriggerTabManager manager = tab.getManager();
        manager.addItems(OptionLists.getBasisTypes());
        manager.addListener(((item, position) -> getDataItem().setBasisType(item)));
        manager.commit();

        addView(v);
    }

    /**
     * The section counts as changed if either part changed, while the date background follows
     * datesChanged alone; icons are tinted white only when dates changed, and nothing untints them
     * otherwise.
     */
    public void setChangedState(boolean datesChanged, boolean freeTextChanged){
        super.setChanged(datesChanged || freeTextChanged);
        dateChooserTv.setBackgroundResource(getSectionBackgroundChanged(datesChanged));

        if(datesChanged) {
            AppHelper.tintCompoundDrawables(dateChooserTv, R.color.white);
        }
        freeTextInputLayout.setChanged(freeTextChanged);
    }

    @Override
    public void setData(BasisData data) {
        super.setData(data);
        // Selects the tab of the stored basis type among the ones added in init.
        tab.selectItem(data.getBasisType());
        updateDateText();
        freeTextInputLayout.setData(FreeTextData.of(data.getFreeText()));
    }

    /**
     * Clears both dates in the model, so the next picker opens on today and no range is shown.
     */
    void onClearBtnClick(){
        dateChooserTv.setText("");
        data.setDateStart(null);
        data.setDateEnd(null);
        clearDateBtn.setVisibility(GONE);
    }

    /**
     * Blocks past dates and starts on the stored dates, or on today for any that are unset; the
     * cast requires this view's context to be an Activity.
     */
    void onDatePickerClick(){
        DateRangePickerHelper.Builder.builder()
                .minDateIsToday()
                .setStartDate(getDataItem().getDateStart() == null ? new Date() : getDataItem().getDateStart())
                .setEndDate(getDataItem().getDateEnd() == null ? new Date() : getDataItem().getDateEnd())
                .setOnDateSetListener((startDate, endDate) -> {
                    getDataItem().setDateStart(startDate);
                    getDataItem().setDateEnd(endDate);
                    updateDateText();
                }).show((Activity) getContext());
    }

    @Override
    public void setSectionTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(VISIBLE);
    }

    @Override
    public boolean checkIsValidStrict() {
        return super.checkIsValidStrict();
    }

    @Override
    protected void checkModelOk() {
        //not needed
    }
}
