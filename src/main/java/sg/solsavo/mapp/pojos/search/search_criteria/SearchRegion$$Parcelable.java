/*
 * Moves a SearchRegion through an Android Parcel using Parceler's IdentityCollection, which maps
 * each instance to an int id. writeToParcel starts a fresh collection and hands off to the static
 * write, and CREATOR rebuilds the object through the static read. Both sides must walk the fields
 * in the same order: id, selection flag, commission, label, value.
 */
package sg.solsavo.mapp.pojos.search.search_criteria;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class SearchRegion$$Parcelable
    implements Parcelable, ParcelWrapper<SearchRegion>
{
  private SearchRegion searchRegion;
  public static final Parcelable.Creator<SearchRegion$$Parcelable> CREATOR = new SearchRegionCreator();

  public SearchRegion$$Parcelable(SearchRegion searchRegion$$4) {
    searchRegion = searchRegion$$4;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(searchRegion, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(SearchRegion searchRegion$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    // getKey gives -1 for an instance not yet written. A known instance is written as its id
    // alone, so the reader returns the same object instead of a copy.
    int mpa$$id = identity$$0.getKey(searchRegion$$1);
    if (mpa$$id != -1) {
      parcel$$1.writeInt(mpa$$id);
    }
    else {
      mpa$$id = identity$$0.put(searchRegion$$1);
      parcel$$1.writeInt(mpa$$id);
      parcel$$1.writeInt(searchRegion$$1.isSelected ? 1 : 0);
      // Boxed fields are preceded by a marker int, -1 for null and 1 for present, so a commission
      // of 5 goes out as 1 then 5.
      if(searchRegion$$1.companyCommission == null)
        parcel$$1.writeInt(-1);
      else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(searchRegion$$1.companyCommission);
      }
      parcel$$1.writeString(searchRegion$$1.label);
      if(searchRegion$$1.value == null)
        parcel$$1.writeInt(-1);
      else {
        parcel$$1.writeInt(1);
        parcel$$1.writeLong(searchRegion$$1.value);
      }
    }
  }

  public int describeContents() {
    return 0;
  }

  public SearchRegion getParcel() {
    return searchRegion;
  }

  public static SearchRegion read(Parcel parcel$$2, IdentityCollection identity$$1) {
    SearchRegion searchRegion$$2;
    int mpa$$id$$0 = parcel$$2.readInt();
    boolean exists$$0;
    exists$$0 = identity$$1.containsKey(mpa$$id$$0);
    if (exists$$0) {
      boolean invalid$$0;
      invalid$$0 = identity$$1.isReserved(mpa$$id$$0);
      if (invalid$$0) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (SearchRegion) identity$$1.get(mpa$$id$$0);
    }
    else {
      int mpa$$id = identity$$1.reserve();
      searchRegion$$2 = new SearchRegion();
      identity$$1.put(mpa$$id, searchRegion$$2);
    }
    searchRegion$$2.isSelected = parcel$$2.readInt() == 1;
    // The first readInt is the marker, and only when it is not negative is a second readInt taken
    // as the value.
    searchRegion$$2.companyCommission = parcel$$2.readInt() < 0
        ? null : parcel$$2.readInt();
    searchRegion$$2.label = parcel$$2.readString();
    searchRegion$$2.value = parcel$$2.readInt() < 0
        ? null : parcel$$2.readLong();
    identity$$1.put(mpa$$id$$0, searchRegion$$2);
    return searchRegion$$2;
  }

}
