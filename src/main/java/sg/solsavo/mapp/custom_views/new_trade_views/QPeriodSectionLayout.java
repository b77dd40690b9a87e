/*
 * Builds a form section for a quotational period from a chooser of period templates, a date-range
 * field with a clear button and a free-text input, all writing into a QuotationalPeriodData model.
 * Picking a template stores it and, when it has a value, queues a request whose response goes to
 * QPeriodTemplateCallback. setData refreshes the dates and free text, restyles changed parts from
 * the model's own flags and then reapplies read-only mode. Read-only mode hides the chooser and
 * clear button and makes the date field non-clickable.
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
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.custom_views.TcSimpleChooserView;
import sg.solsavo.mapp.custom_views.app_range_date_picker.DateRangePickerHelper;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextData;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.data.QuotationalPeriodData;
import sg.solsavo.mapp.utils.AppHelper;
import sg.solsavo.mapp.utils.DateUtils;

public class QPeriodSectionLayout extends SectionFrameLayout<QuotationalPeriodData> {

    TextView titleTv;

    TcSimpleChooserView<DropDownOption> templateChooser;

    TextView dateChooserTv;

    View clearDateBtn;

    FreeTextInputLayout freeTextInputLayout;

    public QPeriodSectionLayout(Context context, int minChildren, int maxChildren) {
        super(context, minChildren, maxChildren);
        init();
    }

    public QPeriodSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QPeriodSectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    private void loadTemplateDetails(DropDownOption dropDownOption){
        if(dropDownOption == null || dropDownOption.getValue() == null) {
            return;
        }

        var request = MobileClient.getInstance().buildQpTemplateRequest(dropDownOption.getValue());
        getApiClient().enqueue(request, ApiAction.GET_QP_TEMPLATE_BY_ID, new QPeriodTemplateCallback(this));
    }

    /**
     * The clear button appears only when the section is editable, and with no start date the hint
     * is blanked whenever showHint is off.
     */
    private void updateDateText(){
        dateChooserTv.setText("");
        clearDateBtn.setVisibility(GONE);

        if(getDataItem().getDateStart() != null) {
            dateChooserTv.setText(DateUtils.formatDateRange(getDataItem().getDateStart(), getDataItem().getDateEnd()));
            if(!readOnly) {
                clearDateBtn.setVisibility(VISIBLE);
            }
        } else {
            if(!super.showHint) {
                dateChooserTv.setHint("");
            }
        }
    }

    private void init(){
        data = new QuotationalPeriodData();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_qp_section, this, false);
        ButterKnife.bind(this, v);
        addView(v);

        templateChooser.initChooser(DropDownOption.class, ApiAction.GET_ALL_QP_TEMPLATES, dropDownOption -> {
            getDataItem().setQuotationalPeriod(dropDownOption);
            loadTemplateDetails(dropDownOption);
        });

        freeTextInputLayout.initSection(FreeTextData.class, e-> getDataItem().setFreeText(e.getText()));
        setReadOnly(readOnly);
    }

    /**
     * The section counts as changed if either part did. The white icon tint is posted so it runs
     * after the pending view updates, and nothing untints the icons when dates did not change.
     */
    public void setChangedState(boolean datesChanged, boolean freeTextChanged){
        super.setChanged(datesChanged || freeTextChanged);
        dateChooserTv.setBackgroundResource(getSectionBackgroundChanged(datesChanged));
        freeTextInputLayout.setChanged(freeTextChanged);

        dateChooserTv.post(() -> {
            if (datesChanged) {
                AppHelper.tintCompoundDrawables(dateChooserTv, R.color.white);
            }
        });
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        super.setReadOnly(readOnly);

        templateChooser.setReadOnly(readOnly);
        dateChooserTv.setClickable(!readOnly);
        freeTextInputLayout.setReadOnly(readOnly);

        if(readOnly){
            clearDateBtn.setVisibility(GONE);
            templateChooser.setVisibility(GONE);
        }
    }

    @Override
    public void setData(QuotationalPeriodData data) {
        super.setData(data);
        updateDateText();
        freeTextInputLayout.setData(FreeTextData.of(data.getFreeText()));
        setChangedState(data.isDateChanged(), data.isFreeTextChanged());

        // In read-only mode a date field with neither date is hidden entirely; nothing here shows
        // it again when later data has dates.
        if(readOnly) {
            if (data.getDateStart() == null && data.getDateEnd() == null) {
                dateChooserTv.setVisibility(GONE);
            }
        }

        // Reapplied last so the views that read-only mode hides stay hidden after the refresh
        // above.
        setReadOnly(readOnly);
    }

    /**
     * Clears both dates, so the picker next opens on today and the field shows empty.
     */
    void onClearBtnClick(){
        dateChooserTv.setText("");
        data.setDateStart(null);
        data.setDateEnd(null);
        clearDateBtn.setVisibility(GONE);
    }

    /**
     * Past dates are blocked and unset ends default to today; the cast requires this view's
     * context to be an Activity.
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
    public void setSectionHint(String hint) {
        freeTextInputLayout.setSectionHint(hint);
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
