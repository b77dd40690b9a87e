/*
 * Builds the search-and-paging request for a chooser list, serialized through Gson with Lombok
 * accessors. createForName sets the text and page fields, and create adds the seller and
 * quality-template filters on top of that.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@NoArgsConstructor()
@Getter
@Setter
public class ChooserRequestBody {

    /**
     * Both ids must be non-null because the comparisons unbox them. An id of zero or below leaves
     * its filter null, for example sellerCompanyID 0 sends no seller filter.
     */
    public static ChooserRequestBody create(Long sellerCompanyID, Long qualityTemplateID, String name, Integer pageNumber, Integer pageSize) {
        ChooserRequestBody body = createForName(name, pageNumber, pageSize);
        if (sellerCompanyID > 0) {
            body.setSellerCompanyID(sellerCompanyID);
        }
        if (qualityTemplateID > 0) {
            body.setQualityTemplateID(qualityTemplateID);
        }

        return body;
    }

    public static ChooserRequestBody createForName(String name, Integer pageNumber, Integer pageSize) {
        ChooserRequestBody body = new ChooserRequestBody();
        body.setName(name);
        // The same text is sent under both the name and keyword keys.
        body.setKeyword(name);
        body.setPageNumber(pageNumber);
        body.setPageSize(pageSize);
        return body;
    }

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("keyword")
    public String keyword;

    /**
     * Neither factory sets this field, so it stays null unless a caller uses the Lombok setter.
     */
    @Expose
    @SerializedName("negotiationTypeID")
    public Integer negotiationTypeID;

    @Expose
    @SerializedName("sellerCompanyID")
    public Long sellerCompanyID;

    @Expose
    @SerializedName("qualityTemplateID")
    public Long qualityTemplateID;

    @Expose
    @SerializedName("pageNumber")
    public Integer pageNumber;

    @Expose
    @SerializedName("pageSize")
    public Integer pageSize;
}
