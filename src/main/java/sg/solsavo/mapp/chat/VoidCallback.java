/*
 * Handles SignalR calls whose reply carries no needed payload: any non-null response triggers a
 * new Creator event on the RxBus.
 */
package sg.solsavo.mapp.chat;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.pojos.primitives.Creator;
import sg.solsavo.mapp.utils.SignalRManager;

class VoidCallback implements SignalRManager.ResultCallback<ApiResponse<Object>> {
    final SignalRService service;

    VoidCallback(SignalRService service) {
        this.service = service;
    }

    /**
     * Failures post no event and are not logged.
     */
    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(ApiResponse<Object> response) {
        if (response == null) return;
        RxBus.getInstance().post(Creator.create());
    }
}
