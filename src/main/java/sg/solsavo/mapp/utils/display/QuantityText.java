package sg.solsavo.mapp.utils.display;

import sg.solsavo.mapp.pojos.labels.quantity.QuantityTypeLabels;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.CachedTextHolder;

public class QuantityText extends CachedTextHolder<QuantityText.QuantityTextArgs> {

    public QuantityText(QuantityTextArgs args) {
        super(args);
    }

    @Override
    protected String computeText() {
        String quantityLabel = QuantityTypeLabels.typeLabel(Integer.valueOf(get().quantity));
        return String.format("%s%s %s", UiUtils.orNotSpecified(get().text), quantityLabel.isEmpty() ? "": ",", quantityLabel);
    }

    public static class QuantityTextArgs {
        public String text;
        public int quantity;

        public QuantityTextArgs(String text) {
            this(text, null);
        }

        public QuantityTextArgs(String text, Integer quantity) {
            this.text = text;
            // A null quantity is stored as -1 because the field is a primitive int; the
            // one-argument constructor always takes this path.
            this.quantity = quantity == null ? -1 : quantity;
        }
    }
}
