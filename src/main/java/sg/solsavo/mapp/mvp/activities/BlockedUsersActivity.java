/*
 * Lists blocked users with pull-to-refresh and endless scrolling. onCreate builds the view
 * delegate, wires refresh to the presenter and the list to an adapter and scroll listener, then
 * starts the first load. The presenter answers through the view methods: a first load or a refresh
 * replaces the adapter's items and resets paging, while later pages are appended.
 */
package sg.solsavo.mapp.mvp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.adapters.list.BlockedUsersAdapter;
import app.presenter.BlockedUsersPresenter;
import trade.views.UserListView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.request.ui.SwipeRefreshIndicator;
import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;
import sg.solsavo.mapp.mvp.view_delegates.BlockedUsersViewDelegate;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.utils.ViewUtils;

public class BlockedUsersActivity
  extends BaseApiActivity<UserListView, BlockedUsersPresenter>
  implements UserListView {

  private BlockedUsersViewDelegate viewDelegate;

  BlockedUsersAdapter adapter;

  private EndlessRecyclerScrollListener scrollListener;

  private void setupList() {
    adapter = new BlockedUsersAdapter();
    viewDelegate.rv.setAdapter(adapter);
    // The cast needs the list's layout manager to be a LinearLayoutManager set up by the layout.
    scrollListener = new BlockedUsersScrollListener(this, (LinearLayoutManager) viewDelegate.rv.getLayoutManager());
    viewDelegate.rv.addOnScrollListener(scrollListener);
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, BlockedUsersActivity.class));
  }

  /** BEGIN UserListView */

  @Override
  public void onUsersLoaded(List<User> users) {
    // Resetting paging makes the scroll listener count pages from the start again for the new
    // list.
    resetPagination();
    adapter.replaceItems(users);
  }

  @Override
  public void onUsersRefreshed(List<User> users) {
    resetPagination();
    adapter.replaceItems(users);
  }

  @Override
  public void onEmpty() {
  }

  @Override
  public void addUsers(List<User> users) {
    // Appends without resetting, so the scroll listener keeps its page count for the next load.
    adapter.appendItems(users);
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void showContent(List<User> users) {
    viewDelegate.rootLayout.setVisibility(View.VISIBLE);
    adapter.replaceItems(users);
  }

  @Override
  public void resetPagination() {
    // The listener is only created in setupList, so calls made before that do nothing.
    if (scrollListener != null) {
      scrollListener.reset();
    }
  }

  /** END UserListView */

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewDelegate = new BlockedUsersViewDelegate(this, R.layout.activity_blocked_users);
    viewDelegate.tb.getToolbarBuilder().setNavigationIconClickListener(view -> finish());

    ViewUtils.applyRefreshColors(viewDelegate.slr);
    // Refresh requests go straight to the presenter, whose results arrive through
    // onUsersRefreshed.
    viewDelegate.slr.setOnRefreshListener(presenter::refresh);

    // The adapter must exist before load is called, since results are written into it.
    setupList();

    // The progress view tracks the request, while errors are routed to the swipe refresh layout.
    presenter.setCallback((ApiCallback) new ViewVisibilityController(viewDelegate.progress));
    presenter.setErrorListener(new SwipeRefreshIndicator(viewDelegate.slr));
    presenter.load();
  }

  @Override
  public BlockedUsersPresenter createPresenter() {
    return new BlockedUsersPresenter(new ApiErrorHandler(this));
  }

}
