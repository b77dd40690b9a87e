package sg.solsavo.mapp.custom_views.app_quantity_section;

import lombok.Getter;
import lombok.Setter;
import sg.solsavo.mapp.custom_views.app_range_input.RangeValue;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextData;
import sg.solsavo.mapp.pojos.DropDownOption;

/**
 * Model of the quantity section: amount or from/to range, unit, +/- deviation in percent and a
 * clarification.
 */
@Getter
@Setter
public class QuantityData {

    /**
     * QuantitySection.setData treats a null second value as a single amount and a set one as a
     * from/to range.
     */
    private RangeValue range;

    private DropDownOption spinner;

    /**
     * Null when no deviation is given. Otherwise it must lie between 0 and 100 inclusive.
     */
    private Double percent;

    private FreeTextData freeText;
}
