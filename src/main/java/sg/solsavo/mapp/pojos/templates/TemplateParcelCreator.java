/*
 * Parcelable.Creator for TemplateParcelable, which Android calls to rebuild instances from a
 * Parcel.
 */
package sg.solsavo.mapp.pojos.templates;

final class TemplateParcelCreator implements android.os.Parcelable.Creator<Template$$Parcelable> {

	@java.lang.Override
	public sg.solsavo.mapp.pojos.templates.Template$$Parcelable createFromParcel(
android.os.Parcel parcel) {
		// The parcel must hold data written in the order read expects, because it is consumed
		// sequentially from the current position.
		return new sg.solsavo.mapp.pojos.templates.Template$$Parcelable(
sg.solsavo.mapp.pojos.templates.Template$$Parcelable.read(parcel,
		new org.parceler.IdentityCollection()));
	}

	@java.lang.Override
	public sg.solsavo.mapp.pojos.templates.Template$$Parcelable[] newArray(int size) {
		return new sg.solsavo.mapp.pojos.templates.Template$$Parcelable[size];
	}
}
