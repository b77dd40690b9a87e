/*
 * Turns Parcel data back into a Company$$Parcelable by delegating decoding to its static read
 * method, and sizes wrapper arrays on request.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class CompanyCreator implements Parcelable.Creator<Company$$Parcelable> {
  @Override
  public Company$$Parcelable createFromParcel(Parcel parcel) {
    return new Company$$Parcelable(Company$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public Company$$Parcelable[] newArray(int size) {
    return new Company$$Parcelable[size];
  }
}
