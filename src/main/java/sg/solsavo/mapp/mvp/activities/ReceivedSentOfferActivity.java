package sg.solsavo.mapp.mvp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.legacy.widget.Space;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcels;

import approvals.ApprovedReadHandler;
import app.presenter.ReceivedSentOfferPresenter;
import trade.views.OfferSummaryView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.chat.chat_messages.ChatMessagesActivity;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.chat.rx.EventData;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.custom_views.app_commission_layout.CommissionSectionLayout;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.DeliveryDataDeletedSeparator;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.DeliveryItemView;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.DynamicLinearLayout;
import sg.solsavo.mapp.custom_views.app_expandable_quality.DeletedItemsSeparator;
import sg.solsavo.mapp.custom_views.app_expandable_quality.ExpandableQualityItemData;
import sg.solsavo.mapp.custom_views.app_expandable_quality.ExpandableQualityLinearLayout;
import sg.solsavo.mapp.custom_views.app_quantity_section.QuantitySection;
import sg.solsavo.mapp.custom_views.app_reply_by_section.ReplyBySection;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.custom_views.dialog.AppDialog;
import sg.solsavo.mapp.custom_views.dialog.builder.AlertDialogBuilder;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextData;
import sg.solsavo.mapp.custom_views.new_trade_views.PaymentSectionLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.QPeriodSectionLayout;
import sg.solsavo.mapp.custom_views.received_sent_offer_views.BasisSectionReadOnly;
import sg.solsavo.mapp.custom_views.received_sent_offer_views.GTCSectionReadOnly;
import sg.solsavo.mapp.custom_views.received_sent_offer_views.PriceSectionViewReadOnly;
import sg.solsavo.mapp.custom_views.received_sent_offer_views.TcBuyerSellerSection;
import sg.solsavo.mapp.custom_views.received_sent_offer_views.TcSimpleTvSection;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.UseToReplyRequestBody;
import sg.solsavo.mapp.pojos.data.DeliveryData;
import sg.solsavo.mapp.pojos.data.OfferStatus;
import sg.solsavo.mapp.pojos.data.OrderedItems;
import sg.solsavo.mapp.pojos.data.PriceData;
import sg.solsavo.mapp.pojos.notifications.NotificationAlert;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.CounterDiff;
import sg.solsavo.mapp.utils.Animations;
import sg.solsavo.mapp.utils.OfferViewBtnConfig;
import sg.solsavo.mapp.utils.ResourceUtils;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

public class ReceivedSentOfferActivity extends BaseApiActivity<OfferSummaryView, ReceivedSentOfferPresenter> implements OfferSummaryView {
    public static final String KYE_IS_STARTED_FROM_RECEIVED_DETAILS = "KYE_IS_STARTED_FROM_RECEIVED_DETAILS";
    public static final String KEY_HAS_CHAT_ICON_IN_DETAILS = "KEY_HAS_CHAT_ICON_IN_DETAILS";
    public static final String KEY_COUNTER_PART_ID = "KEY_COUNTER_PART_ID";
    public static final String KEY_COUNTER_PART_COMPANY_ID = "KEY_COUNTER_PART_COMPANY_ID";
    public static final String KEY_OWNER_ID = "KEY_OWNER_ID";
    private static final String KEY_OPENED_FROM_NOTIFICATIONS = "KEY_OPENED_FROM_NOTIFICATIONS";
    private Long offerId;
    private Long counterPartId;
    private Long counterPartCompanyId;
    private Long ownerId;
    private boolean isCounter;
    private boolean hasChatIcon;
    private boolean startedFromReceivedDetails;
    private Offer offer;
    private OfferViewBtnConfig buttonConfig;
    ScrollView scrollView;

    View progress;

    AppToolbar tb;

    FreeTextInputLayout introductionFreeInput;

    TcSimpleTvSection<DropDownOption> typeOfOfferSts;

    TcBuyerSellerSection creatorCompanySection;

    TcBuyerSellerSection counterCompanySection;

    View companyDivider;

    ExpandableQualityLinearLayout expandableQualityLL;

    TextView qualityDeletedTitleTv;

    ExpandableQualityLinearLayout expandableQualityLLDeleted;

    FreeTextInputLayout qualityFreeText;

    Space qualitySpace;

    QuantitySection quantitySection;

    DynamicLinearLayout<DeliveryData, DeliveryItemView> deliveryItemViewLayout;

    DynamicLinearLayout<DeliveryData, DeliveryItemView> deliveryItemViewLayoutDeleted;

    BasisSectionReadOnly basisSection;

    PriceSectionViewReadOnly priceSectionView;

    PriceSectionViewReadOnly priceSectionViewDeleted;

    QPeriodSectionLayout qPeriodSectionLayout;

    PaymentSectionLayout paymentSectionLayout;

    FreeTextInputLayout otherConditionsFreeText;

    GTCSectionReadOnly gtcSectionReadOnly;

    CommissionSectionLayout commissionSectionLayout;

    ReplyBySection replyBySection;

    View btnSection1;

    View btnSection2;

    Button actionBtn1;

    Button actionBtn2;

    Button actionBtn3;

    Button actionBtn4;
    private boolean openedFromNotifications;

    private void showDeletedQualities(List<ExpandableQualityItemData> deleted) {
        if (deleted != null && !deleted.isEmpty()) {
            this.qualityDeletedTitleTv.setVisibility(View.VISIBLE);
            this.qualityDeletedTitleTv.setAlpha(0.4F);
            this.expandableQualityLLDeleted.setVisibility(View.VISIBLE);
            this.expandableQualityLLDeleted.dim();
            this.expandableQualityLLDeleted.setData(deleted);
        }
    }

    private void updatePendingButton() {
        Button pendingBtn = this.buttonConfig.getButtonByAction(OfferViewBtnConfig.ButtonAction.MARK_UNMARK_PENDING);
        if (pendingBtn != null) {
            pendingBtn.setText(this.offer.isPending() ? R.string.unmark_pending : R.string.mark_pending);
        }
    }

    public static void startWithIds(Activity parent, boolean inNegotiations, Long offerId, Long counterPartId, Long counterPartCompanyId, Long ownerId, OfferViewBtnConfig configuration) {
        startWithAllExtras(parent, inNegotiations, offerId, configuration, counterPartId, counterPartCompanyId, ownerId, false, false);
    }

    public static void startWithOwner(Activity parent, boolean inNegotiations, Long offerId, Long ownerId, OfferViewBtnConfig configuration) {
        startWithAllExtras(parent, inNegotiations, offerId, configuration, -1L, -1L, ownerId, false, false);
    }

    public static void startWithOwnerFlag(Activity parent, boolean inNegotiations, Long offerId, Long ownerId, OfferViewBtnConfig configuration, boolean hasChatIcon) {
        startWithAllExtras(parent, inNegotiations, offerId, configuration, -1L, -1L, ownerId, true, hasChatIcon);
    }

    public static void startOffer(Activity parent, boolean isCounter, Long offerId, OfferViewBtnConfig configuration) {
        Intent intent = new Intent(parent, ReceivedSentOfferActivity.class);
        intent.putExtra("sg.solsavo.mapp.Offer_OfferId", offerId);
        intent.putExtra("sg.solsavo.mapp.Offer_isCounter", isCounter);
        intent.putExtra("sg.solsavo.mapp.mvp.activities.ReceivedSentOfferActivity_offerViewBtnConfig", Parcels.wrap(configuration));
        parent.startActivityForResult(intent, 1004);
    }

    public static void startWithAllExtras(Activity parent, boolean isCounter, Long offerId, OfferViewBtnConfig configuration, Long counterPartId, Long counterPartCompanyId, Long ownerId, boolean startedFromReceivedDetails, boolean hasChatIcon) {
        Intent intent = new Intent(parent, ReceivedSentOfferActivity.class);
        intent.putExtra("sg.solsavo.mapp.Offer_OfferId", offerId);
        intent.putExtra("sg.solsavo.mapp.Offer_isCounter", isCounter);
        intent.putExtra("sg.solsavo.mapp.mvp.activities.ReceivedSentOfferActivity_offerViewBtnConfig", Parcels.wrap(configuration));
        if (counterPartId.longValue() != -1) {
            intent.putExtra(KEY_COUNTER_PART_ID, counterPartId);
        }
        if (counterPartCompanyId.longValue() != -1) {
            intent.putExtra(KEY_COUNTER_PART_COMPANY_ID, counterPartCompanyId);
        }
        intent.putExtra(KEY_OWNER_ID, ownerId);
        intent.putExtra(KEY_HAS_CHAT_ICON_IN_DETAILS, hasChatIcon);
        intent.putExtra(KYE_IS_STARTED_FROM_RECEIVED_DETAILS, startedFromReceivedDetails);
        parent.startActivityForResult(intent, 1004);
    }

    public static void startFromNotification(Context parent, int notificationType, long offerId) {
        if (parent == null) {
            parent = App.getInstance();
        }
        Intent intent = new Intent(parent, ReceivedSentOfferActivity.class);
        intent.putExtra("sg.solsavo.mapp.Offer_OfferId", offerId);
        intent.putExtra("sg.solsavo.mapp.Offer_isCounter", NotificationAlert.isTypeGroupA(notificationType));
        intent.putExtra("sg.solsavo.mapp.Offer_OfferStatus", 1);
        intent.putExtra("sg.solsavo.mapp.mvp.activities.ReceivedSentOfferActivity_offerViewBtnConfig", Parcels.wrap(OfferViewBtnConfig.createFromNotification(notificationType)));
        // A non-activity context needs a new task to start an activity
        if (!(parent instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        parent.startActivity(intent);
    }

    public static void startForResult(Fragment fragment, boolean isCounter, Long offerId, OfferViewBtnConfig buttonConfig) {
        startForResultFromNotifications(fragment, isCounter, offerId, buttonConfig, false);
    }

    public static void startForResultFromNotifications(Fragment fragment, boolean isCounter, Long offerId, OfferViewBtnConfig buttonConfig, boolean openedFromNotifications) {
        Intent intent = new Intent(fragment.getActivity(), ReceivedSentOfferActivity.class);
        intent.putExtra("sg.solsavo.mapp.Offer_OfferId", offerId);
        intent.putExtra("sg.solsavo.mapp.Offer_isCounter", isCounter);
        intent.putExtra(KEY_OPENED_FROM_NOTIFICATIONS, openedFromNotifications);
        intent.putExtra("sg.solsavo.mapp.mvp.activities.ReceivedSentOfferActivity_offerViewBtnConfig", Parcels.wrap(buttonConfig));
        fragment.startActivityForResult(intent, 1004);
    }

    private void setupChatButton(TcBuyerSellerSection ctrBuyerSeller, Offer offer) {
        final Long userId = ctrBuyerSeller.getDataItem().getUserId();
        if (userId.longValue() != UserCache.getUser().getId() && !offer.isNotMyOfferAndNotToMe() && !this.buttonConfig.isForceDisableAllActions()) {
            if (!this.startedFromReceivedDetails || this.hasChatIcon) {
                ctrBuyerSeller.setHasChatBtn(v -> ReceivedSentOfferActivity.this.openChat(userId));
            }
        }
    }

    private void openChat(Long userId) {
        ChatMessagesActivity.startForOffer(this, userId.longValue(), this.offer.getTheOfferId().longValue());
    }

    private void showDeletedDeliveries(OrderedItems<DeliveryData> deleted) {
        if (deleted != null && deleted.getItems() != null && !deleted.getItems().isEmpty()) {
            this.deliveryItemViewLayoutDeleted.setVisibility(View.VISIBLE);
            this.deliveryItemViewLayoutDeleted.setAlpha(0.4F);
            this.deliveryItemViewLayoutDeleted.initLayout(DeliveryItemView.class);
            this.deliveryItemViewLayoutDeleted.setData(deleted);
        }
    }

    private void showDeletedPrices(CounterDiff diff) {
        if (diff != null && diff.hasDeletedPrices()) {
            this.priceSectionViewDeleted.setVisibility(View.VISIBLE);
            this.priceSectionViewDeleted.dim();
            this.priceSectionViewDeleted.setData(diff.getDeletedPriceSectionData());
        }
    }

    private void applyStatusColors(Offer offer) {
        this.tb.getToolbarViews().getSubtitleView().setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
        if (offer.getIsExpired() && Offer.isFirmType(offer.getTypeID())) {
            this.tb.getToolbarBuilder().setSubtitleRes(R.string.status_expired);
        }
        if (offer.getOfferStatus() == 4) {
            this.tb.getToolbarBuilder().setSubtitleRes(R.string.status_declined);
        }
        if (offer.getOfferStatus() == 5) {
            this.tb.getToolbarBuilder().setSubtitleRes(R.string.status_canceled);
        }
        if (offer.getOfferStatus() == 3) {
            this.tb.getToolbarViews().getSubtitleView().setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
            this.tb.getToolbarBuilder().setSubtitleRes(R.string.status_accepted);
        }
    }

    private void showBasisSection(Offer offer, CounterDiff diff) {
        this.basisSection.setData(offer.getBasisSectionData());
        if (diff != null) {
            this.basisSection.updateChangedState(diff.getBasesTypeID(), diff.getBasesDateFrom() || diff.getBasesDateTo(), diff.getBasesClarification());
        }
    }

    private void setupToolbar(Offer offer) {
        this.tb.getToolbarBuilder().setTitleText(offer.getName());
        if (this.buttonConfig.isHasTradesBtn()) {
            ToolbarBuilder toolbarBuilder = this.tb.getToolbarBuilder();
            toolbarBuilder.setNavigationMenuText(R.string.rs_offer_toolbar_action_btn);
            toolbarBuilder.setNavigationMenuClickListener(view -> CounterActivity.openOffer(this, offer));
        }
    }

    private void showCommissionSection(Offer offer, CounterDiff diff) {
        if (!offer.getCommissionsData().isEnabled()) {
            this.commissionSectionLayout.setVisibility(View.GONE);
            return;
        }
        this.commissionSectionLayout.setCurrentUserSeller(true ^ Offer.isRFSType(offer.getTypeID()));
        this.commissionSectionLayout.setData(offer.getCommissionsData());
        CommissionSectionLayout layout = this.commissionSectionLayout;
        layout.postDelayed(() -> {
            layout.hideCounterCommission();
            layout.applyOffer(offer);
            if (diff != null && diff.companyCommission != null) {
                layout.setChanged(diff.companyCommission);
            }
        }, 500);
    }

    private void showCounterCompanySection(Offer offer, CounterDiff diff) {
        if (offer.hasSellerAndBuyerWithCompanies()) {
            this.counterCompanySection.setSectionTitle(ResourceUtils.getString(offer.isCurrentUserSeller() ? R.string.title_buyer : R.string.title_seller));
            this.counterCompanySection.setVisibility(View.VISIBLE);
            this.companyDivider.setVisibility(View.VISIBLE);
            this.counterCompanySection.setData(offer.getCounterCompanySectionData());
            setupChatButton(this.counterCompanySection, offer);
            if (offer.isCounter()) {
                this.counterCompanySection.setChanged(offer.isCurrentUserSeller() ? diff.getBuyerCompany() : diff.getSellerCompany());
            }
        }
    }

    private void showCreatorCompanySection(Offer offer, CounterDiff diff) {
        boolean isCurrUserSeller = offer.isCurrentUserSeller();
        if (!offer.hasSellerAndBuyerWithCompanies()) {
            isCurrUserSeller = offer.getNegotiationTypeID().intValue() == 1;
        }
        this.creatorCompanySection.setSectionTitle(ResourceUtils.getString(isCurrUserSeller ? R.string.title_seller : R.string.title_buyer));
        this.creatorCompanySection.setData(offer.getCreatorCompanySectionData());
        setupChatButton(this.creatorCompanySection, offer);
        if (offer.isCounter()) {
            this.creatorCompanySection.setChanged(isCurrUserSeller ? diff.getSellerCompany() : diff.getBuyerCompany());
        }
    }

    private void showDeliverySection(Offer offer, CounterDiff diff) {
        this.deliveryItemViewLayout.initLayout(DeliveryItemView.class);
        OrderedItems<DeliveryData> data = offer.getDeliverySectionData(false);
        DeliveryDataDeletedSeparator separator = new DeliveryDataDeletedSeparator();
        separator.separate(data, diff);
        if (diff != null) {
            diff.applyDiffDeliver(data);
        }
        this.deliveryItemViewLayout.setData(separator.getNotDeletedItems());
        showDeletedDeliveries(separator.getDeletedItems());
    }

    private void showGtcSection(Offer offer, CounterDiff diff) {
        this.gtcSectionReadOnly.setData(offer.getGTCSectionData());
        if (diff != null) {
            this.gtcSectionReadOnly.setChanged(diff.getGeneralTermsAndConditionsTypeID());
        }
    }

    private void showIntroduction(Offer offer, CounterDiff diff) {
        if (offer.getIntroductionSectionData().getText() != null) {
            this.introductionFreeInput.setVisibility(View.VISIBLE);
            this.introductionFreeInput.setData(offer.getIntroductionSectionData());
        }
    }

    private void showOtherConditions(Offer offer, CounterDiff diff) {
        this.otherConditionsFreeText.setData(offer.getOtherConditionsSectionData());
        if (diff != null) {
            this.otherConditionsFreeText.setChanged(diff.getOtherConditions());
        }
    }

    private void showPaymentSection(Offer offer, CounterDiff diff) {
        this.paymentSectionLayout.setData(offer.getPaymentSectionData());
        if (diff != null) {
            this.paymentSectionLayout.setChanged(diff.getPaymentTermsClarification());
        }
    }

    private void showPriceSection(Offer offer, CounterDiff diff) {
        PriceData priceData = offer.getPriceSectionData(false);
        if (diff != null) {
            diff.applyDiff(priceData);
        }
        // The quotational period section is shown only when the price view reports it is needed
        this.priceSectionView.updateView(priceData, expanded -> {
            if (expanded) {
                showQPeriodSection(offer, diff);
            }
        });
    }

    private void showQPeriodSection(Offer offer, CounterDiff diff) {
        this.qPeriodSectionLayout.setData(offer.getQPSectionData());
        this.qPeriodSectionLayout.setVisibility(View.VISIBLE);
        if (diff != null) {
            this.qPeriodSectionLayout.setChangedState(diff.getQuotationalPeriodTo() || diff.getQuotationalPeriodFrom(), diff.getQuotationalPeriodClarification());
        }
    }

    private void showQualitySection(Offer offer2, CounterDiff diff) {
        List<ExpandableQualityItemData> items = offer2.getExpandableQualityItems();
        DeletedItemsSeparator deletedItemsSeparator = new DeletedItemsSeparator();
        deletedItemsSeparator.separate(items, diff);
        this.expandableQualityLL.setData(deletedItemsSeparator.getNotDeletedItems());
        if (this.offer.getQualityClarification() == null) {
            this.qualityFreeText.setVisibility(View.GONE);
            this.qualitySpace.setVisibility(View.VISIBLE);
        } else {
            this.qualityFreeText.setData(FreeTextData.of(this.offer.getQualityClarification()));
        }
        if (diff != null) {
            diff.applyDiffQualityFreeText(this.qualityFreeText);
            if (diff.getQualityClarification()) {
                this.qualityFreeText.setVisibility(View.VISIBLE);
                this.qualitySpace.setVisibility(View.GONE);
            }
        }
        showDeletedQualities(deletedItemsSeparator.getDeletedItems());
    }

    private void showQuantitySection(Offer offer, CounterDiff diff) {
        this.quantitySection.setData(offer.getQuantitySectionData());
        if (diff != null) {
            this.quantitySection.applyChanges(diff.getQuantityFrom() || diff.getQuantityTo(), diff.getQuantityUnit(), diff.getQuantityDeviation(), diff.getQuantityClarification());
        }
    }

    private void showReplyBySection(Offer offer, CounterDiff diff) {
        this.replyBySection.setSectionTitle(ResourceUtils.getString(Offer.isFirmType(offer.getTypeID().intValue()) ? R.string.title_validity : R.string.title_reply_by));
        this.replyBySection.setData(offer.getReplyBySectionData());
        if (diff != null) {
            this.replyBySection.updateChanged(diff.getValidityTime().booleanValue(), diff.getValidityTimeZoneID(), diff.getValidityDate());
        }
    }

    private void showTypeOfOfferSection(Offer offer, CounterDiff diff) {
        int titleId;
        this.typeOfOfferSts.initSection(DropDownOption.class);
        TcSimpleTvSection<DropDownOption> tcSimpleTvSection = this.typeOfOfferSts;
        if (Offer.isRFSType(offer.getTypeID())) {
            titleId = this.isCounter ? R.string.title_rfs_type_reply : R.string.title_rfs_type;
        } else {
            titleId = this.isCounter ? R.string.title_offer_type_reply : R.string.title_offer_type;
        }
        tcSimpleTvSection.setSectionTitle(ResourceUtils.getString(titleId));
        this.typeOfOfferSts.setData(DropDownOption.create(offer.getTypeSectionData()));
        if (offer.hasDiff()) {
            this.typeOfOfferSts.setChanged(diff.getTypeId());
        }
    }

    @Override
    public void showLoading() {
        Toast.makeText(this, "Amend", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError() {
        if (!this.offer.isPending()) {
            this.presenter.markPending(this.isCounter, this.offer.getId(), getRequests());
        } else {
            this.presenter.unmarkPending(this.isCounter, this.offer.getId(), getRequests());
            if (Offer.isFirmType(this.offer.getTypeID()) && !this.offer.getIsAcceptable()) {
                Button pendingBtn = this.buttonConfig.getButtonByAction(OfferViewBtnConfig.ButtonAction.MARK_UNMARK_PENDING);
                if (pendingBtn != null) {
                    pendingBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showOfferSaved() {
        AlertDialogBuilder builder = AppDialog.simpleBuilder();
        builder.setMessageRes(R.string.warning_decline_deal);
        builder.setPositiveButtonRes(R.string.yes);
        builder.setNegativeButtonRes(R.string.no);
        builder.setPositiveButton((dialog, which) -> {
            dialog.dismiss();
            ApiRequest request = getRequests();
            request.setOnSuccess(result -> finish());
            this.presenter.declineByType(offer.isCounter(), offer.getId(), request);
        });
        builder.setNegativeButton((dialog, which) -> dialog.dismiss());
        builder.build(this);
    }

    @Override
    public void showSummary() {
        int i;
        if (Offer.isRFSType(offer.getTypeID().intValue())) {
            i = 2;
        } else {
            i = 1;
        }
        NewTradeActivity.startForResultWithOffer(this, i, offer);
    }

    @Override
    public void showUpdated() {
        AlertDialogBuilder builder = AppDialog.simpleBuilder();
        builder.setMessageRes(R.string.warning_cancel_deal);
        builder.setPositiveButtonRes(R.string.yes);
        builder.setNegativeButtonRes(R.string.no);
        builder.setPositiveButton((dialog, which) -> {
            dialog.dismiss();
            ApiRequest request = getRequests();
            request.setOnSuccess(result -> finish());
            this.presenter.cancelOffer(offer.getId(), request);
        });
        builder.setNegativeButton((dialog, which) -> dialog.dismiss());
        builder.build(this);
    }

    void onActionBtn1Click() {
        this.presenter.handleButton1(buttonConfig);
    }

    void onActionBtn2Click() {
        this.presenter.handleButton2(buttonConfig);
    }

    void onActionBtn3Click() {
        this.presenter.handleButton3(buttonConfig);
    }

    void onActionBtn4Click() {
        this.presenter.handleButton4(buttonConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1003) {
            if (requestCode == 1007 && resultCode == RESULT_FIRST_USER) {
                setResult(RESULT_FIRST_USER);
                finish();
            }
        } else if (resultCode == RESULT_FIRST_USER) {
            this.offer.unmarkPendingIfNeeded();
            setResult(RESULT_FIRST_USER);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_received_sent_offer);
        this.offerId = Long.valueOf(getIntent().getLongExtra("sg.solsavo.mapp.Offer_OfferId", -1));
        this.isCounter = getIntent().getBooleanExtra("sg.solsavo.mapp.Offer_isCounter", false);
        this.openedFromNotifications = getIntent().getBooleanExtra(KEY_OPENED_FROM_NOTIFICATIONS, false);
        this.buttonConfig = (OfferViewBtnConfig) Parcels.unwrap(getIntent().getParcelableExtra("sg.solsavo.mapp.mvp.activities.ReceivedSentOfferActivity_offerViewBtnConfig"));
        this.startedFromReceivedDetails = getIntent().getBooleanExtra(KYE_IS_STARTED_FROM_RECEIVED_DETAILS, false);
        this.hasChatIcon = getIntent().getBooleanExtra(KEY_HAS_CHAT_ICON_IN_DETAILS, false);
        this.counterPartId = Long.valueOf(getIntent().getLongExtra(KEY_COUNTER_PART_ID, -1));
        this.counterPartCompanyId = Long.valueOf(getIntent().getLongExtra(KEY_COUNTER_PART_COMPANY_ID, -1));
        this.ownerId = Long.valueOf(getIntent().getLongExtra(KEY_OWNER_ID, UserCache.getUser().getId()));
        // Close the screen when an event carrying this offer's id arrives
        this.presenter.getEventHandler().subscribe(EventData.class, eventData -> EventData.dispatch(1500L, Long.class, eventData, event -> {
            if (Objects.equals(event.getPayload(), this.offerId)) {
                finish();
            }
        }));
        this.tb.getToolbarBuilder().setNavigationIconClickListener(view -> ReceivedSentOfferActivity.this.finish());
        this.presenter.fetchDetailsByType(this.isCounter, this.openedFromNotifications, this.offerId, this.ownerId, new ViewVisibilityController(this.progress), requestWindowTransitions());
    }

    @Override
    public ReceivedSentOfferPresenter createPresenter() {
        return new ReceivedSentOfferPresenter(getLocalClient(), requestWindowTransitions());
    }

    @Override
    public void showEmpty() {
        CounterActivity.startCounter(this, this.offer, this.buttonConfig.isHasTradesBtn(), false);
    }

    @Override
    public void hideEmpty() {
        RxBus.getInstance().postEvent(((Long) SafeExecutor.callOrDefault(this.offerId, -1L, () -> this.offerId)).longValue());
        this.offer.unmarkPendingIfNeeded();
    }

    @Override
    public void refreshOffer() {
        AcceptFirmActivity.start(this, this.offer);
    }

    @Override
    public void closeView() {
        this.presenter.fetchUseToReplyCounter(this.offer.isCounter() ? UseToReplyRequestBody.fromOffer(this.offer) : UseToReplyRequestBody.fromOfferWithIds(this.offer, this.counterPartId, this.counterPartCompanyId));
    }

    @Override
    public void showCounter(Offer offer) {
        CounterActivity.startCounter(this, offer, this.buttonConfig.isHasTradesBtn(), true);
    }

    @Override
    public void showOfferSummary(Offer offer2, CounterDiff diff) {
        this.offer = offer2;
        this.offer.setPending(offer2.getOfferStatus() == 2 || offer2.getOfferStatus() == 8);
        applyStatusColors(offer2);
        showIntroduction(offer2, diff);
        showTypeOfOfferSection(offer2, diff);
        showCreatorCompanySection(offer2, diff);
        showCounterCompanySection(offer2, diff);
        showQualitySection(offer2, diff);
        showQuantitySection(offer2, diff);
        showDeliverySection(offer2, diff);
        showBasisSection(offer2, diff);
        showPriceSection(offer2, diff);
        showDeletedPrices(diff);
        showPaymentSection(offer2, diff);
        showOtherConditions(offer2, diff);
        showGtcSection(offer2, diff);
        showCommissionSection(offer2, diff);
        showReplyBySection(offer2, diff);
        this.buttonConfig.prepareConfiguration(offer2);
        if (this.startedFromReceivedDetails && !this.hasChatIcon && !offer2.isMyOfferToMyself()) {
            this.buttonConfig.disableAllButtons();
        }
        setupToolbar(offer2);
        this.buttonConfig.configBtns(this.btnSection1, this.btnSection2, this.actionBtn1, this.actionBtn2, this.actionBtn3, this.actionBtn4);
        if (this.buttonConfig.shouldUpdatePnedingStatus()) {
            updatePendingButton();
        }
        OfferStatus status = OfferStatus.of(this.offer.getId().longValue(), this.offer.getTypeID().intValue(), !offer2.isPending() ? 3 : 2);
        RxBus.getInstance().post(status);
        ApprovedReadHandler.onReadEvent(status);
        Animations.fadeIn(new View[]{this.scrollView});
    }

    @Override
    public void setPending(boolean isPending) {
        this.offer.setPending(isPending);
        updatePendingButton();
        RxBus.getInstance().post(OfferStatus.of(this.offer.getId().longValue(), this.offer.getTypeID().intValue(), isPending ? 2 : 3));
    }

    @Override
    public void notifyOfferHandled() {
        RxBus.getInstance().postEvent(((Long) SafeExecutor.callOrDefault(this.offerId, -1L, () -> this.offerId)).longValue());
        this.offer.unmarkPendingIfNeeded();
    }
}
