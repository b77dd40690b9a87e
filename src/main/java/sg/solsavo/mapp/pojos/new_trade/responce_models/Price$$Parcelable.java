/*
 * Flattens a Price into an Android Parcel and rebuilds it through Parceler, using an
 * IdentityCollection so that an object already written in the same pass is sent only as its
 * integer key and comes back as the same shared instance. writeToParcel starts a fresh collection
 * and calls write. CREATOR.createFromParcel starts a fresh collection and calls read, and the
 * wrapper then hands the rebuilt object out through getParcel. The nested Unit goes through
 * Unit$$Parcelable with the same collection, so identities stay consistent across the whole graph.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Price$$Parcelable
    implements Parcelable, ParcelWrapper<Price>
{

  /**
   * Wrapped instance, set once by the constructor and returned by getParcel.
   */
  private Price price$$0;
    public static final Parcelable.Creator<Price$$Parcelable> CREATOR =
            new Creator$$Parcelable();

    public Price$$Parcelable(Price price$$2) {
         price$$0 = price$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flag) {
        Price$$Parcelable.write(price$$0, parcel$$0, flag, new IdentityCollection());
    }

    public static void write(Price   price, Parcel  parcel, int flag, IdentityCollection  parcelContext) {
        // getKey answers -1 for an object not yet seen in this pass. Any other value means only
        // that key is written and the fields are skipped, and read resolves it back to the earlier
        // instance.
        int identity = parcelContext.getKey  (price);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            
            parcel.writeInt(parcelContext.put(price ));
            // Each boxed number is preceded by a marker, -1 for null and 1 for present: a null id
            // writes just -1, while a currencyID of 7 writes 1 and then the long 7. read checks
            // the marker before reading any value.
            if (price.offerQualityID   == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(price.offerQualityID.longValue());
            }
            Unit$$Parcelable.write(price.unit, parcel, flag, parcelContext);
            parcel.writeString(price.currencyName);
            if (price.price   == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(price.price.doubleValue());
            }
            if (price.priceRelavityTypeID   == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(price.priceRelavityTypeID.longValue());
            }
            if (price.id   == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(price.id.longValue());
            }
            if (price.currencyID   == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(price.currencyID.longValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Price getParcel() {
        return price$$0;
    }

    public static Price read(Parcel parcel$$1, IdentityCollection parcelContext) {
        int identity = parcel$$1.readInt();
        // A key already in the collection returns the earlier instance. A key that is still only
        // reserved means that object is being read further up the same path, which this code
        // cannot resolve, so it throws.
        if (parcelContext.containsKey  (identity)) {
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return parcelContext.get(identity);
        }
        Price  price;
        // The slot is reserved and the empty Price registered before any field is read, so nested
        // reads that point back here find it.
        int identity$$1 = parcelContext.reserve  ();
        price = new Price();
        parcelContext.put  (identity$$1, price);
        // Fields are read in exactly the order write emits them: offerQualityID, unit,
        // currencyName, price, priceRelavityTypeID, id, currencyID. Changing one side without the
        // other shifts every later value.
        price.offerQualityID = parcel$$1.readInt() < 0
                ? null : parcel$$1.readLong();
        price.unit = Unit$$Parcelable.read(parcel$$1, parcelContext);
        price.currencyName = parcel$$1.readString();
        price.price = parcel$$1.readInt() < 0
                ? null : parcel$$1.readDouble();
        price.priceRelavityTypeID = parcel$$1.readInt() < 0
                ? null : parcel$$1.readLong();
        price.id = parcel$$1.readInt() < 0
                ? null : parcel$$1.readLong();
        price.currencyID = parcel$$1.readInt() < 0
                ? null : parcel$$1.readLong();
        // The finished instance is also stored under the key read from the parcel, so later
        // back-references in this pass return it.
        parcelContext.put  (identity, price);
        return price;
    }

    public static final class Creator$$Parcelable
            implements Parcelable.Creator<Price$$Parcelable> {
        @Override 
        public Price$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Price$$Parcelable(Price$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override 
        public Price$$Parcelable[] newArray(int size) {
            return new Price$$Parcelable[size];
        }
    }

}
