/*
 * Writes an AdditionalData into an Android Parcel and reads it back using Parceler's
 * IdentityCollection, so an instance met twice in one pass is stored once and later referred to by
 * id. writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static
 * write and read methods. Those two must keep the same field order: the identity id, the title,
 * then a presence flag and the optional qualityTemplateId.
 */
package sg.solsavo.mapp.mvp.activities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TcSimpleChooserActivity$AdditionalData$$Parcelable implements Parcelable, ParcelWrapper<TcSimpleChooserActivity.AdditionalData> {

	@SuppressWarnings("unused")

	private TcSimpleChooserActivity.AdditionalData additionalData;

	public TcSimpleChooserActivity$AdditionalData$$Parcelable(TcSimpleChooserActivity.AdditionalData data) {
		additionalData = data;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		TcSimpleChooserActivity$AdditionalData$$Parcelable.write(additionalData, parcel, flags, new IdentityCollection());
	}

	/**
	 * An object already in the context is written as its id alone. A new object gets a fresh id,
	 * followed by its fields.
	 */
	public static void write(final TcSimpleChooserActivity.AdditionalData data, final Parcel parcel, final int flags, IdentityCollection parcelContext) {
		int activityId = parcelContext.getKey(data);
		if (activityId != -1) {
			parcel.writeInt(activityId);
		} else {
			activityId = parcelContext.put(data);
			{
				parcel.writeInt(activityId);
			}
			parcel.writeString(data.title);
			// A null Long is written as the flag -1 with no value. A present one is written as
			// flag 1 followed by the long, so 42 becomes 1 then 42.
			if (data.qualityTemplateId == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(data.qualityTemplateId);
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public TcSimpleChooserActivity.AdditionalData getParcel() {
		return additionalData;
	}

	public static final Parcelable.Creator<TcSimpleChooserActivity$AdditionalData$$Parcelable> CREATOR = new Parcelable.Creator<TcSimpleChooserActivity$AdditionalData$$Parcelable>() {
		@Override
		public TcSimpleChooserActivity$AdditionalData$$Parcelable createFromParcel(Parcel parcel) {
			return new TcSimpleChooserActivity$AdditionalData$$Parcelable(TcSimpleChooserActivity$AdditionalData$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public TcSimpleChooserActivity$AdditionalData$$Parcelable[] newArray(int size) {
			return new TcSimpleChooserActivity$AdditionalData$$Parcelable[size];
		}
	};

	public static TcSimpleChooserActivity.AdditionalData read(Parcel parcel, IdentityCollection parcelContext) {
		TcSimpleChooserActivity.AdditionalData data;
		int activityId = parcel.readInt();
		// For an unseen id, a reserved slot is registered before the fields are read. The finished
		// object is then stored under the written id too, so later references to that id resolve
		// to this instance.
		if (!parcelContext.containsKey(activityId)) {
			int nextId = parcelContext.reserve();
			data = new TcSimpleChooserActivity.AdditionalData();
			parcelContext.put(nextId, data);
			data.title = parcel.readString();
			int qualityTemplateIdFlag = parcel.readInt();
			// Any negative flag reads as null; any other flag value reads a long.
			data.qualityTemplateId = qualityTemplateIdFlag < 0 ? null : parcel.readLong();
			parcelContext.put(activityId, data);
		} else if (parcelContext.isReserved(activityId)) {
			throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		} else {
			data = (TcSimpleChooserActivity.AdditionalData) parcelContext.get(activityId);
		}
		return data;
	}

}
