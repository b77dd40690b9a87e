/*
 * Writes a QualityItem into an Android Parcel and reads it back through Parceler, keeping object
 * identity across the pass with an IdentityCollection. writeToParcel and CREATOR each start with
 * an empty collection, so sharing is tracked only within one parcel write or read. Nested
 * Commodity, Specification and Picture objects are passed to their own Parcelable helpers with
 * that same collection, so an object reachable twice is written once and rebuilt as one shared
 * instance. write and read must keep the same field order, since the parcel carries no field
 * names.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import sg.solsavo.mapp.pojos.templates.Picture;
import sg.solsavo.mapp.pojos.templates.Picture$$Parcelable;
import sg.solsavo.mapp.pojos.templates.Specification;
import sg.solsavo.mapp.pojos.templates.Specification$$Parcelable;

public class QualityItem$$Parcelable
    implements Parcelable, ParcelWrapper<QualityItem>
{

  /**
   * The wrapped item; the constructor sets it, createFromParcel fills it from read, and getParcel
   * returns it.
   */
  private QualityItem qualityItem$$0;
    public static final Parcelable.Creator<QualityItem$$Parcelable> CREATOR =
            new Creator$$Parcelable();

    public QualityItem$$Parcelable(QualityItem qualityItem$$2) {
         qualityItem$$0 = qualityItem$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flag) {
        QualityItem$$Parcelable.write(qualityItem$$0, parcel$$0, flag, new IdentityCollection());
    }

    public static void write(QualityItem   qualityItem, Parcel  parcel, int flag, IdentityCollection  parcelContext) {
        // A key other than -1 means this item was already written in this pass, so only that key
        // goes out and read returns the instance built earlier.
        int identity = parcelContext.getKey  (qualityItem);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            
            // put assigns the new key, which is written first so that read can register the
            // instance under it.
            parcel.writeInt(parcelContext.put(qualityItem ));
            parcel.writeString(qualityItem.generatedName);
            parcel.writeString(qualityItem.otherInfo);
            // Boxed Longs use a -1 null marker, or 1 followed by the value.
            if (qualityItem.privacyID   == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(qualityItem.privacyID.longValue());
            }
            parcel.writeString(qualityItem.name);
            // Lists carry their size, or -1 for null, so a null list and an empty one stay
            // distinct. Three commodities write 3 and then three entries; an empty list writes 0
            // and nothing else.
            if (qualityItem.commodities  == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(qualityItem.commodities .size());
                for (Commodity comminity: qualityItem.commodities) {
                    Commodity$$Parcelable.write(comminity, parcel, flag, parcelContext);
                }
            }
            if (qualityItem.id   == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(qualityItem.id.longValue());
            }
            if (qualityItem.specifications  == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(qualityItem.specifications .size());
                for (Specification specification: qualityItem.specifications) {
                    Specification$$Parcelable.write(specification, parcel, flag, parcelContext);
                }
            }
            if (qualityItem.pictures  == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(qualityItem.pictures .size());
                for (Picture picture : qualityItem.pictures) {
                    Picture$$Parcelable.write(picture, parcel, flag, parcelContext);
                }
            }
            if (qualityItem.qualityTemplateID   == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(qualityItem.qualityTemplateID.longValue());
            }
            parcel.writeString(qualityItem.specificationInfo);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public QualityItem getParcel() {
        return qualityItem$$0;
    }

    public static QualityItem read(Parcel parcel$$1, IdentityCollection parcelContext) {
        int identity = parcel$$1.readInt();
        // A completed key returns the shared instance. A key that is only reserved is still being
        // built higher up, so the loop cannot be resolved and a ParcelerRuntimeException stops the
        // read.
        if (parcelContext.containsKey  (identity)) {
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return parcelContext.get(identity);
        }
        QualityItem  qualityItem;
        // Reserving and registering the blank item before its fields are read lets nested objects
        // that refer back to it get this same instance.
        int identity$$0 = parcelContext.reserve  ();
        qualityItem = new QualityItem();
        parcelContext.put  (identity$$0, qualityItem);
        // Reads mirror write exactly: generatedName, otherInfo, privacyID, name, commodities, id,
        // specifications, pictures, qualityTemplateID, specificationInfo.
        qualityItem.generatedName = parcel$$1.readString();
        qualityItem.otherInfo = parcel$$1.readString();
        qualityItem.privacyID = parcel$$1.readInt() < 0
                ? null : parcel$$1.readLong();
        qualityItem.name = parcel$$1.readString();
        int size = parcel$$1.readInt();
        // A negative size gives a null list and the loop does not run. Otherwise the list is
        // presized and filled with that many entries, each of which may itself be a
        // back-reference.
        List<Commodity> comminities = size < 0 ? null : new ArrayList<Commodity>(size);
        for (int i = 0; i < size; i++) {
            comminities.add(Commodity$$Parcelable.read(parcel$$1, parcelContext));
        }

        qualityItem.commodities = comminities;
        qualityItem.id = parcel$$1.readInt() < 0
                ? null : parcel$$1.readLong();
        int size$$0 = parcel$$1.readInt();
        List<Specification> specifications = size$$0 < 0 ? null : new ArrayList<Specification>(size$$0);
        for (int i = 0; i < size$$0; i++) {
            specifications.add(Specification$$Parcelable.read(parcel$$1, parcelContext));
        }

        qualityItem.specifications = specifications;
        int size$$1 = parcel$$1.readInt();
        List<Picture> pictures = size$$1 < 0 ? null : new ArrayList<Picture>(size$$1);
        for (int i = 0; i < size$$1; i++) {
            pictures.add(Picture$$Parcelable.read(parcel$$1, parcelContext));
        }

        qualityItem.pictures = pictures;
        qualityItem.qualityTemplateID = parcel$$1.readInt() < 0
                ? null : parcel$$1.readLong();
        qualityItem.specificationInfo = parcel$$1.readString();
        // The item is stored again under the key read at the start, so later references in this
        // pass resolve to it.
        parcelContext.put  (identity, qualityItem);
        return qualityItem;
    }

    public static final class Creator$$Parcelable
            implements Parcelable.Creator<QualityItem$$Parcelable> {
        @Override 
        public QualityItem$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new QualityItem$$Parcelable(QualityItem$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override 
        public QualityItem$$Parcelable[] newArray(int size) {
            return new QualityItem$$Parcelable[size];
        }
    }

}
