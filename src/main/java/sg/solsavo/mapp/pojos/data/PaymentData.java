/*
 * Holds a payment option and free text; getNonEmptyFreeText turns an empty string into null.
 */
package sg.solsavo.mapp.pojos.data;

import lombok.Data;
import sg.solsavo.mapp.pojos.DropDownOption;

@Data
public class PaymentData {

    private DropDownOption payment;

    private String freeText;

    public String getNonEmptyFreeText() {
        return "".equals(freeText) ? null : freeText;
    }

}
