/*
 * Data model for a company, mapped to JSON by Gson and copied field by field by
 * Company$$Parcelable. Gson reads every field, but when it filters on @Expose only id is written,
 * because every other field sets serialize = false. A serialized Company therefore carries just
 * its id. Lombok supplies accessors, equals, hashCode, toString and the no-argument constructor.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import sg.solsavo.mapp.pojos.Country;
import sg.solsavo.mapp.pojos.templates.Picture;

@NoArgsConstructor
@Data
public class Company implements Serializable {
    /**
     * A fixed serialization id keeps Java deserialization working across changes to the class;
     * changing the value makes previously serialized instances unreadable.
     */
    static final long serialVersionUID = -1L;

    @Expose
    @SerializedName("id")
    public Long    id;

    @Expose(serialize = false)
    @SerializedName("isMain")
    public Boolean isMain;

    @Expose(serialize = false)
    @SerializedName("name")
    public String  name;

    @Expose(serialize = false)
    @SerializedName("typeID")
    public Integer typeID;

    @Expose(serialize = false)
    @SerializedName("idNumber")
    public String idNumber;

    @Expose(serialize = false)
    @SerializedName("registrationCountry")
    public Country registrationCountry;

    @Expose(serialize = false)
    @SerializedName("address1")
    public String  address1;

    @Expose(serialize = false)
    @SerializedName("address2")
    public String  address2;

    @Expose(serialize = false)
    @SerializedName("country")
    public Country country;

    @Expose(serialize = false)
    @SerializedName("state")
    public String state;

    @Expose(serialize = false)
    @SerializedName("city")
    public String city;

    @Expose(serialize = false)
    @SerializedName("zipCode")
    public String zipCode;

    @Expose(serialize = false)
    @SerializedName("website")
    public String website;

    @Expose(serialize = false)
    @SerializedName("createdByID")
    public Long createdByID;

    @Expose(serialize = false)
    @SerializedName("picture")
    public Picture picture;
}
