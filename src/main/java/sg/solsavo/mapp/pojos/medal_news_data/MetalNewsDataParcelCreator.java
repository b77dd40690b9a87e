/*
 * Rebuilds a MetalNewsData$$Parcelable from a parcel by running MetalNewsData$$Parcelable.read
 * with a new IdentityCollection, so each record's ids start from an empty map.
 */
package sg.solsavo.mapp.pojos.medal_news_data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class MetalNewsDataParcelCreator
implements Parcelable.Creator<MetalNewsData$$Parcelable> {
    MetalNewsDataParcelCreator() {
    }

    @Override
    public MetalNewsData$$Parcelable createFromParcel(Parcel parcel) {
        return new MetalNewsData$$Parcelable(MetalNewsData$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public MetalNewsData$$Parcelable[] newArray(int size) {
        return new MetalNewsData$$Parcelable[size];
    }
}
