package sg.solsavo.mapp.utils.display;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.CachedTextHolder;

public class OfferTypeText extends CachedTextHolder<OfferTypeText.OfferTypeTextArgs> {

    public OfferTypeText(OfferTypeTextArgs args) {
        super(args);
    }

    @Override
    protected String computeText() {
        return UiUtils.getString(Offer.isRFSType(((Integer) mapOrDefault(OfferTypeTextArgs::getOfferType, Integer.valueOf(-1))).intValue())
                ? R.string.my_purchase : R.string.my_sale);
    }

    public static class OfferTypeTextArgs {
        int offerType;

        public OfferTypeTextArgs(Integer offerType) {
            // callOrDefault gets -1 as its default alongside a supplier that returns offerType
            // itself; the result is stored in a primitive int field.
            this.offerType = (Integer) SafeExecutor.callOrDefault(offerType, Integer.valueOf(-1), new IntegerSupplier(offerType));
        }

        int getOfferType() {
            return offerType;
        }
    }
}
