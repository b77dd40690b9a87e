/*
 * Lets Android carry an InviteMember through a Parcel: code, offerID, id and email are written in
 * that order and read back in the same order. Each top-level write or read uses a fresh
 * IdentityCollection, so an instance that appears twice is written once and then referenced by
 * key. The nullable ids are preceded by a marker so null is kept.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InviteMember$$Parcelable
    implements Parcelable, ParcelWrapper<InviteMember>
{


    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<InviteMember$$Parcelable> CREATOR = new Parcelable.Creator<InviteMember$$Parcelable>() {


        @Override
        public InviteMember$$Parcelable createFromParcel(Parcel parcel) {
            return new InviteMember$$Parcelable(InviteMember$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public InviteMember$$Parcelable[] newArray(int size) {
            return new InviteMember$$Parcelable[size] ;
        }

    }
    ;
    private InviteMember inviteMember;

    public InviteMember$$Parcelable(InviteMember inviteMember) {
        this.inviteMember = inviteMember;
    }


    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        InviteMember$$Parcelable.write(inviteMember, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance the context already holds is written as its key alone; a new one is written as
     * its key followed by the four fields.
     */
    public static void write(InviteMember inviteMember, Parcel parcel, int flags, IdentityCollection context) {
        int identity = context.getKey(inviteMember);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key is recorded before the fields are written, so the same instance met again in
            // this context is written as a reference.
            identity = context.put(inviteMember);
            parcel.writeInt(identity);
            parcel.writeString(inviteMember.code);
            // Boxed values are preceded by a marker: -1 for null, 1 for present
            if (inviteMember.offerID == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(inviteMember.offerID.longValue());
            }
            if (inviteMember.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(inviteMember.id.longValue());
            }
            parcel.writeString(inviteMember.email);
        }
    }

    /**
     * The leading int is the identity key. A known key returns the stored instance, a reserved one
     * throws, and an unseen one is followed by the fields in write's order.
     */
    public static InviteMember read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        InviteMember inviteMember;
        if (context.containsKey(identity)) {
            // A key that is reserved but not yet filled means this instance is referenced while it
            // is still being built, which cannot be resolved.
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            inviteMember = (InviteMember) context.get(identity);
        } else {
            // The reservation is filled with the empty instance before the fields are read, so
            // references back to it get this object.
            int reservation = context.reserve();
            inviteMember = new InviteMember();
            context.put(reservation, inviteMember);
            inviteMember.code = parcel.readString();
            int offerIDMarker = parcel.readInt();
            // A negative marker leaves offerID null without reading further; a marker of 1 then a
            // long of 42 gives 42.
            inviteMember.offerID = offerIDMarker < 0 ? null : Long.valueOf(parcel.readLong());
            int idMarker = parcel.readInt();
            inviteMember.id = idMarker < 0 ? null : Long.valueOf(parcel.readLong());
            inviteMember.email = parcel.readString();
            // Stored under the parcel's key so later references to the same key in this parcel
            // return this instance.
            context.put(identity, inviteMember);
        }
        return inviteMember;
    }

    @Override
    public InviteMember getParcel() {
        return inviteMember;
    }

}
