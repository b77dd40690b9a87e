package sg.solsavo.mapp.api.request.listener;

import sg.solsavo.mapp.api.ApiAction;

/**
 * Loading state of a batch of requests: RequestManager shows it when the first request starts and
 * hides it when the last one finishes, and reports each request's start and finish in between.
 */
public interface ProgressIndicator {

    void show();

    void hide();

    void onRequestStarted(ApiAction requestType);

    void onRequestFinished(ApiAction requestType);
}
