/*
 * A labelled Long choice read from JSON by Gson, with an optional company commission. Equality and
 * hashing both use the parent's string form, which is the value followed by the label. Two options
 * therefore match when they print the same, and toString returns only the label.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;

public class DropDownOption extends OptionItem implements Serializable {

    static final long serialVersionUID = -1L;

    @SerializedName("label")
    @Expose
    public String label;

    @SerializedName("value")
    @Expose
    public Long value;

    @SerializedName("companyCommission")
    @Expose
    public Integer companyCommission;

    public static DropDownOption create(Long value, String label) {
        DropDownOption dropDownOption = new DropDownOption();
        dropDownOption.setValue(value);
        dropDownOption.setLabel(label);

        return dropDownOption;
    }

    /**
     * Converts the tab's key to a Long and uses the tab's text as the label.
     */
    public static DropDownOption create(TabItemData tabItemData) {
        return create(Long.valueOf(tabItemData.getKey()), tabItemData.getText());
    }

    @Override
    public boolean equals(Object obj) {
        // Any OptionItem can compare equal, not only a DropDownOption: value 5 with label "Kg"
        // gives "5Kg" for either type.
        if (!(obj instanceof OptionItem)) {
            return false;
        }

        OptionItem optionItem = (OptionItem) obj;

        return this.getStringRepresentation().equals(optionItem.getStringRepresentation());
    }

    public Integer getCompanyCommission() {
        return companyCommission;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public Long getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Hashes the same string that equals compares, which keeps the two consistent; a null
        // value and a null label give "nullnull".
        return this.getStringRepresentation().hashCode();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Returns null when no label has been set.
        return this.getLabel();
    }

}
