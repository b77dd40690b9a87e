/*
 * Holds a basis type, a date range and free text, each with its own changed flag.
 */
package sg.solsavo.mapp.pojos.data;

import java.util.Date;

import lombok.Data;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;

@Data
public class BasisData {

    private TabItemData basisType;
    private boolean typeChanged;

    private Date dateStart;
    private Date dateEnd;
    private boolean dateChanged;

    private String freeText;
    private boolean freeTextChanged;

    public String getNonEmptyFreeText() {
        // An empty string becomes null, but whitespace-only text is returned unchanged.
        return "".equals(freeText) ? null : freeText;
    }

}
