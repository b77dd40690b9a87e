/*
 * Gson body pairing an offer id with a recipient id; both are plain longs set once in the
 * constructor.
 */
package sg.solsavo.mapp.chat.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferRecipientRequest {

    @SerializedName("offerId")
    @Expose
    private long offerId;

    @SerializedName("recipientId")
    @Expose
    private long recipientId;

    public OfferRecipientRequest(long offerId, long recipientId) {
        this.offerId = offerId;
        this.recipientId = recipientId;
    }

}
