/*
 * Loads, updates, deletes and copies templates through the server, then maps each result to one
 * view callback. Every request goes out tagged with an ApiAction. onResult switches on that tag,
 * casts the response data to Template where needed, and runs the view call on the UI thread.
 * Results for other actions, or results arriving while no view is attached, are dropped.
 */
package app.presenter;

import static sg.solsavo.mapp.api.ApiAction.ADD_TEMPLATE_TO_PRIVATE;
import static sg.solsavo.mapp.api.ApiAction.DELETE_TEMLATE;
import static sg.solsavo.mapp.api.ApiAction.GET_OFFER_TEMPLATE;
import static sg.solsavo.mapp.api.ApiAction.GET_TEMPLATE_BY_ID;
import static sg.solsavo.mapp.api.ApiAction.UPDATE_TEMPLATE;

import io.reactivex.functions.Consumer;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.pojos.templates.Template;
import trade.views.TemplateView;

public class ShowTemplatePresenter extends OfferBasePresenter<TemplateView> {

    public ShowTemplatePresenter(ApiCallback callback, ErrorListener errorListener) {
        super(callback, errorListener);
    }

    /**
     * loadTemplateById and updateTemplate both come through here. They send the same getTemplate
     * fetch and differ only in the action tag, which makes onResult call showTemplate or
     * onTemplateUpdated.
     */
    private void sendRequest(long id, ApiAction action) {
        sendRequestWithCallbacks(MobileClient.getInstance().getTemplate(id), action, detailsCallback, listCallback.loadCallback());
    }

    public void loadOfferTemplate(long id) {
        // Passes listCallback itself rather than its loadCallback or actionCallback variant.
        sendRequestWithCallbacks(MobileClient.getInstance().getOfferTemplate(id), GET_OFFER_TEMPLATE, detailsCallback, listCallback);
    }

    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        // Checked once here, before any cast or view call.
        if (!isViewAttached()) return;
        Consumer<TemplateView> viewAction;
        switch (action) {
            case GET_TEMPLATE_BY_ID:
                viewAction = (view) -> view.showTemplate((Template) response.getData());
                break;
            case GET_OFFER_TEMPLATE:
                Template template = (Template) response.getData();
                // The name is copied into the full name before display. This case returns directly
                // because it posts its own UI-thread call, which skips the shared one below.
                template.setFullName(template.getName());
                runOnUiThread((view) -> view.showTemplate(template));
                return;

            case UPDATE_TEMPLATE:
                viewAction = (view) -> view.onTemplateUpdated((Template) response.getData());
                break;
            case DELETE_TEMLATE:
                // The delete result ignores the response data.
                viewAction = TemplateView::onTemplateDeleted;
                break;
            case ADD_TEMPLATE_TO_PRIVATE:
                viewAction = (view) -> view.onTemplateAdded((Template) response.getData());
                break;
            default:
                return;

        }
        // Reached only by cases that assigned viewAction, because the default case returns above.
        runOnUiThread(viewAction);

    }

    public void addTemplateToPrivate(Template template, ApiRequest listener) {
        // User-triggered actions take a caller's ApiRequest and the actionCallback variant, which
        // deleteTemplate also uses.
        sendRequestWithListener(MobileClient.getInstance().addTemplateToPrivate(template),
                ADD_TEMPLATE_TO_PRIVATE, detailsCallback, listCallback.actionCallback(), listener);
    }

    public void loadTemplateById(long id) {
        sendRequest(id, GET_TEMPLATE_BY_ID);
    }

    public void deleteTemplate(Template template, ApiRequest listener) {
        sendRequestWithListener(MobileClient.getInstance().deleteTemplate(template),
                DELETE_TEMLATE, detailsCallback, listCallback.actionCallback(), listener);
    }

    public void updateTemplate(long id) {
        sendRequest(id, UPDATE_TEMPLATE);
    }

    @Override
    public String getPresenterName() {
        return "ShowTemplateActivityPresenter";
    }
}
