/*
 * Holds a commodity's id, name and hasChild flag, bound to JSON by Gson; toString returns only the
 * name, so a null name yields null.
 */
package sg.solsavo.mapp.pojos.templates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@lombok.Data
public class TemplateCommodity {

    @Expose
    @SerializedName("id")
    long id;
    @Expose
    @SerializedName("name")
    String name;
    @Expose
    @SerializedName("hasChild")
    boolean hasChild;

    @Override
    public String toString() {
        return name;
    }
}
