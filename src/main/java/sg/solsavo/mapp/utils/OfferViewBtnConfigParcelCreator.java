package sg.solsavo.mapp.utils;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

/**
 * Rebuilds OfferViewBtnConfig$$Parcelable from a Parcel, reading it with a fresh IdentityCollection instance each
 * time.
 */
final class OfferViewBtnConfigParcelCreator implements Parcelable.Creator<OfferViewBtnConfig$$Parcelable> {

    @Override
    public OfferViewBtnConfig$$Parcelable createFromParcel(Parcel in) {
        return new OfferViewBtnConfig$$Parcelable(OfferViewBtnConfig$$Parcelable.read(in, new IdentityCollection()));
    }

    @Override
    public OfferViewBtnConfig$$Parcelable[] newArray(int size) {
        return new OfferViewBtnConfig$$Parcelable[size];
    }
}
