/*
 * Rebuilds FileModel$$Parcelable wrappers from a Parcel and allocates arrays of them; each read
 * starts a fresh IdentityCollection, so reference sharing never spans two top-level reads.
 */
package sg.solsavo.mapp.pojos.templates;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class FileModelParcelableCreator implements Parcelable.Creator<FileModel$$Parcelable> {
    @Override
    public FileModel$$Parcelable createFromParcel(Parcel source) {
        return new FileModel$$Parcelable(FileModel$$Parcelable.read(source, new IdentityCollection()));
    }

    @Override
    public FileModel$$Parcelable[] newArray(int size) {
        return new FileModel$$Parcelable[size];
    }
}
