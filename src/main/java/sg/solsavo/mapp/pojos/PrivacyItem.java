/*
 * A privacy choice read by Gson, carrying a label and value pair as well as a separate display
 * name and privacyID. getTitle returns the display name, while filtering and the inherited string
 * form use the label and value.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivacyItem extends OptionItem {

    @SerializedName("privacyDisplayName")
    @Expose
    public String privacyDisplayName;

    @SerializedName("privacyID")
    @Expose
    public Integer privacyId;

    @SerializedName("label")
    @Expose
    public String label;

    @SerializedName("value")
    @Expose
    public Long value;

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String getTitle() {
        return privacyDisplayName;
    }

    @Override
    public Long getValue() {
        return this.value;
    }
}
