/*
 * Android's entry point for unparceling LongRange$$Parcelable. It starts a fresh
 * IdentityCollection for each parcel, so instance ids only match within that single read.
 */
package sg.solsavo.mapp.pojos.search.search_criteria.unit_range;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class LongRangeCreator implements Parcelable.Creator<LongRange$$Parcelable> {


    public LongRange$$Parcelable createFromParcel(Parcel in) {
      return new LongRange$$Parcelable(LongRange$$Parcelable.read(in, new IdentityCollection()));
    }

    public LongRange$$Parcelable[] newArray(int size) {
      return new LongRange$$Parcelable[size];
    }
}
