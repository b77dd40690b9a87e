/*
 * Turns an incoming Parcel into a PriceItemDiff$$Parcelable by running
 * PriceItemDiff$$Parcelable.read with a fresh IdentityCollection, and allocates wrapper arrays of
 * the requested size.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class PriceItemDiffParcelableCreator implements Parcelable.Creator<PriceItemDiff$$Parcelable> {
    @Override
    public PriceItemDiff$$Parcelable createFromParcel(Parcel parcel) {
        return new PriceItemDiff$$Parcelable(PriceItemDiff$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public PriceItemDiff$$Parcelable[] newArray(int size) {
        return new PriceItemDiff$$Parcelable[size];
    }

}
