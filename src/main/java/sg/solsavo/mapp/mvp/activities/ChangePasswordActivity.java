/*
 * Screen for changing the user's password. Its fields are bound into a request body that shows the
 * toolbar's submit icon only while the body is complete, and a validator gates submission. On
 * submit the presenter sends the bound body with the settings built in getRequests, where a
 * success shows a confirmation and closes the screen and an error closes it directly.
 */
package sg.solsavo.mapp.mvp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.presenter.ChangePasswordPresenter;
import trade.views.ModalView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.mvp.view_delegates.ChangePasswordViewDelegate;
import sg.solsavo.mapp.pojos.edit_profile.ChangePasswordRequestBody;
import sg.solsavo.mapp.utils.DialogHelper;
import sg.solsavo.mapp.utils.bindings.PasswordChangeBinding;
import sg.solsavo.mapp.utils.bindings.ValueBinding;
import sg.solsavo.mapp.utils.validation.ChangePasswordValidator;

public class ChangePasswordActivity
  extends BaseApiActivity<ModalView, ChangePasswordPresenter>
  implements ModalView {

  private ChangePasswordViewDelegate viewDelegate;
  private PasswordChangeBinding requestBuilder;
  private ChangePasswordValidator credentialsHolder;

  /**
   * The toolbar's submit icon is visible while the bound request body is complete and hidden
   * otherwise.
   */
  private final ValueBinding.Listener<ChangePasswordRequestBody> progressVisibility = (binding, isValid) -> viewDelegate.tb.getToolbarViews().getNavigationMenuIcon().setVisibility(isValid ? View.VISIBLE : View.GONE);

  private void submitPasswordChange() {
    // Nothing is sent while the validator rejects the input; the icon's visibility alone does not
    // decide this.
    if (credentialsHolder.isValid()) {
      presenter.changePassword(requestBuilder.getValue(), getRequests());
    }
  }

  public static void start(Context context) {
    Intent pi = new Intent(context, ChangePasswordActivity.class);
    context.startActivity(pi);
  }

  @Override
  protected ApiRequest getRequests() {
    ApiRequest requests = super.getRequests();
    // Each call builds fresh settings on top of the base ones; any error closes the screen.
    requests.setErrorListener(action -> finish());
    // A changed password is confirmed, and the screen closes with the dialog.
    requests.setOnSuccess(response -> DialogHelper.showMessageDialogAndFinish(this, R.string.change_password_done, true));
    return requests;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // viewDelegate is set through this callback and the next line reads it, so the callback must
    // run before create returns.
    ChangePasswordViewDelegate.create(this, R.layout.activity_change_password, vd -> viewDelegate = vd);
    ToolbarBuilder toolbarBuilder = viewDelegate.tb.getToolbarBuilder();
    toolbarBuilder.setNavigationIconClickListener(view -> finish());
    toolbarBuilder.setNavigationMenuIconClickListener(view -> submitPasswordChange());

    requestBuilder = PasswordChangeBinding.create(viewDelegate);
    // Registering the listener ties the submit icon to the binding's validity from here on.
    requestBuilder.addListener(progressVisibility);

    // credentialsHolder is assigned through this callback and read by submitPasswordChange.
    ChangePasswordValidator.create(viewDelegate, holder -> this.credentialsHolder = holder);
  }

  @Override
  public ChangePasswordPresenter createPresenter() {
    return new ChangePasswordPresenter(new ActivityApiView(this), new ApiErrorHandler(this));
  }

}
