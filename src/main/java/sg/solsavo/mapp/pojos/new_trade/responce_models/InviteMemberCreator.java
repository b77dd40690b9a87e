/*
 * Decodes InviteMember$$Parcelable wrappers from a Parcel through the wrapper's static read, using
 * a new identity context per call, and builds arrays of the wrapper type.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class InviteMemberCreator implements Parcelable.Creator<InviteMember$$Parcelable> {
  @Override
  public InviteMember$$Parcelable createFromParcel(Parcel parcel) {
    return new InviteMember$$Parcelable(InviteMember$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public InviteMember$$Parcelable[] newArray(int size) {
    return new InviteMember$$Parcelable[size];
  }
}
