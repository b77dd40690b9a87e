/*
 * Template chooser that adds a create-template toolbar button and opens a template when one is
 * tapped. It reloads the list when a child screen reports a template created, deleted or changed.
 * Request codes 1000 and 1002 link each startForResult call to its branch in onActivityResult.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;

import org.parceler.Parcels;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.mvp.activities.CreateTempActivity;
import sg.solsavo.mapp.mvp.activities.ShowTemplateActivity;
import sg.solsavo.mapp.pojos.PrivacyItem;
import sg.solsavo.mapp.pojos.OptionItem;
import sg.solsavo.mapp.pojos.templates.Template;

public class TemplateChooserPresenter extends ChooserPresenter<PrivacyItem> {

    public TemplateChooserPresenter(ErrorListener listCallback) {
        super(listCallback);
    }

    /**
     * Adds a close icon for navigation and a new-template menu icon. Tapping the menu icon starts
     * CreateTempActivity with request code 1000.
     */
    @Override
    public void setupToolbar(AppToolbar toolbar) {
        super.setupToolbar(toolbar);

        ToolbarBuilder builder = toolbar.getToolbarBuilder();
        builder.setNavigationIcon(R.drawable.ic_close);
        builder.setNavigationMenuIcon(R.drawable.ic_new_temp);
        builder.setNavigationPadding(1);
        builder.setNavigationMenuPadding(1);

        builder.setNavigationMenuIconClickListener(v -> {
            Intent createTempIntent = new Intent(getView().getActivity(), CreateTempActivity.class);

            // 1000: request code for creating a template
            getView().startForResult(createTempIntent, 1000);
        });
    }

    /**
     * Unlike the base class, a tap opens ShowTemplateActivity with the item's value as the
     * template id and leaves the chooser open.
     */
    @Override
    public <T extends OptionItem> void onItemClick(T item) {
        if (!isViewAttached()) {
            return;
        }

        Intent showTemplateIntent = new Intent(getView().getActivity(), ShowTemplateActivity.class);
        showTemplateIntent.putExtra("TEMPLATE_ID_KEY", item.getValue());

        // 1002: request code for showing a template
        getView().startForResult(showTemplateIntent, 1002);
    }

    /**
     * Only RESULT_OK counts. Example: request 1002 with IS_TEMPLATE_DELETED_KEY true refreshes the
     * list. A change refreshes only when IS_TEMPLATE_CHANGED_KEY is true and NEW_TEMPLATE_KEY is
     * present. Cancelled results leave the list unchanged, and the base class always returns
     * false.
     */
    @Override
    public boolean onActivityResult(int request, int result, Intent data) {
        if (request == 1000 && result == Activity.RESULT_OK) {
            refresh();
        }

        if (request == 1002 && result == Activity.RESULT_OK) {
            boolean isTemplateDeleted = data != null &&
                    data.getBooleanExtra("IS_TEMPLATE_DELETED_KEY",
                            false);

            if (isTemplateDeleted) {
                refresh();
            } else {

                boolean isTemplateChanged = data != null &&
                        data.getBooleanExtra("IS_TEMPLATE_CHANGED_KEY", false);

                if (data!= null && isTemplateChanged && data.hasExtra("NEW_TEMPLATE_KEY")) {
                    Template template =
                            Parcels.unwrap(data.getParcelableExtra("NEW_TEMPLATE_KEY"));
                    refresh();
                }
            }
        }

        return super.onActivityResult(request, result, data);
    }
}
