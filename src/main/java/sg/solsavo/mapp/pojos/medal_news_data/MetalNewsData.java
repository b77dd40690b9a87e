/*
 * Holds one metal news item as parsed from JSON by Gson, with field names mapped through
 * SerializedName, and serves as an entry for filterable lists. Lombok supplies the no-arg
 * constructor, getters and setters, while equality and hashing are written out here.
 */
package sg.solsavo.mapp.pojos.medal_news_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.recycler.filter.FilterableItem;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class MetalNewsData implements FilterableItem {
    @SerializedName("storyCode")
    @Expose
    String storyCode;
    @SerializedName("headline")
    @Expose
    String headline;
    @SerializedName("datePublished")
    @Expose
    Date datePublished;
    @SerializedName("standfirst")
    @Expose
    String standFirst;
    @SerializedName("link")
    @Expose
    String link;
    @SerializedName("categoryID")
    @Expose
    int categoryId;
    @SerializedName("subCategoryID")
    @Expose
    int subCategoryId;
    @SerializedName("isUpdated")
    @Expose
    boolean isUpdated;

    /**
     * Sets only the headline, date and standfirst; the ids stay 0, the flag false and the other
     * strings null.
     */
    public MetalNewsData(String headline, Date datePublished, String standFirst) {
        this.headline = headline;
        this.datePublished = datePublished;
        this.standFirst = standFirst;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || MetalNewsData.class != o.getClass()) {
            return false;
        }
        MetalNewsData that = (MetalNewsData) o;
        // isUpdated is left out of both equality and the hash, so two items that differ only in
        // that flag compare equal and hash alike; null strings and dates match each other through
        // Objects.equals.
        return categoryId == that.categoryId && subCategoryId == that.subCategoryId
                && Objects.equals(storyCode, that.storyCode) && Objects.equals(headline, that.headline)
                && Objects.equals(datePublished, that.datePublished)
                && Objects.equals(standFirst, that.standFirst) && Objects.equals(link, that.link);
    }

    @Override
    public int hashCode() {
        return Objects.hash(storyCode, headline, datePublished, standFirst, link, categoryId,
                subCategoryId);
    }

    @Override
    public List<String> getFilterableFields() {
        // A new empty list on each call.
        return new ArrayList<>();
    }
}
