/*
 * Copies values from a source object into views through getter and setter method references, and
 * shows or hides views by their current content; a null view makes either call do nothing.
 */
package sg.solsavo.mapp.custom_views.dialog;

import android.view.View;

public class ViewBinder<C> {

	private C target;

	public ViewBinder(C target){
		this.target = target;
	}

	public <V extends View, A> void showIfPresent(V view, Getter<V, A> getter) {
		if(view==null){
			return;
		}
		// The getter runs twice; a value counts as present only when it is non-null and not equal
		// to the empty String.
		view.setVisibility(getter.get(view)!=null&&!getter.get(view).equals("")?View.VISIBLE:View.GONE);
	}

	public <V extends View, A> void bindValue(V view, Setter<V, A> setter, Getter<C, A> getter) {
		if(view==null){
			return;
		}
		A value = getter.get(target);
		// Integer 0, as with an unset resource id, and null count as empty and are not set, so the
		// view keeps its existing value; an empty String is still set.
		boolean isEmpty = value instanceof Integer ? (Integer) value == 0 : value == null;

		if(!isEmpty) {
			setter.set(view, value);
		}
	}

	@FunctionalInterface
	public interface Setter<V, A> {
		void set(V view, A value);
	}

	@FunctionalInterface
	public interface Getter<A, R> {
		R get(A entity);
	}

}
