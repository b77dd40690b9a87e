/*
 * Lets Android carry a DeliveryItem through a Parcel: country, location, id and incotermID are
 * written in that order and read back in the same order. A fresh IdentityCollection for each
 * top-level write or read is shared with the Country wrapper, so a repeated instance is written
 * once and then referenced by key. The nullable longs are preceded by a marker so null survives
 * the round trip.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import sg.solsavo.mapp.pojos.Country$$Parcelable;

public class DeliveryItem$$Parcelable
    implements Parcelable, ParcelWrapper<DeliveryItem>
{


    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<DeliveryItem$$Parcelable> CREATOR = new Parcelable.Creator<DeliveryItem$$Parcelable>() {


        @Override
        public DeliveryItem$$Parcelable createFromParcel(Parcel parcel) {
            return new DeliveryItem$$Parcelable(DeliveryItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public DeliveryItem$$Parcelable[] newArray(int size) {
            return new DeliveryItem$$Parcelable[size] ;
        }

    }
    ;
    private DeliveryItem deliveryItem;

    public DeliveryItem$$Parcelable(DeliveryItem deliveryItem) {
        this.deliveryItem = deliveryItem;
    }


    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        DeliveryItem$$Parcelable.write(deliveryItem, parcel, flags, new IdentityCollection());
    }

    /**
     * When the context already knows this item, only its key is written. Otherwise the key is
     * followed by the four fields, and the Country is passed on with the same context so shared
     * countries are deduplicated.
     */
    public static void write(DeliveryItem deliveryItem, Parcel parcel, int flags, IdentityCollection context) {
        int identity = context.getKey(deliveryItem);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Registering the item before its nested country is written stops a reference cycle
            // from recursing without end.
            identity = context.put(deliveryItem);
            parcel.writeInt(identity);
            Country$$Parcelable.write(deliveryItem.country, parcel, flags, context);
            parcel.writeString(deliveryItem.location);
            // Boxed values are preceded by a marker: -1 for null, 1 for present
            if (deliveryItem.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(deliveryItem.id.longValue());
            }
            if (deliveryItem.incotermID == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(deliveryItem.incotermID.longValue());
            }
        }
    }

    /**
     * An already-seen key returns the earlier instance. A reserved key with no finished object
     * throws, because that is a loop that cannot be resolved. A new key is followed by the fields
     * in the order write used.
     */
    public static DeliveryItem read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        DeliveryItem deliveryItem;
        if (context.containsKey(identity)) {
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            deliveryItem = (DeliveryItem) context.get(identity);
        } else {
            // The empty item is stored under the reservation before the nested Country is read, so
            // any reference back to this item resolves to this object.
            int reservation = context.reserve();
            deliveryItem = new DeliveryItem();
            context.put(reservation, deliveryItem);
            deliveryItem.country = Country$$Parcelable.read(parcel, context);
            deliveryItem.location = parcel.readString();
            int idMarker = parcel.readInt();
            deliveryItem.id = idMarker < 0 ? null : Long.valueOf(parcel.readLong());
            int incotermIDMarker = parcel.readInt();
            // For example, a marker of -1 leaves incotermID null and reads nothing more, while a
            // marker of 1 followed by a long of 3 sets it to 3.
            deliveryItem.incotermID = incotermIDMarker < 0 ? null : Long.valueOf(parcel.readLong());
            // Storing the item under the parcel's key lets later occurrences of the same key in
            // this parcel reuse it.
            context.put(identity, deliveryItem);
        }
        return deliveryItem;
    }

    @Override
    public DeliveryItem getParcel() {
        return deliveryItem;
    }

}
