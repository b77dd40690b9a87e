/*
 * A form section where the user enters two whole-number commission percentages, their own and the
 * counterpart's, kept in a CommissionData model. init binds the views and subscribes to text
 * changes on both fields. Each edit is stored in the model and the other field is rewritten so the
 * pair sums to 100, and clearing one field clears the other. Special mode locks editing and hides
 * the counterpart field.
 */
package sg.solsavo.mapp.custom_views.app_commission_layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_layout_measure_edit_text.MeasureEditText;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.custom_views.dialog.AppDialog;
import sg.solsavo.mapp.custom_views.dialog.builder.AlertDialogBuilder;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Company;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.utils.ResourceUtils;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;

public class CommissionSectionLayout extends SectionFrameLayout<CommissionData> {
    /**
     * Set by CommissionSectionLayout_ViewBinding when init calls ButterKnife.bind, and nulled by
     * its unbind.
     */
    View root;
    TextView titleTv;
    View info;
    MeasureEditText ownCommissionMet;
    MeasureEditText counterCommissionMet;
    View specialHintLL;
    View specialHintInfo;

    public CommissionSectionLayout(Context context, int titleRes, int layoutRes) {
        super(context, titleRes, layoutRes);
        init();
    }

    public CommissionSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommissionSectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    /**
     * An INVISIBLE counterpart field, as after setSpecial(true) or hideCounterCommission, always
     * passes; a visible one needs non-empty text, and the outcome is also shown through setValid.
     */
    private boolean validateCounterCommission() {
        boolean ok;
        if (counterCommissionMet.getVisibility() == View.VISIBLE) {
            ok = !counterCommissionMet.getViewHolder().decimalEdittext.getText().toString().isEmpty();
        } else {
            ok = true;
        }
        counterCommissionMet.setValid(ok);
        return ok;
    }

    private boolean validateOwnCommission() {
        // Checks only that text is present; the 0..100 range is kept by the text-change handlers
        // in init.
        boolean ok = !ownCommissionMet.getViewHolder().decimalEdittext.getText().toString().isEmpty();
        ownCommissionMet.setValid(ok);
        return ok;
    }

    private boolean hasInvalidTotal() {
        // Reads the model, not the texts: own 30 with counter 70 returns false, while own 30 with
        // counter 0 returns true.
        return (data.getCounterCommission() + data.getOwnCommission()) != 100;
    }

    private void clearCounterError() {
        // Clearing means restoring the section_background drawable on the field's container.
        counterCommissionMet.getViewHolder().containerLl.setBackgroundResource(R.drawable.section_background);
    }

    private void clearOwnError() {
        ownCommissionMet.getViewHolder().containerLl.setBackgroundResource(R.drawable.section_background);
    }

    private void init() {
        // Runs from every constructor; the fields can only be configured and subscribed to after
        // ButterKnife.bind has filled them.
        data = new CommissionData();
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_commission_section, this, false);
        ButterKnife.bind(this, contentView);
        addView(contentView);
        ownCommissionMet.setMaxNumbers(3);
        ownCommissionMet.setMaxDecimal(0);
        ownCommissionMet.setHasThousandSeparator(false);
        ownCommissionMet.setHasDecimal(false);
        ownCommissionMet.getViewHolder().decimalEdittext.setHint("");

        counterCommissionMet.setMaxNumbers(3);
        counterCommissionMet.setMaxDecimal(0);
        counterCommissionMet.setHasThousandSeparator(false);
        counterCommissionMet.setHasDecimal(false);
        counterCommissionMet.getViewHolder().decimalEdittext.setHint("");

        // Values above 100 are reverted, and the other side is completed to a total of 100
        RxTextView.textChanges(ownCommissionMet.getViewHolder().decimalEdittext)
                .map(s -> {
                    // Example: with own stored as 30 the user types 301; the text is set back to
                    // "30", and the returned "30" is then dropped by the filter as unchanged.
                    if (s.length() > 0 && Integer.parseInt(s.toString()) > 100) {
                        String fixed = String.valueOf(data.getOwnCommission());
                        ownCommissionMet.setNewText(fixed);
                        return fixed;
                    } else {
                        return s.toString();
                    }
                })
                .filter(s -> {
                    // Dropping text equal to the stored value stops the echo when the other
                    // handler rewrites this field. "0" always passes, so an entered zero still
                    // completes the other side to 100.
                    return !s.equals(String.valueOf(data.getOwnCommission())) || s.equals("0");
                })
                .doOnNext(s -> {
                    // Example: typing 3 with counter 0 stores own 3, and since 3+0 is not 100 it
                    // writes 97 into the counter field. The counter handler then stores 97, the
                    // total is 100 and the chain stops.
                    if (s.length() > 0) {
                        data.setOwnCommission(Integer.parseInt(s));
                        clearOwnError();
                        if (hasInvalidTotal()) {
                            counterCommissionMet.setNewText(String.valueOf(100 - data.getOwnCommission()));
                        }
                    } else {
                        // Empty text counts as 0, and a non-zero counter is emptied too. The
                        // counter handler then stores 0 without clearing back, because own is
                        // already 0.
                        data.setOwnCommission(0);
                        if (data.counterCommission > 0) {
                            counterCommissionMet.setNewText("");
                        }
                    }
                })
                .subscribe();

        // Mirror of the own-commission chain with the roles swapped, so each field feeds the other
        // through the model.
        RxTextView.textChanges(counterCommissionMet.getViewHolder().decimalEdittext)
                .map(s -> {
                    if (s.length() > 0 && Integer.parseInt(s.toString()) > 100) {
                        String fixed = String.valueOf(data.getCounterCommission());
                        counterCommissionMet.setNewText(fixed);
                        return fixed;
                    } else {
                        return s.toString();
                    }
                })
                .filter(s -> {
                    return !s.equals(String.valueOf(data.getCounterCommission())) || s.equals("0");
                })
                .doOnNext(s -> {
                    if (s.length() > 0) {
                        data.setCounterCommission(Integer.parseInt(s));
                        clearCounterError();
                        if (hasInvalidTotal()) {
                            ownCommissionMet.setNewText(String.valueOf(100 - data.getCounterCommission()));
                        }
                    } else {
                        data.setCounterCommission(0);
                        if (data.ownCommission > 0) {
                            ownCommissionMet.setNewText("");
                        }
                    }
                })
                .subscribe();

        // Applies the current readOnly flag to both fields through the overridden setReadOnly.
        setReadOnly(readOnly);
    }

    /**
     * Changes only the fields' editability, not the section's readOnly flag, so setSpecial can
     * lock the fields while readOnly stays false.
     */
    private void setReadOnlyInternal(boolean readOnly) {
        if (readOnly) {
            ownCommissionMet.disableEditing();
            counterCommissionMet.disableEditing();
        } else {
            ownCommissionMet.enableEditing();
            counterCommissionMet.enableEditing();
        }
    }

    /**
     * A null option changes nothing. An option with a commission turns special mode on and writes
     * that value to own and the rest of 100 to counter, while one without a commission turns
     * special mode off.
     */
    public void applyCompanyCommission(DropDownOption myCompany) {
        Integer companyCommission = null;
        if (myCompany != null) {
            companyCommission = myCompany.companyCommission;

            if (companyCommission != null) {
                setSpecial(true);
                setOwnCommission(companyCommission);
            } else {
                setSpecial(false);
            }
        }
    }

    /**
     * Decides only whether the special-hint icon shows and changes no values. For a non-negotiable
     * offer, the user's company commission comes from the cached options matched by company id, or
     * from the first option when there is no current user company. For a negotiable offer it stays
     * null.
     */
    public void applyOffer(Offer offer) {

        // Company commission

        Integer myCompanyCommission = null;
        if (offer.isNegotiable == false) {
            Company myCompany = offer.getCurrentUserCompany();
            if (myCompany != null) {
                List<DropDownOption> companyOptions = CommodityCache.loadCommodityTree().getCompanies();
                // Every option is checked with no early exit, so when several match the id the
                // last one supplies the commission.
                for (DropDownOption company : companyOptions) {
                    if (myCompany.id.equals(company.value)) {
                        myCompanyCommission = company.companyCommission;
                    }
                }
            } else {
                if (!CommodityCache.loadCommodityTree().getCompanies().isEmpty()) {
                    DropDownOption defaultCompany = CommodityCache.loadCommodityTree().getCompanies().get(0);
                    myCompanyCommission = defaultCompany.companyCommission;
                }
            }
        }

        // Offer commission

        if (myCompanyCommission != null && offer.companyCommission != null) {
            // Example: company 5 with offer 5 hides the hint and company 5 with offer 7 shows it.
            // No company commission with an offer commission shows it, and no offer commission
            // hides it.
            setSpecialHintVisible(!myCompanyCommission.equals(offer.companyCommission));
        } else {
            if (myCompanyCommission == null && offer.companyCommission != null) {
                setSpecialHintVisible(true);
            } else {
                setSpecialHintVisible(false);
            }
        }
    }

    public void setSpecialHintVisible(boolean visible) {
        specialHintInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideCounterCommission() {
        // INVISIBLE keeps the field's space in the layout and makes validateCounterCommission pass
        // whatever its text.
        counterCommissionMet.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void checkModelOk() {

    }

    @Override
    public boolean checkIsValidLight() {
        return checkIsValidStrict();
    }

    @Override
    public boolean checkIsValidStrict() {
        // The non-short-circuit & runs both validators, so each field gets its valid state even
        // when the first check fails.
        boolean ok = validateOwnCommission() & validateCounterCommission();
        if (ok) {
            resetError();
            return true;
        } else {
            return false;
        }
    }

    public void resetValues() {
        // Zeroing the model before clearing the texts lets the handlers store 0 without completing
        // the other side; the changed flags are reset last.
        data.setOwnCommission(0);
        data.setCounterCommission(0);
        ownCommissionMet.setNewText("");
        counterCommissionMet.setNewText("");
        setChanged(false);
    }

    public void onInfoClick() {
        AlertDialogBuilder builder = AppDialog.simpleBuilder();
        builder.setMessageRes(R.string.commission_info_text);
        builder.setOkButtonOnly();
        // The context must be an Activity or the cast throws.
        builder.build((Activity)this.getContext());
    }

    public void onSpecialHintInfoClick() {
        AlertDialogBuilder builder = AppDialog.simpleBuilder();
        builder.setMessageRes(R.string.commission_special_hint_info_text);
        builder.setOkButtonOnly();
        builder.build((Activity)this.getContext());
    }

    @Override
    public void resetError() {
        clearOwnError();
        clearCounterError();
    }

    @Override
    public void setChanged(boolean changed) {
        super.setChanged(changed);
        ownCommissionMet.setChanged(changed);
        counterCommissionMet.setChanged(changed);
    }

    public void setCurrentUserSeller(boolean currentUserSeller) {
        data.setCurrentUserSeller(currentUserSeller);
        // The labels follow the role: for a seller the own field reads for_seller and the counter
        // for_buyer, and the reverse for a buyer.
        ownCommissionMet.setLabelText(ResourceUtils.getString(currentUserSeller ? R.string.for_seller : R.string.for_buyer));
        counterCommissionMet.setLabelText(ResourceUtils.getString(currentUserSeller ? R.string.for_buyer : R.string.for_seller));
    }

    @Override
    public void setData(CommissionData d) {
        super.setData(d);
        // Order matters: values first, then special mode and labels, and a disabled model is
        // zeroed last, overriding what was just written.
        setOwnCommission(d.getOwnCommission());
        setSpecial(d.special);
        setCurrentUserSeller(d.currentUserSeller);
        if (!d.enabled) {
            resetValues();
        }
    }

    public void setOwnCommission(int ownCommission) {
        // Writes text only, and the model follows through the text-change handlers. Example: 30
        // writes "30" and "70".
        ownCommissionMet.setNewText(String.valueOf(ownCommission));
        counterCommissionMet.setNewText(String.valueOf(100 - ownCommission));
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        super.setReadOnly(readOnly);
        setReadOnlyInternal(readOnly);
    }

    @Override
    public void setSectionTitle(String s) {
        titleTv.setText(s);
        titleTv.setVisibility(View.VISIBLE);
    }

    public void setSpecial(boolean special) {
        data.setSpecial(special);
        // Special mode locks editing even when the section is not read-only, shows the hint row
        // and hides the counterpart field. Turning it off restores editing only when readOnly is
        // false.
        setReadOnlyInternal(special || readOnly);
        specialHintLL.setVisibility(special ? View.VISIBLE : View.GONE);
        counterCommissionMet.setVisibility(special ? INVISIBLE : VISIBLE);
    }
}
