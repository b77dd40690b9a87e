/*
 * Fills a template detail screen, covering the toolbar, a menu spinner, the names, the
 * specifications, the pictures and other info. It is driven from bindTemplate, which the base
 * class calls with the loaded template.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.pojos.templates.Template;

public class ShowTemplateActivity extends ShowTemplateBaseActivity {

    /**
     * Exactly one of the "no pictures" text and the image list is visible at a time.
     */
    private void updatePictureViews() {
        noPicTV.setVisibility(template.isEmptyPictures() ? View.VISIBLE : View.GONE);
        imageRV.setVisibility(template.isEmptyPictures() ? View.GONE : View.VISIBLE);
    }

    @Override protected void bindTemplate(Template template) {
        // The template is stored first because the setup helpers called below read this field.
        this.template = template;

        ToolbarBuilder builder = tb.getToolbarBuilder();
        builder.setTitleText(template.getName());
        builder.setNavigationMenuIcon(R.drawable.ic_menu);
        // Tapping the menu icon opens the spinner as if the spinner itself were clicked.
        builder.setNavigationMenuIconClickListener(v -> menuSpinner.performClick());

        setupMenuSpinner();
        // skip(1L) drops the first item the subject emits, so handleMenuItem only receives the
        // selections that come after it. The subscription is made after setupMenuSpinner.
        disposable = itemSelectedSubject.skip(1L).subscribe(this::handleMenuItem);
        setupSubtypes();
        nameTV.setText(template.getName());
        templateNameTV.setText(template.getFullName());
        setupSpecificationInfo();
        setupSpecifications();
        updatePictureViews();
        // The image list is only set up when the template has pictures.
        if (!template.isEmptyPictures()) {
            setupImages();
        }
        setupOtherInfo();

        // Styles are applied after the text fields have their content.
        specificationsFTIL.applyStyle();
        otherFTIL.applyStyle();
        updateSpecificationsBackground();
    }
}
