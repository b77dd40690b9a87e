/*
 * Builds the JSON body for asking to be invited to an offer, naming the offer by id and the
 * quality by name.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class AskToBeInvitedBody {

    public static AskToBeInvitedBody create(long offerID, String offerQualityName) {
        AskToBeInvitedBody body = new AskToBeInvitedBody();
        body.setOfferID(offerID);
        body.setOfferQualityName(offerQualityName);
        return body;
    }

    /**
     * The JSON keys start with a capital letter, unlike the Java fields. The primitive long stays
     * 0 when it is never set.
     */
    @Expose
    @SerializedName("OfferID")
    public long offerID;

    @Expose
    @SerializedName("OfferQualityName")
    public String offerQualityName;

    public long getOfferID() {
        return offerID;
    }

    public void setOfferID(long offerID) {
        this.offerID = offerID;
    }

    public String getOfferQualityName() {
        return offerQualityName;
    }

    public void setOfferQualityName(String offerQualityName) {
        this.offerQualityName = offerQualityName;
    }
}
