/*
 * Carries the paging controller, raw Retrofit response and OkHttp request of a failed API call as
 * that call's callback, so EventTracker.logActivityErrorMessage can later pull them out and build
 * a general_failure event.
 */
package sg.solsavo.mapp.utils.analytics;

import retrofit2.Response;

import okhttp3.Request;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listener.PagingController;

public class CallFailure implements ApiAction.ApiCallback {

    private final PagingController connection;
    private final Response response;
    private final Request request;

    public CallFailure(PagingController connection, Response response, Request request) {
        this.connection = connection;
        this.response = response;
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public Response getResponse() {
        return response;
    }

    public PagingController getConnection() {
        return connection;
    }
}
