/*
 * Shows one LmePriceData entry as a price row: a contract label plus three bid/ask pairs for cash,
 * months and difference. The constructor finds four containers under itemView, then the text views
 * inside each container, and applies auto-size text to all nine text views; bind then only writes
 * text. Each pair is filled from two fields of the entry. Every number goes through
 * NumberUtils.formatDouble with 0.0d as its second argument.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.TextView;

import app.recycler.filter.SimpleViewHolder;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.LmePriceData;
import sg.solsavo.mapp.utils.NumberUtils;
import sg.solsavo.mapp.utils.ViewUtils;

public class PriceViewHolder extends SimpleViewHolder<LmePriceData> {

  View bidAskContainer;
  TextView bidAskTv;
  TextView bidTv;
  TextView askTv;

  View cashContainer;
  TextView cashBidValueTv;
  TextView cashAskValueTv;

  View monthsContainer;
  TextView monthsBidValueTv;
  TextView monthsAskValueTv;

  View diffContainer;
  TextView diffBidValueTv;
  TextView diffAskValueTv;

  public PriceViewHolder(View itemView) {
    super(itemView);

    bidAskContainer = itemView.findViewById(R.id.item_price_element_ph);
    bidAskTv = bidAskContainer.findViewById(R.id.item_price_element_tv);
    bidTv = bidAskContainer.findViewById(R.id.item_price_bid_tv);
    askTv = bidAskContainer.findViewById(R.id.item_price_ask_tv);

    cashContainer = itemView.findViewById(R.id.item_price_cash_ph);
    // Lookups run on the container, not on itemView, because the cash, months and diff containers
    // reuse the same bid and ask value ids. findViewById on itemView would return the first match
    // for all three pairs.
    cashBidValueTv = cashContainer.findViewById(R.id.item_price_bid_value_tv);
    cashAskValueTv = cashContainer.findViewById(R.id.item_price_ask_value_tv);

    monthsContainer = itemView.findViewById(R.id.item_price_months_ph);
    monthsBidValueTv = monthsContainer.findViewById(R.id.item_price_bid_value_tv);
    monthsAskValueTv = monthsContainer.findViewById(R.id.item_price_ask_value_tv);

    diffContainer = itemView.findViewById(R.id.item_price_diff_ph);
    diffBidValueTv = diffContainer.findViewById(R.id.item_price_bid_value_tv);
    diffAskValueTv = diffContainer.findViewById(R.id.item_price_ask_value_tv);

    bidAskContainer.animate();

    ViewUtils.setAutoSizeText(bidAskTv, bidTv, askTv, cashBidValueTv, cashAskValueTv, monthsBidValueTv, monthsAskValueTv,
        diffBidValueTv, diffAskValueTv);
  }

  @Override
  public void bind(LmePriceData lmePriceData) {
    bidAskTv.setText(lmePriceData.contract);
    cashBidValueTv.setText(NumberUtils.formatDouble(lmePriceData.currentPrice, 0.0d));
    cashAskValueTv.setText(NumberUtils.formatDouble(lmePriceData.currentAskPrice, 0.0d));
    monthsBidValueTv.setText(NumberUtils.formatDouble(lmePriceData.futurePrice, 0.0d));
    monthsAskValueTv.setText(NumberUtils.formatDouble(lmePriceData.futureAskPrice, 0.0d));
    diffBidValueTv.setText(NumberUtils.formatDouble(lmePriceData.priceDifference, 0.0d));
    diffAskValueTv.setText(NumberUtils.formatDouble(lmePriceData.priceAskDifference, 0.0d));
  }
}
