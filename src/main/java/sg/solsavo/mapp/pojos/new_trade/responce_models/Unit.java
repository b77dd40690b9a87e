/*
 * Gson-mapped unit record with Lombok accessors and a factory from a dropdown choice.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import sg.solsavo.mapp.pojos.DropDownOption;

@Data
public class Unit {

    /**
     * Returns null for a missing option or value; otherwise sets id from the value, fixes typeID
     * at 1 and leaves name null.
     */
    public static Unit from(DropDownOption jsonArrayElement) {
        if (jsonArrayElement == null) return null;
        if (jsonArrayElement.getValue() == null) return null;
        Unit unit = new Unit();
        unit.setId(jsonArrayElement.getValue());
        unit.setTypeID(1);
        return unit;
    }

    @Expose
    @SerializedName("id")
    public Long id;
    @Expose
    @SerializedName("typeID")
    public Integer typeID;
    @Expose
    @SerializedName("name")
    public String name;

}
