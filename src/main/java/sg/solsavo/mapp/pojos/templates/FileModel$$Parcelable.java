/*
 * Lets a FileModel travel through an Android Parcel by holding it in a wrapper and writing its
 * three strings in a fixed order that read must mirror. The static read and write take a shared
 * IdentityCollection, so Picture and Specification wrappers can embed a file inline. An instance
 * met twice in one pass is written once, then referred to by its key.
 */
package sg.solsavo.mapp.pojos.templates;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable implementation for {@link FileModel}.
 */
public class FileModel$$Parcelable implements Parcelable, ParcelWrapper<FileModel> {
  public static final Creator<FileModel$$Parcelable> CREATOR = new FileModelParcelableCreator();

  private FileModel fileModel;

  public FileModel$$Parcelable(FileModel model) {
    fileModel = model;
  }

  public static FileModel read(Parcel parcel, IdentityCollection context) {
    int identifier = parcel.readInt();
    if (context.containsKey(identifier)) {
      if (context.isReserved(identifier)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FileModel) context.get(identifier);
    }
    // The model is registered before its strings are read, so a later reference to the same key in
    // this pass gets this object back.
    int key = context.reserve();
    FileModel model = new FileModel( );
    context.put(key, model);
    model.fileName = (java.lang.String) parcel.readString();
    model.contentDisposition = (java.lang.String) parcel.readString();
    model.name = (java.lang.String) parcel.readString();
    context.put(identifier, model);
    return model;
  }

  public static void write(FileModel model, Parcel parcel, int flags, IdentityCollection context) {
    int identifier = context.getKey(model);
    // -1 means the model has not been written in this pass; a known model is stored as its key
    // alone.
    if (identifier != -1) {
      parcel.writeInt(identifier);
      return;
    }
    parcel.writeInt(context.put(model));
    parcel.writeString(model.fileName);
    parcel.writeString(model.contentDisposition);
    parcel.writeString(model.name);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a fresh collection, so shared instances are only detected within
    // this one parcel.
    write(fileModel, parcel, flags, new IdentityCollection());
  }

  @Override
  public FileModel getParcel() {
    return fileModel;
  }
}
