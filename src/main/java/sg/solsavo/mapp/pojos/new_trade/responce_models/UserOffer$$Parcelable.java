/*
 * Wraps a UserOffer for Android Parcels. The static write and read share one IdentityCollection
 * with User$$Parcelable, which encodes the nested user inside the same stream, so a UserOffer
 * referenced twice is stored once and restored as one instance. Write and read must keep the order
 * user, then status.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import sg.solsavo.mapp.pojos.User$$Parcelable;

public class UserOffer$$Parcelable
    implements Parcelable, ParcelWrapper<UserOffer>
{

  private UserOffer userOffer;
  
  public UserOffer$$Parcelable(UserOffer userOffer) {
    this.userOffer = userOffer;
  }

  @Override
  public UserOffer getParcel() {
    return userOffer;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(userOffer, parcel, i, new IdentityCollection());
  }

  public static void write(final UserOffer userOffer, final Parcel parcel, final int flags, final IdentityCollection __parcelableContext) {
    final int __id = __parcelableContext.getKey(userOffer);
    // A UserOffer already in the context is written as its key alone.
    if (__id != -1) {
      parcel.writeInt(__id);
    } else {
      parcel.writeInt(__parcelableContext.put(userOffer));
      // The same context and flags go to the nested write, keeping one key space across the whole
      // parcel.
      User$$Parcelable.write(userOffer.user, parcel, flags, __parcelableContext);
      // -1 marks a null boxed value, 1 a present one
      if (userOffer.status == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(userOffer.status);
      }
    }
  }

  public static UserOffer read(final Parcel parcel, final IdentityCollection __parcelableContext) {
    final int __parcelableId = parcel.readInt();
    if (__parcelableContext.containsKey(__parcelableId)) {
      // Hitting a key still only reserved means the object is unfinished, so reading aborts.
      if (__parcelableContext.isReserved(__parcelableId)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserOffer)__parcelableContext.get(__parcelableId);
    } else {
      final int ___id = __parcelableContext.reserve();
      final UserOffer userOffer = new UserOffer();
      __parcelableContext.put(___id, userOffer);
      userOffer.user = User$$Parcelable.read(parcel, __parcelableContext);
      // Status mirrors write: a negative flag gives null, otherwise the next int, e.g. 1 then 3
      // gives 3.
      userOffer.status = (Integer) ((parcel.readInt() < 0) ? null : parcel.readInt());
      __parcelableContext.put(__parcelableId, userOffer);
      return userOffer;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final static Parcelable.Creator<UserOffer$$Parcelable> CREATOR = new UserOfferCreator();

}
