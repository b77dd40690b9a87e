/*
 * Defines the paged offer-search request. The constructor picks the offer type ids from a type
 * code, and the copy method duplicates every search field so the paging base class can work on a
 * separate instance.
 */
package sg.solsavo.mapp.pojos.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.utils.paging_helper.PagingModel;

public class OfferSearchRequestBody extends PagingModel {

  @Expose
  @SerializedName("name")
  public String name;

  @Expose
  @SerializedName("offerName")
  public String offerName;

  @Expose
  @SerializedName("qualityName")
  public String qualityName;

  @Expose
  @SerializedName("orderByField")
  public String orderByField;

  @Expose
  @SerializedName("orderDir")
  public String orderDir;

  @Expose
  @SerializedName("orderDirection")
  public String orderDirection;

  @Expose
  @SerializedName("keyword")
  public String keyword;

  @Expose
  @SerializedName("types")
  public int[] types;

  /**
   * Defaults to an empty keyword and type 3, which sends an empty type list.
   */
  public OfferSearchRequestBody() {
    this("", 3);
  }

  // type 1 selects sale types, 2 purchase types, 3 an empty type list
  public OfferSearchRequestBody(String keyword, int type) {
    this.keyword = keyword;
    // Any type other than 1, 2 or 3 leaves types null.
    if(type == 1){
      types = Offer.getSaleTypes();
    } else if (type == 2) {
      types = Offer.getPurchaseTypes();
    } else if (type == 3){
      types = new int[]{};
    }
  }

  /**
   * Returned as the PagingModel base type for use by the paging helper.
   */
  public static PagingModel create(String keyword, int type) {
    return new OfferSearchRequestBody(keyword, type);
  }

  @Override
  public PagingModel getDefaultRequestBody() {
    return new OfferSearchRequestBody();
  }

  @Override
  protected PagingModel getInstanceCopy() {
    // The no-arg constructor first sets keyword and types to their defaults, and the lines below
    // overwrite them. The types array reference is shared with the copy, not cloned.
    OfferSearchRequestBody copy = new OfferSearchRequestBody();
    copy.name = name;
    copy.offerName = offerName;
    copy.qualityName = qualityName;
    copy.types = types;
    copy.keyword = keyword;
    copy.orderByField = orderByField;
    copy.orderDir = orderDir;
    copy.orderDirection = orderDirection;
    return copy;
  }
}
