/*
 * Adapter for User rows drawn with the contact-select row layout under a loader footer. It starts
 * with empty lists and builds each BlockedUsersViewHolder from the view alone, with no listener.
 */
package app.adapters.list;

import android.view.View;

import java.util.ArrayList;

import app.recycler.filter.FilterableFooterAdapter;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.BlockedUsersViewHolder;
import sg.solsavo.mapp.pojos.User;

public class BlockedUsersAdapter extends FilterableFooterAdapter<User, BlockedUsersViewHolder> {

    public BlockedUsersAdapter() {
        super();
        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
    }


    @Override
    protected BlockedUsersViewHolder createItemViewHolder(View view) {
        return new BlockedUsersViewHolder(view);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.list_footer_loader;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_select_contact;
    }
}
