/*
 * Creator behind Unit$$Parcelable.CREATOR: restores a Unit from a Parcel with a new
 * IdentityCollection, wraps it, and allocates wrapper arrays.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class UnitParcelableCreator implements Parcelable.Creator<Unit$$Parcelable> {
  @Override
  public Unit$$Parcelable createFromParcel(Parcel parcel) {
    return new Unit$$Parcelable(Unit$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public Unit$$Parcelable[] newArray(int size) {
    return new Unit$$Parcelable[size];
  }
}
