/*
 * Holds the views of a trade row and switches the row between three display modes by setting the
 * visibility of title, dot and info view groups. Instances come only from create, which binds the
 * fields from the given view through ButterKnife. showTraderHidden shows the type, offer-to and
 * created groups and hides the header and validity. showTraderVisible and showCompactLayout do the
 * reverse: they hide those groups, show the header and validity, and hide the menu icon. The
 * trader group is shown only in showTraderVisible, and only for a user who can view other users'
 * offers. showTraderHidden leaves menuIV as it is and adds an 8dp bottom margin to createdDotTV
 * that neither other mode sets back.
 */
package sg.solsavo.mapp.adapters.view_holder.trade_view_holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import sg.solsavo.mapp.custom_views.app_multi_spinner.MultiSpinner;
import sg.solsavo.mapp.utils.ViewUtils;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

public class TraderViewDelegate {

    RelativeLayout generalContainerRL;
    TextView typeInfoTV;
    TextView typeDotTV;
    TextView typeTitleTV;
    TextView offerToInfoTV;
    TextView offerToDotTV;
    TextView offerToTitleTV;
    TextView createdInfoTV;
    TextView createdDotTV;
    TextView createdTitleTV;
    RelativeLayout userImageContainerRL;
    RelativeLayout headerRL;
    ImageView userIV;
    ImageView companyIV;
    TextView userInfoTV;
    TextView dealInfoTV;
    ImageView menuIV;
    MultiSpinner spinner;
    TextView traderTV;
    TextView traderDotTV;
    TextView traderInfoTV;
    TextView qualityInfoTV;
    TextView quantityInfoTV;
    TextView basisInfoTV;
    TextView validityTV;
    RelativeLayout validityCont;

    /**
     * Private so every instance is bound at construction; ButterKnife.bind fills the fields
     * through TraderViewDelegate_ViewBinding.
     */
    private TraderViewDelegate(View view) {
        ButterKnife.bind(this, view);
    }

    public static TraderViewDelegate create(View view) {
        return new TraderViewDelegate(view);
    }

    /**
     * Converts 8dp to pixels with the screen density and truncates to int; at density 2.0 this
     * gives 16 px. The cast requires the view's parent to give RelativeLayout.LayoutParams.
     */
    private void setBottomMargin(View view) {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, view.getResources().getDisplayMetrics());
        view.setLayoutParams(params);
    }

    /**
     * Shows the details view of a trade: the type, offer-to and created groups appear and the
     * trader group, header and validity are hidden.
     */
    void showTraderHidden() {
        ViewUtils.setVisibilityAll(View.GONE,
                traderTV, traderDotTV, traderInfoTV);

        ViewUtils.setVisibilityAll(View.VISIBLE,
                typeTitleTV, typeDotTV, typeInfoTV);

        ViewUtils.setVisibilityAll(View.VISIBLE,
                offerToTitleTV, offerToDotTV, offerToInfoTV);

        ViewUtils.setVisibilityAll(View.VISIBLE,
                createdTitleTV, createdDotTV, createdInfoTV);


        validityCont.setVisibility(View.GONE);
        headerRL.setVisibility(View.GONE);

        createdTitleTV.getLayoutParams();
        setBottomMargin(createdDotTV);
    }

    void showTraderVisible() {
        // Reads the cached user on every call, so a change to canViewOthersOffers takes effect on
        // the next call.
        ViewUtils.setVisibilityAll(UserCache.getUser().canViewOthersOffers() ? View.VISIBLE : View.GONE,
                traderTV, traderDotTV, traderInfoTV);

        ViewUtils.setVisibilityAll(View.GONE,
                typeTitleTV, typeDotTV, typeInfoTV);

        ViewUtils.setVisibilityAll(View.GONE,
                offerToTitleTV, offerToDotTV, offerToInfoTV);

        ViewUtils.setVisibilityAll(View.GONE,
                createdTitleTV, createdDotTV, createdInfoTV);


        validityCont.setVisibility(View.VISIBLE);
        headerRL.setVisibility(View.VISIBLE);
        menuIV.setVisibility(View.GONE);
    }

    /**
     * Same as showTraderVisible except that the trader group is always hidden, whatever the user
     * may view.
     */
    void showCompactLayout() {
        ViewUtils.setVisibilityAll(View.GONE,
                traderTV, traderDotTV, traderInfoTV);

        ViewUtils.setVisibilityAll(View.GONE,
                typeTitleTV, typeDotTV, typeInfoTV);

        ViewUtils.setVisibilityAll(View.GONE,
                offerToTitleTV, offerToDotTV, offerToInfoTV);

        ViewUtils.setVisibilityAll(View.GONE,
                createdTitleTV, createdDotTV, createdInfoTV);


        validityCont.setVisibility(View.VISIBLE);
        headerRL.setVisibility(View.VISIBLE);
        menuIV.setVisibility(View.GONE);
    }
}
