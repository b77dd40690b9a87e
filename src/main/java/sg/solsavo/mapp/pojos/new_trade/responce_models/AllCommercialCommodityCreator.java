/*
 * Rebuilds an AllCommercialCommodity$$Parcelable wrapper from a Parcel by calling its static read
 * with a new IdentityCollection, and creates typed arrays of that wrapper when Android asks for
 * them.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class AllCommercialCommodityCreator implements Parcelable.Creator<AllCommercialCommodity$$Parcelable> {
  @Override
  public AllCommercialCommodity$$Parcelable createFromParcel(Parcel parcel) {
    return new AllCommercialCommodity$$Parcelable(AllCommercialCommodity$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public AllCommercialCommodity$$Parcelable[] newArray(int size) {
    return new AllCommercialCommodity$$Parcelable[size];
  }
}
