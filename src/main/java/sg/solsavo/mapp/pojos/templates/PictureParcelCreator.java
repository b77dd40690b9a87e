/*
 * Rebuilds Picture$$Parcelable objects from an Android Parcel and allocates typed arrays of them,
 * as the Parcelable.Creator contract requires.
 */
package sg.solsavo.mapp.pojos.templates;

final class PictureParcelCreator implements android.os.Parcelable.Creator<Picture$$Parcelable> {

	@java.lang.Override
	public sg.solsavo.mapp.pojos.templates.Picture$$Parcelable createFromParcel(
android.os.Parcel parcel) {
		// Each call reads with a fresh IdentityCollection, so repeated references are only shared
		// within this one read.
		return new sg.solsavo.mapp.pojos.templates.Picture$$Parcelable(
sg.solsavo.mapp.pojos.templates.Picture$$Parcelable.read(parcel,
		new org.parceler.IdentityCollection()));
	}

	@java.lang.Override
	public sg.solsavo.mapp.pojos.templates.Picture$$Parcelable[] newArray(int size) {
		return new sg.solsavo.mapp.pojos.templates.Picture$$Parcelable[size];
	}
}
