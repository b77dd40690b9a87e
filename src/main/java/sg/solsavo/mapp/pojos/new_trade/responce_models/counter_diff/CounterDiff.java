/*
 * Holds change flags for a counter offer, read from JSON by Gson and applied to the app's display
 * models so that changed parts can be marked. Each Boolean flag is read through a getter that maps
 * null to false. The apply methods walk the item diff lists and match each diff to a model item by
 * id. They set that item's changed or deleted flags, then set section-level flags from the
 * matching top-level flag, and return the same object they were given. Deleted prices are kept as
 * full records and can be rebuilt into a PriceData for display.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.custom_views.app_expandable_quality.ExpandableQualityItem;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;
import sg.solsavo.mapp.pojos.data.DeliveryData;
import sg.solsavo.mapp.pojos.data.OrderedItems;
import sg.solsavo.mapp.pojos.data.PriceData;
import sg.solsavo.mapp.pojos.data.ValueItem;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Price;
import sg.solsavo.mapp.utils.cache.helpers.OptionLists;

public class CounterDiff {

    @Expose
    @SerializedName("basesClarification")
    public Boolean basesClarification;

    @Expose
    @SerializedName("basesDateFrom")
    public Boolean basesDateFrom;

    @Expose
    @SerializedName("basesDateTo")
    public Boolean basesDateTo;

    @Expose
    @SerializedName("basesTypeID")
    public Boolean basesTypeID;

    @Expose
    @SerializedName("buyerCompany")
    public Boolean buyerCompany;

    @Expose
    @SerializedName("companyCommission")
    public Boolean companyCommission;

    @Expose
    @SerializedName("counterpartCommission")
    public Boolean counterpartCommission;

    /**
     * Unlike the other fields this is a value, not a flag: the id of the price type whose items
     * were removed, used to look the type up in getDeletedPriceSectionData.
     */
    @Expose
    @SerializedName("deletedPriceTypeID")
    public Integer deletedPriceTypeID;

    @Expose
    @SerializedName("deliveryClarification")
    public Boolean deliveryClarification;

    @Expose
    @SerializedName("generalTermsAndConditionsTypeID")
    public Boolean generalTermsAndConditionsTypeID;

    @Expose
    @SerializedName("otherConditions")
    public Boolean otherConditions;

    @Expose
    @SerializedName("paymentTermsClarification")
    public Boolean paymentTermsClarification;

    @Expose
    @SerializedName("priceClarification")
    public Boolean priceClarification;

    @Expose
    @SerializedName("priceTypeID")
    public Boolean priceTypeID;

    @Expose
    @SerializedName("qualityClarification")
    public Boolean qualityClarification;

    @Expose
    @SerializedName("quantityClarification")
    public Boolean quantityClarification;

    @Expose
    @SerializedName("quantityDeviation")
    public Boolean quantityDeviation;

    @Expose
    @SerializedName("quantityFrom")
    public Boolean quantityFrom;

    @Expose
    @SerializedName("quantityTo")
    public Boolean quantityTo;

    @Expose
    @SerializedName("quantityUnit")
    public Boolean quantityUnit;

    @Expose
    @SerializedName("quotationalPeriodClarification")
    public Boolean quotationalPeriodClarification;

    @Expose
    @SerializedName("quotationalPeriodFrom")
    public Boolean quotationalPeriodFrom;

    @Expose
    @SerializedName("quotationalPeriodTo")
    public Boolean quotationalPeriodTo;

    @Expose
    @SerializedName("sellerCompany")
    public Boolean sellerCompany;

    @Expose
    @SerializedName("typeID")
    public Boolean typeID;

    @Expose
    @SerializedName("validityDate")
    public Boolean validityDate;

    @Expose
    @SerializedName("validityTime")
    public Boolean validityTime;

    @Expose
    @SerializedName("validityTimeZoneID")
    public Boolean validityTimeZoneID;

    /**
     * The lists start empty so the apply methods can iterate them directly; they are replaced by
     * whatever the JSON or parcel supplies, and a parcel read can set them to null.
     */
    @Expose
    @SerializedName("qualityItems")
    public List<QualityItemDiff> qualityItems = new ArrayList<>();

    @Expose
    @SerializedName("deliveryItems")
    public List<DeliveryItemDiff> deliveryItems = new ArrayList<>();

    @Expose
    @SerializedName("priceItems")
    public List<PriceItemDiff> priceItems = new ArrayList<>();

    /**
     * Full Price records removed in the counter rather than change flags; see
     * getDeletedPriceSectionData.
     */
    @Expose
    @SerializedName("deletedPriceItems")
    public List<Price> deletedPriceItems = new ArrayList<>();

    // A missing flag counts as unchanged
    private boolean checkNullAndReturn(Boolean b) {
        if (b == null) {
            return false;
        } else {
            return b;
        }
    }

    /**
     * Marks each quality item deleted or not from the diff with the same id, compared with equals.
     * Items with no matching diff keep their state, and a diff with no matching item is ignored.
     * The list is changed in place and returned.
     */
    public List<ExpandableQualityItem> applyDiff(List<ExpandableQualityItem> items) {

        for (QualityItemDiff diff : getQualityItems()) {

            for (ExpandableQualityItem item : items) {

                if (item.getId().equals(diff.getId())) {

                    item.setDeleted(diff.isDeleted());
                }
            }
        }

        return items;
    }

    /**
     * For each price diff matched by id, a deleted diff only sets deleted and leaves the changed
     * flags alone. Otherwise added forces all four changed flags on. For example, added false with
     * price true marks only the price changed, while added true marks currency, price, relativity
     * type and unit all changed.
     */
    public PriceData applyDiff(PriceData priceData) {

        for (PriceItemDiff diff : getPriceItems()) {

            for (PriceData.PriceItem item : priceData.getPriceDataItems()) {

                if (item.getId().equals(diff.getId())) {

                    if (diff.isDeleted()) {

                        item.setDeleted(true);

                    } else {

                        item.setCurrencyChanged(diff.isAdded() || diff.getCurrencyID());
                        item.setPriceChanged(diff.isAdded() || diff.getPrice());
                        item.setRelativityTypeChanged(diff.isAdded() || diff.getPriceRelavityTypeID());
                        item.setUnitChanged(diff.isAdded() || diff.getUnit());
                    }
                }
            }
        }

        // Section-level flags come from the top-level fields, not from the item diffs, and are set
        // even when no item matched.
        priceData.setPriceTypeChanged(getPriceTypeID());

        priceData.setFreeTextChanged(getPriceClarification());

        return priceData;
    }

    /**
     * Uses the same id matching as the price version but has no deleted branch: each matched
     * delivery item gets its type, country and location flags, all of them true when the diff is
     * added.
     */
    public OrderedItems<DeliveryData> applyDiffDeliver(OrderedItems<DeliveryData> orderedItems) {

        for (DeliveryItemDiff diff : getDeliveryItems()) {

            for (DeliveryData objectStringFreeTextInfo : orderedItems.getItems()) {

                if (objectStringFreeTextInfo.getId().equals(diff.getId())) {

                    objectStringFreeTextInfo.setTypeChanged(diff.isAdded() || diff.getIncotermID());
                    objectStringFreeTextInfo.setCountryChanged(diff.isAdded() || diff.getCountry());
                    objectStringFreeTextInfo.setLocationChanged(diff.isAdded() || diff.getLocation());
                }
            }
        }

        orderedItems.setChanged(getDeliveryClarification());

        return orderedItems;
    }

    /**
     * Applies only the quality clarification flag; the quality item list itself is handled by
     * applyDiff.
     */
    public OrderedItems<ValueItem> applyDiffQuality(OrderedItems<ValueItem> valueItemOrderedItems) {

        valueItemOrderedItems.setChanged(getQualityClarification());

        return valueItemOrderedItems;
    }

    /**
     * Uses the same qualityClarification flag as applyDiffQuality, applied to a free-text input
     * instead of an item list.
     */
    public void applyDiffQualityFreeText(FreeTextInputLayout freeTextLayout) {

        freeTextLayout.setChanged(getQualityClarification());
    }

    public boolean getBasesClarification() {

        return checkNullAndReturn(basesClarification);
    }

    public boolean getBasesDateFrom() {

        return checkNullAndReturn(basesDateFrom);
    }

    public boolean getBasesDateTo() {

        return checkNullAndReturn(basesDateTo);
    }

    public boolean getBasesTypeID() {

        return checkNullAndReturn(basesTypeID);
    }

    public boolean getBuyerCompany() {

        return checkNullAndReturn(buyerCompany);
    }

    /**
     * Builds a new PriceData from deletedPriceTypeID and deletedPriceItems. It iterates
     * deletedPriceItems directly, so check hasDeletedPrices first when that list may be null. Each
     * Price is added with false as the second argument.
     */
    public PriceData getDeletedPriceSectionData() {

        PriceData priceData = new PriceData();

        priceData.setPriceType(OptionLists.findById(OptionLists.getPriceTypes(), deletedPriceTypeID));

        for (Price deletedItem : deletedPriceItems) {

            priceData.addPriceItem(deletedItem, false);
        }

        return priceData;
    }

    public boolean getDeliveryClarification() {

        return checkNullAndReturn(deliveryClarification);
    }

    public List<DeliveryItemDiff> getDeliveryItems() {

        return deliveryItems;
    }

    public boolean getGeneralTermsAndConditionsTypeID() {

        return checkNullAndReturn(generalTermsAndConditionsTypeID);
    }

    public boolean getOtherConditions() {

        return checkNullAndReturn(otherConditions);
    }

    public boolean getPaymentTermsClarification() {

        return checkNullAndReturn(paymentTermsClarification);
    }

    public boolean getPriceClarification() {

        return checkNullAndReturn(priceClarification);
    }

    public List<PriceItemDiff> getPriceItems() {

        return priceItems;
    }

    public boolean getPriceTypeID() {

        return checkNullAndReturn(priceTypeID);
    }

    public boolean getQualityClarification() {

        return checkNullAndReturn(qualityClarification);
    }

    public List<QualityItemDiff> getQualityItems() {

        return qualityItems;
    }

    public boolean getQuantityClarification() {

        return checkNullAndReturn(quantityClarification);
    }

    public boolean getQuantityDeviation() {

        return checkNullAndReturn(quantityDeviation);
    }

    public boolean getQuantityFrom() {

        return checkNullAndReturn(quantityFrom);
    }

    public boolean getQuantityTo() {

        return checkNullAndReturn(quantityTo);
    }

    public boolean getQuantityUnit() {

        return checkNullAndReturn(quantityUnit);
    }

    public boolean getQuotationalPeriodClarification() {

        return checkNullAndReturn(quotationalPeriodClarification);
    }

    public boolean getQuotationalPeriodFrom() {

        return checkNullAndReturn(quotationalPeriodFrom);
    }

    public boolean getQuotationalPeriodTo() {

        return checkNullAndReturn(quotationalPeriodTo);
    }

    public boolean getSellerCompany() {

        return checkNullAndReturn(sellerCompany);
    }

    public boolean getTypeId() {

        return checkNullAndReturn(typeID);
    }

    public boolean getValidityDate() {

        return checkNullAndReturn(validityDate);
    }

    /**
     * Declared as a boxed Boolean but never null, because checkNullAndReturn returns a primitive
     * that is boxed here.
     */
    public Boolean getValidityTime() {

        return checkNullAndReturn(validityTime);
    }

    public boolean getValidityTimeZoneID() {

        return checkNullAndReturn(validityTimeZoneID);
    }

    /**
     * True only when a deleted price type id is present and there is at least one deleted price; a
     * type id with an empty list returns false.
     */
    public boolean hasDeletedPrices() {

        if (deletedPriceTypeID != null && deletedPriceItems != null && deletedPriceItems.size() > 0) {

            return true;

        } else {

            return false;
        }
    }
}
