/*
 * Writes an OfferViewBtnConfig into an Android Parcel and rebuilds it, using an IdentityCollection
 * so that an instance met twice in one pass is written once and later referenced by its integer
 * id. write and read must handle the fields in exactly the same order, because the Parcel carries
 * no field names. Enum fields travel as their name strings and booleans as 1 or 0 ints. buttonsMap
 * is not written, so a rebuilt config has a null map until configBtns runs.
 */
package sg.solsavo.mapp.utils;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OfferViewBtnConfig$$Parcelable
        implements Parcelable, ParcelWrapper<OfferViewBtnConfig> {

    private OfferViewBtnConfig offerViewBtnConfig;
    /**
     * Each createFromParcel starts a fresh IdentityCollection, so ids only mean something within
     * one top-level read.
     */
    public static final Parcelable.Creator<OfferViewBtnConfig$$Parcelable> CREATOR
            = new Parcelable.Creator<OfferViewBtnConfig$$Parcelable>() {
        @Override
        public sg.solsavo.mapp.utils.OfferViewBtnConfig$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new sg.solsavo.mapp.utils.OfferViewBtnConfig$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public sg.solsavo.mapp.utils.OfferViewBtnConfig$$Parcelable[] newArray(int size) {
            return new sg.solsavo.mapp.utils.OfferViewBtnConfig$$Parcelable[size];
        }
    };

    public OfferViewBtnConfig$$Parcelable(OfferViewBtnConfig offerViewBtnConfig$$2) {
        this.offerViewBtnConfig = offerViewBtnConfig$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // A fresh IdentityCollection per call matches the one created in createFromParcel.
        write(offerViewBtnConfig, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(OfferViewBtnConfig offerViewBtnConfig$$2, Parcel parcel$$3,
                       int flags$$1, IdentityCollection identityMap$$1) {
        // getKey yields -1 for an object not yet written in this pass; an object already written
        // is sent as its id alone.
        int identity$$1 = identityMap$$1.getKey(offerViewBtnConfig$$2);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            // The new id goes out before the fields so read can register the instance under it.
            // Field order: btn2Action, hasTradesBtn, forceDisableAllActions, btn4Action,
            // isFromHeader, hasOpponentLastAction, configurationPrepared, isCurrentUserAction,
            // btn1Action, fromLastAction, btn3Action.
            parcel$$3.writeInt(identityMap$$1.put(offerViewBtnConfig$$2));
            OfferViewBtnConfig.ButtonAction buttonAction$$1 = offerViewBtnConfig$$2.btn2Action;
            // A null action is written as a null string, which read turns back into null.
            parcel$$3.writeString(buttonAction$$1 == null ? null : buttonAction$$1.name());
            parcel$$3.writeInt(offerViewBtnConfig$$2.hasTradesBtn ? 1 : 0);
            parcel$$3.writeInt(offerViewBtnConfig$$2.forceDisableAllActions ? 1 : 0);
            OfferViewBtnConfig.ButtonAction buttonAction$$2 = offerViewBtnConfig$$2.btn4Action;
            parcel$$3.writeString(buttonAction$$2 == null ? null : buttonAction$$2.name());
            parcel$$3.writeInt(offerViewBtnConfig$$2.isFromHeader ? 1 : 0);
            parcel$$3.writeInt(offerViewBtnConfig$$2.hasOpponentLastAction ? 1 : 0);
            parcel$$3.writeInt(offerViewBtnConfig$$2.configurationPrepared ? 1 : 0);
            parcel$$3.writeInt(offerViewBtnConfig$$2.isCurrentUserAction ? 1 : 0);
            OfferViewBtnConfig.ButtonAction buttonAction$$3 = offerViewBtnConfig$$2.btn1Action;
            parcel$$3.writeString(buttonAction$$3 == null ? null : buttonAction$$3.name());
            parcel$$3.writeInt(offerViewBtnConfig$$2.fromLastAction ? 1 : 0);
            OfferViewBtnConfig.ButtonAction buttonAction$$4 = offerViewBtnConfig$$2.btn3Action;
            parcel$$3.writeString(buttonAction$$4 == null ? null : buttonAction$$4.name());

        }
    }

    public static OfferViewBtnConfig read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
        // The leading int is the id from write; an id already in the map returns the earlier
        // instance instead of reading fields again.
        int int$$1 = parcel$$5.readInt();
        if (identityMap$$2.containsKey(int$$1)) {
            // A reserved id means that instance is still being built further up the call stack.
            if (identityMap$$2.isReserved(int$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building " +
                        "Parcelable and deseralization cannot continue.  This error " +
                        "is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OfferViewBtnConfig) identityMap$$2.get(int$$1);
        }
        // The empty instance is registered under a reserved key before its fields are read, then
        // stored again under the parcel's id at the end.
        int identity$$3 = identityMap$$2.reserve();
        OfferViewBtnConfig offerViewBtnConfig$$3 = new OfferViewBtnConfig();
        identityMap$$2.put(identity$$3, offerViewBtnConfig$$3);
        OfferViewBtnConfig.ButtonAction buttonAction$$5;
        String string$$4 = parcel$$5.readString();
        // Enum.valueOf throws IllegalArgumentException if the string names no ButtonAction
        // constant.
        buttonAction$$5 = string$$4 == null ? null : (OfferViewBtnConfig.ButtonAction) Enum.valueOf(OfferViewBtnConfig.ButtonAction.class, string$$4);
        offerViewBtnConfig$$3.btn2Action = buttonAction$$5;
        // Any int other than 1 reads as false.
        offerViewBtnConfig$$3.hasTradesBtn = parcel$$5.readInt() == 1;
        offerViewBtnConfig$$3.forceDisableAllActions = parcel$$5.readInt() == 1;
        OfferViewBtnConfig.ButtonAction buttonAction$$6;
        String string$$5 = parcel$$5.readString();
        buttonAction$$6 = string$$5 == null ? null : (OfferViewBtnConfig.ButtonAction) Enum.valueOf(OfferViewBtnConfig.ButtonAction.class, string$$5);
        offerViewBtnConfig$$3.btn4Action = buttonAction$$6;
        offerViewBtnConfig$$3.isFromHeader = parcel$$5.readInt() == 1;
        offerViewBtnConfig$$3.hasOpponentLastAction = parcel$$5.readInt() == 1;
        offerViewBtnConfig$$3.configurationPrepared = parcel$$5.readInt() == 1;
        offerViewBtnConfig$$3.isCurrentUserAction = parcel$$5.readInt() == 1;
        OfferViewBtnConfig.ButtonAction buttonAction$$7;
        String string$$6 = parcel$$5.readString();
        buttonAction$$7 = string$$6 == null ? null : (OfferViewBtnConfig.ButtonAction) Enum.valueOf(OfferViewBtnConfig.ButtonAction.class, string$$6);
        offerViewBtnConfig$$3.btn1Action = buttonAction$$7;
        offerViewBtnConfig$$3.fromLastAction = parcel$$5.readInt() == 1;
        OfferViewBtnConfig.ButtonAction buttonAction$$8;
        String string$$7 = parcel$$5.readString();
        buttonAction$$8 = string$$7 == null ? null : (OfferViewBtnConfig.ButtonAction) Enum.valueOf(OfferViewBtnConfig.ButtonAction.class, string$$7);
        offerViewBtnConfig$$3.btn3Action = buttonAction$$8;
        // Stored under the parcel id so later occurrences of that id in this read return this
        // instance.
        identityMap$$2.put(int$$1, offerViewBtnConfig$$3);
        return offerViewBtnConfig$$3;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    @Override
    public OfferViewBtnConfig getParcel() {
        return offerViewBtnConfig;
    }
}
