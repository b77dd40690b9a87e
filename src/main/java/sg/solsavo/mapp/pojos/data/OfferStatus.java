/*
 * Holds an offer id together with a type id and a status code.
 */
package sg.solsavo.mapp.pojos.data;

import lombok.Data;

@Data
public class OfferStatus {

    private long offerId;
    private int typeId;
    private int offerStatus;

    /**
     * Fills a new instance through its setters; the local is named offerStatus1 because the
     * parameter already uses offerStatus.
     */
    public static OfferStatus of(final long offerId, final int typeId, final int offerStatus) {
        final OfferStatus offerStatus1 = new OfferStatus();
        offerStatus1.setOfferId(offerId);
        offerStatus1.setTypeId(typeId);
        offerStatus1.setOfferStatus(offerStatus);
        return offerStatus1;
    }

}
