/*
 * Connects a DynamicLinearLayoutItem's button fields to views found under a source view and routes
 * remove button clicks to onRemoveBtnClick; unbind reverses this. The one-argument constructor
 * searches the item itself.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class DynamicLinearLayoutItem_ViewBinding implements Unbinder {
  private DynamicLinearLayoutItem target;

  private View removeBtnView;

  public DynamicLinearLayoutItem_ViewBinding(DynamicLinearLayoutItem target) {
    this(target, target);
  }

  public DynamicLinearLayoutItem_ViewBinding(final DynamicLinearLayoutItem target,
      View source) {
    this.target = target;

    // Optional lookup: detailsBtn stays null when the view is absent.
    target.detailsBtn = Utils.findOptionalViewAsType(source, R.id.item_dll_details_btn, "field 'detailsBtn'", TextView.class);
    View view;
    view = source.findViewById(R.id.item_dll_remove_btn);
    target.removeBtn = Utils.castView(view, R.id.item_dll_remove_btn, "field 'removeBtn'", TextView.class);
    // The listener is attached only if the remove button exists, and the view is kept so unbind
    // can detach it.
    if (view != null) {
      removeBtnView = view;
      // Ignores clicks that follow one another too closely, so a rapid double tap removes only
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRemoveBtnClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    DynamicLinearLayoutItem target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsBtn = null;
    target.removeBtn = null;

    if (removeBtnView != null) {
      removeBtnView.setOnClickListener(null);
      removeBtnView = null;
    }
  }
}
