/*
 * Looks up the template screen's views in the given root and stores them in the activity's fields,
 * wiring the menu spinner to a ShowTemplateItemSelectedListener; unbind clears the fields and
 * detaches that listener.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.FramedTextInfoLayout;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;

/**
 * Binds the template screen's views by id; the menu spinner's selections go to onItemSelected.
 */
public class ShowTemplateBaseActivity_ViewBinding implements Unbinder {
  private ShowTemplateBaseActivity target;

  /**
   * Own copy of the spinner, so unbind can still detach its listener after the activity's field is
   * cleared.
   */
  private Spinner menuSpinnerView;

  public ShowTemplateBaseActivity_ViewBinding(ShowTemplateBaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type.
    target.tb = Utils.findRequiredViewAsType(source, R.id.show_template_tb, "field 'tb'", AppToolbar.class);
    target.menuSpinner = Utils.findRequiredViewAsType(source, R.id.show_template_menu_sp, "field 'menuSpinner'", Spinner.class);
    menuSpinnerView = target.menuSpinner;
    // The listener is set as soon as the spinner is found, before the other views are bound.
    menuSpinnerView.setOnItemSelectedListener(new ShowTemplateItemSelectedListener(this, target));
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.show_template_name_tv, "field 'nameTV'", TextView.class);
    target.templateNameTV = Utils.findRequiredViewAsType(source, R.id.show_template_full_name_tv, "field 'templateNameTV'", TextView.class);
    target.subtypesTV = Utils.findRequiredViewAsType(source, R.id.show_template_subtypes_tv, "field 'subtypesTV'", TextView.class);
    target.specificationsFTIL = Utils.findRequiredViewAsType(source, R.id.show_template_specifications_ftil, "field 'specificationsFTIL'", FramedTextInfoLayout.class);
    target.otherFTIL = Utils.findRequiredViewAsType(source, R.id.show_template_other_ftil, "field 'otherFTIL'", FramedTextInfoLayout.class);
    target.noPicTV = Utils.findRequiredViewAsType(source, R.id.show_template_no_pic_tv, "field 'noPicTV'", TextView.class);
    target.imageRV = Utils.findRequiredViewAsType(source, R.id.show_template_image_rv, "field 'imageRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowTemplateBaseActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.menuSpinner = null;
    // Detaching stops later selections from reaching an activity whose fields are cleared.
    menuSpinnerView.setOnItemSelectedListener(null);
    menuSpinnerView = null;
    target.nameTV = null;
    target.templateNameTV = null;
    target.subtypesTV = null;
    target.specificationsFTIL = null;
    target.otherFTIL = null;
    target.noPicTV = null;
    target.imageRV = null;
  }
}
