/*
 * Carries the offer and company ids posted when a firm offer is accepted, serialized by Gson under
 * the keys given in @SerializedName.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class AcceptFirmOfferBody {

    /**
     * Takes primitive longs that are autoboxed into the Long fields, so a body built here never
     * has a null id.
     */
    public static AcceptFirmOfferBody create(long offerID, long companyID) {
        AcceptFirmOfferBody body = new AcceptFirmOfferBody();
        body.setOfferID(offerID);
        body.setCompanyID(companyID);
        return body;
    }

    @Expose
    @SerializedName("offerID")
    public Long offerID;

    @Expose
    @SerializedName("companyID")
    public Long companyID;

    public Long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public Long getOfferID() {
        return offerID;
    }

    public void setOfferID(Long offerID) {
        this.offerID = offerID;
    }
}
