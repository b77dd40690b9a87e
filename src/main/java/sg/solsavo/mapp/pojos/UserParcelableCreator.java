package sg.solsavo.mapp.pojos;

import android.os.Parcel;
import android.os.Parcelable;
import org.parceler.IdentityCollection;

/**
 * Rebuilds User$$Parcelable wrappers from an Android Parcel and allocates typed arrays of them, as
 * Parcelable.Creator requires.
 */
final class UserParcelableCreator implements Parcelable.Creator<User$$Parcelable>{
    @Override
    public User$$Parcelable createFromParcel(final Parcel in) {
        // Each read gets a new IdentityCollection, so identity tracking never carries over between
        // parcels.
        return new User$$Parcelable(User$$Parcelable.read(in, new IdentityCollection()));
    }

    @Override
    public User$$Parcelable[] newArray(final int size) {
        return new User$$Parcelable[size];
    }
}
