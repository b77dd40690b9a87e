/*
 * Writes a Picture into a Parcel and rebuilds it, nesting its FileModel through
 * FileModel$$Parcelable with the same IdentityCollection so shared instances stay shared across
 * the graph. The field order in write (path, file, captured path, gallery flag, id, adapter
 * position) is the order read consumes, so both must change together.
 */
package sg.solsavo.mapp.pojos.templates;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable implementation for {@link Picture}.
 */
public class Picture$$Parcelable implements Parcelable, ParcelWrapper<Picture> {
  public static final Creator<Picture$$Parcelable> CREATOR = new PictureParcelCreator();

  private Picture picture;

  public Picture$$Parcelable(Picture value) {
    picture = value;
  }

  public static Picture read(Parcel parcel, IdentityCollection context) {
    int identifier = parcel.readInt();
    if (context.containsKey(identifier)) {
      if (context.isReserved(identifier)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Picture) context.get(identifier);
    }
    // The new Picture is placed in the context before its nested file is read, so a back reference
    // during that read resolves to this object.
    int key = context.reserve();
    Picture value = new Picture( );
    context.put(key, value);
    value.path = (java.lang.String) parcel.readString();
    value.file = FileModel$$Parcelable.read(parcel, context);
    value.capturedImagePath = (java.lang.String) parcel.readString();
    // The flag travels as an int, 1 for true and 0 for false; any other value reads back as false.
    value.addedFromGallery = parcel.readInt() == 1;
    value.id = (long) parcel.readLong();
    value.adapterPosition = (int) parcel.readInt();
    context.put(identifier, value);
    return value;
  }

  public static void write(Picture value, Parcel parcel, int flags, IdentityCollection context) {
    int identifier = context.getKey(value);
    if (identifier != -1) {
      parcel.writeInt(identifier);
      return;
    }
    parcel.writeInt(context.put(value));
    parcel.writeString(value.path);
    FileModel$$Parcelable.write(value.file, parcel, flags, context);
    parcel.writeString(value.capturedImagePath);
    parcel.writeInt((int) (value.addedFromGallery ? 1 : 0));
    parcel.writeLong((long) value.id);
    parcel.writeInt((int) value.adapterPosition);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection per top-level write means identity is tracked only within one parcel.
    write(picture, parcel, flags, new IdentityCollection());
  }

  @Override
  public Picture getParcel() {
    return picture;
  }
}
