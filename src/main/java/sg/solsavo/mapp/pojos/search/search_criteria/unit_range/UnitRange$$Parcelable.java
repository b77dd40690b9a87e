/*
 * Parcels a UnitRange, a label plus a LongRange, with the IdentityCollection id scheme. The id
 * goes first, then the label, then the nested range written through LongRange$$Parcelable with the
 * same collection. read consumes id, label and range in that order, and changing either side alone
 * shifts every later read.
 */
package sg.solsavo.mapp.pojos.search.search_criteria.unit_range;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class UnitRange$$Parcelable
    implements Parcelable, ParcelWrapper<UnitRange>
{
  private UnitRange unitRange;
  public static final Parcelable.Creator<UnitRange$$Parcelable> CREATOR = new UnitRangeCreator();

  public UnitRange$$Parcelable(UnitRange unitRange$$4) {
    unitRange = unitRange$$4;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(unitRange, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(UnitRange unitRange$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    int mpa$$id = identity$$0.getKey(unitRange$$1);
    // An instance already in the collection is written as its id only, and read returns that same
    // object, so repeated references stay shared.
    if (mpa$$id != -1) {
      parcel$$1.writeInt(mpa$$id);
    }
    else {
      mpa$$id = identity$$0.put(unitRange$$1);
      parcel$$1.writeInt(mpa$$id);
      parcel$$1.writeString(unitRange$$1.label);
      LongRange$$Parcelable.write(unitRange$$1.value, parcel$$1, flags, identity$$0);
    }
  }

  public int describeContents() {
    return 0;
  }

  public UnitRange getParcel() {
    return unitRange;
  }

  public static UnitRange read(Parcel parcel$$2, IdentityCollection identity$$1) {
    UnitRange unitRange$$2;
    int mpa$$id$$0 = parcel$$2.readInt();
    boolean exists$$0;
    exists$$0 = identity$$1.containsKey(mpa$$id$$0);
    if (exists$$0) {
      boolean invalid$$0;
      // If the id found is still reserved, read throws instead of returning that entry.
      invalid$$0 = identity$$1.isReserved(mpa$$id$$0);
      if (invalid$$0) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (UnitRange) identity$$1.get(mpa$$id$$0);
    }
    else {
      int mpa$$id = identity$$1.reserve();
      unitRange$$2 = new UnitRange();
      identity$$1.put(mpa$$id, unitRange$$2);
    }
    unitRange$$2.label = parcel$$2.readString();
    unitRange$$2.value = LongRange$$Parcelable.read(parcel$$2, identity$$1);
    // Storing under the id read from the parcel lets later back-references in this read resolve to
    // this object.
    identity$$1.put(mpa$$id$$0, unitRange$$2);
    return unitRange$$2;
  }

}
