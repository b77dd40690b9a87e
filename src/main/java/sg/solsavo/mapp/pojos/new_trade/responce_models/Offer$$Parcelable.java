/*
 * Flattens an Offer into an Android Parcel and rebuilds it, following the Parceler library's
 * ParcelWrapper contract. writeToParcel starts a fresh IdentityCollection and passes it to the
 * static write. That method emits either a back-reference key for an Offer already written in this
 * pass, or a new key followed by every field in a fixed order. Nested users, companies, items and
 * other types go to their own $$Parcelable write methods with the same context. The static read
 * consumes the stream in exactly that order, so a field added, removed or moved in one method must
 * be matched in the other, or every later value is misread.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

import sg.solsavo.mapp.pojos.templates.Specification;
import sg.solsavo.mapp.pojos.templates.Specification$$Parcelable;

/**
 * Wraps one Offer so Android can handle it as a Parcelable; getParcel hands back the same
 * reference that was wrapped.
 */
@SuppressWarnings("unused")
public class Offer$$Parcelable
    implements Parcelable, ParcelWrapper<Offer> {

  /**
   * Android's Parcelable contract requires this public static field to recreate the wrapper from a
   * parcel; the instance is an OfferCreator.
   */
  public static final android.os.Parcelable.Creator<Offer$$Parcelable> CREATOR = new OfferCreator();

  /**
   * Held by reference, so changes made to the Offer after wrapping are what writeToParcel will
   * write.
   */
  private Offer offer;

  public Offer$$Parcelable(Offer offer) {
    this.offer = offer;
  }

  @Override
  public Offer getParcel() { return offer; }

  /**
   * Zero reports that the written data carries no special objects such as file descriptors.
   */
  @Override
  public int describeContents() { return 0; }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    // A new IdentityCollection for each top-level write numbers keys from scratch for each parcel,
    // so the matching read needs a context that is equally fresh.
    write(offer, dest, flags, new IdentityCollection());
  }

  /**
   * Each nullable Integer, Long, Double or Boolean is written as a marker int, -1 for null or 1
   * followed by the value: a quantityTo of 5.0 becomes 1 then 5.0, and a null quantityTo becomes
   * just -1. Each list is written as -1 for null, or as its size followed by its elements, so two
   * quality items become 2 and then two records. Strings and Dates go straight through writeString
   * and writeSerializable, which carry null themselves.
   */
  public static void write(Offer InjectionU, android.os.Parcel parcel, int flags, IdentityCollection context) {
    // getKey yields -1 when this Offer has not been met in the current pass; any other value is
    // the key it was given earlier.
    int identity = context.getKey(InjectionU);
    if (identity != -1) {
      // Repeat visit: only the key is written, so a shared or cyclic reference is not expanded a
      // second time.
      parcel.writeInt(identity);
    } else {
      // The Offer is registered before any field is written, so a nested object that points back
      // to it finds it already in the context.
      parcel.writeInt(context.put(InjectionU));
      // Nested writers receive the same context, which lets a User reached here as seller and
      // again as buyer, createdBy or inside users be recognised as already written.
      sg.solsavo.mapp.pojos.User$$Parcelable.write(InjectionU.seller, parcel, flags, context);
      AllCommercialCommodity$$Parcelable.write(InjectionU.allCommercialCommodity, parcel, flags, context);
      if (InjectionU.qualityItems == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionU.qualityItems.size());
        for (QualityItem item : InjectionU.qualityItems) {
          QualityItem$$Parcelable.write(item, parcel, flags, context);
        }
      }
      if (InjectionU.userOffers == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionU.userOffers.size());
        for (UserOffer item : InjectionU.userOffers) {
          UserOffer$$Parcelable.write(item, parcel, flags, context);
        }
      }
      if (InjectionU.quantityTo == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(InjectionU.quantityTo);
      }
      parcel.writeString(InjectionU.priceClarification);
      if (InjectionU.isDraft == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        // Booleans travel as ints after the presence marker: 1 for true and 0 for false.
        parcel.writeInt((InjectionU.isDraft ? 1 : 0));
      }
      if (InjectionU.quantityFrom == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(InjectionU.quantityFrom);
      }
      if (InjectionU.priceTypeID == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionU.priceTypeID);
      }
      if (InjectionU.validityTimeZoneID == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(InjectionU.validityTimeZoneID);
      }
      if (InjectionU.typeID == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionU.typeID);
      }
      if (InjectionU.id == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(InjectionU.id);
      }
      parcel.writeString(InjectionU.basesClarification);
      if (InjectionU.basesTypeID == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionU.basesTypeID);
      }
      parcel.writeString(InjectionU.qualityClarification);
      // Company records go through Company$$Parcelable with the shared context; four Company
      // fields are written, each at its own point in the order.
      Company$$Parcelable.write(InjectionU.buyerCompany, parcel, flags, context);
      if (InjectionU.users == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionU.users.size());
        for (sg.solsavo.mapp.pojos.User item : InjectionU.users) {
          sg.solsavo.mapp.pojos.User$$Parcelable.write(item, parcel, flags, context);
        }
      }
      sg.solsavo.mapp.pojos.User$$Parcelable.write(InjectionU.buyer, parcel, flags, context);
      if (InjectionU.quantityDeviation == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(InjectionU.quantityDeviation);
      }
      parcel.writeString(InjectionU.deliveryClarification);
      if (InjectionU.companyCommission == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionU.companyCommission);
      }
      if (InjectionU.counterpartCommission == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionU.counterpartCommission);
      }
      if (InjectionU.modifiedByID == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(InjectionU.modifiedByID);
      }
      // A Date goes through Java serialization, and the reader casts it back to java.util.Date, so
      // this field has to stay that type.
      parcel.writeSerializable(InjectionU.validityDate);
      if (InjectionU.isTemplate == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((InjectionU.isTemplate ? 1 : 0));
      }
      parcel.writeString(InjectionU.name);
      parcel.writeSerializable(InjectionU.modifiedDate);
      if (InjectionU.generalTermsAndConditionsTypeID == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionU.generalTermsAndConditionsTypeID);
      }
      if (InjectionU.status == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionU.status);
      }
      parcel.writeSerializable(InjectionU.basesDateFrom);
      parcel.writeSerializable(InjectionU.quotationalPeriodFrom);
      parcel.writeSerializable(InjectionU.quotationalPeriodTo);
      if (InjectionU.allCommercialTemplateID == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(InjectionU.allCommercialTemplateID);
      }
      // Delegated like the other nested types; whatever CounterDiff's writer emits must be
      // consumed by its own read at the matching step.
      sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.CounterDiff$$Parcelable.write(InjectionU.counterDiff, parcel, flags, context);
      parcel.writeString(InjectionU.paymentTermsClarification);
      parcel.writeString(InjectionU.otherConditions);
      Unit$$Parcelable.write(InjectionU.quantityUnit, parcel, flags, context);
      // isPending gets no presence marker, just 1 or 0, and is read back with a single readInt;
      // adding a marker on this side alone would shift every later field.
      parcel.writeInt((InjectionU.isPending ? 1 : 0));
      parcel.writeString(InjectionU.quotationalPeriodClarification);
      if (InjectionU.deliveryItems == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionU.deliveryItems.size());
        for (sg.solsavo.mapp.pojos.new_trade.responce_models.DeliveryItem item : InjectionU.deliveryItems) {
          sg.solsavo.mapp.pojos.new_trade.responce_models.DeliveryItem$$Parcelable.write(item, parcel, flags, context);
        }
      }
      parcel.writeSerializable(InjectionU.basesDateTo);
      if (InjectionU.offerID == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(InjectionU.offerID);
      }
      Company$$Parcelable.write(InjectionU.company, parcel, flags, context);
      parcel.writeString(InjectionU.introduction);
      if (InjectionU.invitationTemplateID == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(InjectionU.invitationTemplateID);
      }
      if (InjectionU.isAcceptable == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((InjectionU.isAcceptable ? 1 : 0));
      }
      if (InjectionU.priceItems == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionU.priceItems.size());
        for (sg.solsavo.mapp.pojos.new_trade.responce_models.Price item : InjectionU.priceItems) {
          sg.solsavo.mapp.pojos.new_trade.responce_models.Price$$Parcelable.write(item, parcel, flags, context);
        }
      }
      parcel.writeString(InjectionU.quantityClarification);
      if (InjectionU.negotiationTypeID == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionU.negotiationTypeID);
      }
      if (InjectionU.inviteMembers == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionU.inviteMembers.size());
        for (InviteMember item : InjectionU.inviteMembers) {
          InviteMember$$Parcelable.write(item, parcel, flags, context);
        }
      }
      if (InjectionU.parentId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(InjectionU.parentId);
      }
      Company$$Parcelable.write(InjectionU.sellerCompany, parcel, flags, context);
      if (InjectionU.gtcDocuments == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionU.gtcDocuments.size());
        for (Specification item : InjectionU.gtcDocuments) {
          Specification$$Parcelable.write(item, parcel, flags, context);
        }
      }
      parcel.writeSerializable(InjectionU.createdDate);
      sg.solsavo.mapp.pojos.User$$Parcelable.write(InjectionU.createdBy, parcel, flags, context);
      if (InjectionU.isNegotiable == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((InjectionU.isNegotiable ? 1 : 0));
      }
      if (InjectionU.gtcTemplateID == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(InjectionU.gtcTemplateID);
      }
      // isCounter likewise has no marker, and its read side consumes exactly one int.
      parcel.writeInt((InjectionU.isCounter ? 1 : 0));
      Company$$Parcelable.write(InjectionU.associatedCompany, parcel, flags, context);
      if (InjectionU.isExpired == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((InjectionU.isExpired ? 1 : 0));
      }
    }
  }

  /**
   * Rebuilds an Offer from the position write left in the stream. The first int is the key: if the
   * context already holds it, the stored instance is returned, so a shared object comes back as
   * one instance. If that key is still only reserved, an object is being requested before it can
   * exist, and reading stops with a ParcelerRuntimeException.
   */
  public static Offer read(android.os.Parcel parcel, IdentityCollection context) {
    int identity = parcel.readInt();
    if (context.containsKey(identity)) {
      if (context.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else { return (Offer) context.get(identity); }
    } else {
      // A slot is reserved and the empty Offer is placed in it before any field is read, so a
      // nested record that refers back to this Offer can be given the partly filled instance.
      int id = context.reserve();
      Offer InjectionU;
      Offer result = new Offer();
      context.put(id, result);
      result.seller = sg.solsavo.mapp.pojos.User$$Parcelable.read(parcel, context);
      result.allCommercialCommodity = AllCommercialCommodity$$Parcelable.read(parcel, context);
      // A negative size marks a null list. Zero gives an empty ArrayList rather than null, so null
      // and empty lists survive the round trip as distinct values; the size also presizes the
      // list.
      int qualityItemsSize = parcel.readInt();
      ArrayList<QualityItem> qualityItems;
      if (qualityItemsSize < 0) {
        qualityItems = null;
      } else {
        qualityItems = new ArrayList<QualityItem>(qualityItemsSize);
        for (int i = 0; i < qualityItemsSize; i++) {
          qualityItems.add(QualityItem$$Parcelable.read(parcel, context));
        }
      }
      result.qualityItems = qualityItems;
      int userOffersSize = parcel.readInt();
      ArrayList<UserOffer> userOffers;
      if (userOffersSize < 0) {
        userOffers = null;
      } else {
        userOffers = new ArrayList<UserOffer>(userOffersSize);
        for (int i = 0; i < userOffersSize; i++) {
          userOffers.add(UserOffer$$Parcelable.read(parcel, context));
        }
      }
      result.userOffers = userOffers;
      // The marker is read first; when it is -1 the conditional never evaluates readDouble, so
      // nothing extra is consumed. With 1 and 5.0 written, quantityTo comes back as 5.0.
      result.quantityTo = ((parcel.readInt() < 0)
          ? null
          : parcel.readDouble());
      result.priceClarification = parcel.readString();
      // After a non-negative marker, any value other than 1 reads as false.
      result.isDraft = ((parcel.readInt() < 0)
          ? null
          : parcel.readInt() == 1);
      result.quantityFrom = ((parcel.readInt() < 0)
          ? null
          : parcel.readDouble());
      result.priceTypeID = ((parcel.readInt() < 0)
          ? null
          : parcel.readInt());
      result.validityTimeZoneID = ((parcel.readInt() < 0)
          ? null
          : parcel.readLong());
      result.typeID = ((parcel.readInt() < 0)
          ? null
          : parcel.readInt());
      result.id = ((parcel.readInt() < 0)
          ? null
          : parcel.readLong());
      result.basesClarification = parcel.readString();
      result.basesTypeID = ((parcel.readInt() < 0)
          ? null
          : parcel.readInt());
      result.qualityClarification = parcel.readString();
      // Read at the same step where buyerCompany was written, between qualityClarification and the
      // users list.
      result.buyerCompany = Company$$Parcelable.read(parcel, context);
      int usersSize = parcel.readInt();
      ArrayList<sg.solsavo.mapp.pojos.User> users;
      if (usersSize < 0) {
        users = null;
      } else {
        users = new ArrayList<sg.solsavo.mapp.pojos.User>(usersSize);
        for (int i = 0; i < usersSize; i++) {
          users.add(sg.solsavo.mapp.pojos.User$$Parcelable.read(parcel, context));
        }
      }
      result.users = users;
      result.buyer = sg.solsavo.mapp.pojos.User$$Parcelable.read(parcel, context);
      result.quantityDeviation = ((parcel.readInt() < 0)
          ? null
          : parcel.readDouble());
      result.deliveryClarification = parcel.readString();
      result.companyCommission = ((parcel.readInt() < 0)
          ? null
          : parcel.readInt());
      result.counterpartCommission = ((parcel.readInt() < 0)
          ? null
          : parcel.readInt());
      result.modifiedByID = ((parcel.readInt() < 0)
          ? null
          : parcel.readLong());
      result.validityDate = (java.util.Date) parcel.readSerializable();
      result.isTemplate = ((parcel.readInt() < 0)
          ? null
          : parcel.readInt() == 1);
      result.name = parcel.readString();
      result.modifiedDate = (java.util.Date) parcel.readSerializable();
      result.generalTermsAndConditionsTypeID = ((parcel.readInt() < 0)
          ? null
          : parcel.readInt());
      result.status = ((parcel.readInt() < 0)
          ? null
          : parcel.readInt());
      result.basesDateFrom = (java.util.Date) parcel.readSerializable();
      result.quotationalPeriodFrom = (java.util.Date) parcel.readSerializable();
      result.quotationalPeriodTo = (java.util.Date) parcel.readSerializable();
      result.allCommercialTemplateID = ((parcel.readInt() < 0)
          ? null
          : parcel.readLong());
      result.counterDiff = sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.CounterDiff$$Parcelable.read(parcel, context);
      result.paymentTermsClarification = parcel.readString();
      result.otherConditions = parcel.readString();
      result.quantityUnit = Unit$$Parcelable.read(parcel, context);
      // Single plain read, matching the markerless write of isPending.
      result.isPending = parcel.readInt() == 1;
      result.quotationalPeriodClarification = parcel.readString();
      int deliveryItemsSize = parcel.readInt();
      ArrayList<sg.solsavo.mapp.pojos.new_trade.responce_models.DeliveryItem> deliveryItems;
      if (deliveryItemsSize < 0) {
        deliveryItems = null;
      } else {
        deliveryItems = new ArrayList<sg.solsavo.mapp.pojos.new_trade.responce_models.DeliveryItem>(deliveryItemsSize);
        for (int i = 0; i < deliveryItemsSize; i++) {
          deliveryItems.add(sg.solsavo.mapp.pojos.new_trade.responce_models.DeliveryItem$$Parcelable.read(parcel, context));
        }
      }
      result.deliveryItems = deliveryItems;
      result.basesDateTo = (java.util.Date) parcel.readSerializable();
      result.offerID = ((parcel.readInt() < 0)
          ? null
          : parcel.readLong());
      result.company = Company$$Parcelable.read(parcel, context);
      result.introduction = parcel.readString();
      result.invitationTemplateID = ((parcel.readInt() < 0)
          ? null
          : parcel.readLong());
      result.isAcceptable = ((parcel.readInt() < 0)
          ? null
          : parcel.readInt() == 1);
      int priceItemsSize = parcel.readInt();
      ArrayList<sg.solsavo.mapp.pojos.new_trade.responce_models.Price> priceItems;
      if (priceItemsSize < 0) {
        priceItems = null;
      } else {
        priceItems = new ArrayList<sg.solsavo.mapp.pojos.new_trade.responce_models.Price>(priceItemsSize);
        for (int i = 0; i < priceItemsSize; i++) {
          priceItems.add(sg.solsavo.mapp.pojos.new_trade.responce_models.Price$$Parcelable.read(parcel, context));
        }
      }
      result.priceItems = priceItems;
      result.quantityClarification = parcel.readString();
      result.negotiationTypeID = ((parcel.readInt() < 0)
          ? null
          : parcel.readInt());
      int inviteMembersSize = parcel.readInt();
      ArrayList<InviteMember> inviteMembers;
      if (inviteMembersSize < 0) {
        inviteMembers = null;
      } else {
        inviteMembers = new ArrayList<InviteMember>(inviteMembersSize);
        for (int i = 0; i < inviteMembersSize; i++) {
          inviteMembers.add(InviteMember$$Parcelable.read(parcel, context));
        }
      }
      result.inviteMembers = inviteMembers;
      result.parentId = ((parcel.readInt() < 0)
          ? null
          : parcel.readLong());
      // sellerCompany and the later associatedCompany are read through the shared context, so a
      // Company already rebuilt earlier in this Offer can be returned rather than duplicated.
      result.sellerCompany = Company$$Parcelable.read(parcel, context);
      int gtcDocumentsSize = parcel.readInt();
      ArrayList<Specification> gtcDocuments;
      if (gtcDocumentsSize < 0) {
        gtcDocuments = null;
      } else {
        gtcDocuments = new ArrayList<Specification>(gtcDocumentsSize);
        for (int i = 0; i < gtcDocumentsSize; i++) {
          gtcDocuments.add(Specification$$Parcelable.read(parcel, context));
        }
      }
      result.gtcDocuments = gtcDocuments;
      result.createdDate = (java.util.Date) parcel.readSerializable();
      result.createdBy = sg.solsavo.mapp.pojos.User$$Parcelable.read(parcel, context);
      result.isNegotiable = ((parcel.readInt() < 0)
          ? null
          : parcel.readInt() == 1);
      result.gtcTemplateID = ((parcel.readInt() < 0)
          ? null
          : parcel.readLong());
      // Single plain read, matching the markerless write of isCounter.
      result.isCounter = parcel.readInt() == 1;
      result.associatedCompany = Company$$Parcelable.read(parcel, context);
      // isExpired is the last field written, so reading ends exactly where write stopped and any
      // following data in the parcel is left for the caller.
      result.isExpired = ((parcel.readInt() < 0)
          ? null
          : parcel.readInt() == 1);
      InjectionU = result;
      // The finished Offer is also stored under the key read from the stream, so later
      // back-references carrying that key resolve to this instance.
      context.put(identity, InjectionU);
      return InjectionU;
    }
  }
}
