/*
 * Writes and reads a TemplateCommodity in a Parcel as an identity key followed by hasChild, name
 * and id, and read consumes them in that same order. Within one IdentityCollection, a repeated
 * instance is written as just its key, and read returns the object already built for that key.
 */
package sg.solsavo.mapp.pojos.templates;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class TemplateCommodity$$Parcelable
    implements Parcelable, ParcelWrapper<TemplateCommodity>
{

  private TemplateCommodity templateCommodity;

  public TemplateCommodity$$Parcelable(TemplateCommodity templateCommodity) {
    this.templateCommodity = templateCommodity;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(templateCommodity, parcel, flags, new IdentityCollection());
  }

  public static void write(TemplateCommodity templateCommodity, Parcel parcel, int flags, IdentityCollection context) {
    // -1 means this commodity has not yet been written in this context.
    int identity = context.getKey(templateCommodity);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(context.put(templateCommodity));
    // The boolean travels as an int, 1 for true and 0 for false. read treats only 1 as true.
    parcel.writeInt(templateCommodity.isHasChild() ? 1 : 0);
    parcel.writeString(templateCommodity.getName());
    parcel.writeLong(templateCommodity.getId());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public TemplateCommodity getParcel() {
    return templateCommodity;
  }

  /**
   * Every createFromParcel call starts a new IdentityCollection, so keys resolve only within one
   * parcel.
   */
  public static final Parcelable.Creator<TemplateCommodity$$Parcelable> CREATOR = new Parcelable.Creator<TemplateCommodity$$Parcelable>() {
    @Override
    public TemplateCommodity$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new TemplateCommodity$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public TemplateCommodity$$Parcelable[] newArray(int size) {
      return new TemplateCommodity$$Parcelable[size];
    }
  };

  public static TemplateCommodity read(Parcel parcel, IdentityCollection context) {
    int identity = parcel.readInt();
    if (context.containsKey(identity)) {
      // A still-reserved key refers to an unfinished object, so reading stops with an exception.
      if (context.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TemplateCommodity) context.get(identity);
    }
    // Registered under a reserved key before its fields are read. All three fields are primitives
    // or strings, so no nested read can reach it in the meantime.
    int reservedId = context.reserve();
    TemplateCommodity templateCommodity = new TemplateCommodity();
    context.put(reservedId, templateCommodity);
    templateCommodity.setHasChild((parcel.readInt()==1));
    templateCommodity.setName(parcel.readString());
    templateCommodity.setId(parcel.readLong());
    // Stores the object under the key read from the parcel, so later back-references resolve to
    // it.
    context.put(identity, templateCommodity);
    return templateCommodity;
  }

}
