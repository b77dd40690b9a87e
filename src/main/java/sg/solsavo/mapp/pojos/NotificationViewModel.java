/*
 * Turns an OfferNotification into display strings for a notification list. The constructor builds
 * one text object per shown value from the notification's fields. Getters read the cached text
 * from those objects with an empty-string default, and updateNotificationStatus rebuilds only the
 * status text.
 */
package sg.solsavo.mapp.pojos;

import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.display.CommentText;
import sg.solsavo.mapp.utils.display.NamePairText;
import sg.solsavo.mapp.utils.display.OfferTypeText;
import sg.solsavo.mapp.utils.display.QuantityText;
import sg.solsavo.mapp.utils.display.ReplyByText;
import sg.solsavo.mapp.utils.display.StatusText;
import sg.solsavo.mapp.utils.holder.CachedTextHolder;
import sg.solsavo.mapp.utils.holder.NullableDataHolder;

public class NotificationViewModel extends NullableDataHolder<OfferNotification> {

    /**
     * These fields are set only in the constructor, and only when a notification is held. Without
     * one they stay null and each text getter falls back to its empty-string default.
     */
    private NamePairText senderInfo;
    private QuantityText dealNameInfo;
    private CommentText qualityNameInfo;
    private ReplyByText validityInfo;
    private StatusText notificationStatusInfo;
    private OfferTypeText typeInfo;

    public NotificationViewModel(OfferNotification notification) {
        super(notification);
        getHolder().ifPresent(offer -> {
            typeInfo = new OfferTypeText(new OfferTypeText.OfferTypeTextArgs(offer.typeID));
            notificationStatusInfo = new StatusText(new StatusText.StatusTextArgs(offer.notificationStatus, offer.notificationStatusDisplayName));
            senderInfo = new NamePairText(new NamePairText.NamePairTextArgs(offer.senderName, offer.senderCompanyName));
            dealNameInfo = new QuantityText(new QuantityText.QuantityTextArgs(offer.dealName));
            // The quality text also receives hasMoreQuality along with the name.
            qualityNameInfo = new CommentText(new CommentText.CommentTextArgs(offer.qualityName, offer.hasMoreQuality, ""));
            // The reply-by text is told whether the type id is a firm type and which time zone
            // name applies, alongside the validity date.
            validityInfo = new ReplyByText(new ReplyByText.ReplyByTextArgs(offer.validityDate, Offer.isFirmType(offer.typeID), offer.validityTimeZoneName));
        });
    }


    /**
     * Only the status number changes here. The display name still comes from the held
     * notification, and nothing happens when no notification is held.
     */
    public void updateNotificationStatus(int notificationStatus) {
        getHolder().ifPresent(notification -> {
            notificationStatusInfo.setAndRefresh(new StatusText.StatusTextArgs(notificationStatus, notification.notificationStatusDisplayName));
        });
    }

    public String getDealName() {
        return SafeExecutor.mapOrDefault(dealNameInfo, "", CachedTextHolder::getText);
    }

    public String getTypeName() {
        return SafeExecutor.mapOrDefault(typeInfo, "", CachedTextHolder::getText);
    }

    public String getQualityName() {
        return SafeExecutor.mapOrDefault(qualityNameInfo, "", CachedTextHolder::getText);
    }

    public String getSenderName() {
        return SafeExecutor.mapOrDefault(senderInfo, "", CachedTextHolder::getText);
    }


    public String getValidityText() {
        return SafeExecutor.mapOrDefault(validityInfo, "", CachedTextHolder::getText);
    }

    /**
     * The calls are nested so the picture is read only after the notification is checked, and its
     * path only after the picture is checked, with "" as the default at each level.
     */
    public String getSenderCompanyPicturePath() {
        return SafeExecutor.callOrDefault(get(), "", () ->
                SafeExecutor.callOrDefault(get().senderCompanyPicture, "", () ->
                        get().senderCompanyPicture.path));
    }

    public String getSenderPicturePath() {
        return SafeExecutor.callOrDefault(get(), "", () ->
                SafeExecutor.callOrDefault(get().senderPicture, "", () ->
                        get().senderPicture.path));
    }


    /**
     * Pending here means the status text currently holds cached text, and the result is false when
     * no status text was built.
     */
    public boolean isPending() {
        return SafeExecutor.callOrDefault(notificationStatusInfo, false, () -> notificationStatusInfo.hasCachedText());
    }


}
