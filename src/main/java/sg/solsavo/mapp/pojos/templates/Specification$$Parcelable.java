/*
 * Carries a Specification through an Android Parcel. write emits an identity key, path, the nested
 * FileModel via its own wrapper, name and id, and read consumes them in that same order. Sharing
 * one IdentityCollection across the nested call means a FileModel referenced twice in a pass is
 * written once and rebuilt as one object.
 */
package sg.solsavo.mapp.pojos.templates;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable implementation for {@link Specification}.
 */
public class Specification$$Parcelable implements Parcelable, ParcelWrapper<Specification> {
  public static final Creator<Specification$$Parcelable> CREATOR = new SpecificationParcelCreator();

  private Specification specification;

  public Specification$$Parcelable(Specification value) {
    specification = value;
  }

  public static Specification read(Parcel parcel, IdentityCollection context) {
    int identifier = parcel.readInt();
    if (context.containsKey(identifier)) {
      if (context.isReserved(identifier)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Specification) context.get(identifier);
    }
    // Registering before reading fields lets a nested reference back to this specification resolve
    // to the object being built. A key that is still only reserved signals an instance loop, and
    // read throws.
    int key = context.reserve();
    Specification value = new Specification( );
    context.put(key, value);
    value.path = (java.lang.String) parcel.readString();
    value.file = FileModel$$Parcelable.read(parcel, context);
    value.name = (java.lang.String) parcel.readString();
    value.id = (long) parcel.readLong();
    context.put(identifier, value);
    return value;
  }

  public static void write(Specification value, Parcel parcel, int flags, IdentityCollection context) {
    int identifier = context.getKey(value);
    if (identifier != -1) {
      parcel.writeInt(identifier);
      return;
    }
    parcel.writeInt(context.put(value));
    parcel.writeString(value.path);
    FileModel$$Parcelable.write(value.file, parcel, flags, context);
    parcel.writeString(value.name);
    parcel.writeLong((long) value.id);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection per top-level write; identity reuse covers only this one parcel.
    write(specification, parcel, flags, new IdentityCollection());
  }

  @Override
  public Specification getParcel() {
    return specification;
  }
}
