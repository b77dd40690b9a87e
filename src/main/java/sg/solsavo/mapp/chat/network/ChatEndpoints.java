package sg.solsavo.mapp.chat.network;

import java.util.List;

import app.http.annotation.a_2;
import app.http.annotation.b_2;
import app.http.annotation.f_2;
import app.http.annotation.k_2;
import app.http.annotation.n_2;
import app.http.annotation.o_2;
import app.http.annotation.p;
import app.http.annotation.r;
import app.http.annotation.s;
import app.http.annotation.w;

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

/**
 * Chat service endpoints, with paths relative to the base URL in ChatApiClient.
 */
public interface ChatEndpoints {

    @f_2("User/UserState")
    m.b_2<ApiResponse<UserState>> getUserState();

    @f_2("Offer/SearchOffers")
    m.b_2<ApiResponse<List<ConversationOffer>>> searchOffers(
            @s("pageNumber") int pageNumber,
            @s("pageSize") int pageSize);

    /**
     * Path segments give the offset and page size.
     */
    @f_2("Conversation/AllLite/{from}/{take}")
    m.b_2<ApiResponse<List<ChatSummary>>> getAllConversationsLite(@r("from") long from, @r("take") int take);

    @f_2("Offer/ConversationsLite/{offerId}/{from}/{take}")
    m.b_2<ApiResponse<List<ChatSummary>>> getOfferConversationsLite(@r("offerId") long offerId, @r("from") long from, @r("take") int take);

    @f_2("ConversationFile/Attachments/{conversationId}")
    m.b_2<ApiResponse<List<ConversationFile>>> getConversationAttachments(@r("conversationId") String conversationId);

    /**
     * Same path as searchOffers, with an added filter query parameter.
     */
    @f_2("Offer/SearchOffers")
    m.b_2<ApiResponse<List<ConversationOffer>>> searchOffersByFilter(
            @s("filter") String filter,
            @s("pageNumber") int pageNumber,
            @s("pageSize") int pageSize);

    /**
     * Removes one user; removeConversationUsers uses the same path without a userId.
     */
    @b_2("Conversation/Users")
    m.b_2<ApiResponse<Object>> removeConversationUser(@s("conversationId") String conversationId, @s("userId") long userId);

    /**
     * Returns up to take messages starting from the given time.
     */
    @f_2("Messages/FromDate")
    m.b_2<ApiResponse<List<ChatMessage>>> getMessagesFromDate(@s("conversationId") String conversationId, @s("from") long from, @s("take") int take);

    /**
     * Returns messages between the from and to times, with no count limit.
     */
    @f_2("Messages/ByDate")
    m.b_2<ApiResponse<List<ChatMessage>>> getMessagesByDate(@s("conversationId") String conversationId, @s("from") long from, @s("to") long to);

    /**
     * Multipart upload; the file part carries its own name.
     */
    @k_2
    @n_2("ConversationFile/Attachment/{conversationId}")
    m.b_2<ApiResponse<ChatMessage>> uploadAttachment(@r("conversationId") String id, @p MultipartBody.Part file);

    @o_2("Conversation/ActionRequired")
    m.b_2<ApiResponse<Object>> setActionRequired(@s("conversationId") String conversationId, @s("isActionRequired") boolean isActionRequired);

    /**
     * Same path as getMessageStatuses, but this call updates statuses while that one reads
     * receipts.
     */
    @o_2("Messages/Status")
    m.b_2<ApiResponse<List<ChatMessage>>> updateMessageStatus(@a_2 List<MessageStatusRequest> request);

    /**
     * Multipart create; every user id is sent as its own part under the same name.
     */
    @k_2
    @n_2("Conversation")
    m.b_2<ApiResponse<Conversation>> createConversation(
            @p("title") RequestBody title,
            @p("users") List<RequestBody> users
    );

    @k_2
    @n_2("Conversation")
    m.b_2<ApiResponse<Conversation>> createConversationWithImage(
            @p("title") RequestBody title,
            @p("users") List<RequestBody> users,
            @p MultipartBody.Part image
           );

    @k_2
    @o_2("Conversation")
    m.b_2<ApiResponse<Conversation>> updateConversation(
            @p("conversationId") RequestBody conversationId,
            @p("title") RequestBody title
    );

    /**
     * imageChangedOrDeleted tells the server whether to act on the image part.
     */
    @k_2
    @o_2("Conversation")
    m.b_2<ApiResponse<Conversation>> updateConversationWithImage(
            @p("conversationId") RequestBody conversationId,
            @p("title") RequestBody title,
            @p("imageChangedOrDeleted") RequestBody imageChangedOrDeleted,
            @p MultipartBody.Part image
    );

    /**
     * The request body lists the users to add.
     */
    @n_2("Conversation/Users")
    m.b_2<ApiResponse<Object>> addConversationUsers(@a_2 CreateConversationRequest request);

    @n_2("Conversation/AllLite/Search")
    m.b_2<ApiResponse<List<ChatSummary>>> searchConversationsLite(@a_2 SearchRequest request);

    @n_2("Offer/CreateDealConversation")
    m.b_2<ApiResponse<Conversation>> createDealConversation(@a_2 OfferRecipientRequest request);

    @n_2("Conversation/GetOrCreatePersonal")
    m.b_2<ApiResponse<Conversation>> getOrCreatePersonalConversation(@a_2 RecipientRequest request);

    @n_2("Messages/Status")
    m.b_2<ApiResponse<List<MessageReceipts>>> getMessageStatuses(@a_2 MarkMessagesRequest request);

    @n_2("Offer/MoveConversationToDeal")
    m.b_2<ApiResponse<Conversation>> moveConversationToDeal(@a_2 ConversationOfferRequest request);

    @n_2("Offer/ConversationsLite/Search")
    m.b_2<ApiResponse<List<ChatSummary>>> searchOfferConversationsLite(@a_2 OfferSearchRequest request);

    @f_2("UserSettings/RecentUsers")
    m.b_2<ApiResponse<List<RecentUser>>> getRecentUsers();

    @f_2("Conversation/GeneralLite/{from}/{take}")
    m.b_2<ApiResponse<List<ChatSummary>>> getGeneralConversationsLite(@r("from") long from, @r("take") int take);

    /**
     * Hides a personal conversation for the current user.
     */
    @n_2("Conversation/Personal/Hide/{conversationId}")
    m.b_2<ApiResponse<Object>> hideConversation(@r("conversationId") String conversationId);

    @n_2("Conversation/GeneralLite/Search")
    m.b_2<ApiResponse<List<ChatSummary>>> searchGeneralConversationsLite(@a_2 SearchRequest request);

    @f_2("Conversation/HelpdeskLite")
    m.b_2<ApiResponse<List<ChatSummary>>> getHelpdeskConversationsLite();

    @f_2("Offer/List/{from}/{take}")
    m.b_2<ApiResponse<List<ConversationOffer>>> getOffers(@r("from") long from, @r("take") int take);

    @b_2("Conversation/Users")
    m.b_2<ApiResponse<Object>> removeConversationUsers(@s("conversationId") String conversationId);

    @f_2("User/Search/{filter}")
    m.b_2<ApiResponse<List<ChatMember>>> searchUsers(@r("filter") String filter);

    /**
     * Fetches an absolute URL with the auth client, bypassing the base path.
     */
    @f_2
    m.b_2<ResponseBody> getByUrl(@w String url);

    @b_2("Conversation")
    m.b_2<ApiResponse<Object>> deleteConversation(@s("conversationId") String id);

    @f_2("Conversation/{id}")
    m.b_2<ApiResponse<Conversation>> getConversation(@r("id") String id);
}
