/*
 * A price row for a filterable list. Gson fills storyCode through priceDifference from JSON, while
 * the three ask fields carry no Expose or SerializedName annotations. Equality and hashCode cover
 * seven string fields and leave out priceAskDifference. getFilterableFields returns a new empty
 * list, so the row offers no fields for filtering.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import lombok.ToString;
import app.recycler.filter.FilterableItem;

@ToString
public class LmePriceData implements FilterableItem {
    // priceAskDifference is not part of equality or the hash code
    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        // This is the same-instance shortcut; otherwise the exact class must match, so a subclass
        // instance never equals an LmePriceData.
        if (this == obj) {
            return true;
        } else if (obj == null || LmePriceData.class != obj.getClass()) {
            result = false;
        } else {
            final LmePriceData other = (LmePriceData) obj;

            // Objects.equals treats two nulls as equal, so rows that lack the same prices still
            // compare equal.
            if (Objects.equals(this.storyCode, other.storyCode)
                    && Objects.equals(this.contract, other.contract)
                    && Objects.equals(this.currentPrice, other.currentPrice)
                    && Objects.equals(this.futurePrice, other.futurePrice)
                    && Objects.equals(this.priceDifference, other.priceDifference)
                    && Objects.equals(this.currentAskPrice, other.currentAskPrice)
                    && Objects.equals(this.futureAskPrice, other.futureAskPrice)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public List<String> getFilterableFields() {
        return new ArrayList<>();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal rows share a hash code.
        return Objects.hash(storyCode, contract, currentPrice, futurePrice, priceDifference, currentAskPrice, futureAskPrice);
    }

    @Expose
    @SerializedName("storyCode")
    public String storyCode;

    @Expose
    @SerializedName("contract")
    public String contract;

    @Expose
    @SerializedName("currentPrice")
    public String currentPrice;

    @Expose
    @SerializedName("futurePrice")
    public String futurePrice;

    @Expose
    @SerializedName("priceDifference")
    public String priceDifference;

    public String currentAskPrice;

    public String futureAskPrice;

    /**
     * Left out of equals and hashCode, so two rows that differ only here are equal, and a hashed
     * set keeps just one of them.
     */
    public String priceAskDifference;
}
