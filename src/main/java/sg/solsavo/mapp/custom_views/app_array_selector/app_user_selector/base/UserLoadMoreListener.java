/*
 * Scroll listener that, when the list nears its end, asks the activity's presenter for the next
 * page of the current search, passing the activity's seller company and quality template ids.
 */
package sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.base;

import androidx.recyclerview.widget.LinearLayoutManager;

import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;

class UserLoadMoreListener extends EndlessRecyclerScrollListener {

    final UserSelectorBaseActivity activity;

    UserLoadMoreListener(UserSelectorBaseActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);

        this.activity = activity;
    }

    @Override
    public void onLoadMore(int current_page) {
        // The footer-visibility callback is created on the first load-more and reused for every
        // later page, while searches use the activity's separate requestCallback.
        if (activity.usersCallback == null) {
            activity.usersCallback = new ViewVisibilityController(activity.adapter.getFooterView());
        }

        ((UserSelectorPresenter) activity.getPresenter()).loadPage(
                activity.sellerCompanyId,
                activity.qualityTemplateId,
                current_page,
                activity.usersCallback);
    }
}
