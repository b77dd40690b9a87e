package sg.solsavo.mapp.pojos.search.search_criteria;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class SearchCriteriaRequestCreator implements Parcelable.Creator<SearchCriteriaRequest$$Parcelable> {


    /**
     * A fresh IdentityCollection per parcel keeps instance ids scoped to this one read.
     */
    public SearchCriteriaRequest$$Parcelable createFromParcel(Parcel in) {
      return new SearchCriteriaRequest$$Parcelable(SearchCriteriaRequest$$Parcelable.read(in, new IdentityCollection()));
    }

    public SearchCriteriaRequest$$Parcelable[] newArray(int size) {
      return new SearchCriteriaRequest$$Parcelable[size];
    }
}
