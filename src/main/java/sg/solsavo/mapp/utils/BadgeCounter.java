/*
 * Keeps the app icon's badge number through ShortcutBadger. The badge can be set directly,
 * cleared, fetched from the server, or summed from three separately reported counts of chats,
 * requests and offers. These counts are held in static fields.
 */
package sg.solsavo.mapp.utils;

import me.leolin.shortcutbadger.ShortcutBadger;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.request.RequestManager;
import sg.solsavo.mapp.api.request.listeners.ListenerBuilder;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.pojos.notifications.BadgeInfo;

public class BadgeCounter {

    /**
     * -1 marks a count that has not been reported yet.
     */
    private static int chatCount = -1;
    private static int requestCount = -1;
    private static int offerCount = -1;

    public static void clearBadge() {
        ShortcutBadger.removeCount(App.getInstance());
    }

    public static void updateBadge(int count) {
        ShortcutBadger.applyCount(App.getInstance(), count);
    }

    public static void fetchBadgeCount() {
        RequestManager requestManager = new RequestManager();
        requestManager.enqueue(MobileClient.getInstance().getApiRequest(), ApiAction.GET_BADGE_COUNT, ListenerBuilder
                .builder()
                .setListener((callBackAction, response) -> {
                    // Callbacks for other actions are ignored; the badge is set from the server's
                    // BadgeInfo count.
                    if (callBackAction == ApiAction.GET_BADGE_COUNT) {
                        BadgeInfo badgeInfo = (BadgeInfo) response.getData();
                        updateBadge(badgeInfo.getBadgeCount());
                    }
                })
                .build());
    }

    public static void setChatCount(int chatCount) {
        BadgeCounter.chatCount = chatCount;
        refreshBadge();
    }

    // the badge is only updated once all three counts are known
    private static void refreshBadge() {
        if (chatCount >= 0 && requestCount >= 0 && offerCount >= 0) {
            // For chat 2, request 0 and offer 3 the badge becomes 5.
            int count = chatCount + requestCount + offerCount;
            UiUtils.ignore("testt", "updateBadgeInternally " + count);
            updateBadge(count);
        }
    }

    public static void setOfferCount(int offerCount) {
        BadgeCounter.offerCount = offerCount;
        refreshBadge();
    }

    public static void setRequestCount(int requestCount) {
        BadgeCounter.requestCount = requestCount;
        refreshBadge();
    }
}
