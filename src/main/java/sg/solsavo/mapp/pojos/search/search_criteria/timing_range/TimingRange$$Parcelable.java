/*
 * Parcels a TimingRange, a label with a nested DateRange, through Parceler's IdentityCollection id
 * scheme. write emits the id, then the label, then delegates to DateRange$$Parcelable.write with
 * the same collection. read consumes them in that same order. Sharing one collection means a
 * DateRange referenced by two ranges in one write is sent once and rebuilt as one object.
 */
package sg.solsavo.mapp.pojos.search.search_criteria.timing_range;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class TimingRange$$Parcelable
    implements Parcelable, ParcelWrapper<TimingRange>
{
  private TimingRange timingRange;
  public static final Parcelable.Creator<TimingRange$$Parcelable> CREATOR = new TimingRangeCreator();

  public TimingRange$$Parcelable(TimingRange timingRange$$4) {
    timingRange = timingRange$$4;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(timingRange, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(TimingRange timingRange$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    int mpa$$id = identity$$0.getKey(timingRange$$1);
    if (mpa$$id != -1) {
      parcel$$1.writeInt(mpa$$id);
    }
    else {
      mpa$$id = identity$$0.put(timingRange$$1);
      parcel$$1.writeInt(mpa$$id);
      parcel$$1.writeString(timingRange$$1.label);
      // Passing identity$$0 on, not a new collection, is what lets a repeated DateRange go out as
      // just its id.
      sg.solsavo.mapp.pojos.search.search_criteria.timing_range.DateRange$$Parcelable.write(timingRange$$1.value, parcel$$1, flags, identity$$0);
    }
  }

  public int describeContents() {
    return 0;
  }

  public TimingRange getParcel() {
    return timingRange;
  }

  public static TimingRange read(Parcel parcel$$2, IdentityCollection identity$$1) {
    TimingRange timingRange$$2;
    int mpa$$id$$0 = parcel$$2.readInt();
    boolean exists$$0;
    exists$$0 = identity$$1.containsKey(mpa$$id$$0);
    if (exists$$0) {
      boolean invalid$$0;
      // If the matching id is still reserved, read throws ParcelerRuntimeException instead of
      // returning that entry.
      invalid$$0 = identity$$1.isReserved(mpa$$id$$0);
      if (invalid$$0) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (TimingRange) identity$$1.get(mpa$$id$$0);
    }
    else {
      int mpa$$id = identity$$1.reserve();
      timingRange$$2 = new TimingRange();
      identity$$1.put(mpa$$id, timingRange$$2);
    }
    timingRange$$2.label = parcel$$2.readString();
    // The nested DateRange is read with the same collection, consuming exactly what its write
    // produced.
    timingRange$$2.value = sg.solsavo.mapp.pojos.search.search_criteria.timing_range.DateRange$$Parcelable.read(parcel$$2, identity$$1);
    identity$$1.put(mpa$$id$$0, timingRange$$2);
    return timingRange$$2;
  }

}
