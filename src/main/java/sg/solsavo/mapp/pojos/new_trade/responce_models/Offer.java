/*
 * Holds one trade offer as Gson reads and writes it, and converts its flat fields to and from the
 * section data objects that the editing views use. Each get…SectionData method builds a fresh view
 * object from fields, looking up options in CommodityCache or OptionLists; each matching set…
 * method writes the view's values back, often clearing a list first and skipping empty rows. A
 * second group decides the current user's role, seller or buyer, creator or recipient, by
 * comparing ids with UserCache.getUser() against createdBy, seller, buyer and userOffers. The role
 * checks depend on the flag isCounter and on negotiationTypeID, which callers must set before
 * asking.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.custom_views.app_commission_layout.CommissionData;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.PriceSectionView;
import sg.solsavo.mapp.custom_views.app_expandable_quality.ExpandableQualityItemData;
import sg.solsavo.mapp.custom_views.app_quantity_section.QuantityData;
import sg.solsavo.mapp.custom_views.app_range_input.RangeValue;
import sg.solsavo.mapp.custom_views.app_reply_by_section.ReplyBySectionData;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;
import sg.solsavo.mapp.custom_views.array_selector.user.UserArrayData;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextData;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.pojos.data.BasisData;
import sg.solsavo.mapp.pojos.data.BuyerSellerSectionData;
import sg.solsavo.mapp.pojos.data.DeliveryData;
import sg.solsavo.mapp.pojos.data.GTCSectionData;
import sg.solsavo.mapp.pojos.data.OfferStatus;
import sg.solsavo.mapp.pojos.data.OrderedItems;
import sg.solsavo.mapp.pojos.data.PaymentData;
import sg.solsavo.mapp.pojos.data.PriceData;
import sg.solsavo.mapp.pojos.data.QuotationalPeriodData;
import sg.solsavo.mapp.pojos.data.ValueItem;
import sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.CounterDiff;
import sg.solsavo.mapp.pojos.templates.Specification;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;
import sg.solsavo.mapp.utils.cache.helpers.OptionLists;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

@Setter
@Getter
@ToString
@EqualsAndHashCode
public class Offer {
    /**
     * Plain string markers with no use inside this class, kept public for callers.
     */
    public static final String OPEN_SOURCE_OTHER = "other";
    public static final String OPEN_SOURCE_NOTIFICATION = "notification";

    /**
     * Public string keys; no method here reads them, so each must stay distinct from the others
     * for callers that store values under them.
     */
    public static final String KEY_OFFER = "sg.solsavo.mapp.Offer_Offer";
    public static final String KEY_IS_COUNTER = "sg.solsavo.mapp.Offer_isCounter";
    public static final String KEY_NEGOTIATION_TYPE = "sg.solsavo.mapp.Offer_NegotiationType";
    public static final String KEY_OFFER_TYPE = "sg.solsavo.mapp.Offer_OfferType";
    public static final String KEY_ID = "sg.solsavo.mapp.Offer_Id";

    public static final String KEY_OFFER_ID = "sg.solsavo.mapp.Offer_OfferId";
    public static final String KEY_OFFER_STATUS = "sg.solsavo.mapp.Offer_OfferStatus";

    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("offerID")
    public Long offerID;

    @Expose
    @SerializedName("parentID")
    public Long parentId;

    @Expose(serialize = false)
    @SerializedName("name")
    public String name;

    @Expose(serialize = false)
    @SerializedName("sellerCompany")
    public Company sellerCompany;

    @Expose
    @SerializedName("associatedCompany")
    public Company associatedCompany;

    @Expose(serialize = false)
    @SerializedName("buyerCompany")
    public Company buyerCompany;

    @Expose
    @SerializedName("company")
    public Company company;

    @Expose(serialize = false)
    @SerializedName("seller")
    public User seller;

    @Expose(serialize = false)
    @SerializedName("buyer")
    public User buyer;

    @Expose
    @SerializedName("typeID")
    public Integer typeID;

    /**
     * List fields start as empty lists, so the setters below can clear and refill them in place;
     * Gson replaces them when the JSON carries the key.
     */
    @Expose
    @SerializedName("qualityItems")
    public List<QualityItem> qualityItems = new ArrayList<>();

    @Expose(serialize = false)
    @SerializedName("userOffers")
    public List<UserOffer> userOffers = new ArrayList<>();

    @Expose
    @SerializedName("qualityClarification")
    public String qualityClarification;

    @Expose
    @SerializedName("quantityFrom")
    public Double quantityFrom;

    @Expose
    @SerializedName("quantityTo")
    public Double quantityTo;

    @Expose
    @SerializedName("quantityUnit")
    public Unit quantityUnit;

    @Expose
    @SerializedName("quantityDeviation")
    public Double quantityDeviation;

    @Expose
    @SerializedName("quantityClarification")
    public String quantityClarification;

    @Expose
    @SerializedName("deliveryItems")
    public List<DeliveryItem> deliveryItems = new ArrayList<>();

    @Expose
    @SerializedName("deliveryClarification")
    public String deliveryClarification;

    @Expose
    @SerializedName("basesTypeID")
    public Integer basesTypeID;

    @Expose
    @SerializedName("basesDateFrom")
    public Date basesDateFrom;

    @Expose
    @SerializedName("basesDateTo")
    public Date basesDateTo;

    @Expose
    @SerializedName("basesClarification")
    public String basesClarification;

    @Expose
    @SerializedName("priceTypeID")
    public Integer priceTypeID;

    @Expose
    @SerializedName("priceItems")
    public List<Price> priceItems = new ArrayList<>();

    @Expose
    @SerializedName("priceClarification")
    public String priceClarification;

    @Expose
    @SerializedName("quotationalPeriodClarification")
    public String quotationalPeriodClarification;

    @Expose
    @SerializedName("quotationalPeriodFrom")
    public Date quotationalPeriodFrom;

    @Expose
    @SerializedName("quotationalPeriodTo")
    public Date quotationalPeriodTo;

    @Expose
    @SerializedName("paymentTermsClarification")
    public String paymentTermsClarification;

    @Expose
    @SerializedName("otherConditions")
    public String otherConditions;

    @Expose
    @SerializedName("introduction")
    public String introduction;

    @Expose
    @SerializedName("generalTermsAndConditionsTypeID")
    public Integer generalTermsAndConditionsTypeID;

    @Expose
    @SerializedName("gtcTemplateID")
    public Long gtcTemplateID;

    @Expose
    @SerializedName("validityDate")
    public Date validityDate;

    @Expose
    @SerializedName("validityTimeZoneID")
    public Long validityTimeZoneID;

    @Expose
    @SerializedName("users")
    public List<User> users = new ArrayList<>();

    @Expose
    @SerializedName("inviteMembers")
    public List<InviteMember> inviteMembers = new ArrayList<>();

    @Expose(serialize = false)
    @SerializedName("createdBy")
    public User createdBy;

    @Expose(serialize = false)
    @SerializedName("modifiedByID")
    public Long modifiedByID;

    @Expose(serialize = false)
    @SerializedName("createdDate")
    public Date createdDate;

    @Expose(serialize = false)
    @SerializedName("modifiedDate")
    public Date modifiedDate;

    /**
     * The false initializers are defaults for JSON that omits these keys, since Gson can build the
     * object with the implicit no-arg constructor.
     */
    @Expose
    @SerializedName("isDraft")
    public Boolean isDraft = false;

    @Expose
    @SerializedName("isTemplate")
    public Boolean isTemplate = false;

    @Expose
    @SerializedName("negotiationTypeID")
    public Integer negotiationTypeID;

    @Expose(serialize = false)
    @SerializedName("status")
    public Integer status;

    /**
     * hasDiff() reports only whether this is null.
     */
    @Expose(serialize = false)
    @SerializedName("counterDiff")
    public CounterDiff counterDiff;

    @Expose
    @SerializedName("gtcDocuments")
    public List<Specification> gtcDocuments = new ArrayList<>();

    @Expose
    @SerializedName("isExpired")
    public Boolean isExpired = false;

    @Expose
    @SerializedName("isAcceptable")
    public Boolean isAcceptable = false;

    @Expose
    @SerializedName("invitationTemplateID")
    public Long invitationTemplateID;

    /**
     * hasSetAllCommercialTemplateID() treats both null and 0 as not set.
     */
    @Expose
    @SerializedName("allCommercialTemplateID")
    public Long allCommercialTemplateID = null;

    @Expose
    @SerializedName("allCommercialCommodity")
    public AllCommercialCommodity allCommercialCommodity;

    /**
     * getCommissionsData derives the counterpart share as 100 minus this value, while
     * counterpartCommission is stored separately.
     */
    @Expose
    @SerializedName("companyCommission")
    public Integer companyCommission;

    @Expose
    @SerializedName("counterpartCommission")
    public Integer counterpartCommission;

    @Expose
    @SerializedName("isNegotiable")
    public Boolean isNegotiable;

    public boolean isCounter = false;

    public boolean isPending = false;

    public Unit getQuantityUnit() {
        return quantityUnit;
    }

    public void setQuantityUnit(Unit quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    /**
     * Unboxes status, so status must be non-null or this throws NullPointerException.
     */
    public int getOfferStatus() {
        return status;
    }

    /**
     * Prefers offerID and falls back to id when offerID is null; both null gives null.
     */
    public Long getTheOfferId() {
        return offerID == null ? id : offerID;
    }

    /**
     * Passes the company id, or null when no associated company is set, as the value to look up in
     * the cached list.
     */
    public DropDownOption getAssociatedCompanyData() {
        return CommodityCache.findOrFirstByValue(CommodityCache.getCommodities(),
                associatedCompany == null ? null : associatedCompany.getId());
    }

    /**
     * Creates the Company on first use so that only its id is set; dropDownOption must be
     * non-null.
     */
    public void setAssociatedCompanyData(DropDownOption dropDownOption) {
        if (associatedCompany == null) {
            associatedCompany = new Company();
        }
        associatedCompany.setId(dropDownOption.getValue());
    }

    public DropDownOption getBuyerSectionData() {
        return CommodityCache.findOrFirstByValue(CommodityCache.getCommodities(),
                buyerCompany == null ? null : buyerCompany.getId());
    }

    public void setBuyerSectionData(DropDownOption dropDownOption) {
        if (buyerCompany == null) {
            buyerCompany = new Company();
        }
        buyerCompany.setId(dropDownOption.getValue());
    }

    public DropDownOption getCompanySectionData() {
        return CommodityCache.findOrFirstByValue(CommodityCache.getCommodities(),
                company == null ? null : company.getId());
    }

    public DropDownOption getSellerSectionData() {
        return CommodityCache.findOrFirstByValue(CommodityCache.getCommodities(),
                sellerCompany == null ? null : sellerCompany.getId());
    }

    public void setSellerSectionData(DropDownOption dropDownOption) {
        if (sellerCompany == null) {
            sellerCompany = new Company();
        }
        sellerCompany.setId(dropDownOption.getValue());
    }

    public PaymentData getPaymentSectionData() {
        // Returns a new PaymentData on each call, so edits to it do not reach this offer until
        // setPaymentSectionData is called.
        PaymentData paymentData = new PaymentData();
        paymentData.setFreeText(paymentTermsClarification);
        return paymentData;
    }

    public void setPaymentSectionData(PaymentData paymentData) {
        // Stores whatever getNonEmptyFreeText returns; paymentData must be non-null.
        paymentTermsClarification = paymentData.getNonEmptyFreeText();
    }

    public TabItemData getTypeSectionData() {
        return OptionLists.findById(OptionLists.getOfferTypes(), typeID);
    }

    public FreeTextData getIntroductionSectionData() {
        return FreeTextData.of(introduction);
    }

    public void setIntroductionSectionData(FreeTextData data) {
        // A null FreeTextData clears the introduction.
        introduction = data == null ? null : data.getTextOrNull();
    }

    public ReplyBySectionData getReplyBySectionData() {
        // Both the time and the date fields receive the same validityDate; setReplyBySectionData
        // later takes the day from one and the clock time from the other.
        ReplyBySectionData r = new ReplyBySectionData();
        r.setTime(validityDate);
        r.setDate(validityDate);
        r.setTimeZone(CommodityCache.findOrFirstByValue(CommodityCache.getPorts(), validityTimeZoneID));
        return r;
    }

    public void setReplyBySectionData(ReplyBySectionData replyBySectionData) {
        // The date and time are merged only when both are present; if either is null, validityDate
        // becomes null.
        Calendar c = null;
        if (replyBySectionData.getDate() != null && replyBySectionData.getTime() != null) {
            c = Calendar.getInstance();
            // Calendar.getInstance uses the device's default time zone and locale, so both values
            // are read in that zone.
            c.setTime(replyBySectionData.getDate());

            Calendar timeCalendar = Calendar.getInstance();
            timeCalendar.setTime(replyBySectionData.getTime());

            // Copies only hour and minute from the time value and zeroes seconds, for example a
            // day from getDate() and 14:35:50 from getTime() give that day at 14:35:00.
            c.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
            c.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
            c.set(Calendar.SECOND, 0);
        }

        validityDate = c == null ? null : c.getTime();
        // The time zone is set on its own path and is kept even when validityDate becomes null.
        validityTimeZoneID = replyBySectionData.getTimeZone() == null ? null : replyBySectionData.getTimeZone().getValue();
    }

    public FreeTextData getOtherConditionsSectionData() {
        return FreeTextData.of(otherConditions);
    }

    public void setOtherConditionsSectionData(FreeTextData data) {
        otherConditions = data == null ? null : data.getTextOrNull();
    }

    public GTCSectionData getGTCSectionData() {
        GTCSectionData gtcSectionData = new GTCSectionData();
        // The tab is looked up by generalTermsAndConditionsTypeID in the list from
        // getGeneralTerms(true, true).
        gtcSectionData.setTabData(OptionLists.findById(OptionLists.getGeneralTerms(true, true), generalTermsAndConditionsTypeID));
        gtcSectionData.setTempDocuments(gtcDocuments);
        return gtcSectionData;
    }

    public void setGTCSectionData(GTCSectionData gtcSectionData) {
        // A missing tab or template clears the stored id; the document list is taken over as
        // given.
        generalTermsAndConditionsTypeID = gtcSectionData.getTabData() == null ? null :gtcSectionData.getTabData().getKey();
        gtcTemplateID = gtcSectionData.getTemplate() == null ? null : gtcSectionData.getTemplate().getValue();
        gtcDocuments = gtcSectionData.getTempDocuments();
    }

    public String[] getInviteMembersSectionData() {
        // Copies the emails in list order; an empty list gives an empty array.
        String[] emails = new String[inviteMembers.size()];
        for (int i = 0; i < inviteMembers.size(); i++) {
            emails[i] = inviteMembers.get(i).getEmail();
        }
        return emails;
    }

    public void setInviteMembersSectionData(String[] emails) {
        // Clears first, so a null array leaves the offer with no invite members.
        inviteMembers.clear();
        if (emails == null)
            return;

        for (String e : emails) {
            inviteMembers.add(InviteMember.from(e));
        }
    }

    public UserArrayData getOfferToSectionData() {
        // Wraps the users list through the Lombok-generated getter.
        return new UserArrayData(getUsers());
    }

    public void setOfferToSectionData(UserArrayData data) {
        setUsers(data.getUsers());
    }

    public void setOfferRFSTypeSectionData(TabItemData item) {
        // item must be non-null; its key becomes typeID directly.
        typeID = item.getKey();
    }

    // Returns quantity or empty object (if not set)
    public QuantityData getQuantitySectionData() {
        // Null bounds become 0 in the range, so an offer with no quantity shows the range 0 to 0.
        QuantityData data = new QuantityData();

        data.setRange(new RangeValue(
                (quantityFrom == null ? 0 : quantityFrom),
                (quantityTo == null ? 0 : quantityTo)));

        // The unit spinner is set only when a unit exists and stays at the QuantityData default
        // otherwise; the percent may be null.
        if (quantityUnit != null) {
            data.setSpinner(CommodityCache.findOrFirstByValue(CommodityCache.getGroups(),
                    quantityUnit == null ? null : quantityUnit.getId()));
        }
        data.setPercent(quantityDeviation);
        data.setFreeText(FreeTextData.of(quantityClarification));
        return data;
    }

    public void setQuantitySectionData(QuantityData rf) {
        // A null argument leaves every quantity field unchanged, unlike the other setters that
        // clear fields.
        if (rf == null) {
            return;
        }

        // A null range clears both bounds together.
        quantityFrom = rf.getRange() == null ? null : rf.getRange().getFirstValue();
        quantityTo = rf.getRange() == null ? null : rf.getRange().getSecondValue();
        quantityUnit = Unit.from(rf.getSpinner());
        quantityDeviation = rf.getPercent();
        quantityClarification = rf.getFreeText() == null ? null : rf.getFreeText().getTextOrNull();
    }

    public List<ExpandableQualityItemData> getExpandableQualityItems() {
        // Builds a new list with one entry per quality item in the same order.
        List<ExpandableQualityItemData> qualityItemData = new ArrayList<>();

        for(QualityItem item: qualityItems){
            qualityItemData.add(ExpandableQualityItemData.from(item));
        }
        return qualityItemData;
    }

    public OrderedItems<ValueItem> getQualitySectionData(boolean canEdit) {
        OrderedItems<ValueItem> qualityData = new OrderedItems<>();
        List<ValueItem> list = new ArrayList<>();
        for (QualityItem qi : qualityItems) {
            // Each item is converted in order; canEdit is passed to every conversion.
            list.add(QualityItem.toQualityData(qi, canEdit));
        }
        qualityData.setItems(list);
        // The clarification text travels as the note of the ordered items.
        qualityData.setNote(getQualityClarification());
        return qualityData;
    }

    // Converts offer's priceSection to PriceData. It never returns null object, but it can return empty instance
    public PriceData getPriceSectionData(boolean canEdit) {
        // The price type comes from a lookup of priceTypeID in OptionLists.getPriceTypes().
        PriceData priceData = new PriceData();
        priceData.setPriceType(OptionLists.findById(OptionLists.getPriceTypes(), priceTypeID));
        priceData.setFreeText(priceClarification);
        for (Price p : priceItems) {
            priceData.addPriceItem(p, canEdit);
        }
        return priceData;
    }

    public void setPriceSectionData(PriceSectionView priceSectionView) {
        // The view must hold a non-null price type, or reading its key throws
        // NullPointerException.
        PriceData priceData = priceSectionView.getDataItem();
        priceTypeID = priceData.getPriceType().getKey();
        priceClarification = priceSectionView.getFreeTextIfNotEmpty();
        // Cleared in place, then null or empty price rows are dropped, so the stored list holds
        // only filled rows in view order.
        priceItems.clear();
        for (PriceData.PriceItem pi : priceData.getPriceDataItems()) {
            if (pi == null || pi.isEmpty()) {
                continue;
            }
            priceItems.add(Price.from(pi));
        }
    }

    public QuotationalPeriodData getQPSectionData() {
        // Reads through the Lombok-generated getters, giving the same values as the fields.
        QuotationalPeriodData qpData = new QuotationalPeriodData();
        qpData.setDateStart(getQuotationalPeriodFrom());
        qpData.setDateEnd(getQuotationalPeriodTo());
        qpData.setFreeText(getQuotationalPeriodClarification());
        return qpData;
    }

    /**
     * data must be non-null; the dates are copied as given, null included.
     */
    public void setQPSectionData(QuotationalPeriodData data) {
        quotationalPeriodFrom = data.getDateStart();
        quotationalPeriodTo = data.getDateEnd();
        quotationalPeriodClarification = data.getNonEmptyFreeText();
    }

    public BasisData getBasisSectionData() {
        BasisData basis = new BasisData();
        // The basis type is looked up by basesTypeID in OptionLists.getBasisTypes().
        basis.setBasisType(OptionLists.findById(OptionLists.getBasisTypes(), basesTypeID));
        basis.setDateStart(basesDateFrom);
        basis.setDateEnd(basesDateTo);
        basis.setFreeText(basesClarification);
        return basis;
    }

    public void setBasisSectionData(BasisData basisData) {
        // getBasisType() must be non-null, or this throws NullPointerException.
        basesTypeID = basisData.getBasisType().getKey();
        basesDateFrom = basisData.getDateStart();
        basesDateTo =  basisData.getDateEnd();
        basesClarification = basisData.getNonEmptyFreeText();
    }

    public void setQualitySectionData(List<ValueItem> items) {
        // Cleared first, then empty rows are skipped; items must be a non-null list of non-null
        // entries.
        qualityItems.clear();
        for (ValueItem qi : items) {
            if (qi.isEmpty()) {
                continue;
            }
            qualityItems.add(QualityItem.from(qi));
        }
    }

    public OrderedItems<DeliveryData> getDeliverySectionData(boolean canEdit) {
        // Mirrors getQualitySectionData: one entry per delivery item in order, with the
        // clarification as note.
        OrderedItems<DeliveryData> deliveryData = new OrderedItems<>();
        List<DeliveryData> list = new ArrayList<>();
        for (DeliveryItem di : deliveryItems) {
            list.add(DeliveryItem.toDeliveryData(di, canEdit));
        }
        deliveryData.setItems(list);
        deliveryData.setNote(getDeliveryClarification());
        return deliveryData;
    }

    public void setDeliverySectionData(List<DeliveryData> items) {
        // Same rule as setQualitySectionData: clear, skip empty rows, convert the rest in order.
        deliveryItems.clear();
        for (DeliveryData di : items) {
            if (di.isEmpty()) {
                continue;
            }
            deliveryItems.add(DeliveryItem.from(di));
        }
    }

    /**
     * Lombok's generated equals consults this, so an Offer only compares equal to another Offer
     * instance, subclasses included.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Offer;
    }

    /**
     * Maps the four plain types 1 to 4 onto their counter types 5 to 8, for example 3 becomes 7;
     * values already in 5 to 8 stay, and any other value is left unchanged.
     */
    public void convertTypeIdToCounterTypeId() {
        // Switching on the Integer unboxes it, so a null typeID throws NullPointerException.
        switch (typeID) {
            case 1:
            case 5:
                typeID = 5;
                break;
            case 2:
            case 6:
                typeID = 6;
                break;
            case 3:
            case 7:
                typeID = 7;
                break;
            case 4:
            case 8:
                typeID = 8;
                break;
        }
    }

    /**
     * Returns true for the four purchase ids 3, 4, 7 and 8; every other value, unknown ones
     * included, gives false.
     */
    public static boolean isRFSType(int typeId) {
        switch (typeId) {
            case 1: //Sale
            case 2: //Sale Firm
            case 5: //Counter Sale
            case 6: //Counter Sale Firm
                return false;
            case 3: //Purchase
            case 4: //Purchase Firm
            case 7: //Counter Purchase
            case 8: //Counter Purchase Firm
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true for the even ids 2, 4, 6 and 8; every other value gives false.
     */
    public static boolean isFirmType(int typeId) {
        switch (typeId) {
            case 1: //Sale
            case 3: //Purchase
            case 5: //Counter Sale
            case 7: //Counter Purchase
                return false;
            case 2: //Sale Firm
            case 4: //Purchase Firm
            case 6: //Counter Sale Firm
            case 8: //Counter Purchase Firm
                return true;
            default:
                return false;
        }
    }

    // always returns an array of 4 values
    public static int[] getSaleTypes() {
        // A new array on each call, so callers may change it; it lists each plain type next to its
        // counter type.
        return new int[]{1, 5, 2, 6};
    }

    // always returns an array of 4 values
    public static int[] getPurchaseTypes() {
        return new int[]{3, 7, 4, 8};
    }

    public void setNegotiationTypeID(Integer negotiationTypeID) {
        this.negotiationTypeID = negotiationTypeID;
    }

    public boolean hasSellerAndBuyerWithCompanies() {
        // True only when both users and both companies are present; the creator and counter
        // sections fall back to associatedCompany and createdBy otherwise.
        return ((seller != null && buyer != null) && (sellerCompany != null && buyerCompany != null));
    }

    public void revertNegotiationTypeId() {
        // Swaps 1 and 2; any value other than 1 becomes 2... no, becomes 1 only when it is 2: the
        // rule is 1 gives 2 and any other value gives 1, and a null value throws on unboxing.
        this.negotiationTypeID = this.negotiationTypeID == 1 ? 2 : 1;
    }

    /**
     * Both company and user must be non-null, since their fields are read without checks.
     */
    private BuyerSellerSectionData getCompanySectionData(Company company, User user) {
        return BuyerSellerSectionData.of(
                user.getId(),
                company.getId(),
                user.getFullName(),
                company.getName(),
                user.getPicture(),
                company.getPicture());
    }

    public BuyerSellerSectionData getCreatorCompanySectionData() {
        // With both sides set, the creator section shows the current user's own side; without them
        // it shows associatedCompany and createdBy.
        Company cmp = hasSellerAndBuyerWithCompanies() ? (isCurrentUserSeller() ? sellerCompany : buyerCompany) : associatedCompany;
        User usr = hasSellerAndBuyerWithCompanies() ? (isCurrentUserSeller() ? seller : buyer) : createdBy;
        return getCompanySectionData(cmp, usr);
    }

    public BuyerSellerSectionData getCounterCompanySectionData() {
        // The counter section takes the opposite side; without both sides it returns the same
        // company and user as the creator section.
        Company cmp = hasSellerAndBuyerWithCompanies() ? (isCurrentUserSeller() ? buyerCompany : sellerCompany) : associatedCompany;
        User usr = hasSellerAndBuyerWithCompanies() ? (isCurrentUserSeller() ? buyer : seller) : createdBy;
        return getCompanySectionData(cmp, usr);
    }

    public Company getCurrentUserCompany() {
        // Picks by the same role test, so sellerCompany when the current user is seller and
        // buyerCompany otherwise.
        return isCurrentUserSeller() ? sellerCompany : buyerCompany;
    }

    public boolean isCurrentUserSeller() {
        // The order of checks matters: an offer to oneself is decided by negotiationTypeID alone,
        // before the counter check reads seller.
        if (isMyOfferToMyself()) {
            return negotiationTypeID == 2;
        } else if (isCounter) {
            // For a counter offer the seller field is compared directly, so seller must be
            // non-null.
            return seller.getId() == UserCache.getUser().getId();
        }

        // negotiation types Sale or RFS converted to seller and buyer (respectively) if the intended recipient is not the user itself
        if (this.createdBy.getId() == UserCache.getUser().getId()) {
            // When the current user created the offer, type 1 makes them seller; when someone else
            // created it, type 2 does.
            return negotiationTypeID == 1;
        } else {
            // couldn't fit in any case above, so based on type of negotiation
            return negotiationTypeID == 2;
        }
    }

    public boolean isMyOfferToMyself() {
        // A counter is to oneself when seller and buyer carry the same id; both must be non-null.
        if (isCounter) {
            return seller.getId() == buyer.getId();
        }

        // Otherwise the current user must be the creator and also appear among the userOffers
        // recipients; createdBy must be non-null.
        if (this.createdBy.getId() == UserCache.getUser().getId()) {
            for (UserOffer userOffer : userOffers) {
                if (userOffer.getUser().getId() == UserCache.getUser().getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false if it's the offer for guests (null useroffers), if it's a counter to myself, or if it's the same offer for me
     **/
    public boolean isNotMyOfferAndNotToMe() {
        // Checked first, so a guest gets false before createdBy or userOffers are read.
        if (UserCache.getUser().isGuest()) {
            return false;
        }

        if (this.createdBy.getId() == UserCache.getUser().getId()) {
            // that's my offer/counter offer
            return false;
        }

        if (isCounter()) {
            // A counter is someone else's when the current user is neither its seller nor its
            // buyer.
            return seller.getId() != UserCache.getUser().getId() && buyer.getId() != UserCache.getUser().getId();
        } else {
            // no user offers
            if (userOffers == null || userOffers.isEmpty()) {
                return false;
            }

            // oh, it's my offer to me
            if (isMyOfferToMyself()) {
                return false;
            }

            // check if the offer is addressed to me
            for (UserOffer userOffer : userOffers) {
                if (userOffer.getUser().getId() == UserCache.getUser().getId()) {
                    return false;
                }
            }
            // neither mine nor addressed to me
            return true;
        }
    }

    public boolean isCurrentUserCreator() {
        User user = UserCache.getUser();
        // Unlike the role checks above, this one tolerates a missing user or creator and returns
        // false.
        return user != null && createdBy != null && createdBy.getId() == user.getId();
    }

    public boolean hasSetAllCommercialTemplateID() {
        // A template id of 0 counts as not set, the same as null.
        return allCommercialTemplateID != null && !allCommercialTemplateID.equals(0l);
    }

    public CommissionData getCommissionsData() {
        CommissionData commissionData = new CommissionData();
        // The role test runs first, so the fields it reads must be set even when no commission
        // exists.
        commissionData.currentUserSeller = isCurrentUserSeller();

        if (companyCommission != null) {
            commissionData.ownCommission = companyCommission;
            // The two shares add to 100, for example a companyCommission of 30 gives 70 to the
            // counterpart.
            commissionData.counterCommission = 100 - companyCommission;
            // special is set only for a real offer, neither template nor draft, and then
            // isNegotiable must be non-null.
            if ((!isTemplate && !isDraft)) {
                commissionData.special = !isNegotiable;
            }
        } else {
            // With no stored commission both shares are 0 and the section is disabled.
            commissionData.ownCommission = 0;
            commissionData.counterCommission = 0;
            commissionData.enabled = false;
        }
        return commissionData;
    }

    public void setCommissionsData(CommissionData commissionData, boolean isEdit) {

        // Both shares at 0 is read as no input, so the stored values stay and cannot be cleared to
        // 0 through this method.
        if (commissionData.getOwnCommission() == 0 && commissionData.getCounterCommission() == 0) {
            return;
        }

        //If it's existed offer but not negotiable, do not change the value of commissions.
        if (isEdit && commissionData.special) {
            return;
        }

        // Both values are copied as given; the counterpart share is not recalculated from the own
        // share here.
        companyCommission = commissionData.getOwnCommission();
        counterpartCommission = commissionData.getCounterCommission();
    }

    public void unmarkPendingIfNeeded() {
        // Posts an OfferStatus for this offer's id and type with status 3 on the RxBus; isPending
        // itself is not reset here.
        if (isPending()) {
            RxBus.getInstance().post(OfferStatus.of(getId(), getTypeID(), 3));
        }
    }

    public boolean hasDiff(){
        return counterDiff != null;
    }
}
