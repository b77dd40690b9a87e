package sg.solsavo.mapp.pojos.data;

import lombok.Data;
import lombok.EqualsAndHashCode;
import sg.solsavo.mapp.pojos.Country;
import sg.solsavo.mapp.pojos.DropDownOption;

@Data
@EqualsAndHashCode(callSuper = true)
public class DeliveryData extends SectionItem {

    private DropDownOption type;
    private boolean typeChanged;

    private Country country;
    private boolean countryChanged;

    private String location;
    private boolean locationChanged;

    /**
     * An empty location becomes null so it is treated as absent, the same rule as the other
     * getNonEmpty getters.
     */
    public String getNonEmptyLocation() {
        return "".equals(location) ? null : location;
    }

    /**
     * A row with no type, no country and no location text is blank and is not sent.
     */
    public boolean isEmpty() {
        return type == null && country == null && (location == null || location.trim().isEmpty());
    }

}
