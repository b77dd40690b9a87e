/*
 * Base for job services that send API calls: it lazily creates one request manager per service,
 * enqueues calls with the service itself as the listener, and cancels every outstanding call when
 * the service is destroyed. Subclasses call sendRequest from onStartJob and receive the results
 * through their listener callbacks.
 */
package sg.solsavo.mapp.job_services.base;

import android.app.job.JobService;

import retrofit2.Call;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.RequestManager;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.impl.DefaultRequestListener;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.listener.PagingController;

public abstract class BaseJobService extends JobService implements PagingController {

  protected ApiCallback loadingCallback;
  protected ErrorListener errorCallback;

  private RequestManager presenter;

  // lazily creates the request manager and the default callbacks
  protected RequestManager getPresenter() {
    if (presenter == null) {
      presenter = new RequestManager();
    }
    if (loadingCallback == null) {
      loadingCallback = new ApiCallbackImpl();
    }
    if (errorCallback == null) {
      errorCallback = new DefaultRequestListener();
    }
    return presenter;
  }

  protected void sendRequest(Call request, ApiAction action) {
    // The service is passed as the listener, so results come back to this service's own callback
    // methods.
    getPresenter().enqueue(request, action, this);
  }

  @Override
  public void onData(long requestId, ApiAction action, ApiResponse<?> data) throws Throwable {
    // do nothing
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when no request was ever sent, since the manager is only created on demand.
    if (presenter != null) {
      presenter.cancelAll();
    }
  }
}
