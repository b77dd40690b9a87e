package sg.solsavo.mapp.api.builders;

import retrofit2.Call;

import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;

/**
 * Builds ready-to-send calls for requests made outside a presenter.
 */
public class RequestBuilder {

    /**
     * Created with the class; the builder keeps no state.
     */
    private static final RequestBuilder instance = new RequestBuilder();

    private RequestBuilder() {
    }

    public static RequestBuilder getInstance() {
        return instance;
    }

    /**
     * Marks a received search notification as read.
     */
    public Call<ApiResponse<Object>> buildSetReadRequest(long notificationId) {
        // Only builds the call; the caller still has to send it.
        return MobileClient.getInstance().setReceivedSearchRead(notificationId);
    }
}
