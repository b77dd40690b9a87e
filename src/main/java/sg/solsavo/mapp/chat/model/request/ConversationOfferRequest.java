/*
 * Gson body pairing a conversation id with an offer id. It has no getters, so only serialization
 * reads the fields. The no-arg constructor leaves the id null and the offer 0.
 */
package sg.solsavo.mapp.chat.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationOfferRequest {

    @SerializedName("conversationId")
    @Expose
    private String conversationId;

    @SerializedName("offerId")
    @Expose
    private long offerId;

    public ConversationOfferRequest(){

    }

    public ConversationOfferRequest(String conversationId, long offerId) {
        this.conversationId = conversationId;
        this.offerId = offerId;
    }

}
