/*
 * When an offer or counter request fails, reads a commission value from the error's internal
 * message and posts it as an IntHolder on the RxBus.
 */
package sg.solsavo.mapp.api.request.ui;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.model.ApiError;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.pojos.primitives.IntHolder;

public class CommissionUpdater {

    public static void updateCommission(ApiAction requestType, ApiError error) {
        switch (requestType) {
            case CREATE_OFFER:
            case CREATE_COUNTER:
                if (error.internalMessage != null && error.internalMessage.contains("companyCommission")) {
                    // The value is the text after the first colon, so an internal message of
                    // "companyCommission:15" posts 15.
                    String commission = error.internalMessage.split(":")[1];
                    RxBus.getInstance().post(new IntHolder(Integer.valueOf(commission)));
                }
                break;
        }
    }
}
