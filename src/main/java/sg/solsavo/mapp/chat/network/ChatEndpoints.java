/*
 * Declares the chat service's HTTP endpoints as a Retrofit interface. Every call returns an
 * ApiResponse-wrapped model except getByUrl, which returns the raw body. Paths are relative to the
 * base URL of the client that builds the interface. Paging uses either from/take path segments or
 * pageNumber/pageSize query parameters. Conversations are addressed by string ids, while users and
 * offers use long ids.
 */
package sg.solsavo.mapp.chat.network;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ChatMessage;
import sg.solsavo.mapp.chat.conversation.ChatMember;
import sg.solsavo.mapp.chat.conversation.ChatSummary;
import sg.solsavo.mapp.chat.conversation.Conversation;
import sg.solsavo.mapp.chat.conversation.ConversationFile;
import sg.solsavo.mapp.chat.conversation.ConversationOffer;
import sg.solsavo.mapp.chat.conversation.MessageReceipts;
import sg.solsavo.mapp.chat.conversation.RecentUser;
import sg.solsavo.mapp.chat.conversation.UserState;
import sg.solsavo.mapp.chat.model.request.ConversationOfferRequest;
import sg.solsavo.mapp.chat.model.request.CreateConversationRequest;
import sg.solsavo.mapp.chat.model.request.MarkMessagesRequest;
import sg.solsavo.mapp.chat.model.request.MessageStatusRequest;
import sg.solsavo.mapp.chat.model.request.OfferRecipientRequest;
import sg.solsavo.mapp.chat.model.request.OfferSearchRequest;
import sg.solsavo.mapp.chat.model.request.RecipientRequest;
import sg.solsavo.mapp.chat.model.request.SearchRequest;

public interface ChatEndpoints {

    @GET("User/UserState")
    Call<ApiResponse<UserState>> getUserState();

    /**
     * Plain paged search; searchOffersByFilter uses the same path and adds a filter query
     * parameter.
     */
    @GET("Offer/SearchOffers")
    Call<ApiResponse<List<ConversationOffer>>> searchOffers(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    /**
     * from and take are path segments, so both must be given on every call, and the Lite lists
     * return ChatSummary items rather than full conversations.
     */
    @GET("Conversation/AllLite/{from}/{take}")
    Call<ApiResponse<List<ChatSummary>>> getAllConversationsLite(@Path("from") long from, @Path("take") int take);

    /**
     * Uses the same from/take paging as the other Lite lists, scoped by offerId in the path.
     */
    @GET("Offer/ConversationsLite/{offerId}/{from}/{take}")
    Call<ApiResponse<List<ChatSummary>>> getOfferConversationsLite(@Path("offerId") long offerId, @Path("from") long from, @Path("take") int take);

    @GET("ConversationFile/Attachments/{conversationId}")
    Call<ApiResponse<List<ConversationFile>>> getConversationAttachments(@Path("conversationId") String conversationId);

    @GET("Offer/SearchOffers")
    Call<ApiResponse<List<ConversationOffer>>> searchOffersByFilter(
            @Query("filter") String filter,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    /**
     * Same DELETE path as removeConversationUsers; this variant also sends a userId query
     * parameter.
     */
    @DELETE("Conversation/Users")
    Call<ApiResponse<Object>> removeConversationUser(@Query("conversationId") String conversationId, @Query("userId") long userId);

    /**
     * Takes a starting value and a count, whereas getMessagesByDate takes a from/to pair.
     */
    @GET("Messages/FromDate")
    Call<ApiResponse<List<ChatMessage>>> getMessagesFromDate(@Query("conversationId") String conversationId, @Query("from") long from, @Query("take") int take);

    @GET("Messages/ByDate")
    Call<ApiResponse<List<ChatMessage>>> getMessagesByDate(@Query("conversationId") String conversationId, @Query("from") long from, @Query("to") long to);

    /**
     * Multipart upload: the Part carries its own form name and content type, and the reply is
     * parsed as a ChatMessage.
     */
    @Multipart
    @POST("ConversationFile/Attachment/{conversationId}")
    Call<ApiResponse<ChatMessage>> uploadAttachment(@Path("conversationId") String id, @Part MultipartBody.Part file);

    @PUT("Conversation/ActionRequired")
    Call<ApiResponse<Object>> setActionRequired(@Query("conversationId") String conversationId, @Query("isActionRequired") boolean isActionRequired);

    /**
     * Shares its path with getMessageStatuses; the PUT verb, the list body and the ChatMessage
     * result tell the two apart.
     */
    @PUT("Messages/Status")
    Call<ApiResponse<List<ChatMessage>>> updateMessageStatus(@Body List<MessageStatusRequest> request);

    /**
     * Retrofit sends each element of users as its own part named users, and sends the title as a
     * separate part.
     */
    @Multipart
    @POST("Conversation")
    Call<ApiResponse<Conversation>> createConversation(
            @Part("title") RequestBody title,
            @Part("users") List<RequestBody> users
    );

    /**
     * Same as createConversation, plus an image part whose name and type come from the
     * MultipartBody.Part.
     */
    @Multipart
    @POST("Conversation")
    Call<ApiResponse<Conversation>> createConversationWithImage(
            @Part("title") RequestBody title,
            @Part("users") List<RequestBody> users,
            @Part MultipartBody.Part image
           );

    @Multipart
    @PUT("Conversation")
    Call<ApiResponse<Conversation>> updateConversation(
            @Part("conversationId") RequestBody conversationId,
            @Part("title") RequestBody title
    );

    /**
     * Adds the imageChangedOrDeleted flag part and an image part to the plain update.
     */
    @Multipart
    @PUT("Conversation")
    Call<ApiResponse<Conversation>> updateConversationWithImage(
            @Part("conversationId") RequestBody conversationId,
            @Part("title") RequestBody title,
            @Part("imageChangedOrDeleted") RequestBody imageChangedOrDeleted,
            @Part MultipartBody.Part image
    );

    @POST("Conversation/Users")
    Call<ApiResponse<Object>> addConversationUsers(@Body CreateConversationRequest request);

    /**
     * The search variants post a request body instead of using path paging.
     */
    @POST("Conversation/AllLite/Search")
    Call<ApiResponse<List<ChatSummary>>> searchConversationsLite(@Body SearchRequest request);

    @POST("Offer/CreateDealConversation")
    Call<ApiResponse<Conversation>> createDealConversation(@Body OfferRecipientRequest request);

    @POST("Conversation/GetOrCreatePersonal")
    Call<ApiResponse<Conversation>> getOrCreatePersonalConversation(@Body RecipientRequest request);

    /**
     * POST on the path that updateMessageStatus uses with PUT; this one returns MessageReceipts.
     */
    @POST("Messages/Status")
    Call<ApiResponse<List<MessageReceipts>>> getMessageStatuses(@Body MarkMessagesRequest request);

    @POST("Offer/MoveConversationToDeal")
    Call<ApiResponse<Conversation>> moveConversationToDeal(@Body ConversationOfferRequest request);

    @POST("Offer/ConversationsLite/Search")
    Call<ApiResponse<List<ChatSummary>>> searchOfferConversationsLite(@Body OfferSearchRequest request);

    @GET("UserSettings/RecentUsers")
    Call<ApiResponse<List<RecentUser>>> getRecentUsers();

    @GET("Conversation/GeneralLite/{from}/{take}")
    Call<ApiResponse<List<ChatSummary>>> getGeneralConversationsLite(@Path("from") long from, @Path("take") int take);

    @POST("Conversation/Personal/Hide/{conversationId}")
    Call<ApiResponse<Object>> hideConversation(@Path("conversationId") String conversationId);

    @POST("Conversation/GeneralLite/Search")
    Call<ApiResponse<List<ChatSummary>>> searchGeneralConversationsLite(@Body SearchRequest request);

    /**
     * The only non-search Lite list without from/take paging.
     */
    @GET("Conversation/HelpdeskLite")
    Call<ApiResponse<List<ChatSummary>>> getHelpdeskConversationsLite();

    @GET("Offer/List/{from}/{take}")
    Call<ApiResponse<List<ConversationOffer>>> getOffers(@Path("from") long from, @Path("take") int take);

    /**
     * Sends only conversationId; compare removeConversationUser, which adds userId.
     */
    @DELETE("Conversation/Users")
    Call<ApiResponse<Object>> removeConversationUsers(@Query("conversationId") String conversationId);

    @GET("User/Search/{filter}")
    Call<ApiResponse<List<ChatMember>>> searchUsers(@Path("filter") String filter);

    @GET
    Call<ResponseBody> getByUrl(@Url String url);

    @DELETE("Conversation")
    Call<ApiResponse<Object>> deleteConversation(@Query("conversationId") String id);

    /**
     * The id is inserted as an encoded path segment.
     */
    @GET("Conversation/{id}")
    Call<ApiResponse<Conversation>> getConversation(@Path("id") String id);
}
