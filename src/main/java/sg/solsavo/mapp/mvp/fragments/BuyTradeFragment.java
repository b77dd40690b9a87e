/*
 * Configures the shared new-trade screen of NewTradeBaseFragment for the buy side. It supplies the
 * strings, the buy template request, the RFS type tab items, the general-terms layout and the
 * negotiation type id. It also keeps the offer's buyer section in step with the company spinner:
 * setOfferData reads the section and updateSellerSection writes it back.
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

public class BuyTradeFragment extends NewTradeBaseFragment {

    /**
     * Stores the request id as a long under the offer-id key and the Parceler-wrapped offer under
     * the offer key, the same two keys SellTradeFragment writes.
     */
    public static BuyTradeFragment newInstance(long requestId, Offer copyOffer) {
        BuyTradeFragment fragment = new BuyTradeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("sg.solsavo.mapp.Offer_OfferId", requestId);
        bundle.putParcelable("sg.solsavo.mapp.Offer_Offer", Parcels.wrap(copyOffer));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getCurrencyText() {
        // Formats the one-counterpart toast warning with the bid placeholder;
        // getEmailSelectorMessage and getUserSelectorMessage return this same text.
        return String.format(ResourceUtils.getString(R.string.warning_specify_only_one_counterpart_toast),
                             ResourceUtils.getString(R.string.placeholder_bid));
    }

    @Override
    public String getCompanySectionTitle() {
        return ResourceUtils.getString(R.string.title_buyer);
    }

    @Override
    public String getTitleText() {
        return String.format(ResourceUtils.getString(R.string.counterparts_will_be_deleted_warning),
                             ResourceUtils.getString(R.string.placeholder_send_to));
    }


    @Override
    public int getCreateButtonText() {
        return R.string.create_rfs;
    }

    @Override
    public int getNegotiationTypeId() {
        // SellTradeFragment returns 1 here.
        return 2;
    }

    @Override
    public String getEmailSelectorMessage() {
        return String.format(ResourceUtils.getString(R.string.warning_specify_only_one_counterpart_toast),
                             ResourceUtils.getString(R.string.placeholder_bid));
    }

    @Override
    public String getUserSelectorLimitMessage() {
        // Uses the non-toast variant of the one-counterpart warning, unlike the toast getters
        // around it.
        return String.format(ResourceUtils.getString(R.string.warning_specify_only_one_counterpart),
                             ResourceUtils.getString(R.string.placeholder_bid));
    }

    @Override
    public String getUserSelectorMessage() {
        return String.format(ResourceUtils.getString(R.string.warning_specify_only_one_counterpart_toast),
                             ResourceUtils.getString(R.string.placeholder_bid));
    }

    @Override
    public String getNoRecipientsMessage() {
        return String.format(ResourceUtils.getString(R.string.warning_specify_counterpart),
                             ResourceUtils.getString(R.string.placeholder_send_to));
    }

    @Override
    public ApiAction getTemplateChooserRequest() {
        return ApiAction.GET_TRADE_BUY_TEMPLATES;
    }


    @Override
    public String getInvitationListTitle() {
        return ResourceUtils.getString(R.string.title_send_to);
    }

    @Override
    public void initSections() {
        // Builds the general-terms section from getGeneralTerms(true, false); SellTradeFragment
        // passes (false, true), false for the boolean, and 2, 4 for the last two numbers.
        gtcSectionLayout.setSectionItems(OptionLists.getGeneralTerms(true, false), 3,
                                         true, 4, 2);
    }

    @Override
    protected void setupOfferTypeTab() {
        offerTypeTab.setSectionTitle(ResourceUtils.getString(R.string.title_rfs_type));
        offerTypeTab.setItems(new TabItemList(OptionLists.getRfsTypes()));
        // Called last, so the base method works on a tab whose title and RFS type items are
        // already set.
        super.setupOfferTypeTab();
    }

    @Override
    public boolean isSeller() {
        // Returns true here, while SellTradeFragment returns false.
        return true;
    }

    @Override
    public void onOfferSubmitted() {
        // Opens the trades screen with the arguments 1 and 1; SellTradeFragment calls the overload
        // without them.
        TradesActivity.startTrades(getActivity(), 1, 1);
    }

    @Override
    public void setOfferData(Offer offer, boolean copyAll) {
        // After the base class copies the offer, the company spinner is filled from its buyer
        // section, so offer must not be null here.
        super.setOfferData(offer, copyAll);
        // set Buyer section data:
        companySpinner.setData(offer.getBuyerSectionData());
    }

    @Override
    protected void updateSellerSection(boolean showManualFiled) {
        // The base update runs first, then the spinner's current item is stored as the offer's
        // buyer section, the reverse of setOfferData.
        super.updateSellerSection(showManualFiled);
        // set data:
        offer.setBuyerSectionData(companySpinner.getDataItem());
    }
}
