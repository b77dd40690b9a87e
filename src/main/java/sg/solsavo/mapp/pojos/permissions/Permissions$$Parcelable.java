/*
 * Lets a Permissions object travel through an Android Parcel by writing its five int permission
 * fields in a fixed order and reading them back in that same order. An IdentityCollection shared
 * across one write or read pass gives each instance an integer key. An instance met again in that
 * pass is written as its key alone and read back as the same object. writeToParcel and CREATOR
 * each start a fresh collection, while the static write and read take the caller's collection so
 * they can be part of a larger parcelled graph.
 */
package sg.solsavo.mapp.pojos.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Permissions$$Parcelable implements Parcelable, ParcelWrapper<Permissions> {

	private Permissions permissions;

	public Permissions$$Parcelable(Permissions permissions) {
		this.permissions = permissions;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(permissions, parcel, flags, new IdentityCollection());
	}

	/**
	 * Example: writing the same Permissions twice in one pass emits the key returned by put plus
	 * five ints the first time, and that key alone the second time.
	 */
	public static void write(Permissions permissions, Parcel parcel, int flags, IdentityCollection parcelContext) {
		// null and instances already written are stored as their index only (null is index 0).
		int index = parcelContext.getKey(permissions);
		if (index != -1) {
			parcel.writeInt(index);
		} else {
			parcel.writeInt(parcelContext.put(permissions));
			// The order must match the reads in read().
			parcel.writeInt(permissions.administratorPermission);
			parcel.writeInt(permissions.buyCreditsPermission);
			parcel.writeInt(permissions.chatPermission);
			parcel.writeInt(permissions.viewTradePermission);
			parcel.writeInt(permissions.createTradePermission);
		}
	}

	@Override
	public Permissions getParcel() {
		return permissions;
	}

	public static Permissions read(Parcel parcel, IdentityCollection parcelContext) {
		int parcelId = parcel.readInt();
		// A key already in this pass's context yields the instance built earlier, unless the key
		// is only reserved, in which case reading stops with ParcelerRuntimeException.
		if (parcelContext.containsKey(parcelId)) {
			if (parcelContext.isReserved(parcelId)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (Permissions) parcelContext.get(parcelId);
			}
		}
		// The new instance is bound to a reserved key before its fields are read, and to the
		// parcel's own key once they are, so later references to that key resolve to this object.
		int reservation = parcelContext.reserve();
		Permissions permissions = new Permissions();
		parcelContext.put(reservation, permissions);
		permissions.administratorPermission = parcel.readInt();
		permissions.buyCreditsPermission = parcel.readInt();
		permissions.chatPermission = parcel.readInt();
		permissions.viewTradePermission = parcel.readInt();
		permissions.createTradePermission = parcel.readInt();
		parcelContext.put(parcelId, permissions);
		return permissions;
	}

	public static final Parcelable.Creator<Permissions$$Parcelable> CREATOR = new Parcelable.Creator<Permissions$$Parcelable>() {
		@Override
		public Permissions$$Parcelable createFromParcel(Parcel parcel) {
			// Each unparcelling gets its own IdentityCollection, so keys from different parcels
			// never mix.
			return new Permissions$$Parcelable(Permissions$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public Permissions$$Parcelable[] newArray(int size) {
			return new Permissions$$Parcelable[size];
		}
	};

}
