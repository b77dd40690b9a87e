package sg.solsavo.mapp.api.endpoints;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.model.AuthRequest;
import sg.solsavo.mapp.pojos.ChooserResponseModel;
import sg.solsavo.mapp.pojos.DropDownItems;
import sg.solsavo.mapp.pojos.Country;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.IdFilter;
import sg.solsavo.mapp.pojos.LmePriceData;
import sg.solsavo.mapp.pojos.PrivacyItem;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.pojos.BlockedUsersRequestBody;
import sg.solsavo.mapp.pojos.ChooserRequestBody;
import sg.solsavo.mapp.pojos.AskToBeInvitedBody;
import sg.solsavo.mapp.pojos.UnreadCounts;
import sg.solsavo.mapp.pojos.OfferNotification;
import sg.solsavo.mapp.pojos.edit_profile.ChangePasswordRequestBody;
import sg.solsavo.mapp.pojos.edit_profile.UserProfile;
import sg.solsavo.mapp.pojos.edit_profile.UserUpdateBody;
import sg.solsavo.mapp.pojos.item_trade.ItemTrade;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.pojos.notification.NotificationItem;
import sg.solsavo.mapp.pojos.notifications.BadgeInfo;
import sg.solsavo.mapp.pojos.notifications.NotificationCounts;
import sg.solsavo.mapp.pojos.notifications.NotificationAlert;
import sg.solsavo.mapp.pojos.notifications.NotificationFilter;
import sg.solsavo.mapp.pojos.offer.OfferHeader;
import sg.solsavo.mapp.pojos.search.search_criteria.SearchCriteriaRequest;
import sg.solsavo.mapp.pojos.search.search_criteria.SearchLookups;
import sg.solsavo.mapp.pojos.search.search_criteria.timing_range.TimingRange;
import sg.solsavo.mapp.pojos.search2.OfferSearchRequest;
import sg.solsavo.mapp.pojos.templates.PaymentTemplate;
import sg.solsavo.mapp.pojos.templates.QpTemplate;
import sg.solsavo.mapp.pojos.templates.Template;
import sg.solsavo.mapp.pojos.tradelist.TradeListDetailsItem;

/**
 * Offer endpoints of the mobile API (bearer token), resolved against MobileClient's base URL.
 * Each path is the method name; a single id goes in the path, a request object in the body.
 */
public interface OfferApi {

    // user and start-up

    @GET("getService")
    Call<ApiResponse<User>> getService();

    @GET("getUser")
    Call<ApiResponse<User>> getUser();

    /**
     * Records that the user accepted the terms in the app.
     */
    @POST("acceptPrivacyPolicy")
    Call<ApiResponse<Object>> acceptPrivacyPolicy();

    @GET("getDropdownItems")
    Call<ApiResponse<DropDownItems>> getDropdownItems();

    @GET("getAllCountries")
    Call<ApiResponse<List<Country>>> getAllCountries();

    @GET("getCompanies")
    Call<ApiResponse<List<DropDownOption>>> getCompanies();

    @GET("getSearchesCount")
    Call<ApiResponse<UnreadCounts>> getSearchesCount();

    @GET("getNotificationsCount")
    Call<ApiResponse<NotificationCounts>> getNotificationsCount();

    @GET("getApiRequest")
    Call<ApiResponse<BadgeInfo>> getApiRequest();

    @POST("updateToken")
    Call<ApiResponse<Object>> updateToken(@Body AuthRequest request);

    // profile

    @POST("changePassword")
    Call<ApiResponse<Object>> changePassword(@Body ChangePasswordRequestBody body);

    @GET("getUserDetails")
    Call<ApiResponse<UserProfile>> getUserDetails();

    @POST("updateUserDetails")
    Call<ApiResponse<Object>> updateUserDetails(@Body UserUpdateBody body);

    @Multipart
    @POST("uploadProfileImage")
    Call<ApiResponse<Object>> uploadProfileImage(@Part MultipartBody.Part image);

    /**
     * One page of the users that the user's company blocked.
     */
    @POST("getBlockedUsers")
    Call<ApiResponse<ChooserResponseModel<User>>> getBlockedUsers(@Body BlockedUsersRequestBody body);

    // templates

    @Multipart
    @POST("uploadTemplateImages")
    Call<ApiResponse<Object>> uploadTemplateImages(@Part("id") RequestBody id, @Part List<MultipartBody.Part> images);

    @GET("getCommodities")
    Call<ApiResponse<List<Commodity>>> getCommodities();

    @POST("createTemplate")
    Call<ApiResponse<Long>> createTemplate(@Body Template template);

    @GET("getTemplate/{id}")
    Call<ApiResponse<Template>> getTemplate(@Path("id") long id);

    @GET("getOfferTemplate/{id}")
    Call<ApiResponse<Template>> getOfferTemplate(@Path("id") long id);

    @POST("addTemplateToPrivate")
    Call<ApiResponse<Template>> addTemplateToPrivate(@Body Template template);

    @POST("deleteTemplate")
    Call<ApiResponse<Object>> deleteTemplate(@Body Template template);

    @POST("getQualityTemplates")
    Call<ApiResponse<ChooserResponseModel<DropDownOption>>> getQualityTemplates(@Body ChooserRequestBody body);

    @POST("getTradeTemplates")
    Call<ApiResponse<ChooserResponseModel<DropDownOption>>> getTradeTemplates(@Body ChooserRequestBody body);

    @POST("getAllQualityTemplates")
    Call<ApiResponse<ChooserResponseModel<PrivacyItem>>> getAllQualityTemplates(@Body ChooserRequestBody body);

    @POST("getAllPaymentTemplates")
    Call<ApiResponse<ChooserResponseModel<DropDownOption>>> getAllPaymentTemplates(@Body ChooserRequestBody body);

    @POST("getAllQpTemplates")
    Call<ApiResponse<ChooserResponseModel<DropDownOption>>> getAllQpTemplates(@Body ChooserRequestBody body);

    @POST("getAllGtcTemplates")
    Call<ApiResponse<ChooserResponseModel<DropDownOption>>> getAllGtcTemplates(@Body ChooserRequestBody body);

    @POST("getAllOfferToTemplates")
    Call<ApiResponse<ChooserResponseModel<DropDownOption>>> getAllOfferToTemplates(@Body ChooserRequestBody body);

    @GET("buildPaymentTemplateRequest/{id}")
    Call<ApiResponse<PaymentTemplate>> buildPaymentTemplateRequest(@Path("id") Long id);

    @GET("buildQpTemplateRequest/{id}")
    Call<ApiResponse<QpTemplate>> buildQpTemplateRequest(@Path("id") Long id);

    // offers, drafts and requests

    @POST("createCounter")
    Call<ApiResponse<Object>> createCounter(@Body Offer counter);

    // offer / counter details and their actions

    /**
     * An offer as the given trader (the user, or a colleague whose trades the user sees) sees it.
     */
    @POST("getOfferDetails")
    Call<ApiResponse<Offer>> getOfferDetails(@Body sg.solsavo.mapp.pojos.search.OfferTraderFilter filter);

    /**
     * A counter, with what it changed against the offer or counter it replies to.
     */
    @POST("getCounterDetails")
    Call<ApiResponse<Offer>> getCounterDetails(@Body sg.solsavo.mapp.pojos.search.OfferTraderFilter filter);

    /**
     * The offer or counter made into a reply to the given counterpart, to fill the counter form.
     */
    @POST("getUseToReplyCounter")
    Call<ApiResponse<Offer>> getUseToReplyCounter(@Body sg.solsavo.mapp.pojos.UseToReplyRequestBody body);

    @GET("markOfferPending/{id}")
    Call<ApiResponse<Object>> markOfferPending(@Path("id") long id);

    @GET("unmarkOfferPending/{id}")
    Call<ApiResponse<Object>> unmarkOfferPending(@Path("id") long id);

    @GET("markCounterPending/{id}")
    Call<ApiResponse<Object>> markCounterPending(@Path("id") long id);

    @GET("unmarkCounterPending/{id}")
    Call<ApiResponse<Object>> unmarkCounterPending(@Path("id") long id);

    @GET("declineOffer/{id}")
    Call<ApiResponse<Object>> declineOffer(@Path("id") long id);

    @GET("declineCounter/{id}")
    Call<ApiResponse<Object>> declineCounter(@Path("id") long id);

    /**
     * The creator withdraws the offer or counter.
     */
    @GET("cancelOffer/{id}")
    Call<ApiResponse<Object>> cancelOffer(@Path("id") long id);

    @POST("acceptFirmOffer")
    Call<ApiResponse<Object>> acceptFirmOffer(@Body sg.solsavo.mapp.pojos.AcceptFirmOfferBody body);

    /**
     * Accepts a firm counter. While other firm counters of the offer are open and the body makes
     * no choice about them, nothing is accepted: data is 1 (decline the others' firm counters or
     * leave them open?) or 2 (separate the user's own firm counters?), with the question as
     * message; 0 when accepted.
     */
    @POST("acceptFirmCounter/{id}")
    Call<ApiResponse<Integer>> acceptFirmCounter(@Path("id") long id, @Body sg.solsavo.mapp.pojos.AcceptFirmCounterBody body);

    /**
     * Sends a sell offer or a request for sale to its users; the new offer's id comes back.
     */
    @POST("createOffer")
    Call<ApiResponse<Long>> createOffer(@Body Offer offer);

    /**
     * Keeps the form as a draft; a draft of the user with the same id is replaced.
     */
    @POST("saveOfferDraft")
    Call<ApiResponse<Long>> saveOfferDraft(@Body Offer offer);

    /**
     * The whole offer (draft, trade template or sent offer) to fill the new trade form with.
     */
    @GET("getOffer/{id}")
    Call<ApiResponse<Offer>> getOffer(@Path("id") long id);

    /**
     * My trades: one page of the offers / requests the user (or the chosen traders) sent.
     */
    @POST("searchSentTrades")
    Call<ApiResponse<ChooserResponseModel<ItemTrade>>> searchSentTrades(@Body OfferSearchRequest body);

    /**
     * My trades: one page of the offers / requests sent to the user (or the chosen traders).
     */
    @POST("searchReceivedTrades")
    Call<ApiResponse<ChooserResponseModel<ItemTrade>>> searchReceivedTrades(@Body OfferSearchRequest body);

    /**
     * The head of one sent offer / request for sale, shown above its replies.
     */
    @GET("getTradeDetailsHeader/{id}")
    Call<ApiResponse<OfferHeader>> getTradeDetailsHeader(@Path("id") long id);

    /**
     * One page of the counterparts of a sent offer (offerID), each with its and the user's last
     * action.
     */
    @POST("getSentOfferDetails")
    Call<ApiResponse<ChooserResponseModel<TradeListDetailsItem>>> getSentOfferDetails(@Body sg.solsavo.mapp.pojos.search.OfferSearchRequest body);

    /**
     * Same as getSentOfferDetails, for a sent request for sale.
     */
    @POST("getSentRfsDetails")
    Call<ApiResponse<ChooserResponseModel<TradeListDetailsItem>>> getSentRfsDetails(@Body sg.solsavo.mapp.pojos.search.OfferSearchRequest body);

    @POST("searchDrafts")
    Call<ApiResponse<ChooserResponseModel<ItemTrade>>> searchDrafts(@Body OfferSearchRequest body);

    @POST("deleteDraft")
    Call<ApiResponse<Object>> deleteDraft(@Body IdFilter filter);

    @GET("getReceivedRequest/{id}")
    Call<ApiResponse<OfferNotification>> getReceivedRequest(@Path("id") long id);

    @GET("setReceivedSearchRead/{id}")
    Call<ApiResponse<Object>> setReceivedSearchRead(@Path("id") long id);

    @GET("approveInvitation/{id}")
    Call<ApiResponse<Object>> approveInvitation(@Path("id") long id);

    @GET("declineInvitation/{id}")
    Call<ApiResponse<Object>> declineInvitation(@Path("id") long id);

    @GET("blockInvitation/{id}")
    Call<ApiResponse<Object>> blockInvitation(@Path("id") long id);

    @GET("getSentRequest/{id}")
    Call<ApiResponse<NotificationItem>> getSentRequest(@Path("id") Long id);

    @GET("deleteNotification/{id}")
    Call<ApiResponse<Object>> deleteNotification(@Path("id") Long id);

    // deal alerts

    @POST("getNotifications")
    Call<ApiResponse<ChooserResponseModel<NotificationAlert>>> getNotifications(@Body NotificationFilter filter);

    @GET("deleteAlert/{id}")
    Call<ApiResponse<Object>> deleteAlert(@Path("id") long id);

    // offer search and the searches tab

    @GET("getSearchLookups")
    Call<ApiResponse<SearchLookups>> getSearchLookups();

    @GET("getTimingRange")
    Call<ApiResponse<List<TimingRange>>> getTimingRange();

    @POST("offerSearch")
    Call<ApiResponse<List<NotificationItem>>> offerSearch(@Body SearchCriteriaRequest criteria);

    @POST("askToBeInvited")
    Call<ApiResponse<Long>> askToBeInvited(@Body AskToBeInvitedBody body);

    @GET("ignoreSearchResult/{id}")
    Call<ApiResponse<Object>> ignoreSearchResult(@Path("id") long offerId);

    @POST("getSentRequests")
    Call<ApiResponse<ChooserResponseModel<NotificationItem>>> getSentRequests(@Body sg.solsavo.mapp.pojos.search.OfferSearchRequest body);

    @POST("getReceivedRequests")
    Call<ApiResponse<ChooserResponseModel<OfferNotification>>> getReceivedRequests(@Body sg.solsavo.mapp.pojos.search.OfferSearchRequest body);

    @GET("cancelRequest/{id}")
    Call<ApiResponse<Object>> cancelRequest(@Path("id") long id);

    // user search

    @POST("searchUsers")
    Call<ApiResponse<ChooserResponseModel<User>>> searchUsers(@Body ChooserRequestBody body);

    @POST("searchTraders")
    Call<ApiResponse<ChooserResponseModel<User>>> searchTraders(@Body ChooserRequestBody body);

    // market info

    /**
     * LME prices: a bid row and then an ask row for each contract.
     */
    @GET("getPrices")
    Call<ApiResponse<List<LmePriceData>>> getPrices();

}
