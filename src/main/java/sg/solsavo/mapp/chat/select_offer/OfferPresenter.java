/*
 * Loads offer pages of 20 from the chat API, optionally filtered by a search keyword, and moves a
 * conversation into a chosen offer's deal. Every request goes through sendRequestWithCallbacks
 * with an ApiAction tag, and onResult switches on that tag to replace the view's list, append to
 * it, or broadcast the move and close the screen. The keyword field remembers the last search so
 * later search pages reuse it, and groupId and offerId are kept for the post after a move
 * succeeds.
 */
package sg.solsavo.mapp.chat.select_offer;

import java.util.List;

import app.presenter.OfferBasePresenter;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.network.ChatApiClient;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.chat.events.TimedKey;
import sg.solsavo.mapp.chat.model.request.ConversationOfferRequest;

public class OfferPresenter
  extends OfferBasePresenter<OfferView>
{
  private String keyword = "";
  private String groupId;
  private long offerId;
  
  public OfferPresenter(ApiCallback detailsCallback, ErrorListener errorListener)
  {
    super(detailsCallback, errorListener);
  }
  
  public void loadNextPage(int nextPage)
  {
    // Paging here ignores the keyword; OffersScrollListener calls it only when the search box is
    // empty.
    sendRequestWithCallbacks(ChatApiClient.getApi().getOffers(nextPage, 20), ApiAction.GET_MORE_OFFERS, new ApiCallbackImpl(), listCallback);
  }
  
  public void moveToDeal(String groupId, long offerId)
  {
    this.groupId = groupId;
    this.offerId = offerId;
    sendRequestWithCallbacks(ChatApiClient.getApi().moveConversationToDeal(new ConversationOfferRequest(groupId, offerId)), 
    
      ApiAction.MOVE_CONVERSATION_TO_DEAL, detailsCallback, listCallback);
  }
  
  /**
   * Replaces the details callback used by later moveToDeal calls; the activity passes a
   * progress-loader controller here.
   */
  public void addSubscription(ApiCallback detailsCallback)
  {
    this.detailsCallback = detailsCallback;
  }
  
  @Override
  public void onResult(ApiAction action, ApiResponse<?> response)
    throws Throwable
  {
    // Responses without data are dropped silently, so the view is neither updated nor closed.
    if ((response == null) || (response.getData() == null)) {
      return;
    }
    
    switch (action)
    {
    case GET_OFFERS: 
      if (isViewAttached()) {
        getView().showOffers((List)response.getData());
      }
      break;
    
    case GET_MORE_OFFERS: 
      if (isViewAttached()) {
        getView().appendOffers((List)response.getData());
      }
      break;
    
    case MOVE_CONVERSATION_TO_DEAL: 
      // The bus post happens even when no view is attached, so other listeners learn of the move
      // regardless.
      RxBus.getInstance().post(new TimedKey(groupId, offerId));
      if (isViewAttached()) {
        getView().closeScreen();
      }
      break;
    }
  }
  
  public void loadMoreOffers(int nextPage)
  {
    sendRequestWithCallbacks(ChatApiClient.getApi().searchOffersByFilter(keyword, nextPage, 20), ApiAction.GET_MORE_OFFERS, 
      new ApiCallbackImpl(), listCallback);
  }
  
  public void searchOffers(String keyword)
  {
    this.keyword = keyword;
    sendRequestWithCallbacks(ChatApiClient.getApi().searchOffersByFilter(keyword, 1, 20), ApiAction.GET_OFFERS, 
      new ApiCallbackImpl(), listCallback);
  }
  
  @Override
  public void onViewAttached()
  {
    super.onViewAttached();
    loadFirstPage();
  }
  
  @Override
  public String getPresenterName()
  {
    return "SelectOfferPresenter";
  }
  
  public void loadFirstPage() {
    keyword = "";
    sendRequestWithCallbacks(ChatApiClient.getApi().getOffers(1, 20), ApiAction.GET_OFFERS, new ApiCallbackImpl(), 
      listCallback);
  }
}
