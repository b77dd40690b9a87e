/*
 * Writes an AllCommercialCommodity to an Android Parcel and reads it back, tracking instances in a
 * Parceler IdentityCollection so an object already written is sent as its id int only. Each record
 * is the id int, then name, id, abbreviation, shortName and parentID, in that order on both sides.
 * Each of the two Long fields may be null, so it is preceded by a marker int that says whether a
 * long value follows.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AllCommercialCommodity$$Parcelable
implements Parcelable,
ParcelWrapper<AllCommercialCommodity> {
    public static final Parcelable.Creator<AllCommercialCommodity$$Parcelable> CREATOR = new AllCommercialCommodityCreator();
    private AllCommercialCommodity allCommercialCommodity;

    public AllCommercialCommodity$$Parcelable(AllCommercialCommodity object) {
        this.allCommercialCommodity = object;
    }

    /**
     * For an id already in the collection the stored instance is returned, and an id that is still
     * only reserved throws, since its object is not finished.
     */
    public static AllCommercialCommodity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AllCommercialCommodity)identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        AllCommercialCommodity allCommercialCommodity = new AllCommercialCommodity();
        identityMap.put(reservation, allCommercialCommodity);
        // Field reads must stay in the same order as the writes in write, or every later value is
        // taken from the wrong bytes.
        allCommercialCommodity.name = parcel.readString();
        // A negative marker stands for a null Long
        allCommercialCommodity.id = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        allCommercialCommodity.abbreviation = parcel.readString();
        allCommercialCommodity.shortName = parcel.readString();
        allCommercialCommodity.parentID = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        identityMap.put(identity, allCommercialCommodity);
        return allCommercialCommodity;
    }

    public static void write(AllCommercialCommodity commodity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(commodity);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(commodity));
        parcel.writeString(commodity.name);
        if (commodity.id == null) {
            parcel.writeInt(-1);
        } else {
            // For example, id 42 is written as the int 1 then the long 42; read sees 1, which is
            // not negative, and reads 42 back. A null id is the int -1 alone.
            parcel.writeInt(1);
            parcel.writeLong(commodity.id.longValue());
        }
        parcel.writeString(commodity.abbreviation);
        parcel.writeString(commodity.shortName);
        if (commodity.parentID == null) {
            parcel.writeInt(-1);
            // Returning here skips the long for a null parentID; the non-null path below writes
            // the marker and then the value.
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
    public AllCommercialCommodity getParcel() {
        return this.allCommercialCommodity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AllCommercialCommodity$$Parcelable.write(this.allCommercialCommodity, parcel, flags, new IdentityCollection());
    }
}
