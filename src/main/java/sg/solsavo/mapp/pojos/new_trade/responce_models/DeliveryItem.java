/*
 * Delivery record whose four fields Gson both reads and writes, since each is @Expose with
 * defaults. from turns a DeliveryData into an item, and toDeliveryData turns an item back into a
 * DeliveryData. DeliveryItem$$Parcelable writes the public fields directly.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;
import sg.solsavo.mapp.pojos.Country;
import sg.solsavo.mapp.pojos.data.DeliveryData;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;

@Data
@NoArgsConstructor
public class DeliveryItem {
    @Expose
    @SerializedName("id")
    public Long    id;

    @Expose
    @SerializedName("incotermID")
    public Long    incotermID;

    @Expose
    @SerializedName("country")
    public Country country;

    @Expose
    @SerializedName("location")
    public String location;

    /**
     * A null input gives an item with all four fields null, not a null item. Otherwise the
     * DeliveryData type's value becomes incotermID, and the location comes from
     * getNonEmptyLocation.
     */
    public static DeliveryItem from(DeliveryData deliveryData) {
        DeliveryItem deliveryItem = new DeliveryItem();

        deliveryItem.setId(deliveryData == null ? null : deliveryData.getId());
        deliveryItem.setIncotermID(deliveryData == null ? null : deliveryData.getType().getValue());
        deliveryItem.setLocation(deliveryData == null ? null : deliveryData.getNonEmptyLocation());
        deliveryItem.setCountry(deliveryData == null ? null : deliveryData.getCountry());

        return deliveryItem;
    }

    /**
     * When emptyId is true, the id is not copied, so the returned DeliveryData keeps whatever id
     * its constructor gives it. The type is resolved by passing incotermID and the CommodityCache
     * segments to findOrFirstByValue. Country and location are copied as they are.
     */
    public static DeliveryData toDeliveryData(DeliveryItem deliveryItem, boolean emptyId) {
        DeliveryData delivery = new DeliveryData();
        if (!emptyId) {
            delivery.setId(deliveryItem.getId());
        }
        delivery.setType(CommodityCache.findOrFirstByValue(CommodityCache.getSegments(), deliveryItem == null ? null : deliveryItem.getIncotermID()));
        delivery.setCountry(deliveryItem.getCountry());
        delivery.setLocation(deliveryItem.getLocation());

        return delivery;
    }
}
