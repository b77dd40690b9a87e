/*
 * Parcelable.Creator that restores an Offer$$Parcelable from a Parcel and supplies empty arrays of
 * that wrapper.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class OfferCreator implements Parcelable.Creator<Offer$$Parcelable> {
  @Override
  public Offer$$Parcelable createFromParcel(Parcel parcel) {
    // Each call gets its own IdentityCollection.
    return new Offer$$Parcelable(Offer$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public Offer$$Parcelable[] newArray(int size) {
    return new Offer$$Parcelable[size];
  }
}
