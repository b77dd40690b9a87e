/*
 * Lets Android carry a Company through a Parcel by writing its fields in a fixed order and reading
 * them back in that same order. writeToParcel and CREATOR each start a fresh IdentityCollection.
 * The static write and read pass that collection on to the Country and Picture wrappers, so an
 * instance met twice in one parcel is written once and afterwards only as its integer key. Each
 * boxed field is written as a presence marker followed by the value, so null values survive the
 * round trip. read must mirror write exactly, so adding, removing or moving a field means editing
 * both methods together.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import sg.solsavo.mapp.pojos.Country$$Parcelable;
import sg.solsavo.mapp.pojos.templates.Picture$$Parcelable;

public class Company$$Parcelable
    implements Parcelable, ParcelWrapper<Company>
{


    /**
     * Android calls this to rebuild the wrapper on the receiving side; because each call uses a
     * new identity context, shared references are resolved only within a single parcel.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<Company$$Parcelable> CREATOR = new Parcelable.Creator<Company$$Parcelable>() {


        @Override
        public Company$$Parcelable createFromParcel(Parcel parcel) {
            return new Company$$Parcelable(Company$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Company$$Parcelable[] newArray(int size) {
            return new Company$$Parcelable[size] ;
        }

    }
    ;
    private Company company;

    public Company$$Parcelable(Company company) {
        this.company = company;
    }


    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no special objects such as file descriptors.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Company$$Parcelable.write(company, parcel, flags, new IdentityCollection());
    }

    /**
     * The identity key always goes out first. On a repeat instance only that key is written, so a
     * Company reached twice in one context is serialized once. For example, the first call writes
     * key 0 and every field, and a later call for the same object writes just 0.
     */
    public static void write(Company company, Parcel parcel, int flags, IdentityCollection context) {
        int identity = context.getKey(company);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The instance is registered before its fields are written, so a nested reference back
            // to this company finds the key and writes only that, instead of recursing without
            // end.
            identity = context.put(company);
            parcel.writeInt(identity);
            // The field order here (country, zipCode, website, ...) is the wire format and must
            // match the reads at the same positions in read.
            Country$$Parcelable.write(company.country, parcel, flags, context);
            parcel.writeString(company.zipCode);
            parcel.writeString(company.website);
            parcel.writeString(company.address2);
            parcel.writeString(company.city);
            // Boxed values are preceded by a marker: -1 for null, 1 for present
            if (company.isMain == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // A present flag is stored as 1 or 0 after the marker, which makes it two ints in
                // total, and read consumes it the same way.
                parcel.writeInt(company.isMain.booleanValue() ? 1 : 0);
            }
            parcel.writeString(company.address1);
            parcel.writeString(company.idNumber);
            Country$$Parcelable.write(company.registrationCountry, parcel, flags, context);
            Picture$$Parcelable.write(company.picture, parcel, flags, context);
            parcel.writeString(company.name);
            if (company.typeID == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(company.typeID.intValue());
            }
            if (company.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // The id is written as a long after its marker, so the reader must call readLong
                // here and not readInt, or every later field would be misaligned.
                parcel.writeLong(company.id.longValue());
            }
            parcel.writeString(company.state);
            if (company.createdByID == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(company.createdByID.longValue());
            }
        }
    }

    /**
     * The first int is the identity key. A key already in the context returns the instance built
     * earlier; an unseen key means the full field list follows.
     */
    public static Company read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        Company company;
        if (context.containsKey(identity)) {
            // A key that is still only reserved refers to an object that is being built, and that
            // reference cannot be satisfied, so reading stops with an exception instead of
            // returning a half-filled object.
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            company = (Company) context.get(identity);
        } else {
            // Reserving a slot and storing the empty Company in it before any fields are read lets
            // nested reads that point back to this key receive this same instance.
            int reservation = context.reserve();
            company = new Company();
            context.put(reservation, company);
            company.country = Country$$Parcelable.read(parcel, context);
            company.zipCode = parcel.readString();
            company.website = parcel.readString();
            company.address2 = parcel.readString();
            company.city = parcel.readString();
            int isMainMarker = parcel.readInt();
            // A negative marker means null. Otherwise the next int decides the value: -1 gives
            // null, 1 then 1 gives true, and 1 then 0 gives false.
            company.isMain = isMainMarker < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
            company.address1 = parcel.readString();
            company.idNumber = parcel.readString();
            company.registrationCountry = Country$$Parcelable.read(parcel, context);
            company.picture = Picture$$Parcelable.read(parcel, context);
            company.name = parcel.readString();
            int typeIDMarker = parcel.readInt();
            company.typeID = typeIDMarker < 0 ? null : Integer.valueOf(parcel.readInt());
            int idMarker = parcel.readInt();
            company.id = idMarker < 0 ? null : Long.valueOf(parcel.readLong());
            company.state = parcel.readString();
            int createdByIDMarker = parcel.readInt();
            company.createdByID = createdByIDMarker < 0 ? null : Long.valueOf(parcel.readLong());
            // The instance is also stored under the key read from the parcel, so later occurrences
            // of that key in this parcel resolve to this object.
            context.put(identity, company);
        }
        return company;
    }

    @Override
    public Company getParcel() {
        return company;
    }

}
