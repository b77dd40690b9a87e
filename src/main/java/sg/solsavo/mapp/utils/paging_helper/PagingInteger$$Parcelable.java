/*
 * Writes a PagingInteger into an Android Parcel and reads it back through the Parceler runtime
 * while keeping object identity. write() tags each instance with an id from an IdentityCollection,
 * and read() uses those ids to hand back one shared instance. CREATOR and writeToParcel() are the
 * Parcelable entry points, and getParcel() returns the wrapped value.
 */
package sg.solsavo.mapp.utils.paging_helper;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class PagingInteger$$Parcelable
    implements Parcelable, ParcelWrapper<PagingInteger>
{
  private PagingInteger pagingInteger;
  public static final Parcelable.Creator<PagingInteger$$Parcelable> CREATOR = new PagingIntegerCreator();

  public PagingInteger$$Parcelable(PagingInteger pagingInteger$$4) {
    pagingInteger = pagingInteger$$4;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection is made for each call, so instances are shared only within this one
    // write.
    write(pagingInteger, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(PagingInteger pagingInteger$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    int mpa$$id = identity$$0.getKey(pagingInteger$$1);
    // An instance already written in this pass costs only its id. A first occurrence writes its
    // new id, followed by its value.
    if (mpa$$id != -1) {
      parcel$$1.writeInt(mpa$$id);
    }
    else {
      mpa$$id = identity$$0.put(pagingInteger$$1);
      parcel$$1.writeInt(mpa$$id);
      parcel$$1.writeInt(pagingInteger$$1.value);
    }
  }

  public int describeContents() {
    return 0;
  }

  public PagingInteger getParcel() {
    return pagingInteger;
  }

  public static PagingInteger read(Parcel parcel$$2, IdentityCollection identity$$1) {
    PagingInteger pagingInteger$$2;
    int mpa$$id$$0 = parcel$$2.readInt();
    boolean exists$$0;
    exists$$0 = identity$$1.containsKey(mpa$$id$$0);
    if (exists$$0) {
      boolean invalid$$0;
      invalid$$0 = identity$$1.isReserved(mpa$$id$$0);
      // A reserved id means the object is still being built, so a reference back to it cannot be
      // resolved.
      if (invalid$$0) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (PagingInteger) identity$$1.get(mpa$$id$$0);
    }
    else {
      int mpa$$id = identity$$1.reserve();
      pagingInteger$$2 = new PagingInteger();
      identity$$1.put(mpa$$id, pagingInteger$$2);
    }
    pagingInteger$$2.value = parcel$$2.readInt();
    identity$$1.put(mpa$$id$$0, pagingInteger$$2);
    return pagingInteger$$2;
  }

}
