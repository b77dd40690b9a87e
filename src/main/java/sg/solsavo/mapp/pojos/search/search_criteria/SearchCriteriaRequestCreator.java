package sg.solsavo.mapp.pojos.search.search_criteria;

import android.os.Parcel;
import android.os.Parcelable;

import l.a.a_2;

final class SearchCriteriaRequestCreator implements Parcelable.Creator<SearchCriteriaRequest$$Parcelable> {


    /**
     * A fresh a_2 per parcel keeps instance ids scoped to this one read.
     */
    public SearchCriteriaRequest$$Parcelable createFromParcel(Parcel in) {
      return new SearchCriteriaRequest$$Parcelable(SearchCriteriaRequest$$Parcelable.read(in, new a_2()));
    }

    public SearchCriteriaRequest$$Parcelable[] newArray(int size) {
      return new SearchCriteriaRequest$$Parcelable[size];
    }
}
