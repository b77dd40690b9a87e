/*
 * Carries a DeliveryItemDiff through an Android Parcel. writeToParcel hands the wrapped object to
 * the static write, and CREATOR's creator passes incoming parcels to the static read. Both use an
 * IdentityCollection that maps instances to int tokens, so one object written twice comes back as
 * one object. Each nullable field is a presence int, -1 for null or 1 for set, followed by its
 * value, with booleans stored as 1 or 0.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeliveryItemDiff$$Parcelable implements Parcelable, ParcelWrapper<sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.DeliveryItemDiff> {
    private sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.DeliveryItemDiff deliveryItemDiff;

    public DeliveryItemDiff$$Parcelable(sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.DeliveryItemDiff diff) {
        deliveryItemDiff = diff;
    }

    
    /**
     * Android finds this public static field by name when it unmarshals the wrapper.
     */
    public static final Parcelable.Creator<DeliveryItemDiff$$Parcelable> CREATOR = new DeliveryItemDiffParcelableCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Because each call gets a fresh IdentityCollection, shared instances are only collapsed
        // within this one write.
        write(deliveryItemDiff, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.DeliveryItemDiff getParcel() {
        return deliveryItemDiff;
    }

    public static sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.DeliveryItemDiff read(Parcel parcel, IdentityCollection context) {
        int token = parcel.readInt();
        if (context.containsKey(token)) {
            // A token that is known but only reserved belongs to an instance that is still being
            // built, so the read fails rather than return a half-filled object.
            if (context.isReserved(token)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.DeliveryItemDiff) context.get(token);
        }
        int key = context.reserve();
        sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.DeliveryItemDiff diff = new sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.DeliveryItemDiff();
        context.put(key, diff);
        // Fields must be read in exactly the order write emits them. For example, the ints 1, 1
        // give country true, while a lone -1 leaves country null and the next int belongs to
        // action.
        diff.country = parcel.readInt() < 0 ? null : (parcel.readInt() == 1);
        diff.action = parcel.readInt() < 0 ? null : parcel.readInt();
        diff.location = parcel.readInt() < 0 ? null : (parcel.readInt() == 1);
        diff.id = parcel.readInt() < 0 ? null : parcel.readLong();
        diff.incotermID = parcel.readInt() < 0 ? null : (parcel.readInt() == 1);
        context.put(token, diff);
        return diff;
    }

    public static void write(sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.DeliveryItemDiff deliveryItemDiff, Parcel parcel, int flags, IdentityCollection context) {
        int key = context.getKey(deliveryItemDiff);
        // A key other than -1 means this instance was already written in this context, so only its
        // key goes out and read returns the earlier object.
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(context.put(deliveryItemDiff));
        if (deliveryItemDiff.country == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(deliveryItemDiff.country ? 1 : 0);
        }
        if (deliveryItemDiff.action == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(deliveryItemDiff.action);
        }
        if (deliveryItemDiff.location == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(deliveryItemDiff.location ? 1 : 0);
        }
        if (deliveryItemDiff.id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(deliveryItemDiff.id);
        }
        if (deliveryItemDiff.incotermID == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(deliveryItemDiff.incotermID ? 1 : 0);
        }
    }
}
