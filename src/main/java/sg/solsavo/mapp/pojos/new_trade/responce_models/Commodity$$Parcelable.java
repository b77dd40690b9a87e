/*
 * Writes a Commodity tree to an Android Parcel and reads it back, recursing into the child list
 * with one shared Parceler IdentityCollection so an instance met again is written as its id int
 * and read back as the same object. A record is the id int, name, a nullable id, the child list
 * and a nullable parentID, in that order on both sides.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Commodity$$Parcelable
implements Parcelable,
ParcelWrapper<Commodity> {
    public static final Parcelable.Creator<Commodity$$Parcelable> CREATOR = new CommodityCreator();
    private Commodity commodity;

    public Commodity$$Parcelable(Commodity object) {
        this.commodity = object;
    }

    public static Commodity read(Parcel parcel, IdentityCollection identityMap) {
        ArrayList<Commodity> arrayList;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Commodity)identityMap.get(identity);
        }
        // The instance is registered before its children are read, so the nested reads below run
        // against a collection that already holds it.
        int reservation = identityMap.reserve();
        Commodity commodity = new Commodity();
        identityMap.put(reservation, commodity);
        commodity.name = parcel.readString();
        commodity.id = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        // A negative size means the list was null, and 0 gives an empty list. For example, two
        // children arrive as the int 2 followed by two full child records, each read with the same
        // identityMap.
        int size = parcel.readInt();
        if (size < 0) {
            arrayList = null;
        } else {
            arrayList = new ArrayList<Commodity>(size);
            for (int i = 0; i < size; ++i) {
                arrayList.add(Commodity$$Parcelable.read(parcel, identityMap));
            }
        }
        commodity.items = arrayList;
        commodity.parentID = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        identityMap.put(identity, commodity);
        return commodity;
    }

    public static void write(Commodity commodity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(commodity);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put assigns the new id written here; getKey returned -1 for an object not yet seen.
        parcel.writeInt(identityMap.put(commodity));
        parcel.writeString(commodity.name);
        if (commodity.id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(commodity.id.longValue());
        }
        if (commodity.items == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(commodity.items.size());
            // Children are written with the caller's identityMap rather than a new one, so a child
            // that appears twice in the tree is written in full once and as its id after that.
            for (Commodity child : commodity.items) {
                Commodity$$Parcelable.write(child, parcel, flags, identityMap);
            }
        }
        if (commodity.parentID == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        parcel.writeLong(commodity.parentID.longValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Commodity getParcel() {
        return this.commodity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Commodity$$Parcelable.write(this.commodity, parcel, flags, new IdentityCollection());
    }
}
