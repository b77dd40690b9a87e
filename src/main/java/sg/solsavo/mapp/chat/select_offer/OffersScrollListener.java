/*
 * Requests the next page when the list scrolls near its end, using plain paging when the search
 * box is empty and keyword-search paging otherwise.
 */
package sg.solsavo.mapp.chat.select_offer;

import sg.solsavo.mapp.chat.PageScrollListener;

class OffersScrollListener
  implements PageScrollListener.OnLoadMoreListener
{
  final SelectOfferActivity activity;
  
  OffersScrollListener(SelectOfferActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onLoadMore(int page, int totalItemsCount)
  {
    if (activity.sv.isSearchEmpty()) {
      activity.getPresenter().loadNextPage(page + 1);
    }
    else
    {
      activity.getPresenter().loadMoreOffers(page + 1);
    }
  }
}
