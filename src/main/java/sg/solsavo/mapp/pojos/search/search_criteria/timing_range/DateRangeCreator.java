/*
 * Android's entry point for rebuilding a DateRange$$Parcelable. Each parcel read gets a fresh
 * IdentityCollection, so ids are matched only within that one read.
 */
package sg.solsavo.mapp.pojos.search.search_criteria.timing_range;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class DateRangeCreator implements Parcelable.Creator<DateRange$$Parcelable> {


    public DateRange$$Parcelable createFromParcel(Parcel in) {
      return new DateRange$$Parcelable(DateRange$$Parcelable.read(in, new IdentityCollection()));
    }

    public DateRange$$Parcelable[] newArray(int size) {
      return new DateRange$$Parcelable[size];
    }
}
