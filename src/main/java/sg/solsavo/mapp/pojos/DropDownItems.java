/*
 * Holds the option lists and default selections for the app's dropdowns, which Gson fills from the
 * JSON keys named in each SerializedName. Six of the ten lists pair with a Long holding the ID of
 * the default choice. Commodities use Commodity rather than DropDownOption, and lastGTCPath is a
 * lone string. Lombok adds getters for every field, plus value-based equals, hashCode and
 * toString.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;

@Getter
@EqualsAndHashCode
@ToString
public class DropDownItems implements Serializable {

    /**
     * Lists start as null, so a key missing from the JSON leaves the field null rather than empty,
     * and callers must check before iterating.
     */
    @Expose
    @SerializedName("units")
    public List<DropDownOption> units = null;

    /**
     * Default IDs are boxed Longs and stay null when the response omits them.
     */
    @Expose
    @SerializedName("defaultSelectedUnitID")
    public Long defaultSelectedUnitID;

    @Expose
    @SerializedName("currencies")
    public List<DropDownOption> currencies = null;

    @Expose
    @SerializedName("defaultSelectedCurrencyID")
    public Long defaultSelectedCurrencyID;

    @Expose
    @SerializedName("timeZones")
    public List<DropDownOption> timeZones = null;

    @Expose
    @SerializedName("defaultSelectedTimeZoneID")
    public Long defaultSelectedTimeZoneID;

    @Expose
    @SerializedName("incoterms")
    public List<DropDownOption> incoterms = null;

    @Expose
    @SerializedName("defaultSelectedIncotermID")
    public Long defaultSelectedIncotermID;

    @Expose
    @SerializedName("priceRelativityTypes")
    public List<DropDownOption> priceRelativityTypes = null;

    @Expose
    @SerializedName("defaultSelectedPriceRelativityTypeID")
    public Long defaultSelectedPriceRelativityTypeID;

    /**
     * Companies is the only list given a Lombok setter, so it can be replaced after parsing
     * through an accessor as well as through the public field.
     */
    @Setter
    @Expose
    @SerializedName("companies")
    public List<DropDownOption> companies = null;

    @Expose
    @SerializedName("defaultSelectedCompanyID")
    public Long defaultSelectedCompanyID;

    @Expose
    @SerializedName("commodities")
    public List<Commodity> commodities = null;

    @Expose
    @SerializedName("notificationStatuses")
    public List<DropDownOption> notificationStatuses = null;

    @Expose
    @SerializedName("notificationTypes")
    public List<DropDownOption> notificationTypes = null;

    @Expose
    @SerializedName("tradeTypes")
    public List<DropDownOption> tradeTypes = null;

    @Expose
    @SerializedName("lastGTCPath")
    public String lastGTCPath = null;
}
