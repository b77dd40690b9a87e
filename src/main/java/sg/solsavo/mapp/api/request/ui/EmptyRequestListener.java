/*
 * Provides empty onAllFinished and onData, so a subclass implements only the PagingController
 * methods it needs.
 */
package sg.solsavo.mapp.api.request.ui;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.listener.PagingController;

public abstract class EmptyRequestListener implements PagingController {

    @Override
    public void onAllFinished() {

    }

    @Override
    public void onData(long startTime, ApiAction requestType, ApiResponse<?> data) throws Throwable {

    }
}
