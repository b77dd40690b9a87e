/*
 * Screen for picking one offer for a conversation group, started for a result with the group id
 * and the currently linked offer id. It builds the toolbar, a debounced search box and a paged
 * offer list backed by SelectableOfferAdapter, and implements OfferView so the presenter can fill
 * or extend the list. The toolbar's menu action stays hidden until an offer is checked; it then
 * asks the presenter to move the group to that offer's deal, and success closes the screen.
 */
package sg.solsavo.mapp.chat.select_offer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.chat.PageScrollListener;
import sg.solsavo.mapp.chat.conversation.ConversationOffer;
import sg.solsavo.mapp.custom_views.app_search_view.AppSearchView;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.mvp.activities.BaseApiActivity;
import sg.solsavo.mapp.utils.ResourceUtils;

public class SelectOfferActivity
  extends BaseApiActivity<OfferView, OfferPresenter>
  implements OfferView
{
  private SelectableOfferAdapter offerAdapter;
  private RecyclerView offersRecycler;
  /**
   * Package-visible so SelectOfferActivity_ViewBinding can assign it and the listener classes can
   * read it.
   */
  AppSearchView sv;
  AppToolbar tb;
  private String groupId;
  private long offerId;
  
  public SelectOfferActivity() {}
  
  public static void start(Activity activity, int requestCode, String groupId, long offerId)
  {
    Intent intent = new Intent(activity, SelectOfferActivity.class);
    intent.putExtra("groupId", groupId);
    intent.putExtra("offerId", offerId);
    
    activity.startActivityForResult(intent, requestCode);
  }
  
  @Override
  public void appendOffers(List<ConversationOffer> offers)
  {
    offerAdapter.addOffers(offers);
  }
  
  @Override
  public void showOffers(List<ConversationOffer> offers)
  {
    offerAdapter.setOffers(offers);
    
    // The empty-state view follows only full replacements; appendOffers leaves it unchanged.
    if (offerAdapter.getItemCount() > 0) {
      findViewById(R.id.select_offer_empty_view).setVisibility(View.GONE);
    } else {
      findViewById(R.id.select_offer_empty_view).setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public void closeScreen()
  {
    finish();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setLayout(R.layout.activity_select_offer);
    ToolbarBuilder builder = tb.getToolbarBuilder();
    
    builder.setNavigationIconClickListener(view -> finish());
    builder.setNavigationMenuClickListener(view -> {
      // Nothing happens until a row is selected and a group id was passed in.
      if (offerAdapter.getSelectedOffer() != null && groupId != null) {
        getPresenter().moveToDeal(groupId, offerAdapter.getSelectedOffer().getOfferId());
      }
    });
    
    tb.getToolbarViews().getNavigationMenuText().setVisibility(View.GONE);
    sv.getSearchController().setFilterListenerWithDelay((query, ignored) -> {
      // After the 500 ms delay, queries that normalize to text search from page 1; a query that is
      // not empty but normalizes to nothing sends no request.
      if (ResourceUtils.normalize(query).length() > 0) {
        getPresenter().searchOffers(ResourceUtils.normalize(query));
      } else if (query.length() == 0) {
        // A cleared query brings back the unfiltered list
        getPresenter().loadFirstPage();
      }
    }, 500L);
    offersRecycler = findViewById(R.id.select_offer_recycler);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    offersRecycler.setLayoutManager(layoutManager);
    offersRecycler.addOnScrollListener(new PageScrollListener(layoutManager, new OffersScrollListener(this)));
    
    groupId = getIntent().getStringExtra("groupId");
    // -1 marks no preselected offer, the sentinel SelectableOfferAdapter checks before
    // preselecting.
    offerId = getIntent().getLongExtra("offerId", -1L);
    
    // The adapter starts with an empty ArrayList, which addOffers can append to.
    offerAdapter = new SelectableOfferAdapter(this, new ArrayList(), offerId, new SelectionToolbarListener(this));
    
    offersRecycler.setAdapter(offerAdapter);
    
    // Later moveToDeal calls then report to this loader controller instead of the ActivityApiView
    // given in createPresenter.
    getPresenter().addSubscription(new ViewVisibilityController(findViewById(R.id.select_offer_progress_loader)));
  }
  
  @Override
  public OfferPresenter createPresenter()
  {
    return new OfferPresenter(new ActivityApiView(this), new ApiErrorHandler(this));
  }
}
