/*
 * Creator behind UserOffer$$Parcelable.CREATOR: reads a UserOffer from a Parcel with a new
 * IdentityCollection, wraps it, and creates wrapper arrays of the requested size.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class UserOfferCreator implements Parcelable.Creator<UserOffer$$Parcelable> {
  @Override
  public UserOffer$$Parcelable createFromParcel(Parcel parcel) {
    return new UserOffer$$Parcelable(UserOffer$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public UserOffer$$Parcelable[] newArray(int size) {
    return new UserOffer$$Parcelable[size];
  }
}
