/*
 * Android's entry point for unparceling TimingRange$$Parcelable. A new IdentityCollection per call
 * keeps ids, including those of the nested DateRange, local to that read.
 */
package sg.solsavo.mapp.pojos.search.search_criteria.timing_range;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class TimingRangeCreator implements Parcelable.Creator<TimingRange$$Parcelable> {


    public TimingRange$$Parcelable createFromParcel(Parcel in) {
      return new TimingRange$$Parcelable(TimingRange$$Parcelable.read(in, new IdentityCollection()));
    }

    public TimingRange$$Parcelable[] newArray(int size) {
      return new TimingRange$$Parcelable[size];
    }
}
