package sg.solsavo.mapp.utils.paging_helper;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

/**
 * Parcelable factory that rebuilds a PagingInteger$$Parcelable from a Parcel with a fresh IdentityCollection
 * passed to read.
 */
final class PagingIntegerCreator implements Parcelable.Creator<PagingInteger$$Parcelable> {

    @Override
    public PagingInteger$$Parcelable createFromParcel(Parcel parcel) {
        return new PagingInteger$$Parcelable(PagingInteger$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public PagingInteger$$Parcelable[] newArray(int size) {
        return new PagingInteger$$Parcelable[size];
    }
}
