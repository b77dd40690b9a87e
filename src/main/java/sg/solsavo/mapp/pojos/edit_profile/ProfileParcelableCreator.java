/*
 * Parcelable.Creator for ProfileResultData$$Parcelable. createFromParcel decodes the data object
 * through the wrapper's static read, passing a fresh IdentityCollection so each top-level read
 * starts with no known instances, then wraps the result.
 */
package sg.solsavo.mapp.pojos.edit_profile;

import android.os.Parcel;
import android.os.Parcelable;

final class ProfileParcelableCreator implements Parcelable.Creator<ProfileResultData$$Parcelable> {
    ProfileParcelableCreator() {
    }

    @Override
    public ProfileResultData$$Parcelable createFromParcel(Parcel parcel) {
        return new ProfileResultData$$Parcelable(ProfileResultData$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
    }

    @Override
    public ProfileResultData$$Parcelable[] newArray(int size) {
        return new ProfileResultData$$Parcelable[size];
    }
}
