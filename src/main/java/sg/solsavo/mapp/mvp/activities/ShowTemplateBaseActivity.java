/*
 * Shows one template read-only and offers the operations the current user may run on it. onCreate
 * sets the close button and asks the presenter for the template by id; the presenter answers
 * through the TemplateView methods, each of which calls the subclass's bindTemplate, and the setup
 * helpers fill each section from the template field. Menu choices arrive as spinner positions
 * through itemSelectedSubject, and handleMenuItem maps them onto the operations list built by
 * setupMenuSpinner. Updates and copies go back as RESULT_OK with the new template; a delete goes
 * back as RESULT_OK with a flag, and the screen closes.
 */
package sg.solsavo.mapp.mvp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import app.presenter.ShowTemplatePresenter;
import app.recycler.grid.GridImageAdapter;
import trade.views.TemplateView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.custom_views.FramedTextInfoLayout;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;
import sg.solsavo.mapp.pojos.templates.Specification;
import sg.solsavo.mapp.pojos.templates.Template;
import sg.solsavo.mapp.utils.ToastHelper;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

/**
 * Read-only screen of one quality template: name, commodities, specifications, pictures and other
 * information. The toolbar menu offers the operations the template allows (see operationsFor);
 * deleting or copying a template is handed back to the caller as result extras.
 */
public abstract class ShowTemplateBaseActivity extends BaseApiActivity<TemplateView, ShowTemplatePresenter>
        implements TemplateView {

    /**
     * Extra holding the template's id; loadTemplate reads it.
     */
    public static final String TEMPLATE_ID_KEY = "TEMPLATE_ID_KEY";

    /** privacyID of a template only its creator sees. */
    static final long PRIVACY_PRIVATE = 3;

    AppToolbar tb;
    Spinner menuSpinner;
    TextView nameTV;
    TextView templateNameTV;
    TextView subtypesTV;
    FramedTextInfoLayout specificationsFTIL;
    FramedTextInfoLayout otherFTIL;
    TextView noPicTV;
    RecyclerView imageRV;

    /**
     * Read by the setup helpers and by operationsFor, so it must be set before they run.
     */
    protected Template template;
    /** Spinner positions; the first value is the placeholder row the spinner starts on. */
    protected final BehaviorSubject<Integer> itemSelectedSubject = BehaviorSubject.createDefault(0);
    protected Disposable disposable;
    /**
     * Kept in spinner order after the placeholder row: spinner position p stands for
     * operations.get(p - 1).
     */
    private List<ApiAction> operations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_show_template);
        tb.getToolbarBuilder().setNavigationIcon(R.drawable.ic_close);
        tb.getToolbarBuilder().setNavigationIconClickListener(v -> finish());
        loadTemplate(getIntent());
    }

    /**
     * The template to show, from the extras the screen was started with.
     */
    protected void loadTemplate(Intent intent) {
        // A missing extra asks for id 0.
        presenter.loadTemplateById(intent.getLongExtra(TEMPLATE_ID_KEY, 0));
    }

    protected abstract void bindTemplate(Template template);

    /**
     * Delete for the template's creator; add to private for any template that is not already the
     * user's own private one.
     */
    static List<ApiAction> operationsFor(Template template, User user) {
        // Ownership compares the creator's id with the cached user's id; no user or no creator
        // means not own.
        boolean own = user != null && template.getCreatedBy() != null
                && template.getCreatedBy().getId() == user.getId();
        List<ApiAction> result = new ArrayList<>();
        // Example: the user created a template with privacyID 3, so only delete is offered; with
        // privacyID 1 both add to private and delete are offered; a template someone else created
        // gets only add to private.
        if (!own || template.getPrivacyID() != PRIVACY_PRIVATE) result.add(ApiAction.ADD_TEMPLATE_TO_PRIVATE);
        if (own) result.add(ApiAction.DELETE_TEMLATE);
        return result;
    }

    protected void setupMenuSpinner() {
        operations = operationsFor(template, UserCache.getUser());
        List<String> labels = new ArrayList<>();
        // The empty first label is the placeholder row at position 0.
        labels.add("");
        for (ApiAction operation : operations) {
            labels.add(getString(operation == ApiAction.DELETE_TEMLATE ? R.string.template_delete : R.string.template_add_to_private));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner_simple, R.id.item_spinner_simple_tv, labels);
        menuSpinner.setAdapter(adapter);
        if (disposable != null) disposable.dispose();
    }

    /**
     * Called by the spinner's listener with the selected position.
     */
    void onItemSelected(int position) {
        itemSelectedSubject.onNext(position);
    }

    protected void handleMenuItem(Integer position) {
        // Position 0 is the placeholder, and positions beyond the list are ignored, so the
        // placeholder or a stale position does nothing.
        if (position == null || position <= 0 || position > operations.size()) return;
        // back on the placeholder, so the same operation can be picked again
        menuSpinner.setSelection(0);
        ApiAction operation = operations.get(position - 1);
        // The switch map turns the operation's ordinal into a case number; any other number runs
        // nothing.
        switch (TemplateOperationSwitchMap.$SwitchMap$sg$solsavo$mapp$api$ApiRequestType[operation.ordinal()]) {
            case 1:
                presenter.deleteTemplate(template, getRequests());
                break;
            case 2:
                presenter.addTemplateToPrivate(template, getRequests());
                break;
        }
    }

    protected void setupSubtypes() {
        StringBuilder names = new StringBuilder();
        if (template.getCommodities() != null) {
            for (Commodity commodity : template.getCommodities()) {
                if (names.length() > 0) names.append(", ");
                // Labels are joined with ", "; with no commodities the text is empty.
                names.append(commodity.getLabel());
            }
        }
        subtypesTV.setText(names);
    }

    protected void setupSpecificationInfo() {
        specificationsFTIL.setText(template.isEmptySpecificationInfo() ? "" : template.getSpecificationInfo());
    }

    protected void setupSpecifications() {
        if (template.isEmptySpecifications()) return;
        for (Specification specification : template.getSpecifications()) {
            // appendLine adds to the section, so the names follow whatever text
            // setupSpecificationInfo set when that ran first.
            specificationsFTIL.appendLine(specification.getName());
        }
    }

    protected void updateSpecificationsBackground() {
        boolean empty = template.isEmptySpecificationInfo() && template.isEmptySpecifications();
        // Resource 0 clears the background when both parts are empty.
        specificationsFTIL.setBackgroundResource(empty ? 0 : R.drawable.section_background);
    }

    protected void setupImages() {
        // Four pictures per row; a tap opens the full-screen viewer at that picture, with every
        // picture's path.
        imageRV.setLayoutManager(new GridLayoutManager(this, 4));
        GridImageAdapter adapter = GridImageAdapter.Builder.create(this)
                .withPictures(template.getPictures())
                .withOnImageClickListener((item, position) ->
                        ImageShowerActivity.start(this, position, template.getPicturesPathArray()))
                .build();
        imageRV.setAdapter(adapter);
        adapter.updateHeight(imageRV);
    }

    protected void setupOtherInfo() {
        otherFTIL.setText(template.isEmptyOtherInfo() ? "" : template.getOtherInfo());
    }

    /** BEGIN TemplateView */

    @Override
    public void showTemplate(Template template) {
        bindTemplate(template);
    }

    @Override
    public void onTemplateUpdated(Template template) {
        bindTemplate(template);
        // The result is set again on each update, so the caller receives the last change.
        setChangedResult(template);
    }

    @Override
    public void onTemplateDeleted() {
        Intent data = new Intent();
        // The caller reads IS_TEMPLATE_DELETED_KEY; this replaces any changed result set earlier.
        data.putExtra("IS_TEMPLATE_DELETED_KEY", true);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The copy in the user's private templates is shown from now on.
     */
    @Override
    public void onTemplateAdded(Template template) {
        ToastHelper.getInstance().show(R.string.template_added_to_private, android.widget.Toast.LENGTH_SHORT);
        bindTemplate(template);
        setChangedResult(template);
    }

    /** END TemplateView */

    private void setChangedResult(Template template) {
        Intent data = new Intent();
        data.putExtra("IS_TEMPLATE_CHANGED_KEY", true);
        // Parcels.wrap makes the template parcelable for the extra.
        data.putExtra("NEW_TEMPLATE_KEY", Parcels.wrap(template));
        setResult(RESULT_OK, data);
    }

    @Override
    public ShowTemplatePresenter createPresenter() {
        return new ShowTemplatePresenter(new ActivityApiView(this), new ApiErrorHandler(this));
    }

    @Override
    protected void onDestroy() {
        // Ends the spinner subscription together with the screen.
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }
}
