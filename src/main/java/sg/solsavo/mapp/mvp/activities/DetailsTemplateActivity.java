package sg.solsavo.mapp.mvp.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import sg.solsavo.mapp.pojos.templates.Template;

/**
 * Read-only details of the quality template a trade form's chooser holds, as the offer uses it:
 * no operations menu, and the title the form gives.
 */
public class DetailsTemplateActivity extends ShowTemplateBaseActivity {

    private static final String TITLE_KEY = "DETAILS_TEMPLATE_TITLE_KEY";

    /**
     * offerValue is the chooser's own value next to the template; the template alone decides what
     * is shown.
     */
    public static void start(Context context, Long templateId, Long offerValue, String title) {
        Intent intent = new Intent(context, DetailsTemplateActivity.class);
        // A null id is sent as 0, the same default loadTemplate reads when the extra is absent.
        intent.putExtra(TEMPLATE_ID_KEY, templateId == null ? 0L : templateId);
        intent.putExtra(TITLE_KEY, title);
        context.startActivity(intent);
    }

    @Override
    protected void loadTemplate(Intent intent) {
        presenter.loadOfferTemplate(intent.getLongExtra(TEMPLATE_ID_KEY, 0));
    }

    @Override
    protected void bindTemplate(Template template) {
        this.template = template;
        String title = getIntent().getStringExtra(TITLE_KEY);
        // Without a title from the form, the template's own name is the title.
        tb.getToolbarBuilder().setTitleText(title != null ? title : template.getName());
        setupSubtypes();
        nameTV.setText(template.getName());
        templateNameTV.setText(template.getFullName());
        setupSpecificationInfo();
        setupSpecifications();
        // The "no pictures" text and the image grid are never shown together. The grid is set up
        // only when there is something to show.
        noPicTV.setVisibility(template.isEmptyPictures() ? View.VISIBLE : View.GONE);
        imageRV.setVisibility(template.isEmptyPictures() ? View.GONE : View.VISIBLE);
        if (!template.isEmptyPictures()) {
            setupImages();
        }
        setupOtherInfo();
        specificationsFTIL.applyStyle();
        otherFTIL.applyStyle();
        updateSpecificationsBackground();
    }
}
