/*
 * Decides whether a form section's new value differs from its old one by comparing the fields that
 * matter, field by field. Every comparer treats null on both sides as equal and null on one side
 * as different. The helpers normalize before comparing: strings treat "" as null, dates match by
 * formatted calendar day, times by formatted hh:mm a, numeric strings by parsed double, and
 * dropdown options by their value's text. Section comparers combine these helpers with
 * short-circuit ands. List comparisons are order-sensitive. Two comparers may set the new value's
 * end date before comparing, so they change the caller's object.
 */
package sg.solsavo.mapp.utils;

import java.util.Date;
import java.util.List;

import sg.solsavo.mapp.custom_views.app_commission_layout.CommissionData;
import sg.solsavo.mapp.custom_views.app_quantity_section.QuantityData;
import sg.solsavo.mapp.custom_views.app_range_input.RangeValue;
import sg.solsavo.mapp.custom_views.app_reply_by_section.ReplyBySectionData;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextData;
import sg.solsavo.mapp.pojos.Country;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.data.BasisData;
import sg.solsavo.mapp.pojos.data.DeliveryData;
import sg.solsavo.mapp.pojos.data.GTCSectionData;
import sg.solsavo.mapp.pojos.data.OrderedItems;
import sg.solsavo.mapp.pojos.data.PaymentData;
import sg.solsavo.mapp.pojos.data.PriceData;
import sg.solsavo.mapp.pojos.data.QuotationalPeriodData;
import sg.solsavo.mapp.pojos.data.ValueItem;

public class ModelEquality {

    /**
     * Compares the basis type key, the start and end dates by day, and the non-empty free text.
     * The end-date fill-in writes into newValue and stays after the call.
     */
    public boolean equalsQuoteItem(BasisData oldValue, BasisData newValue) {

        if(oldValue == null && newValue == null){
            return true;
        }
        if(oldValue == null || newValue == null){
            return false;
        }

        // A single-day old value fills a missing end date of the new value with its start date
        if(equalsDate(oldValue.getDateStart(), oldValue.getDateEnd()) && newValue.getDateEnd() == null){
            // Example: the old start and end fall on the same day and the new end is null. The new
            // end becomes the new start, so a matching new start compares equal.
            newValue.setDateEnd(newValue.getDateStart());
        }

        return equalsTabItem(oldValue.getBasisType(), newValue.getBasisType()) &&
                equalsDate(oldValue.getDateStart(), newValue.getDateStart()) &&
                equalsDate(oldValue.getDateEnd(), newValue.getDateEnd()) &&
                equalsString(oldValue.getNonEmptyFreeText(), newValue.getNonEmptyFreeText())
        ;
    }

    public boolean equalsCommissionLayout(CommissionData oldValue, CommissionData newValue) {
        if(oldValue == null && newValue == null){
            return true;
        }
        if(oldValue == null || newValue == null){
            return false;
        }
        // Equal only when both own and counter commissions match.
        return oldValue.getOwnCommission() == newValue.getOwnCommission() &&
                oldValue.getCounterCommission() == newValue.getCounterCommission();
    }

    public boolean equalsPriceItem(PriceData.PriceItem oldValue, PriceData.PriceItem newValue) {
        if(oldValue == null && newValue == null){
            return true;
        }
        if(oldValue == null || newValue == null){
            return false;
        }
        // Price is compared numerically, so "10" equals "10.0" and "" equals "0". Currency, unit
        // and relativity type are compared by dropdown value text.
        return equalsKeyValue(oldValue.getCurrency(), (newValue.getCurrency())) &&
                equalsNumericString(oldValue.getPrice(), newValue.getPrice()) &&
                equalsKeyValue(oldValue.getUnit(), newValue.getUnit()) &&
                equalsKeyValue(oldValue.getRelativityType(), newValue.getRelativityType());
    }

    public boolean equalsQuote(PriceData oldValue, PriceData newValue) {
        if(oldValue == null && newValue == null){
            return true;
        }
        if(oldValue == null || newValue == null){
            return false;
        }

        // A changed price type is a difference no matter what the items hold.
        if(!equalsTabItem(oldValue.getPriceType(), newValue.getPriceType())){
            return false;
        }

        // A price type with key 3 skips the item list and compares only the free text. For any
        // other or missing type the lists must have the same size and match item by item in order;
        // both lists must be non-null.
        if(oldValue.getPriceType() == null || oldValue.getPriceType().getKey() != 3) {
            if (oldValue.getPriceDataItems().size() != newValue.getPriceDataItems().size()) {
                return false;
            }
            for (int i = 0; i < oldValue.getPriceDataItems().size(); i++) {
                if (!equalsPriceItem(oldValue.getPriceDataItems().get(i), newValue.getPriceDataItems().get(i))) {
                    return false;
                }
            }
        }
        return equalsString(oldValue.getNonEmptyFreeText(), newValue.getNonEmptyFreeText());
    }

    public boolean equalsShipment(QuotationalPeriodData oldValue, QuotationalPeriodData newValue) {
        if(oldValue == null && newValue == null){
            return true;
        }
        if(oldValue == null || newValue == null){
            return false;
        }

        // A single-day old value fills a missing end date of the new value with its start date
        if(equalsDate(oldValue.getDateStart(), oldValue.getDateEnd()) && newValue.getDateEnd() == null){
            // Same fill-in as in equalsQuoteItem: it writes the new start into the new end when
            // the old value covers a single day.
            newValue.setDateEnd(newValue.getDateStart());
        }

        return equalsDate(oldValue.getDateStart(), newValue.getDateStart()) &&
                equalsDate(oldValue.getDateEnd(), newValue.getDateEnd()) &&
                equalsString(oldValue.getNonEmptyFreeText(), newValue.getNonEmptyFreeText())
                ;
    }

    public boolean equalsGtcSection(GTCSectionData oldValue, GTCSectionData newValue) {
        if(oldValue == null && newValue == null){
            return true;
        }
        if(oldValue == null || newValue == null) {
            return false;
        }
        // The template is compared by dropdown value text and the tab data by key alone.
        return equalsKeyValue(oldValue.getTemplate(), newValue.getTemplate()) &&
                equalsTabItem(oldValue.getTabData(), newValue.getTabData());
    }

    public boolean isNotBlocked(OrderedItems<ValueItem> item){
        // True when no sorted item is blocked; an empty list gives true. The item itself must be
        // non-null.
        return !item.getSortedItems().stream().filter(ValueItem::isBlocked).findFirst().isPresent();
    }

    public boolean equalsOption(ReplyBySectionData oldValue, ReplyBySectionData newValue) {
        if(oldValue == null && newValue == null){
            return true;
        }
        if(oldValue == null || newValue == null) {
            return false;
        }
        // The date is compared by day, the time by its hh:mm a text, and the time zone by dropdown
        // value.
        return equalsDate(oldValue.getDate(), newValue.getDate()) &&
                equalsDay(oldValue.getTime(), newValue.getTime())  &&
                equalsKeyValue(oldValue.getTimeZone(), (newValue.getTimeZone()));
    }

    public boolean equalsCharge(QuantityData oldValue, QuantityData newValue) {
        if(oldValue == null &&  newValue == null){
            return true;
        }
        if(oldValue == null || newValue == null) {
            return false;
        }
        // The range uses RangeValue.equals, the spinner its dropdown value, and the percent
        // Double.equals; all four fields must match.
        return equalsRangeInput(oldValue.getRange(), newValue.getRange()) &&
                equalsKeyValue(oldValue.getSpinner(), newValue.getSpinner())  &&
                equalsDouble(oldValue.getPercent(), (newValue.getPercent()))
                && equalsFreeTextInput(oldValue.getFreeText(), newValue.getFreeText())
                ;
    }

    public boolean equalsPayment(PaymentData oldValue, PaymentData newValue) {
        if(oldValue == null && newValue == null){
            return true;
        }else if(oldValue == null || newValue == null) {
            return false;
        }
        // Only the non-empty free text is compared; other payment fields are not checked.
        return equalsString(oldValue.getNonEmptyFreeText(), newValue.getNonEmptyFreeText());
    }

    public boolean equalsTabItem(TabItemData oldValue, TabItemData newValue) {
        if(oldValue == null && newValue == null){
            return true;
        }
        if(oldValue == null || newValue == null) {
            return false;
        }
        // Only keys count, so tabs with the same key but different content are equal.
        return oldValue.getKey() == newValue.getKey() ;
    }

    public boolean equalsCountry(Country oldValue, Country newValue) {
        if(oldValue == null && newValue == null){
            return true;
        }else if(oldValue == null || newValue == null) {
            return false;
        }
        // Countries match by id; two null ids count as equal.
        return equalsLong(oldValue.getId(), newValue.getId());
    }

    public boolean equalsItemEntry(DeliveryData oldValue, DeliveryData newValue) {
        if(oldValue == null && newValue == null){
            return true;
        }else if(oldValue == null || newValue == null) {
            return false;
        }
        // Location text, type value and country id must all match.
        return equalsString(oldValue.getNonEmptyLocation(), newValue.getNonEmptyLocation()) &&
                equalsKeyValue(oldValue.getType(), newValue.getType()) &&
                equalsCountry(oldValue.getCountry(), newValue.getCountry())
                ;
    }

    public boolean equalsItemList(List<DeliveryData> oldValue, List<DeliveryData> newValue) {
        if(oldValue == null && newValue == null){
            return true;
        }
        if(oldValue == null || newValue == null) {
            return false;
        }
        if(oldValue.size() != newValue.size()){
            return false;
        }
        // Entries are paired by index, so the same deliveries in another order are unequal.
        for(int i = 0; i < oldValue.size(); i++){
            if(!equalsItemEntry(oldValue.get(i), newValue.get(i))){
                return false;
            }
        }
        return true;
    }

    public boolean equalsKeyValue(DropDownOption oldValue, DropDownOption newValue) {
        if (oldValue == null && newValue == null) {
            return true;
        }
        // A null option and an option with a null value both become null, so they compare equal.
        // Through equalsString, a value whose text is "" also matches them.
        String oldString = oldValue == null || oldValue.getValue() == null ? null : oldValue.getValue().toString();
        String newString = newValue == null || newValue.getValue() == null ? null : newValue.getValue().toString();
        return equalsString(oldString, newString);
    }

    public boolean equalsFreeTextInput(FreeTextData oldValue, FreeTextData newValue) {
        if(oldValue == null && newValue == null){
            return true;
        }else if(oldValue == null || newValue == null) {
            return false;
        }
        return equalsString(oldValue.getTextOrNull(), newValue.getTextOrNull());
    }

    public boolean equalsRangeInput(RangeValue oldValue, RangeValue newValue) {
        if(oldValue == null && newValue == null){
            return true;
        }else if(oldValue == null || newValue == null) {
            return false;
        }
        return oldValue.equals(newValue);
    }

    public boolean equalsDouble(Double oldVal, Double newVal) {
        if(oldVal == null && newVal == null){
            return true;
        }
        if(oldVal == null || newVal == null){
            return false;
        }
        // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0.
        return oldVal.equals(newVal);
    }

    public boolean equalsLong(Long oldVal, Long newVal) {
        if(oldVal == null && newVal == null){
            return true;
        }
        if(oldVal == null || newVal == null){
            return false;
        }
        return oldVal.equals(newVal);
    }

    public boolean equalsString(String oldVal, String newVal) {
        // Only the exact empty string becomes null. A blank " " is not trimmed and still differs
        // from null.
        if("".equals(oldVal)){
            oldVal = null;
        }
        if("".equals(newVal)){
            newVal = null;
        }
        if(oldVal == null && newVal == null){
            return true;
        }
        if(oldVal == null || newVal == null){
            return false;
        }
        return oldVal.equals(newVal);
    }

    public boolean equalsDate(Date oldVal, Date newVal) {
        if(oldVal == null && newVal == null){
            return true;
        }
        if(oldVal == null || newVal == null){
            return false;
        }
        // Both dates go through "dd MMM yyyy" in the default zone, so different times on the same
        // day are equal.
        return DateUtils.formatShortDate(oldVal).equals(DateUtils.formatShortDate(newVal));
    }

    public boolean equalsDay(Date oldVal, Date newVal) {
        if(oldVal == null && newVal == null){
            return true;
        }
        if(oldVal == null || newVal == null){
            return false;
        }
        // Only hour, minute and am/pm are compared, so 09:05 on two different days is equal.
        return DateUtils.formatTimeOnly(oldVal).equals(DateUtils.formatTimeOnly(newVal));
    }

    public boolean equalsNumericString(String qtyInputText, String initQtyInputText) {
        // "", "-" and "+" count as "0", so they equal "0" or "0.00". A null string still equals
        // only another null.
        if("".equals(qtyInputText) || "-".equals(qtyInputText) || "+".equals(qtyInputText)){
            qtyInputText = "0";
        }
        if("".equals(initQtyInputText) || "-".equals(initQtyInputText) || "+".equals(initQtyInputText)){
            initQtyInputText = "0";
        }
        if(qtyInputText == null && initQtyInputText == null){
            return true;
        }
        if(qtyInputText == null || initQtyInputText == null){
            return false;
        }
        // Parsing uses 0.0 as the default, so "1e2" and "100" compare equal as 100.0.
        return equalsDouble(NumberUtils.parseDoubleOrDefault(qtyInputText, 0.0), NumberUtils.parseDoubleOrDefault(initQtyInputText, 0.0));
    }
}
