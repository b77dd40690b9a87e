package sg.solsavo.mapp.pojos.search.search_criteria;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity$$Parcelable;
import sg.solsavo.mapp.pojos.search.search_criteria.timing_range.TimingRange$$Parcelable;
import sg.solsavo.mapp.pojos.search.search_criteria.unit_range.UnitRange;
import sg.solsavo.mapp.pojos.search.search_criteria.unit_range.UnitRange$$Parcelable;

public class SearchCriteriaRequest$$Parcelable
    implements Parcelable, ParcelWrapper<SearchCriteriaRequest>
{
  private SearchCriteriaRequest searchCriteriaRequest;
  public static final Parcelable.Creator<SearchCriteriaRequest$$Parcelable> CREATOR = new SearchCriteriaRequestCreator();

  public SearchCriteriaRequest$$Parcelable(SearchCriteriaRequest searchCriteriaRequest$$4) {
    searchCriteriaRequest = searchCriteriaRequest$$4;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(searchCriteriaRequest, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Layout per instance: an id, then selfNegotiationTypeId, regions, commodities, unitRanges (each
   * list as its size, -1 for null, then the items) and timingRange (-1 for null, else 1 and the
   * range). An instance already written in
   * this pass is written as its id alone.
   */
  public static void write(SearchCriteriaRequest request$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    int mpa$$id = identity$$0.getKey(request$$1);
    if (mpa$$id != -1) {
      parcel$$1.writeInt(mpa$$id);
    }
    else {
      mpa$$id = identity$$0.put(request$$1);
      parcel$$1.writeInt(mpa$$id);
      parcel$$1.writeInt(request$$1.selfNegotiationTypeId);
      if (request$$1.regions == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(request$$1.regions.size());
        for (SearchRegion region : request$$1.regions) {
          SearchRegion$$Parcelable.write(region, parcel$$1, flags, identity$$0);
        }
      }
      if (request$$1.commodities == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(request$$1.commodities.size());
        for (Commodity commodity : request$$1.commodities) {
          Commodity$$Parcelable.write(commodity, parcel$$1, flags, identity$$0);
        }
      }
      if (request$$1.unitRanges == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(request$$1.unitRanges.size());
        for (UnitRange range : request$$1.unitRanges) {
          UnitRange$$Parcelable.write(range, parcel$$1, flags, identity$$0);
        }
      }
      // A null timing range is written as -1 alone, a present one as 1 and then the range.
      if (request$$1.timingRange == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        TimingRange$$Parcelable.write(request$$1.timingRange, parcel$$1, flags, identity$$0);
      }
    }
  }

  public int describeContents() {
    return 0;
  }

  public SearchCriteriaRequest getParcel() {
    return searchCriteriaRequest;
  }

  /**
   * Reads the fields in the order write puts them; a known id returns the instance built earlier
   * in this parcel.
   */
  public static SearchCriteriaRequest read(Parcel parcel$$2, IdentityCollection identity$$1) {
    SearchCriteriaRequest request$$2;
    int mpa$$id$$0 = parcel$$2.readInt();
    if (identity$$1.containsKey(mpa$$id$$0)) {
      if (identity$$1.isReserved(mpa$$id$$0)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (SearchCriteriaRequest) identity$$1.get(mpa$$id$$0);
    }
    else {
      int mpa$$id = identity$$1.reserve();
      request$$2 = new SearchCriteriaRequest();
      identity$$1.put(mpa$$id, request$$2);
    }
    request$$2.selfNegotiationTypeId = parcel$$2.readInt();
    int regionsSize = parcel$$2.readInt();
    List<SearchRegion> regions = null;
    if (regionsSize >= 0) {
      regions = new ArrayList<>(regionsSize);
      for (int i = 0; i < regionsSize; i++) {
        regions.add(SearchRegion$$Parcelable.read(parcel$$2, identity$$1));
      }
    }
    request$$2.regions = regions;
    int commoditiesSize = parcel$$2.readInt();
    List<Commodity> commodities = null;
    if (commoditiesSize >= 0) {
      commodities = new ArrayList<>(commoditiesSize);
      for (int i = 0; i < commoditiesSize; i++) {
        commodities.add(Commodity$$Parcelable.read(parcel$$2, identity$$1));
      }
    }
    request$$2.commodities = commodities;
    int unitRangesSize = parcel$$2.readInt();
    List<UnitRange> unitRanges = null;
    if (unitRangesSize >= 0) {
      unitRanges = new ArrayList<>(unitRangesSize);
      for (int i = 0; i < unitRangesSize; i++) {
        unitRanges.add(UnitRange$$Parcelable.read(parcel$$2, identity$$1));
      }
    }
    request$$2.unitRanges = unitRanges;
    request$$2.timingRange = parcel$$2.readInt() < 0
        ? null : TimingRange$$Parcelable.read(parcel$$2, identity$$1);
    identity$$1.put(mpa$$id$$0, request$$2);
    return request$$2;
  }

}
