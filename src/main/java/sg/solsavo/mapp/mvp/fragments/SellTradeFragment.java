/*
 * Configures the shared new-trade screen of NewTradeBaseFragment for the sell side, mirroring
 * BuyTradeFragment with the offer placeholders, sale templates, indication-type tab items and
 * negotiation type id 1. Unlike the buy side, it does not override setOfferData or
 * updateSellerSection, so this class copies no company section data.
 */
package sg.solsavo.mapp.mvp.fragments;

import android.os.Bundle;

import org.parceler.Parcels;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.custom_views.app_trigger_tab.app_trigger_tab_labeled.TabItemList;
import sg.solsavo.mapp.mvp.activities.TradesActivity;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.utils.ResourceUtils;
import sg.solsavo.mapp.utils.cache.helpers.OptionLists;

public class SellTradeFragment extends NewTradeBaseFragment {

    /**
     * Writes the same two argument keys as BuyTradeFragment: the request id as a long and the
     * offer wrapped with Parceler.
     */
    public static SellTradeFragment newInstance(long requestId, Offer copyOffer) {
        SellTradeFragment fragment = new SellTradeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("sg.solsavo.mapp.Offer_OfferId", requestId);
        bundle.putParcelable("sg.solsavo.mapp.Offer_Offer", Parcels.wrap(copyOffer));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getCurrencyText() {
        // Same toast warning as getEmailSelectorMessage and getUserSelectorMessage return, filled
        // with the offer placeholder.
        return String.format(ResourceUtils.getString(R.string.warning_specify_only_one_counterpart_toast),
                             ResourceUtils.getString(R.string.placeholder_offer));
    }

    @Override
    public String getCompanySectionTitle() {
        return ResourceUtils.getString(R.string.title_seller);
    }

    @Override
    public String getTitleText() {
        // Where BuyTradeFragment uses the send-to placeholder, this uses offer-to, which
        // getNoRecipientsMessage also uses.
        return String.format(ResourceUtils.getString(R.string.counterparts_will_be_deleted_warning),
                             ResourceUtils.getString(R.string.placeholder_offer_to));
    }

    @Override
    public int getCreateButtonText() {
        return R.string.create_offer;
    }

    @Override
    public int getNegotiationTypeId() {
        return 1;
    }

    @Override
    public String getEmailSelectorMessage() {
        return String.format(ResourceUtils.getString(R.string.warning_specify_only_one_counterpart_toast),
                             ResourceUtils.getString(R.string.placeholder_offer));
    }

    @Override
    public String getUserSelectorLimitMessage() {
        return String.format(ResourceUtils.getString(R.string.warning_specify_only_one_counterpart),
                             ResourceUtils.getString(R.string.placeholder_offer));
    }

    @Override
    public String getUserSelectorMessage() {
        return String.format(ResourceUtils.getString(R.string.warning_specify_only_one_counterpart_toast),
                             ResourceUtils.getString(R.string.placeholder_offer));
    }

    @Override
    public String getNoRecipientsMessage() {
        return String.format(ResourceUtils.getString(R.string.warning_specify_counterpart),
                             ResourceUtils.getString(R.string.placeholder_offer_to));
    }

    @Override
    public ApiAction getTemplateChooserRequest() {
        return ApiAction.GET_TRADE_SALE_TEMPLATES;
    }

    @Override
    public String getInvitationListTitle() {
        return ResourceUtils.getString(R.string.title_offer_to);
    }

    @Override
    public void initSections() {
        // Passes (false, true) to getGeneralTerms and 2, 4 as the last two numbers, the reverse of
        // the buy side's 4, 2.
        gtcSectionLayout.setSectionItems(OptionLists.getGeneralTerms(false, true), 3,
                                         false, 2, 4);
    }

    @Override
    protected void setupOfferTypeTab() {
        offerTypeTab.setSectionTitle(ResourceUtils.getString(R.string.title_offer_type));
        offerTypeTab.setItems(new TabItemList(OptionLists.getIndicationTypes()));
        // Runs after the title and indication-type items are set, so the base works on the filled
        // tab.
        super.setupOfferTypeTab();
    }

    @Override
    public boolean isSeller() {
        // Returns false here, while BuyTradeFragment returns true.
        return false;
    }

    @Override
    public void onOfferSubmitted() {
        // Uses the overload without the two int arguments that BuyTradeFragment passes.
        TradesActivity.startTrades(getActivity());
    }
}
