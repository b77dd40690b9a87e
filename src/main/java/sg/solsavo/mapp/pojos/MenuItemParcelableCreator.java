/*
 * Rebuilds MenuItem$$Parcelable wrappers from an Android Parcel and allocates typed arrays of them
 * for bulk unparceling.
 */
package sg.solsavo.mapp.pojos;

import android.os.Parcel;
import android.os.Parcelable;
import org.parceler.IdentityCollection;

final class MenuItemParcelableCreator implements Parcelable.Creator<MenuItem$$Parcelable>{
    @Override
    public MenuItem$$Parcelable createFromParcel(final Parcel in) {
        // Each read gets a new IdentityCollection, so identity tracking never carries over between
        // parcels.
        return new MenuItem$$Parcelable(MenuItem$$Parcelable.read(in, new IdentityCollection()));
    }

    @Override
    public MenuItem$$Parcelable[] newArray(final int size) {
        return new MenuItem$$Parcelable[size];
    }
}
