/*
 * Carries a QualityItemDiff through an Android Parcel. The static write emits an identity token
 * and then action and id, and the static read consumes them in that same order. An
 * IdentityCollection held for one pass maps instances to tokens, so an instance met again is
 * written as its token alone and read back as the same object.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class QualityItemDiff$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.QualityItemDiff> {
    private sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.QualityItemDiff qualityItemDiff;

    public QualityItemDiff$$Parcelable(sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.QualityItemDiff diff) {
        qualityItemDiff = diff;
    }

    
    public static final android.os.Parcelable.Creator<QualityItemDiff$$Parcelable> CREATOR = new QualityItemDiffParcelableCreator();

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Because each call gets a fresh IdentityCollection, repeated instances are only collapsed
        // within this one write.
        write(qualityItemDiff, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.QualityItemDiff getParcel() {
        return qualityItemDiff;
    }

    public static sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.QualityItemDiff read(android.os.Parcel parcel, IdentityCollection context) {
        int token = parcel.readInt();
        if (context.containsKey(token)) {
            // A known token still marked reserved belongs to an object that is not yet finished,
            // so the read throws rather than return it.
            if (context.isReserved(token)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.QualityItemDiff) context.get(token);
        }
        int key = context.reserve();
        sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.QualityItemDiff diff = new sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.QualityItemDiff();
        context.put(key, diff);
        // Each field is a presence int, followed by the value only if that int is not negative.
        // For example, 1, 2, 1, 7L gives action 2 and id 7, while -1, -1 leaves both null.
        diff.action = parcel.readInt() < 0 ? null : parcel.readInt();
        diff.id = parcel.readInt() < 0 ? null : parcel.readLong();
        context.put(token, diff);
        return diff;
    }

    public static void write(sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.QualityItemDiff qualityItemDiff, android.os.Parcel parcel, int flags, IdentityCollection context) {
        int key = context.getKey(qualityItemDiff);
        // The key is other than -1 only for an instance already written in this context.
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(context.put(qualityItemDiff));
        if (qualityItemDiff.action == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(qualityItemDiff.action);
        }
        if (qualityItemDiff.id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(qualityItemDiff.id);
        }
    }
}
