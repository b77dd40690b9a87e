/*
 * Creator used by Android to unparcel DeliveryItem$$Parcelable objects.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class DeliveryItemCreator implements Parcelable.Creator<DeliveryItem$$Parcelable> {
  @Override
  public DeliveryItem$$Parcelable createFromParcel(Parcel parcel) {
    // Decoding starts with an empty IdentityCollection, so repeated references inside this parcel
    // map back to one DeliveryItem object.
    return new DeliveryItem$$Parcelable(DeliveryItem$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public DeliveryItem$$Parcelable[] newArray(int size) {
    return new DeliveryItem$$Parcelable[size];
  }
}
