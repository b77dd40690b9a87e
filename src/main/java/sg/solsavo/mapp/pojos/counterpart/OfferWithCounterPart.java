/*
 * Gson-mapped pair of an offer's header and its counterpart; the counterpart can be absent in the
 * JSON, which isMissingCounterPart reports as a null check.
 */
package sg.solsavo.mapp.pojos.counterpart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sg.solsavo.mapp.pojos.offer.OfferHeader;

public class OfferWithCounterPart {

    @Expose
    @SerializedName("offerHeader")
    public OfferHeader offerHeader;

    @Expose
    @SerializedName("counterPart")
    public CounterPart counterPart;


    public boolean isMissingCounterPart() {
        return counterPart == null;
    }
}
