/*
 * Rebuilds a CounterDiff$$Parcelable from a Parcel by running CounterDiff$$Parcelable.read with a
 * fresh IdentityCollection, and makes empty wrapper arrays of the requested size.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class CounterDiffParcelableCreator implements Parcelable.Creator<CounterDiff$$Parcelable> {
    @Override
    public CounterDiff$$Parcelable createFromParcel(Parcel parcel) {
        return new CounterDiff$$Parcelable(CounterDiff$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public CounterDiff$$Parcelable[] newArray(int size) {
        return new CounterDiff$$Parcelable[size];
    }

}
