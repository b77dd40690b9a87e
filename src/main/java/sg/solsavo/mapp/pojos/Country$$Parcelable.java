/*
 * Wraps a Country so it can travel through an Android Parcel, writing its code, name and nullable
 * id in a fixed order and reading them back in that same order. An IdentityCollection shared
 * across one write or read pass maps each instance to an integer key, so an instance already seen
 * is written as just its key and read back as the same object. Because the parcel carries no field
 * names, write and read must change together.
 */
package sg.solsavo.mapp.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Country$$Parcelable implements Parcelable, ParcelWrapper<Country> {

	private Country country;

	public Country$$Parcelable(Country country) {
		this.country = country;
	}

	@SuppressWarnings("unused")
	public static final Creator<Country$$Parcelable> CREATOR = new CountryParcelableCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(country, parcel, flags, new IdentityCollection());
	}

	public static void write(Country country, Parcel parcel, int flags, IdentityCollection parcelContext) {
		int index = parcelContext.getKey(country);
		// Already written in this pass, so only its key goes out and read returns the earlier
		// object.
		if (index != -1) {
			parcel.writeInt(index);
		} else {
			parcel.writeInt(parcelContext.put(country));
			parcel.writeString(country.code);
			parcel.writeString(country.name);
			// A null id becomes the marker -1 with no long after it; otherwise the marker 1 is
			// followed by the value.
			if (country.id == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(country.id);
			}
		}
	}

	@Override
	public Country getParcel() {
		return country;
	}

	public static Country read(Parcel parcel, IdentityCollection parcelContext) {
		int parcelId = parcel.readInt();
		if (parcelContext.containsKey(parcelId)) {
			if (parcelContext.isReserved(parcelId)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (Country) parcelContext.get(parcelId);
			}
		}
		// Reserving a slot before filling the object lets the isReserved check above catch a
		// reference back to an object still being built.
		int reservation = parcelContext.reserve();
		Country country;
		
			country = new Country();
			parcelContext.put(reservation, country);
			country.code = parcel.readString();
			country.name = parcel.readString();
			int id_ = parcel.readInt();
			// Marker -1 yields a null id and consumes nothing more, while marker 1 consumes the
			// following long.
			country.id = id_ < 0 ? null : parcel.readLong();
		parcelContext.put(parcelId, country);
		return country;
	}

}
