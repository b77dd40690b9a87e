package trade.views;

import sg.solsavo.mapp.pojos.notification.NotificationItem;

/**
 * View of a single sent request.
 */
public interface PagedItemView extends BaseView {

    void showNotification(NotificationItem notification);

    void onNotificationDeleted();
}
