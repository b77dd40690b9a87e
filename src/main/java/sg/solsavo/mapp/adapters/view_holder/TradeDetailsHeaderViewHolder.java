package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.item_trade.ItemTradeFormatter;
import sg.solsavo.mapp.pojos.offer.OfferHeader;
import sg.solsavo.mapp.pojos.offer.OfferViewModel;

/**
 * The head of a trade details list: the sent offer or request the replies below belong to. It
 * keeps the header it shows, which the screen reads back when the header is tapped.
 */
public class TradeDetailsHeaderViewHolder {

    private final View rootView;
    private final TextView nameTV;
    private final TextView typeTV;
    private final TextView qualityTV;
    private final TextView quantityTV;
    private final TextView priceTV;
    private final TextView deliveryTV;
    private final TextView validityTV;

    /**
     * The last non-null header bound; the screen reads it back through getOffer.
     */
    private OfferHeader offer;

    public TradeDetailsHeaderViewHolder(FrameLayout wrapper) {
        rootView = wrapper.findViewById(R.id.trade_details_header_root_container_rl);
        nameTV = wrapper.findViewById(R.id.trade_details_header_name_tv);
        typeTV = wrapper.findViewById(R.id.trade_details_header_type_tv);
        qualityTV = wrapper.findViewById(R.id.trade_details_header_quality_tv);
        quantityTV = wrapper.findViewById(R.id.trade_details_header_quantity_tv);
        priceTV = wrapper.findViewById(R.id.trade_details_header_price_tv);
        deliveryTV = wrapper.findViewById(R.id.trade_details_header_delivery_tv);
        validityTV = wrapper.findViewById(R.id.trade_details_header_validity_tv);
    }

    /**
     * A null header leaves the views as they are and hides nothing.
     */
    public void bindOffer(OfferHeader offer) {
        // The offer kept before stays, so getOffer still returns the earlier header.
        if (offer == null) {
            return;
        }
        this.offer = offer;
        // Quality, quantity, price, delivery and validity are formatted through the view model.
        OfferViewModel model = new OfferViewModel(offer);
        nameTV.setText(offer.offerName);
        typeTV.setText(ItemTradeFormatter.typeLabel(offer.typeId));
        qualityTV.setText(model.getQuality());
        quantityTV.setText(model.getQuantity());
        priceTV.setText(model.getPrice());
        deliveryTV.setText(model.getIncoterm());
        validityTV.setText(model.getValidity());
        // The header shows from its first non-null offer on; nothing here hides it again.
        rootView.setVisibility(View.VISIBLE);
    }

    public OfferHeader getOffer() {
        // Null until a header has been bound; rows use this to hold back the chat.
        return offer;
    }
}
