package sg.solsavo.mapp.pojos.search.search_criteria;

import android.os.Parcel;
import android.os.Parcelable;

import l.a.a_2;

final class SearchRegionCreator implements Parcelable.Creator<SearchRegion$$Parcelable> {


    /**
     * A fresh a_2 per parcel keeps instance ids scoped to this one read, so shared references are
     * rebuilt only within it.
     */
    public SearchRegion$$Parcelable createFromParcel(Parcel in) {
      return new SearchRegion$$Parcelable(SearchRegion$$Parcelable.read(in, new a_2()));
    }

    public SearchRegion$$Parcelable[] newArray(int size) {
      return new SearchRegion$$Parcelable[size];
    }
}
