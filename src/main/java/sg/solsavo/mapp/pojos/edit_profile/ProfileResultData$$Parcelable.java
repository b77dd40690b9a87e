/*
 * Parcels ProfileResultData by hand. writeToParcel and read exchange an identity number followed
 * by the three fields, and an IdentityCollection maps numbers to instances, so an object met twice
 * in one stream is written once and afterwards referenced by its number. write and read must keep
 * the same field order.
 */
package sg.solsavo.mapp.pojos.edit_profile;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class ProfileResultData$$Parcelable implements Parcelable, ParcelWrapper<ProfileResultData> {
    public static final Parcelable.Creator<ProfileResultData$$Parcelable> CREATOR = new ProfileParcelableCreator();
    private ProfileResultData profileResultData;

    public ProfileResultData$$Parcelable(ProfileResultData profileResultData) {
        this.profileResultData = profileResultData;
    }

    public static ProfileResultData read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        // a(id): instance already known, c(id): instance still being built, b(id): known instance
        if (!context.containsKey(identity)) {
            // For an identity not seen before, a slot is reserved and the new object is registered
            // there before its fields are read. It is registered under the stream's identity once
            // complete.
            int reservedId = context.reserve();
            ProfileResultData profileResultData = new ProfileResultData();
            context.put(reservedId, profileResultData);
            profileResultData.picturePath = parcel.readString();
            // The flag travels as an int; only 1 reads back as true, and any other value reads as
            // false.
            profileResultData.isProfilePicRemoved = parcel.readInt() == 1;
            profileResultData.titleText = parcel.readString();
            context.put(identity, profileResultData);
            return profileResultData;
        } else if (context.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            return (ProfileResultData) context.get(identity);
        }
    }

    public static void write(ProfileResultData profileResultData, Parcel parcel, int flags, IdentityCollection context) {
        // a(instance) gives the id of an already written instance or -1
        int identity = context.getKey(profileResultData);
        // When the object was already written in this stream, only its number goes out, and read
        // returns the stored instance for it.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // This order is what read depends on: path, then the flag as 1 or 0, then the title.
        parcel.writeInt(context.put(profileResultData));
        parcel.writeString(profileResultData.picturePath);
        parcel.writeInt(profileResultData.isProfilePicRemoved ? 1 : 0);
        parcel.writeString(profileResultData.titleText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ProfileResultData getParcel() {
        return this.profileResultData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Because each call creates a new IdentityCollection, identity sharing reaches only within
        // one writeToParcel.
        write(this.profileResultData, parcel, flags, new IdentityCollection());
    }
}
