package trade.views;

import sg.solsavo.mapp.pojos.templates.Template;

/**
 * View of the show-template screen.
 */
public interface TemplateView extends BaseView {

    void showTemplate(Template template);

    void onTemplateUpdated(Template template);

    void onTemplateDeleted();

    void onTemplateAdded(Template template);
}
