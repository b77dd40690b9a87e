/*
 * Wraps a MenuItem so it can travel through an Android Parcel, writing each field in a fixed order
 * that read replays exactly. Nullable fields carry an int marker first, -1 for null or 1 followed
 * by the value. Child items are written and read recursively through the same IdentityCollection,
 * so a child that appears twice in one tree is written once and comes back as the same object.
 * Changing the field order on only one side would shift every later field.
 */
package sg.solsavo.mapp.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MenuItem$$Parcelable implements Parcelable, ParcelWrapper<MenuItem> {

	private MenuItem menuItem;

	public MenuItem$$Parcelable(MenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@SuppressWarnings("unused")
	public static final Creator<MenuItem$$Parcelable> CREATOR = new MenuItemParcelableCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(menuItem, parcel, flags, new IdentityCollection());
	}

	public static void write(MenuItem menuItem, Parcel parcel, int flags, IdentityCollection parcelContext) {
		int index = parcelContext.getKey(menuItem);
		if (index != -1) {
			parcel.writeInt(index);
		} else {
			// put assigns this instance its key, which read uses to register the rebuilt object.
			parcel.writeInt(parcelContext.put(menuItem));
			// A Boolean needs two ints: the null marker, then 1 for true or 0 for false.
			if (menuItem.isTab == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(menuItem.isTab ? 1 : 0);
			}
			if (menuItem.isEnabled == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(menuItem.isEnabled ? 1 : 0);
			}
			parcel.writeString(menuItem.name);
			// The primitive hideDivider is always exactly one int with no null marker.
			parcel.writeInt(menuItem.hideDivider ? 1 : 0);
			if (menuItem.id == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(menuItem.id);
			}
			if (menuItem.availability == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(menuItem.availability);
			}
			// A null list writes -1; otherwise its size comes first, then each child, so read
			// knows how many children to consume.
			if (menuItem.items == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(menuItem.items.size());
				for (MenuItem childItem: menuItem.items) {
					MenuItem$$Parcelable.write(childItem, parcel, flags, parcelContext);
				}
			}
			parcel.writeString(menuItem.key);
			if (menuItem.parentID == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(menuItem.parentID);
			}
			if (menuItem.order == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(menuItem.order);
			}
		}
	}

	@Override
	public MenuItem getParcel() {
		return menuItem;
	}

	public static MenuItem read(Parcel parcel, IdentityCollection parcelContext) {
		int parcelId = parcel.readInt();
		if (parcelContext.containsKey(parcelId)) {
			if (parcelContext.isReserved(parcelId)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (MenuItem) parcelContext.get(parcelId);
			}
		}
		int reservation = parcelContext.reserve();
		MenuItem menuItem;
		
			menuItem = new MenuItem();
			// Registered under the reservation before any field is read, so a child pointing back
			// to this object hits the reserved check.
			parcelContext.put(reservation, menuItem);
			int isTab_ = parcel.readInt();
			menuItem.isTab = isTab_ < 0 ? null : parcel.readInt() == 1;
			int isEnabled_ = parcel.readInt();
			menuItem.isEnabled = isEnabled_ < 0 ? null : parcel.readInt() == 1;
			menuItem.name = parcel.readString();
			menuItem.hideDivider = parcel.readInt() == 1;
			int id_ = parcel.readInt();
			menuItem.id = id_ < 0 ? null : parcel.readLong();
			int availability_ = parcel.readInt();
			// The marker is read first; for example -1 leaves availability null and consumes no
			// further int.
			menuItem.availability = availability_ < 0 ? null : parcel.readInt();
			int items_ = parcel.readInt();
			// A negative count restores a null list, while a count of 0 gives an empty list,
			// keeping the two cases apart.
			if (items_ < 0) {
				menuItem.items = null;
			} else {
				List<MenuItem> childItems = new ArrayList<MenuItem>(items_);
				for (int i = 0; i < items_; i++) {
					childItems.add(MenuItem$$Parcelable.read(parcel, parcelContext));
				}
				menuItem.items = childItems;
			}
			menuItem.key = parcel.readString();
			int parentID_ = parcel.readInt();
			menuItem.parentID = parentID_ < 0 ? null : parcel.readLong();
			int order_ = parcel.readInt();
			menuItem.order = order_ < 0 ? null : parcel.readInt();
		// Also stored under the key read from the parcel, so later references to that key return
		// this object.
		parcelContext.put(parcelId, menuItem);
		return menuItem;
	}

}
