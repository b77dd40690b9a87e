/*
 * Wraps a Unit for Android Parcels: writeToParcel and the CREATOR call the static write and read
 * with a fresh IdentityCollection that those methods share, so a Unit met twice in one parcel is
 * written once and read back as one object. Write and read must keep the same field order: name,
 * typeID, id.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Unit$$Parcelable
    implements Parcelable, ParcelWrapper<Unit>
{

  private Unit unit;
  
  public Unit$$Parcelable(Unit unit) {
    this.unit = unit;
  }

  @Override
  public Unit getParcel() {
    return unit;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(unit, parcel, i, new IdentityCollection());
  }

  public static void write(final Unit unit, final Parcel parcel, final int flags, final IdentityCollection __parcelableContext) {
    final int __id = __parcelableContext.getKey(unit);
    // A Unit seen before is written as its key alone.
    if (__id != -1) {
      parcel.writeInt(__id);
    } else {
      // The new key goes first so read can register the instance under it.
      parcel.writeInt(__parcelableContext.put(unit));
      parcel.writeString(unit.name);
      // -1 marks a null boxed value, 1 a present one
      if (unit.typeID == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(unit.typeID);
      }
      if (unit.id == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(unit.id);
      }
    }
  }

  public static Unit read(final Parcel parcel, final IdentityCollection __parcelableContext) {
    final int __parcelableId = parcel.readInt();
    if (__parcelableContext.containsKey(__parcelableId)) {
      // A key whose slot is still only reserved has no finished object, so reading stops.
      if (__parcelableContext.isReserved(__parcelableId)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Unit)__parcelableContext.get(__parcelableId);
    } else {
      final int ___id = __parcelableContext.reserve();
      final Unit unit = new Unit();
      __parcelableContext.put(___id, unit);
      unit.name = parcel.readString();
      // A negative flag yields null without reading a value: -1 gives null, while 1 then 7 gives
      // 7.
      unit.typeID = (Integer) ((parcel.readInt() < 0) ? null : parcel.readInt());
      unit.id = (Long) ((parcel.readInt() < 0) ? null : parcel.readLong());
      __parcelableContext.put(__parcelableId, unit);
      return unit;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final static Parcelable.Creator<Unit$$Parcelable> CREATOR = new UnitParcelableCreator();

}
