/*
 * Parcelable.Creator for TemplateCommodity$$Parcelable: it unpacks a Parcel through that class's
 * static read and wraps the result.
 */
package sg.solsavo.mapp.pojos.templates;

final class TemplateCommodityParcelCreator implements android.os.Parcelable.Creator<TemplateCommodity$$Parcelable> {

	@java.lang.Override
	public sg.solsavo.mapp.pojos.templates.TemplateCommodity$$Parcelable createFromParcel(
android.os.Parcel parcel) {
		return new sg.solsavo.mapp.pojos.templates.TemplateCommodity$$Parcelable(
sg.solsavo.mapp.pojos.templates.TemplateCommodity$$Parcelable.read(parcel,
		new org.parceler.IdentityCollection()));
	}

	@java.lang.Override
	public sg.solsavo.mapp.pojos.templates.TemplateCommodity$$Parcelable[] newArray(int size) {
		// Returns an array of the requested size with every slot null until the caller fills it.
		return new sg.solsavo.mapp.pojos.templates.TemplateCommodity$$Parcelable[size];
	}
}
