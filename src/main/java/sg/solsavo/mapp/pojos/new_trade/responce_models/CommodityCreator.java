/*
 * Android Parcelable.Creator for Commodity$$Parcelable: decodes a wrapped Commodity from a Parcel
 * and allocates wrapper arrays.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class CommodityCreator implements Parcelable.Creator<Commodity$$Parcelable> {
  @Override
  public Commodity$$Parcelable createFromParcel(Parcel parcel) {
    // A fresh IdentityCollection limits shared-reference resolution to this single read.
    return new Commodity$$Parcelable(Commodity$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public Commodity$$Parcelable[] newArray(int size) {
    return new Commodity$$Parcelable[size];
  }
}
