/*
 * Converts a CounterDiff to and from an Android Parcel using Parceler's IdentityCollection, so
 * each object is written once and any later occurrence becomes a back-reference. write emits an
 * identity int and then every field in one fixed order. Boolean and Integer fields are a -1 null
 * marker or a 1 followed by the value, and lists are -1 or their size followed by each element
 * through the element type's own write. read consumes the same sequence in the same order. Adding,
 * removing or reordering a field in one method but not the other shifts every later value. CREATOR
 * is the entry point Android uses to rebuild the wrapper from a parcel.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import sg.solsavo.mapp.pojos.new_trade.responce_models.Price;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Price$$Parcelable;

/**
 * Wraps one CounterDiff so it can be passed wherever a Parcelable is expected; getParcel hands the
 * wrapped object back after unparcelling.
 */
public class CounterDiff$$Parcelable
    implements Parcelable, ParcelWrapper<CounterDiff>
{

  /**
   * The wrapped object, set once by the constructor and returned as is by getParcel.
   */
  private CounterDiff counterDiff;

  /**
   * Stores the reference as given, so any change made to the CounterDiff before writing is what
   * gets parcelled.
   */
  public CounterDiff$$Parcelable(CounterDiff wrappedDiff) {
    counterDiff = wrappedDiff;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a new identity table, so back-references only span objects
    // reached from this one CounterDiff.
    write(counterDiff, parcel, flags, new IdentityCollection());
  }

  // Nullable values are prefixed with -1 (null) or 1 (present)
  public static void write(CounterDiff counterDiff, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey yields -1 when this object has not yet been written in this pass; any other value is
    // the identity assigned earlier, for example when the same CounterDiff is reached again
    // through a nested item.
    int identity = identityMap .getKey(counterDiff);
    if (identity != -1) {
      // Already written: store only a reference to it
      parcel .writeInt(identity);
    } else {
      // put assigns the next identity and records the object before its fields are written, so a
      // nested reference back to it is written as just that identity instead of recursing.
      parcel .writeInt(identityMap .put(counterDiff));
      // Boolean encoding, for example: null writes -1, TRUE writes 1 then 1, and FALSE writes 1
      // then 0, so a present value always takes two ints.
      if (counterDiff .basesDateFrom == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .basesDateFrom)? 1 : 0));
      }
      if (counterDiff .quotationalPeriodFrom == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .quotationalPeriodFrom)? 1 : 0));
      }
      // Lists use their size as the presence marker: null writes -1, an empty list writes 0 and no
      // elements, and a list of two writes 2 followed by both element records.
      if (counterDiff .qualityItems == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(counterDiff .qualityItems.size());
        for (QualityItemDiff qualityItemDiff : counterDiff .qualityItems) {
          // Elements share this identityMap, so an item that appears in more than one list or
          // inside another item is written in full only the first time.
          QualityItemDiff$$Parcelable.write(qualityItemDiff, parcel, flags, identityMap);
        }
      }
      if (counterDiff .quotationalPeriodTo == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .quotationalPeriodTo)? 1 : 0));
      }
      if (counterDiff .quantityTo == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .quantityTo)? 1 : 0));
      }
      if (counterDiff .paymentTermsClarification == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .paymentTermsClarification)? 1 : 0));
      }
      if (counterDiff .priceClarification == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .priceClarification)? 1 : 0));
      }
      if (counterDiff .otherConditions == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .otherConditions)? 1 : 0));
      }
      if (counterDiff .quantityUnit == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .quantityUnit)? 1 : 0));
      }
      if (counterDiff .quantityFrom == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .quantityFrom)? 1 : 0));
      }
      if (counterDiff .priceTypeID == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .priceTypeID)? 1 : 0));
      }
      if (counterDiff .quotationalPeriodClarification == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .quotationalPeriodClarification)? 1 : 0));
      }
      if (counterDiff .deliveryItems == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(counterDiff .deliveryItems.size());
        for (DeliveryItemDiff deliveryItemDiff : counterDiff .deliveryItems) {
          DeliveryItemDiff$$Parcelable.write(deliveryItemDiff, parcel, flags, identityMap);
        }
      }
      if (counterDiff .basesDateTo == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .basesDateTo)? 1 : 0));
      }
      // deletedPriceItems holds Price objects rather than diff items and is written through
      // Price's own write with the same identity table.
      if (counterDiff .deletedPriceItems == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(counterDiff .deletedPriceItems.size());
        for (Price price : counterDiff .deletedPriceItems) {
          Price$$Parcelable.write(price, parcel, flags, identityMap);
        }
      }
      if (counterDiff .validityTimeZoneID == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .validityTimeZoneID)? 1 : 0));
      }
      if (counterDiff .typeID == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .typeID)? 1 : 0));
      }
      if (counterDiff .basesClarification == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .basesClarification)? 1 : 0));
      }
      if (counterDiff .basesTypeID == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .basesTypeID)? 1 : 0));
      }
      if (counterDiff .validityTime == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .validityTime)? 1 : 0));
      }
      if (counterDiff .priceItems == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(counterDiff .priceItems.size());
        for (PriceItemDiff priceItemDiff : counterDiff .priceItems) {
          PriceItemDiff$$Parcelable.write(priceItemDiff, parcel, flags, identityMap);
        }
      }
      if (counterDiff .qualityClarification == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .qualityClarification)? 1 : 0));
      }
      if (counterDiff .deletedPriceTypeID == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        // This is the only Integer field, so the real value follows the 1 marker: for example, 7
        // becomes 1 then 7, and read takes it back unchanged.
        parcel .writeInt(counterDiff .deletedPriceTypeID);
      }
      if (counterDiff .buyerCompany == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .buyerCompany)? 1 : 0));
      }
      if (counterDiff .quantityClarification == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .quantityClarification)? 1 : 0));
      }
      if (counterDiff .sellerCompany == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .sellerCompany)? 1 : 0));
      }
      if (counterDiff .quantityDeviation == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .quantityDeviation)? 1 : 0));
      }
      if (counterDiff .deliveryClarification == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .deliveryClarification)? 1 : 0));
      }
      if (counterDiff .companyCommission == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .companyCommission)? 1 : 0));
      }
      if (counterDiff .counterpartCommission == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .counterpartCommission)? 1 : 0));
      }
      if (counterDiff .validityDate == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .validityDate)? 1 : 0));
      }
      // This is the last field in the stream, and read also ends with it; any new field must go at
      // the same position in both methods.
      if (counterDiff .generalTermsAndConditionsTypeID == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((counterDiff .generalTermsAndConditionsTypeID)? 1 : 0));
      }
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return  0;
  }

  @Override
  public CounterDiff getParcel() {
    return counterDiff;
  }

  /**
   * Android looks up this static CREATOR by name to rebuild the wrapper, so it has to stay public,
   * static and final.
   */
  public static final Parcelable.Creator<CounterDiff$$Parcelable> CREATOR = new Parcelable.Creator<CounterDiff$$Parcelable>() {


    @Override
    public CounterDiff$$Parcelable createFromParcel(Parcel parcel) {
      // A new identity table per parcel mirrors writeToParcel, so the identities read here line up
      // with the ones written there.
      return new CounterDiff$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public CounterDiff$$Parcelable[] newArray(int size) {
      // Only allocates the array; every slot starts out null.
      return new CounterDiff$$Parcelable[size];
    }
  }
  ;

  /**
   * Rebuilds a CounterDiff from the parcel's current position, consuming exactly the ints that
   * write produced and leaving the position just past the last field for the caller.
   */
  public static CounterDiff read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    // A known identity means this object was already read earlier in the same stream, so the
    // cached instance is returned and no field data follows in the parcel.
    if (identityMap .containsKey(identity)) {
      // A reserved but unfinished instance means a reference cycle
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap .get(identity);
    }
    // Reserving a key and putting the empty instance under it before any field is read lets nested
    // items that point back to this object receive this same instance from the check above.
    int key = identityMap .reserve();
    CounterDiff counterDiff = new CounterDiff();
    identityMap .put(key, counterDiff);
    Boolean basesDateFromValue;
    // Any negative marker means null; otherwise the next int is the value, and only exactly 1
    // gives true, so 0 or any other number reads as false.
    if (parcel .readInt() < 0) {
      basesDateFromValue = null;
    } else {
      basesDateFromValue = ((parcel .readInt() == 1));
    }
    counterDiff .basesDateFrom = basesDateFromValue;
    Boolean quotationalPeriodFromValue;
    if (parcel .readInt() < 0) {
      quotationalPeriodFromValue = null;
    } else {
      quotationalPeriodFromValue = ((parcel .readInt() == 1));
    }
    counterDiff .quotationalPeriodFrom = quotationalPeriodFromValue;
    ArrayList<QualityItemDiff> qualityItems;
    // As in write, the count doubles as the null marker: -1 gives null, 0 gives an empty list, and
    // a positive count gives that many elements.
    int qualityItemCount = parcel .readInt();
    if (qualityItemCount < 0) {
      qualityItems = null;
    } else {
      qualityItems = new ArrayList<QualityItemDiff>(qualityItemCount);
      for (int i = 0; (i <qualityItemCount); i ++) {
        // Each element read advances past that element's whole record, nested items included, so
        // the next field starts right after the last element.
        qualityItems .add(QualityItemDiff$$Parcelable.read(parcel, identityMap));
      }
    }
    counterDiff .qualityItems = qualityItems;
    Boolean quotationalPeriodToValue;
    if (parcel .readInt() < 0) {
      quotationalPeriodToValue = null;
    } else {
      quotationalPeriodToValue = ((parcel .readInt() == 1));
    }
    counterDiff .quotationalPeriodTo = quotationalPeriodToValue;
    Boolean quantityToValue;
    if (parcel .readInt() < 0) {
      quantityToValue = null;
    } else {
      quantityToValue = ((parcel .readInt() == 1));
    }
    counterDiff .quantityTo = quantityToValue;
    Boolean paymentTermsClarificationValue;
    if (parcel .readInt() < 0) {
      paymentTermsClarificationValue = null;
    } else {
      paymentTermsClarificationValue = ((parcel .readInt() == 1));
    }
    counterDiff .paymentTermsClarification = paymentTermsClarificationValue;
    Boolean priceClarificationValue;
    if (parcel .readInt() < 0) {
      priceClarificationValue = null;
    } else {
      priceClarificationValue = ((parcel .readInt() == 1));
    }
    counterDiff .priceClarification = priceClarificationValue;
    Boolean otherConditionsValue;
    if (parcel .readInt() < 0) {
      otherConditionsValue = null;
    } else {
      otherConditionsValue = ((parcel .readInt() == 1));
    }
    counterDiff .otherConditions = otherConditionsValue;
    Boolean quantityUnitValue;
    if (parcel .readInt() < 0) {
      quantityUnitValue = null;
    } else {
      quantityUnitValue = ((parcel .readInt() == 1));
    }
    counterDiff .quantityUnit = quantityUnitValue;
    Boolean quantityFromValue;
    if (parcel .readInt() < 0) {
      quantityFromValue = null;
    } else {
      quantityFromValue = ((parcel .readInt() == 1));
    }
    counterDiff .quantityFrom = quantityFromValue;
    Boolean priceTypeIDValue;
    if (parcel .readInt() < 0) {
      priceTypeIDValue = null;
    } else {
      priceTypeIDValue = ((parcel .readInt() == 1));
    }
    counterDiff .priceTypeID = priceTypeIDValue;
    Boolean quotationalPeriodClarificationValue;
    if (parcel .readInt() < 0) {
      quotationalPeriodClarificationValue = null;
    } else {
      quotationalPeriodClarificationValue = ((parcel .readInt() == 1));
    }
    counterDiff .quotationalPeriodClarification = quotationalPeriodClarificationValue;
    ArrayList<DeliveryItemDiff> deliveryItems;
    int deliveryItemCount = parcel .readInt();
    if (deliveryItemCount < 0) {
      deliveryItems = null;
    } else {
      deliveryItems = new ArrayList<DeliveryItemDiff>(deliveryItemCount);
      for (int i = 0; (i <deliveryItemCount); i ++) {
        deliveryItems .add(DeliveryItemDiff$$Parcelable.read(parcel, identityMap));
      }
    }
    counterDiff .deliveryItems = deliveryItems;
    Boolean basesDateToValue;
    if (parcel .readInt() < 0) {
      basesDateToValue = null;
    } else {
      basesDateToValue = ((parcel .readInt() == 1));
    }
    counterDiff .basesDateTo = basesDateToValue;
    ArrayList<Price> deletedPriceItems;
    int deletedPriceItemCount = parcel .readInt();
    if (deletedPriceItemCount < 0) {
      deletedPriceItems = null;
    } else {
      deletedPriceItems = new ArrayList<Price>(deletedPriceItemCount);
      for (int i = 0; (i <deletedPriceItemCount); i ++) {
        // Price elements are rebuilt through Price's own reader with the same identity table,
        // matching the write side.
        deletedPriceItems .add(Price$$Parcelable.read(parcel, identityMap));
      }
    }
    counterDiff .deletedPriceItems = deletedPriceItems;
    Boolean validityTimeZoneIDValue;
    if (parcel .readInt() < 0) {
      validityTimeZoneIDValue = null;
    } else {
      validityTimeZoneIDValue = ((parcel .readInt() == 1));
    }
    counterDiff .validityTimeZoneID = validityTimeZoneIDValue;
    Boolean typeIDValue;
    if (parcel .readInt() < 0) {
      typeIDValue = null;
    } else {
      typeIDValue = ((parcel .readInt() == 1));
    }
    counterDiff .typeID = typeIDValue;
    Boolean basesClarificationValue;
    if (parcel .readInt() < 0) {
      basesClarificationValue = null;
    } else {
      basesClarificationValue = ((parcel .readInt() == 1));
    }
    counterDiff .basesClarification = basesClarificationValue;
    Boolean basesTypeIDValue;
    if (parcel .readInt() < 0) {
      basesTypeIDValue = null;
    } else {
      basesTypeIDValue = ((parcel .readInt() == 1));
    }
    counterDiff .basesTypeID = basesTypeIDValue;
    Boolean validityTimeValue;
    if (parcel .readInt() < 0) {
      validityTimeValue = null;
    } else {
      validityTimeValue = ((parcel .readInt() == 1));
    }
    counterDiff .validityTime = validityTimeValue;
    ArrayList<PriceItemDiff> priceItems;
    int priceItemCount = parcel .readInt();
    if (priceItemCount < 0) {
      priceItems = null;
    } else {
      priceItems = new ArrayList<PriceItemDiff>(priceItemCount);
      for (int i = 0; (i <priceItemCount); i ++) {
        priceItems .add(PriceItemDiff$$Parcelable.read(parcel, identityMap));
      }
    }
    counterDiff .priceItems = priceItems;
    Boolean qualityClarificationValue;
    if (parcel .readInt() < 0) {
      qualityClarificationValue = null;
    } else {
      qualityClarificationValue = ((parcel .readInt() == 1));
    }
    counterDiff .qualityClarification = qualityClarificationValue;
    // For this boxed Integer, the int after the marker is the value itself, not a 1/0 flag.
    Integer deletedPriceTypeIDValue;
    if (parcel .readInt() < 0) {
      deletedPriceTypeIDValue = null;
    } else {
      deletedPriceTypeIDValue = parcel .readInt();
    }
    counterDiff .deletedPriceTypeID = deletedPriceTypeIDValue;
    Boolean buyerCompanyValue;
    if (parcel .readInt() < 0) {
      buyerCompanyValue = null;
    } else {
      buyerCompanyValue = ((parcel .readInt() == 1));
    }
    counterDiff .buyerCompany = buyerCompanyValue;
    Boolean quantityClarificationValue;
    if (parcel .readInt() < 0) {
      quantityClarificationValue = null;
    } else {
      quantityClarificationValue = ((parcel .readInt() == 1));
    }
    counterDiff .quantityClarification = quantityClarificationValue;
    Boolean sellerCompanyValue;
    if (parcel .readInt() < 0) {
      sellerCompanyValue = null;
    } else {
      sellerCompanyValue = ((parcel .readInt() == 1));
    }
    counterDiff .sellerCompany = sellerCompanyValue;
    Boolean quantityDeviationValue;
    if (parcel .readInt() < 0) {
      quantityDeviationValue = null;
    } else {
      quantityDeviationValue = ((parcel .readInt() == 1));
    }
    counterDiff .quantityDeviation = quantityDeviationValue;
    Boolean deliveryClarificationValue;
    if (parcel .readInt() < 0) {
      deliveryClarificationValue = null;
    } else {
      deliveryClarificationValue = ((parcel .readInt() == 1));
    }
    counterDiff .deliveryClarification = deliveryClarificationValue;
    Boolean companyCommissionValue;
    if (parcel .readInt() < 0) {
      companyCommissionValue = null;
    } else {
      companyCommissionValue = ((parcel .readInt() == 1));
    }
    counterDiff .companyCommission = companyCommissionValue;
    Boolean counterpartCommissionValue;
    if (parcel .readInt() < 0) {
      counterpartCommissionValue = null;
    } else {
      counterpartCommissionValue = ((parcel .readInt() == 1));
    }
    counterDiff .counterpartCommission = counterpartCommissionValue;
    Boolean validityDateValue;
    if (parcel .readInt() < 0) {
      validityDateValue = null;
    } else {
      validityDateValue = ((parcel .readInt() == 1));
    }
    counterDiff .validityDate = validityDateValue;
    Boolean generalTermsAndConditionsTypeIDValue;
    if (parcel .readInt() < 0) {
      generalTermsAndConditionsTypeIDValue = null;
    } else {
      generalTermsAndConditionsTypeIDValue = ((parcel .readInt() == 1));
    }
    counterDiff .generalTermsAndConditionsTypeID = generalTermsAndConditionsTypeIDValue;
    // Records the finished object under the identity read from the stream, so later
    // back-references to that identity return this instance.
    identityMap .put(identity, counterDiff);
    return counterDiff;
  }

}
