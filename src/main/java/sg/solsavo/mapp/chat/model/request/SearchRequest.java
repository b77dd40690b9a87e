/*
 * Gson body for a text search with a filter id and paging fields. Subclasses can reach the
 * protected constructor; other callers use the factories.
 */
package sg.solsavo.mapp.chat.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchRequest {
    @SerializedName("searchText")
    @Expose
   public String searchText;
    
    @SerializedName("from")
    @Expose
   public long from;
    
    @SerializedName("take")
    @Expose
   public int take;
    
    @SerializedName("filterId")
    @Expose
    public long filterId;

    protected SearchRequest(String searchText, long from, int take, long filterId) {
        this.searchText = searchText;
        this.from = from;
        this.take = take;
        this.filterId = filterId;
    }

    public static SearchRequest empty(){
        return forText("", 0);
    }

    /**
     * Both factories fix from and take at 0. empty() is forText with empty text and filterId 0.
     */
    public static SearchRequest forText(String searchText, long filterId) {
        return new SearchRequest(searchText, 0, 0, filterId);
    }

}
