/*
 * Packs a MetalNewsData into an Android Parcel and back by hand, using a Parceler
 * IdentityCollection so an instance met twice is written once and then referred to by its id.
 * write emits an id int followed by eight fields in a fixed order, and read consumes them in
 * exactly that order; changing one side without the other shifts every later field. writeToParcel
 * starts a fresh collection per call, and the creator does the same per read, so ids only have
 * meaning inside one parcel record.
 */
package sg.solsavo.mapp.pojos.medal_news_data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MetalNewsData$$Parcelable
implements Parcelable,
ParcelWrapper<MetalNewsData> {
    public static final Parcelable.Creator<MetalNewsData$$Parcelable> CREATOR = new MetalNewsDataParcelCreator();
    private MetalNewsData metalNewsData;

    public MetalNewsData$$Parcelable(MetalNewsData object) {
        this.metalNewsData = object;
    }

    public static MetalNewsData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An id seen before refers to an instance that was already read (or is still being built)
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MetalNewsData)identityMap.get(identity);
        }
        // The new instance is stored in a reserved slot before its fields are read, and under the
        // written id only after all of them are.
        int reservation = identityMap.reserve();
        MetalNewsData metalNewsData = new MetalNewsData();
        identityMap.put(reservation, metalNewsData);
        metalNewsData.datePublished = (Date)parcel.readSerializable();
        metalNewsData.link = parcel.readString();
        metalNewsData.storyCode = parcel.readString();
        // The flag travels as an int: 1 reads as true, and any other value (write uses 0) reads as
        // false.
        boolean updated = parcel.readInt() == 1;
        metalNewsData.isUpdated = updated;
        metalNewsData.standFirst = parcel.readString();
        metalNewsData.subCategoryId = parcel.readInt();
        metalNewsData.headline = parcel.readString();
        metalNewsData.categoryId = parcel.readInt();
        identityMap.put(identity, metalNewsData);
        return metalNewsData;
    }

    public static void write(MetalNewsData data, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet in the collection; a known object is written as
        // its id alone, so read returns the same instance for it.
        int identity = identityMap.getKey(data);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(data));
        parcel.writeSerializable(data.datePublished);
        parcel.writeString(data.link);
        parcel.writeString(data.storyCode);
        parcel.writeInt(data.isUpdated ? 1 : 0);
        parcel.writeString(data.standFirst);
        parcel.writeInt(data.subCategoryId);
        parcel.writeString(data.headline);
        parcel.writeInt(data.categoryId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public MetalNewsData getParcel() {
        return this.metalNewsData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        MetalNewsData$$Parcelable.write(this.metalNewsData, parcel, flags, new IdentityCollection());
    }
}
