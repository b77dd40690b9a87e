/*
 * Implements Parcelable.Creator for Specification$$Parcelable, turning a Parcel back into a
 * wrapped instance and sizing arrays on request.
 */
package sg.solsavo.mapp.pojos.templates;

final class SpecificationParcelCreator implements android.os.Parcelable.Creator<Specification$$Parcelable> {

	@java.lang.Override
	public sg.solsavo.mapp.pojos.templates.Specification$$Parcelable createFromParcel(
android.os.Parcel parcel) {
		// The static read consumes the parcel's data from its current position. A new
		// IdentityCollection per call keeps repeated objects within this read mapped to one
		// instance.
		return new sg.solsavo.mapp.pojos.templates.Specification$$Parcelable(
sg.solsavo.mapp.pojos.templates.Specification$$Parcelable.read(parcel,
		new org.parceler.IdentityCollection()));
	}

	@java.lang.Override
	public sg.solsavo.mapp.pojos.templates.Specification$$Parcelable[] newArray(int size) {
		return new sg.solsavo.mapp.pojos.templates.Specification$$Parcelable[size];
	}
}
