/*
 * Reads a Price back out of a Parcel via Price$$Parcelable.read, wrapping the result, and
 * allocates Price$$Parcelable arrays of the requested size.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class PriceCreator implements Parcelable.Creator<Price$$Parcelable> {
  @Override
  public Price$$Parcelable createFromParcel(Parcel parcel) {
    return new Price$$Parcelable(Price$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public Price$$Parcelable[] newArray(int size) {
    return new Price$$Parcelable[size];
  }
}
