/*
 * Builds a form section for payment terms from a chooser filled with payment templates and a
 * free-text input, both writing into a PaymentData model. Picking an option stores it in the model
 * and, when it carries a value, queues a request for that template's details, whose response goes
 * to PaymentTemplateCallback. setData refreshes only the free text, and read-only mode locks both
 * inputs and hides the chooser.
 */
package sg.solsavo.mapp.custom_views.new_trade_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.custom_views.TcSimpleChooserView;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextData;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.data.PaymentData;

public class PaymentSectionLayout extends SectionFrameLayout<PaymentData> {

    TextView titleTv;

    TcSimpleChooserView<DropDownOption> templateChooser;

    FreeTextInputLayout freeTextInputLayout;

    public PaymentSectionLayout(Context context, int minChildren, int maxChildren) {
        super(context, minChildren, maxChildren);
        init();
    }

    public PaymentSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaymentSectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A null selection or an option without a value is still stored by the chooser listener but
     * sends no request.
     */
    private void loadTemplateDetails(DropDownOption dropDownOption){
        if(dropDownOption == null || dropDownOption.getValue() == null) {
            return;
        }

        var request = MobileClient.getInstance().buildPaymentTemplateRequest(dropDownOption.getValue());
        getApiClient().enqueue(request, ApiAction.GET_PAYMENT_TEMPLATE_BY_ID, new PaymentTemplateCallback(this));
    }

    private void init(){
        data = new PaymentData();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_payment_section, this, false);
        ButterKnife.bind(this, v);
        addView(v);

        templateChooser.initChooser(DropDownOption.class, ApiAction.GET_ALL_PAYMENT_TEMPLATES, dropDownOption -> {
            getDataItem().setPayment(dropDownOption);
            loadTemplateDetails(dropDownOption);
        });

        freeTextInputLayout.initSection(FreeTextData.class, e-> getDataItem().setFreeText(e.getText()));
        // Applies the inherited readOnly flag now that the child views exist, because the
        // overriding setReadOnly works on them.
        setReadOnly(readOnly);
    }

    @Override
    public void setChanged(boolean changed) {
        super.setChanged(changed);
        freeTextInputLayout.setChanged(changed);
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        super.setReadOnly(readOnly);
        freeTextInputLayout.setReadOnly(readOnly);
        templateChooser.setReadOnly(readOnly);

        // Hiding works in one direction only: passing false leaves the chooser's visibility as it
        // was.
        if(readOnly){
            templateChooser.setVisibility(GONE);
        }
    }

    @Override
    public void setSectionHint(String hint) {
        freeTextInputLayout.setSectionHint(hint);
    }

    @Override
    public void setData(PaymentData data) {
        super.setData(data);
        // The chooser is not updated from the new model here.
        freeTextInputLayout.setData(FreeTextData.of(data.getFreeText()));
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
