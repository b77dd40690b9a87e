/*
 * Rebuilds a DeliveryItemDiff$$Parcelable from a Parcel by calling
 * DeliveryItemDiff$$Parcelable.read with a new IdentityCollection, and makes empty wrapper arrays
 * of a given size.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class DeliveryItemDiffParcelableCreator implements Parcelable.Creator<DeliveryItemDiff$$Parcelable> {
    @Override
    public DeliveryItemDiff$$Parcelable createFromParcel(Parcel parcel) {
        return new DeliveryItemDiff$$Parcelable(DeliveryItemDiff$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public DeliveryItemDiff$$Parcelable[] newArray(int size) {
        return new DeliveryItemDiff$$Parcelable[size];
    }

}
