/*
 * Rebuilds a QualityItemDiff$$Parcelable from a Parcel by calling QualityItemDiff$$Parcelable.read
 * with a new IdentityCollection, and creates empty wrapper arrays of the given size.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class QualityItemDiffParcelableCreator implements Parcelable.Creator<QualityItemDiff$$Parcelable> {
    @Override
    public QualityItemDiff$$Parcelable createFromParcel(Parcel parcel) {
        return new QualityItemDiff$$Parcelable(QualityItemDiff$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public QualityItemDiff$$Parcelable[] newArray(int size) {
        return new QualityItemDiff$$Parcelable[size];
    }

}
