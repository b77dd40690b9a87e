package sg.solsavo.mapp.pojos.search.search_criteria;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class SearchRegionCreator implements Parcelable.Creator<SearchRegion$$Parcelable> {


    /**
     * A fresh IdentityCollection per parcel keeps instance ids scoped to this one read, so shared references are
     * rebuilt only within it.
     */
    public SearchRegion$$Parcelable createFromParcel(Parcel in) {
      return new SearchRegion$$Parcelable(SearchRegion$$Parcelable.read(in, new IdentityCollection()));
    }

    public SearchRegion$$Parcelable[] newArray(int size) {
      return new SearchRegion$$Parcelable[size];
    }
}
