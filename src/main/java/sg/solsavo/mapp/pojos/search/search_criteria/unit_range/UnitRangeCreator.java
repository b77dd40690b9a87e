/*
 * Android's entry point for unparceling UnitRange$$Parcelable. Each call makes a new
 * IdentityCollection, shared with the nested LongRange read, so ids stay local to it.
 */
package sg.solsavo.mapp.pojos.search.search_criteria.unit_range;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class UnitRangeCreator implements Parcelable.Creator<UnitRange$$Parcelable> {


    public UnitRange$$Parcelable createFromParcel(Parcel in) {
      return new UnitRange$$Parcelable(UnitRange$$Parcelable.read(in, new IdentityCollection()));
    }

    public UnitRange$$Parcelable[] newArray(int size) {
      return new UnitRange$$Parcelable[size];
    }
}
