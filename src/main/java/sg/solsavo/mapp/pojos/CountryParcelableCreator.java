/*
 * Rebuilds Country$$Parcelable wrappers from an Android Parcel and allocates typed arrays of them,
 * as Parcelable.Creator requires.
 */
package sg.solsavo.mapp.pojos;

import android.os.Parcel;
import android.os.Parcelable;
import org.parceler.IdentityCollection;

final class CountryParcelableCreator implements Parcelable.Creator<Country$$Parcelable>{
    @Override
    public Country$$Parcelable createFromParcel(final Parcel in) {
        // Each read gets a new IdentityCollection, so identity tracking never carries over between
        // parcels.
        return new Country$$Parcelable(Country$$Parcelable.read(in, new IdentityCollection()));
    }

    @Override
    public Country$$Parcelable[] newArray(final int size) {
        return new Country$$Parcelable[size];
    }
}
