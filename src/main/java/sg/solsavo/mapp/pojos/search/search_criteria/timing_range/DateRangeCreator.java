package sg.solsavo.mapp.pojos.search.search_criteria.timing_range;

import android.os.Parcel;
import android.os.Parcelable;

import l.a.a_2;

final class DateRangeCreator implements Parcelable.Creator<DateRange$$Parcelable> {


    /**
     * Each top-level read starts with an empty identity map.
     */
    public DateRange$$Parcelable createFromParcel(Parcel in) {
      return new DateRange$$Parcelable(DateRange$$Parcelable.read(in, new a_2()));
    }

    public DateRange$$Parcelable[] newArray(int size) {
      return new DateRange$$Parcelable[size];
    }
}
