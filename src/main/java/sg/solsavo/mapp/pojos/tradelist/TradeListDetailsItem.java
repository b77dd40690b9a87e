/*
 * CounterPart with no added fields; callSuper = true makes equality and hashing include the
 * inherited fields.
 */
package sg.solsavo.mapp.pojos.tradelist;

import lombok.Data;
import lombok.EqualsAndHashCode;

import sg.solsavo.mapp.pojos.counterpart.CounterPart;

@Data
@EqualsAndHashCode(callSuper = true)
public class TradeListDetailsItem extends CounterPart {

    public TradeListDetailsItem() {
        super();
    }
}
