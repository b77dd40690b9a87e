/*
 * Opens a search screen whose back arrow closes the activity and whose body is a newly created
 * SearchCriteriaFragment.
 */
package sg.solsavo.mapp.mvp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.mvp.fragments.SearchCriteriaFragment;

public class SearchActivity extends GenericPresenterActivity {

    /**
     * Starts the screen from any Context, with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * Filled by SearchActivity_ViewBinding from R.id.search_toolbar; it must be bound before
     * onCreate reads it.
     */
    AppToolbar tb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout(R.layout.activity_search);
        tb.getToolbarBuilder().setNavigationIconClickListener(view -> finish());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is put into the container with replace and a fixed tag, so later lookups
        // can find it by that tag.
        ft.replace(R.id.search_fragment_container_fl, SearchCriteriaFragment.newInstance(), "SearchCriteriaFragment");
        // commitAllowingStateLoss still commits if the activity's state has already been saved, at
        // the risk of losing that change on restore.
        ft.commitAllowingStateLoss();
    }
}
