/*
 * Holds one price entry exchanged in JSON through Gson, with Lombok's @Data supplying the
 * accessors used by from, which builds a Price from a PriceData.PriceItem.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import sg.solsavo.mapp.pojos.data.PriceData;
import sg.solsavo.mapp.utils.NumberUtils;

@Data
public class Price {
    @Expose
    @SerializedName("id")
    public Long id;
    @Expose
    @SerializedName("price")
    public Double price;
    @Expose
    @SerializedName("currencyID")
    public Long currencyID;
    @Expose
    @SerializedName("currencyName")
    public String currencyName;
    @Expose
    @SerializedName("offerQualityID")
    public Long offerQualityID;
    @Expose
    @SerializedName("priceRelavityTypeID")
    public Long priceRelavityTypeID;
    @Expose
    @SerializedName("unit")
    public Unit unit;

    public static Price from(PriceData.PriceItem priceData) {
        Price price = new Price();
        // A null source yields a Price with every field null rather than failing.
        if (priceData == null) return price;
        price.setId(priceData.getId());
        price.setPrice(NumberUtils.parseDoubleOrNull(priceData.getPrice()));

        // currencyName and offerQualityID are not copied, so they stay null. Currency and
        // relativity type each contribute only their getValue result, or null when absent.
        price.setCurrencyID(priceData.getCurrency() == null ? null : priceData.getCurrency().getValue());

        price.setUnit(Unit.from(priceData.getUnit()));
        price.setPriceRelavityTypeID(priceData.getRelativityType() != null ? priceData.getRelativityType().getValue() : null);
        return price;
    }
}
