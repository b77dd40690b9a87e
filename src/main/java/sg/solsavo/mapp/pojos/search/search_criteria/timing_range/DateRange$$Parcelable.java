/*
 * Writes and reads a DateRange in an Android Parcel with an id scheme. An instance already in the
 * IdentityCollection is sent as its id only; otherwise the id is followed by both dates. read must
 * mirror write field by field. TimingRange$$Parcelable calls both statics with its own collection,
 * so nested ranges share ids.
 */
package sg.solsavo.mapp.pojos.search.search_criteria.timing_range;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class DateRange$$Parcelable
    implements Parcelable, ParcelWrapper<DateRange>
{
  private DateRange dateRange;
  public static final Parcelable.Creator<DateRange$$Parcelable> CREATOR = new DateRangeCreator();

  public DateRange$$Parcelable(DateRange dateRange$$4) {
    dateRange = dateRange$$4;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(dateRange, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(DateRange dateRange$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    int mpa$$id = identity$$0.getKey(dateRange$$1);
    if (mpa$$id != -1) {
      parcel$$1.writeInt(mpa$$id);
    }
    else {
      mpa$$id = identity$$0.put(dateRange$$1);
      parcel$$1.writeInt(mpa$$id);
      // Each Date goes through Java serialization, so a null start or end comes back as null
      // without a marker int.
      parcel$$1.writeSerializable(dateRange$$1.start);
      parcel$$1.writeSerializable(dateRange$$1.end);
    }
  }

  public int describeContents() {
    return 0;
  }

  public DateRange getParcel() {
    return dateRange;
  }

  public static DateRange read(Parcel parcel$$2, IdentityCollection identity$$1) {
    DateRange dateRange$$2;
    int mpa$$id$$0 = parcel$$2.readInt();
    boolean exists$$0;
    exists$$0 = identity$$1.containsKey(mpa$$id$$0);
    if (exists$$0) {
      boolean invalid$$0;
      invalid$$0 = identity$$1.isReserved(mpa$$id$$0);
      if (invalid$$0) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (DateRange) identity$$1.get(mpa$$id$$0);
    }
    else {
      // The new instance is registered before its dates are read. It is then stored again under
      // the id taken from the parcel, so later back-references resolve to it.
      int mpa$$id = identity$$1.reserve();
      dateRange$$2 = new DateRange();
      identity$$1.put(mpa$$id, dateRange$$2);
    }
    dateRange$$2.start = (Date) parcel$$2.readSerializable();
    dateRange$$2.end = (Date) parcel$$2.readSerializable();
    identity$$1.put(mpa$$id$$0, dateRange$$2);
    return dateRange$$2;
  }

}
