/*
 * Fills the holder's view fields by id when built and undoes that in unbind; a lookup fails with
 * the quoted field or method name when its id is missing from the row layout.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

/**
 * Binds the region row's name and check box; a tap anywhere on the row goes to onItemClick.
 */
public class SearchRegionViewHolder_ViewBinding implements Unbinder {
  private SearchRegionViewHolder target;

  private View rootView;

  public SearchRegionViewHolder_ViewBinding(SearchRegionViewHolder target, View source) {
    this.target = target;

    target.nameTV = Utils.findRequiredViewAsType(source, R.id.item_select_region_name_tv, "field 'nameTV'", TextView.class);
    target.selectedCB = Utils.findRequiredViewAsType(source, R.id.item_select_region_cb, "field 'selectedCB'", CheckBox.class);
    rootView = Utils.findRequiredView(source, R.id.item_select_region_root, "method 'onItemClick'");
    rootView.setOnClickListener(new SearchRegionClickListener(this, target));
  }

  @Override
  public void unbind() {
    SearchRegionViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.selectedCB = null;
    // Detaching the listener lets the row view drop its link to this binding and the holder.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
