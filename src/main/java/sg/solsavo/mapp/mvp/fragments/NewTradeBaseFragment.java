package sg.solsavo.mapp.mvp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Toast;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import app.presenter.NewTradePresenter;
import trade.views.NewTradeView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.custom_views.TcSimpleChooserView;
import sg.solsavo.mapp.custom_views.TcSimpleSpinner;
import sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.user_selector.UserSelector;
import sg.solsavo.mapp.custom_views.app_commission_layout.CommissionSectionLayout;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.DeliveryItemView;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.DynamicLinearLayout;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.PriceQPBinding;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.PriceSectionView;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.QualityDeliveryPriceBinding;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.QualityItemView;
import sg.solsavo.mapp.custom_views.app_gtc_section.GtcSectionLayout;
import sg.solsavo.mapp.custom_views.app_quantity_section.QuantitySection;
import sg.solsavo.mapp.custom_views.app_reply_by_section.ReplyBySection;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;
import sg.solsavo.mapp.custom_views.app_trigger_tab.app_trigger_tab_labeled.TriggerTabLabeled;
import sg.solsavo.mapp.custom_views.array_selector.user.UserArrayData;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.BasisSectionLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.PaymentSectionLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.QPeriodSectionLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.Validatable;
import sg.solsavo.mapp.mvp.activities.NewTradeActivity;
import sg.solsavo.mapp.pojos.DropDownItems;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.pojos.data.DeliveryData;
import sg.solsavo.mapp.pojos.data.ValueItem;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Company;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.utils.DialogHelper;
import sg.solsavo.mapp.utils.ToastHelper;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;

/**
 * The new trade form shared by the sell offer (SellTradeFragment) and the request for sale
 * (BuyTradeFragment). It starts empty, from an offer passed in (amend, create similar) or from an
 * offer id that is loaded (a draft); a trade template fills in its terms. Sending checks the
 * required sections, shows the message of the first one missing and scrolls to it; a draft is
 * saved as it is.
 */
public abstract class NewTradeBaseFragment extends BaseMvpFragment<NewTradeView, NewTradePresenter>
        implements NewTradeView {

    /**
     * Firm offers and firm bids go to one counterpart only; other types to up to this many users.
     */
    static final int MAX_RECIPIENTS = 20;

    ScrollView scrollView;
    TcSimpleChooserView<DropDownOption> templateChooser;
    FreeTextInputLayout introductionFreeInput;
    TriggerTabLabeled offerTypeTab;
    TcSimpleSpinner<DropDownOption> companySpinner;
    DynamicLinearLayout<ValueItem, QualityItemView> qualityItemViewLayout;
    QuantitySection quantitySection;
    DynamicLinearLayout<DeliveryData, DeliveryItemView> deliveryItemViewLayout;
    BasisSectionLayout basisSectionLayout;
    PriceSectionView priceSectionView;
    QPeriodSectionLayout qPeriodSectionLayout;
    PaymentSectionLayout paymentSectionLayout;
    FreeTextInputLayout otherConditionsFreeInput;
    GtcSectionLayout gtcSectionLayout;
    CommissionSectionLayout commissionSectionLayout;
    ReplyBySection replyBySection;
    UserSelector userSelector;
    Button createBtn;
    View saveDraftBtn;

    /**
     * The offer the form writes into; it keeps the id of the draft the form was opened with.
     */
    protected Offer offer = new Offer();

    public abstract String getCurrencyText();

    public abstract String getCompanySectionTitle();

    /**
     * Confirmation that switching to a firm type keeps only the first counterpart.
     */
    public abstract String getTitleText();

    public abstract int getCreateButtonText();

    /**
     * 1 sale, 2 purchase (request for sale).
     */
    public abstract int getNegotiationTypeId();

    public abstract String getEmailSelectorMessage();

    /**
     * Shown in the picker when a firm type allows no further counterpart.
     */
    public abstract String getUserSelectorLimitMessage();

    /**
     * Shown when the form is sent as a firm type with more than one counterpart.
     */
    public abstract String getUserSelectorMessage();

    public abstract String getNoRecipientsMessage();

    public abstract ApiAction getTemplateChooserRequest();

    public abstract String getInvitationListTitle();

    /**
     * Side-specific section items (general terms).
     */
    public abstract void initSections();

    /**
     * Whether the recipients are sellers: true on the request for sale, whose recipients sell.
     */
    public abstract boolean isSeller();

    /**
     * The offer or request was sent.
     */
    public abstract void onOfferSubmitted();

    @Override
    public NewTradePresenter createPresenter() {
        return new NewTradePresenter(getCachedSource(), getSource());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_new_trade, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSections();

        Bundle args = getArguments();
        Offer source = args == null ? null : Parcels.unwrap(args.getParcelable(Offer.KEY_OFFER));
        long offerId = args == null ? -1 : args.getLong(Offer.KEY_OFFER_ID, -1);
        if (source != null) {
            // Amend / create similar: a new offer with the terms and counterparts of the old one.
            setOfferData(source, true);
            offer.setId(null);
        } else if (offerId > 0) {
            presenter.loadOffer(offerId);
        }
        hideHostProgress();
    }

    private void setupSections() {
        templateChooser.initChooser(DropDownOption.class, getTemplateChooserRequest(), template -> {
            if (template != null && template.getValue() != null) {
                presenter.loadTemplate(template.getValue());
            }
        });

        setupOfferTypeTab();
        setupCompanySpinner();

        qualityItemViewLayout.initLayout(QualityItemView.class);
        qualityItemViewLayout.setHasValidation(true);
        deliveryItemViewLayout.initLayout(DeliveryItemView.class);
        deliveryItemViewLayout.setHasValidation(true);
        QualityDeliveryPriceBinding.bind(qualityItemViewLayout, deliveryItemViewLayout, priceSectionView);
        PriceQPBinding.bind(priceSectionView, qPeriodSectionLayout);

        quantitySection.initSection(sg.solsavo.mapp.custom_views.app_quantity_section.QuantityData.class);
        quantitySection.setHasValidation(true);
        introductionFreeInput.initSection(sg.solsavo.mapp.custom_views.free_text_input.FreeTextData.class);
        otherConditionsFreeInput.initSection(sg.solsavo.mapp.custom_views.free_text_input.FreeTextData.class);

        initSections();
        gtcSectionLayout.setHasValidation(true);

        commissionSectionLayout.setCurrentUserSeller(!isSeller());
        applyCompanyCommission();

        userSelector.setSectionTitle(getInvitationListTitle());
        userSelector.setMaxTokenError(getUserSelectorLimitMessage());
        updateRecipientLimit();

        createBtn.setText(getCreateButtonText());
    }

    /**
     * Subclasses set the title and items first; the base then follows the chosen type.
     */
    protected void setupOfferTypeTab() {
        offerTypeTab.getHolder().getTriggerTab().getManager().addListener((type, position) -> onOfferTypeChanged());
        // The items were committed before the listener was there: the first type is the chosen one.
        onOfferTypeChanged();
    }

    private void setupCompanySpinner() {
        companySpinner.setSectionTitle(getCompanySectionTitle());
        DropDownItems items = CommodityCache.loadCommodityTree();
        List<DropDownOption> companies = items == null ? null : items.getCompanies();
        if (companies == null || companies.isEmpty()) {
            companySpinner.setVisibility(View.GONE);
            return;
        }
        companySpinner.initSpinner(DropDownOption.class, companies, items.defaultSelectedCompanyID, company -> {
            updateSellerSection(false);
            applyCompanyCommission();
        });
        updateSellerSection(false);
    }

    /**
     * A firm type allows one counterpart: extra ones are dropped after the user confirms.
     */
    private void onOfferTypeChanged() {
        updateRecipientLimit();
        List<User> users = getRecipients();
        if (isFirmTypeSelected() && users.size() > 1) {
            DialogHelper.showTextDialogWithButtons(getActivity(), getTitleText(), R.string.yes,
                    (dialog, which) -> {
                        List<User> first = new ArrayList<>();
                        first.add(users.get(0));
                        userSelector.setData(new UserArrayData(first));
                        dialog.dismiss();
                    }, R.string.no);
        }
    }

    private void updateRecipientLimit() {
        userSelector.setMaxTokenCount(isFirmTypeSelected() ? 1 : MAX_RECIPIENTS);
    }

    private boolean isFirmTypeSelected() {
        TabItemData type = offerTypeTab.getDataItem();
        return type != null && Offer.isFirmType(type.getKey());
    }

    /**
     * A company with a fixed commission fills in the commission section and locks it.
     */
    private void applyCompanyCommission() {
        if (companySpinner.getVisibility() == View.VISIBLE) {
            commissionSectionLayout.applyCompanyCommission(companySpinner.getDataItem());
        }
    }

    /**
     * Writes the chosen company into the offer: the company the offer is sent for.
     */
    protected void updateSellerSection(boolean showManualFiled) {
        DropDownOption company = companySpinner.getDataItem();
        if (company == null || company.getValue() == null) return;
        offer.setAssociatedCompanyData(company);
        Company sender = new Company();
        sender.setId(company.getValue());
        offer.setCompany(sender);
    }

    private List<User> getRecipients() {
        UserArrayData data = userSelector.getDataItem();
        return data == null ? new ArrayList<>() : data.getUsers();
    }

    /**
     * Fills the form from an offer. With copyAll the reply-by time, the counterparts and the
     * ids are taken too (amend, draft); without it only the terms are (trade template).
     */
    public void setOfferData(Offer source, boolean copyAll) {
        introductionFreeInput.setData(source.getIntroductionSectionData());
        if (source.getTypeID() != null) {
            offerTypeTab.setData(source.getTypeSectionData());
        }
        if (companySpinner.getVisibility() == View.VISIBLE && source.getAssociatedCompany() != null) {
            companySpinner.setData(source.getAssociatedCompanyData());
        }
        qualityItemViewLayout.setData(source.getQualitySectionData(!copyAll));
        quantitySection.setData(source.getQuantitySectionData());
        deliveryItemViewLayout.setData(source.getDeliverySectionData(!copyAll));
        basisSectionLayout.setData(source.getBasisSectionData());
        priceSectionView.setData(source.getPriceSectionData(!copyAll));
        qPeriodSectionLayout.setData(source.getQPSectionData());
        paymentSectionLayout.setData(source.getPaymentSectionData());
        otherConditionsFreeInput.setData(source.getOtherConditionsSectionData());
        gtcSectionLayout.setData(source.getGTCSectionData());
        if (source.getCompanyCommission() != null) {
            commissionSectionLayout.setOwnCommission(source.getCompanyCommission());
        }
        if (copyAll) {
            replyBySection.setData(source.getReplyBySectionData());
            userSelector.setData(source.getOfferToSectionData());
            offer.setId(source.getId());
        }
    }

    /**
     * The offer as the form shows it.
     */
    protected Offer collectOffer() {
        offer.setNegotiationTypeID(getNegotiationTypeId());
        if (offerTypeTab.getDataItem() != null) {
            offer.setOfferRFSTypeSectionData(offerTypeTab.getDataItem());
        }
        if (companySpinner.getVisibility() == View.VISIBLE) {
            updateSellerSection(false);
        }
        offer.setIntroductionSectionData(introductionFreeInput.getDataItem());
        offer.setQualitySectionData(qualityItemViewLayout.getData().getSortedItems());
        offer.setQualityClarification(qualityItemViewLayout.getData().getNonEmptyNote());
        offer.setQuantitySectionData(quantitySection.getDataItem());
        offer.setDeliverySectionData(deliveryItemViewLayout.getData().getSortedItems());
        offer.setDeliveryClarification(deliveryItemViewLayout.getData().getNonEmptyNote());
        offer.setBasisSectionData(basisSectionLayout.getDataItem());
        offer.setPriceSectionData(priceSectionView);
        offer.setQPSectionData(qPeriodSectionLayout.getDataItem());
        offer.setPaymentSectionData(paymentSectionLayout.getDataItem());
        offer.setOtherConditionsSectionData(otherConditionsFreeInput.getDataItem());
        offer.setGTCSectionData(gtcSectionLayout.getDataItem());
        offer.setCommissionsData(commissionSectionLayout.getDataItem(), false);
        offer.setReplyBySectionData(replyBySection.getDataItem());
        offer.setOfferToSectionData(new UserArrayData(getRecipients()));
        return offer;
    }

    /**
     * The required sections in the order of the form; the first one missing is reported and
     * nothing is sent.
     */
    boolean validateForm() {
        if (!check(qualityItemViewLayout, R.string.new_trade_error_quality)) return false;
        if (!check(quantitySection, R.string.new_trade_error_quantity)) return false;
        if (!check(deliveryItemViewLayout, R.string.new_trade_error_delivery)) return false;
        if (!check(gtcSectionLayout, R.string.new_trade_error_gtc)) return false;
        if (!check(commissionSectionLayout, R.string.new_trade_error_commission)) return false;
        if (!check(replyBySection, R.string.new_trade_error_reply_by)) return false;
        if (getRecipients().isEmpty()) {
            showInvalid(userSelector, getNoRecipientsMessage());
            return false;
        }
        if (isFirmTypeSelected() && getRecipients().size() > 1) {
            showInvalid(userSelector, getUserSelectorMessage());
            return false;
        }
        return true;
    }

    private boolean check(Validatable section, int messageRes) {
        if (section.isSectionValid()) return true;
        showInvalid(section, getString(messageRes));
        return false;
    }

    private void showInvalid(Validatable section, String message) {
        ToastHelper.getInstance().show(message, Toast.LENGTH_LONG);
        scrollView.post(() -> scrollView.smoothScrollTo(0, (int) section.getNotValidItemY()));
    }

    void onCreateClick() {
        if (validateForm()) {
            presenter.createOffer(collectOffer());
        }
    }

    /**
     * A draft keeps what is filled in, complete or not.
     */
    void onSaveDraftClick() {
        presenter.saveDraft(collectOffer());
    }

    private void hideHostProgress() {
        Activity activity = getActivity();
        if (activity instanceof NewTradeActivity) {
            ((NewTradeActivity) activity).hideProgress();
        }
    }

    // ------ NewTradeView ------ //

    @Override
    public void showOffer(Offer loaded) {
        if (loaded != null) {
            setOfferData(loaded, true);
        }
    }

    @Override
    public void showTemplate(Offer template) {
        if (template != null) {
            setOfferData(template, false);
        }
    }

    @Override
    public void onOfferCreated() {
        Activity activity = getActivity();
        if (activity == null) return;
        onOfferSubmitted();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onDraftSaved() {
        Activity activity = getActivity();
        if (activity == null) return;
        ToastHelper.getInstance().show(getString(R.string.new_trade_draft_saved), Toast.LENGTH_SHORT);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void updateCommission(int companyCommission) {
        commissionSectionLayout.setSpecial(true);
        commissionSectionLayout.setOwnCommission(companyCommission);
        ToastHelper.getInstance().show(getString(R.string.new_trade_error_commission_fixed, companyCommission),
                Toast.LENGTH_LONG);
    }
}
