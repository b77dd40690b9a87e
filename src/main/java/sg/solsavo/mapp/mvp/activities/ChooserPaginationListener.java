/*
 * Loads further search pages for a TcSimpleChooserActivity as its list scrolls, reading and
 * updating the activity's fields directly.
 */
package sg.solsavo.mapp.mvp.activities;

import androidx.recyclerview.widget.LinearLayoutManager;

import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;

class ChooserPaginationListener extends EndlessRecyclerScrollListener {

  final TcSimpleChooserActivity<?> activity;

  ChooserPaginationListener(TcSimpleChooserActivity activity, LinearLayoutManager layoutManager) {
    super(layoutManager);
    this.activity = activity;
  }

  @Override
  public void onLoadMore(int page) {
    // Without a request type there is nothing to page.
    if (activity.requestType == null) {
      return;
    }
    if (activity.extraParams == null) {
      // Created once and reused, so every page request shows its progress in the list footer.
      activity.extraParams = new ViewVisibilityController(activity.adapter.getFooterView());
    }
    activity.presenter.searchPage(activity.requestType, page, activity.sv.getSearchText(), activity.extraParams);
  }

}
