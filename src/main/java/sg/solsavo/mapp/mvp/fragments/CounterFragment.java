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

import java.util.List;

import app.presenter.CounterPresenter;
import trade.views.SelectionView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.api.request.impl.ApiRequestsImpl;
import sg.solsavo.mapp.custom_views.TcSimpleSpinner;
import sg.solsavo.mapp.custom_views.app_commission_layout.CommissionSectionLayout;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.DeliveryItemView;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.DynamicLinearLayout;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.PriceQPBinding;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.PriceSectionView;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.QualityDeliveryPriceBinding;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.QualityItemView;
import sg.solsavo.mapp.custom_views.app_gtc_section.GtcSectionLayout;
import sg.solsavo.mapp.custom_views.app_quantity_section.QuantityData;
import sg.solsavo.mapp.custom_views.app_quantity_section.QuantitySection;
import sg.solsavo.mapp.custom_views.app_reply_by_section.ReplyBySection;
import sg.solsavo.mapp.custom_views.app_trigger_tab.app_trigger_tab_labeled.TabItemList;
import sg.solsavo.mapp.custom_views.app_trigger_tab.app_trigger_tab_labeled.TriggerTabLabeled;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextData;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.BasisSectionLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.PaymentSectionLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.QPeriodSectionLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.Validatable;
import sg.solsavo.mapp.custom_views.received_sent_offer_views.PriceSectionViewReadOnly;
import sg.solsavo.mapp.custom_views.received_sent_offer_views.TcBuyerSellerSection;
import sg.solsavo.mapp.pojos.DropDownItems;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.data.DeliveryData;
import sg.solsavo.mapp.pojos.data.ValueItem;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Company;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.utils.ResourceUtils;
import sg.solsavo.mapp.utils.ToastHelper;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;
import sg.solsavo.mapp.utils.cache.helpers.OptionLists;

/**
 * The counter-offer form: the offer replied to fills it, the user changes its terms and replies.
 * The counter is sent from the user's side (seller or buyer of the offer) to the counterpart.
 */
public class CounterFragment extends BaseMvpFragment<SelectionView, CounterPresenter> implements SelectionView {

    ScrollView scrollView;
    FreeTextInputLayout introductionFreeInput;
    TriggerTabLabeled offerTypeTab;
    TcBuyerSellerSection counterCompanySection;
    TcSimpleSpinner<DropDownOption> companySpinner;
    DynamicLinearLayout<ValueItem, QualityItemView> qualityItemViewLayout;
    DynamicLinearLayout<ValueItem, QualityItemView> qualityItemViewLayoutDeleted;
    QuantitySection quantitySection;
    DynamicLinearLayout<DeliveryData, DeliveryItemView> deliveryItemViewLayout;
    DynamicLinearLayout<DeliveryData, DeliveryItemView> deliveryItemViewLayoutDeleted;
    BasisSectionLayout basisSectionLayout;
    PriceSectionView priceSectionView;
    PriceSectionViewReadOnly priceSectionViewDeleted;
    QPeriodSectionLayout qPeriodSectionLayout;
    PaymentSectionLayout paymentSectionLayout;
    FreeTextInputLayout otherConditionsFreeInput;
    GtcSectionLayout gtcSectionLayout;
    CommissionSectionLayout commissionSectionLayout;
    ReplyBySection replyBySection;
    Button actionBtn;

    /**
     * The offer replied to; the form writes the counter into it.
     */
    private Offer counter;
    private boolean currentUserSeller;

    public static CounterFragment newInstance(Offer offer) {
        CounterFragment fragment = new CounterFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Offer.KEY_OFFER, Parcels.wrap(offer));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CounterPresenter createPresenter() {
        return new CounterPresenter(getCachedSource(), getSource());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_counter, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        counter = Parcels.unwrap(getArguments().getParcelable(Offer.KEY_OFFER));
        // The side is fixed by the offer replied to, before the form changes anything in it.
        currentUserSeller = counter.isCurrentUserSeller();
        setupSections();
        setOfferData();
    }

    private void setupSections() {
        boolean rfs = Offer.isRFSType(counter.getTypeID());
        offerTypeTab.setSectionTitle(ResourceUtils.getString(rfs ? R.string.title_rfs_type_reply : R.string.title_offer_type_reply));
        offerTypeTab.setItems(new TabItemList(rfs ? OptionLists.getRfsReplyTypes() : OptionLists.getOfferReplyTypes()));

        counterCompanySection.setSectionTitle(ResourceUtils.getString(currentUserSeller ? R.string.title_buyer : R.string.title_seller));
        companySpinner.setSectionTitle(ResourceUtils.getString(currentUserSeller ? R.string.title_seller : R.string.title_buyer));
        DropDownItems items = CommodityCache.loadCommodityTree();
        List<DropDownOption> companies = items == null ? null : items.getCompanies();
        if (companies == null || companies.isEmpty()) {
            companySpinner.setVisibility(View.GONE);
        } else {
            companySpinner.initSpinner(DropDownOption.class, companies, items.defaultSelectedCompanyID,
                    company -> commissionSectionLayout.applyCompanyCommission(company));
        }

        qualityItemViewLayout.initLayout(QualityItemView.class);
        qualityItemViewLayout.setHasValidation(true);
        deliveryItemViewLayout.initLayout(DeliveryItemView.class);
        deliveryItemViewLayout.setHasValidation(true);
        QualityDeliveryPriceBinding.bind(qualityItemViewLayout, deliveryItemViewLayout, priceSectionView);
        PriceQPBinding.bind(priceSectionView, qPeriodSectionLayout);

        quantitySection.initSection(QuantityData.class);
        quantitySection.setHasValidation(true);
        introductionFreeInput.initSection(FreeTextData.class);
        otherConditionsFreeInput.initSection(FreeTextData.class);

        // The same items and keys as the new sell offer / request for sale of that side.
        if (currentUserSeller) {
            gtcSectionLayout.setSectionItems(OptionLists.getGeneralTerms(false, true), 3, false, 2, 4);
        } else {
            gtcSectionLayout.setSectionItems(OptionLists.getGeneralTerms(true, false), 3, true, 4, 2);
        }
        gtcSectionLayout.setHasValidation(true);
        commissionSectionLayout.setCurrentUserSeller(currentUserSeller);
    }

    /**
     * Fills the form from the offer replied to: the reply type of its type, its terms and the
     * counterpart.
     */
    private void setOfferData() {
        int typeId = counter.getTypeID();
        int replyType = typeId <= 4 ? typeId + 4 : typeId;
        offerTypeTab.setData(OptionLists.findById(OptionLists.getOfferTypes(), replyType));
        counterCompanySection.setData(counter.getCounterCompanySectionData());
        introductionFreeInput.setData(counter.getIntroductionSectionData());
        qualityItemViewLayout.setData(counter.getQualitySectionData(false));
        quantitySection.setData(counter.getQuantitySectionData());
        deliveryItemViewLayout.setData(counter.getDeliverySectionData(false));
        basisSectionLayout.setData(counter.getBasisSectionData());
        priceSectionView.setData(counter.getPriceSectionData(false));
        qPeriodSectionLayout.setData(counter.getQPSectionData());
        paymentSectionLayout.setData(counter.getPaymentSectionData());
        otherConditionsFreeInput.setData(counter.getOtherConditionsSectionData());
        gtcSectionLayout.setData(counter.getGTCSectionData());
        if (counter.getCompanyCommission() != null) {
            commissionSectionLayout.setOwnCommission(counter.getCompanyCommission());
        }
        replyBySection.setData(counter.getReplyBySectionData());
    }

    /**
     * The counter as the form shows it, from the user's side.
     */
    private Offer collectCounter() {
        counter.setNegotiationTypeID(currentUserSeller ? 1 : 2);
        if (offerTypeTab.getDataItem() != null) {
            counter.setOfferRFSTypeSectionData(offerTypeTab.getDataItem());
        }
        if (companySpinner.getVisibility() == View.VISIBLE && companySpinner.getDataItem() != null) {
            Company own = new Company();
            own.setId(companySpinner.getDataItem().getValue());
            counter.setCompany(own);
        }
        counter.setIntroductionSectionData(introductionFreeInput.getDataItem());
        counter.setQualitySectionData(qualityItemViewLayout.getData().getSortedItems());
        counter.setQualityClarification(qualityItemViewLayout.getData().getNonEmptyNote());
        counter.setQuantitySectionData(quantitySection.getDataItem());
        counter.setDeliverySectionData(deliveryItemViewLayout.getData().getSortedItems());
        counter.setDeliveryClarification(deliveryItemViewLayout.getData().getNonEmptyNote());
        counter.setBasisSectionData(basisSectionLayout.getDataItem());
        counter.setPriceSectionData(priceSectionView);
        counter.setQPSectionData(qPeriodSectionLayout.getDataItem());
        counter.setPaymentSectionData(paymentSectionLayout.getDataItem());
        counter.setOtherConditionsSectionData(otherConditionsFreeInput.getDataItem());
        counter.setGTCSectionData(gtcSectionLayout.getDataItem());
        counter.setCommissionsData(commissionSectionLayout.getDataItem(), false);
        counter.setReplyBySectionData(replyBySection.getDataItem());
        return counter;
    }

    /**
     * The required sections in the order of the form; the first one missing is reported.
     */
    private boolean validateForm() {
        return check(qualityItemViewLayout, R.string.new_trade_error_quality)
                && check(quantitySection, R.string.new_trade_error_quantity)
                && check(deliveryItemViewLayout, R.string.new_trade_error_delivery)
                && check(gtcSectionLayout, R.string.new_trade_error_gtc)
                && check(replyBySection, R.string.new_trade_error_reply_by);
    }

    private boolean check(Validatable section, int messageRes) {
        if (section.isSectionValid()) return true;
        ToastHelper.getInstance().show(getString(messageRes), Toast.LENGTH_LONG);
        scrollView.post(() -> scrollView.smoothScrollTo(0, (int) section.getNotValidItemY()));
        return false;
    }

    void onReplyClick() {
        if (!validateForm()) {
            return;
        }
        actionBtn.setEnabled(false);
        ApiRequest request = new ApiRequestsImpl(getActivity());
        request.setOnSuccess(response -> {
            Activity activity = getActivity();
            if (activity == null) return;
            activity.setResult(Activity.RESULT_FIRST_USER);
            activity.finish();
        });
        presenter.createCounter(collectCounter(), request);
    }

    /**
     * Called when the counter was not created: the form keeps the id of the offer replied to, so
     * that the reply can be sent again.
     */
    @Override
    public void onCounterCreated(Long offerId) {
        counter.setId(offerId);
        actionBtn.setEnabled(true);
    }
}
