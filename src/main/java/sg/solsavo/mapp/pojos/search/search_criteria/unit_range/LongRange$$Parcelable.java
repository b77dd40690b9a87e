/*
 * Parcels a LongRange, two optional Long bounds, through the IdentityCollection id scheme. A known
 * instance goes out as its id alone, and a new one as its id followed by both bounds. read
 * reverses this in the same order, and UnitRange$$Parcelable calls it with a shared collection.
 */
package sg.solsavo.mapp.pojos.search.search_criteria.unit_range;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class LongRange$$Parcelable
    implements Parcelable, ParcelWrapper<LongRange>
{
  private LongRange longRange;
  public static final Parcelable.Creator<LongRange$$Parcelable> CREATOR = new LongRangeCreator();

  public LongRange$$Parcelable(LongRange longRange$$4) {
    longRange = longRange$$4;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(longRange, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(LongRange longRange$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    int mpa$$id = identity$$0.getKey(longRange$$1);
    if (mpa$$id != -1) {
      parcel$$1.writeInt(mpa$$id);
    }
    else {
      mpa$$id = identity$$0.put(longRange$$1);
      parcel$$1.writeInt(mpa$$id);
      // Each bound is a marker int followed by a long only if present, so start 10 and end null
      // become 1, 10L, -1.
      if(longRange$$1.start == null)
        parcel$$1.writeInt(-1);
      else {
        parcel$$1.writeInt(1);
        parcel$$1.writeLong(longRange$$1.start);
      }
      if(longRange$$1.end == null)
        parcel$$1.writeInt(-1);
      else {
        parcel$$1.writeInt(1);
        parcel$$1.writeLong(longRange$$1.end);
      }
    }
  }

  public int describeContents() {
    return 0;
  }

  public LongRange getParcel() {
    return longRange;
  }

  public static LongRange read(Parcel parcel$$2, IdentityCollection identity$$1) {
    LongRange longRange$$2;
    int mpa$$id$$0 = parcel$$2.readInt();
    boolean exists$$0;
    exists$$0 = identity$$1.containsKey(mpa$$id$$0);
    if (exists$$0) {
      boolean invalid$$0;
      invalid$$0 = identity$$1.isReserved(mpa$$id$$0);
      if (invalid$$0) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (LongRange) identity$$1.get(mpa$$id$$0);
    }
    else {
      // The fresh instance is put under a reserved id before its fields are read, and under the
      // parcel's id once it is filled.
      int mpa$$id = identity$$1.reserve();
      longRange$$2 = new LongRange();
      identity$$1.put(mpa$$id, longRange$$2);
    }
    // Any negative marker reads as null and no long is consumed. The marker readInt must come
    // before readLong, so the operand order of the ternary matters.
    longRange$$2.start = parcel$$2.readInt() < 0
        ? null : parcel$$2.readLong();
    longRange$$2.end = parcel$$2.readInt() < 0
        ? null : parcel$$2.readLong();
    identity$$1.put(mpa$$id$$0, longRange$$2);
    return longRange$$2;
  }

}
