/*
 * Serializes a Template into an Android Parcel and rebuilds it, field by field, in one fixed order
 * that write and read must share. Nested commodities, specifications, pictures and the creator
 * User go to their own Parcelable helpers, all passed the same IdentityCollection. An object
 * reachable twice in one tree is therefore written once and afterwards emitted as just its integer
 * key. Each top-level writeToParcel or CREATOR read starts a fresh collection, so keys never carry
 * between parcels.
 */
package sg.solsavo.mapp.pojos.templates;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

import sg.solsavo.mapp.pojos.User$$Parcelable;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity$$Parcelable;

public class Template$$Parcelable
    implements Parcelable, ParcelWrapper<Template>
{

  private Template template;

  public Template$$Parcelable(Template template) {
    this.template = template;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(template, parcel, flags, new IdentityCollection());
  }

  /**
   * Emits the identity key first, then every field. Any change to this sequence must be mirrored
   * in read, or later fields will be decoded from the wrong bytes.
   */
  public static void write(Template template, Parcel parcel, int flags, IdentityCollection context) {
    // A key other than -1 means this instance was already written in this context, so only its key
    // goes out and the reader resolves it to the same object.
    int identity = context.getKey(template);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // put assigns a new key to the instance, and that key precedes its fields in the parcel.
    parcel.writeInt(context.put(template));
    parcel.writeString(template.getOtherInfo());
    parcel.writeLong(template.getPrivacyID());
    // Each list is written as a size followed by its elements. A null list writes -1 so read can
    // restore null, while an empty list writes 0 and comes back as an empty list.
    if (template.getCommodities() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(template.getCommodities().size());
      for (Commodity commodity : template.getCommodities()) {
        Commodity$$Parcelable.write(commodity, parcel, flags, context);
      }
    }
    parcel.writeString(template.getFullName());
    if (template.getSpecifications() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(template.getSpecifications().size());
      for (Specification specification : template.getSpecifications()) {
        Specification$$Parcelable.write(specification, parcel, flags, context);
      }
    }
    if (template.getPictures() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(template.getPictures().size());
      for (Picture picture : template.getPictures()) {
        Picture$$Parcelable.write(picture, parcel, flags, context);
      }
    }
    parcel.writeString(template.getGeneratedName());
    parcel.writeString(template.getCreatedDate());
    parcel.writeLong(template.getModifiedByID());
    parcel.writeString(template.getPrivacyDisplayName());
    // The creator goes through the shared context too, so a User reachable elsewhere in the same
    // tree is written only once.
    User$$Parcelable.write(template.getCreatedBy(), parcel, flags, context);
    parcel.writeString(template.getName());
    parcel.writeString(template.getModifiedDate());
    parcel.writeLong(template.getId());
    parcel.writeString(template.getSpecificationInfo());
  }

  /**
   * 0 declares that the flattened output holds no file descriptors or other special objects.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Template getParcel() {
    return template;
  }

  /**
   * Static entry point Android uses to recreate the wrapper; every createFromParcel call builds a
   * new IdentityCollection.
   */
  public static final Parcelable.Creator<Template$$Parcelable> CREATOR = new Parcelable.Creator<Template$$Parcelable>() {
    @Override
    public Template$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new Template$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Template$$Parcelable[] newArray(int size) {
      return new Template$$Parcelable[size];
    }
  };

  /**
   * Reads the key first. A key already in the context is a back-reference, and the stored instance
   * is returned without consuming any field data.
   */
  public static Template read(Parcel parcel, IdentityCollection context) {
    int identity = parcel.readInt();
    if (context.containsKey(identity)) {
      // A key that is still only reserved belongs to an object not yet built, which cannot be
      // handed out, so deserialization stops with an exception.
      if (context.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Template) context.get(identity);
    }
    // The empty Template is stored under a reserved key before any field is read, so a nested read
    // that points back to it gets this same instance.
    int reservedId = context.reserve();
    Template template = new Template();
    context.put(reservedId, template);
    template.setOtherInfo(parcel.readString());
    template.setPrivacyID(parcel.readLong());
    int commoditiesSize = parcel.readInt();
    ArrayList<Commodity> commodities;
    // Any negative size, not only -1, is read as null. For example, -1 gives null commodities,
    // while 0 gives an empty ArrayList.
    if (commoditiesSize < 0) {
      commodities = null;
    } else {
      commodities = new ArrayList<Commodity>(commoditiesSize);
      for (int i = 0;i < commoditiesSize;i++) {
        commodities.add(Commodity$$Parcelable.read(parcel, context));
      }
    }
    template.setCommodities(commodities);
    template.setFullName(parcel.readString());
    int specificationsSize = parcel.readInt();
    ArrayList<Specification> specifications;
    if (specificationsSize < 0) {
      specifications = null;
    } else {
      specifications = new ArrayList<Specification>(specificationsSize);
      for (int i = 0;i < specificationsSize;i++) {
        specifications.add(Specification$$Parcelable.read(parcel, context));
      }
    }
    template.setSpecifications(specifications);
    int picturesSize = parcel.readInt();
    ArrayList<Picture> pictures;
    if (picturesSize < 0) {
      pictures = null;
    } else {
      pictures = new ArrayList<Picture>(picturesSize);
      for (int i = 0;i < picturesSize;i++) {
        pictures.add(Picture$$Parcelable.read(parcel, context));
      }
    }
    template.setPictures(pictures);
    template.setGeneratedName(parcel.readString());
    template.setCreatedDate(parcel.readString());
    template.setModifiedByID(parcel.readLong());
    template.setPrivacyDisplayName(parcel.readString());
    template.setCreatedBy(User$$Parcelable.read(parcel, context));
    template.setName(parcel.readString());
    template.setModifiedDate(parcel.readString());
    template.setId(parcel.readLong());
    template.setSpecificationInfo(parcel.readString());
    // Records the finished object under the key read from the parcel, so later back-references in
    // this context resolve to it.
    context.put(identity, template);
    return template;
  }

}
