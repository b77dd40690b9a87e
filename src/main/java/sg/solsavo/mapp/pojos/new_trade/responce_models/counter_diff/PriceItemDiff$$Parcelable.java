/*
 * Carries a PriceItemDiff through an Android Parcel. A static write is paired with a static read,
 * and both must walk the six fields in one fixed order: unit, price, priceRelativityTypeID,
 * action, id, currencyID. An IdentityCollection shared over one pass maps each instance to an int
 * token, so a repeated instance is written as its token alone. Each nullable field is a presence
 * int, -1 for null or 1 for set, followed by its value, with booleans stored as 1 or 0.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class PriceItemDiff$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.PriceItemDiff> {
    private sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.PriceItemDiff priceItemDiff;

    public PriceItemDiff$$Parcelable(sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.PriceItemDiff diff) {
        priceItemDiff = diff;
    }

    
    /**
     * Android finds this public static field by name and uses it to rebuild the wrapper.
     */
    public static final android.os.Parcelable.Creator<PriceItemDiff$$Parcelable> CREATOR = new PriceItemDiffParcelableCreator();

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(priceItemDiff, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.PriceItemDiff getParcel() {
        return priceItemDiff;
    }

    public static sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.PriceItemDiff read(android.os.Parcel parcel, IdentityCollection context) {
        int token = parcel.readInt();
        if (context.containsKey(token)) {
            // A token that is known but only reserved names an instance still under construction,
            // so the read stops rather than hand it back half-filled.
            if (context.isReserved(token)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.PriceItemDiff) context.get(token);
        }
        // The object is held under a reserved key while its fields are read, and it is filed under
        // the stream token only once they are complete.
        int key = context.reserve();
        sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.PriceItemDiff diff = new sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.PriceItemDiff();
        context.put(key, diff);
        diff.unit = parcel.readInt() < 0 ? null : (parcel.readInt() == 1);
        diff.price = parcel.readInt() < 0 ? null : (parcel.readInt() == 1);
        diff.priceRelativityTypeID = parcel.readInt() < 0 ? null : (parcel.readInt() == 1);
        diff.action = parcel.readInt() < 0 ? null : parcel.readInt();
        // The id carries a long after its presence int. For example, id 42 followed by currencyID
        // false is written as 1, 42L, 1, 0.
        diff.id = parcel.readInt() < 0 ? null : parcel.readLong();
        diff.currencyID = parcel.readInt() < 0 ? null : (parcel.readInt() == 1);
        context.put(token, diff);
        return diff;
    }

    public static void write(sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.PriceItemDiff priceItemDiff, android.os.Parcel parcel, int flags, IdentityCollection context) {
        // getKey gives -1 for an instance not yet seen in this context. Any other key means the
        // instance was written before, so only that key is emitted.
        int key = context.getKey(priceItemDiff);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(context.put(priceItemDiff));
        if (priceItemDiff.unit == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(priceItemDiff.unit ? 1 : 0);
        }
        if (priceItemDiff.price == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(priceItemDiff.price ? 1 : 0);
        }
        if (priceItemDiff.priceRelativityTypeID == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(priceItemDiff.priceRelativityTypeID ? 1 : 0);
        }
        if (priceItemDiff.action == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(priceItemDiff.action);
        }
        if (priceItemDiff.id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(priceItemDiff.id);
        }
        if (priceItemDiff.currencyID == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(priceItemDiff.currencyID ? 1 : 0);
        }
    }
}
