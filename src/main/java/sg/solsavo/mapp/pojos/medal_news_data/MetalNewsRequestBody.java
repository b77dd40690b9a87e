/*
 * Request body for a paged metal news search, carrying a keyword and two category ids under the
 * JSON keys Gson writes, and giving PagingModel copies and a default instance.
 */
package sg.solsavo.mapp.pojos.medal_news_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.NoArgsConstructor;
import sg.solsavo.mapp.utils.paging_helper.PagingModel;

@NoArgsConstructor
public class MetalNewsRequestBody extends PagingModel {

    @SerializedName("KeyWord")
    @Expose
    String keyWord;
    @SerializedName("CategoryID")
    @Expose
    int categoryId;
    @SerializedName("SubCategoryID")
    @Expose
    int subCategoryId;

    public MetalNewsRequestBody(String keyWord, int categoryId, int subCategoryId) {
        this.keyWord = keyWord;
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
    }

    @Override
    protected PagingModel getInstanceCopy() {
        // The copy is built from these three search fields only.
        return new MetalNewsRequestBody(keyWord, categoryId, subCategoryId);
    }

    @Override
    public MetalNewsRequestBody getDefaultRequestBody() {
        // The default is an empty keyword with both ids at 0.
        return new MetalNewsRequestBody("", 0, 0);
    }
}
