/*
 * Gson request body that names an offer, the counter being answered, the other party and that
 * party's company. Lombok @Data supplies the setters and accessors that the two factories use.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import lombok.Data;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;

@Data
public class UseToReplyRequestBody {

    @Expose
    @SerializedName("counterID")
    Long counterID;

    @Expose
    @SerializedName("offerID")
    Long offerID;

    @Expose
    @SerializedName("counterPartID")
    Long counterPartID;

    @Expose
    @SerializedName("counterPartCompanyID")
    Long counterPartCompanyID;

    public static UseToReplyRequestBody fromOffer(Offer offer) {
        UseToReplyRequestBody reply = new UseToReplyRequestBody();

        reply.setCounterID(offer.getId());
        reply.setOfferID(offer.getTheOfferId());

        // The counterpart is whichever side the current user is not: a seller replies to the
        // buyer, and anyone else to the seller.
        reply.setCounterPartID(Long.valueOf((offer.isCurrentUserSeller() ? offer.getBuyer() : offer.getSeller()).getId()));

        // The company ID is chosen by the same rule; a null party or company throws
        // NullPointerException here.
        reply.setCounterPartCompanyID((offer.isCurrentUserSeller() ? offer.getBuyerCompany() : offer.getSellerCompany()).getId());

        return reply;
    }

    public static UseToReplyRequestBody fromOfferWithIds(Offer offer, Long counterPartId, Long counterPartCompanyId) {
        UseToReplyRequestBody reply = new UseToReplyRequestBody();

        // counterID stays null here, and the caller passes the counterpart IDs instead of having
        // them derived from the offer.
        reply.setOfferID(offer.getTheOfferId());
        reply.setCounterPartID(counterPartId);
        reply.setCounterPartCompanyID(counterPartCompanyId);

        return reply;
    }
}
