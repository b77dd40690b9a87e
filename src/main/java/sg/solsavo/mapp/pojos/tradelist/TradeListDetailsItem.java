package sg.solsavo.mapp.pojos.tradelist;

import lombok.Data;

import sg.solsavo.mapp.pojos.counterpart.CounterPart;

/**
 * Adds no fields; it reuses CounterPart's mapping and behaviour under its own type.
 */
@Data
public class TradeListDetailsItem extends CounterPart {

    public TradeListDetailsItem() {
        super();
    }
}
