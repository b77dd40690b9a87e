package sg.solsavo.mapp.pojos.labels.quantity;

/**
 * Labels of the quantity that QuantityText adds after a text.
 */
public final class QuantityTypeLabels {

    private QuantityTypeLabels() {
    }

    /**
     * No label for a missing quantity (null or negative, QuantityText's -1); otherwise the
     * quantity itself.
     */
    public static String typeLabel(Integer quantity) {
        // E.g. 3 gives "3" and 0 gives "0", while -1 and null give "".
        return quantity == null || quantity < 0 ? "" : String.valueOf(quantity);
    }
}
