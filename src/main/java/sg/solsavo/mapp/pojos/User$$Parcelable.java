/*
 * Flattens a User into an Android Parcel and rebuilds it, so a User can travel wherever Android
 * accepts a Parcelable. Writing and reading each share one IdentityCollection per top-level call,
 * which maps objects to integer keys. The first time an object is met, its key and all its fields
 * are written. Later meetings write only the key, and the reader turns such keys back into the
 * same instance. Nested Permissions, Company, MenuItem and Picture values go to their own static
 * write and read methods with the same context. Fields must be read in exactly the order they are
 * written, since the parcel carries no field names.
 */
package sg.solsavo.mapp.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import sg.solsavo.mapp.pojos.new_trade.responce_models.Company;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Company$$Parcelable;
import sg.solsavo.mapp.pojos.permissions.Permissions$$Parcelable;
import sg.solsavo.mapp.pojos.templates.Picture$$Parcelable;

public class User$$Parcelable implements Parcelable, ParcelWrapper<User> {

    /**
     * The wrapped User, returned by getParcel and flattened by writeToParcel.
     */
    private User user;
    /**
     * Android calls this to rebuild the wrapper, and each createFromParcel starts a fresh identity
     * context, so keys from separate parcels never mix.
     */
    public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Creator<User$$Parcelable>() {

        @Override
        public User$$Parcelable createFromParcel(Parcel parcel) {
            return new User$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size];
        }
    };

    public User$$Parcelable(User user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public User getParcel() {
        return user;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh context per call means identity sharing only holds inside the User graph written
        // here, and flags are passed down to the nested writers as i.
        write(user, parcel, flags, new IdentityCollection());
    }

    public static void write(User user, Parcel parcel, int i, IdentityCollection parcelContext) {
        // -1 means this instance has not been written in this context yet.
        int index = parcelContext.getKey((Object) user);
        if (index == -1) {
            // The user is registered before its fields are written, so any later reference to it
            // during the nested writes is emitted as just its key.
            parcel.writeInt(parcelContext.put(user));
            parcel.writeString(user.companyName);
            // Dates go through Java serialization, which also records a null Date.
            parcel.writeSerializable(user.passwordExpirationDate);
            parcel.writeSerializable(user.lastLoginDate);
            // Nullable boxed values use a marker int: -1 for null, otherwise 1 followed by the
            // value. For example, typeID 2 is written as 1, 2 and a null typeID as a single -1.
            if (user.receiveEmailForNewDealsAndRelplies == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user.receiveEmailForNewDealsAndRelplies ? 1 : 0);
            }
            parcel.writeString(user.title);
            parcel.writeSerializable(user.lockoutEndDate);
            // Nested writers receive the same context and flags, so identity keys stay consistent
            // across the whole User graph.
            Permissions$$Parcelable.write(user.permissions, parcel, i, parcelContext);
            parcel.writeString(user.statusName);
            // Primitive booleans are stored as 1 or 0 with no null marker.
            parcel.writeInt(user.companyHasBlockedUsers ? 1 : 0);
            if (user.typeID == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user.typeID);
            }
            // id is a primitive long, so it is written without a marker.
            parcel.writeLong(user.id);
            if (user.accessFailedCount == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user.accessFailedCount);
            }
            parcel.writeString(user.email);
            parcel.writeInt(user.selected ? 1 : 0);
            parcel.writeInt(user.isTCAcceptancePeriodExceeded ? 1 : 0);
            Company$$Parcelable.write(user.mainCompany, parcel, i, parcelContext);
            if (user.lockoutEnabled == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user.lockoutEnabled ? 1 : 0);
            }
            // A list is written as its size followed by each element, or as -1 when it is null. An
            // empty list (size 0) therefore comes back as an empty list, not null.
            if (user.menuItems == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(user.menuItems.size());
                for (MenuItem menuItem : user.menuItems) {
                    MenuItem$$Parcelable.write(menuItem, parcel, i, parcelContext);
                }
            }
            parcel.writeString(user.fullName);
            parcel.writeString(user.landlinePhone);
            Picture$$Parcelable.write(user.picture, parcel, i, parcelContext);
            if (user.termsAndConditionsID == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user.termsAndConditionsID);
            }
            parcel.writeInt(user.isHelpDeskUser ? 1 : 0);
            parcel.writeString(user.profilePicture);
            parcel.writeString(user.companyAdminEmail);
            parcel.writeSerializable(user.createdDate);
            parcel.writeString(user.mobilePhone);
            if (user.modifiedByID == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // The value of a nullable Long uses writeLong after the int marker, and the reader
                // must use readLong at the same position.
                parcel.writeLong(user.modifiedByID);
            }
            if (user.requestID == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(user.requestID);
            }
            parcel.writeString(user.userTypeName);
            if (user.associatedCompanies == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(user.associatedCompanies.size());
                for (Company company : user.associatedCompanies) {
                    Company$$Parcelable.write(company, parcel, i, parcelContext);
                }
            }
            parcel.writeString(user.companyPicture);
            parcel.writeInt(user.isTCConditionsAcceptedInMobile ? 1 : 0);
            parcel.writeSerializable(user.modifiedData);
            parcel.writeString(user.securityStamp);
            if (user.createdByID == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(user.createdByID);
            }
            if (user.status == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user.status);
            }
            parcel.writeInt(user.isTCConditionsAcceptedInWeb ? 1 : 0);
            // Returning here skips the key-only path below.
            return;
        }
        // This instance was already written in this context, so only its key is emitted, and read
        // hands back the previously built instance for it.
        parcel.writeInt(index);
    }

    /**
     * Reads one User laid out by write; the leading int is the key the writer assigned.
     */
    public static User read(Parcel parcel, IdentityCollection parcelContext) {
        int index = parcel.readInt();
        // A known key that is not reserved already maps to a finished instance, which is returned.
        // A key still reserved means that instance is still being built, so deserialization stops.
        if (parcelContext.containsKey(index)) {
            if (!parcelContext.isReserved(index)) {
                return (User) parcelContext.get(index);
            }
            throw new ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // Reserve an identity slot for the instance while its fields are read
        int reservedIndex = parcelContext.reserve();
        User user = new User();
        // The empty User is registered before its fields are read, matching the writer, which
        // registered the user before writing its fields.
        parcelContext.put(reservedIndex, user);
        user.companyName = parcel.readString();
        user.passwordExpirationDate = (Date) parcel.readSerializable();
        user.lastLoginDate = (Date) parcel.readSerializable();
        // The first readInt is the null marker, and only a non-negative marker triggers the second
        // read. So -1 consumes one int, and the pair 1, 0 yields false.
        user.receiveEmailForNewDealsAndRelplies = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
        user.title = parcel.readString();
        user.lockoutEndDate = (Date) parcel.readSerializable();
        user.permissions = Permissions$$Parcelable.read(parcel, parcelContext);
        user.statusName = parcel.readString();
        // Any stored value other than 1 reads as false.
        user.companyHasBlockedUsers = parcel.readInt() == 1;
        user.typeID = parcel.readInt() < 0 ? null : parcel.readInt();
        user.id = parcel.readLong();
        user.accessFailedCount = parcel.readInt() < 0 ? null : parcel.readInt();
        user.email = parcel.readString();
        user.selected = parcel.readInt() == 1;
        user.isTCAcceptancePeriodExceeded = parcel.readInt() == 1;
        user.mainCompany = Company$$Parcelable.read(parcel, parcelContext);
        user.lockoutEnabled = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
        int readInt = parcel.readInt();
        // A negative size yields null and the loop runs zero times, while size 0 gives an empty
        // list.
        ArrayList<MenuItem> arrayList = readInt < 0 ? null : new ArrayList<>(readInt);
        for (int i = 0; i < readInt; i++) {
            arrayList.add(MenuItem$$Parcelable.read(parcel, parcelContext));
        }
        user.menuItems = arrayList;
        user.fullName = parcel.readString();
        user.landlinePhone = parcel.readString();
        user.picture = Picture$$Parcelable.read(parcel, parcelContext);
        user.termsAndConditionsID = parcel.readInt() < 0 ? null : parcel.readInt();
        user.isHelpDeskUser = parcel.readInt() == 1;
        user.profilePicture = parcel.readString();
        user.companyAdminEmail = parcel.readString();
        user.createdDate = (Date) parcel.readSerializable();
        user.mobilePhone = parcel.readString();
        // The marker is read as an int and the value as a long, mirroring the writer.
        user.modifiedByID = parcel.readInt() < 0 ? null : parcel.readLong();
        user.requestID = parcel.readInt() < 0 ? null : parcel.readLong();
        user.userTypeName = parcel.readString();
        int readInt2 = parcel.readInt();
        ArrayList<Company> arrayList2 = readInt2 < 0 ? null : new ArrayList<>(readInt2);
        for (int i2 = 0; i2 < readInt2; i2++) {
            arrayList2.add(Company$$Parcelable.read(parcel, parcelContext));
        }
        user.associatedCompanies = arrayList2;
        user.companyPicture = parcel.readString();
        user.isTCConditionsAcceptedInMobile = parcel.readInt() == 1;
        user.modifiedData = (Date) parcel.readSerializable();
        user.securityStamp = parcel.readString();
        user.createdByID = parcel.readInt() < 0 ? null : parcel.readLong();
        user.status = parcel.readInt() < 0 ? null : parcel.readInt();
        user.isTCConditionsAcceptedInWeb = parcel.readInt() == 1;
        // The finished user is also stored under the key the writer assigned, so later occurrences
        // of that key in this parcel resolve to it.
        parcelContext.put(index, user);
        return user;
    }
}
