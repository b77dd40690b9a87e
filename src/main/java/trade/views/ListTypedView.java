package trade.views;

import java.util.List;

import sg.solsavo.mapp.pojos.notifications.NotificationAlert;

/**
 * View of the paged notifications list.
 */
public interface ListTypedView extends BaseView {

    void showPage(List<NotificationAlert> items);

    void appendItems(List<NotificationAlert> items);

    void prependItems(List<NotificationAlert> items);

    void replaceItems(List<NotificationAlert> items);

    void showList();

    void showEmptyState();

    void hideLoading();

    void onItemChanged(int position);

    void onNotificationRemoved(NotificationAlert alert);
}
