/*
 * Android Creator for QualityItem$$Parcelable.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class QualityItemCreator implements Parcelable.Creator<QualityItem$$Parcelable> {
  @Override
  public QualityItem$$Parcelable createFromParcel(Parcel parcel) {
    // Hands a fresh IdentityCollection to the static read so references repeated within this
    // parcel resolve to a single QualityItem.
    return new QualityItem$$Parcelable(QualityItem$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public QualityItem$$Parcelable[] newArray(int size) {
    return new QualityItem$$Parcelable[size];
  }
}
